/*
 * A dialog that inflates its layout lazily: the first show runs onCreate, which calls init to
 * inflate getLayoutId() with no parent and set it as the content. view stays null until then, so
 * setOnItemClickListener works only after the dialog has been created.
 */
package link.xjtu.core.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.view.LayoutInflater;
import android.view.View;

/**
 * A dialog whose content is the layout of getLayoutId(), set up by init() when it is first shown.
 */
public abstract class BaseDialog extends Dialog {
    protected Context context;
    protected View view;

    public BaseDialog(Context context) {
        super(context);
        this.context = context;
    }

    public BaseDialog(Context context, int themeId) {
        super(context, themeId);
        this.context = context;
    }

    public abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    public void init() {
        // With a null parent, the layout root's own layout params are dropped.
        view = LayoutInflater.from(context).inflate(getLayoutId(), null);
        setContentView(view);
    }

    public void setOnItemClickListener(@IdRes int id, View.OnClickListener listener) {
        view.findViewById(id).setOnClickListener(listener);
    }

    public interface OnItemClickListener {
        void onItemClick(View view);
    }
}
