/*
 * Wraps one Arrangement as a MainCardItem so an event can sit among the main cards.
 */
package link.xjtu.arrangement.model.entity;

import com.google.gson.annotations.SerializedName;

import link.xjtu.main.model.MainCardItem;

public class ArrangementCardItem extends MainCardItem {

    @SerializedName("arranement")
    public Arrangement arrangement;
    public ArrangementCardItem(){
        // The field is never null after this constructor.
        arrangement = new Arrangement();
    }
    public ArrangementCardItem(Arrangement arrangement) {
        this.arrangement = arrangement;
    }

}
