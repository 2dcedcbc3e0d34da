package de.galtario.supersense.radar;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;

import webapi.WebApiServer;

/** What each radar test stands on: this machine pointed at the web API stand-in, whose radar steps start before each test and stop after it. */
public abstract class RadarTest {

    protected RadarSteps steps;

    @BeforeClass
    public static void pointThisMachineAtTheStandIn() throws Exception {
        WebApiServer.prepareMachine();
    }

    @Before
    public void start() throws Exception {
        steps = new RadarSteps();
    }

    @After
    public void stop() throws Exception {
        steps.shutdown();
    }
}
