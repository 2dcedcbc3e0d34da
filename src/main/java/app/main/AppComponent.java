package app.main;

import de.galtario.supersense.App;
import de.galtario.supersense.ng.di.AppGlideModule;
import de.galtario.supersense.radar.ui.RadarActivity;

import app.places.client.data.support.ClientGlideModule;
import app.di.context.ContextModule;

/**
 * It implements AppInjector, the type SupersenseApplication casts its component to before
 * injecting.
 */
public class AppComponent implements
        dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        dagger.hilt.android.internal.managers.ServiceComponentManager.ServiceComponentBuilderEntryPoint,
        dagger.hilt.internal.GeneratedComponent,
        AppInjector,
        App.ComponentProvider,
        AppGlideModule.UrlComponentProvider,
        ClientGlideModule.ClientProvider,
        RadarActivity.ComponentProvider,
        AppComponent2.AppComponentGraph {

    public final ContextModule contextModule;

    public AppComponent(ContextModule contextModule, Object unused) {
        this.contextModule = contextModule;
    }

    @Override
    public void inject(App app) {
    }

    @Override
    public dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder retainedComponentBuilder() {
        return new ActivityRetainedComponentBuilder(this);
    }

    @Override
    public dagger.hilt.android.internal.builders.ServiceComponentBuilder serviceComponentBuilder() {
        return new ServiceComponentBuilder(this);
    }

    @Override
    public okhttp3.HttpUrl getUrlComponent() {
        return null;
    }

    @Override
    public okhttp3.OkHttpClient client() {
        return null;
    }

    /**
     * Builds the component of one activity's retained scope.
     */
    public static final class ActivityRetainedComponentBuilder implements
            dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder, app.di.component.ViewModelComponent {
        public final AppComponent appComponent;

        public ActivityRetainedComponentBuilder(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public dagger.hilt.android.components.ActivityRetainedComponent build() {
            return new ActivityRetainedComponentImpl(appComponent, null);
        }
    }

    /**
     * Lives as long as an activity, across configuration changes.
     */
    public static final class ActivityRetainedComponentImpl extends BaseMainComponent implements
            app.di.retained.ActivityRetainedComponent {
        public final AppComponent appComponent;
        public final dagger.hilt.android.ActivityRetainedLifecycle lifecycle =
                dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();

        public ActivityRetainedComponentImpl(AppComponent appComponent, Object unused) {
            this.appComponent = appComponent;
        }

        @Override
        public dagger.hilt.android.internal.builders.ActivityComponentBuilder activityComponentBuilder() {
            return new ActivityComponentBuilder(appComponent, this);
        }

        @Override
        public dagger.hilt.android.ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            return lifecycle;
        }
    }

    /**
     * Builds the component of one activity.
     */
    public static final class ActivityComponentBuilder implements
            dagger.hilt.android.internal.builders.ActivityComponentBuilder, app.di.component.ActivityComponent {
        public final AppComponent appComponent;
        public final ActivityRetainedComponentImpl retainedComponent;
        public android.app.Activity activity;

        public ActivityComponentBuilder(AppComponent appComponent, ActivityRetainedComponentImpl retainedComponent) {
            this.appComponent = appComponent;
            this.retainedComponent = retainedComponent;
        }

        @Override
        public ActivityComponentBuilder activity(android.app.Activity activity) {
            this.activity = activity;
            return this;
        }

        @Override
        public dagger.hilt.android.components.ActivityComponent build() {
            return new ActivityComponentImpl(appComponent, retainedComponent, activity, null);
        }
    }

    /**
     * The component of one activity: injects the activities and builds their fragments' components.
     */
    public static final class ActivityComponentImpl extends BaseComponent implements
            dagger.hilt.android.components.ActivityComponent {
        public final AppComponent appComponent;
        public final ActivityRetainedComponentImpl retainedComponent;
        public final android.app.Activity activity;

        public ActivityComponentImpl(AppComponent appComponent, ActivityRetainedComponentImpl retainedComponent,
                                     android.app.Activity activity, Object unused) {
            this.appComponent = appComponent;
            this.retainedComponent = retainedComponent;
            this.activity = activity;
        }

        @Override
        public dagger.hilt.android.internal.builders.FragmentComponentBuilder fragmentComponentBuilder() {
            return new FragmentComponentBuilder(appComponent, retainedComponent, this);
        }

        @Override
        public void inject(de.galtario.supersense.activity.SettingsActivity settingsActivity) {
        }

        @Override
        public void inject(RadarActivity activity) {
        }

        @Override
        public void injectPhotoViewerActivity(de.galtario.supersense.radar.ui.photo_viewer.PhotoViewerActivity photoViewerActivity) {
        }
    }

    /**
     * Builds the component of one fragment.
     */
    public static final class FragmentComponentBuilder implements
            dagger.hilt.android.internal.builders.FragmentComponentBuilder, app.di.component.FragmentComponent {
        public final AppComponent appComponent;
        public final ActivityRetainedComponentImpl retainedComponent;
        public final ActivityComponentImpl activityComponent;
        public androidx.fragment.app.Fragment fragment;

        public FragmentComponentBuilder(AppComponent appComponent, ActivityRetainedComponentImpl retainedComponent,
                                        ActivityComponentImpl activityComponent) {
            this.appComponent = appComponent;
            this.retainedComponent = retainedComponent;
            this.activityComponent = activityComponent;
        }

        @Override
        public FragmentComponentBuilder fragment(androidx.fragment.app.Fragment fragment) {
            this.fragment = fragment;
            return this;
        }

        @Override
        public dagger.hilt.android.components.FragmentComponent build() {
            return new FragmentComponentImpl(appComponent, retainedComponent, activityComponent, fragment);
        }
    }

    /**
     * Builds the component of one service.
     */
    public static final class ServiceComponentBuilder implements
            dagger.hilt.android.internal.builders.ServiceComponentBuilder, app.di.component.ServiceComponent {
        public final AppComponent appComponent;
        public android.app.Service service;

        public ServiceComponentBuilder(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ServiceComponentBuilder service(android.app.Service service) {
            this.service = service;
            return this;
        }

        @Override
        public dagger.hilt.android.components.ServiceComponent build() {
            return new ServiceComponentImpl(appComponent, service);
        }
    }

    /**
     * The component of one fragment: injects the fragments.
     */
    public static final class FragmentComponentImpl extends ServiceComponent implements
            dagger.hilt.android.components.FragmentComponent {
        public final AppComponent appComponent;
        public final ActivityRetainedComponentImpl retainedComponent;
        public final ActivityComponentImpl activityComponent;
        public final androidx.fragment.app.Fragment fragment;

        public FragmentComponentImpl(AppComponent appComponent, ActivityRetainedComponentImpl retainedComponent,
                                     ActivityComponentImpl activityComponent, androidx.fragment.app.Fragment fragment) {
            this.appComponent = appComponent;
            this.retainedComponent = retainedComponent;
            this.activityComponent = activityComponent;
            this.fragment = fragment;
        }

        @Override
        public void onRadarReady(app.settings.fragments.RadarSettingsFragment radarSettingsFragment) {
        }

        @Override
        public void inject(de.galtario.supersense.radar.ui.add_comment.AddCommentFragment fragment) {
        }

        @Override
        public void bind(de.galtario.supersense.radar.ui.add_place.AddPlaceFragment addPlaceFragment) {
        }

        @Override
        public void inject(de.galtario.supersense.radar.ui.add_report.AddReportFragment instance) {
        }

        @Override
        public void injectFilterFragment(de.galtario.supersense.radar.ui.filter.FilterFragment filterFragment) {
        }

        @Override
        public void injectFoundPlaces(de.galtario.supersense.radar.ui.found_places.FoundPlacesFragment fragment) {
        }

        @Override
        public void inject(de.galtario.supersense.radar.ui.map.LocationInfoFragment fragment) {
        }

        @Override
        public void inject(de.galtario.supersense.radar.ui.map.MapFragment fragment) {
        }

        @Override
        public void inject(de.galtario.supersense.radar.ui.marker_details.CommentsFragment commentsFragment) {
        }

        @Override
        public void bindDetails(de.galtario.supersense.radar.ui.marker_details.PlaceDetailsFragment details) {
        }

        @Override
        public void bindPlaceInfo(de.galtario.supersense.radar.ui.marker_details.PlaceInfoFragment fragment) {
        }
    }

    /**
     * The component of one service: injects the services.
     */
    public static final class ServiceComponentImpl extends BaseDataComponent implements
            dagger.hilt.android.components.ServiceComponent {
        public final AppComponent appComponent;
        public final android.app.Service service;

        public ServiceComponentImpl(AppComponent appComponent, android.app.Service service) {
            this.appComponent = appComponent;
            this.service = service;
        }

        @Override
        public void inject(de.galtario.supersense.radar.live.OngoingLiveLocationService service) {
        }
    }
}
