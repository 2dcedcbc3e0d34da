/*
 * Runs each submitted Runnable by posting it to one Handler. With create() that Handler is bound
 * to the main Looper, so commands run later on the main thread in the order they were posted.
 */
package app.tank.scheduling;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class MainThreadExecutor implements Executor {

    public final Handler handler;

    public MainThreadExecutor(Handler handler) {
        this.handler = handler;
    }

    public static MainThreadExecutor create() {
        return new MainThreadExecutor(new Handler(Looper.getMainLooper()));
    }

    /** Same as create(), under the name the logout uses. */
    public static MainThreadExecutor get() {
        return create();
    }

    @Override
    public void execute(Runnable command) {
        handler.post(command);
    }

}
