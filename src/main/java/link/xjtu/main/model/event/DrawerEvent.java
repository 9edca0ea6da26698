package link.xjtu.main.model.event;

/**
 * Drawer event that carries only a type. Receivers switch on these constants, so each value must
 * stay distinct.
 */
public class DrawerEvent {
    public static final int LOGIN = 1;
    public static final int UNLOGIN = 2;
    /**
     * User clicked the user info panel of Drawer
     */
    public static final int USER_INFO_CLICK = 3;

    /**
     * User info is changed, user info of drawer need to be changed
     */
    public static final int USER_INFO_CHANGE = 4;

    /**
     * user clicked a item of drawer
     */
    public static final int DRAWER_ITEM_CLICK = 5;
    public static final int DRAWER_ITEM_CHANGE = 6;

    /**
     * avatar is changed
     */
    public static final int DRAWER_AVATAR_CHANGE = 7;
    public static final int DRAWER_NICKNAME_CHAGE = 8;

    public int type;

    public DrawerEvent(int type){

        this.type = type;
    }
}
