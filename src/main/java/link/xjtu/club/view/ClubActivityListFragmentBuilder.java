/*
 * Creates ClubActivityListFragment instances that carry a required int clubId under the key
 * "clubId", and reads it back. The constructor stores the id in a bundle, build attaches that
 * bundle as the fragment's arguments, and injectArguments copies it into the fragment's field.
 */
package link.xjtu.club.view;

import android.os.Bundle;
import android.support.annotation.NonNull;

public final class ClubActivityListFragmentBuilder {
  private final Bundle mArguments = new Bundle();

  public ClubActivityListFragmentBuilder(int clubId) {
    mArguments.putInt("clubId", clubId);
  }

  @NonNull
  public static ClubActivityListFragment newClubActivityListFragment(int clubId) {
    return new ClubActivityListFragmentBuilder(clubId)
        .build();
  }

  /**
   * Throws IllegalStateException when the fragment has no arguments or lacks "clubId", so a
   * fragment made with new and never passed through build fails here.
   */
  public static final void injectArguments(@NonNull ClubActivityListFragment fragment) {
    Bundle args = fragment.getArguments();
    if (args == null) {
      throw new IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
    }
    if (!args.containsKey("clubId")) {
      throw new IllegalStateException("required argument clubId is not set");
    }
    fragment.clubId = args.getInt("clubId");
  }

  @NonNull
  public ClubActivityListFragment build() {
    ClubActivityListFragment fragment = new ClubActivityListFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }

  @NonNull
  public <F extends ClubActivityListFragment> F build(@NonNull F fragment) {
    fragment.setArguments(mArguments);
    return fragment;
  }
}
