// Part of the web API stand-in (see WebApiServer): the sign-in provider's OpenID Connect endpoints.
package webapi;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okio.ByteString;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The sign-in provider's endpoints on the web API stand-in (an OpenID Connect provider under
 * {@code /auth/}): discovery document, authorization (the browser's page: it answers the redirect
 * with a code for the user signed in at the provider, or with access_denied), token (code and
 * refresh grants), user info and end session.
 */
public final class SignInProvider implements Endpoints {

    /** How long an access token lasts, in seconds. */
    public static final long TOKEN_LIFETIME = 3600;

    /** The user signed in at the provider's pages (the browser's session), or null: then it refuses. */
    public volatile String browserUser;

    private final Map<String, Grant> codes = new ConcurrentHashMap<>();
    private final Map<String, Grant> refreshTokens = new ConcurrentHashMap<>();

    /** What one authorization granted, as the client asked for it. */
    private static final class Grant {
        final String user;
        final String clientId;
        final String redirectUri;
        final String codeChallenge;
        final String nonce;
        final String scope;

        Grant(String user, HttpUrl request) {
            this.user = user;
            this.clientId = request.queryParameter("client_id");
            this.redirectUri = request.queryParameter("redirect_uri");
            this.codeChallenge = request.queryParameter("code_challenge");
            this.nonce = request.queryParameter("nonce");
            this.scope = request.queryParameter("scope");
        }
    }

    /** Adds the account and signs it in at the provider's pages. */
    public void signIn(WebApiServer server, String user, String password) {
        server.accounts.passwords.put(user, password);
        browserUser = user;
    }

    @Override
    public MockResponse answer(RecordedRequest request, WebApiServer server) {
        HttpUrl url = request.getRequestUrl();
        String issuer = "https://" + request.getHeader("Host") + "/auth";
        switch (url.encodedPath()) {
            case "/auth/.well-known/openid-configuration":
                return json(200, new JSONObject(Map.of(
                        "issuer", issuer,
                        "authorization_endpoint", issuer + "/authorize",
                        "token_endpoint", issuer + "/token",
                        "userinfo_endpoint", issuer + "/userinfo",
                        "end_session_endpoint", issuer + "/logout",
                        "jwks_uri", issuer + "/jwks",
                        "response_types_supported", new org.json.JSONArray().put("code"),
                        "subject_types_supported", new org.json.JSONArray().put("public"),
                        "id_token_signing_alg_values_supported", new org.json.JSONArray().put("none"))));
            case "/auth/jwks":
                return json(200, new JSONObject(Map.of("keys", new org.json.JSONArray())));
            case "/auth/authorize":
                return authorize(url);
            case "/auth/token":
                return token(request, server, issuer);
            case "/auth/userinfo":
                return userInfo(request, server);
            case "/auth/logout":
                return endSession(url, server);
            default:
                return null;
        }
    }

    /**
     * An OpenID Connect provider must refuse a redirect_uri that is not registered for the client
     * and must check response_type and client_id, but this stub checks none of them: it redirects
     * at once to whatever redirect_uri the request names, with no sign-in or consent page in
     * between.
     */
    private MockResponse authorize(HttpUrl request) {
        HttpUrl.Builder redirect = HttpUrl.parse("https://redirect/").newBuilder();
        String user = browserUser;
        if (user == null) {
            redirect.addQueryParameter("error", "access_denied");
        } else {
            String code = Accounts.newToken();
            codes.put(code, new Grant(user, request));
            redirect.addQueryParameter("code", code);
        }
        redirect.addQueryParameter("state", request.queryParameter("state"));
        return redirect(request.queryParameter("redirect_uri"), redirect.build());
    }

