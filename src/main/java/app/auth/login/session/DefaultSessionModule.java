package app.auth.login.session;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import de.galtario.supersense.App;

/**
 * SessionModule under the name the logout reads it by.
 */
public class DefaultSessionModule extends SessionModule {
	public DefaultSessionModule(
		androidx.core.util.Supplier<Context> contextProvider,
		androidx.core.util.Supplier<FragmentManager> fragmentProvider,
		App app) {
		super(contextProvider, fragmentProvider, app);
	}
}
