/*
 * Wraps a DigestItem as an Android Parcelable for Parceler. write stores an identity key, then
 * date, title and url; read takes the key and the three strings back in that same order, so a
 * change to one order must be made in the other too. The IdentityCollection lets an item already
 * written or read in the same pass be sent or rebuilt as its key alone.
 */
package link.xjtu.digest.model.entity;

public class DigestItem$$Parcelable
    implements android.os.Parcelable, org.parceler.ParcelWrapper<link.xjtu.digest.model.entity.DigestItem>
{

  private link.xjtu.digest.model.entity.DigestItem digestItem$$8;

  public DigestItem$$Parcelable(link.xjtu.digest.model.entity.DigestItem digestItem$$8) {
    this.digestItem$$8 = digestItem$$8;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel$$10, int flags) {
    write(digestItem$$8, parcel$$10, flags, new org.parceler.IdentityCollection());
  }

  /**
   * If calls already knows this object, only its key is written; otherwise put records it and
   * returns a new key, which is written ahead of the fields.
   */
  public static void write(link.xjtu.digest.model.entity.DigestItem digestItem$$9, android.os.Parcel parcel$$11, int flags, org.parceler.IdentityCollection calls) {
    int identity = calls.getKey(digestItem$$9);
    if (identity != -1) {
      parcel$$11 .writeInt(identity);
    } else {
      parcel$$11 .writeInt(calls.put(digestItem$$9));
      parcel$$11 .writeString(digestItem$$9 .date);
      parcel$$11 .writeString(digestItem$$9 .title);
      parcel$$11 .writeString(digestItem$$9 .url);
    }
  }

  @Override
  public int describeContents() {
    return  0;
  }

  @Override
  public link.xjtu.digest.model.entity.DigestItem getParcel() {
    return digestItem$$8;
  }

  public static final Creator$$2 CREATOR = new Creator$$2();

  public static final class Creator$$2 implements android.os.Parcelable.Creator<link.xjtu.digest.model.entity.DigestItem$$Parcelable> {


    @Override
    public link.xjtu.digest.model.entity.DigestItem$$Parcelable createFromParcel(android.os.Parcel parcel$$13) {
      // Each createFromParcel starts with an empty IdentityCollection, matching writeToParcel,
      // which also starts a fresh one.
      return new link.xjtu.digest.model.entity.DigestItem$$Parcelable(read(parcel$$13, new org.parceler.IdentityCollection()));
    }

    @Override
    public link.xjtu.digest.model.entity.DigestItem$$Parcelable[] newArray(int size) {
      return new link.xjtu.digest.model.entity.DigestItem$$Parcelable[size];
    }
  }

  public static link.xjtu.digest.model.entity.DigestItem read(android.os.Parcel parcel$$14, org.parceler.IdentityCollection calls) {
    int identity = parcel$$14 .readInt();
    link.xjtu.digest.model.entity.DigestItem digestItem;
    if (calls.containsKey(identity)) {
      if (calls.isReserved(identity)) {
        throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      digestItem = ((link.xjtu.digest.model.entity.DigestItem) calls.get(identity));
    } else {
      // The new object is registered under its reserved key before its fields are read, so a later
      // reference to the same key in this parcel resolves to it.
      int key$$11 = calls.reserve();
      digestItem = new link.xjtu.digest.model.entity.DigestItem();
 calls.put(key$$11, digestItem);
      digestItem .date = parcel$$14 .readString();
      digestItem .title = parcel$$14 .readString();
      digestItem .url = parcel$$14 .readString();
    }
    return digestItem;
  }
}
