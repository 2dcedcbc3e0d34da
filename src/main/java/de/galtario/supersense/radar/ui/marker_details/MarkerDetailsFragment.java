/*
 * Hosts three child fragments for one place, PlaceInfoFragment, PlaceDetailsFragment and
 * CommentsFragment, each in its own container of this layout. onCreate reads the required place id
 * into the placeId field, and onCreateView binds the containers and the scroll view. onViewCreated
 * packs placeId into a fresh argument bundle for each child and adds all three in one child
 * transaction. The child fragment manager restores its children when the view is re-created, so
 * the transaction runs only when the three containers are not all filled yet.
 */
package de.galtario.supersense.radar.ui.marker_details;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.FragmentManager;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;

import de.galtario.supersense.radar.ui.common.ParcelablePlaceId;

import app.core.main.common.fragment.BaseFragment;
import app.model.PlaceId;
import app.radar.filter.binding.TripleFragmentBinding;
import app.comments.ui.MarkerDetailsFragmentArgs;

import java.io.Serializable;
import java.util.HashMap;

public class MarkerDetailsFragment extends BaseFragment {

    /**
     * binding.first, second and third receive the info, comments and details fragments in
     * onViewCreated; the binding is valid only between onCreateView and onDestroyView.
     */
    public TripleFragmentBinding binding;
    /**
     * Set once in onCreate and rewrapped for each child's arguments in onViewCreated.
     */
    public PlaceId placeId;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        final Bundle arguments = requireArguments();
        final HashMap map = new HashMap<>();
        // The loader must know ParcelablePlaceId for the bundle to unparcel it; the checks below
        // reject a missing key, a class that cannot be stored in a bundle, and a null value.
        arguments.setClassLoader(MarkerDetailsFragmentArgs.class.getClassLoader());
        if (!arguments.containsKey("place_id")) {
            throw new IllegalArgumentException("Required argument \"place_id\" is missing and does not have an android:defaultValue");
        }
        if (!Parcelable.class.isAssignableFrom(ParcelablePlaceId.class)
                && !Serializable.class.isAssignableFrom(ParcelablePlaceId.class)) {
            throw new UnsupportedOperationException(ParcelablePlaceId.class.getName()
                    + " must implement Parcelable or Serializable or must be an Enum.");
        }
        final ParcelablePlaceId parcelablePlaceId = (ParcelablePlaceId) arguments.get("place_id");
        if (parcelablePlaceId == null) {
            throw new IllegalArgumentException("Argument \"place_id\" is marked as non-null but was passed a null value.");
        }
        map.put("place_id", parcelablePlaceId);
        // Only the unwrapped PlaceId is kept; a new parcelable is built from it for every child.
        placeId = ((ParcelablePlaceId) map.get("place_id")).getPlaceId();
    }

    @Override
    public View onCreateView(
        LayoutInflater inflater,
        ViewGroup container,
        Bundle savedInstanceState
    ) {
        final View view = inflater.inflate(de.galtario.digicamper.R.layout.fragment_marker_details, container, false);
        // missingId follows the lookup in progress, so the exception names the first view not
        // found in the layout.
        int missingId = de.galtario.digicamper.R.id.marker_header_container;
        final FragmentContainerView headerContainer = (FragmentContainerView) view.findViewById(de.galtario.digicamper.R.id.marker_header_container);
        if (headerContainer != null) {
            missingId = de.galtario.digicamper.R.id.place_comments_container;
            final FragmentContainerView commentsContainer = (FragmentContainerView) view.findViewById(de.galtario.digicamper.R.id.place_comments_container);
            if (commentsContainer != null) {
                missingId = de.galtario.digicamper.R.id.place_details_container;
                final FragmentContainerView detailsContainer = (FragmentContainerView) view.findViewById(de.galtario.digicamper.R.id.place_details_container);
                if (detailsContainer != null) {
                    missingId = de.galtario.digicamper.R.id.share_sensors_scroll;
                    final NestedScrollView scroll = (NestedScrollView) view.findViewById(de.galtario.digicamper.R.id.share_sensors_scroll);
                    if (scroll != null) {
                        // The layout root must be a LinearLayout, or this cast throws
                        // ClassCastException.
                        final LinearLayout root = (LinearLayout) view;
                        binding = new TripleFragmentBinding(root, headerContainer, commentsContainer, detailsContainer, scroll);
                        return root;
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        final FragmentManager fragmentManager = getChildFragmentManager();

        // All three containers must already hold a fragment to skip the transaction; if even one
        // is empty, all three are replaced.
        final boolean alreadyLaunched =
            fragmentManager.findFragmentById(binding.first.getId()) != null &&
                fragmentManager.findFragmentById(binding.third.getId()) != null &&
                fragmentManager.findFragmentById(binding.second.getId()) != null;

        // The child fragments are only added if they are not already there
        if (!alreadyLaunched) {
            // One transaction covers all three children, so they are added together when it runs.
            final FragmentManager transactionManager = getChildFragmentManager();
            final FragmentTransaction transaction = transactionManager.beginTransaction();

            final int firstId = binding.first.getId();
            final Fragment placeInfoFragment = new PlaceInfoFragment();
            // Each child gets its own ParcelablePlaceId built from the same placeId.
            final ParcelablePlaceId placeInfoId = ParcelablePlaceId.from(placeId);
            final HashMap placeInfoMap = new HashMap<>();
            // Throws with the same message the argument reader uses if from returns null.
            if (placeInfoId == null) {
                throw new IllegalArgumentException("Argument \"place_id\" is marked as non-null but was passed a null value.");
            }
            placeInfoMap.put("place_id", placeInfoId);
            final HashMap placeInfoArguments = new HashMap<>();
            placeInfoArguments.putAll(placeInfoMap);
            final Bundle placeInfoBundle = new Bundle();
            if (placeInfoArguments.containsKey("place_id")) {
                final ParcelablePlaceId value = (ParcelablePlaceId) placeInfoArguments.get("place_id");
                // The value goes in with putParcelable unless the class is not Parcelable and the
                // value is non-null; in that case the class must be Serializable and
                // putSerializable is used.
                if (!Parcelable.class.isAssignableFrom(ParcelablePlaceId.class) && value != null) {
                    if (!Serializable.class.isAssignableFrom(ParcelablePlaceId.class)) {
                        throw new UnsupportedOperationException(ParcelablePlaceId.class.getName()
                                + " must implement Parcelable or Serializable or must be an Enum.");
                    }
                    placeInfoBundle.putSerializable("place_id", (Serializable) Serializable.class.cast(value));
                } else {
                    placeInfoBundle.putParcelable("place_id", (Parcelable) Parcelable.class.cast(value));
                }
            }
            placeInfoFragment.setArguments(placeInfoBundle);
            // replace puts the child into the first container and removes any fragment already
            // there.
            transaction.replace(firstId, placeInfoFragment);

            final int thirdId = binding.third.getId();
            final Fragment placeDetailsFragment = new PlaceDetailsFragment();
            final ParcelablePlaceId placeDetailsId = ParcelablePlaceId.from(placeId);
            final HashMap placeDetailsMap = new HashMap<>();
            if (placeDetailsId == null) {
                throw new IllegalArgumentException("Argument \"place_id\" is marked as non-null but was passed a null value.");
            }
            placeDetailsMap.put("place_id", placeDetailsId);
            final HashMap placeDetailsArguments = new HashMap<>();
            placeDetailsArguments.putAll(placeDetailsMap);
            final Bundle placeDetailsBundle = new Bundle();
            if (placeDetailsArguments.containsKey("place_id")) {
                final ParcelablePlaceId value = (ParcelablePlaceId) placeDetailsArguments.get("place_id");
                if (!Parcelable.class.isAssignableFrom(ParcelablePlaceId.class) && value != null) {
                    if (!Serializable.class.isAssignableFrom(ParcelablePlaceId.class)) {
                        throw new UnsupportedOperationException(ParcelablePlaceId.class.getName()
                                + " must implement Parcelable or Serializable or must be an Enum.");
                    }
                    placeDetailsBundle.putSerializable("place_id", (Serializable) Serializable.class.cast(value));
                } else {
                    placeDetailsBundle.putParcelable("place_id", (Parcelable) Parcelable.class.cast(value));
                }
            }
            placeDetailsFragment.setArguments(placeDetailsBundle);
            // Details go into the third container and comments into the second; the order of the
            // replace calls within one transaction does not change which container each child
            // lands in.
            transaction.replace(thirdId, placeDetailsFragment);

            final int secondId = binding.second.getId();
            final Fragment commentsFragment = new CommentsFragment();
            final ParcelablePlaceId commentsId = ParcelablePlaceId.from(placeId);
            final HashMap commentsMap = new HashMap<>();
            if (commentsId == null) {
                throw new IllegalArgumentException("Argument \"place_id\" is marked as non-null but was passed a null value.");
            }
            commentsMap.put("place_id", commentsId);
            final HashMap commentsArguments = new HashMap<>();
            commentsArguments.putAll(commentsMap);
            final Bundle commentsBundle = new Bundle();
            if (commentsArguments.containsKey("place_id")) {
                final ParcelablePlaceId value = (ParcelablePlaceId) commentsArguments.get("place_id");
                if (!Parcelable.class.isAssignableFrom(ParcelablePlaceId.class) && value != null) {
                    if (!Serializable.class.isAssignableFrom(ParcelablePlaceId.class)) {
                        throw new UnsupportedOperationException(ParcelablePlaceId.class.getName()
                                + " must implement Parcelable or Serializable or must be an Enum.");
                    }
                    commentsBundle.putSerializable("place_id", (Serializable) Serializable.class.cast(value));
                } else {
                    commentsBundle.putParcelable("place_id", (Parcelable) Parcelable.class.cast(value));
                }
            }
            // CommentsFragment.onCreate reads this place_id key back and rejects a missing or null
            // value.
            commentsFragment.setArguments(commentsBundle);
            transaction.replace(secondId, commentsFragment);

            // commit schedules the transaction, so the children are added after this method
            // returns, not during it.
            transaction.commit();
        }
    }

    @Override
    public void onDestroyView() {
        // Only the binding is released; placeId stays set for the next onViewCreated, which reuses
        // it if it has to add the children again.
        super.onDestroyView();
        binding = null;
    }

}
