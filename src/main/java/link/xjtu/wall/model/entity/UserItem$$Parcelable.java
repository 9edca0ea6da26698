/*
 * Lets a UserItem travel through an Android Parcel by writing and reading its four fields in one
 * fixed order: identity key, isTarget, avatar, name, id. One IdentityCollection lives for each
 * top-level write or read pass. It maps each instance to an integer key, so an instance met again
 * in the same pass is written as its key alone and read back as the same object. Any change to the
 * write order must be mirrored in read.
 */
package link.xjtu.wall.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class UserItem$$Parcelable implements Parcelable, ParcelWrapper<UserItem> {

    private UserItem userItem;

    public UserItem$$Parcelable(UserItem userItem) {
        this.userItem = userItem;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Each top-level write starts a fresh identity map, so keys are only meaningful within
        // this one Parcel pass.
        write(userItem, parcel, flags, new IdentityCollection());
    }

    public static void write(UserItem userItem, Parcel parcel, int flags, IdentityCollection identityMap) {
        int key = identityMap.getKey(userItem);
        // -1 means this instance has not been written yet in this pass; otherwise only its key is
        // written, and the reader resolves it to the object it already built.
        if (key != -1) {
            parcel.writeInt(key);
        } else {
            int key$ = identityMap.put(userItem);
            parcel.writeInt(key$);
            // The boolean is stored as an int 1 or 0, and read treats only 1 as true.
            parcel.writeInt(userItem.isTarget ? 1 : 0);
            parcel.writeString(userItem.userAvatar);
            parcel.writeString(userItem.userName);
            parcel.writeString(userItem.userId);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public UserItem getParcel() {
        return userItem;
    }

    public static final Parcelable.Creator<UserItem$$Parcelable> CREATOR = new Creator<UserItem$$Parcelable>() {
        @Override
        public UserItem$$Parcelable createFromParcel(Parcel parcel) {
            return new UserItem$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public UserItem$$Parcelable[] newArray(int size) {
            return new UserItem$$Parcelable[size];
        }
    };

    public static UserItem read(Parcel parcel, IdentityCollection identityMap) {
        int key = parcel.readInt();
        if (identityMap.containsKey(key)) {
            // A reserved key whose object is still being built means a reference back into an
            // unfinished instance, so reading stops with an exception.
            if (identityMap.isReserved(key)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }

            return (UserItem) identityMap.get(key);
        } else {
            // The key is reserved and the new object registered before its fields are read, so
            // later references to the same key inside this pass resolve to this instance.
            int key$ = identityMap.reserve();
            UserItem userItem = new UserItem();
            identityMap.put(key$, userItem);
            userItem.isTarget = parcel.readInt() == 1;
            userItem.userAvatar = parcel.readString();
            userItem.userName = parcel.readString();
            userItem.userId = parcel.readString();
            return userItem;
        }
    }
}
