/*
 * Creates the component for one service on first request and caches it in component. The service's
 * application must be a GeneratedComponentManager. The application-level entry point then hands
 * out a builder, which receives the service and produces the component from its application
 * component and that service.
 */
package app.di.android;

import android.app.Application;
import android.app.Service;

import app.di.component.ServiceComponent;
import app.di.core.GeneratedComponentManager;
import app.main.AppComponent;
import app.utils.AppUtils;

import java.util.Objects;

public final class ServiceComponentManager implements GeneratedComponentManager<Object> {

    public final Service service;
    public Object component;

    public interface ServiceComponentProvider {
        ServiceComponent serviceComponent();
    }

    public ServiceComponentManager(Service service) {
        this.service = service;
    }

    @Override
    public Object generatedComponent() {
        // Once built, later calls return the cached component without touching the application
        // again.
        if (component == null) {
            Application application = service.getApplication();
            // Fails with the formatted message, naming the actual application class, when the
            // application cannot supply components.
            AppUtils.checkArgument(application instanceof GeneratedComponentManager,
                    "Hilt service must be attached to an @AndroidEntryPoint Application. Found: %s",
                    application.getClass());

            ServiceComponent builder =
                    AppUtils
                            .findComponent(application, ServiceComponentProvider.class)
                            .serviceComponent();
            Service service = this.service;
            // The cast exposes the builder's fields; only its application component and the stored
            // service reach the new component.
            AppComponent.ServiceComponentBuilder componentBuilder = (AppComponent.ServiceComponentBuilder) builder;
            Objects.requireNonNull(componentBuilder);
            Objects.requireNonNull(service);
            componentBuilder.service = service;
            AppUtils.checkBuilderRequirement(service, Service.class);
            component = new AppComponent.ServiceComponentImpl(componentBuilder.appComponent, componentBuilder.service);
        }
        return component;
    }

}
