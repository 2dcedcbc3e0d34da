/*
 * Shows the vehicle's wheels as a fixed grid in a RecyclerView, with a trailer sheet beside or
 * below it, and acts as the view side of a TirePressurePresenter. onCreate builds the presenter
 * and reads the settings. onViewCreated wires up the list, drag-to-swap, the sheet callbacks and a
 * layout-change listener, then binds to the presenter, which pushes WheelData into showWheels.
 * showWheels keeps the latest data in state and derives the grid size, trailer icon, sheet state,
 * handle size and wheel sort order from its count and index and from the screen orientation.
 * Dragging one wheel onto another swaps their positions in the presenter's maps and saves both.
 * onDestroyView releases the subscription, the presenter binding and the touch helper link.
 */
package de.galtario.supersense.ng.ui.wheels;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.ItemTouchHelper;

import butterknife.BindColor;
import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import de.galtario.digicamper.R;
import de.galtario.supersense.App;
import de.galtario.supersense.ng.ui.rationale.RationaleActivity;
import de.galtario.supersense.util.SimpleFixedGridLayoutManager;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Ordering;
import app.utils.AppUtils;

import eu.okatrych.rightsheet.RightSheetBehavior;

import app.tank.sensor.SettingsStore;
import app.tanks.core.calibration.TirePosition;
import app.tanks.core.calibration.TireEntity;
import app.tirepressure.wheel.WheelEntity;
import app.tirepressure.wheel.WheelContract;
import app.tirepressure.wheel.WheelView;
import app.tirepressure.wheel.WheelData;
import app.tirepressure.wheel.TirePressurePresenter;
import app.tank.scheduling.RationaleCheckFragment;
import wheels.listeners.WheelAxleExtractor;
import wheels.listeners.WheelSideExtractor;
import wheels.listeners.WheelSlotExtractor;
import wheels.listeners.WheelsLayoutConsumer;
import wheels.listeners.SheetToggleClickListener;
import wheels.listeners.ViewBoundsFunction;
import wheels.listeners.WheelsDecoration;
import wheels.listeners.BottomSheetDispatcher;
import wheels.listeners.RightSheetDispatcher;
import wheels.listeners.SheetController;
import wheels.listeners.WheelsOverviewHolder;
import app.ui.util.SpacingItemDecoration;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Extends RationaleCheckFragment, whose permissionOk and checkPermissions are used for the
 * permission check on a fresh start.
 */
public final class WheelsOverviewFragment extends RationaleCheckFragment implements WheelView {

	
	/**
	 * Zero serves three roles: the lower bound for slide offsets, the collapsed transition
	 * progress, and a value compared against float fractions in updateTrailerHandleLayout.
	 */
	public static final int DEFAULT_VALUE = 0;
	
	/**
	 * ButterKnife.bind fills this through WheelsOverviewFragment_ViewBinding, which sets it to
	 * null again on unbind.
	 */
	@BindView(R.id.list)
	public RecyclerView iListView;
	
	/**
	 * Shown only while the trailer sheet applies (index not 0 and count not 5). Slide updates are
	 * ignored while it is hidden.
	 */
	@BindView(R.id.trailer_icon)
	public FloatingActionButton iTrailerToggleView;
	
	/**
	 * Anchor from which SheetController.of obtains the sheet controller. updateTrailerHandleLayout
	 * resizes it to the trailer strip.
	 */
	@BindView(R.id.trailer_handle)
	public View iTrailerHandleView;
	
	@BindColor(R.color.trailer_background)
	public int iTrailerItemBackgroundColor;
	
	@BindDimen(R.dimen.wheel_grid_half_spacing)
	public int iItemSpacingHalf;
	
	/**
	 * Holds the layout-change subscription. It is cleared rather than disposed in onDestroyView,
	 * so it can accept a new subscription when the view is recreated.
	 */
	public final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

	/**
	 * Taken from the App in onCreate, and cast to SettingsStore wherever the trailer preference is
	 * read or written.
	 */
	public TireEntity settings;

