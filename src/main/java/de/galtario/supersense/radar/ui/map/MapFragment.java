/*
 * Shows places as markers on a Google map and manages a bottom sheet that hosts either a
 * place-details fragment or a location-info fragment, while routing to filter, found-places,
 * add-place and external-map destinations. onCreate reads the arguments and any saved SavedState
 * and creates the presenter; onCreateView binds the layout; onViewCreated requests the map and
 * attaches the presenter; enableMyLocation then finishes map setup, restores the selection and
 * asks for data. The presenter calls back through the show* methods, and showState keeps the
 * marker collection and markersByPlaceId in step. The selection is spread over selectedPlaceId,
 * selectedLatLng, initialPlaceId and selectedMarker, which selectMarker, selectPlace,
 * deselectPlace and clearSelection update together. onDestroyView releases everything tied to the
 * view, while flags such as isBottomSheetInflated and wasSheetExpanded outlive it so that a
 * recreated view can rebuild the same state.
 */
package de.galtario.supersense.radar.ui.map;

import app.utils.AppUtils;
import com.google.common.base.Preconditions;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.BlendModeColorFilterCompat;
import androidx.core.graphics.BlendModeCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.navigation.NavController;
import androidx.navigation.NavDirections;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.VisibleRegion;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.maps.android.collections.MarkerManager;
import com.google.maps.android.ui.IconGenerator;
import com.jakewharton.rxbinding3.view.RxView;

import de.galtario.digicamper.R;
import de.galtario.supersense.radar.presentation.LocationModel;
import de.galtario.supersense.radar.ui.common.ParcelableLocationCoordinates;
import de.galtario.supersense.radar.ui.common.ParcelableLocationRegion;
import de.galtario.supersense.radar.ui.common.ParcelablePlaceId;
import de.galtario.supersense.radar.ui.marker_details.MarkerDetailsFragment;

import app.ui.mvp.MvpRouter;
import app.radar.comment.PlaceModel;
import app.options.state.FilterState;
import app.radar.places.map.LocationView;
import app.radar.places.map.RadarContract;
import app.radar.places.map.RadarModel;
import app.radar.places.map.RadarView;
import app.model.LocationCoordinates;
import app.model.LocationRegion;
import app.model.PlaceId;
import app.radar.deeplink.ActionOpenFoundPlaces;
import app.radar.deeplink.RadarUtils;
import app.radar.filter.binding.EmptyLayoutBinding;
import app.radar.filter.binding.FragmentHostBinding;
import app.radar.filter.binding.FragmentMapBinding;
import app.map.ui.ActionAddPlaceDirections;
import app.map.ui.ActionFilterDirections;
import app.map.ui.ActivityResultHandler;
import app.map.ui.BottomSheetStateConsumer;
import app.map.ui.BottomSheetToggleListener;
import app.map.ui.FragmentAttachListener;
import app.map.ui.HiltMapFragment;
import app.map.ui.MapCameraListener;
import app.map.ui.MapFragmentArgs;
import app.map.ui.MapFragmentCallback;
import app.map.ui.MapMarkerClickListener;
import app.map.ui.MapReadyCallback;
import app.map.ui.MapReadyPredicate;
import app.map.ui.MapResolutionListener;
import app.map.ui.MapStateCallback;
import app.main.core.radar.ui.map.MyLocationClickListener;
import app.map.ui.PlaceIdResultListener;
import app.map.ui.PlaceSelectedListener;
import app.map.ui.ResultMatchPredicate;
import app.ui.base.NavigationActivity;
import app.state.callback.StateObserver;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.EmptyDisposable;

import javax.inject.Provider;

