package app.auth.login.session;

public final class ComponentProvider implements b.i.j.f_2 {
	public final b.b.c.m_2 component;

	public ComponentProvider(b.b.c.m_2 component) {
		this.component = component;
	}

	/**
	 * Always returns the component given at construction.
	 */
	@Override
	public final Object get() {
		return component;
	}
}
