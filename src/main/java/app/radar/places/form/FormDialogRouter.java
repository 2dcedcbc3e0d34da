package app.radar.places.form;

import app.ui.mvp.Router;

/**
 * A radar form's router: asks before leaving the form, the answer coming back under the given key.
 * Returns whether it asked.
 */
public interface FormDialogRouter extends Router {

    boolean showDialog(String resultKey);
}
