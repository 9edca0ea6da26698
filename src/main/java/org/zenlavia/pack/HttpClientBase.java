/*
 * Base for callers that send form POSTs. firePostCommand creates a fresh HttpPostClient for each
 * call, keeps it in httpClient, and passes it the URL, parameters and callback. Any exception
 * thrown while starting the request becomes an onFailure call with code 0 and the stack trace as
 * text.
 */
package org.zenlavia.pack;

import android.os.Handler;
import android.os.Looper;

import java.io.PrintWriter;
import java.io.StringWriter;

public class HttpClientBase {
	protected HttpClient httpClient;
	public Handler mHandler = new Handler(Looper.getMainLooper());
	
	protected void firePostCommand(final String url, final RequestParams params,final ResponseCallback responseCallback) {
		try{
			httpClient = new HttpPostClient();
			httpClient.post(url, params, responseCallback);			
		}catch(Exception e){
	    	e.printStackTrace();  
            StringWriter sw = new StringWriter();  
            PrintWriter pw = new PrintWriter(sw);  
            e.printStackTrace(pw); 
            
            responseCallback.onFailure(0, null,sw.toString());
		}
	}

}
