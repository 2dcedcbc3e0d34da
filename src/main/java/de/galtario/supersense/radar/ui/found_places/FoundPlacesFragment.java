/*
 * Shows the places a presenter finds as a list, with an empty-state text when there are none, and
 * hands a chosen place back to whoever opened the screen through a fragment result. onCreate reads
 * the navigation arguments and gets a presenter from the injected provider. onCreateView builds
 * the binding, and onViewCreated wires the adapter and attaches this fragment to the presenter as
 * both view and router. onDestroyView detaches it again before dropping the binding. The presenter
 * then drives the screen through showLoading, hideLoading, showPlaces, showMessage and showPlace,
 * while the options menu opens the filter screen with the map center and boundary this screen
 * received.
 */
package de.galtario.supersense.radar.ui.found_places;

import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.galtario.digicamper.R;
import de.galtario.supersense.radar.ui.common.ParcelableLocationCoordinates;
import de.galtario.supersense.radar.ui.common.ParcelableLocationRegion;
import de.galtario.supersense.radar.ui.common.ParcelablePlaceId;

import app.model.PlaceId;
import app.radar.places.list.PlaceListState;
import app.radar.places.list.PlacesListView;
import app.radar.places.list.PlacesPresenter;
import app.radar.places.list.PlacesView;
import app.radar.deeplink.OpenFilterAction;
import app.radar.deeplink.RadarUtils;
import app.radar.filter.binding.ListWithHeaderBinding;
import app.ui.foundplaces.FoundPlacesFragmentArgs;
import app.ui.foundplaces.FoundPlacesFragmentProvider;
import app.ui.foundplaces.FoundPlacesHiltFragment;
import app.map.ui.SuggestedPlaceAdapter;

import app.text.NavArgsUtil;

import java.io.Serializable;
import java.util.HashMap;

import javax.inject.Provider;

public class FoundPlacesFragment extends FoundPlacesHiltFragment implements PlacesListView, PlacesView {

    /**
     * Must be set before onCreate, which calls get() on it once for each creation of the fragment.
     */
    public Provider<PlacesPresenter> presenterProvider;
    public PlacesPresenter presenter;

    public SuggestedPlaceAdapter placesAdapter;

    public ListWithHeaderBinding binding;

    /**
     * Holds the dialog only while it is shown and is null otherwise, so hideLoading may be called
     * when nothing is showing.
     */
    public ProgressDialog loadingDialog;

    public ParcelableLocationCoordinates mapCenter;
    public ParcelableLocationRegion mapBoundary;

    /**
     * Fragment result key taken from the arguments; it is null when the caller asked for no
     * result, and then showPlace does nothing.
     */
    public String resultKey;

    @Override
    public void onDestroyView() {
        // Detaching before super and before the binding is nulled keeps the presenter from calling
        // into views that are being torn down.
        presenter.detachRouter(this);
        presenter.detachView(this);
        super.onDestroyView();

        // The binding holds views of the destroyed hierarchy; onCreateView builds a new one if the
        // view is created again.
        binding = null;
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }

