/*
 * Supplier that returns, on every get call, the same AppCompatActivity it was built with.
 */
package app.auth.login.session;

public final class ComponentProvider implements androidx.core.util.Supplier {
	public final androidx.appcompat.app.AppCompatActivity component;

	public ComponentProvider(androidx.appcompat.app.AppCompatActivity component) {
		this.component = component;
	}

	@Override
	public final Object get() {
		return component;
	}
}
