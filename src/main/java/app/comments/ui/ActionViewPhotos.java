/*
 * Describes a navigation along the view-photos action, carrying an array of photo URIs and the
 * position to open first. Both constructors put urls and start_position into the arguments map.
 * getArguments copies them into a Bundle as a Parcelable array and an int. Equality and hashing
 * compare the array element by element.
 */
package app.comments.ui;

import android.net.Uri;
import android.os.Bundle;

import de.galtario.digicamper.R;

import androidx.navigation.NavDirections;

import java.util.Arrays;
import java.util.HashMap;

public class ActionViewPhotos implements NavDirections {
    /**
     * Values are stored boxed, with start_position as an Integer, and the getters cast them back.
     */
    public final HashMap arguments = new HashMap<>();

    /** The form the callers use: no marker. */
    public ActionViewPhotos(Uri[] urls, int startPosition) {
        this(urls, startPosition, null);
    }

    public ActionViewPhotos(Uri[] urls, int startPosition, NavArgsMarker unused) {
        if (urls == null) {
            throw new IllegalArgumentException("Argument \"urls\" is marked as non-null but was passed a null value.");
        }
        // The caller's array reference is stored, so later edits to its elements are seen by
        // getUrls, equals and hashCode.
        this.arguments.put("urls", urls);
        this.arguments.put("start_position", startPosition);
    }

    @Override
    public Bundle getArguments() {
        Bundle result = new Bundle();
        if (this.arguments.containsKey("urls")) {
            result.putParcelableArray("urls", (Uri[]) this.arguments.get("urls"));
        }
        if (this.arguments.containsKey("start_position")) {
            result.putInt("start_position", (Integer) this.arguments.get("start_position"));
        }
        return result;
    }

    @Override
    public int getActionId() {
        return R.id.action_view_photos;
    }

    public int getStartPosition() {
        // The cast unboxes, so if start_position were removed from the map this throws
        // NullPointerException instead of returning 0.
        return (Integer) this.arguments.get("start_position");
    }

    public Uri[] getUrls() {
        return (Uri[]) this.arguments.get("urls");
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || ActionViewPhotos.class != object.getClass()) {
            return false;
        }

        ActionViewPhotos that = (ActionViewPhotos) object;
        if (this.arguments.containsKey("urls") != that.arguments.containsKey("urls")) {
            return false;
        }
        // Arrays.equals compares element by element with equals and treats two null arrays as
        // equal.
        if (!Arrays.equals(getUrls(), that.getUrls())) {
            return false;
        }
        return this.arguments.containsKey("start_position") == that.arguments.containsKey("start_position") && getStartPosition() == that.getStartPosition();
    }

    @Override
    @SuppressWarnings("unchecked")
    public int hashCode() {
        int result = 1;
        // With an empty urls array (hash 1) and start position 2, the steps give 32, then 994,
        // then 30814 plus the action id.
        result = 31 * result + (Arrays.hashCode(getUrls()));
        result = 31 * result + getStartPosition();
        result = 31 * result + getActionId();
        return result;
    }

    @Override
    public String toString() {
        return "ActionViewPhotos(actionId=" + getActionId() + "){"
            + "urls=" + getUrls()
            + ", startPosition=" + getStartPosition() + "}";
    }
}
