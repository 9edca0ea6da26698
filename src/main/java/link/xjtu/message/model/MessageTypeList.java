/*
 * Pairs the wall message type's integer code, 0, with its string name "wall".
 */
package link.xjtu.message.model;

public class MessageTypeList {
    public static final int WALL = 0;
    public static final String WALL_STRING = "wall";
}
