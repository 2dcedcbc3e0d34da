/*
 * Shows the user's sensors in two grids, fill-level tanks and tire-pressure sensors, lets the user
 * pick some of them, and on the share menu action either re-syncs every sensor in the repository
 * or creates one share link for the picked ones. onCreate builds the presenter from the
 * application's services. onViewCreated binds the views, sets up both grids and attaches this
 * fragment to the presenter, and onDestroyView detaches it again in reverse order. The presenter
 * pushes data back through showTankInfo, which fills the grids, and showTanks, which sets their
 * selection. The presenter's helpers call refresh, refreshTanks, finish and the progress methods
 * while a share request runs, and all of them share the single progressDialog field.
 */
package de.galtario.supersense.ng.ui.sharing;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindDimen;
import butterknife.BindInt;
import butterknife.BindView;
import butterknife.ButterKnife;

import de.galtario.digicamper.R;
import de.galtario.supersense.App;
import de.galtario.supersense.ng.services.network.ApiModels$CreateShareTokenRequest;
import de.galtario.supersense.ng.ui.rationale.RationaleActivity;

import com.google.common.collect.Multimaps;
import com.google.common.collect.ImmutableListMultimap;

import app.core.main.modules.model.Sensor;
import app.core.main.modules.model.SensorRepository;
import app.tank.sensor.SensorType;
import app.tanks.list.TankUpdateListener;
import app.tanks.list.RefreshConsumer;
import app.tanks.list.TankListView;
import app.tanks.list.ReloadConsumer;
import app.tanks.list.TankSnapshot;
import app.tanks.list.SensorSharePresenter;
import app.tanks.list.ShowConnectionErrorConsumer;
import app.tanks.list.RefreshAction2;
import app.tanks.list.TokenLookupFunction;
import app.tanks.list.ItemValueExtractor;
import app.tanks.list.ShareErrorHandler;
import app.tanks.list.RefreshConsumer2;
import app.tanks.list.ForcedSyncConsumer;
import app.tanks.list.FilteredTokenMapper;
import app.tanks.list.TankItem;
import app.tanks.list.ShareRefreshRunnable;
import app.tanks.list.TankSensorItem;
import app.tanks.list.TirePressureSensorEntity;
import app.tanks.list.WheelRefreshTask;
import app.tanks.list.TirePressureSource;
import app.tanks.list.SensorExtractor;
import app.fluidtank.sync.TpmsCallbacks;
import app.fluidtank.sync.ZipSensorCallable;
import app.fluidtank.sync.ShareTokenErrorLogger;
import app.fluidtank.sync.SharedLinkCreatedLogger;
import app.fluidtank.sync.SensorPairing;
import app.fluidtank.sync.ShareTokenRequestBuilder;
import app.fluidtank.sync.ProfileUploadMapper;
import app.fluidtank.sync.AuthCheckCallable;
import app.fluidtank.sync.TpmsRepository;
import app.fluidtank.sync.DeviceSensorSync;
import app.tank.scheduling.RationaleCheckFragment;
import app.tank.scheduling.MainThreadExecutor;
import app.core.main.modules.ui.sharing.FillLevelSelectionListener;
import app.core.main.modules.ui.sharing.TirePressureSelectionListener;
import app.ui.util.SpacingItemDecoration;
import app.ui.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Observable;
import io.reactivex.Single;

/**
 * Implements the view, screen and router interfaces that the presenter and its helpers call, which
 * is why several methods below only forward to showProgress, hideProgress, showMessage or the
 * rationale page.
 */
public class ShareSensorsFragment extends RationaleCheckFragment implements TankListView, TankUpdateListener, app.tanks.list.SensorShareView, app.tanks.list.SensorShareScreen, app.tanks.list.SensorShareRouter {

    /**
     * Disposed in onDestroyView, before the presenter is detached. The share requests in
     * onOptionsItemSelected go into the presenter's own disposables rather than this one.
     */
    public final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    /**
     * Null while no dialog is shown. showProgress sets it and hideProgress dismisses and clears
     * it, so calling hideProgress a second time does nothing.
     */
    public ProgressDialog progressDialog;
    /**
     * Created in onCreate as a SensorSharePresenter. It is cast back to that type, or to
     * BasePresenter, wherever their own methods are needed.
     */
    public TirePressureSource presenter;

