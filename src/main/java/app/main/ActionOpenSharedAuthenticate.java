/*
 * Navigation action with one optional argument, share_page, which defaults to
 * SharePage.Authenticate when nothing was put in arguments. getArguments turns the map into a
 * Bundle for the navigation library. equals, hashCode and toString all read the same entry through
 * getSharePage and pair it with the fixed action id.
 */
package app.main;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import app.text.NavArgsUtil;

import de.galtario.digicamper.R;
import de.galtario.supersense.ng.ui.sharing.ShareSensorsActivity;

import java.io.Serializable;
import java.util.HashMap;

public class ActionOpenSharedAuthenticate implements NavDirections {
    /**
     * Raw map keyed by argument name; only the share_page key is read.
     */
    public final HashMap arguments = new HashMap<>();

    public ActionOpenSharedAuthenticate(ShareSensorsFragmentDirections marker) {
    }

    public ActionOpenSharedAuthenticate() {
    }

    @Override
    public Bundle getArguments() {
        Bundle __result = new Bundle();
        if (arguments.containsKey("share_page")) {
            ShareSensorsActivity.SharePage sharePage = (ShareSensorsActivity.SharePage) arguments.get("share_page");
            // A null value goes through putParcelable even when SharePage is not Parcelable, so
            // the key is still present in the bundle.
            if (Parcelable.class.isAssignableFrom(ShareSensorsActivity.SharePage.class) || sharePage == null) {
                __result.putParcelable("share_page", Parcelable.class.cast(sharePage));
            } else if (Serializable.class.isAssignableFrom(ShareSensorsActivity.SharePage.class)) {
                __result.putSerializable("share_page", (Serializable) Serializable.class.cast(sharePage));
            } else {
                throw new UnsupportedOperationException(NavArgsUtil.buildClassMessage(ShareSensorsActivity.SharePage.class, new StringBuilder(), " must implement Parcelable or Serializable or must be an Enum."));
            }
        } else {
            // With no entry, the default is written, so a receiver of this bundle always finds
            // share_page.
            __result.putSerializable("share_page", ShareSensorsActivity.SharePage.Authenticate);
        }
        return __result;
    }

    @Override
    public int getActionId() {
        return R.id.action_open_shared_authenticate;
    }

    @SuppressWarnings("unchecked")
    public ShareSensorsActivity.SharePage getSharePage() {
        return (ShareSensorsActivity.SharePage) arguments.get("share_page");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || ActionOpenSharedAuthenticate.class != object.getClass()) {
            return false;
        }
        ActionOpenSharedAuthenticate that = (ActionOpenSharedAuthenticate) object;
        // Key presence is compared on its own because an explicit null and a missing key both make
        // getSharePage return null.
        if (arguments.containsKey("share_page") != that.arguments.containsKey("share_page")) {
            return false;
        }
        if (getSharePage() != null ? !getSharePage().equals(that.getSharePage()) : that.getSharePage() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Example: with no stored page the result is 31 * (31 * 1 + 0) + action id, that is 961
        // plus the id.
        result = 31 * result + (getSharePage() != null ? getSharePage().hashCode() : 0);
        result = 31 * result + R.id.action_open_shared_authenticate;
        return result;
    }

    @Override
    public String toString() {
        return NavArgsUtil.buildActionString("ActionOpenSharedAuthenticate(actionId=", R.id.action_open_shared_authenticate, "){sharePage=").append(getSharePage()).append("}").toString();
    }
}
