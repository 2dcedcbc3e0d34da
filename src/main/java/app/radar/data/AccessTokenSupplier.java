/*
 * Builds a new OkHttp request on each get call, tagged with AuthType.AccessToken under the
 * AuthType class key.
 */
package app.radar.data;

import app.net.auth.AuthType;

import java.util.function.Supplier;

import okhttp3.Request;

public final class AccessTokenSupplier implements Supplier {

    public final String token;

    public AccessTokenSupplier(String token) {
        this.token = token;
    }

    @Override
    public final Object get() {
        String token = this.token;
        Request.Builder builder = new Request.Builder();
        builder.tag(AuthType.class, AuthType.AccessToken);
        // OkHttp throws unless this string parses as an http or https URL.
        builder.url(token);
        return builder.build();
    }
}
