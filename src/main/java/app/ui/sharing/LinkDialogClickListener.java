/*
 * Starts a profile sync for one share token when a dialog button is pressed, and reports the
 * start, failure and end of the request to the fragment's presenter. The request runs on the
 * presenter's scheduler and is added to its disposables, so disposing them cancels it.
 */
package app.ui.sharing;

import android.content.DialogInterface;

import de.galtario.supersense.ng.ui.sharing.SharedLinksFragment;

import app.tanks.list.LoadErrorHandler;
import app.tanks.list.LocalizedShareTokenPresenter;
import app.tanks.list.ReloadRunnable;
import app.tanks.list.ResumeConsumer;
import app.tanks.list.ShareToken;

import app.fluidtank.sync.TpmsCallbacks;
import app.fluidtank.sync.TpmsRepository;

import io.reactivex.disposables.CompositeDisposable;

public final class LinkDialogClickListener implements DialogInterface.OnClickListener {
    public final SharedLinksFragment fragment;
    public final ShareToken request;

    public LinkDialogClickListener(SharedLinksFragment fragment, ShareToken request) {
        this.fragment = fragment;
        this.request = request;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        LocalizedShareTokenPresenter presenter = (LocalizedShareTokenPresenter) this.fragment.presenter;
        CompositeDisposable disposables = presenter.disposables;
        TpmsCallbacks tokenSettings = presenter.tokenSettings;
        String token = this.request.token;
        // Any button index triggers this. doFinally runs after its downstream terminal event, so
        // the error handler or onRequestFinished runs before the reload. onErrorComplete then
        // turns an error into completion, so the bare subscribe() never receives it.
        disposables.add(((TpmsRepository) tokenSettings).syncProfile(token).subscribeOn(presenter.scheduler).observeOn(presenter.scheduler).doOnSubscribe(new ResumeConsumer(presenter)).doFinally(new ReloadRunnable(presenter)).doOnError(new LoadErrorHandler(presenter)).doOnComplete(() -> presenter.onRequestFinished()).onErrorComplete().subscribe());
    }
}
