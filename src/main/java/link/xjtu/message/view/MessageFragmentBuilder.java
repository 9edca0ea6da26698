/*
 * Creates MessageFragment instances that all carry this builder's argument bundle; injectArguments
 * reads nothing.
 */
package link.xjtu.message.view;

import android.os.Bundle;
import android.support.annotation.NonNull;

public final class MessageFragmentBuilder {
  private final Bundle mArguments = new Bundle();

  public static final void injectArguments(@NonNull final MessageFragment f) {
  }

  @NonNull
  public MessageFragment build() {
    MessageFragment fragment = new MessageFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }

  @NonNull
  public <F extends MessageFragment> F build(@NonNull final F fragment) {
    // Every fragment built by one builder receives the same Bundle object, not a copy.
    fragment.setArguments(mArguments);
    return fragment;
  }
}
