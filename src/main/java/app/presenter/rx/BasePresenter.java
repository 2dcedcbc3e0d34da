/*
 * Presenter base shared by the Rx transformers. It holds resources for message strings and a
 * CompositeDisposable that is cleared on detach. showError maps errors to user messages, and
 * checkMainThread guards view access.
 */
package app.presenter.rx;

import android.content.res.Resources;
import android.os.Looper;

import app.places.client.data.remote.http.error.HttpStatusException;
import app.places.client.data.remote.http.error.NetworkException;
import app.places.client.data.remote.http.error.NetworkIoException;
import app.places.client.data.remote.http.error.ResponseErrorException;
import app.places.client.data.remote.http.error.UnexpectedException;
import app.ui.mvp.MvpView;

public abstract class BasePresenter<View extends MvpView, Router extends app.ui.mvp.Router> extends app.ui.mvp.BasePresenter<View, Router> {

    public final Resources resources;
    public final io.reactivex.disposables.CompositeDisposable disposables;

    /**
     * Shows a message for the given error on the view.
     */
    public final void showError(Throwable throwable) {
        // A composite error is reported by its first cause.
        if (throwable instanceof io.reactivex.exceptions.CompositeException) {
            // Only the first wrapped exception is shown; if that one is itself composite, the
            // recursion unwraps it again.
            showError(((io.reactivex.exceptions.CompositeException) throwable).getExceptions().get(0));
            return;
        }
        boolean handled = false;
        // Only these three NetworkException subtypes have fixed messages; another NetworkException
        // subtype falls through to its own message below.
        if (throwable instanceof NetworkException) {
            if (throwable instanceof NetworkIoException) {
                view.showMessage(resources.getString(de.galtario.digicamper.R.string.core_error_message_network_connection_failure));
                handled = true;
            } else if (throwable instanceof ResponseErrorException) {
                view.showMessage(resources.getString(de.galtario.digicamper.R.string.core_error_message_api_failure));
                handled = true;
            } else if (throwable instanceof HttpStatusException || throwable instanceof UnexpectedException) {
                view.showMessage(resources.getString(de.galtario.digicamper.R.string.core_error_message_server_failure));
                handled = true;
            }
        }
        if (handled) {
            return;
        }

        // Any other throwable shows its own message, or its description when that message is null.
        String throwableMessage = throwable.getMessage();
        if (throwableMessage != null) {
            this.view.showMessage(throwableMessage);
        } else {
            this.view.showMessage(throwable.toString());
        }
    }

    @Override
    public void detachView(View view) {
        // Clearing disposes the current subscriptions but leaves the composite usable, so
        // subscriptions added after a later attach still work.
        this.disposables.clear();
        super.detachView(view);
    }

    public final void checkMainThread() {
        // Comparing loopers rather than threads; any call from a thread without the main looper
        // throws IllegalStateException.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            throw new IllegalStateException("Cannot execute operation on non-UI thread.");
        }
    }

    public BasePresenter(Resources resources) {
        this.resources = resources;
        // One composite per presenter instance, reused across attach and detach cycles.
        this.disposables = new io.reactivex.disposables.CompositeDisposable();
    }
}
