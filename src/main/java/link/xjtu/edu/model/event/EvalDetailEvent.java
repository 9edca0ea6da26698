/*
 * Event carrying the chosen evaluation item; EduActivity answers it by opening EvalDetailFragment
 * for that item.
 */
package link.xjtu.edu.model.event;

import android.support.annotation.NonNull;

import link.xjtu.edu.model.entity.EvalItem;

public class EvalDetailEvent {
    @NonNull
    public EvalItem item;

    public EvalDetailEvent(@NonNull EvalItem item) {
        this.item = item;
    }
}
