/*
 * Message-module subtype of BaseReplyItem that passes content, checked state, hint and tag
 * unchanged to its parent.
 */
package link.xjtu.message.model.entity;

import link.xjtu.core.view.BaseReplyView.BaseReplyItem;

public class MessageReplyItem extends BaseReplyItem {
    public MessageReplyItem(String content, boolean checked, String hint, String tag) {
        super(content, checked, hint, tag);
    }
}
