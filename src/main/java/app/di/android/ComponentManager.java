package app.di.android;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import androidx.fragment.app.Fragment;

import app.di.component.FragmentComponent;
import app.di.core.GeneratedComponentManager;
import app.main.AppComponent;
import app.utils.AppUtils;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import java.util.Objects;

/**
 * Manages fragment components and exposes a simple API to delegate the component creation. Fragment
 * component creation requires the activity components.
 */
public class ComponentManager implements GeneratedComponentManager<Object> {

  public final Fragment fragment;

  /**
   * Entry point of the activity component that hands out the fragment component builder.
   */
  public interface FragmentComponentProvider {

    FragmentComponent fragmentComponent();

  }

  /** The lazily created fragment component. */
  public volatile Object component;

  /** the lock for synchronized access to the component. */
  public final Object lock = new Object();

  /** Wraps the given context for the fragment. */
  public static ContextWrapper createContextWrapper(Context base, Fragment fragment) {
    return FragmentComponentManager.createContextWrapper(base, fragment);
  }

  /** Unwraps ContextWrappers until an Activity or a context that is no wrapper is reached. */
  public static final Context unwrapContext(Context context) {
    Context result = context;
    // Stops at the first Activity even if it wraps further contexts; a context that is no wrapper,
    // or null, is returned as is.
    while ((result instanceof ContextWrapper) && !(result instanceof Activity)) {
      result = ((ContextWrapper) result).getBaseContext();
    }
    return result;
  }

  public ComponentManager(Fragment fragment) {
    this.fragment = fragment;
  }

  /**
   * Returns a reference to the built component if it exists. If not, constructs a new component in a
   * thread safe manner.
   */
  @Override
  public Object generatedComponent() {
    // Double-checked locking, so concurrent first calls build only one component.
    if (component == null) {
      synchronized (lock) {
        if (component == null) {
          component = createComponent();
        }
      }
    }
    return component;
  }

  public final Object createComponent() {
    // T0() must be non-null and a GeneratedComponentManager, because the fragment component
    // builder is looked up through it.
    Objects.requireNonNull(
        fragment.getHost(), "Hilt Fragments must be attached before creating the component.");
    AppUtils.checkArgument(fragment.getHost() instanceof GeneratedComponentManager,
        "Hilt Fragments must be attached to an @AndroidEntryPoint Activity. Found: %s",
        fragment.getHost().getClass());
    FragmentComponent builder = AppUtils.findComponent(
        fragment.getHost(), FragmentComponentProvider.class).fragmentComponent();
    Fragment fragment = this.fragment;
    AppComponent.FragmentComponentBuilder componentBuilder = (AppComponent.FragmentComponentBuilder) builder;
    Objects.requireNonNull(componentBuilder);
    Objects.requireNonNull(fragment);
    componentBuilder.fragment = fragment;
    AppUtils.checkBuilderRequirement(fragment, Fragment.class);
    // Reuses the application, retained and activity components held by the builder, adding only
    // this fragment.
    return new AppComponent.FragmentComponentImpl(componentBuilder.appComponent,
        componentBuilder.retainedComponent, componentBuilder.activityComponent, componentBuilder.fragment);
  }
}
