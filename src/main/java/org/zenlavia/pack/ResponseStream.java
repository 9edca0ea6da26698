/*
 * Opens the response body of the task's connection only when getResult or openStream is called. An
 * IOException is passed to the owner's reportFailure on the task's callback, and null is returned.
 */
package org.zenlavia.pack;

import java.io.IOException;
import java.io.InputStream;

 class ResponseStream implements ResultHolder<InputStream>{
		final PostTask task;
		
		ResponseStream(PostTask task) {
			this.task = task;
		}

		@Override
		public Object getResult() {
			return openStream();
		}
		public InputStream openStream(){
			InputStream iStream = null;
			try {
				iStream =  task.owner.connection.getInputStream();
			} catch (IOException e) {
				task.owner.reportFailure(e, task.callback);
			}
			return iStream;
		}
		
	}
