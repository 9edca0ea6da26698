package android.databinding;

/**
 * Supplies the instances of binding adapters that are not static. No binding of this app calls
 * one, so it declares none.
 */
public interface DataBindingComponent {
}
