/*
 * Plain holder of a reply entry's content, checked state, hint and tag, all public and mutable,
 * set together by the constructor.
 */
package link.xjtu.core.view.BaseReplyView;

public class BaseReplyItem {
  public String content;
  public boolean checked;
  public String hint;
  public String tag;

  public BaseReplyItem(String content, boolean checked, String hint, String tag) {
    this.content = content;
    this.checked = checked;
    this.hint = hint;
    this.tag = tag;

  }

  /**
   * Each field appears as a label:value line, so null fields print as the text null.
   */
  @Override public String toString() {
    return "content:" + content + "\nchecked:" + checked + "\nhint:" + hint + "\ntag:" + tag + "\n";
  }
}
