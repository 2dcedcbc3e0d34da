/*
 * Rx action that calls release on every Releasable in the task list, in the collection's iteration
 * order.
 */
package app.auth.login.session;

import app.state.lifecycle.Releasable;

import java.util.Iterator;

public class CleanupRunnable implements io.reactivex.functions.Action {
    public final TaskList tasks;

    public CleanupRunnable(TaskList tasks2) {
        this.tasks = tasks2;
    }

    @Override
    public void run() {
        Iterator it = this.tasks.tasks.iterator();
        while (it.hasNext()) {
            ((Releasable) it.next()).release();
        }
    }
}
