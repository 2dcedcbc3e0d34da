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

/**
 * Presenter of the share token list. It rebuilds the list from the repository on every attach.
 */
public class LocalizedShareTokenPresenter extends ViewPresenter
    implements ShareTokenPresenter
{
    public ShareTokenList tokenList = new ShareTokenList(Collections.<ShareToken>emptyList());
    public final TankTag tokenSource;
    public final TpmsCallbacks tokenSettings;
    public final Resources resources;
    public final Locale locale;
    public final k.a.x scheduler;
    public final k.a.f0.b_2 disposables;

    public LocalizedShareTokenPresenter(TankTag tokenSource, TpmsCallbacks tokenSettings,
        Resources resources, MainThreadExecutor executor)
    {
        this.tokenSource = tokenSource;
        this.tokenSettings = tokenSettings;
        this.resources = resources;
        Locale firstLocale;
        String tokenLanguages = resources.getString(R.string.locale_identifier);
        // With no identifier there are no tags to parse, so the first entry of the fallback list
        // is used.
        if (tokenLanguages == null || tokenLanguages.isEmpty())
        {
            firstLocale = b.i.g.c_2.a.b.get(0);
        }
        else
        {
            // The identifier is a comma separated list of language tags. The -1 limit keeps empty
            // entries, so "de,,en" gives three tags and the empty one becomes the root locale.
            String[] languageTags = tokenLanguages.split(",", -1);
            Locale[] locales = new Locale[languageTags.length];
            for (int index = 0; index < locales.length; index++)
            {
                locales[index] = Locale.forLanguageTag(languageTags[index]);
            }
            firstLocale = b.i.g.c_2.a(locales).b.get(0);
        }
        this.locale = firstLocale;
        this.scheduler = k.a.n0.a_2.a(executor);
        this.disposables = new k.a.f0.b_2();
    }

    public final void loadTokens()
    {
        e.g.b.c.w_2 tokens = e.g.b.c.r_2.k(((ShareTokenRepository) this.tokenSource).findAll())
            .t(new ShareItemMapper(this)).p();
        e.g.b.c.g1 comparator = new e.g.b.c.g1<>(new e.g.b.c.h_2<>(
            TokenTimestampFunction.INSTANCE, e.g.b.c.w0.j));
        // Token order comes from each token's timestamp, read by TokenTimestampFunction.
        tokens = e.g.b.c.w_2.A(comparator, tokens);
        this.tokenList.setTokens(tokens);
        ((ShareTokenView) view).showTokenList(this.tokenList);
    }

    @Override public void detachView(MvpView mvpView)
    {
        ShareTokenView tokenView = (ShareTokenView) mvpView;
        disposables.d();
        super.detachView(tokenView);
    }

    @Override public void attachView(MvpView mvpView)
    {
        super.attachView((ShareTokenView) mvpView);
        // A new list object is made on every attach, so setTokens never changes the list held by
        // an earlier view.
        this.tokenList = new ShareTokenList(Collections.<ShareToken>emptyList());
        loadTokens();
    }
}
