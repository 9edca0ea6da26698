package link.xjtu.user.viewmodel;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * One row of the profile screen (user_info_item): a hint and its text. Only the nickname row can be
 * edited; the edited text is written back into content, which UserViewModel.onClickConfirm reads.
 */
public class UserItem {
    public String hint;
    public String content;
    public boolean isEnable;
    private TextWatcher textWatcher;

    public UserItem(String hint, String content) {
        this.hint = hint;
        this.content = content;
        // NET ID and name come from the school and stay read-only.
        this.isEnable = UserViewModel.HINT_NICKNAME.equals(hint);
    }

    /**
     * The same watcher is returned on every call, so a rebind does not add a second writer.
     */
    public TextWatcher getUsernameEditTextWatcher() {
        if (textWatcher == null) {
            textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    content = s.toString();
                }
            };
        }
        return textWatcher;
    }
}
