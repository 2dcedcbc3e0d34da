/*
 * Converts a share token into the list item shown for it. Expiry state, formatted expiry time,
 * sensor count and note flag are all derived from the token's fields, and the date is formatted in
 * the presenter's locale.
 */
package app.tanks.list;

import android.net.Uri;

import app.tank.sensor.ShareToken;

import com.google.common.base.Strings;
import com.google.common.base.Function;

import java.text.DateFormat;
import java.util.Objects;

public final class ShareItemMapper implements Function {
    public final LocalizedShareTokenPresenter presenter;

    @Override
    public final Object apply(Object obj) {
        LocalizedShareTokenPresenter presenter = this.presenter;
        ShareToken shareToken = (ShareToken) obj;
        // A validity of zero means the token never expires, so it is reported as unlimited and
        // never as expired.
        boolean limited = shareToken.validitySeconds() != 0L;
        boolean expired;
        if (limited) {
            long createdAt = shareToken.createdAt();
            // Validity is in seconds and creation time in milliseconds: a token created at
            // 1,000,000 ms with 60 s validity expires at 1,060,000 ms, and counts as expired once
            // the clock reaches that instant.
            expired = shareToken.validitySeconds() * 1000L + createdAt <= System.currentTimeMillis();
        } else {
            expired = false;
        }
        String token = shareToken.token();
        Objects.requireNonNull(token, "token is marked non-null but is null");
        String title = shareToken.title();
        DateFormat dateTimeInstance = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM, presenter.locale);
        long createdAt = shareToken.createdAt();
        // This is also formatted for unlimited tokens, where it equals the creation time because
        // the validity is zero.
        String expiresAt = dateTimeInstance.format(Long.valueOf(shareToken.validitySeconds() * 1000L + createdAt));
        long created = shareToken.createdAt();
        Uri webUrl = Uri.parse(shareToken.webUrl());
        Objects.requireNonNull(webUrl, "webUrl is marked non-null but is null");
        String note = shareToken.note();
        // A null note and an empty note both count as no note.
        boolean hasNote = !Strings.isNullOrEmpty(shareToken.note());
        // Both sensor lists are summed, so 2 tank sensors and 1 TPMS sensor give a count of 3.
        int sensorCount = shareToken.tankSensors().size() + shareToken.tpmsSensors().size();
        return new ShareTokenItem(token, title, webUrl, sensorCount, expired, expiresAt, created, !limited, hasNote, note);
    }

    public ShareItemMapper(LocalizedShareTokenPresenter localizedShareTokenPresenter) {
        this.presenter = localizedShareTokenPresenter;
    }
}