import java.io.Serializable;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class MapFragment extends HiltMapFragment implements RadarView, MvpRouter, LocationView {

    /**
     * Map types the fragment can use; mapType starts at the first entry and is carried through
     * SavedState across recreation.
     */
    public static final int[] MAP_TYPES = {
            GoogleMap.MAP_TYPE_NORMAL,
            GoogleMap.MAP_TYPE_HYBRID
    };
    /**
     * Registered in onCreate and unregistered in onDestroy; results go to MapStateCallback.
     */
    public ActivityResultLauncher<String[]> permissionLauncher;
    /**
     * Registered in onCreate and unregistered in onDestroy; results go to ActivityResultHandler.
     */
    public ActivityResultLauncher<IntentSenderRequest> locationSettingsLauncher;

    /**
     * moveToLastKnownLocation starts a location-settings check only when getState() returns 0 and
     * there is no location fix yet.
     */
    public StateObserver locationManager;
    /**
     * Taken from navArgs.sortOrders in onViewCreated and nulled in onDestroyView. When it is
     * non-null, enableMyLocation shows these places instead of loading the visible region, the
     * list menu item becomes visible and the filter icon switches to its chosen variant.
     */
    public List<PlaceId> foundPlaces;

    /**
     * Saved in SavedState so that enableMyLocation can register the "add_place_from_location"
     * result listener again after the fragment is recreated.
     */
    public boolean hasAddPlaceListener = false;
    /**
     * Id of the place whose marker is drawn in the selected style. selectPlace sets it after
     * selecting the marker, because selectMarker clears it through deselectPlace. showState never
     * removes this marker.
     */
    public PlaceId selectedPlaceId;
    /**
     * Position of the location shown in the sheet. showLocation sets it, and after recreation
     * enableMyLocation passes it to presenter.selectLocation when no place is selected.
     */
    public LatLng selectedLatLng;
    /**
     * Place requested from the "place_id" argument or from showPlace. It is cleared once
     * showPlaceDetails displays that place, so a later restore does not select it again.
     */
    public PlaceId initialPlaceId;
    /**
     * Marker currently drawn in the selected style. It is compared by marker id in
     * isSelectedMarker.
     */
    public Marker selectedMarker;

    /**
     * onCreate calls get() once, so this must be assigned before onCreate runs.
     */
    public Provider<RadarContract> presenterProvider;
    public RadarContract presenter;

    /**
     * Used directly by enableMyLocation, showLocation, showSelection and the region helpers
     * without null checks, so those must run only while the map exists. onDestroyView clears it
     * and sets it to null.
     */
    public GoogleMap googleMap;
    /**
     * Built by hand in onCreateView and set to null in onDestroyView.
     */
    public FragmentMapBinding binding;

    /**
     * Copies the latitude and longitude into the app's coordinate type.
     */
    public static LocationCoordinates toCoordinates(LatLng latLng) {
        return new LocationCoordinates(latLng.latitude, latLng.longitude);
    }

    /**
     * Builds the region spanned by the projected map corners, taking the camera bearing into account.
     */
    public static LocationRegion toVisibleRegion(VisibleRegion region, float rotation) {
        // farLeft and farRight are the corners at the top edge of the screen and nearLeft and
        // nearRight those at the bottom edge. The branches below choose which corner values form
        // the two opposite points of the region for the given bearing in degrees.
        LocationCoordinates topLeft = toCoordinates(region.farLeft);
        LocationCoordinates topRight = toCoordinates(region.farRight);
        LocationCoordinates bottomLeft = toCoordinates(region.nearLeft);
        LocationCoordinates bottomRight = toCoordinates(region.nearRight);

        // At the exact bearings 0, 90, 180 and 270, two opposite screen corners are taken as they
        // are. For example, at bearing 0 the region runs from farLeft to nearRight.
        if (rotation == 0) {
            return new LocationRegion(topLeft, bottomRight);
        } else if (rotation < 90) {
            return new LocationRegion(
                    new LocationCoordinates(topLeft.latitude, bottomLeft.longitude),
                    new LocationCoordinates(bottomRight.latitude, topRight.longitude)
            );
        } else if (rotation == 90) {
            return new LocationRegion(bottomLeft, topRight);
        } else if (rotation < 180) {
            return new LocationRegion(
                    new LocationCoordinates(bottomLeft.latitude, bottomRight.longitude),
                    new LocationCoordinates(topRight.latitude, topLeft.longitude)
            );
        } else if (rotation == 180) {
            return new LocationRegion(bottomRight, topLeft);
        } else if (rotation < 270) {
            return new LocationRegion(
                    new LocationCoordinates(bottomRight.latitude, topRight.longitude),
                    new LocationCoordinates(topLeft.latitude, bottomLeft.longitude)
            );
        } else if (rotation == 270) {
            return new LocationRegion(topRight, bottomLeft);
        } else {
            return new LocationRegion(
                    new LocationCoordinates(topRight.latitude, topLeft.longitude),
                    new LocationCoordinates(bottomLeft.latitude, bottomRight.longitude));
        }
    }

    /**
     * Null until ensureBottomSheetInflated binds the inflated stub, and null again after
     * onDestroyView. getBottomSheetBehavior, updateBottomSheet and onBottomSheetStateChanged all
     * dereference it, so callers check it first or inflate first.
     */
    public FragmentHostBinding bottomSheetBinding;

    /**
     * Set when lifecycleObserver runs and released in onDestroyView. Title and up-indicator
     * updates are skipped while it is null.
     */
    public ActionBar actionBar;

    /**
     * Set in onCreateOptionsMenu and cleared in onDestroyOptionsMenu.
     */
    public MenuItem listMenuItem;
    public MenuItem filterMenuItem;
    /**
     * Updated by onBottomSheetStateChanged. It is true only while the sheet is fully expanded, and
     * onCreateOptionsMenu uses it to hide the filter and list items.
     */
    public boolean isSheetExpanded = false;
    /**
     * Not reset in onDestroyView, so onViewCreated can inflate the sheet again for a new view when
     * the previous view had one.
     */
    public boolean isBottomSheetInflated = false;
    /**
     * Set to true by showLocation and to false by showPlaceDetails before inflating.
     * updateBottomSheet reads it to choose between a sheet that cannot be hidden and a hideable
     * sheet with a tap area.
     */
    public boolean isLocationInfoShown = false;
    /**
     * Captured in onSaveInstanceState and onDestroyView and restored from SavedState. The next
     * inflation of the sheet reads it to reopen the sheet expanded.
     */
    public boolean wasSheetExpanded = false;

    public int mapType = MAP_TYPES[0];

    /**
     * Starts as the empty disposable and is disposed in onDestroy.
     */
    public Disposable disposables = EmptyDisposable.INSTANCE;

    /**
     * onViewCreated reads its sortOrders without a null check, so it must be assigned before the
     * view is created.
     */
    public FilterState navArgs;

    /**
     * Passed to SupportMapFragment.getMapAsync in onViewCreated.
     */
    public final OnMapReadyCallback mapReadyCallback = new MapReadyCallback(this);
    /**
     * Set to true in enableMyLocation and to false in onDestroyView. showPlace uses it to decide
     * between selecting now and leaving the selection to enableMyLocation.
     */
    public boolean isMapReady = false;

    /**
     * Written by updateVisibleRegion and sent with the filter and found-places navigations.
     */
    public LocationCoordinates mapCenter;
    public LocationRegion visibleRegion;


    /**
     * Created hidden on the first showLocation and reused after that. It has no PlaceModel tag,
     * which is how deselectPlace tells it apart from place markers. It is removed in
     * onDestroyView.
     */
    public Marker myLocationMarker;
    /**
     * showState treats a null collection as meaning the map is not set up and does nothing.
     */
    public MarkerManager.Collection markerCollection;
    /**
     * Index from place id to marker, kept in step with markerCollection by addMarker and
     * showState.
     */
    public Map<PlaceId, Marker> markersByPlaceId;

    /**
     * Intentionally does nothing.
     */
    @Override
    public void onAttach() {
    }

    @Override
    public void showCurrentLocation(LocationModel location) {
        onAttach(location);
    }

    /** Opens the location info for the given location; showCurrentLocation forwards here. */
    public void onAttach(LocationModel location) {
        // Leaves the call without effect unless the map is the current navigation destination, so
        // the add-place navigation is issued only from the map screen.
        if (!isCurrentDestination(R.id.nav_radar_map)) {
            return;
        }
        ActionAddPlaceDirections directions = new ActionAddPlaceDirections(location);
        // The result listener is registered before navigating, under the same key the destination
        // receives as result_key, so the chosen place comes back to PlaceSelectedListener. The
        // flag is set so the registration can be saved and repeated after recreation.
        directions.arguments.put("result_key", "add_place_from_location");
        getParentFragmentManager().setFragmentResultListener(
                "add_place_from_location",
                this,
                new PlaceSelectedListener(this)
        );
        hasAddPlaceListener = true;
        NavHostFragment.findNavController(this).navigate(directions);
    }

    /**
     * Forwards every sheet state change to onBottomSheetStateChanged, which updates the title, the
     * up indicator and the menu.
     */
    public final BottomSheetBehavior.BottomSheetCallback sheetStateChangeHandler = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
        }

        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            onBottomSheetStateChanged(newState);
        }
    };

    /**
     * Acts only on STATE_HIDDEN. Hiding the sheet clears the selection and restores the marker's
     * normal icon through deselectPlace.
     */
    public final BottomSheetBehavior.BottomSheetCallback hideOnCollapseCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
        }

        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {

            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                deselectPlace();
            }

        }
    };

    /**
     * Enables the back callback while the sheet is open or moving and disables it when the sheet
     * is collapsed or hidden. While it is disabled, back presses reach the other handlers.
     */
    public final BottomSheetBehavior.BottomSheetCallback backPressToggleCallback = new BottomSheetBehavior.BottomSheetCallback() {

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
        }

        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            switch (newState) {
                case BottomSheetBehavior.STATE_COLLAPSED, BottomSheetBehavior.STATE_HIDDEN -> {
                    backPressedCallback.setEnabled(false);
                }
                case BottomSheetBehavior.STATE_DRAGGING, BottomSheetBehavior.STATE_EXPANDED, BottomSheetBehavior.STATE_HALF_EXPANDED, BottomSheetBehavior.STATE_SETTLING -> {
                    backPressedCallback.setEnabled(true);
                }
            }
        }
    };

    /**
     * Starts disabled. It is registered with the view lifecycle owner in onViewCreated and
     * disabled again in onDestroyView. A back press collapses the sheet only from STATE_EXPANDED,
     * because collapseBottomSheet checks that state.
     */
    public final OnBackPressedCallback backPressedCallback = new OnBackPressedCallback(false) {
        @Override
        public void handleOnBackPressed() {
            collapseBottomSheet();
        }
    };

    /**
     * Marker-click listener built once per fragment and bound to this fragment.
     */
    public final GoogleMap.OnMarkerClickListener cameraIdleListener = new MapMarkerClickListener(this);
    /**
     * Map-click listener built once per fragment and bound to this fragment.
     */
    public final GoogleMap.OnMapClickListener cameraMoveListener = new MapCameraListener(this);
    /**
     * Long presses on the map do nothing.
     */
    public final GoogleMap.OnMapLongClickListener emptyMapListener = new GoogleMap.OnMapLongClickListener() {
        @Override
        public void onMapLongClick(@NonNull LatLng point) {
        }
    };
    /**
     * Added to the activity lifecycle in onViewCreated. A lifecycle observer added to an activity
     * that is already created still receives onCreate at once.
     */
    public final LifecycleObserver lifecycleObserver = new DefaultLifecycleObserver() {

        @Override
        public void onCreate(@NonNull LifecycleOwner owner) {

            // Removes itself first, so each registration runs once and the activity holds no
            // reference to this fragment afterwards.
            requireActivity().getLifecycle().removeObserver(lifecycleObserver);

            actionBar = getActionBarCompat();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
            }

            // Without a sheet the map title is shown. With a sheet, its current state is replayed
            // through onBottomSheetStateChanged so the title and the up indicator match an
            // expanded or collapsed sheet.
            if (bottomSheetBinding == null) {
                if (actionBar != null) {
                    actionBar.setTitle(R.string.radar_map_title);
                }
            } else {
                onBottomSheetStateChanged(getBottomSheetBehavior().getState());
            }
        }
    };

    @Override
    public void showMessage(String message) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * The marker of the selected place gets the larger category icon anchored at its bottom centre
     * (0.5, 1). Other places get the regular icon centred on the point (0.5, 0.5). The PlaceModel
     * is stored as the tag, which updatePlaceMarker and selectMarker read later. A null marker is
     * returned without being indexed.
     */
    public final Marker addMarker(PlaceModel place) {
        LocationCoordinates coordinates = place.coordinates;
        LatLng position = new LatLng(coordinates.latitude, coordinates.longitude);
        MarkerOptions options;
        if (place.id.equals(selectedPlaceId)) {
            options = new MarkerOptions()
                    .icon(markerIconForCategory(place))
                    .anchor(0.5f, 1f);
        } else {
            options = new MarkerOptions()
                    .icon(markerIconFor(place))
                    .anchor(0.5f, 0.5f);
        }
        options.position(position);

        Marker marker = markerCollection.addMarker(options);
        if (marker != null) {
            marker.setTag(place);
            markersByPlaceId.put(place.id, marker);
        }
        return marker;
    }

    public final void moveToLastKnownLocation(@NonNull GoogleMap googleMap) {
        // If the map has no location fix yet, nothing moves. In that case a settings check runs
        // only when locationManager is in state 0, and MapResolutionListener handles its outcome
        // on the activity.
        Location location = googleMap.getMyLocation();
        if (location == null) {
            if (locationManager.getState() == 0) {
                SettingsClient settingsClient = LocationServices.getSettingsClient(requireActivity());
                LocationSettingsRequest locationSettingsRequest = new LocationSettingsRequest.Builder()
                        .addLocationRequest(new LocationRequest())
                        .setAlwaysShow(true)
                        .build();
                Task<LocationSettingsResponse> settingsTask = settingsClient.checkLocationSettings(locationSettingsRequest);

                settingsTask.addOnCompleteListener(requireActivity(), new MapResolutionListener(this));
            }
            return;
        }
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        // With a fix, the camera animates to the fix at zoom 15.
        googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15f));
    }

    @Override
    public void showSelection(LocationCoordinates selection, boolean zoom) {
        LatLng latLng = new LatLng(selection.latitude, selection.longitude);

        CameraUpdate cameraUpdate;
        // With zoom set, the camera moves to zoom 15. Otherwise it only pans and keeps the current
        // zoom.
        if (zoom) {
            cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, 15f);
        } else {
            cameraUpdate = CameraUpdateFactory.newLatLng(latLng);
        }
        googleMap.animateCamera(cameraUpdate);
    }

    /**
     * Parcelable snapshot of the selection and sheet state. writeToParcel and the Parcel
     * constructor must keep the same field order, and the booleans are written as 1 or 0 and read
     * back as any non-zero value meaning true.
     */
    public static class SavedState implements Parcelable {

        public final ParcelablePlaceId initialPlaceId;
        public final ParcelablePlaceId selectedPlaceId;
        public final LatLng selectedLatLng;
        public final boolean sheetExpanded;
        public final boolean hasAddPlaceListener;
        public final int mapType;

        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };

        public SavedState(Parcel in) {
            // Reads the fields in the same order writeToParcel writes them.
            initialPlaceId = in.readParcelable(
                    ParcelablePlaceId.class.getClassLoader()
            );
            selectedPlaceId = in.readParcelable(
                    ParcelablePlaceId.class.getClassLoader()
            );
            selectedLatLng = in.readParcelable(LatLng.class.getClassLoader());
            sheetExpanded = in.readInt() != 0;
            hasAddPlaceListener = in.readInt() != 0;
            mapType = in.readInt();
        }

        public SavedState(
                ParcelablePlaceId initialPlaceId,
                ParcelablePlaceId selectedPlaceId,
                LatLng selectedLatLng,
                boolean sheetExpanded,
                boolean hasAddPlaceListener,
                int mapType
        ) {
            this.initialPlaceId = initialPlaceId;
            this.selectedPlaceId = selectedPlaceId;
            this.selectedLatLng = selectedLatLng;
            this.sheetExpanded = sheetExpanded;
            this.hasAddPlaceListener = hasAddPlaceListener;
            this.mapType = mapType;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(initialPlaceId, flags);
            dest.writeParcelable(selectedPlaceId, flags);
            dest.writeParcelable(selectedLatLng, flags);
            dest.writeInt(sheetExpanded ? 1 : 0);
            dest.writeInt(hasAddPlaceListener ? 1 : 0);
            dest.writeInt(mapType);
        }

    }

    /**
     * Returns true only when it moves an expanded sheet to collapsed. It returns false when there
     * is no sheet or the sheet is in any other state, which lets onOptionsItemSelected report the
     * home press as not handled.
     */
    public final boolean collapseBottomSheet() {
        if (bottomSheetBinding == null)
            return false;
        BottomSheetBehavior<?> behavior = getBottomSheetBehavior();
        if (behavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            return true;
        }
        return false;
    }

    /**
     * In location-info mode the sheet cannot be hidden, and the hide button and tap area are
     * removed by giving the tap area zero height and no click listener. In place mode the sheet
     * can be hidden, the tap area gets its dimension height, and tapping it toggles the sheet
     * through BottomSheetToggleListener. This requires bottomSheetBinding to be set.
     */
    public final void updateBottomSheet(@NonNull BottomSheetBehavior<?> behavior) {
        ViewGroup.LayoutParams layoutParams = bottomSheetBinding.radarBottomSheetTopTappableArea.getLayoutParams();

        if (isLocationInfoShown) {
            behavior.setHideable(false);
            bottomSheetBinding.radarBottomSheetHideButton.setVisibility(View.GONE);
            layoutParams.height = 0;
            bottomSheetBinding.radarBottomSheetTopTappableArea.setLayoutParams(layoutParams);
            bottomSheetBinding.radarBottomSheetTopTappableArea.setOnClickListener(null);
        } else {
            behavior.setHideable(true);
            bottomSheetBinding.radarBottomSheetHideButton.setVisibility(View.VISIBLE);
            layoutParams.height = requireContext()
                    .getResources()
                    .getDimensionPixelSize(R.dimen.radar_bottom_sheet_tappable_area_height);

            bottomSheetBinding.radarBottomSheetTopTappableArea.setOnClickListener(new BottomSheetToggleListener(behavior));
        }
        bottomSheetBinding.radarBottomSheetTopTappableArea.setLayoutParams(layoutParams);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Menu items are ignored when the map is not the current destination.
        if (!isCurrentDestination(R.id.nav_radar_map))
            return false;

        // The home or up button collapses an expanded sheet. If the sheet is not expanded, false
        // lets the press fall through.
        if (item.getItemId() == android.R.id.home) {
            return collapseBottomSheet();
        }
        NavController navController;
        NavDirections directions;
        if (item.getItemId() == R.id.menu_map_item_filter) {
            navController = NavHostFragment.findNavController(this);
            // Both destinations receive the last values from updateVisibleRegion together with a
            // result_key. The "found_places" key matches the listener registered in onViewCreated.
            ActionFilterDirections filterDirections = new ActionFilterDirections(
                    ParcelableLocationCoordinates.of(mapCenter),
                    ParcelableLocationRegion.of(visibleRegion)
            );
            filterDirections.arguments.put("result_key", "filter");
            directions = filterDirections;
        } else if (item.getItemId() == R.id.menu_map_item_list) {
            navController = NavHostFragment.findNavController(this);
            ActionOpenFoundPlaces foundPlacesDirections = new ActionOpenFoundPlaces(
                    ParcelableLocationCoordinates.of(mapCenter),
                    ParcelableLocationRegion.of(visibleRegion)
            );
            foundPlacesDirections.arguments.put("result_key", "found_places");
            directions = foundPlacesDirections;
        } else {
            return false;
        }
        navController.navigate(directions);
        // The selection is cleared after navigating. Only the ids are reset; marker icons stay as
        // they are until deselectPlace runs.
        clearSelection();
        return true;
    }

    @SuppressLint("MissingPermission")
    public final void enableMyLocation(boolean hasPermission) {
        if (hasPermission) {
            googleMap.setMyLocationEnabled(true);

            googleMap.getUiSettings().setMyLocationButtonEnabled(false);

            binding.buttonMyLocation.setVisibility(View.VISIBLE);
            binding.buttonMyLocation.setOnClickListener(new MyLocationClickListener(this));
        }

        googleMap.setOnCameraIdleListener(new MapFragmentCallback(this));
        isMapReady = true;

        // After recreation, the add-place result listener that was active before is registered
        // again.
        if (hasAddPlaceListener) {
            getParentFragmentManager().setFragmentResultListener(
                    "add_place_from_location",
                    this,
                    new PlaceSelectedListener(this)
            );
            hasAddPlaceListener = true;
        }

        // Restore priority is selectedPlaceId, then selectedLatLng, then initialPlaceId, and
        // otherwise onNoSelection. For example, if only a location from showLocation was saved,
        // presenter.selectLocation reopens that location.
        if (selectedPlaceId == null) {
            if (selectedLatLng != null) {
                presenter.selectLocation(
                        new LocationCoordinates(selectedLatLng.latitude, selectedLatLng.longitude)
                );
            } else if (initialPlaceId == null) {
                presenter.onNoSelection();
            } else {
                presenter.selectPlace(initialPlaceId);
            }
        } else {
            presenter.selectPlace(selectedPlaceId);
        }

        // Found places from navigation replace the region query. Without them, the region
        // currently on screen is loaded.
        if (foundPlaces != null) {
            presenter.showFoundPlaces(foundPlaces);
        } else {
            pushVisibleRegion();
        }
    }

    /**
     * Regular marker icon, chosen by RadarUtils from the place's category info.
     */
    public final BitmapDescriptor markerIconFor(@NonNull PlaceModel place) {
        return createMarkerIcon(RadarUtils.getMarkerIconRes(place.categoryInfo));
    }

    /**
     * Inflates the marker layout, whose root must be an ImageView or the cast throws, and renders
     * it with IconGenerator without rotation or background. Each call inflates and renders a new
     * bitmap.
     */
    public final BitmapDescriptor createMarkerIcon(int iconResId) {
        View markerView = getLayoutInflater().inflate(R.layout.view_marker_with_icon, null, false);
        Objects.requireNonNull(markerView, "rootView");
        ImageView iconView = (ImageView) markerView;
        iconView.setImageResource(iconResId);

        Context context = requireContext();
        IconGenerator iconGenerator = new IconGenerator(context);
        iconGenerator.setRotation(0);
        iconGenerator.setBackground(null);
        iconGenerator.setContentView(iconView);
        Bitmap bitmap = iconGenerator.makeIcon();
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }

    /**
     * Chooses the enlarged icon used for a selected place by category code. Codes without a case,
     * such as 1 or 9, fall back to the unknown icon.
     */
    public final BitmapDescriptor markerIconForCategory(@NonNull PlaceModel place) {
        int resId;
        switch (place.categoryInfo.category.code) {
            case 2:
                resId = R.drawable.ic_marker_nature_expand;
                break;
            case 3:
                resId = R.drawable.ic_marker_camping_expand;
                break;
            case 4:
                resId = R.drawable.ic_marker_parking_expand;
                break;
            case 5:
                resId = R.drawable.ic_marker_accessories_expand;
                break;
            case 6:
                resId = R.drawable.ic_marker_garage_expand;
                break;
            case 7:
                resId = R.drawable.ic_marker_food_expand;
                break;
            case 8:
                resId = R.drawable.ic_marker_shop_expand;
                break;
            case 10:
                resId = R.drawable.ic_marker_recreational_expand;
                break;
            case 11:
                resId = R.drawable.ic_marker_other_expand;
                break;
            default:
                resId = R.drawable.ic_marker_unknown_expand;
                break;
        }

        return createMarkerIcon(resId);
    }

    /**
     * Requires bottomSheetBinding to be set. BottomSheetBehavior.from throws
     * IllegalArgumentException if the root is not a CoordinatorLayout child with that behavior.
     */
    public final BottomSheetBehavior<?> getBottomSheetBehavior() {
        return BottomSheetBehavior.from(bottomSheetBinding.getRoot());
    }

    @Override
    public void showLocation(LocationModel location) {
        // The mode flag is set before inflating, so updateBottomSheet applies the layout for a
        // sheet that cannot be hidden. The sheet is then shown collapsed.
        isLocationInfoShown = true;
        ensureBottomSheetInflated();
        getBottomSheetBehavior().setState(BottomSheetBehavior.STATE_COLLAPSED);

        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        final int containerId = bottomSheetBinding.radarFragmentContainer.getId();
        Fragment locationInfoFragment = new LocationInfoFragment();
        HashMap<String, Object> arguments = new HashMap<>();
        // A null location throws IllegalArgumentException.
        if (location == null) {
            throw new IllegalArgumentException("Argument \"location\" is marked as non-null but was passed a null value.");
        }
        arguments.put("location", location);
        HashMap<String, Object> args = new HashMap<>();
        args.putAll(arguments);
        Bundle bundle = new Bundle();
        if (args.containsKey("location")) {
            LocationModel value = (LocationModel) args.get("location");
            // The location goes into the bundle as a Parcelable if LocationModel is Parcelable,
            // otherwise as a Serializable. If it is neither, an exception is thrown. A null value
            // takes the Parcelable path.
            if (!Parcelable.class.isAssignableFrom(LocationModel.class) && value != null) {
                if (!Serializable.class.isAssignableFrom(LocationModel.class)) {
                    throw new UnsupportedOperationException(LocationModel.class.getName()
                            + " must implement Parcelable or Serializable or must be an Enum.");
                }
                bundle.putSerializable("location", Serializable.class.cast(value));
            } else {
                bundle.putParcelable("location", Parcelable.class.cast(value));
            }
        }
        locationInfoFragment.setArguments(bundle);
        transaction.replace(containerId, locationInfoFragment);
        transaction.commit();

        // The marker is created hidden on first use and moved on later calls. addMarker can return
        // null, which the next check guards against.
        if (myLocationMarker == null) {
            LatLng position = new LatLng(location.getLatitude(), location.getLongitude());
            myLocationMarker = googleMap.addMarker(
                    new MarkerOptions()
                            .visible(false)
                            .icon(createMarkerIcon(R.drawable.ic_location))
                            .anchor(0.5f, 1f)
                            .position(position)
            );
        } else {
            myLocationMarker.setPosition(new LatLng(location.getLatitude(), location.getLongitude()));
        }
        if (myLocationMarker != null) {
            myLocationMarker.setVisible(true);
            // Selecting the location marker restores the icon of any previously selected place
            // marker. Because this marker has no PlaceModel tag, its own icon is left unchanged.
            if (!isSelectedMarker(myLocationMarker)) {
                selectMarker(myLocationMarker);
            }
        }
        // Set after selectMarker, because selectMarker calls deselectPlace, which sets
        // selectedLatLng to null.
        selectedLatLng = new LatLng(location.getLatitude(), location.getLongitude());
    }

    /**
     * If the sheet is already inflated, only the mode layout is refreshed. Otherwise the stub must
     * still be in the layout, since a ViewStub can be inflated only once, and Preconditions throws
     * IllegalStateException if it is not.
     */
    public final void ensureBottomSheetInflated() {
        if (bottomSheetBinding != null) {
            updateBottomSheet(getBottomSheetBehavior());
            return;
        }
        Preconditions.checkState(binding.stubBottomSheet.getParent() != null);
        View stub = binding.stubBottomSheet.inflate();
        // Binds the inflated bottom sheet; the last looked-up id names a missing view
        int id = R.id.radar_bottom_sheet_hide_button;
        ImageButton hideButton = stub.findViewById(R.id.radar_bottom_sheet_hide_button);
        if (hideButton != null) {
            id = R.id.radar_bottom_sheet_swipe_view;
            View swipeView = stub.findViewById(R.id.radar_bottom_sheet_swipe_view);
            if (swipeView != null) {
                id = R.id.radar_bottom_sheet_top_tappable_area;
                ConstraintLayout topTappableArea = stub.findViewById(R.id.radar_bottom_sheet_top_tappable_area);
                if (topTappableArea != null) {
                    id = R.id.radar_fragment_container;
                    FragmentContainerView fragmentContainer = stub.findViewById(R.id.radar_fragment_container);
                    if (fragmentContainer != null) {
                        bottomSheetBinding = new FragmentHostBinding((FrameLayout) stub, hideButton, swipeView, topTappableArea, fragmentContainer);
                        isBottomSheetInflated = true;

                        BottomSheetBehavior<?> behavior = getBottomSheetBehavior();
                        // The sheet starts hidden. Callers then open it: showLocation collapses
                        // it, and showPlaceDetails collapses it because it finds it HIDDEN.
                        behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                        updateBottomSheet(behavior);

                        // A sheet that was expanded before view recreation or a saved state is
                        // reopened expanded. The first click on the sheet root, if
                        // MapReadyPredicate allows it, is passed to BottomSheetStateConsumer.
                        if (wasSheetExpanded) {
                            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                            RxView.clicks(bottomSheetBinding.getRoot())
                                    .firstElement()
                                    .filter(new MapReadyPredicate(this))
                                    .doOnSuccess(new BottomSheetStateConsumer(this, behavior))
                                    .subscribe();
                        }

                        // The callbacks are registered after the initial states are set and are
                        // removed again in onDestroyView.
                        behavior.addBottomSheetCallback(backPressToggleCallback);
                        behavior.addBottomSheetCallback(sheetStateChangeHandler);
                        behavior.addBottomSheetCallback(hideOnCollapseCallback);

                        // The button column is anchored to the top end of the inflated sheet, so
                        // it moves with the sheet.
                        CoordinatorLayout.LayoutParams layoutParams =
                                (CoordinatorLayout.LayoutParams) binding.buttons.getLayoutParams();
                        layoutParams.setAnchorId(stub.getId());
                        layoutParams.gravity = Gravity.END | Gravity.TOP;
                        layoutParams.anchorGravity = Gravity.END | Gravity.TOP;
                        binding.buttons.setLayoutParams(layoutParams);
                        return;
                    }
                }
            }
        }
        throw new NullPointerException(
                "Missing required view with ID: ".concat(stub.getResources().getResourceName(id)));
    }

    /**
     * Stores the camera target and the rotation-aware visible region that the filter and
     * found-places navigations send.
     */
    public final void updateVisibleRegion() {
        mapCenter = toCoordinates(googleMap.getCameraPosition().target);
        visibleRegion = toVisibleRegion(
                googleMap
                        .getProjection()
                        .getVisibleRegion(),
                googleMap
                        .getCameraPosition().bearing
        );
    }

    /**
     * Only STATE_EXPANDED counts as expanded; collapsed, half-expanded, dragging, settling and
     * hidden all restore the map look. invalidateOptionsMenu rebuilds the menu so
     * onCreateOptionsMenu can hide or show the filter and list items. This requires
     * bottomSheetBinding to be set.
     */
    public final void onBottomSheetStateChanged(int newState) {
        if (newState == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheetBinding.radarBottomSheetTopTappableArea.setVisibility(View.GONE);
            if (actionBar != null) {
                actionBar.setTitle(R.string.radar_place_details_title);
                Drawable drawable = ContextCompat.getDrawable(requireContext(), R.drawable.ic_collapse_arrow);
                if (drawable != null) {
                    // The collapse arrow is tinted white with SRC_IN and used as the up indicator
                    // while the sheet is expanded. Setting null restores the default indicator.
                    drawable.setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                            ContextCompat.getColor(requireContext(), android.R.color.white), BlendModeCompat.SRC_IN));
                    actionBar.setHomeAsUpIndicator(drawable);
                }
            }
            isSheetExpanded = true;
        } else {
            bottomSheetBinding.radarBottomSheetTopTappableArea.setVisibility(View.VISIBLE);
            if (actionBar != null) {
                actionBar.setTitle(R.string.radar_map_title);
                actionBar.setHomeAsUpIndicator(null);
            }
            isSheetExpanded = false;
        }

        requireActivity().invalidateOptionsMenu();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // The presenter state is saved only when it is non-null, and onViewCreated reads it back
        // under the same key.
        Parcelable presenterState = presenter.saveState();
        if (presenterState != null) {
            outState.putParcelable("state_presenter", presenterState);
        }
        // Without a sheet, wasSheetExpanded keeps the value captured in onDestroyView or restored
        // earlier. isBottomSheetInflated is not part of the saved state.
        if (bottomSheetBinding != null) {
            wasSheetExpanded = getBottomSheetBehavior().getState() == BottomSheetBehavior.STATE_EXPANDED;
        }

        ParcelablePlaceId initialId = initialPlaceId != null
                ? ParcelablePlaceId.from(initialPlaceId)
                : null;
        ParcelablePlaceId selectedId = selectedPlaceId != null
                ? ParcelablePlaceId.from(selectedPlaceId)
                : null;

        SavedState mapState = new SavedState(
                initialId,
                selectedId,
                selectedLatLng,
                wasSheetExpanded,
                hasAddPlaceListener,
                mapType
        );
        // Read back in onCreate under the same key.
        outState.putParcelable("state_map", mapState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Required for onCreateOptionsMenu and onOptionsItemSelected to be called.
        setHasOptionsMenu(true);

        Bundle arguments = getArguments();
        if (arguments != null) {
            HashMap<String, Object> args = new HashMap<>();
            // The class loader is set so the ParcelablePlaceId in the arguments can be
            // unparcelled. A missing "place_id" leaves initialPlaceId unchanged.
            arguments.setClassLoader(MapFragmentArgs.class.getClassLoader());
            if (arguments.containsKey("place_id")) {
                if (!Parcelable.class.isAssignableFrom(ParcelablePlaceId.class)
                        && !Serializable.class.isAssignableFrom(ParcelablePlaceId.class)) {
                    throw new UnsupportedOperationException(ParcelablePlaceId.class.getName()
                            + " must implement Parcelable or Serializable or must be an Enum.");
                }
                args.put("place_id", (ParcelablePlaceId) arguments.get("place_id"));
            } else {
                args.put("place_id", null);
            }
            if ((ParcelablePlaceId) args.get("place_id") != null) {
                initialPlaceId = ((ParcelablePlaceId) args.get("place_id")).getPlaceId();
            }
        }

        // Saved state is applied after the arguments and overrides them. For example, an
        // initialPlaceId that was already shown and cleared stays null after recreation, even
        // though the argument still holds an id.
        if (savedInstanceState != null
                && savedInstanceState.containsKey("state_map")) {
            SavedState savedState =
                    savedInstanceState.getParcelable("state_map");
            initialPlaceId = savedState.initialPlaceId != null ? savedState.initialPlaceId.getPlaceId()
                    : null;
            selectedPlaceId = savedState.selectedPlaceId != null ? savedState.selectedPlaceId.getPlaceId()
                    : null;
            selectedLatLng = savedState.selectedLatLng;
            wasSheetExpanded = savedState.sheetExpanded;
            hasAddPlaceListener = savedState.hasAddPlaceListener;
            mapType = savedState.mapType;
        }
        // The presenter is created once per fragment instance and is attached to each new view in
        // onViewCreated.
        presenter = presenterProvider.get();

        // Registration happens here because registerForActivityResult throws once the fragment has
        // reached STARTED.
        permissionLauncher = registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(),
                new MapStateCallback(this)
        );
        locationSettingsLauncher = registerForActivityResult(
                new ActivityResultContracts.StartIntentSenderForResult(),
                new ActivityResultHandler(this)
        );
        FragmentManager fragmentManager = getChildFragmentManager();
        // Lets FragmentAttachListener see each child fragment as it attaches, including the sheet
        // fragments added by showLocation and showPlaceDetails.
        fragmentManager.addFragmentOnAttachListener(new FragmentAttachListener(this));
    }

    @Override
    public void showPlace(PlaceId placeId) {
        // The id is stored first. If the map is not ready yet, enableMyLocation selects it later
        // from initialPlaceId.
        initialPlaceId = placeId;
        if (isMapReady)
            presenter.selectPlace(placeId);
    }

    @Override
    public void showPlaceDetails(PlaceModel place) {
        PlaceId placeId = place.id;
        // Switches the sheet to place mode before inflating, and unhides the sheet by collapsing
        // it if it was hidden.
        isLocationInfoShown = false;
        ensureBottomSheetInflated();
        BottomSheetBehavior<?> behavior = getBottomSheetBehavior();
        if (behavior.getState() == BottomSheetBehavior.STATE_HIDDEN) {
            behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }

        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        final int containerId = bottomSheetBinding.radarFragmentContainer.getId();
        Fragment markerDetailsFragment = new MarkerDetailsFragment();
        ParcelablePlaceId parcelableId = ParcelablePlaceId.from(placeId);
        HashMap<String, Object> arguments = new HashMap<>();
        // ParcelablePlaceId.from returning null throws IllegalArgumentException.
        if (parcelableId == null) {
            throw new IllegalArgumentException("Argument \"place_id\" is marked as non-null but was passed a null value.");
        }
        arguments.put("place_id", parcelableId);
        HashMap<String, Object> args = new HashMap<>();
        args.putAll(arguments);
        Bundle bundle = new Bundle();
        if (args.containsKey("place_id")) {
            ParcelablePlaceId value = (ParcelablePlaceId) args.get("place_id");
            if (!Parcelable.class.isAssignableFrom(ParcelablePlaceId.class) && value != null) {
                if (!Serializable.class.isAssignableFrom(ParcelablePlaceId.class)) {
                    throw new UnsupportedOperationException(ParcelablePlaceId.class.getName()
                            + " must implement Parcelable or Serializable or must be an Enum.");
                }
                bundle.putSerializable("place_id", Serializable.class.cast(value));
            } else {
                bundle.putParcelable("place_id", Parcelable.class.cast(value));
            }
        }
        markerDetailsFragment.setArguments(bundle);
        transaction.replace(containerId, markerDetailsFragment);
        transaction.commit();

        // Selects the marker after the fragment transaction. If this was the initially requested
        // place, initialPlaceId is consumed so that a later restore does not select it again.
        selectPlace(place);
        if (Objects.equals(place.id, initialPlaceId)) {
            initialPlaceId = null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the views by hand, advancing id before each lookup so the exception names the
        // first missing view. The root view must be a CoordinatorLayout and the map container a
        // ConstraintLayout.
        View view = inflater.inflate(R.layout.fragment_map, container, false);
        // Binds the map layout; the last looked-up id names a missing view
        int id = R.id.button_my_location;
        FloatingActionButton buttonMyLocation = view.findViewById(R.id.button_my_location);
        if (buttonMyLocation != null) {
            id = R.id.button_switch_layer;
            FloatingActionButton buttonSwitchLayer = view.findViewById(R.id.button_switch_layer);
            if (buttonSwitchLayer != null) {
                id = R.id.buttons;
                LinearLayout buttons = view.findViewById(R.id.buttons);
                if (buttons != null) {
                    id = R.id.container_map;
                    View containerMap = view.findViewById(R.id.container_map);
                    if (containerMap != null) {
                        EmptyLayoutBinding containerMapBinding = new EmptyLayoutBinding((ConstraintLayout) containerMap);
                        id = R.id.stub_bottom_sheet;
                        ViewStub stubBottomSheet = view.findViewById(R.id.stub_bottom_sheet);
                        if (stubBottomSheet != null) {
                            CoordinatorLayout root = (CoordinatorLayout) view;
                            binding = new FragmentMapBinding(root, buttonMyLocation, buttonSwitchLayer, buttons,
                                    containerMapBinding, stubBottomSheet);
                            return root;
                        }
                    }
                }
            }
        }
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        // Adds lifecycleObserver, which sets up the action bar once for this view.
        requireActivity().getLifecycle().addObserver(lifecycleObserver);

        // Both buttons start hidden. enableMyLocation shows the my-location button when permission
        // is granted.
        binding.buttonMyLocation.setVisibility(View.GONE);
        binding.buttonSwitchLayer.setVisibility(View.GONE);
        foundPlaces = navArgs.sortOrders;

        SupportMapFragment mapFragment =
                (SupportMapFragment) getChildFragmentManager()
                        .findFragmentById(R.id.map);
        if (mapFragment != null) {
            mapFragment.getMapAsync(mapReadyCallback);
        }
        // The back callback is tied to the view lifecycle, so it is removed together with the
        // view.
        requireActivity().getOnBackPressedDispatcher().addCallback(
                getViewLifecycleOwner(),
                backPressedCallback
        );

        // Inflates the sheet into the new view when the previous view had one.
        if (isBottomSheetInflated)
            ensureBottomSheetInflated();

        Parcelable presenterState;
        if (savedInstanceState != null
                && savedInstanceState.containsKey("state_presenter")) {
            presenterState = savedInstanceState.getParcelable("state_presenter");
        } else {
            presenterState = null;
        }
        getParentFragmentManager().setFragmentResultListener(
                "found_places",
                this,
                new PlaceIdResultListener(this)
        );
        // The presenter is attached last, with any saved state, once the binding and sheet exist,
        // so that view calls made during attach find them.
        presenter.attachView(this, presenterState);
        presenter.attachRouter(this);
    }

    @Override
    public void onDestroyView() {
        // The presenter is detached first, so no show* call arrives during teardown.
        presenter.detachRouter(this);
        presenter.detachView(this);

        selectedMarker = null;
        foundPlaces = null;

        if (myLocationMarker != null) {
            myLocationMarker.remove();
            myLocationMarker = null;
        }

        if (markersByPlaceId != null) {
            markersByPlaceId.clear();
            markersByPlaceId = null;
        }

        if (markerCollection != null) {
            markerCollection.clear();
            markerCollection = null;
        }

        isMapReady = false;

        if (googleMap != null) {
            googleMap.clear();
            googleMap = null;
        }

        binding = null;

        // Removes the sheet callbacks and records whether the sheet was expanded, so that the next
        // inflation reopens it expanded.
        if (bottomSheetBinding != null) {
            BottomSheetBehavior<?> behavior = getBottomSheetBehavior();
            behavior.removeBottomSheetCallback(backPressToggleCallback);
            behavior.removeBottomSheetCallback(sheetStateChangeHandler);
            behavior.removeBottomSheetCallback(hideOnCollapseCallback);

            wasSheetExpanded = behavior.getState() == BottomSheetBehavior.STATE_EXPANDED;

            bottomSheetBinding = null;
        }
        actionBar = null;
        backPressedCallback.setEnabled(false);

        super.onDestroyView();
    }

    @Override
    public void showLocationMarker(LocationModel location) {
        // The coordinates are narrowed to float for the bundle, which keeps only about seven
        // significant digits.
        float latitude = (float) location.getLatitude();
        float longitude = (float) location.getLongitude();
        HashMap<String, Object> arguments = new HashMap<>();
        arguments.put("latitude", latitude);
        arguments.put("longitude", longitude);
        NavController navController = NavHostFragment.findNavController(this);
        Bundle bundle = new Bundle();
        if (arguments.containsKey("latitude")) {
            bundle.putFloat("latitude", (Float) arguments.get("latitude"));
        }
        if (arguments.containsKey("longitude")) {
            bundle.putFloat("longitude", (Float) arguments.get("longitude"));
        }
        navController.navigate(R.id.navigate_to_any_maps, bundle, null);
    }

    /**
     * Diffs the displayed markers against radar.places. For example, with markers {A, B, C},
     * places {B, D} and A selected: B is updated, D is added, C is removed and A is kept. Markers
     * added here are not in the removal set, because it was copied before the loop.
     */
    @Override
    public void showState(RadarModel radar) {
        if (markerCollection == null) {
            return;
        }

        final HashSet<PlaceId> unupdatedIds = new HashSet<>(markersByPlaceId.keySet());

        for (PlaceModel place : radar.places) {
            Marker marker = markersByPlaceId.get(place.id);
            if (marker != null) {
                updatePlaceMarker(place, marker);
                unupdatedIds.remove(place.id);
                continue;
            }
            addMarker(place);
        }

        if (selectedPlaceId != null) {
            // The selected marker stays on the map even when the new places no longer contain it.
            unupdatedIds.remove(selectedPlaceId);
        }

        for (PlaceId placeId : unupdatedIds) {
            MarkerManager.Collection collection = markerCollection;
            Marker marker = markersByPlaceId.remove(placeId);
            collection.remove(marker);
        }
    }

    @Override
    public void onDestroy() {
        // Disposes the disposable and unregisters both launchers registered in onCreate.
        disposables.dispose();
        permissionLauncher.unregister();
        locationSettingsLauncher.unregister();
        super.onDestroy();
    }

    @Override
    public void onCreateOptionsMenu(
            @NonNull Menu menu,
            @NonNull MenuInflater inflater
    ) {
        inflater.inflate(R.menu.menu_map, menu);
        filterMenuItem = menu.findItem(R.id.menu_map_item_filter);
        listMenuItem = menu.findItem(R.id.menu_map_item_list);

        // Filter is hidden while the sheet is expanded. List appears only when foundPlaces is set
        // and the sheet is not expanded. The filter icon shows the chosen variant whenever
        // foundPlaces is set.
        filterMenuItem.setVisible(!isSheetExpanded);
        listMenuItem.setVisible(foundPlaces != null && !isSheetExpanded);

        filterMenuItem.setIcon(foundPlaces != null
                ? R.drawable.ic_filters_chosen
                : R.drawable.ic_filter);
    }

    @Override
    public void onDestroyOptionsMenu() {
        filterMenuItem = null;
        listMenuItem = null;
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }

    /**
     * Because of the else-if, selectedLatLng is cleared only when no place id is selected. For
     * example, with both set, only selectedPlaceId becomes null. Marker icons are not changed
     * here.
     */
    public final void clearSelection() {
        if (selectedPlaceId != null) {
            selectedPlaceId = null;
        } else if (selectedLatLng != null) {
            selectedLatLng = null;
        }
        if (initialPlaceId != null) {
            initialPlaceId = null;
        }
    }

    /**
     * Computes the region from the current projection instead of the visibleRegion field, so it
     * does not depend on updateVisibleRegion having run.
     */
    public final void pushVisibleRegion() {
        presenter.loadRegion(
                toVisibleRegion(
                        googleMap.getProjection().getVisibleRegion(),
                        googleMap.getCameraPosition().bearing
                )
        );
    }

    public final boolean isSelectedMarker(Marker marker) {
        // Compares by marker id rather than by reference.
        return selectedMarker != null && Objects.equals(selectedMarker.getId(), marker.getId());
    }

    public final void selectMarker(Marker marker) {
        // deselectPlace restores the previous marker and clears selectedPlaceId and
        // selectedLatLng. Callers set those fields again after this call.
        deselectPlace();

        selectedMarker = marker;

        PlaceModel place = (PlaceModel) marker.getTag();

        // Place markers switch to the enlarged bottom-anchored icon. A marker without a PlaceModel
        // tag, such as the location marker, keeps its icon.
        if (place != null) {
            marker.setIcon(markerIconForCategory(place));
            marker.setAnchor(0.5f, 1.0f);
        }
    }

    public final void selectPlace(@NonNull PlaceModel place) {
        // Reuses the first marker that ResultMatchPredicate matches, or adds one. A newly added
        // marker gets the regular icon unless selectedPlaceId already equals the place id, and
        // selectMarker then switches it to the selected style.
        Marker marker = markerCollection.getMarkers().stream()
                .filter(new ResultMatchPredicate(place))
                .findFirst()
                .orElseGet(() -> addMarker(place));
        if (marker != null) {
            updatePlaceMarker(place, marker);
            if (!isSelectedMarker(marker)) {
                selectMarker(marker);
            }
        }
        // Set last, because selectMarker clears selectedPlaceId through deselectPlace.
        selectedPlaceId = place.id;
    }

    /**
     * Clears both selection ids even when no marker is selected. A place marker gets its regular
     * centred icon back, while the location marker is hidden instead.
     */
    public final void deselectPlace() {
        selectedPlaceId = null;
        selectedLatLng = null;
        if (selectedMarker == null) {
            return;
        }

        PlaceModel place = (PlaceModel) selectedMarker.getTag();
        if (place != null) {
            selectedMarker.setIcon(markerIconFor(place));
            selectedMarker.setAnchor(0.5f, 0.5f);
        } else if (myLocationMarker != null
                && (
                myLocationMarker == selectedMarker ||
                        Objects.equals(selectedMarker.getId(), myLocationMarker.getId())
        )
        ) {
            myLocationMarker.setVisible(false);
        }

        selectedMarker = null;
    }

    /**
     * The marker is always moved to the place's coordinates. The icon is rendered again only when
     * the tag is not a PlaceModel or the category differs, using the selected style if this is the
     * selected marker. The tag is then replaced so the next comparison uses the latest place.
     */
    public final void updatePlaceMarker(PlaceModel place, Marker marker) {
        LocationCoordinates coordinates = place.coordinates;
        marker.setPosition(
                new LatLng(
                        coordinates.latitude,
                        coordinates.longitude
                )
        );

        PlaceModel markerPlace = AppUtils.castOrNull(
                marker.getTag(),
                PlaceModel.class
        );
        if (markerPlace == null || !Objects.equals(markerPlace.categoryInfo.category, place.categoryInfo.category)) {
            if (isSelectedMarker(marker)) {
                marker.setIcon(markerIconForCategory(place));
                marker.setAnchor(0.5f, 1.0f);
            } else {
                marker.setIcon(markerIconFor(place));
                marker.setAnchor(0.5f, 0.5f);
            }
        }
        marker.setTag(place);
    }
}
