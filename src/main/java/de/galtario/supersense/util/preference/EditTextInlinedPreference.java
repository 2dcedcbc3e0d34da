/*
 * Edits a string value directly in an EditText inside the preference row, without a dialog. Each
 * preference has a single TextWatcher, and it is attached to whichever editor the row is bound to.
 * A view tag on the editor records the watcher currently attached, so a recycled editor can be
 * cleared of a watcher left by another preference. Typed text goes through the watcher to
 * callChangeListener and setValue. setValue persists the text, notifies dependents when emptiness
 * flips, and refreshes the row; a rejected edit puts the old text back. When the preference is not
 * persistent, SavedState carries the value across instance-state saves.
 */
package de.galtario.supersense.util.preference;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import de.galtario.digicamper.R;

import lib.base.ObjectUtils;
import app.utils.AppUtils;

/**
 * Preference, which edits its text value inline in an editor of the preference row.
 */
public final class EditTextInlinedPreference extends Preference {

    /**
     * Declares no methods; only whether editorListener is null matters. A non-null listener
     * switches the editor to short numeric input when the row is bound.
     */
    public interface EditorListener {}

    /**
     * The one watcher of this preference. attach and detach compare the editor's tag against this
     * instance by identity.
     */
    public final TextWatcher textWatcher = new EditorTextWatcher();

    /**
     * The editor of the most recently bound row. It is null before the first bind and after
     * onDetached.
     */
    @Nullable
    public EditText editText;

    /**
     * The current text, possibly null. A null or empty value disables dependent preferences.
     */
    public String value;
    public EditorListener editorListener;

