/*
 * Keeps an integer preference in step with an editable text field in the preference row. Typing
 * goes through ValueWatcher, which parses the text, asks the change listener, and then either
 * stores the number with setValue or puts the old text back; setValue persists and notifies.
 * onBindViewHolder attaches the watcher and a length filter to each new EditText and resyncs its
 * text. onSetInitialValue loads the value from storage or the default, and the saved-state pair
 * carries it in a parcel only when the preference is not persistent.
 */
package de.galtario.supersense.util.preference;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import app.main.AttrIds;
import app.dialog.NumberEditorActionListener;

import de.galtario.digicamper.R;

import java.util.Objects;

/**
 * Pref for entering numerals
 */

public class NumberPreference extends Preference {
	/**
	 * Acts only once an edit is complete. The updating flag marks text that the watcher writes
	 * itself, so rewriting the field does not run the listener logic again.
	 */
	private class ValueWatcher implements TextWatcher {
		private boolean updating;

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			if (updating) return;

			// The text is parsed by AppUtils.toInt with 0 passed as the second argument. An
			// unchanged number returns early without asking the change listener.
			final int val = app.utils.AppUtils.toInt(s.toString(), 0);

			if (val == NumberPreference.this.value) return;

			if (NumberPreference.this.callChangeListener(val)) {
				NumberPreference.this.setValue(val);
			} else {
				// Refused input is replaced by the stored value: with value 42 and typed 427
				// refused, the field shows "42" again. The flag is raised around setText because
				// setText calls afterTextChanged on this same watcher.
				this.updating = true;
				NumberPreference.this.editText.setText(String.valueOf(NumberPreference.this.value));
				this.updating = false;
			}
		}
	}

	private final TextWatcher watcher = new ValueWatcher();

	private EditText editText;

	private int value = 0;

	private final int maxLength;

	public NumberPreference(final Context context,
							final AttributeSet attrs,
							final int defStyle) {
		super(context, attrs, defStyle, R.style.Preference_Material_Pref);

		this.setLayoutResource(R.layout.preference_numberpref);

		final TypedArray ta = context.obtainStyledAttributes(attrs, AttrIds.ICON_ATTRS, 0, 0);

		// The attribute is clamped to 0..9 digits and defaults to 9. Nine digits top out at
		// 999999999, which is below Integer.MAX_VALUE (2147483647).
		this.maxLength = Math.min(9, Math.max(0, ta.getInt(0, 9)));

		ta.recycle();
	}

	public NumberPreference(final Context context, final AttributeSet attrs) {
		this(context, attrs, 0);
	}

	@Override
	public void onBindViewHolder(PreferenceViewHolder holder) {
		super.onBindViewHolder(holder);
		holder.itemView.setClickable(false);

		final EditText et = (EditText) holder.findViewById(R.id.number_text);
		// The field is set up only when the bound view is a different EditText. The watcher comes
		// off the old one first, so edits there stop changing this preference. The text is set
		// before the watcher is added, so the initial value skips the change listener.
		if (et != this.editText) {
			if (this.editText != null) this.editText.removeTextChangedListener(this.watcher);
			this.editText = et;
			this.editText.setText(String.valueOf(this.value));
			this.editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(this.maxLength)});
			this.editText.addTextChangedListener(this.watcher);
			this.editText.setImeOptions(EditorInfo.IME_ACTION_DONE); // no return key
			this.editText.setOnEditorActionListener(new NumberEditorActionListener(this));
		}
		// in case value has been changed by other means
		// do this only, if the edittext value does not match the pref value
		// WARNING: We will lose the current text, cursor position, etc.
		if (this.editText != null && !Objects.equals(String.valueOf(value), editText.getText().toString())) {
			// An empty field is left empty, so a rebind does not refill text the user has just
			// cleared.
			if (!this.editText.getText().toString().isEmpty()) {
				this.editText.setText(String.valueOf(this.value));
			}
		}
	}

	@Override
	protected Object onGetDefaultValue(TypedArray a, int index) {
		return a.getInt(index, 0);
	}

	/** Public alias of onSetInitialValue, so the settings screen can reload the stored value. */
	public void loadInitialValue(boolean restoreValue, Object defaultValue) {
		onSetInitialValue(restoreValue, defaultValue);
	}

	@Override
	protected void onSetInitialValue(boolean restoreValue, Object defaultValue) {
		if (restoreValue) {
			// Uses the stored int, falling back to the default value or to 0 when no default is
			// given. Afterwards it updates dependents and the bound field.
			this.value = getPersistedInt(defaultValue == null ? 0 : (Integer) defaultValue);
		} else {
			this.value = (Integer) defaultValue;
		}

		notifyDependencyChange(shouldDisableDependents());
		if (this.editText != null) this.editText.setText(String.valueOf(this.value));
	}

	// Public, so the settings screen can reload the stored value of this preference.
	@Override public boolean shouldPersist() {
		return super.shouldPersist();
	}

	@Override
	protected Parcelable onSaveInstanceState() {
		final Parcelable superState = super.onSaveInstanceState();
		// Persistent preferences come back from storage, so only non-persistent ones put the value
		// in a SavedState.
		if (isPersistent()) return superState;

		final SavedState myState = new SavedState(superState);
		myState.value = this.value;
		return myState;
	}

	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		// The class must match exactly; any other state goes straight to the superclass.
		if (!state.getClass().equals(SavedState.class)) {
			super.onRestoreInstanceState(state);
			return;
		}

		final SavedState myState = (SavedState) state;
		super.onRestoreInstanceState(myState.getSuperState());
		this.value = myState.value;
		setValue(this.value);
	}

	private static class SavedState extends BaseSavedState {
		int value;

		SavedState(Parcel source) {
			super(source);
			this.value = source.readInt();
		}

		SavedState(Parcelable superState) {
			super(superState);
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			super.writeToParcel(dest, flags);
			dest.writeInt(this.value);
		}

		public static final Parcelable.Creator<SavedState> CREATOR =
				new Parcelable.Creator<SavedState>() {
					@Override
					public SavedState createFromParcel(Parcel in) {
						return new SavedState(in);
					}

					@Override
					public SavedState[] newArray(int size) {
						return new SavedState[size];
					}
				};
	}

	/** Alias of setValue. */
	public void applyValue(int value) {
		setValue(value);
	}

	/** Alias of setValue. */
	public void setNumber(int value) {
		setValue(value);
	}

	public void setValue(int value) {
		// Equal values do nothing. notifyChanged and the dependency update run only when
		// persistInt returns true.
		if (this.value != value) {
			Log.d("NumberPreference", "Applying value: " + value);
			this.value = value;
			if (persistInt(value)) {
				notifyChanged();
				notifyDependencyChange(this.shouldDisableDependents());
			}
		}
	}
}
