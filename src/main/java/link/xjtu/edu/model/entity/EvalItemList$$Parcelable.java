/*
 * Wraps an EvalItemList for Android Parcels, writing its key, then the item count, then each item
 * through EvalItem$$Parcelable with the same IdentityCollection, so keys stay consistent across
 * the list and its items. Reading mirrors this order and rebuilds the list, returning the object
 * already built when its key reappears.
 */
package link.xjtu.edu.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class EvalItemList$$Parcelable implements Parcelable, ParcelWrapper<EvalItemList> {
    private EvalItemList evalItemList;
    public EvalItemList$$Parcelable(EvalItemList evalItemList) { this.evalItemList = evalItemList; }
    public void writeToParcel(Parcel dest, int flags) {
        write(evalItemList, dest, flags, new IdentityCollection());
    }

    public static void write(EvalItemList val, Parcel dest, int flags, IdentityCollection collection) {
        int K = collection.getKey(val);
        if(K != -1) dest.writeInt(K);
        else {
            dest.writeInt(collection.put(val));
            // -1 marks a null list so that read can restore null rather than an empty list; an
            // empty list writes 0.
            if(val.evalItems == null) dest.writeInt(-1);
            else {
                dest.writeInt(val.evalItems.size());
                for(EvalItem item : val.evalItems) {
                    // Passing the shared collection means an item that appears twice is written in
                    // full once and as a bare key the second time.
                    EvalItem$$Parcelable.write(item, dest, flags, collection);
                }
            }
        }
    }

    public int describeContents() { return 0; }
    
    public EvalItemList getParcel() { return evalItemList; }
    
    public static final Parcelable.Creator<EvalItemList$$Parcelable> CREATOR = new Parcelable.Creator<EvalItemList$$Parcelable>() {
        public EvalItemList$$Parcelable createFromParcel(Parcel source) {
            return new EvalItemList$$Parcelable(EvalItemList$$Parcelable.read(source, new IdentityCollection()));
        }
        public EvalItemList$$Parcelable[] newArray(int size) {
            return new EvalItemList$$Parcelable[size];
        }
    };

    public static EvalItemList read(Parcel source, IdentityCollection collection) {

        EvalItemList targetEvalItemList;

        int K = source.readInt();
        if(collection.containsKey(K)) {
            if (collection.isReserved(K)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else targetEvalItemList = (EvalItemList) collection.get(K);
        } else {
            // The list is registered under its reserved key before its items are read, so a later
            // key pointing back to it resolves to this object.
            K = collection.reserve();

            targetEvalItemList = new EvalItemList();
            collection.put(K, targetEvalItemList);

            List<EvalItem> evalItemList;
            // For example, n = -1 restores null, n = 0 gives an empty list, and n = 3 reads three
            // items in the order they were written.
            int n = source.readInt();
            if(n < 0) evalItemList = null;
            else {
                evalItemList = new ArrayList<>(n);
                for(int i = 0; i < n; ++i) {
                    EvalItem item = EvalItem$$Parcelable.read(source, collection);
                    evalItemList.add(item);
                }
            }
            targetEvalItemList.evalItems = evalItemList;
        }

        return targetEvalItemList;
    }

}