	public ItemTouchHelper itemTouchHelper;
	public WheelsAdapter adapter;
	/**
	 * Latest data from the presenter. It stays null until the first showWheels call, and until
	 * then getColumnCount and getRowCount return 1.
	 */
	public WheelData state;
	public WheelContract presenter;

	@Override 
	public void onViewCreated(View view, Bundle savedInstanceState) {
		
		// Must come first, because every step below reads the bound fields.
		ButterKnife.bind(this, view);

		adapter = new WheelsAdapter();

		iListView.setAdapter(adapter);
		
		// While state is null this installs a 1 by 1 grid, which showWheels later reshapes.
		updateLayoutManager();
		
		// Dragging is handled by WheelSwapCallback; onDestroyView detaches it again.
		itemTouchHelper = new ItemTouchHelper(new WheelSwapCallback());
		itemTouchHelper.attachToRecyclerView(iListView);

		// The tweaks below apply only when a SimpleItemAnimator is obtained.
		final SimpleItemAnimator animator = 
			AppUtils.castOrNull(iListView.getItemAnimator(), SimpleItemAnimator.class);
		
		if (null != animator)
		{
			// With change animations off, the full rebinds from notifyDataSetChanged and
			// notifyItemRangeChanged redraw items in place without a cross-fade. Zero add and
			// remove durations make list changes appear at once.
			animator.setSupportsChangeAnimations(false);
			animator.setAddDuration(0L);
			animator.setRemoveDuration(0L);
		}

		iListView.addItemDecoration(new SpacingItemDecoration(
			iItemSpacingHalf, iItemSpacingHalf
		));
		
		// WheelsDecoration receives the trailer background color and the adapter's isItemActive
		// check.
		iListView.addItemDecoration(new WheelsDecoration(
			iTrailerItemBackgroundColor, adapter::isItemActive
		));

		final SheetController controller = 
			SheetController.of(iTrailerHandleView);

		final SheetController.SheetCallback callback = new SheetController.SheetCallback() {

			@Override 
			public void onSlide(View anchor, float offset) {
				
				// Bottom sheets report negative offsets between collapsed and hidden, and those
				// are ignored here. Offsets from 0 to 1 become the list's transition progress, but
				// only while the trailer toggle is visible.
				if (DEFAULT_VALUE <= offset)
				{
					if (iTrailerToggleView.getVisibility() == View.VISIBLE)
					{
						adapter.setTransitionProgress(iListView, offset);
					}
				}
			}

			/** 
			 * Stores whether the trailer sheet was left expanded or collapsed.
			 */
			@Override 
			public void onStateChanged(View anchor, int status) {
				
				final boolean visible;
				// State 3 (expanded) stores true and 4 (collapsed) stores false. Every other
				// state, such as dragging, settling or hidden, returns without writing, so only a
				// settled expand or collapse changes the preference.
				switch (status) {
					
					case 3: {
						visible = true;
					} break;
					case 4: {
						visible = false;
					} break;
					default: {
						return;
					}
				}
				((SettingsStore) settings).preferences.edit()
					.putBoolean("pref_trailer_sensors_visible", visible).apply();
			}
		};

		// register the callback once and hook the controller into the sheet behavior
		if (!controller.callbacks.contains(callback))
		{
			controller.callbacks.add(callback);
			
			// A dispatcher is attached only while the controller has none for that behavior. A
			// bottom behavior is preferred; the right behavior is used when there is no bottom
			// behavior or the bottom one already has its dispatcher.
			final BottomSheetBehavior bottomBehavior = controller.bottomBehavior;
			
			if (bottomBehavior != null && controller.bottomDispatcher == null)
			{
				bottomBehavior.addBottomSheetCallback(controller.bottomDispatcher = new BottomSheetDispatcher(controller));
			
			} else
			{
				final RightSheetBehavior rightBehavior = controller.rightBehavior;
				
				if (rightBehavior != null && controller.rightDispatcher == null)
				{
					final RightSheetDispatcher dispatcher = new RightSheetDispatcher(controller);
					controller.rightDispatcher = dispatcher;
					
					// The dispatcher is added to rightBehavior's E list only if that list does not
					// already hold it.
					if (!rightBehavior.E.contains(dispatcher))
					{
						rightBehavior.E.add(dispatcher);
					}
				}
			}
		}
		
		iTrailerToggleView.setOnClickListener(
			new SheetToggleClickListener(controller));

		requireActivity().setTitle(
			R.string.wheels_overview_title
		);

		((TirePressurePresenter) presenter).bindView(this);

		// Each layout pass of the root view is mapped through ViewBoundsFunction.
		// distinctUntilChanged passes a value only when it differs from the previous one, so
		// WheelsLayoutConsumer runs on changes rather than on every pass. Errors go to RxJava's
		// global error handler through ON_ERROR_MISSING.
		disposables.add(
			com.jakewharton.rxbinding3.view.RxView.layoutChanges(view)
			.map(new ViewBoundsFunction(view)).distinctUntilChanged()
			.subscribe(new WheelsLayoutConsumer(this), 
				io.reactivex.internal.functions.Functions.ON_ERROR_MISSING, 
				io.reactivex.internal.functions.Functions.EMPTY_ACTION, 
				io.reactivex.internal.functions.Functions.emptyConsumer()
			)
		);

		// The permission check runs only on a fresh start; after recreation with saved state it is
		// not repeated.
		if (null == savedInstanceState)
		{
			if (false == permissionOk())
			{
				checkPermissions();
			}
		}
	}
	

