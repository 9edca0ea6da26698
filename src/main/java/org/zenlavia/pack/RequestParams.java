package org.zenlavia.pack;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The form fields of a request.
 */
public class RequestParams {
	private final Map<String, String> params = new LinkedHashMap<String, String>();

	public Map<String, String> getParams() {
		return params;
	}
}
