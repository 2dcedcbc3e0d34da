package app.main;

import de.galtario.supersense.App;
import de.galtario.supersense.ng.di.AppGlideModule;
import de.galtario.supersense.radar.ui.RadarActivity;

import app.places.client.data.support.ClientGlideModule;

/**
 * It implements AppInjector, the type SupersenseApplication casts its component to before
 * injecting.
 */
public abstract class AppComponent implements
        f.b.a.c.b.c_2.a_2,
        f.b.a.c.b.g_2.a_2,
        f.b.b.a_2,
        AppInjector,
        App.ComponentProvider,
        AppGlideModule.UrlComponentProvider,
        ClientGlideModule.ClientProvider,
        RadarActivity.ComponentProvider {
}