	/**
	 * Column count of the wheel grid, chosen by state.count and, for count 5, by state.index. For
	 * example, count 4 gives 2 columns in portrait and 3 in landscape. Any count outside 0 to 5
	 * throws.
	 */
	public final int getColumnCount() {
		
		if (null == state) 
		{
			return 1;
		}
		switch (state.count) {
			case 0: 
			case 1: {
				return isLandscape() ? 2 : 1;
			}
			case 2: 
			case 3: {
				return 2;
			}
			case 4: {
				return isLandscape() ? 3 : 2;
			}
			case 5: {
				if (null == state)
				{
					return 0;
				}
				// For count 5 the trailer index decides: index 1 gives the same result as counts 0
				// and 1, index 2 gives 2, and any other index gives 0.
				switch (state.index) {
					case 1:  return isLandscape() ? 2 : 1;
					case 2:  return             2;
					default: return             0;
				}
			}
			default: {
				throw new IllegalStateException(
					"Unexpected type: " + state.count
				);
			}
		}
	}
	
	/**
	 * Row counterpart of getColumnCount, with the same cases but landscape and portrait swapped.
	 * For example, count 1 gives 1 column by 2 rows in portrait and 2 by 1 in landscape, and count
	 * 4 gives 2 by 3 and 3 by 2.
	 */
	public final int getRowCount() {
		
		if (null == state) 
		{
			return 1;
		}
		switch (state.count) {
			case 0: 
			case 1: {
				return isLandscape() ? 1 : 2;
			}
			case 2: 
			case 3: {
				return 2;
			}
			case 4: {
				return isLandscape() ? 2 : 3;
			}
			case 5: {
				if (null == state)
				{
					return 0;
				}
				switch (state.index) {
					case 1:  return isLandscape() ? 1 : 2;
					case 2:  return             2;
					default: return             0;
				}
			}
			default: {
				throw new IllegalStateException(
					"Unexpected type: " + state.count
				);
			}
		}
	}

