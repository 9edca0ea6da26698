/*
 * Message describing a change to an event: a type code of DELETE, UPDATE or ADD and, optionally,
 * the event.
 */
package link.xjtu.arrangement.model.event;

import link.xjtu.arrangement.model.entity.Arrangement;

/**
 * Event for changes to an Arrangement
 */
public class ArrangementEvent {
    public static final int DELETE = 1;
    public static final int UPDATE = 2;
    public static final int ADD = 3;
    public int type;
    /**
     * Static, so all instances share it and the latest constructor or setPosition call wins; the
     * two-argument constructor resets it to -1.
     */
    public static int position;
    public Arrangement arrangement;
    public void setPosition(int position) {
        ArrangementEvent.position = position;
    }
    public ArrangementEvent(int type) {
        this.type = type;
    }

    public ArrangementEvent(int type, int position, Arrangement arrangement) {
        this.type = type;
        this.arrangement = arrangement;
        ArrangementEvent.position = position;
    }
    public ArrangementEvent(int type, Arrangement arrangement) {
        this.type = type;
        this.arrangement = arrangement;
        ArrangementEvent.position = -1;
    }
}
