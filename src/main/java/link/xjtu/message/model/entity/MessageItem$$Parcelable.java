/*
 * Flattens a MessageItem into an Android Parcel and rebuilds it, including its nested Command, Tag
 * and UserItem. Those are written and read through their own static helpers using the same
 * IdentityCollection. The first time an object is seen, its new key is written followed by its
 * fields; a repeat writes only the key, so a shared object is stored once and read back as one
 * instance. The field sequence in write and read must stay identical, since the parcel carries no
 * names.
 */
package link.xjtu.message.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import link.xjtu.wall.model.entity.UserItem$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class MessageItem$$Parcelable implements Parcelable, ParcelWrapper<MessageItem> {

    public static final Creator CREATOR = new Creator();
    private MessageItem messageItem;

    public MessageItem$$Parcelable(MessageItem messageItem) {
        this.messageItem = messageItem;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(this.messageItem, parcel, flags, new IdentityCollection());
    }

    public static void write(MessageItem messageItem, Parcel p, int flags, IdentityCollection identityMap) {
        int key = identityMap.getKey(messageItem);
        if (key != -1) {
            p.writeInt(key);
        } else {
            p.writeInt(identityMap.put(messageItem));
            // Booleans go in as ints, 1 for true and 0 for false; read treats only 1 as true.
            p.writeInt(messageItem.allowReply ? 1 : 0);
            p.writeString(messageItem.tintColor);
            p.writeString(messageItem.source);
            p.writeString(messageItem.title);
            p.writeString(messageItem.content);
            // Passing the same identityMap lets a Command referenced elsewhere in this parcel be
            // written as just its key.
            Command$$Parcelable.write(messageItem.command, p, flags, identityMap);
            p.writeString(messageItem.messageType);
            p.writeString(messageItem.referContent);
            p.writeString(messageItem.id);
            p.writeString(messageItem.referName);
            Tag$$Parcelable.write(messageItem.tag, p, flags, identityMap);
            p.writeString(messageItem.operation);
            UserItem$$Parcelable.write(messageItem.user, p, flags, identityMap);
            p.writeInt(messageItem.timestamp);
        }
    }

    public int describeContents() {
        return 0;
    }

    public MessageItem getParcel() {
        return this.messageItem;
    }

    public static MessageItem read(Parcel p, IdentityCollection identityMap) {
        MessageItem message = null;
        int key = p.readInt();
        if (identityMap.containsKey(key)) {
            // A key that is reserved but not yet filled points to an item whose own read is still
            // running, which is a reference loop.
            if (identityMap.isReserved(key)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (MessageItem) identityMap.get(key);
        }
        key = identityMap.reserve();
        message = new MessageItem();
        // Registering before reading nested objects lets them refer back to this message by key.
        identityMap.put(key, message);
        message.allowReply = (p.readInt() == 1);
        message.tintColor = (p.readString());
        message.source = (p.readString());
        message.title = (p.readString());
        message.content = (p.readString());
        message.command = (Command$$Parcelable.read(p, identityMap));
        message.messageType = (p.readString());
        message.referContent = (p.readString());
        message.id = (p.readString());
        message.referName = (p.readString());
        message.tag = (Tag$$Parcelable.read(p, identityMap));
        message.operation = (p.readString());
        // UserItem comes last before the timestamp, matching its place in write.
        message.user = (UserItem$$Parcelable.read(p, identityMap));
        message.timestamp = (p.readInt());
        return message;
    }

    public static final class Creator implements android.os.Parcelable.Creator<MessageItem$$Parcelable> {

        public MessageItem$$Parcelable createFromParcel(Parcel parcel) {
            return new MessageItem$$Parcelable(MessageItem$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public MessageItem$$Parcelable[] newArray(int size) {
            return new MessageItem$$Parcelable[size];
        }
    }
}
