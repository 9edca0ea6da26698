/*
 * Gives view models a shared context and UI helpers. Messages go either through the bound
 * ObservableBindingSnackbar, which the layout observes, or out as a toast. Progress-dialog calls
 * are forwarded only when the context is a BaseActivity and are skipped otherwise. onError is the
 * default Rx error handler.
 */
package link.xjtu.core;

import android.content.Context;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.widget.Toast;

import com.github.pelrifen.bindingsnackbar.BindingSnackbar;
import com.github.pelrifen.bindingsnackbar.ObservableBindingSnackbar;

import link.xjtu.core.view.BaseActivity;

import rx.functions.Action1;

/**
 * Base of the view models: the context they work in, the snackbar their layout shows and the
 * default error handler.
 */
public class BaseViewModel implements ViewModel {
    protected Context context;
    public ObservableBindingSnackbar snackbar = new ObservableBindingSnackbar();

    /**
     * Prints the trace, then shows the throwable's message; a null or empty message falls back to
     * a fixed generic text.
     */
    protected Action1<Throwable> onError = throwable -> {
        throwable.printStackTrace();
        showSnackBar(TextUtils.isEmpty(throwable.getMessage()) ? "出现差错" : throwable.getMessage());
    };

    public BaseViewModel(Context context) {
        this.context = context;
    }

    public void showSnackBar(String message) {
        snackbar.set(BindingSnackbar.builder(message, Snackbar.LENGTH_SHORT).build());
    }

    public void showToast(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public void showProgressDialog(String title, String desc) {
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).showProgressDialog(title, desc);
        }
    }

    public void cancelProgressDialog() {
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).cancelProgressDialog();
        }
    }

    /**
     * Signed in means a non-zero stored user id and a non-empty token; a fresh store reads id 0
     * and a null token, so this gives false.
     */
    public boolean isLogin() {
        CommonPref commonPref = CommonPref.Factory.create(context);
        return commonPref.getCurrentUserId() != 0 && !TextUtils.isEmpty(commonPref.getToken());
    }

    @Override
    public void destroy() {
    }
}
