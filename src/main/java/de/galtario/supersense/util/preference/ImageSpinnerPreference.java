/*
 * Shows a Spinner in a preference row. Its display entries and stored values come from two
 * string-array resources, and each entry is drawn with an image tinted by a color chosen from its
 * value. The constructor fills entries, values and colors as index-aligned arrays and builds the
 * adapter. onBindViewHolder attaches that adapter to the row's spinner, restores the selection,
 * and posts SpinnerListenerSetter so a listener is installed only after that initial selection.
 * When an item is picked, its value goes through callChangeListener and is then persisted, or the
 * previous selection comes back if it is vetoed. selectedIndex is the state shared by binding,
 * initial value loading and the selection listener.
 */
package de.galtario.supersense.util.preference;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import app.main.AttrIds;
import app.dialog.SpinnerClickListener;
import app.dialog.SpinnerFocusListener;
import app.dialog.SpinnerListenerSetter;
import app.tank.sensor.ColorPalette;

import de.galtario.digicamper.R;

import java.util.ArrayList;
import java.util.Collection;

public class ImageSpinnerPreference extends Preference {

    /**
     * Position i shows entries[i], stores values[i] and is tinted colors[i]. Each array stays
     * empty when its resource attribute is missing.
     */
    public String[] entries = new String[0];
    public String[] values = new String[0];
    public int[] colors = new int[0];

    /**
     * -1 until a stored or default value matches one of values.
     */
    public int selectedIndex = -1;
    public Spinner spinner;

    public SpinnerSelectionListener selectionListener;
    public ImageSpinnerAdapter<String> adapter;

    public ImageSpinnerPreference(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageSpinnerPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, R.style.Preference_Material_Pref);

        setLayoutResource(R.layout.preference_spinner);

        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        // Index 0 of AttrIds.SIZE_ATTRS names the entries array and index 1 the values array. A
        // resource id of 0 means the attribute is absent.
        TypedArray a = context.obtainStyledAttributes(attrs, AttrIds.SIZE_ATTRS);
        {
            int entriesKey = a.getResourceId(0, 0);
            if (entriesKey != 0) {
                // read the entries to show for this Spinner
                entries = context.getResources().getStringArray(entriesKey);
            }

            int valuesKey = a.getResourceId(1, 0);
            if (valuesKey != 0) {
                // read the values to store in the Preference
                values = context.getResources().getStringArray(valuesKey);

                // use the values as keys for determining the colors
                colors = new int[values.length];
                for (int i = 0, l = values.length; i < l; i++) {
                    // A value that is not an integer falls back to 0 and so gets the same color as
                    // "0". Integers with no case get color 0, which is fully transparent. For
                    // example, values {"1", "x", "4"} give grayLight, blueLight and 0.
                    int ref = 0;
                    try {
                        ref = Integer.parseInt(values[i]);
                    } catch (NumberFormatException e) {
                        ref = 0;
                    }
                    switch (ref) {
                        case 0:
                            colors[i] = ColorPalette.blueLight;
                            break;
                        case 1:
                            colors[i] = ColorPalette.grayLight;
                            break;
                        case 2:
                            colors[i] = Color.BLACK;
                            break;
                        case 5:
                            colors[i] = ColorPalette.yellowLight;
                            break;
                        case 6:
                            colors[i] = ColorPalette.greenLight;
                            break;
                        case 7:
                            colors[i] = ColorPalette.turquoiseLight;
                            break;
                        case 8:
                            colors[i] = ColorPalette.orangeLight;
                            break;
                        case 9:
                            colors[i] = ColorPalette.redDark;
                            break;
                        default:
                            colors[i] = 0;
                            break;
                    }
                }
            }
        }
        a.recycle();

