/*
 * Contract that HiltAddCommentFragment casts its component to in order to inject an
 * AddCommentFragment.
 */
package app.radar.nav.addcomment;

import de.galtario.supersense.radar.ui.add_comment.AddCommentFragment;

public interface AddCommentInjector {

  public void inject(AddCommentFragment fragment);
}
