/*
 * Writes a Command into an Android Parcel and rebuilds it, wrapping it so it can travel as a
 * Parcelable. An IdentityCollection tracks objects already handled in one pass. The first
 * occurrence writes a new key followed by its four strings, and a repeat writes only the key, so
 * shared references come back as one instance. Reading must consume values in exactly the order
 * write produced them.
 */
package link.xjtu.message.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Command$$Parcelable implements Parcelable, ParcelWrapper<Command> {
    public static final Creator CREATOR = new Command$$Parcelable.Creator();
    private Command command;

    public Command$$Parcelable(Command command) {
        this.command = command;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(this.command, parcel, flags, new IdentityCollection());
    }

    /**
     * The identityMap is shared with any enclosing writer, letting a Command nested in another
     * object reuse a key written earlier in the same parcel.
     */
    public static void write(Command command, Parcel p, int flags, IdentityCollection identityMap) {
        int key = identityMap.getKey(command);
        if (key != -1) {
            p.writeInt(key);
        } else {
            p.writeInt(identityMap.put(command));
            p.writeString(command.pageTitle);
            p.writeString(command.module);
            p.writeString(command.confessionId);
            p.writeString(command.url);
        }
    }

    public int describeContents() {
        return 0;
    }

    public Command getParcel() {
        return this.command;
    }

    public static Command read(Parcel p, IdentityCollection identityMap) {
        Command command = null;
        int key = p.readInt();
        if (identityMap.containsKey(key)) {
            // A reserved key belongs to an object still being read, so meeting it again means a
            // cycle that cannot be resolved.
            if (identityMap.isReserved(key)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }

            return (Command) identityMap.get(key);
        } else {
            // The new instance is registered before its fields are read, so later references to
            // this key resolve to it.
            key = identityMap.reserve();
            command = new Command();
            identityMap.put(key, command);
            command.pageTitle = p.readString();
            command.module = p.readString();
            command.confessionId = p.readString();
            command.url = p.readString();
            return command;
        }
    }

    public static final class Creator implements android.os.Parcelable.Creator<Command$$Parcelable> {

        public Command$$Parcelable createFromParcel(Parcel parcel) {
            return new Command$$Parcelable(Command$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public Command$$Parcelable[] newArray(int size) {
            return new Command$$Parcelable[size];
        }
    }
}
