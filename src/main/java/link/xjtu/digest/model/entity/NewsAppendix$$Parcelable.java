/*
 * Parcelable wrapper that lets a NewsAppendix pass through Android parcels. write emits an
 * identity key, then name, type and url, which is not the declaration order in NewsAppendix. read
 * takes them in the same name, type, url order, and the two must stay aligned, or the strings land
 * in the wrong fields.
 */
package link.xjtu.digest.model.entity;

public class NewsAppendix$$Parcelable
    implements android.os.Parcelable, org.parceler.ParcelWrapper<link.xjtu.digest.model.entity.NewsAppendix>
{

  private link.xjtu.digest.model.entity.NewsAppendix newsAppendix$$4;

  public NewsAppendix$$Parcelable(link.xjtu.digest.model.entity.NewsAppendix newsAppendix$$4) {
    this.newsAppendix$$4 = newsAppendix$$4;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel$$6, int flags) {
    write(newsAppendix$$4, parcel$$6, flags, new org.parceler.IdentityCollection());
  }

  /**
   * An object already recorded in calls is written as its key alone; a new one gets a fresh key
   * from put, followed by its three strings. For example, the first write of an appendix emits
   * four values, and a repeat within the same collection emits one.
   */
  public static void write(link.xjtu.digest.model.entity.NewsAppendix newsAppendix$$5, android.os.Parcel parcel$$7, int flags, org.parceler.IdentityCollection calls) {
    int identity = calls.getKey(newsAppendix$$5);
    if (identity != -1) {
      parcel$$7 .writeInt(identity);
    } else {
      parcel$$7 .writeInt(calls.put(newsAppendix$$5));
      parcel$$7 .writeString(newsAppendix$$5 .name);
      parcel$$7 .writeString(newsAppendix$$5 .type);
      parcel$$7 .writeString(newsAppendix$$5 .url);
    }
  }

  @Override
  public int describeContents() {
    return  0;
  }

  @Override
  public link.xjtu.digest.model.entity.NewsAppendix getParcel() {
    return newsAppendix$$4;
  }

  public static final Creator$$3 CREATOR = new Creator$$3();

  public static final class Creator$$3 implements android.os.Parcelable.Creator<link.xjtu.digest.model.entity.NewsAppendix$$Parcelable> {


    @Override
    public link.xjtu.digest.model.entity.NewsAppendix$$Parcelable createFromParcel(android.os.Parcel parcel$$9) {
      return new link.xjtu.digest.model.entity.NewsAppendix$$Parcelable(read(parcel$$9, new org.parceler.IdentityCollection()));
    }

    @Override
    public link.xjtu.digest.model.entity.NewsAppendix$$Parcelable[] newArray(int size) {
      return new link.xjtu.digest.model.entity.NewsAppendix$$Parcelable[size];
    }
  }

  public static link.xjtu.digest.model.entity.NewsAppendix read(android.os.Parcel parcel$$10, org.parceler.IdentityCollection calls) {
    int identity = parcel$$10 .readInt();
    link.xjtu.digest.model.entity.NewsAppendix newsAppendix;
    if (calls.containsKey(identity)) {
      // A key that is known but still only reserved belongs to an object still being built, so
      // reading stops with an exception instead of returning an unfinished instance.
      if (calls.isReserved(identity)) {
        throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      newsAppendix = ((link.xjtu.digest.model.entity.NewsAppendix) calls.get(identity));
    } else {
      // Reserving and then putting registers the empty instance before its fields are filled, so a
      // later reference to this key resolves to it.
      int key$$7 = calls.reserve();
      newsAppendix = new link.xjtu.digest.model.entity.NewsAppendix();
 calls.put(key$$7, newsAppendix);
      newsAppendix .name = parcel$$10 .readString();
      newsAppendix .type = parcel$$10 .readString();
      newsAppendix .url = parcel$$10 .readString();
    }
    return newsAppendix;
  }
}
