/**
 * Stand-in for BindingSnackbar (com.github.pelrifen.bindingsnackbar), which no registry serves:
 * the description of a Snackbar (text, duration, optional action) that a view model puts into an
 * ObservableBindingSnackbar, so that the bound view shows it through SnackbarBindingAdapter.
 */
package com.github.pelrifen.bindingsnackbar;

import android.support.design.widget.Snackbar;
import android.view.View;

public class BindingSnackbar {

    private final CharSequence text;
    private final int duration;
    private final CharSequence actionText;
    private final View.OnClickListener actionListener;

    private BindingSnackbar(Builder builder) {
        this.text = builder.text;
        this.duration = builder.duration;
        this.actionText = builder.actionText;
        this.actionListener = builder.actionListener;
    }

    /**
     * @param duration Snackbar.LENGTH_SHORT, LENGTH_LONG or LENGTH_INDEFINITE
     */
    public static Builder builder(CharSequence text, int duration) {
        return new Builder(text, duration);
    }

    /**
     * Hands this snackbar to the observable, whose bound view then shows it.
     */
    public void show(ObservableBindingSnackbar observableSnackbar) {
        observableSnackbar.set(this);
    }

    /**
     * Makes the real design Snackbar for the given view.
     */
    Snackbar make(View view) {
        Snackbar snackbar = Snackbar.make(view, text, duration);
        if (actionText != null) {
            snackbar.setAction(actionText, actionListener);
        }
        return snackbar;
    }

    public static class Builder {

        private final CharSequence text;
        private final int duration;
        private CharSequence actionText;
        private View.OnClickListener actionListener;

        private Builder(CharSequence text, int duration) {
            this.text = text;
            this.duration = duration;
        }

        public Builder setAction(CharSequence text, View.OnClickListener listener) {
            this.actionText = text;
            this.actionListener = listener;
            return this;
        }

        public BindingSnackbar build() {
            return new BindingSnackbar(this);
        }
    }
}
