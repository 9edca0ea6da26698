/*
 * Shares one fixed pool of poolSize threads, created on the first execute call, so changing
 * poolSize afterwards has no effect. Synchronization ensures concurrent first calls create only
 * one pool.
 */
package org.zenlavia.pack;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * pool manager's
 *
 */
public class TaskExecutor {
	public static int poolSize = 4;
	private static ExecutorService executor = null;
	public static synchronized void execute(Runnable task) {
		if (executor == null) executor = Executors.newFixedThreadPool(poolSize);
		executor.execute(task);
	}

}
