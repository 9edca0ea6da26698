/**
 * Stand-in for BindingSnackbar (com.github.pelrifen.bindingsnackbar), which no registry serves:
 * the binding adapter for the "snackbar" attribute, showing each new BindingSnackbar as a design
 * Snackbar on the bound view.
 */
package com.github.pelrifen.bindingsnackbar;

import android.databinding.BindingAdapter;
import android.support.v4.view.ViewCompat;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

public class SnackbarBindingAdapter {

    /**
     * The last snackbar handed to each view. A binding rebinds the snackbar on every pass, also
     * when only another field changed, so the same BindingSnackbar is shown only once per view.
     * Both are held weakly: a snackbar's action may reach back to the view through its listener.
     */
    private static final Map<View, WeakReference<BindingSnackbar>> LAST_SHOWN = new WeakHashMap<>();

    @BindingAdapter("snackbar")
    public static void setSnackbar(final View view, final BindingSnackbar bindingSnackbar) {
        if (bindingSnackbar == null || lastShown(view) == bindingSnackbar) {
            return;
        }
        LAST_SHOWN.put(view, new WeakReference<>(bindingSnackbar));
        if (ViewCompat.isAttachedToWindow(view)) {
            bindingSnackbar.make(view).show();
        } else {
            // Snackbar needs the view's parents to find where to show; wait until it is attached.
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    v.removeOnAttachStateChangeListener(this);
                    if (lastShown(v) == bindingSnackbar) {
                        bindingSnackbar.make(v).show();
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
    }

    private static BindingSnackbar lastShown(View view) {
        WeakReference<BindingSnackbar> last = LAST_SHOWN.get(view);
        return last == null ? null : last.get();
    }
}