	/**
	 * Creates the fixed grid manager on first use. After that it only changes the existing
	 * manager, and only when rows, columns or orientation differ, so repeated calls with the same
	 * shape trigger no layout work here.
	 */
	public final void updateLayoutManager() {
		
		final int columnCount = getColumnCount();
		final int rowCount = getRowCount();
		
		final SimpleFixedGridLayoutManager layoutManager = 
			AppUtils.castOrNull(iListView.getLayoutManager(), 
				SimpleFixedGridLayoutManager.class
			);
		
		// 0 = horizontal, 1 = vertical
		final int orientation = (isLandscape()) ? 0 : 1;
		
		if ((null == layoutManager) || 
			(layoutManager.rows != rowCount) || 
			(layoutManager.columns != columnCount) || 
			(layoutManager.orientation != orientation))
		{
			if (layoutManager == null)
			{
				iListView.setLayoutManager(new SimpleFixedGridLayoutManager(
					columnCount, rowCount, orientation));
			
			} else
			{
				// Rows and columns are both set on any mismatch. Orientation is assigned, and a
				// layout requested, only when it actually changed.
				layoutManager.setRowCount(rowCount);
				layoutManager.setColumnCount(columnCount);
				com.google.common.base.Preconditions.checkArgument(orientation == 1 || orientation == 0, 
					"aOrientation == %s", orientation);
				if (layoutManager.orientation != orientation)
				{
					layoutManager.orientation = orientation;
					layoutManager.requestLayout();
				}
			}
		}
	}

	/**
	 * Re-applies the last known data each time the fragment starts, so the grid shape, sheet state
	 * and sort order follow the current orientation.
	 */
	@Override public void onStart() {
		
		super.onStart();
		
		if (null != state) 
		{
			showWheels(state);
		}
	}

