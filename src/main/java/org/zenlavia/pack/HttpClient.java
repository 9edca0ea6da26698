package org.zenlavia.pack;

/**
 * Sends a request with its parameters and reports the answer to the callback.
 */
public interface HttpClient {
	void post(String url, RequestParams params, ResponseCallback responseCallback);
}
