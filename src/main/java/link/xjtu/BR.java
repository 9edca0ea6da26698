/*
 * Holds the same ten binding ids, with identical values, as the BR class in the bindingsnackbar
 * package, so both number each variable alike.
 */
package link.xjtu;

public class BR {
  public static final int _all = 0;

  public static final int drawer = 1;

  public static final int drawerViewModel = 2;

  public static final int jobFairViewModel = 3;

  public static final int lectureViewModel = 4;

  public static final int newsViewModel = 5;

  public static final int replyContent = 6;

  public static final int replyItem = 7;

  public static final int user = 8;

  public static final int viewModel = 9;
}
