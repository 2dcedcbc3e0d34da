package app.tank.sensor;

import io.realm.RealmQuery;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

import lombok.NonNull;

public final class ShareTokenRepository implements ShareTokenSource {
    public final k.b.x realm;

    public ShareTokenRepository(@NonNull k.b.x aRealm) {
        realm = aRealm;
    }

    /**
     * Looks up a token by its "token" field. findTokenHolder treats a null result as no match.
     */
    public final ShareToken findByToken(String theToken) {
        final k.b.x instance = realm;
        instance.i();
        final RealmQuery query = new RealmQuery<>(instance, ShareToken.class);
        query.g("token", theToken);
        return (ShareToken) query.i();
    }

    @Override
    public void delete(Object theToken) {
        // The argument must be a ShareToken, otherwise ClassCastException is thrown before any
        // realm call.
        final ShareToken managed = (ShareToken) theToken;
        final k.b.x instance = realm;
        instance.d0(new SyncAndSaveAction(this, managed));
    }

    @Override
    public Collection<ShareToken> findAll() {
        final k.b.x instance = realm;
        instance.i();
        final k.b.j0 results = new RealmQuery<>(instance, ShareToken.class).h();
        // detached copies of all results
        instance.Z(Integer.MAX_VALUE);
        // The list is sized to the result count. The map is created once and shared by every copy
        // made in the loop.
        final ArrayList list = new ArrayList<>(results.size());
        final HashMap map = new HashMap<>();
        for (Object result : results) {
            final k.b.e0 model = (k.b.e0) result;
            instance.a0(model);
            instance.i();
            list.add(instance.m.m.c(model, Integer.MAX_VALUE, map));
        }
        return list;
    }

    @Override
    public e.g.b.a.k_2 findTokenHolder(Object theToken) {
        // theToken must be a String. For an unknown token this returns e.g.b.a.a_2.j instead of
        // null.
        final ShareToken managed = findByToken((String) theToken);
        final e.g.b.a.k_2 acquired;
        if (managed != null) {
            final k.b.x instance = realm;
            instance.Z(Integer.MAX_VALUE);
            instance.a0(managed);
            // A fresh map for each lookup, so nothing carries over between calls.
            final HashMap map = new HashMap<>();
            instance.i();
            acquired = e.g.b.a.k_2.d(instance.m.m.c(managed, Integer.MAX_VALUE, map));
        } else {
            acquired = e.g.b.a.a_2.j;
        }
        return acquired;
    }
}
