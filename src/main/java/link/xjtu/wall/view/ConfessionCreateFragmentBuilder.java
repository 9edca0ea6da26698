/*
 * Builds the argument Bundle for ConfessionCreateFragment and reads it back. isRefer is stored
 * through ParcelerArgsBundler under its plain name, next to a true marker under a prefixed key.
 * injectArguments throws IllegalStateException when the Bundle or that marker is missing, and
 * otherwise copies the value into the fragment's field. Both build methods attach the same Bundle,
 * so several builds from one builder share it.
 */
package link.xjtu.wall.view;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.hannesdorfmann.fragmentargs.bundler.ParcelerArgsBundler;

public final class ConfessionCreateFragmentBuilder {

  private static final ParcelerArgsBundler bundler = new ParcelerArgsBundler();

  private final Bundle mArguments = new Bundle();

  public ConfessionCreateFragmentBuilder(boolean isRefer) {
    // The marker records that isRefer was supplied, since false is also a legitimate value.
    mArguments.putBoolean("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.isRefer", true);
    bundler.put("isRefer", isRefer, mArguments);
  }

  @NonNull public static ConfessionCreateFragment newConfessionCreateFragment(boolean isRefer) {
    return new ConfessionCreateFragmentBuilder(isRefer).build();
  }

  /**
   * Fails fast if the fragment was created without this builder's Bundle, and otherwise writes
   * isRefer into the fragment.
   */
  public static final void injectArguments(@NonNull ConfessionCreateFragment fragment) {
    Bundle args = fragment.getArguments();
    if (args == null) {
      throw new IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
    }
    if (!args.containsKey("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.isRefer")) {
      throw new IllegalStateException("required argument isRefer is not set");
    }
    fragment.isRefer = bundler.get("isRefer", args);
  }

  @NonNull public ConfessionCreateFragment build() {
    ConfessionCreateFragment fragment = new ConfessionCreateFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }

  /**
   * Attaches the arguments to a fragment the caller created, which may be a subclass, and returns
   * it with its own type.
   */
  @NonNull public <F extends ConfessionCreateFragment> F build(@NonNull F fragment) {
    fragment.setArguments(mArguments);
    return fragment;
  }
}
