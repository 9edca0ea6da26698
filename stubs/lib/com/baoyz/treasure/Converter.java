/**
 * Stand-in for Treasure (com.baoyz.treasure), which no registry serves: the converter that turns a
 * stored value into its preference string and back, and the factory that makes converters per type.
 */
package com.baoyz.treasure;

import java.lang.reflect.Type;

public interface Converter<F, T> {

    T convert(F value);

    interface Factory {

        /**
         * A converter from a value of the given type to the string that is stored. Raw, so that
         * the generated preferences may assign or cast it to the converter of their type.
         */
        Converter fromType(Type type);

        /**
         * A converter from the stored string back to a value of the given type.
         */
        Converter toType(Type type);
    }
}
