package app.dialog;

import de.galtario.supersense.util.preference.ImageSpinnerPreference;

/**
 * SpinnerSelectionListener under the name the image spinner preference registers: takes the
 * spinner's selection when it loses focus.
 */
public class SpinnerFocusListener extends SpinnerSelectionListener
{
    public SpinnerFocusListener(final ImageSpinnerPreference preference) {
        super(preference);
    }
}
