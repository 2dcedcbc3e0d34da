package app.auth.login.session;

/**
 * CleanupRunnable under the name the logout's completable is built with.
 */
public final class TaskListAction extends CleanupRunnable {
    public TaskListAction(TaskList tasks2) {
        super(tasks2);
    }
}
