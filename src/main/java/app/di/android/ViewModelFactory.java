/*
 * Supplies the ViewModel holding a freshly built activity retained component. ViewModelProvider
 * calls create only when its store has no instance yet, so one component is built per store and is
 * reused on later lookups.
 */
package app.di.android;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.main.AppComponent;
import app.utils.AppUtils;

/**
 * Creates the {@link ActivityRetainedComponentManager.ActivityRetainedViewModel} holding a new
 * activity retained component.
 */
public class ViewModelFactory implements ViewModelProvider.Factory {

  public final Context context;

  @SuppressWarnings("unused")
  public ViewModelFactory(ActivityRetainedComponentManager activityRetainedComponentManager, Context context) {
    this.context = context;
  }

  @Override
  public <T extends ViewModel> T create(Class<T> modelClass) {
    // The stored context is searched for the application-level entry point, whose builder supplies
    // the application component.
    AppComponent.ActivityRetainedComponentBuilder builder = (AppComponent.ActivityRetainedComponentBuilder)
            AppUtils
                    .getComponent(context, ActivityRetainedComponentManager.ViewModelComponentProvider.class)
                    .viewModelComponentBuilder();
    AppComponent.ActivityRetainedComponentImpl component =
            new AppComponent.ActivityRetainedComponentImpl(builder.appComponent, null);
    // The cast to T matches only when modelClass is ActivityRetainedViewModel; any other requested
    // class still receives this model.
    return (T) new ActivityRetainedComponentManager.ActivityRetainedViewModel(
            component);
  }
}
