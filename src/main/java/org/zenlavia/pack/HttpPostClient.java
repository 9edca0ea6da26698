/*
 * Sends a form-encoded POST. post opens the connection, joins the parameters into a body, sets
 * headers and the timeout, then queues a PostTask on TaskExecutor, which writes the body and reads
 * the response on a pool thread. The connection lives in the package-visible connection field,
 * which PostTask and ResponseStream read later, so each call to post replaces the connection those
 * tasks see. Failures before queuing and failures inside the tasks both go through reportFailure,
 * which calls onFailure with code 0 and the stack trace text.
 */
package org.zenlavia.pack;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class HttpPostClient implements HttpClient {
	/**
	 * Milliseconds, applied only as the connect timeout.
	 */
	private final int defaultTimeout = 10000;//设置连接超时10s
	private int connectTimeout = defaultTimeout;
	private Handler mHandler = new Handler(Looper.getMainLooper());
	HttpURLConnection connection;
	
	public HttpPostClient() throws IOException {
		super();
	}

	final void reportFailure(Exception e,ResponseCallback callback){
		e.printStackTrace();
		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);
		e.printStackTrace(pw);
		callback.onFailure(0, null, sw.toString());
	}
	

	
	@Override
	public void post(String uri, RequestParams params, ResponseCallback responseCallback) {
		HttpURLConnection conn = null;
		 try {
			URL url = new URL(uri);
			conn = (HttpURLConnection) url.openConnection();
			connection = conn;
			
			Map<String,String> paramMap = params.getParams();
			StringBuffer postData = new StringBuffer();
			for (Map.Entry<String, String> entry : paramMap.entrySet()) {
				// Keys and values are appended as given, in the map's iteration order, and each
				// pair ends with '&'. Example: a=1 and b=2 give "a=1&b=2&", and the trailing '&'
				// is cut below.
				postData.append	(entry.getKey()+"="+entry.getValue()+"&");
			}
			// An empty parameter map makes the end index -1, so substring throws and the catch
			// reports a failure.
			String sparam = postData.substring(0, postData.length()-1).toString();
			System.err.println("sparam:" + sparam);

			//output
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setUseCaches(false);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			// Counts bytes in the platform default charset, the same encoding the PrintWriter in
			// PostTask uses, so the header matches the written body.
			connection.setRequestProperty("Content-Length", String.valueOf(sparam.getBytes().length));//返回byte数组的长度
			connection.setConnectTimeout(connectTimeout);	
			// Writing the body and the network exchange happen on a pool thread. post returns at
			// once, and the callback is invoked from that pool thread.
			TaskExecutor.execute(new PostTask(this,sparam, responseCallback));

		} catch (Exception e) {
			if (conn != null) {
				conn.disconnect();
			}
			reportFailure(e, responseCallback);
		}
	}
}
