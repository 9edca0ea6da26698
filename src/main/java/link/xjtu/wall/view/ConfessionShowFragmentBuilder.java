package link.xjtu.wall.view;

import android.os.Bundle;
import android.support.annotation.NonNull;

/**
 * ConfessionShowFragment takes no arguments: build() attaches an empty Bundle and injectArguments
 * has nothing to read.
 */
public final class ConfessionShowFragmentBuilder {
    private final Bundle mArguments = new Bundle();

    /**
     * Creates builder for creating {@link ConfessionShowFragment}.
     */
    public ConfessionShowFragmentBuilder() {
    }

    /**
     * Inject the arguments that has been set with the corresponding builder of {@link
     * ConfessionShowFragment }
     *
     * @param fragment The fragment from which you want to get the arguments
     */
    public static final void injectArguments(@NonNull ConfessionShowFragment fragment) {
    }

    /**
     * Creates a new instance {@link ConfessionShowFragment} by the arguments which has been set
     * with this {@link ConfessionShowFragmentBuilder}
     *
     * @return A new instance of fragment {@link ConfessionShowFragment}
     */
    @NonNull
    public ConfessionShowFragment build() {
        ConfessionShowFragment fragment = new ConfessionShowFragment();
        fragment.setArguments(mArguments);

        return fragment;
    }

    /**
     * Sets the arguments of this builder on the given fragment.
     */
    @NonNull
    public <F extends ConfessionShowFragment> F build(@NonNull F theFragment) {
        // Fragments built from one builder all receive the same Bundle instance.
        theFragment.setArguments(mArguments);

        return theFragment;
    }
}
