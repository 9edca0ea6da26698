/**
 * Stand-in for Treasure (com.baoyz.treasure), which no registry serves: marks an interface whose
 * getters and setters are backed by SharedPreferences (the implementation is hand-kept as
 * *Pref__Treasure).
 */
package com.baoyz.treasure;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface Preferences {
}
