/*
 * Presenter of the stored share links. On attach it resets the list and loads every token from the
 * repository, maps each one through ShareItemMapper, sorts them newest first and hands them to the
 * ShareTokenView; onRequestFinished repeats that load. The constructor fixes one locale from a
 * comma-separated resource string, falling back to the device's adjusted default locale list. It
 * also wraps the given executor as an Rx scheduler. Subscriptions held in disposables are cleared
 * on detach.
 */
package app.tanks.list;

import android.content.res.Resources;

import app.ui.mvp.MvpView;
import app.ui.mvp.ViewPresenter;
import app.tank.sensor.ShareTokenRepository;
import app.tank.sensor.TankTag;
import app.tank.scheduling.MainThreadExecutor;
import app.fluidtank.sync.TpmsCallbacks;
import de.galtario.digicamper.R;

import java.util.Collections;
import java.util.Locale;

public class LocalizedShareTokenPresenter extends ViewPresenter
    implements ShareTokenPresenter
{
    /**
     * Replaced by a fresh empty list on every attach; loadTokens then fills that object through
     * setTokens and shows it.
     */
    public ShareTokenList tokenList = new ShareTokenList(Collections.<ShareToken>emptyList());
    public final TankTag tokenSource;
    public final TpmsCallbacks tokenSettings;
    public final Resources resources;
    public final Locale locale;
    public final io.reactivex.Scheduler scheduler;
    public final io.reactivex.disposables.CompositeDisposable disposables;

    public LocalizedShareTokenPresenter(TankTag tokenSource, TpmsCallbacks tokenSettings,
        Resources resources, MainThreadExecutor executor)
    {
        this.tokenSource = tokenSource;
        this.tokenSettings = tokenSettings;
        this.resources = resources;
        Locale firstLocale;
        String tokenLanguages = resources.getString(R.string.locale_identifier);
        // A null or empty identifier string falls back to the first entry of the device's adjusted
        // default locale list.
        if (tokenLanguages == null || tokenLanguages.isEmpty())
        {
            firstLocale = androidx.core.os.LocaleListCompat.getAdjustedDefault().get(0);
        }
        else
        {
            // The -1 limit keeps trailing empty entries, so "de,en," gives three tags, the last
            // one empty; only the first resulting locale is kept.
            String[] languageTags = tokenLanguages.split(",", -1);
            Locale[] locales = new Locale[languageTags.length];
            for (int index = 0; index < locales.length; index++)
            {
                locales[index] = Locale.forLanguageTag(languageTags[index]);
            }
            firstLocale = androidx.core.os.LocaleListCompat.create(locales).get(0);
        }
        this.locale = firstLocale;
        this.scheduler = io.reactivex.schedulers.Schedulers.from(executor);
        this.disposables = new io.reactivex.disposables.CompositeDisposable();
    }

    public final void loadTokens()
    {
        // Each stored token is mapped by a ShareItemMapper that is given this presenter; toList
        // gathers the results into an immutable list.
        com.google.common.collect.ImmutableList tokens = com.google.common.collect.FluentIterable.from(((ShareTokenRepository) this.tokenSource).findAll())
            .transform(new ShareItemMapper(this)).toList();
        // Natural order of the timestamps, reversed, so a token stamped 200 is listed before one
        // stamped 100.
        com.google.common.collect.Ordering comparator = com.google.common.collect.Ordering.natural().onResultOf(
            TokenTimestampFunction.INSTANCE).reverse();
        tokens = com.google.common.collect.ImmutableList.sortedCopyOf(comparator, tokens);
        this.tokenList.setTokens(tokens);
        ((ShareTokenView) view).showTokenList(this.tokenList);
    }

    @Override public void detachView(MvpView mvpView)
    {
        ShareTokenView tokenView = (ShareTokenView) mvpView;
        // clear disposes the held subscriptions but keeps the composite usable, so the next attach
        // can add to it again.
        disposables.clear();
        super.detachView(tokenView);
    }

    /** A tap on a link's delete button: the view asks to confirm. */
    public void onLinkClicked(ShareToken token)
    {
        ((ShareTokenView) view).showToken(token);
    }

    /** The end of a request (a link's deletion): the list is loaded again. */
    public void onRequestFinished()
    {
        loadTokens();
    }

    @Override public void attachView(MvpView mvpView)
    {
        super.attachView((ShareTokenView) mvpView);
        // A new list object on each attach, filled and shown by loadTokens right after.
        this.tokenList = new ShareTokenList(Collections.<ShareToken>emptyList());
        loadTokens();
    }
}
