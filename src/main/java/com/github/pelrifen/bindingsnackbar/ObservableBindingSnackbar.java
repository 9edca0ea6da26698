/*
 * An ObservableField specialised to hold a BindingSnackbar, adding no members.
 */
package com.github.pelrifen.bindingsnackbar;

import android.databinding.ObservableField;

public class ObservableBindingSnackbar extends ObservableField<BindingSnackbar> {

}
