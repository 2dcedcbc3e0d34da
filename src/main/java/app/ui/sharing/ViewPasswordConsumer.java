package app.ui.sharing;

import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import b.i.j.a_2;

import de.galtario.supersense.ng.ui.sharing.LinksAdapter;
import de.galtario.supersense.ng.ui.sharing.SharedLinksFragment;

import app.tanks.list.ShareToken;

public final class ViewPasswordConsumer implements a_2
{
    public final LinksAdapter adapter;
    
    public ViewPasswordConsumer(final LinksAdapter adapter) {
        this.adapter = adapter;
    }
    
    @Override
    public final void accept(final Object o) {
        final LinksAdapter adapter = this.adapter;
        final RecyclerView.b0 holder = (RecyclerView.b0) o;
        if (adapter.viewPasswordListener != null) {
            // Uses the token at the holder's position when this runs, not the position the holder
            // had when it was bound.
            final ShareToken token = (ShareToken) adapter.p(holder.f());
            final SharedLinksFragment fragment = ((ViewPasswordHandler) adapter.viewPasswordListener).fragment;
            final int requestCode = SharedLinksFragment.REQUEST_CODE;
            final String name = e.g.a.c.a_2.d0(token.name);
            // Both values pass through a_2.d0; if either result is null, the
            // ViewPasswordDirections constructor throws IllegalArgumentException.
            final String password = e.g.a.c.a_2.d0(token.password);
            final ViewPasswordDirections directions = new ViewPasswordDirections(name, password, null);
            // Navigates from the fragment's NavHostFragment controller using the action and bundle
            // built from these directions.
            NavHostFragment.u2(fragment).j(directions);
        }
    }
}