	/**
	 * Called by the presenter with new data. The steps run in this order: grid shape, adapter
	 * flags, trailer icon, sheet state, handle size, then the sorted list.
	 */
	@Override
	public void showWheels(WheelData data) {
		
		state = data;

		updateLayoutManager();

		boolean changed = false;
		// count, index and active are copied into the adapter as layoutType, axleConfig and
		// swapped. A full rebind happens only if at least one of them changed; list content
		// reaches the adapter through submitList below.
		if (adapter.layoutType != state.count)
		{
			adapter.layoutType = state.count;
			changed = true;
		}
		if (adapter.axleConfig != state.index)
		{
			adapter.axleConfig = state.index;
			changed = true;
		}
		if (adapter.swapped != state.active)
		{
			adapter.swapped = state.active;
			changed = true;
		}
		if (changed)
		{
			adapter.notifyDataSetChanged();
		}

		if (null != state)
		{
			// Index 0 clears the icon, and 1 and 2 select the two-wheel and four-wheel trailer
			// icons. Any other index keeps the current icon.
			switch (state.index) {
				case 0: {
					iTrailerToggleView.setImageDrawable(null);
				} break;
				case 1: {
					iTrailerToggleView.setImageResource(
						R.drawable.ic_trailer_2_wheels);
				} break;
				case 2: {
					iTrailerToggleView.setImageResource(
						R.drawable.ic_trailer_4_wheels);
				} break;
			}
		}

		final SheetController controller = 
			SheetController.of(iTrailerHandleView);

		// sheet states: 3 = expanded, 4 = collapsed, 5 = hidden
		final int sheetState;
		// The right sheet reports its state through v. With neither behavior present, the sheet
		// counts as hidden (5).
		if (null != controller.bottomBehavior)
		{
			sheetState = 
				controller.bottomBehavior.getState();
		
		} else if (null != controller.rightBehavior)
		{
			sheetState = 
				controller.rightBehavior.v;
		
		} else
		{
			sheetState = 5;
		}

		// The trailer sheet applies only when the index is nonzero and the count is not 5.
		if ((state.index != 0) &&
			(state.count != 5)) 
		{
			iTrailerToggleView.setVisibility(View.VISIBLE);
			
			updateTrailerHandleLayout();
			
			// Restores the stored choice: the sheet expands with full progress if it was left
			// open, and collapses with zero progress otherwise. A sheet already in the wanted
			// state is left alone.
			if (((SettingsStore) settings).isTrailerSensorsVisible()) 
			{
				/* restore the trailer sheet if it was open last time */
				if ((sheetState == 4) ||
					(sheetState == 5))
				{
					controller.setState(3);
					adapter.setTransitionProgress(iListView, 1.f);
				}
			
			} else 
			{
				if ((sheetState == 3) ||
					(sheetState == 5))
				{
					controller.setState(4);
					adapter.setTransitionProgress(iListView, DEFAULT_VALUE);
				}
			}

			// Once positioned, the sheet is made non-hideable so it cannot be dragged away while
			// the trailer is shown; the right sheet gets the same flag through I.
			if (null != controller.bottomBehavior)
			{
				controller.bottomBehavior.setHideable
					(false);
			} else if (null != controller.rightBehavior)
			{
				controller.rightBehavior.I
					(false);
			}
		
		} else {
			
			iTrailerToggleView.setVisibility(View.GONE);
			
			// The sheet is made hideable before being moved to state 5, because
			// BottomSheetBehavior does not enter the hidden state while it is not hideable.
			if (null != controller.bottomBehavior)
			{
				controller.bottomBehavior.setHideable
					(true);
			} else if (null != controller.rightBehavior)
			{
				controller.rightBehavior.I
					(true);
			}

			if (sheetState != 5) 
			{
				controller.setState(5);
				adapter.setTransitionProgress(iListView, DEFAULT_VALUE);
			}
		}

		final int ordering;
		// In landscape the side key sorts descending, except for count 5 with index 1; portrait
		// always sorts the side key ascending.
		if ((null != state) && isLandscape())
		{
			final WheelData state2 = state;

			ordering = (state2.count != 5 || state2.index != 1) ? 2 : 1;
		
		} else 
		{
			ordering = 1;
		}

		Ordering natural = Ordering.natural(); 

		final WheelAxleExtractor firstKey = WheelAxleExtractor.INSTANCE;
		final Ordering firstOrder = natural.onResultOf(firstKey);
		final Ordering reversedFirstOrder = firstOrder.reverse();

		final WheelSideExtractor secondKey = WheelSideExtractor.INSTANCE;
		final Ordering secondOrder = natural.onResultOf(secondKey);

		final WheelSlotExtractor leadingKey = WheelSlotExtractor.INSTANCE;
		final Ordering leadingOrder = natural.onResultOf(leadingKey);

		// Final order: slot ascending, then axle descending, then side descending (ordering 2) or
		// ascending (ordering 1). For example, two wheels sharing a slot with axle keys 1 and 2
		// come out with axle 2 first, and on equal axles the side key decides.
		final Ordering trailingOrder;
		if (ordering != 1)
		{
			if (ordering != 2)
			{
				throw new IllegalStateException(
					"Unexpected ordering: " + ordering
				);
			}
			trailingOrder = reversedFirstOrder.compound(secondOrder.reverse());
		
		} else
		{
			trailingOrder = reversedFirstOrder.compound(secondOrder);
		}

		// sortedCopyOf returns a new immutable list, so state.wheels itself keeps its order.
		adapter.submitList(
			ImmutableList.sortedCopyOf(
				leadingOrder.compound(trailingOrder), 
				state.wheels
			)
		);
	}

