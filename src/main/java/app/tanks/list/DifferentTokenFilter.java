/*
 * RxJava predicate that keeps each incoming share token whose token string differs from that of
 * the token given to the constructor.
 */
package app.tanks.list;

import app.tank.sensor.ShareToken;

import io.reactivex.functions.Predicate;

public final class DifferentTokenFilter implements Predicate {
    public final ShareToken shareToken;

    @Override
    public final boolean test(Object obj) {
        ShareToken shareToken = this.shareToken;
        return !((ShareToken) obj).token().equals(shareToken.token());
    }

    public DifferentTokenFilter(ShareToken shareToken) {
        this.shareToken = shareToken;
    }
}
