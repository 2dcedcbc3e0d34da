package binding.util;

import android.view.View;

/**
 * Looks up the views that the view binding classes bind.
 */
public class ViewFinder {

    protected ViewFinder() {
    }

    public static View findRequiredView(View source, int id, String who) {
        return butterknife.internal.Utils.findRequiredView(source, id, who);
    }

    public static <T> T castView(View view, int id, String who, Class<T> cls) {
        return butterknife.internal.Utils.castView(view, id, who, cls);
    }
}