	/**
	 * Sizes the trailer handle to a strip of the list. In portrait the grid's rows share the
	 * height with bottomWeight extra units; in landscape the columns share the width with
	 * leftWeight extra units. The handle gets the fraction taken by those extra units, and only
	 * the rect's height and width reach its layout params. Nothing happens while state is null or
	 * the handle is not attached to a window.
	 */
	public final void updateTrailerHandleLayout() {
		
		if (null != state)
		{

			if (iTrailerHandleView.isAttachedToWindow())
			{
				final Rect rect;

				if (null == state)
				{
					rect = new Rect();
				
				} else if (state.index != 0 &&
					state.count != 5)
				{
					final int columnCount = getColumnCount();
					final int rowCount = getRowCount();

					// Index 1 adds one extra unit and index 2 adds two: columns in landscape, rows
					// in portrait. The other direction gets 0.
					final int leftWeight;
					if (null != state)
					{
						switch (state.index) {
							case 1: leftWeight =
								isLandscape() ? 1 : 0;
							break;
							case 2: leftWeight = 
								isLandscape() ? 2 : 0;
							break;
							default: leftWeight = 0;
						}
					} else
					{
						leftWeight = 0;
					}

					final int bottomWeight;
					if (null != state)
					{
						switch (state.index) {
							case 1: bottomWeight =
								isLandscape() ? 0 : 1;
							break;
							case 2: bottomWeight = 
								isLandscape() ? 0 : 2;
							break;
							default: bottomWeight = 0;
						}
					} else
					{
						bottomWeight = 0;
					}

					// topLeftPoint is the fractional start of the strip and bottomRightPoint its
					// fractional size. For example, portrait with 2 rows and bottomWeight 2 starts
					// at 2/4 = 0.5 of the height, with height fraction 0.5 and full width.
					// Landscape with 2 columns and leftWeight 1 starts at 2/3 of the width, with
					// width fraction 1/3.
					final PointF topLeftPoint;
					if (isLandscape()) 
					{
						topLeftPoint = new PointF(
							(float) columnCount / 
								(columnCount + leftWeight), 0f);
					
					} else 
					{
						topLeftPoint = new PointF(0f, 
							(float) rowCount / 
								(rowCount + bottomWeight));
					}
					
					final PointF bottomRightPoint;
					if (isLandscape()) 
					{
						bottomRightPoint = new PointF(
							(float) leftWeight / 
								(columnCount + leftWeight), 1f);
					} 
					else 
					{
						bottomRightPoint = new PointF(1f, 
							(float) bottomWeight / 
								(rowCount + bottomWeight));
					}

					// These sizes exclude the list's padding, which is added back below.
					final int height = iListView.getHeight() - 
						iListView.getPaddingTop() - 
						iListView.getPaddingBottom();
					
					final float width = iListView.getWidth() - 
						iListView.getPaddingLeft() - 
						iListView.getPaddingRight();

					float absoluteWidth  = width * bottomRightPoint.x;
					float absoluteHeight = height * bottomRightPoint.y;

					float topX = width * topLeftPoint.x;
					float topY = height * topLeftPoint.y;

					// A side spanning the full extent gets both paddings back; a partial strip
					// ends at the far edge and gets only the trailing padding. For example, with
					// content height 1000, top and bottom padding of 20 and fractions of 0.5, topY
					// is 500 + 20 = 520 and the height is 500 + 20 = 520, ending at the list's
					// outer bottom of 1040.
					absoluteWidth += (bottomRightPoint.x == 1) ? 
						iListView.getPaddingLeft() + 
						iListView.getPaddingRight() : iListView.getPaddingRight();
					
					absoluteHeight += (bottomRightPoint.y == 1) ? 
						iListView.getPaddingTop() + 
						iListView.getPaddingBottom() : iListView.getPaddingBottom();

					// The start offset gets the leading padding only when the strip does not begin
					// at the edge.
					topX += (topLeftPoint.x 		!= 0f) ? iListView.getPaddingLeft() : DEFAULT_VALUE;
					topY += (topLeftPoint.y != DEFAULT_VALUE) ? iListView.getPaddingTop() : DEFAULT_VALUE;
					
					rect = new Rect(
						Math.round(iListView.getLeft()   + topX),
						Math.round(iListView.getTop() 	 + topY),
						Math.round(iListView.getLeft()   + topX + absoluteWidth),
						Math.round(iListView.getTop() 	 + topY + absoluteHeight));
				
				} else
				{
					rect = new Rect();
				}

				// An empty rect leaves the handle's size as it was; this happens, for example,
				// when an index other than 1 or 2 yields zero weights.
				if (!rect.isEmpty()) {
					
					final ViewGroup.LayoutParams layoutParams = 
						iTrailerHandleView.getLayoutParams();
					
					/* if there is any kind of resize */
					if (rect.height() != 
						layoutParams.height - 
						iTrailerHandleView.getPaddingTop() || 
						rect.width() 	  != 
							layoutParams.width 	 - 
							iTrailerHandleView.getPaddingLeft()) 
					{
						layoutParams.height = 
							rect.height() + iTrailerHandleView.getPaddingTop();
							
						layoutParams.width 	= 
							rect.width() 	  + iTrailerHandleView.getPaddingLeft();
						
						iTrailerHandleView.setLayoutParams(layoutParams);
					}
				}
			}
		}
	}

