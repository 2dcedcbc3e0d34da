/*
 * Tests the Realm-backed share token repository. Tokens are stored through SensorAssignAction
 * transactions, listed as unmanaged copies, looked up by token string and deleted, and a failing
 * store or delete leaves the stored data and transaction state unchanged.
 */
package app.tank.sensor;

import static org.junit.Assert.*;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import de.galtario.supersense.App;
import de.galtario.supersense.ng.data.DeviceTankSensor;
import io.realm.RealmList;
import io.realm.RealmObject;

@RunWith(RobolectricTestRunner.class)
public class ShareTokenRepositoryTest {

    private final ShareTokenRepository tokens = (ShareTokenRepository) ((App) RuntimeEnvironment.getApplication()).realmHolder;

    /**
     * Builds an unmanaged token whose other text fields are derived from the given token string,
     * with both lists empty.
     */
    private static ShareToken token(String token) {
        return new ShareToken(token, "remote-" + token, "Link " + token, 1000L, 0, "secret", "https://example.org/" + token,
                new RealmList<>(), new RealmList<>());
    }

    private void store(ShareToken token, DeviceTankSensor... sensors) {
        // Runs SensorAssignAction in a Realm transaction, assigning the given sensors to the token
        // and removing none.
        tokens.realm.executeTransaction(new SensorAssignAction(token, java.util.Arrays.asList(sensors), Collections.emptyList()));
    }

    private long count() {
        return tokens.realm.where(ShareToken.class).count();
    }

    @Test
    public void storedTokensAreListedFoundCountedAndDeleted() {
        store(token("a"));
        store(token("b"));

        assertEquals(2, count());
        assertEquals(2, tokens.findAll().size());
        // findAll hands out detached copies rather than managed rows.
        assertFalse(RealmObject.isManaged(tokens.findAll().iterator().next()));
        assertEquals("remote-b", ((ShareToken) tokens.findTokenHolder("b").get()).remoteId);
        assertFalse(tokens.findTokenHolder("c").isPresent());

        tokens.delete(token("a"));

        assertEquals(1, count());
        assertFalse(tokens.findTokenHolder("a").isPresent());
    }

    @Test
    public void tokenForAnUnknownSensorIsNotStoredAndAnUnknownTokenNotDeleted() {
        store(token("a"));

        // Assigning a sensor with no stored configuration throws NullPointerException, and so does
        // deleting an unknown token; both transactions are rolled back, so one token remains and
        // no transaction is left open.
        assertThrows(NullPointerException.class, () -> store(token("b"), DeviceTankSensor.of("Tank", "T1", 1)));
        assertThrows(NullPointerException.class, () -> tokens.delete(token("c")));

        assertEquals(1, count());
        assertFalse(tokens.realm.isInTransaction());
    }
}
