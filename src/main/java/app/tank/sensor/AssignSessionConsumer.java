/*
 * Stores each accepted value as the target store's authState, overwriting the previous one.
 */
package app.tank.sensor;

import java.util.function.Consumer;

import net.openid.appauth.AuthState;

public final class AssignSessionConsumer implements Consumer
{
    public final SettingsStore target;

    public AssignSessionConsumer(SettingsStore target)
    {
        this.target = target;
    }

    @Override
    public final void accept(Object value)
    {
        // A value that is not an AuthState throws ClassCastException; null is stored as null.
        target.authState = (AuthState) value;
    }
}
