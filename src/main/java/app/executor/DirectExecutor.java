/*
 * Runs each submitted task synchronously on the calling thread, through one shared instance.
 */
package app.executor;

import java.util.concurrent.Executor;

public final class DirectExecutor implements Executor {

    public static final DirectExecutor instance = new DirectExecutor();

	@Override
	public final void execute(final Runnable command) {
		command.run();
	}
}
