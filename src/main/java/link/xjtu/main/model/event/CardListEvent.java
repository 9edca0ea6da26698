/*
 * Carries a new card order with a kind code, either data change or not logged in. Two shared
 * instances pair each preset list with its code.
 */
package link.xjtu.main.model.event;

import link.xjtu.main.model.ItemTypeList;

public class CardListEvent {
    public final static int DATA_CHANGE = 1;
    public final static int UNLOGIN = 2;

    public static final CardListEvent UNLOGIN_EVENT =
            new CardListEvent(ItemTypeList.UNLOGIN_ITEM_TYPE_LIST, UNLOGIN);
    public static final CardListEvent DEFAULT_CARD_LIST_EVENT =
            new CardListEvent(ItemTypeList.DEFAULT_ITEM_TYPE_LIST, DATA_CHANGE);

    public int type;
    public ItemTypeList itemTypeList;

    public CardListEvent(ItemTypeList itemTypeList, int type) {
        // A null list falls back to the logged-out preset, so this constructor never stores a null
        // itemTypeList.
        this.itemTypeList = itemTypeList == null ? ItemTypeList.UNLOGIN_ITEM_TYPE_LIST : itemTypeList;
        this.type = type;
    }

    public CardListEvent(int type) {
        this.type = type;
        this.itemTypeList = ItemTypeList.UNLOGIN_ITEM_TYPE_LIST;
    }
}