    @BindView(R.id.share_sensors_scroll)
    public NestedScrollView iContainerScrollView;
    @BindView(R.id.share_sensors_list_of_fluid_sensors)
    public RecyclerView iFillLevelsRecyclerView;
    @BindView(R.id.share_sensors_list_of_tire_pressure_sensors)
    public RecyclerView iTirePressureRecyclerView;
    @BindView(R.id.share_sensors_fill_levels_sensors_text)
    public TextView iFillLevelsTitleView;
    @BindView(R.id.share_sensors_tire_pressure_sensors)
    public TextView iTirePressureTitleView;

    /**
     * One adapter per grid. showTankInfo splits the presenter's items by sensor type between them,
     * and the share action joins their two selections.
     */
    public SensorsAdapter fillLevelsAdapter;
    public SensorsAdapter tirePressureAdapter;

    /**
     * The grid spacings are in whole pixels and, like the two counts below, are filled from
     * resources when the views are bound. Both grids use the same values.
     */
    @BindDimen(R.dimen.share_sensors_grid_spacing_horizontal)
    public int iTanksGridHorizontalSpacing;

    @BindDimen(R.dimen.share_sensors_grid_spacing_vertical)
    public int iTanksGridVerticalSpacing;

    @BindInt(R.integer.share_sensors_grid_columns_count)
    public int iSensorsColumnCount;

