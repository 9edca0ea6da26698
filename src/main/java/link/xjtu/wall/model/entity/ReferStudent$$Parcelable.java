/*
 * Parceler wrapper for ReferStudent, used on its own or from ConfessionItem$$Parcelable with a
 * shared IdentityCollection. write emits an identity int and then name, academy and class as
 * strings, and read takes them back in that same order, so the two methods must change together.
 */
package link.xjtu.wall.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ReferStudent$$Parcelable implements Parcelable, ParcelWrapper<ReferStudent> {

public static final Creator$$10 CREATOR = new Creator$$10();
private ReferStudent referStudent;

    public ReferStudent$$Parcelable(ReferStudent referStudent) {
        this.referStudent = referStudent;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(referStudent, parcel, flags, new IdentityCollection());
    }

    /**
     * A ReferStudent already recorded in this collection is written as its identity only;
     * otherwise it is registered first and its three strings follow.
     */
    public static void write(ReferStudent referStudent, Parcel parcel, int flags, IdentityCollection identitycollection) {
        int identity = identitycollection.getKey(referStudent);
        if (identity != -1)
        {
            parcel.writeInt(identity);
            return;
        }
        identity = identitycollection.put(referStudent);
        parcel.writeInt(identity);
        parcel.writeString(referStudent.studentName);
        parcel.writeString(referStudent.studentAcademy);
        parcel.writeString(referStudent.studentClass);
    }

    public int describeContents()
    {
        return 0;
    }

    public ReferStudent getParcel()
    {
        return referStudent;
    }

    /**
     * When the identity is known, the stored instance is returned and no strings are read,
     * matching write. Otherwise a reserved slot receives a new ReferStudent whose empty-string
     * defaults are replaced by the parcel values.
     */
    public static ReferStudent read(Parcel parcel, IdentityCollection identitycollection)
    {
        int identity = parcel.readInt();
        ReferStudent referstudent;
        if (identitycollection.containsKey(identity))
        {
            if (identitycollection.isReserved(identity))
            {
                // A reserved identity stops the read with a ParcelerRuntimeException instead of
                // returning an object.
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else
            {
                return (ReferStudent)identitycollection.get(identity);
            }
        }
        int reservation = identitycollection.reserve();
        referstudent = new ReferStudent();
        identitycollection.put(reservation, referstudent);
        referstudent.studentName = parcel.readString();
        referstudent.studentAcademy = parcel.readString();
        referstudent.studentClass = parcel.readString();
        return referstudent;
    }

    public static final class Creator$$10 implements android.os.Parcelable.Creator<ReferStudent$$Parcelable>
    {

    /**
     * Top-level reads start with a fresh IdentityCollection, matching writeToParcel.
     */
    public ReferStudent$$Parcelable createFromParcel(Parcel parcel)
    {
        return new ReferStudent$$Parcelable(read(parcel, new IdentityCollection()));
    }

    public ReferStudent$$Parcelable[] newArray(int size)
    {
        return new ReferStudent$$Parcelable[size];
    }

}
}
