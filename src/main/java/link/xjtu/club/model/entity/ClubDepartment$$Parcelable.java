/*
 * Lets a ClubDepartment cross Android Parcels by wrapping it and writing or reading its three
 * strings by hand. write and read each take an IdentityCollection scoped to one top-level call. An
 * object seen before is written as its identity int alone, and reading that int returns the
 * instance already built, so shared references come back shared. The field order in write must
 * match the order in read.
 */
package link.xjtu.club.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ClubDepartment$$Parcelable implements Parcelable, ParcelWrapper<link.xjtu.club.model.entity.ClubDepartment> {

  private link.xjtu.club.model.entity.ClubDepartment clubDepartment$$0;

  public ClubDepartment$$Parcelable(link.xjtu.club.model.entity.ClubDepartment clubDepartment$$2) {
    clubDepartment$$0 = clubDepartment$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(clubDepartment$$0, parcel$$0, flags, new IdentityCollection());
  }

  /**
   * For a repeat object, writes only its existing key. Otherwise writes the key returned by put,
   * then the image URL, introduction and name.
   */
  public static void write(link.xjtu.club.model.entity.ClubDepartment clubDepartment$$1, Parcel parcel$$1, int flags, IdentityCollection identities$$0) {
    int identity$$0 = identities$$0.getKey(clubDepartment$$1);
    if (identity$$0 != -1) {
      parcel$$1.writeInt(identity$$0);
    } else {
      parcel$$1.writeInt(identities$$0.put(clubDepartment$$1));
      parcel$$1.writeString(clubDepartment$$1.dapartImageUrl);
      parcel$$1.writeString(clubDepartment$$1.departIntro);
      parcel$$1.writeString(clubDepartment$$1.departName);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public link.xjtu.club.model.entity.ClubDepartment getParcel() {
    return clubDepartment$$0;
  }

  /**
   * Android finds this static CREATOR by name to rebuild the wrapper. Each createFromParcel call
   * starts a fresh IdentityCollection.
   */
  public static final Creator$$0 CREATOR = new Creator$$0();

  public static final class Creator$$0 implements Parcelable.Creator<link.xjtu.club.model.entity.ClubDepartment$$Parcelable> {
    @Override
    public link.xjtu.club.model.entity.ClubDepartment$$Parcelable createFromParcel(Parcel parcel$$3) {
      return new link.xjtu.club.model.entity.ClubDepartment$$Parcelable(read(parcel$$3, new IdentityCollection()));
    }

    @Override
    public link.xjtu.club.model.entity.ClubDepartment$$Parcelable[] newArray(int size) {
      return new link.xjtu.club.model.entity.ClubDepartment$$Parcelable[size];
    }
  }

  /**
   * Reads the leading int. A known key returns the stored instance, but a reserved key means that
   * object is still being built, so the loop throws. A new object is registered under a reserved
   * token before its strings are read in the same order write used.
   */
  public static link.xjtu.club.model.entity.ClubDepartment read(Parcel parcel$$2, IdentityCollection identities$$1) {
    link.xjtu.club.model.entity.ClubDepartment clubDepartment$$7;
    int identity$$1 = parcel$$2.readInt();
    if (identities$$1.containsKey(identity$$1)) {
      if (identities$$1.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      clubDepartment$$7 = (link.xjtu.club.model.entity.ClubDepartment) identities$$1.get(identity$$1);
    } else {
      int token$$0 = identities$$1.reserve();
      clubDepartment$$7 = new link.xjtu.club.model.entity.ClubDepartment();
      identities$$1.put(token$$0, clubDepartment$$7);
      clubDepartment$$7.dapartImageUrl = parcel$$2.readString();
      clubDepartment$$7.departIntro = parcel$$2.readString();
      clubDepartment$$7.departName = parcel$$2.readString();
    }
    return clubDepartment$$7;
  }

}
