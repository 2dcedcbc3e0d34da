/*
 * Reads the photo viewer's urls and start_position arguments from a public map that callers fill;
 * the class puts nothing in it. Equality compares key presence, then the arrays element by
 * element, then the position. hashCode mixes the array hash with the position.
 */
package app.ui.photo_viewer;

import android.net.Uri;

import java.util.Arrays;
import java.util.HashMap;

public class PhotoViewerActivityArgs {
    public final HashMap arguments = new HashMap();

    public int getStartPosition() {
        // Unboxing the Integer means an absent start_position throws NullPointerException rather
        // than returning 0.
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
        if (object == null || PhotoViewerActivityArgs.class != object.getClass()) {
            return false;
        }

        PhotoViewerActivityArgs that = (PhotoViewerActivityArgs) object;
        if (this.arguments.containsKey("urls") != that.arguments.containsKey("urls")) {
            return false;
        }
        // Arrays.equals compares elements with equals, so two distinct arrays holding equal URIs
        // match.
        if (!Arrays.equals(getUrls(), that.getUrls())) {
            return false;
        }
        return this.arguments.containsKey("start_position") == that.arguments.containsKey("start_position") && getStartPosition() == that.getStartPosition();
    }

    @Override
    @SuppressWarnings("unchecked")
    public int hashCode() {
        int result = 1;
        // Null urls hash to 0, so start position 3 gives 31·(31+0)+3 = 964.
        result = 31 * result + (Arrays.hashCode(getUrls()));
        result = 31 * result + getStartPosition();
        return result;
    }

    @Override
    public String toString() {
        return "PhotoViewerActivityArgs{"
            + "urls=" + getUrls()
            + ", startPosition=" + getStartPosition()
            + "}";
    }
}
