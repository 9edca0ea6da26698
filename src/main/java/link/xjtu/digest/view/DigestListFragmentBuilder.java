/*
 * Builds DigestListFragment instances whose single required type argument is held in a Bundle, and
 * injectArguments copies it back into the fragment's field. build attaches the Bundle as the
 * fragment's arguments, and newDigestListFragment does construction and build in one call.
 */
package link.xjtu.digest.view;

import android.support.annotation.NonNull;

public final class DigestListFragmentBuilder {
	private final android.os.Bundle mArguments = new android.os.Bundle();

	public DigestListFragmentBuilder(int type) {
		mArguments.putInt("type", type);
	}

    @NonNull
    public static DigestListFragment newDigestListFragment(int type) {
		return new DigestListFragmentBuilder(type).build();
	}

	/**
	 * Throws IllegalStateException if the fragment has no arguments or lacks the type key, so a
	 * fragment created without this builder fails at injection.
	 */
	public static final void injectArguments(@NonNull DigestListFragment fragment) {
		android.os.Bundle args = fragment.getArguments();
		if (args == null) {
			throw new IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
		}
		if (!args.containsKey("type")) {
			throw new IllegalStateException("required argument type is not set");
		}
		fragment.type = (int) args.getInt("type");
	}

    @NonNull
    public DigestListFragment build() {
		DigestListFragment fragment = new DigestListFragment();
		fragment.setArguments(mArguments);
		return fragment;
	}

	@NonNull
	public <F extends DigestListFragment> F build(@NonNull F fragment) {
		fragment.setArguments(mArguments);
		return fragment;
	}

}
