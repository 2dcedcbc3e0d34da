/*
 * Base of the service component, combining the generated marker and service injection.
 */
package app.main;

import app.websocket.ServiceInjector;

public abstract class BaseDataComponent implements dagger.hilt.internal.GeneratedComponent, ServiceInjector {
}
