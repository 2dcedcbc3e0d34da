package app.tanks.list;

import app.tank.sensor.ShareToken;

import k.a.i0.g_2;

public final class DifferentTokenFilter implements g_2 {
    public final ShareToken shareToken;

    @Override
    public final boolean test(Object obj) {
        ShareToken shareToken = this.shareToken;
        // Keeps tokens whose string differs from the captured one; a null token here throws
        // NullPointerException.
        return !((ShareToken) obj).token().equals(shareToken.token());
    }

    public DifferentTokenFilter(ShareToken shareToken) {
        this.shareToken = shareToken;
    }
}
