package app.component;

/**
 * A component whose life cycle is managed by a {@link ComponentRegistry}.
 *
 * @see ComponentManager
 */
public interface Component {
	/**
	 * The registry calls this once, when the instance is first needed.
	 */
	void start();

	void stop();
}
