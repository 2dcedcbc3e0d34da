package app.tank.sensor;

/**
 * The stored auth configuration JSON before it is decoded and parsed; AuthConfigParser.toEntity
 * turns it into an AuthState.
 */
public final class AuthConfigParser2 {

    public final String json;

    public AuthConfigParser2(String json) {
        this.json = json;
    }
}