	public final boolean isLandscape() {
		
		return Configuration.ORIENTATION_LANDSCAPE 
			== getResources().getConfiguration().orientation;
	}

	/**
	 * Runs before onViewCreated, so the presenter and settings exist when the view binds to them.
	 * All services come from the App, which the application context is cast to.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		App app = (App) requireContext().getApplicationContext();
		
		settings = app.settings;
		
		presenter = new TirePressurePresenter(
			requireContext().getResources(), 
			app.database, 
			app.sensorService, 
			app.settings,
			app.vehicleStore, 
			app.alarmService, 
			app.locationService, 
			app.batteryService);
	}


	@Override public void onAttach() {}

	@Override
	public void onDetach() { super.onDetach(); }

	/**
	 * Releases the subscription, the presenter's view binding and the touch helper's link to the
	 * old RecyclerView before the base class tears the view down.
	 */
	@Override public void onDestroyView() {
		
		disposables.clear();

		((TirePressurePresenter) presenter).unbindView(this);
		
		itemTouchHelper.attachToRecyclerView(null);
		
		super.onDestroyView();
	}

	/**
	 * Opens the location-permission rationale screen. Its result returns to onActivityResult with
	 * request code 1002 (0x3ea).
	 */
	@Override public void hideWheels() {

		Intent closeIntent = 
			RationaleActivity.createIntent(requireContext(), RationaleActivity.RationaleIntention.LocationPermission);
		
		startActivityForResult(closeIntent, 1002);
	}

	/**
	 * Opens the battery-optimization rationale screen with request code 1001 (0x3e9).
	 * onActivityResult does nothing for it beyond the first super call.
	 */
	@Override public void refresh() {
		
		Intent intent = RationaleActivity.createIntent(
			requireContext(), RationaleActivity.RationaleIntention.BatteryOptimization);
		
		startActivityForResult(intent, 1001);
	}

	@Override public void showMessage(String message) {
		
		Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show();
	}

	/**
	 * true installs a WheelsOverviewHolder for this fragment as the adapter's listener, and false
	 * removes it.
	 */
	@Override public void setBusy(boolean est_trailer_travel_m) {
		
		adapter.listener = est_trailer_travel_m ? new WheelsOverviewHolder(this) : null;
	}

	/**
	 * {@inheritDoc}
	 * <p>
	 * Rebinds all items when the flag changes.
	 */
	@Override public void setAlarming(boolean showBatteryIndicator) {
		
		// Both branches rebind every item, and an empty adapter skips the notification.
		final WheelsAdapter wheelsAdapter = adapter;
		
		if (wheelsAdapter.debugEnabled != showBatteryIndicator) 
		{
			wheelsAdapter.debugEnabled = showBatteryIndicator;
			
			if (showBatteryIndicator) 
			{
				if (0 < wheelsAdapter.getItemCount())
				{
					wheelsAdapter.notifyItemRangeChanged(0, wheelsAdapter.getItemCount());
				}
			} else {
				
				if (0 < wheelsAdapter.getItemCount())
				{
					wheelsAdapter.notifyItemRangeChanged(0, wheelsAdapter.getItemCount());
				}
			}
		}
	}

