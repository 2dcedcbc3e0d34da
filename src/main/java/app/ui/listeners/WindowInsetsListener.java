/*
 * Stateless insets listener shared through INSTANCE. Because a set listener takes the place of the
 * view's own onApplyWindowInsets, the view applies none of these insets itself.
 */
package app.ui.listeners;

import android.view.View;
import android.view.WindowInsets;

import de.galtario.supersense.activity.OverviewActivity;

public final class WindowInsetsListener implements View.OnApplyWindowInsetsListener {
    public static final WindowInsetsListener INSTANCE = new WindowInsetsListener();

    @Override // android.view.View.OnApplyWindowInsetsListener
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        int i = OverviewActivity.emptyValue;
        // Insets are passed through unchanged
        return windowInsets;
    }
}
