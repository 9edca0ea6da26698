/*
 * Keeps one item's like state and like count, so a tap can flip the like locally and give back the
 * new total at once.
 */
package link.xjtu.wall.model;

/**点赞的逻辑实现类
 *
 */

public class LikeHelper {
    /**
     * isLike属性即 status == 0
     */
    public int status; //0：已经喜欢   1：没有喜欢
    public int likeCount; //喜欢总数

    /**
     * isLike must not be null, because unboxing it in the if throws a NullPointerException.
     */
    public LikeHelper(Boolean isLike, int likeCount) {
        if (isLike)status = 0;
        else status = 1;
        this.likeCount = likeCount;
    }

    /**切换显示状态，注意：调用次接口之后显示状态和喜欢总数都已经更新啦
     * @return 改变后的喜欢总数
     */
    public int changeStatus(){
        int oldStatue = status;
        status = (status+1)%2;
        // Assumes status is 0 or 1, and adds the old status minus the new one: unliking (0 to 1)
        // gives likeCount - 1, and liking (1 to 0) gives likeCount + 1.
        likeCount = likeCount + oldStatue-status;
        return likeCount;
    }
}
