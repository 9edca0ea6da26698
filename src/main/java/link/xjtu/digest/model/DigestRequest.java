/*
 * Request body with two int fields, begin and num; the no-argument constructor leaves both at 0.
 */
package link.xjtu.digest.model;

public class DigestRequest {
    public int begin;
    public int num;

    public DigestRequest() {
    }

    public DigestRequest(int begin, int num) {
        this.begin = begin;
        this.num = num;
    }
}
