package de.galtario.supersense;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.RuntimeEnvironment;

import webapi.WebApiServer;

/** What each test on the web API stand-in stands on: the stand-in started on this machine before each test, stopped after it. */
public abstract class WebApiTest {

    protected final App app = (App) RuntimeEnvironment.getApplication();
    protected WebApiSteps web;

    /** Before the app makes its HTTP clients: this machine trusts the stand-in and routes the app's hosts to it. */
    @BeforeClass
    public static void pointThisMachineAtTheStandIn() throws Exception {
        WebApiServer.prepareMachine();
    }

    @Before
    public void startTheStandIn() throws Exception {
        web = WebApiSteps.start(app);
    }

    @After
    public void stopTheStandIn() throws Exception {
        web.shutdown();
    }
}