    private MockResponse token(RecordedRequest request, WebApiServer server, String issuer) {
        HttpUrl form = HttpUrl.parse("https://form/?" + request.getBody().clone().readUtf8());
        String client = clientOf(request);
        Grant grant;
        if ("authorization_code".equals(form.queryParameter("grant_type"))) {
            grant = codes.remove(String.valueOf(form.queryParameter("code")));
            String verifier = form.queryParameter("code_verifier");
            if (grant == null || !grant.redirectUri.equals(form.queryParameter("redirect_uri"))
                    || (grant.codeChallenge != null && (verifier == null
                    || !ByteString.encodeUtf8(verifier).sha256().base64Url().replace("=", "").equals(grant.codeChallenge)))) {
                return json(400, new JSONObject(Map.of("error", "invalid_grant")));
            }
        } else if ("refresh_token".equals(form.queryParameter("grant_type"))) {
            grant = refreshTokens.get(String.valueOf(form.queryParameter("refresh_token")));
            if (grant == null || !server.accounts.passwords.containsKey(grant.user)) {
                return json(400, new JSONObject(Map.of("error", "invalid_grant")));
            }
        } else {
            return json(400, new JSONObject(Map.of("error", "unsupported_grant_type")));
        }
        if (!grant.clientId.equals(client)) {
            return json(401, new JSONObject(Map.of("error", "invalid_client")));
        }
        String refreshToken = Accounts.newToken();
        refreshTokens.put(refreshToken, grant);
        long now = System.currentTimeMillis() / 1000;
        JSONObject claims = new JSONObject(Map.of("iss", issuer, "sub", grant.user, "aud", grant.clientId,
                "iat", now, "exp", now + TOKEN_LIFETIME));
        try {
            claims.putOpt("nonce", "authorization_code".equals(form.queryParameter("grant_type")) ? grant.nonce : null);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        // an unsigned ID token: header and claims, base64url-encoded as the JWT format asks
        String idToken = jwtPart(new JSONObject(Map.of("alg", "none", "typ", "JWT"))) + "." + jwtPart(claims) + ".";
        JSONObject response = new JSONObject(Map.of(
                "access_token", server.accounts.issueAccessToken(grant.user),
                "token_type", "Bearer",
                "expires_in", TOKEN_LIFETIME,
                "refresh_token", refreshToken,
                "id_token", idToken));
        if (grant.scope != null) {
            try {
                response.put("scope", grant.scope);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        return json(200, response);
    }

    private MockResponse userInfo(RecordedRequest request, WebApiServer server) {
        String user = server.accounts.userOf(request);
        if (user == null) {
            return new MockResponse().setResponseCode(401);
        }
        // the sharing account's login and password, Base64-encoded "user:password" as the client reads them
        String credentials = ByteString.encodeUtf8(user + ":" + server.accounts.passwords.get(user)).base64();
        return json(200, new JSONObject(Map.of("verified", true, "credentials", credentials)));
    }

    private MockResponse endSession(HttpUrl request, WebApiServer server) {
        // the session of the user whose ID token the client hands back, else the browser's
        String user = browserUser;
        String hint = request.queryParameter("id_token_hint");
        if (hint != null && hint.indexOf('.') > 0) {
            try {
                user = new JSONObject(ByteString.decodeBase64(hint.substring(hint.indexOf('.') + 1, hint.lastIndexOf('.'))).utf8())
                        .getString("sub");
            } catch (JSONException | RuntimeException e) {
                return new MockResponse().setResponseCode(400);
            }
        }
        if (user != null) {
            final String ended = user;
            server.accounts.revoke(ended);
            refreshTokens.values().removeIf(grant -> grant.user.equals(ended));
            if (ended.equals(browserUser)) {
                browserUser = null;
            }
        }
        HttpUrl.Builder redirect = HttpUrl.parse("https://redirect/").newBuilder();
        String state = request.queryParameter("state");
        if (state != null) {
            redirect.addQueryParameter("state", state);
        }
        return redirect(request.queryParameter("post_logout_redirect_uri"), redirect.build());
    }

    /** The client id of the request's "Authorization: Basic ..." header (client id and secret). */
    private static String clientOf(RecordedRequest request) {
        String header = request.getHeader("Authorization");
        if (header == null || !header.startsWith("Basic ")) {
            return null;
        }
        ByteString decoded = ByteString.decodeBase64(header.substring("Basic ".length()));
        String pair = decoded == null ? "" : decoded.utf8();
        // Only the client id before the first colon is taken; the secret after it is never
        // compared, whereas an OAuth 2.0 token endpoint authenticates a client that sends its id
        // and secret in a Basic header.
        return HttpUrl.parse("https://form/?c=" + pair.substring(0, Math.max(0, pair.indexOf(':')))).queryParameter("c");
    }

    private static String jwtPart(JSONObject json) {
        return ByteString.encodeUtf8(json.toString()).base64Url().replace("=", "");
    }

    /** A redirect to the client's URI with the given query (the client's own scheme, not http). */
    private static MockResponse redirect(String to, HttpUrl query) {
        String location = to + (to.contains("?") ? "&" : "?") + query.encodedQuery();
        return new MockResponse().setResponseCode(302).setHeader("Location", location);
    }

    static MockResponse json(int code, JSONObject body) {
        return new MockResponse().setResponseCode(code)
                .setHeader("Content-Type", "application/json")
                .setBody(body.toString());
    }
}
