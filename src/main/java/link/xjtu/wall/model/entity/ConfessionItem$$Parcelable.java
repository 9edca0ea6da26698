/*
 * Parceler wrapper that moves a ConfessionItem through an Android Parcel. write emits an identity
 * int and then the fields in a fixed order, passing the nested ReferStudent, Style and Tag to
 * their own wrappers with the same IdentityCollection. read consumes exactly that sequence, so a
 * field added to ConfessionItem must be written and read at the same position.
 */
package link.xjtu.wall.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import link.xjtu.message.model.entity.Tag;
import link.xjtu.message.model.entity.Tag$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ConfessionItem$$Parcelable implements Parcelable, ParcelWrapper<ConfessionItem> {

/**
 * Android looks this field up by name when rebuilding the wrapper from a Parcel, so it must stay
 * public, static and named CREATOR.
 */
public static final Creator$$9 CREATOR = new Creator$$9();
private ConfessionItem confessionItem;

    public ConfessionItem$$Parcelable(ConfessionItem confessionItem) {
        this.confessionItem = confessionItem;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(confessionItem, parcel, flags, new IdentityCollection());
    }

    public static void write(ConfessionItem confessionItem, Parcel parcel, int flags, IdentityCollection identitycollection) {
        // An item already recorded in this pass is written as its identity alone, so an object
        // reached twice is stored only once.
        int identity = identitycollection.getKey(confessionItem);
        if (identity != -1)
        {
            parcel.writeInt(identity);
            return;
        }
        // The item is registered before its fields, so a nested reference back to it is written as
        // an identity only.
        identity = identitycollection.put(confessionItem);
        parcel.writeInt(identity);
        // The list is length-prefixed, with -1 standing for null; for example, a list of "a" and
        // "b" writes 2, "a", "b", and an empty list writes just 0.
        if (confessionItem.likeUsers == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(confessionItem.likeUsers.size());
            for (String user : confessionItem.likeUsers)
            {
                parcel.writeString(user);
            }

        }
        // Booleans go out as 1 or 0 and are read back by comparing with 1.
        parcel.writeInt(confessionItem.isLike ? 1 : 0);
        parcel.writeInt(confessionItem.likeCount);
        parcel.writeInt(confessionItem.readCount);
        // The nested writer shares the collection, so its identity and fields are placed inline at
        // this point in the stream.
        ReferStudent$$Parcelable.write(confessionItem.referStudent, parcel, flags, identitycollection);
        parcel.writeString(confessionItem.content);
        parcel.writeString(confessionItem.relation);
        parcel.writeInt(confessionItem.commentCount);
        parcel.writeInt(confessionItem.isAccepted ? 1 : 0);
        Style$$Parcelable.write(confessionItem.style, parcel, flags, identitycollection);
        parcel.writeString(confessionItem.id);
        Tag$$Parcelable.write(confessionItem.tag, parcel, flags, identitycollection);
        parcel.writeInt(confessionItem.isHot ? 1 : 0);
        parcel.writeLong(confessionItem.timestamp);
    }

    public int describeContents()
    {
        return 0;
    }

    public ConfessionItem getParcel()
    {
        return confessionItem;
    }

    /**
     * Mirror of write: when the leading identity is already known, the stored instance is returned
     * and no fields are read, because write emitted nothing more for it.
     */
    public static ConfessionItem read(Parcel parcel, IdentityCollection identitycollection)
    {
        int identity = parcel.readInt();
        ConfessionItem confessionitem;
        if (identitycollection.containsKey(identity))
        {
            // A reserved identity stops the read with a ParcelerRuntimeException instead of
            // returning an object.
            if (identitycollection.isReserved(identity))
            {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else
            {
                return (ConfessionItem)identitycollection.get(identity);
            }
        }
        // The new instance is stored under a reserved slot before any field is read, so later
        // back-references resolve to it; every default set by the constructor is then overwritten
        // from the parcel.
        int reservation = identitycollection.reserve();
        confessionitem = new ConfessionItem();
        identitycollection.put(reservation, confessionitem);
        int size = parcel.readInt();
        ArrayList<String> likeUsers;
        // A negative size restores null, which keeps a null list and an empty list apart; a size
        // of 0 yields an empty ArrayList.
        if (size < 0)
        {
            likeUsers = null;
        } else
        {
            likeUsers = new ArrayList<>(size);
            for (int i = 0; i < size; i++)
            {
                likeUsers.add(parcel.readString());
            }

        }
        confessionitem.likeUsers = likeUsers;
        confessionitem.isLike = parcel.readInt() == 1;
        confessionitem.likeCount = parcel.readInt();
        confessionitem.readCount = parcel.readInt();
        ReferStudent referStudent = ReferStudent$$Parcelable.read(parcel, identitycollection);
        confessionitem.referStudent = referStudent;
        confessionitem.content = parcel.readString();
        confessionitem.relation = parcel.readString();
        confessionitem.commentCount = parcel.readInt();
        confessionitem.isAccepted = parcel.readInt() == 1;
        Style style = Style$$Parcelable.read(parcel, identitycollection);
        confessionitem.style = style;
        confessionitem.id = parcel.readString();
        Tag tag = Tag$$Parcelable.read(parcel, identitycollection);
        confessionitem.tag = tag;
        confessionitem.isHot = parcel.readInt() == 1;
        confessionitem.timestamp = parcel.readLong();
        return confessionitem;
    }

    public static final class Creator$$9 implements Parcelable.Creator<ConfessionItem$$Parcelable>
    {

    public ConfessionItem$$Parcelable createFromParcel(Parcel parcel)
    {
        // Each top-level read gets a new IdentityCollection, matching the fresh one that
        // writeToParcel uses.
        return new ConfessionItem$$Parcelable(read(parcel, new IdentityCollection()));
    }

    public ConfessionItem$$Parcelable[] newArray(int size)
    {
        return new ConfessionItem$$Parcelable[size];
    }

    }

}
