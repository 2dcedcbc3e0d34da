package app.component;

import java.util.function.Supplier;

/**
 * Registry for managing the life cycle of {@link Component} instances.
 */
public interface ComponentRegistry {
	/**
	 * True once a factory is registered or a started instance is held for the class. Both add and
	 * get check this. For the shown manager, add throws only when a factory already exists.
	 */
	boolean isAdded(Class<? extends Component> componentClass);

	/**
	 * Adds a component factory to the registry. The registry will call {@link Component#start()}
	 * for the created instance, the first time it is needed.
	 *
	 * @see #prepare
	 * @see ComponentManager#instances
	 */
	void add(Class<? extends Component> componentClass, Supplier<Component> componentFactory);

	/**
	 * Tells the registry, that a component instance is needed. If the component is not yet
	 * created, it will be created and started.
	 *
	 * @see #add
	 * @see ComponentManager#instances
	 */
	void prepare(Class<? extends Component> componentClass);

	/**
	 * Returns a component of a specific type, which creates and starts the actual instance when
	 * it is started itself. The component must already be added to the registry.
	 *
	 * @param componentClass Target class to filter.
	 * @param <T>            See {@code componentClass} parameter.
	 * @return Component instance.
	 */
	<T extends Component> Component get(Class<T> componentClass);

	/**
	 * Releases and stops the component of the given type. The registry will
	 * {@link Component#stop()} the instance.
	 *
	 * @see #prepare
	 * @see ComponentManager#instances
	 */
	void stop(Class<? extends Component> componentClass);
}
