/*
 * Parcelable holder for a list of evaluation items, with the no-argument constructor that the
 * parcel reader uses.
 */
package link.xjtu.edu.model.entity;

import java.util.List;

import org.parceler.Parcel;

@Parcel
public class EvalItemList {
    public List<EvalItem> evalItems;

    public EvalItemList(){}

    public EvalItemList(List<EvalItem> evalItems) {
        this.evalItems = evalItems;
    }
}
