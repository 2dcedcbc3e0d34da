/*
 * Click handler for the rationale screen's positive button that carries out the action matching
 * the activity's intention. The intention's ordinal selects one of nine branches. These request
 * runtime permissions, open system settings for a result, switch Bluetooth on through an Rx chain,
 * store a never-remind choice in the permission preferences, or register the device through a
 * newly built session manager. The asynchronous branches add their subscriptions to the activity's
 * CompositeDisposable. They control the button state and the outcome through the other consumers
 * and actions in this package.
 */
package app.rationale;

import com.google.common.base.Preconditions;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import androidx.core.app.ActivityCompat;

import de.galtario.supersense.ng.services.network.ISupersenseAuthApiV2;
import de.galtario.supersense.ng.ui.rationale.RationaleActivity;

import app.alarm.tank.PermissionChecker;
import app.fluidtank.sync.TpmsAuthResult;
import app.auth.login.AuthorizationManager;
import app.auth.login.session.AuthContext;
import app.auth.login.session.SessionManager;
import app.auth.login.session.SessionModule;
import app.tank.scheduling.MainThreadExecutor;
import app.util.PermissionUtils;

import java.util.Objects;

import io.reactivex.Scheduler;

final public class PermissionClickListener implements View.OnClickListener {
  public final RationaleActivity activity;

  public PermissionClickListener(RationaleActivity activity) {
    this.activity = activity;
  }

  @Override public final void onClick(View view) {
    RationaleActivity activity = this.activity;
    String message;
    // The branches depend on the enum's declaration order, so reordering its constants changes
    // which action a button press takes.
    switch (activity.intention.ordinal()) {
      case 0: {
        activity.requestPermissions("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
        break;
      }
      case 1: {
        message = "android.settings.LOCATION_SOURCE_SETTINGS";
        activity.startActivityForResult(new Intent(message), 3002);
        break;
      }
      case 2: {
        // If getState() already returns 1, no request is made and the screen finishes at once.
        if (activity.bluetoothState.getState() == 1) {
          activity.finishWithResult();
        } else {
          io.reactivex.disposables.CompositeDisposable disposables = activity.disposables;
          // The Bluetooth chain disables the button on subscribe and re-enables it when the chain
          // ends. It shows and logs any error and finishes the screen on completion.
          // onErrorComplete then swallows the error, so the empty subscribe never receives a
          // failure.
          disposables.add(activity.bluetoothState.readValue(1).doOnSubscribe(new DisableButtonOnNextConsumer(activity)).doFinally(new EnableButtonRunnable(activity)).doOnError(new ShowErrorToastConsumer(activity)).doOnError(LogFailureConsumer.INSTANCE).doOnComplete(new RefreshRunnable(activity)).onErrorComplete().subscribe());
        }
        break;
      }
      case 3: {
        int bn = Build.VERSION.SDK_INT;
        // Battery-optimization intents are used only from API 23 on; on older versions nothing is
        // started and no reminder is stored.
        if (bn >= 23) {
          message = "android.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS";
          // If the permission is held, the request dialog for this package opens; otherwise the
          // general optimization settings list is shown.
          if (PermissionUtils.has(activity, message)) {
            Intent intent = new Intent("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS");
            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
            activity.startActivityForResult(intent, 3002);
          } else {
            Intent intent = new Intent("android.settings.IGNORE_BATTERY_OPTIMIZATION_SETTINGS");
            activity.startActivityForResult(intent, 3002);
          }
        }
        PermissionChecker prefsHolder = (PermissionChecker) activity.prefsHolder;
        boolean key = activity.defaultHolder.iNeverRemindCheckbox.isChecked();
        Objects.requireNonNull(prefsHolder);
        if (bn < 23) {
          break;
        }
        prefsHolder.setReminder("android.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS", key);
        break;
      }
      case 4: {
        // When a rationale should be shown, the camera permission is requested and true is stored
        // under the permission's name; otherwise the user is sent to the app settings.
        if (activity.shouldShowRationale("android.permission.CAMERA")) {
          int n = 3001;
          ActivityCompat.requestPermissions(activity, new String[] { "android.permission.CAMERA" }, n);
          SharedPreferences defaultSharedPreferences = ((PermissionChecker) activity.prefsHolder).preferences;
          SharedPreferences.Editor edit = defaultSharedPreferences.edit();
          edit = edit.putBoolean("android.permission.CAMERA", true);
          edit.apply();
        } else {
          activity.openAppSettings();
        }
        break;
      }
      case 5: {
        String[] string2 = activity.permissions;
        // A null or empty permission list stops here with IllegalStateException before any request
        // is made.
        Preconditions.checkState(string2 != null && string2.length != 0);
        activity.requestPermissions(activity.permissions);
        break;
      }
      case 6: {
        PermissionChecker prefsHolder2 = (PermissionChecker) activity.prefsHolder;
        boolean z = activity.defaultHolder.iNeverRemindCheckbox.isChecked();
        prefsHolder2.setReminder("android.permission.INTERNET", z);
      }
      // falls through: after storing the choice, finish as in case 7
      case 7: {
        activity.finishWithResult();
        break;
      }
      case 8: {
        // The scheduler is built from MainThreadExecutor and is used for both subscribeOn and
        // observeOn below.
        Scheduler scheduler = io.reactivex.schedulers.Schedulers.from(MainThreadExecutor.create());
        SessionModule fm = (SessionModule) activity.permissionController;
        // Each click builds a new SessionManager from the session module's providers and app
        // components.
        SessionManager request = new SessionManager(new AuthorizationManager(fm.fragmentProvider.get(), fm.app.authStore(), fm.app.authConfig()), new AuthContext(fm.contextProvider.get(), fm.createModule()), fm.createModule(), fm.app.sessionStore, (ISupersenseAuthApiV2)fm.app.apiFactory.create(ISupersenseAuthApiV2.class), scheduler);
        String token = activity.tokenSupplier.get();
        io.reactivex.disposables.CompositeDisposable disposables = activity.disposables;
        // Completion is mapped to Success, which OnSuccessConsumer turns into finishWithResult.
        // Errors go first to ShowErrorConsumer and then to LogFailureConsumer.
        disposables.add(request.registerDevice(token).toSingleDefault(TpmsAuthResult.Status.Success).subscribeOn(scheduler).observeOn(scheduler).doOnSubscribe(new DisableButtonOnSubscribeConsumer(activity)).doOnError(new ShowErrorConsumer(activity)).subscribe(new OnSuccessConsumer(activity), LogFailureConsumer.INSTANCE));

        break;
      }
      default: {
        // An intention whose ordinal is outside 0 to 8 fails immediately.
        throw new IllegalStateException("Unexpected value: " + activity.intention);
      }
    }
  }
}
