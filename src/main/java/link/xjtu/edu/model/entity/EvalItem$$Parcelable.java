/*
 * Wraps an EvalItem so it can pass through an Android Parcel, writing its six fields in a fixed
 * order and reading them back in that same order. An IdentityCollection tracks the instances
 * already seen in one parcel operation. On write, a known instance is written as just its key; on
 * read, a key that is already present returns the earlier object instead of building a new one.
 */
package link.xjtu.edu.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class EvalItem$$Parcelable implements Parcelable, ParcelWrapper<EvalItem> {
    private EvalItem evalItem;
    public EvalItem$$Parcelable(EvalItem evalItem) { this.evalItem = evalItem; }
    public void writeToParcel(Parcel dest, int flags) {
        write(evalItem, dest, flags, new IdentityCollection());
    }

    public static void write(EvalItem val, Parcel dest, int flags, IdentityCollection collection) {
        int K = collection.getKey(val);
        // A key other than -1 means this instance was already written, so only the key goes out
        // and the reader resolves it to the same object.
        if(K != -1)
            dest.writeInt(K);
        else {
            dest.writeInt(collection.put(val));
            dest.writeString(val.courseName);
            dest.writeString(val.teacher);
            dest.writeString(val.courseNum);
            dest.writeInt(val.count);
            dest.writeString(val.type);
            dest.writeString(val.status);
        }
    }

    public int describeContents() { return 0; }
    public EvalItem getParcel() { return evalItem; }
    public static final Parcelable.Creator<EvalItem$$Parcelable> CREATOR = new Parcelable.Creator<EvalItem$$Parcelable>() {
        public EvalItem$$Parcelable createFromParcel(Parcel source) {
            return new EvalItem$$Parcelable(EvalItem$$Parcelable.read(source, new IdentityCollection()));
        }
        public EvalItem$$Parcelable[] newArray(int size) {
            return new EvalItem$$Parcelable[size];
        }
    };

    public static EvalItem read(Parcel source, IdentityCollection collection) {

        EvalItem targetEvalItem;

        int K = source.readInt();
        if(collection.containsKey(K)) {
            if (collection.isReserved(K)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else targetEvalItem = (EvalItem) collection.get(K);
        } else {
            // The key is reserved and the new, still empty object is stored under it before its
            // fields are read, so any later reference to this key resolves to it; a key that is
            // still reserved when it is met means a loop.
            K = collection.reserve();

            targetEvalItem = new EvalItem();
            collection.put(K, targetEvalItem);

            // These reads follow the write order exactly; changing the order on either side alone
            // would assign values to the wrong fields.
            targetEvalItem.courseName = source.readString();
            targetEvalItem.teacher = source.readString();
            targetEvalItem.courseNum = source.readString();
            targetEvalItem.count = source.readInt();
            targetEvalItem.type = source.readString();
            targetEvalItem.status = source.readString();
        }

        return targetEvalItem;
    }

}
