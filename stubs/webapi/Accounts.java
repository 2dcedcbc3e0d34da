// Part of the web API stand-in (see WebApiServer): its users and their tokens, in memory.
package webapi;

import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.mockwebserver.RecordedRequest;
import okio.ByteString;

/**
 * The web API stand-in's users, kept in memory: their passwords and the access tokens that the
 * sign-in provider gave them, which every area's endpoints check.
 */
public final class Accounts {

    private static final SecureRandom RANDOM = new SecureRandom();

    /** Password by user name. */
    public final Map<String, String> passwords = new ConcurrentHashMap<>();
    /** User name by access token. */
    public final Map<String, String> accessTokens = new ConcurrentHashMap<>();

    /** A new random value for a code or token. */
    public static String newToken() {
        byte[] bytes = new byte[24];
        RANDOM.nextBytes(bytes);
        return ByteString.of(bytes).base64Url().replace("=", "");
    }

    public String issueAccessToken(String user) {
        String token = newToken();
        accessTokens.put(token, user);
        return token;
    }

    /** The user whose access token the request carries ("Authorization: Bearer ..."), or null. */
    public String userOf(RecordedRequest request) {
        String header = request.getHeader("Authorization");
        if (header == null || !header.startsWith("Bearer ")) {
            return null;
        }
        return accessTokens.get(header.substring("Bearer ".length()));
    }

    /** Ends all of the user's tokens. */
    public void revoke(String user) {
        accessTokens.values().removeIf(user::equals);
    }
}
