/*
 * Deferred factory that wraps running the TaskList in a Completable action. Because it is built
 * per subscription, the tasks run again each time.
 */
package app.auth.login.session;

import java.util.Objects;
import java.util.concurrent.Callable;

public final class ObservableFactory implements Callable {
	public final TaskList owner;

	public ObservableFactory(TaskList owner) {this.owner = owner;}

	@Override public final Object call() {
		final var interceptors = this.owner;
		Objects.requireNonNull(interceptors);
		final var action = new TaskListAction(interceptors);
		return io.reactivex.Completable.fromAction(action);

	}
}
