/*
 * Wraps the collection of Releasable tasks that cleanup releases; the reference is stored as
 * given.
 */
package app.auth.login.session;

import app.state.lifecycle.Releasable;

import java.util.Collection;

public final class TaskList {
    public final Collection<Releasable> tasks;

    public TaskList(Collection<Releasable> tasks2) {
        this.tasks = tasks2;
    }
}
