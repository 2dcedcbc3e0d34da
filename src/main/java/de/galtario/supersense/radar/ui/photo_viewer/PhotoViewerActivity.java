/*
 * Shows a list of image URIs in a full-screen ViewPager2 with a toolbar that offers up navigation.
 * onCreate builds the binding, hides the system bars and sets up the toolbar. It then copies the
 * required "urls" and "start_position" extras into a PhotoViewerActivityArgs, which supplies both
 * the list and the SetCurrentItemRunnable handed to the adapter. The adapter reports zoom gestures
 * through tapListener, which hides the toolbar during a drag, restores it on release and closes
 * the activity on dismiss.
 */
package de.galtario.supersense.radar.ui.photo_viewer;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import androidx.core.view.WindowInsetsControllerCompat;

import de.galtario.digicamper.R;

import app.radar.filter.binding.PagerToolbarBinding;
import app.ui.photo_viewer.PhotoAdapter;
import app.ui.photo_viewer.PhotoViewerActivityArgs;
import app.ui.photo_viewer.PhotoViewerActivityBase;
import app.ui.photo_viewer.SetCurrentItemRunnable;
import image.zoom.ZoomGestureHandler;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class PhotoViewerActivity extends PhotoViewerActivityBase {
	/**
	 * Assigned in onCreate before the adapter receives tapListener; the callbacks read it, so none
	 * may run earlier.
	 */
	public PagerToolbarBinding binding;
	public final ZoomGestureHandler.ZoomCallbacks tapListener = new ZoomGestureHandler.ZoomCallbacks() {
		// slide the toolbar out of view
		@Override
		public void onDragStart(final ImageView image) {
			// Shifts the toolbar up by its full height as measured when the drag starts; onRelease
			// animates it back to its laid-out position.
			binding.toolbar.animate()
				.setInterpolator(new AccelerateDecelerateInterpolator())
				.translationY(-binding.toolbar.getHeight());
		}

		// slide the toolbar back in
		@Override
		public void onRelease(final ImageView image) {
			binding.toolbar.animate()
				.setInterpolator(new AccelerateDecelerateInterpolator())
				.translationY(0f);
		}

		@Override
		public void onDismiss(final ImageView image) {
			finish();
		}

		// Drag progress is ignored; the toolbar reacts only to the start and end of a drag.
		@Override
		public void onDrag(final ImageView image, final float dragFraction) {}
	};

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Inflated without a parent; the root must be a ConstraintLayout, because the binding
		// casts it to one.
		final View view = getLayoutInflater().inflate(R.layout.activity_photo_viewer, null, false);
		final ViewPager2 pager = view.findViewById(R.id.pager);
		// A layout that lacks a required child fails here with the resource name, not later with a
		// bare null.
		if(pager == null) {
			throw new NullPointerException("Missing required view with ID: "
				.concat(view.getResources().getResourceName(R.id.pager)));
		}
		final Toolbar toolbar = view.findViewById(R.id.toolbar);
		if(toolbar == null) {
			throw new NullPointerException("Missing required view with ID: "
				.concat(view.getResources().getResourceName(R.id.toolbar)));
		}
		binding = new PagerToolbarBinding((ConstraintLayout) view, pager, toolbar);
		setContentView(binding.root);

		// make immersive
		final Window window = getWindow();
		final ConstraintLayout root = binding.root;
		final int sdkInt = Build.VERSION.SDK_INT;
		final WindowInsetsControllerCompat insetsController;
		// On API 30+ the window's own controller is wrapped, and if the window has none the bars
		// are left alone; older versions build the compat controller from the window and root
		// view.
		if(sdkInt >= 30) {
			final WindowInsetsController platformController = window.getInsetsController();
			insetsController = platformController != null ? WindowInsetsControllerCompat.toWindowInsetsControllerCompat(platformController) : null;
		}
		else {
			insetsController = new WindowInsetsControllerCompat(window, root);
		}
		if(insetsController != null) {
			// hide the system bars
			insetsController.hide(7);
			insetsController.setSystemBarsBehavior(2);
		}
		final Window decorWindow = getWindow();
		// Older versions OR flags into the decor view's current visibility, so flags already set
		// there are kept.
		if(sdkInt >= 30) {
			decorWindow.setDecorFitsSystemWindows(false);
		}
		else {
			final View decorView = decorWindow.getDecorView();
			decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | 0x700);
		}

		// setup toolbar
		setSupportActionBar(binding.toolbar);
		final var actionBar = getSupportActionBar();
		Objects.requireNonNull(actionBar);
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowHomeEnabled(true);
		actionBar.setDisplayShowTitleEnabled(false);
		setTitle(null);

		// activate args
		final Bundle extras = getIntent().getExtras();

		// With no extras there is nothing to show; the return also skips the argument checks
		// below, which would throw.
		if(extras == null || extras.isEmpty()) {
			finish();
			return;
		}

		final var args = new PhotoViewerActivityArgs();
		extras.setClassLoader(PhotoViewerActivityArgs.class.getClassLoader());
		if(!extras.containsKey("urls")) {
			throw new IllegalArgumentException("Required argument \"urls\" is missing and does not have an android:defaultValue");
		}
		// A Parcelable[] cannot be cast to Uri[], so its elements are copied into a new array;
		// System.arraycopy throws ArrayStoreException if any element is not a Uri.
		final Parcelable[] parcelableArray = extras.getParcelableArray("urls");
		Uri[] urls = null;
		if(parcelableArray != null) {
			urls = new Uri[parcelableArray.length];
			System.arraycopy(parcelableArray, 0, urls, 0, parcelableArray.length);
		}
		if(urls == null) {
			throw new IllegalArgumentException("Argument \"urls\" is marked as non-null but was passed a null value.");
		}
		args.arguments.put("urls", urls);
		if(!extras.containsKey("start_position")) {
			throw new IllegalArgumentException("Required argument \"start_position\" is missing and does not have an android:defaultValue");
		}
		final int startPosition = extras.getInt("start_position");
		args.arguments.put("start_position", startPosition);

		final var adapter = new PhotoAdapter();
		adapter.imageStateListener = tapListener;
		binding.pager.setAdapter(adapter);
		final List<Uri> newUrls = Arrays.asList(args.getUrls());
		final SetCurrentItemRunnable currentItemRunnable = new SetCurrentItemRunnable(this, args);
		adapter.submitList(newUrls, currentItemRunnable);
	}

	@Override
	public boolean onSupportNavigateUp() {
		// If the parent handling does not navigate, the viewer simply closes; returning true in
		// both cases marks the event handled.
		if(!super.onSupportNavigateUp()) {
			finish();
		}

		return true;
	}
}