        // Releases the orientation lock taken in showLoading, so the activity may rotate again.
        requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.menu_item_list) {
            NavController navController = NavHostFragment.findNavController(FoundPlacesFragment.this);
            // The filter screen gets this screen's map center and boundary; the last argument is
            // passed as null.
            navController.navigate(new OpenFilterAction("filter", mapCenter, mapBoundary, null));

            // Returning true marks the item as handled; any other id returns false and is left to
            // other handlers.
            return true;
        }

        return false;
    }

    @Override
    public void showLoading() {
        final TypedValue value = new TypedValue();
        // Resolves the theme's alertDialogTheme attribute; its resourceId is the style the dialog
        // is built with.
        requireContext().getTheme().resolveAttribute(R.attr.alertDialogTheme, value, true);
        int themeResId = value.resourceId;

        // Applies the AppCompat alert dialog theme to the platform progress dialog
        ProgressDialog dialog = new ProgressDialog(requireContext(), themeResId);
        AppCompatDelegate delegate = AppCompatDelegate.create(dialog, null);
        delegate.setTheme(themeResId);
        delegate.onConfigurationChanged(getResources().getConfiguration());
        loadingDialog = dialog;
        loadingDialog.setMessage(getString(R.string.radar_generic_message_please_wait));
        // The dialog can't be closed by touch or back, so only hideLoading dismisses it.
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(false);
        loadingDialog.show();

        // Orientation stays fixed while loading until hideLoading sets it back to unspecified.
        RadarUtils.lockOrientation(requireActivity());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // A new adapter is made for each view, and its listener is built around this fragment.
        placesAdapter = new SuggestedPlaceAdapter();
        placesAdapter.listener = new FoundPlacesFragmentProvider(this);
        binding.list.setAdapter(placesAdapter);
        binding.list.setLayoutManager(new LinearLayoutManager(requireContext()));

        // Attaching only after the adapter and layout manager are set means the presenter's first
        // showPlaces call finds the list ready.
        presenter.attachView(this);
        presenter.attachRouter(this);
    }

    @Override
    public void onAttach() {
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(requireActivity(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showPlaces(PlaceListState state) {
        // Exactly one of list and title is visible: an empty list hides the list and shows the
        // title, and any places do the reverse.
        binding.list.setVisibility(state.places.isEmpty() ? View.GONE : View.VISIBLE);
        binding.title.setVisibility(!state.places.isEmpty() ? View.GONE : View.VISIBLE);

        // submitList replaces whatever the adapter showed before with this state's places.
        placesAdapter.submitList(state.places);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for onCreateOptionsMenu to be called, so the filter item appears.
        setHasOptionsMenu(true);

        Bundle arguments = requireArguments();
        HashMap<String, Object> map = new HashMap<>();
        // result_key is optional: when the args class doesn't report the key, null is stored.
        map.put("result_key", NavArgsUtil.hasKey(FoundPlacesFragmentArgs.class, arguments, "result_key") ? arguments.getString("result_key") : null);
        // map_center and map_boundary are both required and non-null; a missing key or a null
        // value throws IllegalArgumentException, so the fragment can't be created without them.
        if (!arguments.containsKey("map_center")) {
            throw new IllegalArgumentException("Required argument \"map_center\" is missing and does not have an android:defaultValue");
        }
        // Throws UnsupportedOperationException when the argument type is neither Parcelable nor
        // Serializable.
        if (!Parcelable.class.isAssignableFrom(ParcelableLocationCoordinates.class)
                && !Serializable.class.isAssignableFrom(ParcelableLocationCoordinates.class)) {
            throw new UnsupportedOperationException(NavArgsUtil.describe(ParcelableLocationCoordinates.class,
                    new StringBuilder(), " must implement Parcelable or Serializable or must be an Enum."));
        }
        ParcelableLocationCoordinates coordinates = (ParcelableLocationCoordinates) arguments.get("map_center");
        if (coordinates == null) {
            throw new IllegalArgumentException("Argument \"map_center\" is marked as non-null but was passed a null value.");
        }
        map.put("map_center", coordinates);
        if (!arguments.containsKey("map_boundary")) {
            throw new IllegalArgumentException("Required argument \"map_boundary\" is missing and does not have an android:defaultValue");
        }
        if (!Parcelable.class.isAssignableFrom(ParcelableLocationRegion.class)
                && !Serializable.class.isAssignableFrom(ParcelableLocationRegion.class)) {
            throw new UnsupportedOperationException(NavArgsUtil.describe(ParcelableLocationRegion.class,
                    new StringBuilder(), " must implement Parcelable or Serializable or must be an Enum."));
        }
        ParcelableLocationRegion region = (ParcelableLocationRegion) arguments.get("map_boundary");
        if (region == null) {
            throw new IllegalArgumentException("Argument \"map_boundary\" is marked as non-null but was passed a null value.");
        }
        map.put("map_boundary", region);
        // After this point both map fields are non-null, while resultKey may still be null.
        resultKey = (String) map.get("result_key");
        mapCenter = (ParcelableLocationCoordinates) map.get("map_center");
        mapBoundary = (ParcelableLocationRegion) map.get("map_boundary");

        // The presenter exists from here on, before any view is built; onViewCreated and
        // onDestroyView rely on it.
        presenter = presenterProvider.get();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_found_places, container, false);

        // i follows the lookups, so the exception below names the first required view missing from
        // the layout.
        int i = R.id.radar_found_places_not_found_message;
        TextView notFoundMessage = view.findViewById(R.id.radar_found_places_not_found_message);
        if (notFoundMessage != null) {
            i = R.id.radar_found_places_recycler_view;
            RecyclerView recyclerView = view.findViewById(R.id.radar_found_places_recycler_view);
            if (recyclerView != null) {
                // The root of the inflated layout is cast to ConstraintLayout.
                ConstraintLayout layout = (ConstraintLayout) view;
                binding = new ListWithHeaderBinding(layout, notFoundMessage, recyclerView);

                return layout;
            }
        }

        // Reached only when a view is missing; for example, if the recycler view is absent, i
        // holds its id and the message names it.
        String resName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }

    @Override
    public void showPlace(PlaceId placeId) {
        if (resultKey == null) {
            // No result was requested
            return;
        }

        Bundle result = new Bundle();
        // The place id is wrapped in ParcelablePlaceId so it can go into the Bundle under
        // place_id.
        result.putParcelable("place_id", ParcelablePlaceId.from(placeId));
        // Set on the parent fragment manager, so a listener registered there under resultKey
        // receives it.
        getParentFragmentManager().setFragmentResult(resultKey, result);

    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.menu_filter, menu);
    }
}
