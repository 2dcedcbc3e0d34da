/*
 * As component callbacks, reapplies localeProvider's locale to the stored context on every
 * configuration change, while low-memory notices are ignored. Both constructor arguments and each
 * new configuration are null-checked first and throw at once when missing.
 */
package app.locale;

import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.res.Configuration;

import kotlin.jvm.internal.Intrinsics;

public final class ConfigurationListener implements ComponentCallbacks {

    public final Context context;
    public final LocaleManager localeProvider;

    public ConfigurationListener(Context context, LocaleManager localeProvider) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(localeProvider, "lingver");
        this.context = context;
        this.localeProvider = localeProvider;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Intrinsics.checkNotNullParameter(newConfig, "newConfig");
        localeProvider.applyLocale(context);
    }

    @Override
    public void onLowMemory() {
    }

}
