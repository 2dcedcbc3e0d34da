package de.galtario.supersense.radar;

import org.junit.Before;

import de.galtario.supersense.WebApiTest;

/** What each radar test stands on: the web API stand-in (WebApiTest) with the radar's catalog. */
public abstract class RadarTest extends WebApiTest {

    protected RadarSteps steps;

    @Before
    public void start() throws Exception {
        steps = new RadarSteps(web);
    }
}
