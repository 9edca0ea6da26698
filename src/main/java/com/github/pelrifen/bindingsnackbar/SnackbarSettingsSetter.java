/*
 * Callback that applies caller-chosen settings to a given Snackbar.
 */
package com.github.pelrifen.bindingsnackbar;

import android.support.design.widget.Snackbar;

public interface SnackbarSettingsSetter {

	void setSettings(Snackbar snackbar);

}
