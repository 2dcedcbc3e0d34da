package app.tanks.list;

import android.net.Uri;

/**
 * One item of the shared links list, as ShareItemMapper makes it from a stored link: a ShareToken
 * (its fields in the same order), with the name, web address and password also under the names the
 * links' buttons read.
 */
public class ShareTokenItem extends app.core.main.modules.presentation.sharing.ShareToken {
    public final String name;
    public final Uri link;
    public final String password;

    public ShareTokenItem(String token, String name, Uri link, int sensorCount, boolean expired, String expiresAt,
            long createdAt, boolean unlimited, boolean hasPassword, String password) {
        super(token, name, link, sensorCount, expired, expiresAt, createdAt, unlimited, hasPassword, password);
        this.name = name;
        this.link = link;
        this.password = password;
    }
}
