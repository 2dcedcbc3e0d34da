/*
 * Implemented by the component from generatedComponent(); CommentsFragmentBase.injectFragment
 * casts to it and calls inject.
 */
package app.comments.ui;

import de.galtario.supersense.radar.ui.marker_details.CommentsFragment;

public interface CommentsFragmentInjector {
    void inject(CommentsFragment commentsFragment);
}
