/*
 * Parceler wrapper for a confession card Style. write emits an identity int followed by bgColor,
 * textColor and bottomColor, and read consumes them in the same order. When called from
 * ConfessionItem$$Parcelable, both methods share its IdentityCollection, so a Style reached twice
 * in one pass is stored once.
 */
package link.xjtu.wall.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Style$$Parcelable implements Parcelable, ParcelWrapper<Style> {

public static final Creator$$11 CREATOR = new Creator$$11();
private Style style;

    public Style$$Parcelable(Style style) {
        this.style = style;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(style, parcel, flags, new IdentityCollection());
    }

    /**
     * An instance already recorded is written as its identity alone; a new one is registered
     * before its three strings.
     */
    public static void write(Style style, Parcel parcel, int flags, IdentityCollection identitycollection) {
        int identity = identitycollection.getKey(style);
        if (identity != -1)
        {
            parcel.writeInt(identity);
            return;
        }
        identity = identitycollection.put(style);
        parcel.writeInt(identity);
        parcel.writeString(style.bgColor);
        parcel.writeString(style.textColor);
        parcel.writeString(style.bottomColor);
    }

    public int describeContents()
    {
        return 0;
    }

    public Style getParcel()
    {
        return style;
    }

    /**
     * A known identity returns the stored Style without reading any strings. Otherwise a new Style
     * is reserved in the collection and its default colors are overwritten from the parcel.
     */
    public static Style read(Parcel parcel, IdentityCollection identitycollection)
    {
        int identity = parcel.readInt();
        Style style1;
        if (identitycollection.containsKey(identity))
        {
            if (identitycollection.isReserved(identity))
            {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else
            {
                return (Style)identitycollection.get(identity);
            }
        }
        int reservation = identitycollection.reserve();
        style1 = new Style();
        identitycollection.put(reservation, style1);
        style1.bgColor = parcel.readString();
        style1.textColor = parcel.readString();
        style1.bottomColor = parcel.readString();
        return style1;
    }

    public static final class Creator$$11 implements android.os.Parcelable.Creator<Style$$Parcelable>
    {

    /**
     * Top-level reads start with a new IdentityCollection.
     */
    public Style$$Parcelable createFromParcel(Parcel parcel)
    {
        return new Style$$Parcelable(read(parcel, new IdentityCollection()));
    }

    public Style$$Parcelable[] newArray(int size)
    {
        return new Style$$Parcelable[size];
    }

}
}
