package de.galtario.supersense.radar.live;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import app.websocket.ClientStartConsumer;
import app.websocket.ClientStopAction;
import app.websocket.InjectedLocationService;
import app.websocket.LiveClientState;
import app.websocket.LocationLogger;
import app.websocket.LocationObservableSupplier;
import app.websocket.LocationReporter;

import de.galtario.digicamper.R;

/**
 * The radar's live mode: while it runs (in the foreground), each location update is sent over
 * the live client's web socket. The client connects when the updates start and disconnects when
 * they end.
 */
public class OngoingLiveLocationService extends InjectedLocationService {

    /** The live client and its subscriptions (set by the component's inject). */
    public LiveClientState groupedEntries;
    /** Where the location updates come from (set by the component's inject). */
    public LocationObservableSupplier locationSource;

    public final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    @Override
    public void onCreate() {
        super.onCreate();
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel("liveLocationChannel",
                    getString(R.string.live_location_channel), NotificationManager.IMPORTANCE_LOW));
        }
        Notification notification = new NotificationCompat.Builder(this, "liveLocationChannel")
                .setSmallIcon(R.drawable.ic_account_circle)
                .setContentTitle(getString(R.string.live_location_title))
                .setOngoing(true)
                .build();
        startForeground(0x4c495645, notification);
        disposables.add(locationSource.get()
                .doOnNext(LocationLogger.INSTANCE)
                .doOnSubscribe(new ClientStartConsumer(this))
                .doFinally(new ClientStopAction(this))
                .subscribe(new LocationReporter(this), error -> timber.log.Timber.tag("fg_live_svc").e(error, "Location updates failed")));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new Binder();
    }

    /** Live mode ends with the last binding (the launcher's stop() unbinds, on the switch or at sign-out). */
    @Override
    public boolean onUnbind(Intent intent) {
        stopSelf();
        return false;
    }

    @Override
    public void onDestroy() {
        disposables.clear();
        stopForeground(true);
        super.onDestroy();
    }
}
