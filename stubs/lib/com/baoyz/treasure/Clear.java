/**
 * Stand-in for Treasure (com.baoyz.treasure), which no registry serves: marks the method that
 * removes every key of the preferences file.
 */
package com.baoyz.treasure;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface Clear {
}
