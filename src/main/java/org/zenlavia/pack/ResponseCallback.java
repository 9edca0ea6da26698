package org.zenlavia.pack;

/**
 * Receives the answer of a request: its status code, the result and a message.
 */
public interface ResponseCallback {
	void onSuccess(int statusCode, ResultHolder<?> result, String message);

	void onFailure(int statusCode, Object result, String message);
}
