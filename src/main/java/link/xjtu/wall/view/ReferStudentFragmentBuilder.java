package link.xjtu.wall.view;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.hannesdorfmann.fragmentargs.bundler.ParcelerArgsBundler;

/**
 * Builds ReferStudentFragment with its one required argument, confessionId, passed through
 * ParcelerArgsBundler.
 */
public final class ReferStudentFragmentBuilder {
    /**
     * A single static bundler serves every builder instance.
     */
    private static final ParcelerArgsBundler bundler1 = new ParcelerArgsBundler();
    private final Bundle mArguments = new Bundle();

    /**
     * Creates builder for creating {@link ReferStudentFragment}.
     *
     * @param confessionId Refer student to comment with confession id
     */
    public ReferStudentFragmentBuilder(@NonNull String confessionId) {
        // Because the value goes through the custom bundler, this boolean marker records that
        // confessionId was set. injectArguments checks for the marker rather than the value key,
        // so both key strings must stay identical.
        mArguments.putBoolean("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.confessionId", true);
        bundler1.put("confessionId", confessionId, mArguments);
    }

    /**
     * Creates a new instance of {@link ReferStudentFragment}
     *
     * @param confessionId Refer student to comment with confession id
     * @return A new instance of fragment {@link ReferStudentFragment}.
     */
    @NonNull
    public static ReferStudentFragment newReferStudentFragment(@NonNull String confessionId) {
        return new ReferStudentFragmentBuilder(confessionId).build();
    }

    /**
     * Inject the arguments that has been set with the corresponding builder of {@link
     * ReferStudentFragment }
     *
     * @param fragment The fragment from which you want to get the arguments
     */
    public static final void injectArguments(@NonNull ReferStudentFragment fragment) {
        Bundle args = fragment.getArguments();
        // A fragment created without this builder has no arguments and fails here instead of
        // running with a null id.
        if (args == null) {
            throw new IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
        }

        if (!args.containsKey("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.confessionId")) {
            throw new IllegalStateException("required argument confessionId is not set");
        }
        // The cast holds because the constructor only stores a String under this key.
        fragment.confessionId = (String) bundler1.get("confessionId", args);
    }

    /**
     * Creates a new instance {@link ReferStudentFragment} by the arguments which has been set with
     * this {@link ReferStudentFragmentBuilder}
     *
     * @return A new instance of fragment {@link ReferStudentFragment}
     */
    @NonNull
    public ReferStudentFragment build() {
        ReferStudentFragment fragment = new ReferStudentFragment();
        fragment.setArguments(mArguments);

        return fragment;
    }

    /**
     * Sets the arguments of this builder on the given fragment.
     */
    @NonNull
    public <F extends ReferStudentFragment> F build(@NonNull F theFragment) {
        theFragment.setArguments(mArguments);

        return theFragment;
    }
}
