/*
 * Hosts the sharing screens in one navigation graph and decides, on first creation only, which
 * screen it starts on. It takes the authorization result and sensor observer from the App object.
 * It reads an optional SharePage from the intent extras, defaulting to ShareSensors. When the
 * authorization is not ready and the page is not Logout, it starts the graph with a next_action
 * argument naming where to go after signing in. Otherwise it inflates the graph and sets its start
 * destination to the page's own screen.
 */
package de.galtario.supersense.ng.ui.sharing;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.Keep;
import androidx.navigation.NavController;

import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.NavGraph;
import androidx.navigation.Navigation;

import butterknife.ButterKnife;

import de.galtario.digicamper.R;
import de.galtario.supersense.App;

import app.alarm.tank.PermissionChecker;
import app.alarm.tank.SensorObserver;
import app.fluidtank.sync.TpmsAuthResult;
import app.ui.sharing.AuthenticateArgs;
import app.ui.sharing.ShareSensorsArgs;

import java.io.Serializable;
import java.util.HashMap;

@SuppressWarnings("ConstantConditions") public class ShareSensorsActivity
        extends AppCompatActivity {

    /**
     * Taken from App in onCreate. Its isReady result decides whether sign-in comes first.
     */
    public TpmsAuthResult sharingSettings;
    public SensorObserver userSession;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_share_sensors);
        ButterKnife.bind(this, getWindow().getDecorView());

        setSupportActionBar(findViewById(R.id.toolbar));

        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }

        new androidx.navigation.ui.AppBarConfiguration.Builder(
                R.id.nav_share_sensors,
                R.id.nav_shared_links,
                R.id.nav_authenticate,
                R.id.nav_authenticate_logout);

        App app = (App) getApplicationContext();

        sharingSettings = app.tpmsAuthResult;
        userSession = app.sensorObserver;

        // Only on first creation. When savedInstanceState is present, no permission is added and
        // no graph is set here.
        if (null == savedInstanceState) {
            ((PermissionChecker) userSession).requiredPermissions.add("android.permission.INTERNET");

            // read the requested page from the intent arguments, defaulting to ShareSensors
            Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
            HashMap<String, Object> arguments = new HashMap<>();
            SharePage requestedPage;
            // The class loader lets the Bundle read back the SharePage value stored in it.
            extras.setClassLoader(ShareSensorsArgs.class.getClassLoader());
            if (extras.containsKey("share_page")) {
                // SharePage is an enum, and every enum is Serializable, so this check passes.
                if (!Parcelable.class.isAssignableFrom(SharePage.class)
                        && !Serializable.class.isAssignableFrom(SharePage.class)) {
                    throw new UnsupportedOperationException(SharePage.class.getName()
                            + " must implement Parcelable or Serializable or must be an Enum.");
                }
                // A present key holding null is rejected; an absent key falls back to
                // ShareSensors.
                requestedPage = (SharePage) extras.get("share_page");
                if (requestedPage == null) {
                    throw new IllegalArgumentException("Argument \"share_page\" is marked as non-null but was passed a null value.");
                }
            } else {
                requestedPage = SharePage.ShareSensors;
            }
            arguments.put("share_page", requestedPage);
            SharePage sharePage = (SharePage) arguments.get("share_page");

            // Before settings are ready, the graph is started with next_action set to where to go
            // after authenticating. Authenticate uses nav_up as next_action. Logout has no case
            // here: it needs no sign-in, so it starts on its own page below.
            if (!sharingSettings.isReady() && sharePage != SharePage.Logout) {
                // authenticate first, then continue with the given next action
                AuthenticateArgs authenticateArgs;
                // With Logout excluded by the condition, the three cases cover every other
                // SharePage. The default is reached only by a constant added to the enum later.
                switch (sharePage) {
                    case ShareSensors: {
                        HashMap<String, Object> authArguments = new HashMap<>();
                        authArguments.put("next_action", R.id.action_nav_share_sensors);
                        authenticateArgs = new AuthenticateArgs(authArguments, null);
                        break;
                    }
                    case SharedLinks: {
                        HashMap<String, Object> authArguments = new HashMap<>();
                        authArguments.put("next_action", R.id.action_nav_shared_links);
                        authenticateArgs = new AuthenticateArgs(authArguments, null);
                        break;
                    }
                    case Authenticate: {
                        HashMap<String, Object> authArguments = new HashMap<>();
                        authArguments.put("next_action", R.id.nav_up);
                        authenticateArgs = new AuthenticateArgs(authArguments, null);
                        break;
                    }
                    default:
                        throw new IllegalStateException("Unexpected value: " + sharePage);
                }
                NavController navController = getNavController();
                Bundle authBundle = new Bundle();
                // Only next_action is copied into the Bundle that becomes the graph's start
                // arguments.
                if (authenticateArgs.arguments.containsKey("next_action")) {
                    authBundle.putInt("next_action", (Integer) authenticateArgs.arguments.get("next_action"));
                }
                // The graph starts at its declared start destination, which receives authBundle.
                navController.setGraph(R.xml.sharing_navigation, authBundle);
            } else {
                NavGraph graph = getNavController().getNavInflater()
                        .inflate(R.xml.sharing_navigation);
                // Every SharePage has a case here, so the start destination matches the requested
                // page.
                switch (sharePage) {
                    case ShareSensors:
                        graph.setStartDestination(R.id.nav_share_sensors);
                        break;
                    case SharedLinks:
                        graph.setStartDestination(R.id.nav_shared_links);
                        break;
                    case Authenticate:
                        graph.setStartDestination(R.id.nav_authenticate);
                        break;
                    case Logout:
                        graph.setStartDestination(R.id.nav_authenticate_logout);
                        break;
                }
                // No start arguments are passed when starting directly on a page.
                getNavController().setGraph(graph, null);
            }
        }
    }

    /** The up arrow goes back: to the previous page, or out of the activity from the first. */
    @Override public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    public final NavController getNavController() {
        // Looks up the controller of the nav_host_fragment view on each call. This works only
        // after setContentView.
        return Navigation.findNavController(this, R.id.nav_host_fragment);

    }

    @Keep
    public enum SharePage {
        ShareSensors,
        SharedLinks,
        Authenticate,
        Logout
    }
}
