/*
 * Computes the instance that ComponentManager.prepare stores for a class: it looks up the
 * registered factory, creates the component, starts it and logs before and after.
 */
package app.component;

import java.util.function.Function;
import java.util.function.Supplier;

public final class StartComponentFunction implements Function<Class<? extends Component>, Component> {
	public final ComponentManager registry;
	public final Class<? extends Component> componentClass;

	public StartComponentFunction(ComponentManager registry, Class<? extends Component> componentClass) {
		this.registry = registry;
		this.componentClass = componentClass;
	}

	@Override
	public Component apply(Class<? extends Component> key) {
		final timber.log.Timber.Tree log = timber.log.Timber.asTree();
		log.i("Starting component '%s' ...", componentClass.getSimpleName());

		@SuppressWarnings("unchecked")
		final Supplier<Component> supplier = (Supplier<Component>) registry.factories.get(componentClass);
		// Without a factory the exception leaves computeIfAbsent, so prepare stores nothing.
		if (supplier == null) {
			throw new IllegalStateException("Factory for " + componentClass + " is not registered");
		}
		final Component instance = supplier.get();
		// Started before returning, so only a started instance reaches the map; a start failure
		// stores nothing.
		instance.start();

		log.i("Started component '%s'", componentClass.getSimpleName());
		return instance;
	}
}
