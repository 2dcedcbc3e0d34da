/*
 * Maps a token string to the result of syncing that profile through the callbacks object, which
 * must be a TpmsRepository. FilteredTokenMapper applies it once per other stored token.
 */
package app.tanks.list;

import app.fluidtank.sync.TpmsCallbacks;
import app.fluidtank.sync.TpmsRepository;

import io.reactivex.functions.Function;

public final class TokenLookupFunction implements Function {
    public final TpmsCallbacks callbacks;

    public TokenLookupFunction(TpmsCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public final Object apply(Object obj) {
        TpmsCallbacks callbacks = this.callbacks;
        String token = (String) obj;
        return ((TpmsRepository) callbacks).syncProfile(token);
    }
}
