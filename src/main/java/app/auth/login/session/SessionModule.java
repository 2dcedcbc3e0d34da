/*
 * Holds context and fragment-manager suppliers plus the App. It builds TaskList instances from the
 * listeners that the Hilt entry point App.SessionEntryPoint provides.
 */
package app.auth.login.session;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import de.galtario.supersense.App;

import java.util.Objects;

public class SessionModule implements AuthMarker {
	public final androidx.core.util.Supplier<Context> contextProvider;
	public final androidx.core.util.Supplier<FragmentManager> fragmentProvider;
	/** Alias of fragmentProvider. */
	public final androidx.core.util.Supplier<FragmentManager> credentialsProvider;
	public final App app;

	public SessionModule(
		androidx.core.util.Supplier<Context> contextProvider,
		androidx.core.util.Supplier<FragmentManager> fragmentProvider,
		App app) {
		this.contextProvider = contextProvider;
		this.fragmentProvider = fragmentProvider;
		// credentialsProvider is the same supplier instance as fragmentProvider.
		this.credentialsProvider = this.fragmentProvider;
		this.app = app;
	}

	/** Alias of createModule. */
	public final TaskList getLocalSession() {
		return createModule();
	}

	/**
	 * Builds a new TaskList on each call, so getLocalSession does the same.
	 */
	public final TaskList createModule() {
		final var app = this.app;
		Objects.requireNonNull(app);
		// EntryPoints.get needs app to be a Hilt component holder. The null check above fails
		// first with a NullPointerException.
		final var factory = dagger.hilt.EntryPoints.get(app, App.SessionEntryPoint.class);
		final var listeners
			= factory.listeners();
		return new TaskList(listeners);
	}
}
