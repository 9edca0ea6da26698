/*
 * Builds the argument Bundle for CommentShowFragment and reads it back into the fragment's fields.
 * Each argument is stored through ParcelerArgsBundler under its plain name. A true boolean is also
 * stored under a prefixed marker key to record that the argument was set. injectArguments checks
 * for each marker before reading the value, and throws IllegalStateException if the Bundle or any
 * marker is missing. Every argument is required, so a CommentShowFragment needs this builder, or
 * the same keys, before it is attached.
 */
package link.xjtu.wall.view;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.hannesdorfmann.fragmentargs.bundler.ParcelerArgsBundler;

import link.xjtu.wall.model.entity.ConfessionItem;

public final class CommentShowFragmentBuilder {

  /**
   * One static bundler is shared by every builder; it keeps no per-call data of its own here.
   */
  private static final ParcelerArgsBundler bundler = new ParcelerArgsBundler();

  /**
   * Every call to build on one builder hands out this same Bundle instance.
   */
  private final Bundle mArguments = new Bundle();

  public CommentShowFragmentBuilder(@NonNull ConfessionItem confessionItem,
      @NonNull String id, boolean isRefer) {
    // The marker key only records that confessionItem was supplied; the value itself goes under
    // the plain key on the next line.
    mArguments.putBoolean("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.confessionItem", true);
    bundler.put("confessionItem", confessionItem, mArguments);
    mArguments.putBoolean("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.id", true);
    bundler.put("id", id, mArguments);
    mArguments.putBoolean("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.isRefer", true);
    bundler.put("isRefer", isRefer, mArguments);
  }

  @NonNull public static CommentShowFragment newCommentShowFragment(
      @NonNull ConfessionItem confessionItem, @NonNull String id, boolean isRefer) {
    return new CommentShowFragmentBuilder(confessionItem, id, isRefer).build();
  }

  /**
   * Reads isRefer, then confessionItem, then id, failing on the first marker that is absent, and
   * writes them straight into the fragment's package-private fields.
   */
  public static final void injectArguments(@NonNull CommentShowFragment fragment) {
    Bundle args = fragment.getArguments();
    if (args == null) {
      throw new IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
    }
    if (!args.containsKey("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.isRefer")) {
      throw new IllegalStateException("required argument isRefer is not set");
    }
    fragment.isRefer = bundler.get("isRefer", args);
    if (!args.containsKey("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.confessionItem")) {
      throw new IllegalStateException("required argument confessionItem is not set");
    }
    fragment.confessionItem = bundler.get("confessionItem", args);
    if (!args.containsKey("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.id")) {
      throw new IllegalStateException("required argument id is not set");
    }
    fragment.id = bundler.get("id", args);
  }

  @NonNull public CommentShowFragment build() {
    CommentShowFragment fragment = new CommentShowFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }

  /**
   * Attaches the arguments to a fragment instance the caller built, which may be a subclass, and
   * returns it with its own type.
   */
  @NonNull public <F extends CommentShowFragment> F build(@NonNull F fragment) {
    fragment.setArguments(mArguments);
    return fragment;
  }
}
