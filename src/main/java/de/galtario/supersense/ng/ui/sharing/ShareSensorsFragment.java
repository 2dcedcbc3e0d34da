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

import e.g.a.c.a_2;
import e.g.b.c.x;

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

import k.a.j0.e.a.c_2;
import k.a.j0.e.e.v_2;
import k.a.r_2;
import k.a.y;

/**
 * Screen listing fill-level and tire-pressure sensors in two separate grids. The share action
 * builds a link from the picked sensors, or works on every shareable sensor when nothing is
 * picked.
 */
public class ShareSensorsFragment extends RationaleCheckFragment implements TankListView, TankUpdateListener {

    /**
     * Owned by this fragment. Share subscriptions started from the menu are kept in the
     * presenter's own container instead, not here.
     */
    public final k.a.f0.b_2 disposables = new k.a.f0.b_2();
    public ProgressDialog progressDialog;
    /**
     * Declared as TirePressureSource but assigned only in t1, as a SensorSharePresenter, so each
     * use casts it to the type it needs.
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

    public SensorsAdapter fillLevelsAdapter;
    public SensorsAdapter tirePressureAdapter;

    @BindDimen(R.dimen.share_sensors_grid_spacing_horizontal)
    public int iTanksGridHorizontalSpacing;

    @BindDimen(R.dimen.share_sensors_grid_spacing_vertical)
    public int iTanksGridVerticalSpacing;

    @BindInt(R.integer.share_sensors_grid_columns_count)
    public int iSensorsColumnCount;

    @BindInt(R.integer.share_sensors_grid_rows_count)
    public int iSensorsRowCount;

    @Override
    public View x1(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the container only supplies layout params.
        return inflater.inflate(R.layout.fragment_share_sensors, container, false);
    }

    @Override
    public void S1(View view, Bundle savedInstanceState) {
        // Must run before anything below touches the bound views or the grid dimensions.
        ButterKnife.bind(this, view);

        a2().setTitle(R.string.share_sensors_nav_title);

        fillLevelsAdapter = new SensorsAdapter();
        tirePressureAdapter = new SensorsAdapter();

        // Each adapter gets its own listener type, so fill-level and tire-pressure picks are
        // reported separately.
        fillLevelsAdapter.selectionListener = new FillLevelSelectionListener(this);
        tirePressureAdapter.selectionListener = new TirePressureSelectionListener(this);

        iFillLevelsRecyclerView.setAdapter(fillLevelsAdapter);
        // The column count comes from a resource, so the grid width can differ per configuration.
        iFillLevelsRecyclerView.setLayoutManager(new GridLayoutManager(c2(), iSensorsColumnCount, RecyclerView.VERTICAL, false));
        iFillLevelsRecyclerView.g(new SpacingItemDecoration(iTanksGridHorizontalSpacing, iTanksGridVerticalSpacing));
        // switch off change animations and add/remove durations
        b.v.b.e0 fillLevelsAnimator = e.k.a.e_2.u(iFillLevelsRecyclerView.getItemAnimator(), b.v.b.e0.class);
        if (fillLevelsAnimator != null) {
            fillLevelsAnimator.g = false;
            fillLevelsAnimator.c = 0L;
            fillLevelsAnimator.d = 0L;
        }

        // Same grid, spacing and animator setup as the fill-level list. Keep the two in step.
        iTirePressureRecyclerView.setAdapter(tirePressureAdapter);
        iTirePressureRecyclerView.setLayoutManager(new GridLayoutManager(c2(), iSensorsColumnCount, RecyclerView.VERTICAL, false));
        iTirePressureRecyclerView.g(new SpacingItemDecoration(iTanksGridHorizontalSpacing, iTanksGridVerticalSpacing));
        b.v.b.e0 tirePressureAnimator = e.k.a.e_2.u(iTirePressureRecyclerView.getItemAnimator(), b.v.b.e0.class);
        if (tirePressureAnimator != null) {
            tirePressureAnimator.g = false;
            tirePressureAnimator.c = 0L;
            tirePressureAnimator.d = 0L;
        }

        ((BasePresenter) presenter).attach(this);
        ((SensorSharePresenter) presenter).attachView(this);
    }

    @Override
    public void t1(Bundle savedInstanceState) {
        super.t1(savedInstanceState);
        k2(true);

        // Requires the application object to be App; any other class fails this cast.
        App app = (App) c2().getApplicationContext();
        // presenter is created here and dereferenced in S1, so S1 throws a NullPointerException if
        // it runs before this.
        presenter = new SensorSharePresenter(
                app.sensorDatabase,
                app.tankRepository,
                app.tirePressureRepository,
                app.sensorRepository,
                app.deviceRepository,
                app.syncManager,
                app.settings,
                app.connectivityMonitor,
                app.cloudService,
                app.shareTokenService,
                app.apiClient,
                app.profileRepository,
                b1(),
                MainThreadExecutor.create()
        );
    }

    @Override
    public void hideProgress() {
        // The null check makes repeated or early calls harmless. Clearing the field lets the next
        // call see no dialog.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public void showProgress() {
        // Neither back nor an outside touch dismisses it, so it stays until hideProgress runs.
        progressDialog = new ProgressDialog(c2());
        progressDialog.setMessage(f1(R.string.share_sensors_synchronization_message));
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    public void A1() {
        // Fragment-owned subscriptions are handled first. Then the presenter is detached in the
        // reverse order of S1's two attach calls.
        disposables.d();
        ((SensorSharePresenter) presenter).detachView(this);
        ((BasePresenter) presenter).detach(this);
        P = true;
    }

    @Override
    public void showInternetUsageRationale() {
        startActivityForResult(RationaleActivity.createIntent(c2(), RationaleActivity.RationaleIntention.InternetUsage), 1002);
    }

    @Override
    public void o1(int requestCode, int resultCode, Intent data) {
        // 1001 confirms the rationale, a 1002 result is consumed without action, and any other
        // code goes to the superclass.
        if (requestCode == 1001) {
            onRationaleConfirmed();
        } else if (requestCode != 1002) {
            super.o1(requestCode, resultCode, data);
        }
    }

    @Override
    public void showMessage(String text) {
        // 1 is Toast.LENGTH_LONG.
        Toast.makeText(c2(), text, 1).show();
    }

    @Override
    public void showTanks(List<TankItem> iTanks) {
        // Items are grouped by sensor type. Each adapter receives only its own group, so the two
        // lists never mix.
        x tankTypeMap = a_2.V(e.g.b.c.r_2.k(iTanks).m(), (e.g.b.a.f_2<TankItem, SensorType>) TankItem::getSensorType);
        List fillLevelsSensors = tankTypeMap.b(SensorType.FluidTank);

        // The selection is reset before the new set is applied, in the same order for both
        // adapters.
        fillLevelsAdapter.clearSelection();
        fillLevelsAdapter.setSelectedSensors(fillLevelsSensors);

        List tirePressureSensors = tankTypeMap.b(SensorType.TirePressure);

        tirePressureAdapter.clearSelection();
        tirePressureAdapter.setSelectedSensors(tirePressureSensors);
    }

    @Override
    public void showTankInfo(TankSnapshot snapshot) {
        x tankTypeMap = a_2.V(e.g.b.c.r_2.k(snapshot.tanks).m(), (e.g.b.a.f_2<TankItem, SensorType>) TankItem::getSensorType);
        List fillLevelsSensors = tankTypeMap.b(SensorType.FluidTank);
        List tirePressureSensors = tankTypeMap.b(SensorType.TirePressure);

        fillLevelsAdapter.setItems(fillLevelsSensors);
        tirePressureAdapter.setItems(tirePressureSensors);

        // A section title is hidden when its list is empty, so an empty grid shows no heading.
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
        a2().invalidateOptionsMenu();
    }

    @Override
    public void w1(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.fragment_share_sensors_primary, menu);
    }

    @Override
    public void L1(Menu menu) {
        // Kept enabled even with an empty selection, because sharing with nothing picked still
        // does something: it processes all shareable sensors.
        menu.findItem(R.id.action_share).setEnabled(true);
    }

    @Override
    public boolean H1(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.action_share: {
                // Fill-level picks come first, then tire-pressure picks. The empty check below
                // covers both adapters together.
                List<TankItem> tanksSelection = new ArrayList<>(fillLevelsAdapter.getSelectedSensors());
                tanksSelection.addAll(tirePressureAdapter.getSelectedSensors());
                SensorSharePresenter sharePresenter = (SensorSharePresenter) presenter;
                if (tanksSelection.isEmpty()) {
                    // nothing selected: process all shareable sensors
                    k.a.f0.b_2 presenterDisposables = sharePresenter.disposables;
                    Collection<Sensor> sensors = ((SensorRepository) sharePresenter.sensorRepository).getSensors();
                    // Sensors for which isShareable is false are dropped before the token lookup.
                    r_2 sensorsObservable = new v_2<>(sensors).B(Sensor::isShareable);
                    TpmsCallbacks callbacks = sharePresenter.tpmsCallbacks;
                    // Stored in the presenter's disposables, so it is not held by this fragment's
                    // disposables field.
                    presenterDisposables.c(sensorsObservable.v(new TokenLookupFunction(callbacks))
                            .s(sharePresenter.scheduler).m(sharePresenter.scheduler)
                            .j(new RefreshConsumer(sharePresenter)).f(new WheelRefreshTask(sharePresenter))
                            .h(new ShareErrorHandler(sharePresenter)).g(new ShareRefreshRunnable(sharePresenter))
                            .n().q());
                } else {
                    // create a share link for the selected sensors
                    k.a.f0.b_2 presenterDisposables = sharePresenter.disposables;
                    a_2.f(!tanksSelection.isEmpty());
                    // The link name embeds the current epoch millis and the app name. For example,
                    // a tap at 1700000000000 ms passes 1700000000000 as the first format argument.
                    // Two taps in the same millisecond give the same name.
                    long currentTimeMillis = System.currentTimeMillis();
                    String linkName = sharePresenter.resources.getString(R.string.share_sensors_managed_link_name_format,
                            Long.valueOf(currentTimeMillis), sharePresenter.resources.getString(R.string.app_name));
                    // The combined selection is split by item class: TankSensorItem entries feed
                    // the tank stream, TirePressureSensorEntity entries the tire stream.
                    e.g.b.c.w_2 tankSensors = e.g.b.c.r_2.k(tanksSelection).i(TankSensorItem.class).t(SensorExtractor.INSTANCE).p();
                    e.g.b.c.w_2 tireSensors = e.g.b.c.r_2.k(tanksSelection).i(TirePressureSensorEntity.class).t(ItemValueExtractor.INSTANCE).p();
                    TpmsRepository repository = (TpmsRepository) sharePresenter.tpmsCallbacks;
                    Objects.requireNonNull(tankSensors, "source is null");
                    // Tank sensors go through pairing and then profile upload before collection.
                    // Tire sensors only go through device sync.
                    r_2 tankObservable = new v_2<>(tankSensors).n(new SensorPairing(repository)).w(new ProfileUploadMapper(repository));
                    k.a.i0.f_2 identity = k.a.j0.b.a_2.a;
                    k.a.j0.b.a_2.f_2 hashSetSupplier = k.a.j0.b.a_2.f_2.INSTANCE;
                    y tankSensorsList = new k.a.j0.e.e.f_2<>(tankObservable, identity, hashSetSupplier).U();
                    Objects.requireNonNull(tireSensors, "source is null");
                    r_2 tireObservable = new v_2<>(tireSensors).w(new DeviceSensorSync(repository));
                    y tireSensorsList = new k.a.j0.e.e.f_2<>(tireObservable, identity, hashSetSupplier).U();
                    ApiModels$CreateShareTokenRequest.CreateShareTokenRequestBuilder requestBuilder = ApiModels$CreateShareTokenRequest.builder();
                    requestBuilder.name = linkName;
                    requestBuilder.lifetime = (int) 0L;
                    requestBuilder.validUntil = a_2.F(null);
                    // The auth check is built first, and the zipped tank and tire lists are
                    // chained onto it. The request builder carrying linkName is applied after
                    // that.
                    AuthCheckCallable authCheck = new AuthCheckCallable(repository);
                    k.a.a_2 authCompletable = new c_2(authCheck);
                    ZipSensorCallable zipSensors = new ZipSensorCallable(tankSensorsList, tireSensorsList);
                    // The original tankSensors and tireSensors lists are handed to
                    // ForcedSyncConsumer. The whole chain is registered in the presenter's
                    // disposables.
                    e.b.a.a.a_2.u(authCompletable.d(new k.a.j0.e.f.b_2<>(zipSensors))
                            .j(new ShareTokenRequestBuilder(repository, requestBuilder))
                            .h(SharedLinkCreatedLogger.INSTANCE).f(ShareTokenErrorLogger.INSTANCE)
                            .p(sharePresenter.scheduler).j(new FilteredTokenMapper(sharePresenter))
                            .h(new ForcedSyncConsumer(sharePresenter, tankSensors, tireSensors))
                            .u(sharePresenter.scheduler).p(sharePresenter.scheduler)
                            .g(new ReloadConsumer(sharePresenter)).e(new RefreshAction2(sharePresenter))
                            .f(new ShowConnectionErrorConsumer(sharePresenter))
                            .h(new RefreshConsumer2(sharePresenter)), presenterDisposables);
                }
                // Any other menu id falls through and returns false.
                return true;
            }
        }
        return false;
    }
}
