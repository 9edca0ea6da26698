/*
 * Writes a Tag into an Android Parcel and rebuilds it, using the IdentityCollection key scheme so
 * a Tag shared by several messages is stored once and read back as one object. Each field is
 * written as an int or string in a fixed order that read must mirror. The padding array is stored
 * as a length followed by its values.
 */
package link.xjtu.message.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Tag$$Parcelable implements Parcelable, ParcelWrapper<Tag> {
    public static final Creator CREATOR = new Creator();
    private Tag tag;

    public Tag$$Parcelable(Tag tag) {
        this.tag = tag;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(this.tag, parcel, flags, new IdentityCollection());
    }

    public static void write(Tag tag, Parcel p, int flags, IdentityCollection identityMap) {
        int key = identityMap.getKey(tag);
        if (key != -1) {
            p.writeInt(key);
        } else {
            p.writeInt(identityMap.put(tag));
            p.writeInt(tag.corner_radius);
            // A null array is marked by -1 in the length slot; otherwise the length is followed by
            // each value, so the default {5, 5, 5, 5} becomes 4, 5, 5, 5, 5.
            if (tag.padding == null) {
                p.writeInt(-1);
            } else {
                p.writeInt(tag.padding.length);
                int[] paddingValues = tag.padding;
                int length = tag.padding.length;

                for (int i = 0; i < length; ++i) {
                    int value = paddingValues[i];
                    p.writeInt(value);
                }
            }

            p.writeString(tag.borderColor);
            p.writeInt(tag.textSize);
            p.writeInt(tag.borderWidth);
            p.writeString(tag.text);
            // hasBorder is stored as 1 or 0; read takes only 1 as true.
            p.writeInt(tag.hasBorder ? 1 : 0);
            p.writeString(tag.textColor);
        }
    }

    public int describeContents() {
        return 0;
    }

    public Tag getParcel() {
        return this.tag;
    }

    public static Tag read(Parcel p, IdentityCollection identityMap) {
        Tag tag = null;
        int key = p.readInt();
        if (identityMap.containsKey(key)) {
            // Reserved means the Tag under this key is still being read, so reaching it again is a
            // reference loop.
            if (identityMap.isReserved(key)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (Tag) identityMap.get(key);
            }
        } else {
            key = identityMap.reserve();
            tag = new Tag();
            identityMap.put(key, tag);
            tag.corner_radius = p.readInt();
            // a negative length marks a null padding array
            int length = p.readInt();
            // For a negative length no array is made and the loop below runs zero times, leaving
            // padding null.
            int[] paddingValues = length < 0 ? null : new int[length];

            for (int i = 0; i < length; ++i) {
                paddingValues[i] = p.readInt();
            }

            tag.padding = paddingValues;
            tag.borderColor = p.readString();
            tag.textSize = p.readInt();
            tag.borderWidth = p.readInt();
            tag.text = p.readString();
            tag.hasBorder = (p.readInt() == 1);
            tag.textColor = p.readString();
            return tag;
        }

    }

    public static final class Creator implements Parcelable.Creator<Tag$$Parcelable> {

        /**
         * Each top-level read starts a fresh IdentityCollection, so keys only have meaning within
         * one parcel pass.
         */
        public Tag$$Parcelable createFromParcel(Parcel parcel) {
            return new Tag$$Parcelable(Tag$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public Tag$$Parcelable[] newArray(int size) {
            return new Tag$$Parcelable[size];
        }
    }
}
