/*
 * Builds ClubDetailFragment instances carrying a "clubId" argument bundle, and reads that argument
 * back into the fragment's field. newClubDetailFragment and both build methods attach the bundle;
 * injectArguments is the reverse step and throws when the bundle or the key is missing.
 */
package link.xjtu.club.view;

import android.os.Bundle;
import android.support.annotation.NonNull;

public final class ClubDetailFragmentBuilder {
	 /**
	  * One Bundle per builder: every build call on the same builder attaches this same instance.
	  */
	 private final Bundle mArguments = new Bundle();
	
	 public ClubDetailFragmentBuilder(int clubId) {
		mArguments.putInt("clubId", clubId);
	 }
	 
	 @NonNull
     public static ClubDetailFragment newClubDetailFragment(int clubId) {
       return new ClubDetailFragmentBuilder(clubId).build();
     }
     
     /**
      * Fails fast: a fragment made with a plain constructor has no arguments and hits the first
      * check.
      */
     public static final void injectArguments(@NonNull ClubDetailFragment f) {
       Bundle args = f.getArguments();
       if (args == null) {
         throw new IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
       }
       if (!args.containsKey("clubId")) {
         throw new IllegalStateException("required argument clubId is not set");
       }
       f.clubId = args.getInt("clubId");
     }

    @NonNull
    public ClubDetailFragment build() {
      ClubDetailFragment fragment = new ClubDetailFragment();
      fragment.setArguments(mArguments);
      return fragment;
    }
    
    @NonNull
    public <F extends ClubDetailFragment> F build(@NonNull F fragment) {
      fragment.setArguments(mArguments);
      return fragment;
    }
    
}
