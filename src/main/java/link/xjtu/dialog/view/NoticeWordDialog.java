/*
 * Text notice dialog: shows a DialogItem's title and summary, opens its url in a web view on the
 * more button, and closes on cancel.
 */
package link.xjtu.dialog.view;

import android.content.Context;
import android.widget.TextView;

import com.thefinestartist.finestwebview.FinestWebView;

import link.xjtu.R;
import link.xjtu.core.view.BaseDialog;
import link.xjtu.dialog.model.DialogItem;

/*
*@description  文字提示Dialog
*/
public class NoticeWordDialog extends BaseDialog {
    /**
     * Set only by the three-argument constructor; init dereferences it, so the other constructors
     * leave the dialog unready for init.
     */
    private DialogItem item;
    private String title;

    public NoticeWordDialog(Context context) {
        super(context);
        this.context = context;
    }

    public NoticeWordDialog(Context context, int themId) {
        super(context, themId);
        this.context = context;
    }

    public NoticeWordDialog(Context context, int themId, DialogItem item) {
        super(context, themId);
        this.context = context;
        this.item = item;
    }

    @Override
    public int getLayoutId() {
        return R.layout.core_word_dialog;
    }

    @Override
    public void init() {
        super.init();

        TextView title = (TextView) view.findViewById(R.id.dialog_title);
        title.setText(item.title);

        TextView detail = (TextView) view.findViewById(R.id.dialog_detail);
        detail.setText(item.summary);

        // Dismisses after launching the web view, with app cache and DOM storage on, the same
        // settings as NoticeDialog's fallback.
        setOnItemClickListener(R.id.dialog_more, v -> {
            new FinestWebView.Builder(context).webViewAppCacheEnabled(true).webViewDomStorageEnabled(true).show(item.url);
            dismiss();
        });

        setOnItemClickListener(R.id.dialog_cancel, v -> {
            dismiss();
        });
    }
}
