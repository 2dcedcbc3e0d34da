/*
 * Receives an activity result, casts it to a List and passes it to the fragment's onPickResult; a
 * result that is not a List throws ClassCastException.
 */
package app.ui.addplace;

import de.galtario.supersense.radar.ui.add_place.AddPlaceFragment;

import java.util.List;

import androidx.activity.result.ActivityResultCallback;

public final class ListResultCallback implements ActivityResultCallback {
    public final AddPlaceFragment fragment;

    public ListResultCallback(AddPlaceFragment addPlaceFragment) {
        this.fragment = addPlaceFragment;
    }

    @Override
    public final void onActivityResult(Object obj) {
        AddPlaceFragment addPlaceFragment = this.fragment;
        List list = (List) obj;
        addPlaceFragment.onPickResult(list);
    }
}
