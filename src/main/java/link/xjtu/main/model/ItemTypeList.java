/*
 * Holds the ordered card types for the main screen. It also offers two shared presets: one with
 * course and life cards, and one for logged-out users that starts with a login card.
 */
package link.xjtu.main.model;

import java.util.Arrays;
import java.util.List;

public class ItemTypeList {
    private static final Integer[] _DEFAULT_ITEM_TYPE_LIST = new Integer[]{
            MainCardItem.COURSE, MainCardItem.DIGEST_NEWS, MainCardItem.LIFE, MainCardItem.DIGEST_LECTURE
    };
    private static final Integer[] _UNLOGIN_ITEM_TYPE_LIST = new Integer[]{
            MainCardItem.USER_LOGIN, MainCardItem.DIGEST_NEWS, MainCardItem.DIGEST_LECTURE
    };
    public static final ItemTypeList DEFAULT_ITEM_TYPE_LIST = new ItemTypeList(_DEFAULT_ITEM_TYPE_LIST);
    public static final ItemTypeList UNLOGIN_ITEM_TYPE_LIST = new ItemTypeList(_UNLOGIN_ITEM_TYPE_LIST);

    public List<Integer> list;

    public ItemTypeList(){}

    public ItemTypeList(List<Integer> list){
        this.list = list;
    }

    /**
     * Arrays.asList keeps the array as its backing store, so this list is fixed-size: add or
     * remove throws UnsupportedOperationException.
     */
    public ItemTypeList(Integer[] array){
        this.list = Arrays.asList(array);
    }

}