    @BindInt(R.integer.share_sensors_grid_rows_count)
    public int iSensorsRowCount;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with attachToRoot set to false, because the fragment manager adds the returned
        // view to the container itself.
        return inflater.inflate(R.layout.fragment_share_sensors, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // This must run before any bound field is read below, since binding fills the view fields
        // as well as the spacing and column values.
        ButterKnife.bind(this, view);

        // The title is set on the host activity, so it is replaced each time this view is created.
        requireActivity().setTitle(R.string.share_sensors_nav_title);

        fillLevelsAdapter = new SensorsAdapter();
        tirePressureAdapter = new SensorsAdapter();

        // Each grid gets its own selection listener, and both hold this fragment so that a tap in
        // either grid can call back into it.
        fillLevelsAdapter.selectionListener = new FillLevelSelectionListener(this);
        tirePressureAdapter.selectionListener = new TirePressureSelectionListener(this);

        iFillLevelsRecyclerView.setAdapter(fillLevelsAdapter);
        // Both grids lay out vertically with the column count from resources; the number of rows
        // follows from how many items there are.
        iFillLevelsRecyclerView.setLayoutManager(new GridLayoutManager(requireContext(), iSensorsColumnCount, RecyclerView.VERTICAL, false));
        iFillLevelsRecyclerView.addItemDecoration(new SpacingItemDecoration(iTanksGridHorizontalSpacing, iTanksGridVerticalSpacing));
        // switch off change animations and add/remove durations
        androidx.recyclerview.widget.SimpleItemAnimator fillLevelsAnimator = app.utils.AppUtils.castOrNull(iFillLevelsRecyclerView.getItemAnimator(), androidx.recyclerview.widget.SimpleItemAnimator.class);
        // The cast yields null when the recycler uses another kind of animator, and then that
        // animator keeps its defaults.
        if (fillLevelsAnimator != null) {
            fillLevelsAnimator.setSupportsChangeAnimations(false);
            fillLevelsAnimator.setAddDuration(0L);
            fillLevelsAnimator.setRemoveDuration(0L);
        }

        // The same setup as the fill-level grid, so the two grids look and animate alike.
        iTirePressureRecyclerView.setAdapter(tirePressureAdapter);
        iTirePressureRecyclerView.setLayoutManager(new GridLayoutManager(requireContext(), iSensorsColumnCount, RecyclerView.VERTICAL, false));
        iTirePressureRecyclerView.addItemDecoration(new SpacingItemDecoration(iTanksGridHorizontalSpacing, iTanksGridVerticalSpacing));
        androidx.recyclerview.widget.SimpleItemAnimator tirePressureAnimator = app.utils.AppUtils.castOrNull(iTirePressureRecyclerView.getItemAnimator(), androidx.recyclerview.widget.SimpleItemAnimator.class);
        if (tirePressureAnimator != null) {
            tirePressureAnimator.setSupportsChangeAnimations(false);
            tirePressureAnimator.setAddDuration(0L);
            tirePressureAnimator.setRemoveDuration(0L);
        }

        ((BasePresenter) presenter).attach(this);
        ((SensorSharePresenter) presenter).attachView(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // onCreate always runs before onViewCreated, so the presenter exists by the time the view
        // attaches to it.
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        // The application object holds the shared services that the presenter needs.
        App app = (App) requireContext().getApplicationContext();
        // Built once per fragment and not per view, so it survives view re-creation. onViewCreated
        // and onDestroyView attach and detach this same instance each time.
        presenter = new SensorSharePresenter(
                app.sensorDatabase,
                app.tankRepository,
                app.tirePressureRepository,
                app.vehicleStore,
                app.alarmService,
                app.syncManager,
                app.sensorRegistry,
                app.connectivityMonitor,
                app.cloudService,
                app.shareTokenService,
                app.apiClient,
                app.profileRepository,
                getResources(),
                MainThreadExecutor.create()
        );
    }

    // ---- The presenter's view and router calls, under the names its helpers use. ----

    /** The re-sync of the stored links has ended. */
    @Override
    public void refresh() {
        hideProgress();
    }

    /** A new link's request has ended. */
    @Override
    public void refreshTanks() {
        hideProgress();
    }

    /** Sharing has ended: the shared links page lists the links, with the new one, to share. */
    @Override
    public void finish() {
        hideProgress();
        // The dialog is dismissed first because it belongs to the activity and would otherwise
        // stay on screen after navigation.
        androidx.navigation.fragment.NavHostFragment.findNavController(this).navigate(R.id.nav_shared_links);
    }

    /**
     * The current token is read from the presenter's tokenSource at the moment of the call, then
     * handed back to reload.
     */
    @Override
    public void onRefresh() {
        ((SensorSharePresenter) presenter).reload(((SensorSharePresenter) presenter).tokenSource.current());
    }

    @Override
    public void showError(String message) {
        // Errors appear as the same long toast as any other message.
        showMessage(message);
    }

    @Override
    public void requestInternetPermission() {
        // Both internet requests from the presenter open the same rationale page.
        showInternetUsageRationale();
    }

    @Override
    public void showInternetUsage() {
        showInternetUsageRationale();
    }

    @Override
    public void showLoadingIndicator() {
        // Forwards to the fragment's own progress dialog, so the presenter's loading state and the
        // dialog stay in step.
        showProgress();
    }

    @Override
    public void hideLoadingIndicator() {
        hideProgress();
    }

    /**
     * The internet usage rationale was confirmed: nothing more to ask, since the internet permission
     * is granted with the app.
     */
    public void onRationaleConfirmed() {
    }

    /** Only the sign-in page asks for an account; this page opens after sign-in. */
    @Override
    public void showAccountCreation() {
    }

    /** Only the sign-in page goes on to a next page. */
    @Override
    public void navigateNext() {
    }

    @Override
    public void hideProgress() {
        // The null check makes this safe to call when no dialog is open, for example from both
        // refresh and finish.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public void showProgress() {
        // Each call creates a new dialog and stores it in progressDialog, so each showProgress
        // should be paired with one hideProgress.
        progressDialog = new ProgressDialog(requireContext());
        progressDialog.setMessage(getString(R.string.share_sensors_synchronization_message));
        progressDialog.setCanceledOnTouchOutside(false);
        // The dialog can't be cancelled by the back key or an outside touch, so only hideProgress
        // closes it.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    public void onDestroyView() {
        // Ends this fragment's subscriptions and then undoes the two attach calls of onViewCreated
        // in reverse order, all before the superclass tears down the view.
        disposables.dispose();
        ((SensorSharePresenter) presenter).detachView(this);
        ((BasePresenter) presenter).detach(this);
        super.onDestroyView();
    }

    @Override
    public void showInternetUsageRationale() {
        // Opens the rationale page with request code 1002. onActivityResult consumes that result
        // without any further action.
        startActivityForResult(RationaleActivity.createIntent(requireContext(), RationaleActivity.RationaleIntention.InternetUsage), 1002);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 1001 calls onRationaleConfirmed, code 1002 is consumed without action, and every
        // other code goes to the superclass.
        if (requestCode == 1001) {
            onRationaleConfirmed();
        } else if (requestCode != 1002) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void showMessage(String text) {
        Toast.makeText(requireContext(), text, 1).show();
    }

    @Override
    public void showTanks(List<TankItem> iTanks) {
        // Groups the items by sensor type with Multimaps.index, which keeps input order within
        // each type and gives an empty list for a type with no items. For example, the items [tank
        // A, tire B, tank C] give fill levels [A, C] and tire pressure [B]. Items of other types
        // are dropped, and a null sensor type makes index throw.
        ImmutableListMultimap tankTypeMap = Multimaps.index(com.google.common.collect.FluentIterable.from(iTanks).toList(), (com.google.common.base.Function<TankItem, SensorType>) TankItem::getSensorType);
        List fillLevelsSensors = tankTypeMap.get(SensorType.FluidTank);

        // The old selection is cleared first, then the presenter's items of that type become the
        // new selection.
        fillLevelsAdapter.clearSelection();
        fillLevelsAdapter.setSelectedSensors(fillLevelsSensors);

        List tirePressureSensors = tankTypeMap.get(SensorType.TirePressure);

        tirePressureAdapter.clearSelection();
        tirePressureAdapter.setSelectedSensors(tirePressureSensors);
    }

    @Override
    public void showTankInfo(TankSnapshot snapshot) {
        // Uses the same grouping as showTanks, but here the lists become the grids' items rather
        // than their selection.
        ImmutableListMultimap tankTypeMap = Multimaps.index(com.google.common.collect.FluentIterable.from(snapshot.tanks).toList(), (com.google.common.base.Function<TankItem, SensorType>) TankItem::getSensorType);
        List fillLevelsSensors = tankTypeMap.get(SensorType.FluidTank);
        List tirePressureSensors = tankTypeMap.get(SensorType.TirePressure);

        fillLevelsAdapter.setItems(fillLevelsSensors);
        tirePressureAdapter.setItems(tirePressureSensors);

        // A section title is set to GONE, taking no space, when its grid is empty, and is shown
        // otherwise.
        if (fillLevelsSensors.size() == 0) {
            iFillLevelsTitleView.setVisibility(View.GONE);
        } else {
            iFillLevelsTitleView.setVisibility(View.VISIBLE);
        }
        if (tirePressureSensors.size() == 0) {
            iTirePressureTitleView.setVisibility(View.GONE);
        } else {
            iTirePressureTitleView.setVisibility(View.VISIBLE);
        }
        // Rebuilds the options menu so that onPrepareOptionsMenu runs again after the items
        // change.
        requireActivity().invalidateOptionsMenu();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.fragment_share_sensors_primary, menu);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // The share action stays enabled even with nothing selected, because an empty selection
        // starts the re-sync of all sensors instead of creating a link.
        menu.findItem(R.id.action_share).setEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.action_share: {
                // The combined selection lists the fill-level picks first, followed by the
                // tire-pressure picks.
                List<TankItem> tanksSelection = new ArrayList<>(fillLevelsAdapter.getSelectedSensors());
                tanksSelection.addAll(tirePressureAdapter.getSelectedSensors());
                SensorSharePresenter sharePresenter = (SensorSharePresenter) presenter;
                // This choice decides which of the two request chains below is started, and both
                // chains go into the presenter's disposables.
                if (tanksSelection.isEmpty()) {
                    // nothing selected: process all shareable sensors
                    io.reactivex.disposables.CompositeDisposable presenterDisposables = sharePresenter.disposables;
                    Collection<Sensor> sensors = ((SensorRepository) sharePresenter.sensorRepository).getSensors();
                    // Every sensor from the repository is mapped by Sensor::isShareable, and
                    // flatMapCompletable then hands each result to TokenLookupFunction. These run
                    // concurrently, with no order between them.
                    Observable sensorsObservable = Observable.fromIterable(sensors).map(Sensor::isShareable);
                    TpmsCallbacks callbacks = sharePresenter.tpmsCallbacks;
                    // The start, success, failure and end of the chain go to presenter helpers.
                    // onErrorComplete then swallows the error, so the bare subscribe never
                    // receives it.
                    presenterDisposables.add(sensorsObservable.flatMapCompletable(new TokenLookupFunction(callbacks))
                            .subscribeOn(sharePresenter.scheduler).observeOn(sharePresenter.scheduler)
                            .doOnSubscribe(new RefreshConsumer(sharePresenter)).doOnComplete(new WheelRefreshTask(sharePresenter))
                            .doOnError(new ShareErrorHandler(sharePresenter)).doFinally(new ShareRefreshRunnable(sharePresenter))
                            .onErrorComplete().subscribe());
                } else {
                    // create a share link for the selected sensors
                    io.reactivex.disposables.CompositeDisposable presenterDisposables = sharePresenter.disposables;
                    // Guards this branch; the check holds because the branch is taken only for a
                    // non-empty selection.
                    com.google.common.base.Preconditions.checkArgument(!tanksSelection.isEmpty());
                    // The current time in milliseconds and the app name are the two format
                    // arguments for the link name.
                    long currentTimeMillis = System.currentTimeMillis();
                    String linkName = sharePresenter.resources.getString(R.string.share_sensors_managed_link_name_format,
                            Long.valueOf(currentTimeMillis), sharePresenter.resources.getString(R.string.app_name));
                    // Splits the selection by class: TankSensorItem entries go through
                    // SensorExtractor and TirePressureSensorEntity entries through
                    // ItemValueExtractor. An item of neither class ends up in neither list.
                    com.google.common.collect.ImmutableList tankSensors = com.google.common.collect.FluentIterable.from(tanksSelection).filter(TankSensorItem.class).transform(SensorExtractor.INSTANCE).toList();
                    com.google.common.collect.ImmutableList tireSensors = com.google.common.collect.FluentIterable.from(tanksSelection).filter(TirePressureSensorEntity.class).transform(ItemValueExtractor.INSTANCE).toList();
                    TpmsRepository repository = (TpmsRepository) sharePresenter.tpmsCallbacks;
                    Objects.requireNonNull(tankSensors, "source is null");
                    // Tank sensors are paired one at a time, in order, by concatMapSingle. Each
                    // result then goes to ProfileUploadMapper through flatMapSingle, which may run
                    // those calls concurrently and emit them out of order.
                    Observable tankObservable = Observable.fromIterable(tankSensors).concatMapSingle(new SensorPairing(repository)).flatMapSingle(new ProfileUploadMapper(repository));
                    io.reactivex.functions.Function identity = item -> item;
                    java.util.concurrent.Callable hashSetSupplier = java.util.HashSet::new;
                    // distinct with a HashSet drops repeats by equals and hashCode and keeps the
                    // first one. toList then waits for all of them and gives one list, which is
                    // empty when no tank sensors were selected.
                    Single tankSensorsList = tankObservable.distinct(identity, hashSetSupplier).toList();
                    Objects.requireNonNull(tireSensors, "source is null");
                    // Tire sensors skip the pairing step and go straight to DeviceSensorSync, then
                    // get the same de-duplication as the tank sensors.
                    Observable tireObservable = Observable.fromIterable(tireSensors).flatMapSingle(new DeviceSensorSync(repository));
                    Single tireSensorsList = tireObservable.distinct(identity, hashSetSupplier).toList();
                    ApiModels$CreateShareTokenRequest.CreateShareTokenRequestBuilder requestBuilder = ApiModels$CreateShareTokenRequest.builder();
                    // The request carries the link name, a timeToLive of 0, and a null password,
                    // since emptyToNull of null is null.
                    requestBuilder.name = linkName;
                    requestBuilder.timeToLive = (int) 0L;
                    requestBuilder.password = com.google.common.base.Strings.emptyToNull(null);
                    AuthCheckCallable authCheck = new AuthCheckCallable(repository);
                    // defer calls AuthCheckCallable at subscribe time rather than here, so nothing
                    // in this chain starts before the subscribe call below.
                    Completable authCompletable = Completable.defer(authCheck);
                    // andThen subscribes to the deferred Single only after the auth check
                    // completes, and only then is ZipSensorCallable called with the two sensor
                    // lists.
                    ZipSensorCallable zipSensors = new ZipSensorCallable(tankSensorsList, tireSensorsList);
                    // Once the token is created and logged, FilteredTokenMapper and
                    // ForcedSyncConsumer run on the presenter's scheduler. ReloadConsumer runs on
                    // subscribe and RefreshAction2 at the end, whatever the outcome.
                    // ShowConnectionErrorConsumer handles a failure and RefreshConsumer2 a
                    // success, after which onErrorComplete ends the chain without an error.
                    presenterDisposables.add(authCompletable.andThen(Single.defer(zipSensors))
                            .flatMap(new ShareTokenRequestBuilder(repository, requestBuilder))
                            .doOnSuccess(SharedLinkCreatedLogger.INSTANCE).doOnError(ShareTokenErrorLogger.INSTANCE)
                            .observeOn(sharePresenter.scheduler).flatMap(new FilteredTokenMapper(sharePresenter))
                            .doOnSuccess(new ForcedSyncConsumer(sharePresenter, tankSensors, tireSensors))
                            .subscribeOn(sharePresenter.scheduler).observeOn(sharePresenter.scheduler)
                            .doOnSubscribe(new ReloadConsumer(sharePresenter)).doFinally(new RefreshAction2(sharePresenter))
                            .doOnError(new ShowConnectionErrorConsumer(sharePresenter))
                            .doOnSuccess(new RefreshConsumer2(sharePresenter)).ignoreElement().onErrorComplete().subscribe());
                }
                // Returning true marks the share item as handled, while other items return false
                // so the activity or other fragments can handle them.
                return true;
            }
        }
        return false;
    }
}
