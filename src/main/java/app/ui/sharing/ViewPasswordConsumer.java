/*
 * Opens the password view for a row. It reads the share token at the holder's position, turns its
 * name and password into navigation directions, and navigates from the fragment held by the
 * adapter's view-password listener. It does nothing when no such listener is set.
 */
package app.ui.sharing;

import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.util.Consumer;

import de.galtario.supersense.ng.ui.sharing.LinksAdapter;
import de.galtario.supersense.ng.ui.sharing.SharedLinksFragment;

import app.tanks.list.ShareToken;
import app.tanks.list.ShareTokenItem;

public final class ViewPasswordConsumer implements Consumer
{
    public final LinksAdapter adapter;
    
    public ViewPasswordConsumer(final LinksAdapter adapter) {
        this.adapter = adapter;
    }
    
    @Override
    public final void accept(final Object o) {
        final LinksAdapter adapter = this.adapter;
        final RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) o;
        if (adapter.viewPasswordListener != null) {
            // The token must be a ShareTokenItem, and the listener must be a
            // LinkSelectionListener.
            final ShareTokenItem token = (ShareTokenItem) adapter.getToken(holder.getAdapterPosition());
            final SharedLinksFragment fragment = ((LinkSelectionListener) adapter.viewPasswordListener).fragment;
            final int requestCode = SharedLinksFragment.REQUEST_CODE;
            // nullToEmpty turns a null into an empty string, which is needed because
            // ViewPasswordDirections rejects a null name or password.
            final String name = com.google.common.base.Strings.nullToEmpty(token.name);
            final String password = com.google.common.base.Strings.nullToEmpty(token.password);
            final ViewPasswordDirections directions = new ViewPasswordDirections(name, password, null);
            NavHostFragment.findNavController(fragment).navigate(directions);
        }
    }
}
