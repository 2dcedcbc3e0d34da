/*
 * Fills the session's credential fields from a user-info response. An empty credentials string
 * falls back to the stored sensor name with no password. Otherwise the string is Base64-decoded to
 * US-ASCII and split into user name and password; a malformed value only logs an error and leaves
 * the fields unchanged.
 */
package app.auth.login.session;

import com.google.common.base.Strings;

import de.galtario.supersense.ng.services.network.ApiModels$OAuthUserInfo;

import java.util.Arrays;

public final class CredentialsLoader implements io.reactivex.functions.Consumer<ApiModels$OAuthUserInfo> {
    public final BaseAuthSession session;

    public CredentialsLoader(BaseAuthSession session) {
        this.session = session;
    }

    @Override
    public void accept(ApiModels$OAuthUserInfo info) {
        BaseAuthSession session = this.session;
        String credentials = info.getCredentials();
        if (Strings.isNullOrEmpty(credentials)) {
            session.userName = session.storage.getSensorName().orElse(null);
            session.password = null;
            session.hasCredentials = true;
            return;
        }
        // Base64 decoding (standard or URL-safe alphabet); trailing padding and whitespace are ignored
        int limit = credentials.length();
        while (limit > 0) {
            char last = credentials.charAt(limit - 1);
            if (last != '=' && last != '\n' && last != '\r' && last != ' ' && last != '\t') {
                break;
            }
            limit--;
        }
        // Upper bound of 6 bits per character, e.g. 8 characters give 6 bytes; inner whitespace
        // makes the real count smaller.
        int maxSize = (int) (limit * 6L / 8L);
        byte[] decoded = new byte[maxSize];
        int outCount = 0;
        int inCount = 0;
        int word = 0;
        boolean invalid = false;
        for (int pos = 0; pos < limit; pos++) {
            char c = credentials.charAt(pos);
            int bits;
            if (c >= 'A' && c <= 'Z') {
                bits = c - 'A';
            } else if (c >= 'a' && c <= 'z') {
                // 'a' is 97 and 97-71 = 26; on the next branch '0' is 48 and 48+4 = 52.
                bits = c - 71;
            } else if (c >= '0' && c <= '9') {
                bits = c + 4;
            } else if (c == '+' || c == '-') {
                bits = 62;
            } else if (c == '/' || c == '_') {
                bits = 63;
            } else if (c == '\n' || c == '\r' || c == ' ' || c == '\t') {
                continue;
            } else {
                invalid = true;
                break;
            }
            word = (word << 6) | bits;
            inCount++;
            if (inCount % 4 == 0) {
                // The byte casts keep only the low 8 bits, dropping older symbols still held in
                // word.
                decoded[outCount++] = (byte) (word >> 16);
                decoded[outCount++] = (byte) (word >> 8);
                decoded[outCount++] = (byte) word;
            }
        }
        if (!invalid) {
            int tail = inCount % 4;
            // One leftover symbol is 6 bits, less than a byte, so the input is rejected.
            if (tail == 1) {
                invalid = true;
            } else if (tail == 2) {
                // Two leftover symbols are 12 bits; shifting left 12 then right 16 yields their
                // top 8 as one byte.
                decoded[outCount++] = (byte) ((word << 12) >> 16);
            } else if (tail == 3) {
                // Three leftover symbols are 18 bits; one more 6-bit shift makes 24, whose top two
                // bytes are written.
                word <<= 6;
                decoded[outCount++] = (byte) (word >> 16);
                decoded[outCount++] = (byte) (word >> 8);
            }
        }
        if (invalid) {
            decoded = null;
        } else if (outCount != maxSize) {
            decoded = Arrays.copyOf(decoded, outCount);
        }
        if (decoded == null) {
            timber.log.Timber.tag("openid-auth-scenario").e("Credentials are encoded in wrong format");
            return;
        }
        // Decoded credentials have the form "user:password"
        String plainText = okio.ByteString.of(decoded).string(com.google.common.base.Charsets.US_ASCII);
        // Limit 2 splits at the first colon only, so "bob:a:b" gives user "bob" and password
        // "a:b".
        String[] parts = plainText.split(":", 2);
        if (parts.length != 2) {
            timber.log.Timber.tag("openid-auth-scenario").e("Credentials are encoded in wrong format");
            return;
        }
        session.userName = parts[0];
        session.password = parts[1];
        session.hasCredentials = true;
    }
}
