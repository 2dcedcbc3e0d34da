/*
 * Keeps, per component class, a factory and at most one live instance in two concurrent maps, and
 * drives the start and stop of those instances. add registers a factory once. prepare creates and
 * starts an instance through StartComponentFunction only when none is stored, and stop removes the
 * stored instance and stops it. get hands out a LazyComponent wrapper that waits to create
 * anything until its own start, when it registers itself as the stored instance so that prepare
 * and stop see it.
 */
package app.component;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;

import java.util.Map;
import java.util.Objects;

public final class ComponentManager implements ComponentRegistry {
	/**
	 * Live instances keyed by class; an entry is either a component started by prepare or a
	 * LazyComponent that registered itself in start.
	 */
	public final Map<Class<? extends Component>, Component> instances = new ConcurrentHashMap<>();
	/**
	 * Factories keyed by class; add puts each key once, and prepare, get and
	 * StartComponentFunction read them.
	 */
	public final Map<Class<? extends Component>, Supplier<? extends Component>> factories =
			new ConcurrentHashMap<>();

	@Override
	public boolean isAdded(Class<? extends Component> componentClass) {
		if (instances.containsKey(componentClass)) {
			return true;
		}
		if (factories.containsKey(componentClass)) {
			return true;
		}
		return false;
	}

	@Override
	public void add(Class<? extends Component> componentClass, Supplier<Component> componentFactory) {
		// Only the factory map is checked, so an added class cannot be given a second factory.
		if (factories.containsKey(componentClass)) {
			throw new IllegalStateException("Component " + componentClass + " is already added");
		}
		factories.put(componentClass, componentFactory);
	}

	@Override
	public void prepare(Class<? extends Component> componentClass) {
		// computeIfAbsent runs the start function only when no instance is stored, so repeated
		// prepare calls start the component once; if creation or start throws, no entry is
		// recorded.
		instances.computeIfAbsent(componentClass, new StartComponentFunction(this, componentClass));
	}

	@Override
	public <T extends Component> Component get(Class<T> componentClass) {
		if (!isAdded(componentClass)) {
			throw new IllegalStateException("Component " + componentClass + " is not added");
		}

		@SuppressWarnings("unchecked")
		final Supplier<Component> supplier =
				(Supplier<Component>) factories.get(componentClass);
		// isAdded also passes when only an instance is stored, so the factory can still be missing
		// here.
		if (supplier == null) {
			throw new IllegalArgumentException("No factory for " + componentClass);
		}
		// Each call returns a fresh wrapper; nothing is created or registered until that wrapper
		// is started.
		return new LazyComponent<>(supplier, componentClass);
	}

	@Override
	public void stop(Class<? extends Component> componentClass) {
		// Removing before stopping means a second stop call for the same class finds nothing and
		// does nothing.
		final Component component = instances.remove(componentClass);
		if (component != null) {
			final timber.log.Timber.Tree log = timber.log.Timber.asTree();
			log.i("Stopping component '%s' ...", componentClass.getSimpleName());

			component.stop();

			log.i("Stopped component '%s'", componentClass.getSimpleName());
		}
	}

	public class LazyComponent<T extends Component> implements Component {
		public final Supplier<T> factory;
		public final Class<T> componentClass;
		public Component component;

		public LazyComponent(Supplier factory, Class componentClass) {
			this.factory = factory;
			this.componentClass = componentClass;
		}

		@Override
		public void start() {
			component = (Component) factory.get();
			// The wrapper, not the created component, is stored, so ComponentManager.stop reaches
			// the real component through this wrapper's stop. An existing entry for the class,
			// from prepare or another wrapper, makes start throw before the component is started.
			if (instances.putIfAbsent(componentClass, this) != null) {
				throw new IllegalStateException();
			}
			component.start();
		}

		@Override
		public void stop() {
			// Stopping needs a prior start; a wrapper never started or already stopped fails here.
			Objects.requireNonNull(component);
			// Removes the entry only if it is this wrapper, otherwise reads whatever holds the
			// class. Example: after ComponentManager.stop has already removed this wrapper, the
			// lookup yields null and stopping goes on; if another component holds the key, it
			// throws.
			Component removed = instances.remove(componentClass, this) ? this : instances.get(componentClass);
			if (this != removed) {
				if (removed != null) {
					throw new IllegalStateException();
				}
			}
			component.stop();
			component = null;
		}
	}
}
