/*
 * Carries a card type code together with one of five event codes, such as a finished update or a
 * load from the network or from disk.
 */
package link.xjtu.main.model.event;

public class CardEvent {
    public final static int UPDATE_FINISH = 1;
    public final static int UPDATE_FROM_NET = 2;
    public final static int UPDATE_FROM_DISK = 3;
    public final static int REMOVE = 4;
    public final static int INSERT = 5;

    public int type;
    public int event;

    public CardEvent(int type,int event){
        this.type = type;
        this.event = event;
    }
}
