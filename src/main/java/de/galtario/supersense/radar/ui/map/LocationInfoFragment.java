/*
 * Shows a location's address and two buttons, and sets click listeners built around this fragment
 * on those buttons. onCreate reads the required location argument and builds a LocationPresenter
 * for it from the components reached through presenterFactory. It then finds a router by walking
 * up the parent fragments. onViewCreated wires the buttons and attaches view and router, and
 * onDestroyView detaches both before dropping the binding. The presenter updates the screen
 * through showLocationState and showMessage, and the loading callbacks do nothing here.
 */
package de.galtario.supersense.radar.ui.map;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import de.galtario.digicamper.R;
import de.galtario.supersense.radar.presentation.LocationModel;

import app.mobile.core.ApplicationComponent;
import app.main.AppComponent.LocationPresenterFactory;
import app.ui.mvp.MvpPresenter;
import app.ui.mvp.Router;
import app.ui.base.MvpHost;
import app.radar.places.map.LocationPresenter;
import app.radar.places.map.LocationPresenterContract;
import app.radar.places.map.LocationState;
import app.radar.places.map.LocationStateView;
import app.radar.places.map.LocationView;
import app.presenter.rx.BasePresenter;
import app.radar.filter.binding.ButtonPairBinding;
import app.map.ui.HiltLocationInfoFragment;
import app.map.ui.LocationInfoActionListener;
import app.map.ui.LocationInfoClickListener;
import app.map.ui.LocationInfoFragmentArgs;

import shared.nav.args.util.NavArgsUtil;

import java.io.Serializable;
import java.util.HashMap;

public class LocationInfoFragment extends HiltLocationInfoFragment implements LocationStateView {

    /**
     * Created in onCreate for the location argument; it is typed by contract, so each call casts
     * it to a presenter class.
     */
    public LocationPresenterContract presenter;
    /**
     * Router found in onCreate on this fragment or a parent; it is attached to and detached from
     * the presenter along with the view.
     */
    public LocationView navigator;

    public ButtonPairBinding binding;
    /**
     * Must be set before onCreate and must be a LocationPresenterFactory, since onCreate casts it
     * to reach the component.
     */
    public LocationPresenter.LocationCallback presenterFactory;

    @Override
    public void onDestroyView() {
        ((MvpPresenter) presenter).detachRouter(navigator);
        ((BasePresenter) presenter).detachView(this);
        super.onDestroyView();

        // Presenter and router are detached before super and before this, so no callback reaches a
        // dropped binding; onCreateView builds a new one.
        binding = null;
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void showLocationState(LocationState state) {
        // The message view shows the location's address; the positive button is visible only when
        // state.animate is true.
        binding.message.setText(state.location.getAddress());
        binding.positiveButton.setVisibility(state.animate ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = requireArguments();
        HashMap<String, Object> map = new HashMap<>();
        // location is required and non-null: a missing key or a null value throws
        // IllegalArgumentException.
        if (!NavArgsUtil.hasKey(LocationInfoFragmentArgs.class, arguments, "location")) {
            throw new IllegalArgumentException("Required argument \"location\" is missing and does not have an android:defaultValue");
        }
        if (!Parcelable.class.isAssignableFrom(LocationModel.class)
                && !Serializable.class.isAssignableFrom(LocationModel.class)) {
            throw new UnsupportedOperationException(NavArgsUtil.describe(LocationModel.class, new StringBuilder(),
                    " must implement Parcelable or Serializable or must be an Enum."));
        }
        LocationModel model = (LocationModel) arguments.get("location");
        if (model == null) {
            throw new IllegalArgumentException("Argument \"location\" is marked as non-null but was passed a null value.");
        }
        map.put("location", model);

        // Read back from the map; after the check above it is never null here.
        LocationModel location = (LocationModel) map.get("location");
        ApplicationComponent.ActivityComponentImpl component =
                ((LocationPresenterFactory) presenterFactory).fragmentComponent.activityComponent;
        // A new presenter is made on each onCreate from a service taken from the app component's
        // provider, a value from Provisions, and the location.
        presenter = new LocationPresenter(component.appComponent.serviceProvider.get(),
                ApplicationComponent.Provisions.provide(component.appComponent), location);

        // The router comes from the nearest parent fragment that provides one
        for (Fragment fragment = this; fragment != null; fragment = fragment.getParentFragment()) {
            // The search starts with this fragment itself; the first MvpHost that returns a
            // non-null LocationView router wins, and hosts returning null are passed over.
            if (fragment instanceof MvpHost) {
                Router router = ((MvpHost) fragment).findRouter(LocationView.class);
                if (router != null) {
                    navigator = (LocationView) router;
                    return;
                }
            }
        }
        // Reached when no fragment up the chain supplies a router, so the fragment can't be
        // created without one.
        throw new IllegalStateException("Fragment " + this + " does not have a " + String.valueOf(LocationView.class) + " set");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_location_info, container, false);
        // i follows the lookups so the exception names the first missing view; for example, if
        // category_image is absent, i holds its id when the checks stop.
        int i = R.id.add_place_button;
        Button addPlaceButton = view.findViewById(R.id.add_place_button);
        if (addPlaceButton != null) {
            i = R.id.category_image;
            ImageView categoryImage = view.findViewById(R.id.category_image);
            if (categoryImage != null) {
                i = R.id.location_title;
                TextView locationTitle = view.findViewById(R.id.location_title);
                if (locationTitle != null) {
                    i = R.id.navigate_button;
                    Button navigateButton = view.findViewById(R.id.navigate_button);
                    if (navigateButton != null) {
                        ConstraintLayout layout = (ConstraintLayout) view;
                        binding = new ButtonPairBinding(layout, addPlaceButton, categoryImage, locationTitle, navigateButton);

                        return layout;
                    }
                }
            }
        }
        String resName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The attach below runs after the binding exists and after navigator was found in
        // onCreate, so showLocationState can use the binding at once.
        binding.negativeButton.setOnClickListener(new LocationInfoActionListener(this));
        binding.positiveButton.setOnClickListener(new LocationInfoClickListener(this));

        ((LocationPresenter) presenter).attachView(this);
        ((MvpPresenter) presenter).attachRouter(navigator);
    }

    @Override
    public void onAttach() {
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show();
    }
}
