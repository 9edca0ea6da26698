package link.xjtu.edu.view;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.hannesdorfmann.fragmentargs.bundler.ParcelerArgsBundler;

import link.xjtu.edu.model.entity.EvalItem;

/**
 * Puts evalItem into a fragment's arguments through ParcelerArgsBundler and reads it back on
 * injection.
 */
public final class EvalDetailFragmentBuilder {
    private final Bundle mArguments;
    private static final ParcelerArgsBundler bundler = new ParcelerArgsBundler();

    /**
     * Creates the builder for creating a {@link EvalDetailFragment} instance.
     */
    public EvalDetailFragmentBuilder(@NonNull EvalItem evalItem) {
        mArguments = new Bundle();
        // Marker that evalItem went through the custom bundler. injectArguments checks this exact
        // key rather than "evalItem", so both strings must stay identical.
        mArguments.putBoolean("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.evalItem", true);
        // Stored under "evalItem", the same key that injectArguments passes to bundler.get.
        bundler.put("evalItem", evalItem, mArguments);
    }

    /**
     * Creates a new {@link EvalDetailFragment} with all arguments (as specified in the {@code
     * FragmentWithArgs} annotation) set.
     */
    @NonNull
    public static EvalDetailFragment newEvalDetailFragment(@NonNull EvalItem evalItem) {
        return new EvalDetailFragmentBuilder(evalItem).build();
    }

    /**
     * Injects the arguments, that have been used to create this builder, into the given {@link
     * EvalDetailFragment}.
     *
     * @throws IllegalStateException if a required argument was not supplied during the construction
     * of this builder.
     */
    public static final void injectArguments(@NonNull EvalDetailFragment f) {
        // Throws when the fragment was created without this builder, for example by a bare new
        // EvalDetailFragment().
        Bundle args = f.getArguments();
        if (args == null) {
            throw new IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
        }
        if (!args.containsKey("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.evalItem")) {
            throw new IllegalStateException("required argument evalItem is not set");
        }
        // The cast relies on the value stored in the constructor being an EvalItem.
        f.evalItem = (EvalItem) bundler.get("evalItem", args);
    }

    /**
     * Creates a new {@link EvalDetailFragment} instance.
     */
    @NonNull
    public EvalDetailFragment build() {
        EvalDetailFragment fragment = new EvalDetailFragment();
        fragment.setArguments(mArguments);
        return fragment;
    }

    /**
     * Creates a {@link EvalDetailFragment} with the arguments supplied to this builder. Does the
     * same thing as {@link EvalDetailFragmentBuilder#build()} but returns {@code F} instead of
     * {@link EvalDetailFragment} to allow chaining.
     */
    @NonNull
    public <F extends EvalDetailFragment> F build(@NonNull F f) {
        f.setArguments(mArguments);
        return f;
    }
}
