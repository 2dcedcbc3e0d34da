/*
 * Bundles the parent context, wrapped in a ContextWrapper, with the task list so dialogs and
 * cleanup steps share both.
 */
package app.auth.login.session;

import android.content.Context;
import android.content.ContextWrapper;

public final class AuthContext {
    public final Context context;
    public final TaskList tasks;

    public AuthContext(Context parent, TaskList tasks2) {
        this.context = new ContextWrapper(parent);
        this.tasks = tasks2;
    }
}
