package link.xjtu.user.model;

/**
 * 2: the user asked to change the portrait; 3: a new portrait is saved on disk.
 */
public class UserEvent {
    public int type;

    public UserEvent(int type) {
        this.type = type;
    }
}
