/*
 * Runs on a TaskExecutor thread to finish a request that HttpPostClient prepared. It writes the
 * body to the owner's connection, then checks the status code. A 200 calls onSuccess with a
 * ResponseStream that opens the body when asked. Any other code calls onFailure with that code,
 * and exceptions go to the owner's reportFailure.
 */
package org.zenlavia.pack;

import java.io.PrintWriter;

 class PostTask implements Runnable {
		final String body;
		final ResponseCallback callback;
		final HttpPostClient owner;
		
		PostTask (HttpPostClient owner,String body,ResponseCallback callback) {
			this.owner = owner;
			this.body = body;
			this.callback = callback;
		}

		@Override
		public void run() {
			try {
				PrintWriter pw = new PrintWriter(owner.connection.getOutputStream());
				pw.print(body);
				pw.flush();
				pw.close();
				//input
				 
				if(owner.connection.getResponseCode() == 200){
					ResponseStream  iin =  new ResponseStream(this);
					callback.onSuccess(200, iin, "success");
					
				}else{
					callback.onFailure(owner.connection.getResponseCode(), null, "failure");
				}
			} catch (Exception e) {
				owner.reportFailure(e, callback);
			}			
		}
	}
