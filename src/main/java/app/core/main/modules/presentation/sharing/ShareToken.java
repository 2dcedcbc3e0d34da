package app.core.main.modules.presentation.sharing;

import android.net.Uri;

/**
 * A link of the shared links list (app.tanks.list.ShareToken) under the name the links screen
 * confirms its removal with; the list's items (ShareTokenItem) are of this type.
 */
public class ShareToken extends app.tanks.list.ShareToken {
    public ShareToken(String token, String label, Uri webUrl, int position, boolean shared, String sharedBy,
            long timestamp, boolean owner, boolean readOnly, String ownerId) {
        super(token, label, webUrl, position, shared, sharedBy, timestamp, owner, readOnly, ownerId);
    }
}
