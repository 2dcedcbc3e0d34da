/*
 * Tests a URI with RadarActivity.matchesLink, passing the tested URI first and the stored URI
 * second.
 */
package app.radar.deeplink;

import android.net.Uri;

import de.galtario.supersense.radar.ui.RadarActivity;

import java.util.function.Predicate;

public final class UriMatchPredicate implements Predicate<Uri> {
    public final Uri uri;

    public UriMatchPredicate(Uri uri) {
        this.uri = uri;
    }

    @Override
    public final boolean test(Uri it) {
        return RadarActivity.matchesLink(it, uri);
    }
}