        this.selectionListener = new SpinnerSelectionListener();
        // The adapter wraps the entries array, so the spinner shows entries.length items however
        // many values exist.
        this.adapter = new ImageSpinnerAdapter<>(getContext(),
                R.layout.image_spinner_view, R.id.textView, entries);
        this.adapter.setDropDownViewResource(R.layout.image_spinner_dropdown_item);
        // Registered here so focus changes of the dropdown list reach SpinnerFocusListener through
        // the adapter's dispatcher.
        this.adapter.itemFocusListeners.add(new SpinnerFocusListener(this));
    }

    @Override public void onBindViewHolder(PreferenceViewHolder view) {
        super.onBindViewHolder(view);
        // The row view can be recycled, so the click listener is set again on every bind.
        view.itemView.setOnClickListener(new SpinnerClickListener(this));
        Spinner currSpinner = (Spinner) view.findViewById(R.id.spinner);
        // This spinner is already set up, so returning here keeps its current selection and avoids
        // posting a second listener setter.
        if (currSpinner == spinner) {
            return;
        }

        if (spinner != null) {
            // The old spinner now belongs to another row, so it must stop reporting selections
            // into this preference.
            spinner.setOnItemSelectedListener(null);
        }
        spinner = currSpinner;
        spinner.setGravity(Gravity.CENTER_VERTICAL | Gravity.END);
        spinner.setAdapter(adapter); // set the adapter
        spinner.setSelection(selectedIndex); // load the current selection

        // do this after adapter loading and re-selection
        spinner.post(new SpinnerListenerSetter(this, currSpinner));
    }

    @Nullable
    @Override public Object onGetDefaultValue(TypedArray a, int index) {
        return a.getString(index);
    }

    /**
     * When restoring, the stored string is looked up; otherwise the default string is. The first
     * matching entry of values wins. If nothing matches, selectedIndex stays as it was. For
     * example, values {"0", "5", "9"} with "5" stored sets selectedIndex to 1 and refreshes the
     * row.
     */
    @Override public void onSetInitialValue(boolean restorePersistedValue,
            Object defaultValueObj)
    {
        super.onSetInitialValue(restorePersistedValue, defaultValueObj);

        String var = restorePersistedValue ? getPersistedString(null)
                : (String) defaultValueObj;
        for (int i = 0, l = values.length; i < l; i++) {
            if (TextUtils.equals(values[i], var)) {
                // value found
                if (i != selectedIndex) {
                    // and changed
                    selectedIndex = i;
                    notifyChanged(); // notify
                }
                break;
            }
        }
    }

    // Public, so the spinner's focus listener can store and announce a selection.
    @Override public boolean persistString(String value) {
        return super.persistString(value);
    }

    /**
     * Public, so code outside the preference can refresh the row after storing a selection.
     */
    @Override public void notifyChanged() {
        super.notifyChanged();
    }

    /**
     * Array adapter that forwards focus changes of its dropdown list to the registered
     * ItemFocusListeners.
     */
    public static class ImageArrayAdapter<T> extends ArrayAdapter<T> {

        public final Collection<ItemFocusListener> itemFocusListeners = new ArrayList<>();

        /**
         * The dropdown list the dispatcher was last installed on, compared by identity so each
         * list gets one dispatcher.
         */
        public ViewGroup dropDownParent;

        public ImageArrayAdapter(@NonNull Context context,
                @LayoutRes int resource,
                @IdRes int textViewResourceId,
                @NonNull T[] objects)
        {
            super(context, resource, textViewResourceId, objects);
        }

        @Override public View getDropDownView(int position,
                @Nullable View convertView, @Nullable ViewGroup parent)
        {
            // Register a focus listener on the parent view
            // we need to receive callbacks from the focus listener to invoke focus callbacks
            // on the ItemFocusListener. The parent may differ from
            // time to time, so we check equality before accepting the step.
            if (parent != dropDownParent // we can only evaluate by equality of parents
                    && parent != null
                    && ListView.class.isAssignableFrom(parent.getClass())) // here it should be a ListView
            {
                // For example, the first call with list L installs a dispatcher and later calls
                // with L skip this block. A new list L2 gets its own dispatcher, which wraps L2's
                // previous listener.
                dropDownParent = parent;
                FocusChangeDispatcher dispatcher = new FocusChangeDispatcher(
                        dropDownParent.getOnFocusChangeListener(), // maybe we have to take over an external focus change listener
                        itemFocusListeners); // and we need access to the external focus listeners immediately
                dropDownParent.setOnFocusChangeListener(dispatcher);
            }
            return super.getDropDownView(position, convertView, parent);
        }

        /**
         * Forwards each focus event to the previously installed listener, then to every item
         * listener. It holds the adapter's own collection, so listeners added after installation
         * are still reached.
         */
        public static class FocusChangeDispatcher implements View.OnFocusChangeListener {

            public final Collection<ItemFocusListener> itemListeners;
            public final View.OnFocusChangeListener delegate;

            public FocusChangeDispatcher(View.OnFocusChangeListener delegate,
                    Collection<ItemFocusListener> listeners)
            {
                this.itemListeners = listeners;
                this.delegate = delegate;
            }

            @Override public void onFocusChange(View view, boolean hasFocus) {
                if (delegate != null) {
                    // Runs first so whatever handled focus on the list before keeps working.
                    delegate.onFocusChange(view, hasFocus);
                }

                for (ItemFocusListener listener : itemListeners) {
                    // Null entries in the collection are skipped rather than failing the loop.
                    if (listener != null) {
                        if (hasFocus) {
                            listener.onFocusGained(view);
                        } else {
                            listener.onFocusLost(view);
                        }
                    }
                }
            }
        }
    }

    public interface ItemFocusListener {

        void onFocusGained(View view);

        void onFocusLost(View view);
    }

    /**
     * Fills a row for both the closed spinner and the dropdown. A tint is applied only when colors
     * has an entry at that position, so without a values array colors is empty and images keep
     * their own tint.
     */
    public void bindItemView(int position, View rowView) {
        // caption
        TextView textView = rowView.findViewById(R.id.textView);
        if (textView != null) {
            textView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            textView.setText(entries[position]);
        }

        // tint image to the associated color if any
        if (colors.length > position) {
            ImageView imageView = rowView.findViewById(R.id.imageView);
            if (imageView != null) {
                androidx.core.widget.ImageViewCompat.setImageTintList(imageView,
                        ColorStateList.valueOf(colors[position]));
            }
        }
    }

    /**
     * An inner class, so its count, items and row binding read the enclosing preference's entries
     * and colors directly.
     */
    public class ImageSpinnerAdapter<T> extends ImageArrayAdapter {

        public ImageSpinnerAdapter(@NonNull Context context,
                @LayoutRes int resource, @IdRes int textViewResourceId,
                @NonNull T[] objects)
        {
            super(context, resource, textViewResourceId, objects);
        }

        @Override public int getViewTypeCount() {
            return 1;
        }

        @Override public View getView(int position, View convertView, ViewGroup parent) {
            // A given convertView is reused; only a null one leads to inflating a new
            // image_spinner_view row.
            View view = convertView;
            if (view == null) {
                LayoutInflater layoutInflater = LayoutInflater.from(getContext());
                view = layoutInflater.inflate(R.layout.image_spinner_view,
                        parent, false);
            }
            bindItemView(position, view);

            return view;
        }

        @Override public View getDropDownView(int position,
                @Nullable View convertView, @Nullable ViewGroup parent)
        {
            // super inflates the dropdown row and installs the focus dispatcher before the row is
            // filled.
            View view = super.getDropDownView(position, convertView, parent);
            bindItemView(position, view);
            return view;
        }

        @Override public boolean hasStableIds() {
            return true;
        }

        @Override public boolean isEmpty() {
            return false;
        }

        @Override public int getCount() {
            return entries.length;
        }

        /**
         * Out-of-range positions, such as -1, return an empty string instead of throwing.
         */
        @Override public Object getItem(int position) {
            if (position < 0 || entries.length <= position) {
                return ""; // fallback
            }
            return entries[position];
        }

        /**
         * The position doubles as the item id.
         */
        @Override public long getItemId(int position) {
            return position;
        }

        @Override public int getItemViewType(int position) {
            return 0;
        }
    }

    public class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {

        @Override public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Reselecting the current item, or picking a position with no stored value, does
            // nothing. With four entries but three values, position 3 is ignored.
            if ((selectedIndex != position) && (values.length > position)) {
                if (callChangeListener(values[position])) {
                    selectedIndex = position;
                    persistString(values[selectedIndex]);
                    notifyChanged();
                } else {
                    // Vetoed: the spinner goes back to the previous index. The callback that
                    // follows has position equal to selectedIndex, so the check above ignores it.
                    parent.setSelection(selectedIndex);
                }
            }
        }

        @Override public void onNothingSelected(AdapterView<?> parent) { /*ignore*/ }
    }
}