	/**
	 * For code 0x3ea (1002, from hideWheels) with RESULT_OK, the presenter requests the battery
	 * exemption and starts its sensor provider. For code 0x1389 with RESULT_OK, checkPermissions
	 * runs again.
	 */
	@Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == 0x1389) 
		{
			if (resultCode == Activity.RESULT_OK)
			{
				checkPermissions();
			}
		} else if (requestCode != 0x3e9)
		{
			if (requestCode == 0x3ea) 
			{
				if (resultCode == Activity.RESULT_OK) {
					
					final TirePressurePresenter tirePressurePresenter = 
						(TirePressurePresenter) presenter;

					tirePressurePresenter.requestBatteryExemption();

					// Checking the started flag first keeps start from being called on a provider
					// that is already running.
					if (!tirePressurePresenter.nullSensorProvider.isStarted())
					{
						tirePressurePresenter.nullSensorProvider.start();
					}
				}
			} else {
				
				super.onActivityResult(requestCode, resultCode, data);
			}
		}
	}

	@Override 	
	public View onCreateView(		LayoutInflater inflater, ViewGroup 		container,	Bundle savedInstanceState) {
		
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		return 	inflater.inflate(R.layout.fragment_wheels_overview,	container, false);
	}

	
	/**
	 * Lets a wheel that has a sensor be dragged onto another wheel to swap their positions;
	 * swiping is disabled.
	 */
	public class WheelSwapCallback 
		extends ItemTouchHelper.SimpleCallback {

		public WheelSwapCallback() {
			
			// The value 51 is UP 1 + DOWN 2 + START 16 + END 32.
			super(
				51,	// drag up, down, start and end
				0 	// no swipe
			);
		}

		/**
		 * The swap goes through the presenter, not the adapter. Both wheels take each other's
		 * position, wheelsById and orderedIds are updated, both positions are saved, and
		 * updateView pushes the new list. For example, dragging the wheel at orderedIds index 0
		 * (position A) onto index 3 (position B) leaves index 0 with the target's id at position A
		 * and index 3 with the dragged id at position B. Returns true even when nothing was
		 * swapped.
		 */
		@Override 
		public boolean onMove(RecyclerView recyclerView, 
			RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
			
			final int 
				
			fromPosition 	= 
				viewHolder.getAdapterPosition(),
			targetPosition	= 
				target.getAdapterPosition();

			WheelEntity draggedWheel 	=
				adapter.getItem(fromPosition);
			WheelEntity targetWheel	=
				adapter.getItem(targetPosition);

			final TirePressurePresenter tirePressurePresenter = 
				(TirePressurePresenter) presenter;

			// Dropping a wheel onto an equal one, or onto wheels that are missing from orderedIds,
			// changes nothing.
			if (!com.google.common.base.Objects.equal(draggedWheel, targetWheel))
			{
				final int draggedIndex = 
					tirePressurePresenter.orderedIds.indexOf(draggedWheel.uniqueId);
				final int targetIndex = 
					tirePressurePresenter.orderedIds.indexOf(targetWheel.uniqueId);

				if (draggedIndex >= 0 && targetIndex >= 0)
				{
					// swap the positions of both wheels
					final TirePosition draggedPosition = draggedWheel.position;
					final WheelEntity movedDragged = 
						tirePressurePresenter.withPosition(draggedWheel, targetWheel.position);
					final WheelEntity movedTarget = 
						tirePressurePresenter.withPosition(targetWheel, draggedPosition);

					tirePressurePresenter.wheelsById.put(movedDragged.uniqueId, movedDragged);
					tirePressurePresenter.wheelsById.put(movedTarget.uniqueId, movedTarget);
					tirePressurePresenter.orderedIds.set(draggedIndex, movedTarget.uniqueId);
					tirePressurePresenter.orderedIds.set(targetIndex, movedDragged.uniqueId);
					tirePressurePresenter.savePosition(movedDragged, movedDragged.position);
					tirePressurePresenter.savePosition(movedTarget, movedTarget.position);
					tirePressurePresenter.updateView();
				}
			}

			return true;
		} 

		@Override 
		public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {}

		/**
		 * Holders with no adapter position (-1) and wheels without a sensor cannot be dragged.
		 * They can still be drop targets in onMove.
		 */
		@Override 
		public int getDragDirs(RecyclerView recyclers, RecyclerView.ViewHolder hodler) 
		{
			final int mak_dist_point = hodler.getAdapterPosition();
			
			if (mak_dist_point == -1)
			{
				return 0;
			}
			
			return 
				adapter.getItem(mak_dist_point)
					.hasSensor() ? super.getDragDirs(recyclers, hodler) : 0;
		}
	}

}
