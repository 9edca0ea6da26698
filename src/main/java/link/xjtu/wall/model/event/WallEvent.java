/*
 * Carries one event for the wall screens: a type code taken from the constants below, plus
 * whichever payload the chosen constructor sets, that is a confession id, a ConfessionItem or a
 * ReferStudent. Fields that a constructor does not set stay null. The type codes 1 to 9 are all
 * distinct, although they are not declared in numeric order.
 */
package link.xjtu.wall.model.event;

import link.xjtu.wall.model.entity.ConfessionItem;
import link.xjtu.wall.model.entity.ReferStudent;

public class WallEvent {
    public static final int GET_CONFESSION_COMMENT = 1;
    public static final int CONFESSION_SHOW = 3;
    public static final int CREATE_CONFESSION = 2;
    public static final int AFTER_CONFESSION_CREATE = 6;
    public static final int REFER_STUDENT = 5;
    public static final int MESSAGE = 4;
    public static final int AFTER_REFER_STUDENT = 7;
    public static final int COMMENT_SHOW_FRESH = 8;
    public static final int ANNOUNCE = 9;

    public int type;
    public String confessionId;//用于传confessionId
    public ConfessionItem confessionItem;//用于传confessionItem进行显示
    public ReferStudent referStudent;

    public WallEvent(int type, String confessionId) {
        this.type = type;
        this.confessionId = confessionId;
    }

    public WallEvent(int type, ReferStudent referStudent) {
        this.type = type;
        this.referStudent = referStudent;
    }

    public WallEvent(int type, ConfessionItem confessionItem) {
        this.type = type;
        // The confession's id is copied as well, so confessionId is filled for this constructor
        // too; a null item throws a NullPointerException here.
        this.confessionId = confessionItem.id;
        this.confessionItem = confessionItem;
    }

    public WallEvent(int type) {
        this.type = type;
        // A type-only event still gets confessionId "0" rather than null.
        this.confessionId = "0";
    }
}