    public EditTextInlinedPreference(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EditTextInlinedPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, R.style.Preference_EditText_Inlined);
    }

    public EditTextInlinedPreference(Context context, AttributeSet attrs,
            int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override public void onDetached() {
        // Removing our watcher stops a recycled editor from writing into this preference after it
        // has left the hierarchy.
        if (editText != null) {
            detachTextWatcher(editText, false);
            editText = null;
        }
        super.onDetached();
    }

    @Override public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);

        EditText currEditText = (EditText) holder.findViewById(android.R.id.text1);
        if (currEditText == null) {
            throw new IllegalStateException("Editor is missing in the preference");
        }
        // Same editor bound again: the text is synced only if it drifted. The watcher is detached
        // around setText so the programmatic change is not treated as user input.
        if (currEditText == editText) {
            if (!ObjectUtils.equal(editText.getText().toString(), value)) {
                detachTextWatcher(editText, false);
                editText.setText(value);
                attachTextWatcher(editText);
            }
            return;
        }

        if (editText != null) {
            detachTextWatcher(editText, false);
        }
        // discardForeign true removes any watcher a different preference left on this recycled
        // editor. Without it, typing here would also update that other preference.
        detachTextWatcher(currEditText, true);
        editText = currEditText;

        editText.setText(value);
        // Puts the cursor after the last character so typing appends to the shown value.
        editText.setSelection(editText.getText().length());
        editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        attachTextWatcher(editText);

        if (editorListener != null) {
            // restrict the editor to short numeric input
            editText.setMinEms(2);
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
            editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
            // The length filter caps input at six characters: "123456" is accepted and a seventh
            // digit is dropped.
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        } else {
            editText.setInputType(InputType.TYPE_CLASS_TEXT);
            // An empty filter array clears any length limit a previous numeric bind left on this
            // recycled editor.
            editText.setFilters(new InputFilter[0]);
        }
    }

    /**
     * Returns early when the tag already holds our watcher. This keeps the watcher from being
     * added twice, which would run afterTextChanged twice per edit.
     */
    public final void attachTextWatcher(EditText editText) {
        TextWatcher watcher = AppUtils.castOrNull(editText.getTag(R.id.tag_preference_inlined_editor_text_watcher),
                TextWatcher.class);
        if (watcher == textWatcher) {
            return;
        }

        editText.setTag(R.id.tag_preference_inlined_editor_text_watcher, textWatcher);
        editText.addTextChangedListener(textWatcher);
    }

    /**
     * Removes the watcher recorded in the editor's tag and clears the tag. With discardForeign
     * false, only this preference's own watcher is removed; with true, whatever watcher is
     * recorded is removed. A null editor or an empty tag does nothing.
     */
    public final void detachTextWatcher(EditText editText, boolean discardForeign) {
        if (editText == null) {
            return;
        }
        TextWatcher watcher = AppUtils.castOrNull(editText.getTag(R.id.tag_preference_inlined_editor_text_watcher),
                TextWatcher.class);
        // For example, if the tag holds another preference's watcher and discardForeign is false,
        // the method returns without touching it.
        if ((watcher == null) || !(discardForeign || (watcher == textWatcher))) {
            return;
        }
        editText.removeTextChangedListener(watcher);
        editText.setTag(R.id.tag_preference_inlined_editor_text_watcher, null);
    }

    public void setValue(String value) {
        // Captured before the value is assigned, so the comparison below can see a flip such as ""
        // to "5", where blocking goes from true to false.
        boolean wasBlocking = shouldDisableDependents();
        boolean changed = !TextUtils.equals(this.value, value);
        if (changed) {
            this.value = value;
            // The in-memory value changes even when persisting fails, but dependents and the row
            // are notified only when persistString returns true.
            if (persistString(value)) {
                boolean isBlocking = shouldDisableDependents();
                if (isBlocking != wasBlocking) {
                    notifyDependencyChange(isBlocking);
                }
                notifyChanged();
            }
        }
    }

    // Public, so the settings screen can reload the stored value of this preference.
    @Override public boolean shouldPersist() {
        return super.shouldPersist();
    }

    /**
     * An empty or null value blocks dependents in addition to the base class rule.
     */
    @Override public boolean shouldDisableDependents() {
        return TextUtils.isEmpty(value) || super.shouldDisableDependents();
    }

    /**
     * Tapping the row focuses the inline editor and asks for the soft keyboard. Before the first
     * bind editText is null and nothing happens.
     */
    @Override public void onClick() {
        if (editText != null) {
            editText.requestFocusFromTouch();
            InputMethodManager inputMethodManager = ContextCompat.getSystemService(editText.getContext(),
                    InputMethodManager.class);
            if (inputMethodManager != null) {
                inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
            }
        }
    }

    @Nullable
    @Override public Object onGetDefaultValue(TypedArray a, int index) {
        return a.getString(index);
    }

    /**
     * The default must be a String, which onGetDefaultValue supplies from the attribute. setValue
     * then acts only if the loaded value differs from the current one.
     */
    @Override public void onSetInitialValue(Object defaultValue) {
        setValue(getPersistedString((String) defaultValue));
    }

    public static class SavedState extends BaseSavedState {

        public String value;

        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };

        public SavedState(Parcel in) {
            super(in);
            value = in.readString();
        }

        public SavedState(Parcelable superState) {
            super(superState);
        }

        @Override public void writeToParcel(@NonNull Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeString(value);
        }
    }

    @Override public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        if (isPersistent()) {
            // no need to save instance state since it's persistent
            return superState;
        }

        final SavedState savedState = new SavedState(superState);
        savedState.value = value;
        return savedState;
    }

    @Override public void onRestoreInstanceState(Parcelable state) {
        // Only an exact SavedState is unpacked; any other state, including a subclass, goes
        // straight to the base class.
        if (state.getClass().equals(SavedState.class) == false) {
            super.onRestoreInstanceState(state);
            return;
        }

        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        // Goes through setValue, so the restored value is compared, stored and announced as with
        // any other change. The bound editor shows it on its next bind.
        setValue(savedState.value);
    }

    public class EditorTextWatcher implements TextWatcher {

        /**
         * Set while the rejected text is being replaced, so the afterTextChanged fired by that
         * setText returns at once instead of recursing.
         */
        public boolean updatingText;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {}

        @Override public void afterTextChanged(Editable s) {
            if (updatingText) {
                return;
            }
            String proposedValue = s.toString();
            // The change listener can veto the edit. Accepted text is stored through setValue;
            // rejected text is replaced in the editor by the last accepted value.
            if (callChangeListener(proposedValue)) {
                setValue(proposedValue);
            } else {
                updatingText = true;
                editText.setText(value);
                updatingText = false;
            }
        }
    }
}
