/*
 * Builds DigestDetailFragment instances by collecting their arguments in a Bundle, and reads them
 * back into the fragment's fields in injectArguments. item and type are required and set in the
 * constructor; appendix and originalUrl are optional chained setters. Parceler-backed values are
 * stored through a shared ParcelerArgsBundler and flagged with a boolean marker key, which
 * injectArguments checks instead of the value's own key.
 */
package link.xjtu.digest.view;

import android.support.annotation.NonNull;

public final class DigestDetailFragmentBuilder {
	private final android.os.Bundle mArguments = new android.os.Bundle();

	/**
	 * Helper shared by all builders for putting and getting Parceler-wrapped values.
	 */
	private static final com.hannesdorfmann.fragmentargs.bundler.ParcelerArgsBundler bundler1 = new com.hannesdorfmann.fragmentargs.bundler.ParcelerArgsBundler();
	public DigestDetailFragmentBuilder(@NonNull link.xjtu.digest.model.entity.DigestItem item, int type) {
		// Marker recording that item was supplied; injectArguments tests for this key, not for
		// "item".
		mArguments.putBoolean("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.item", true);
		bundler1.put("item", item, mArguments);
		mArguments.putInt("type", type);
	}

    @NonNull
    public static DigestDetailFragment newDigestDetailFragment(@NonNull link.xjtu.digest.model.entity.DigestItem item, int type) {
		return new DigestDetailFragmentBuilder(item, type).build();
	}

	public DigestDetailFragmentBuilder appendix(@NonNull link.xjtu.digest.model.entity.NewsAppendix appendix) {
		mArguments.putBoolean("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.appendix", true);
		bundler1.put("appendix", appendix, mArguments);
		return this;
	}

	public DigestDetailFragmentBuilder originalUrl(@NonNull java.lang.String originalUrl) {
		mArguments.putString("originalUrl", originalUrl);
		return this;
	}

	/**
	 * Throws IllegalStateException when the Bundle is absent or a required value (item marker or
	 * type) is missing; absent optional values leave their fields untouched.
	 */
	public static final void injectArguments(@NonNull DigestDetailFragment fragment) {
		android.os.Bundle args = fragment.getArguments();
		if (args == null) {
			throw new IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
		}
		if (!args.containsKey("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.item")) {
			throw new IllegalStateException("required argument item is not set");
		}
		fragment.item = (link.xjtu.digest.model.entity.DigestItem)bundler1.get("item", args);
		// getBoolean yields false for a missing marker, so appendix is read only if its setter
		// ran.
		if (args.getBoolean("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.appendix")) {
			fragment.appendix = (link.xjtu.digest.model.entity.NewsAppendix)bundler1.get("appendix", args);
		}
		if (args != null) { if (args.containsKey("originalUrl")) { 
		fragment.originalUrl = (java.lang.String) args.getString("originalUrl");
		 } }
		if (!args.containsKey("type")) {
			throw new IllegalStateException("required argument type is not set");
		}
		fragment.type = (int) args.getInt("type");
	}

    @NonNull
    public DigestDetailFragment build() {
		DigestDetailFragment fragment = new DigestDetailFragment();
		fragment.setArguments(mArguments);
		return fragment;
	}

	@NonNull
	public <F extends DigestDetailFragment> F build(@NonNull F fragment) {
		fragment.setArguments(mArguments);
		return fragment;
	}

}
