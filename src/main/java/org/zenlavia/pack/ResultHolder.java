package org.zenlavia.pack;

/**
 * Holds the result of a request until it is read.
 */
public interface ResultHolder<T> {
	Object getResult();
}
