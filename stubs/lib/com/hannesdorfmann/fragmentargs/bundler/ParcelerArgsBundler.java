/**
 * Stand-in for FragmentArgs' Parceler bundler (com.hannesdorfmann.fragmentargs.bundler, artifact
 * bundler-parceler), which no registry serves: puts an argument into a Bundle wrapped by
 * org.parceler.Parcels and reads it back unwrapped. ArgsBundler comes from the served annotation
 * jar.
 */
package com.hannesdorfmann.fragmentargs.bundler;

import android.os.Bundle;
import android.os.Parcelable;

import org.parceler.Parcels;

public class ParcelerArgsBundler implements ArgsBundler<Object> {

    @Override
    public void put(String key, Object value, Bundle bundle) {
        bundle.putParcelable(key, Parcels.wrap(value));
    }

    @Override
    public <V> V get(String key, Bundle bundle) {
        Parcelable parcelable = bundle.getParcelable(key);
        return Parcels.unwrap(parcelable);
    }
}
