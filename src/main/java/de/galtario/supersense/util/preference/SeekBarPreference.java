/*
 * Lets the user pick an integer between min and max with a seek bar, arrow and plus/minus keys, or
 * a number dialog opened from the value label. The seek bar works in offsets from min. Dragging
 * only rewrites the registered value labels in onProgressChanged. The value is committed on touch
 * release, key press or dialog confirm through setValue, which clamps, persists and optionally
 * notifies. Static weak maps link label views to their preference so updates reach each label
 * bound to it. When step is neither 0 nor 1, the stored int is shown divided by step.
 */
package de.galtario.supersense.util.preference;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import app.main.AttrIds;
import app.dialogs.DismissClickListener;
import app.dialogs.FloatPreferenceClickListener;
import app.dialogs.FloatPreferenceOwner;
import app.dialogs.IntPreferenceClickListener;
import app.dialogs.IntPreferenceOwner;
import app.dialogs.NoOpDismissListener;
import app.dialog.SeekBarClickListener;

import de.galtario.digicamper.R;

import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.Map;
import java.util.WeakHashMap;

public class SeekBarPreference
		extends Preference
		implements SeekBar.OnSeekBarChangeListener, View.OnKeyListener {
	/**
	 * Keys are label views and values are the preference that owns them. Weak keys let labels of
	 * discarded rows be collected without explicit removal.
	 */
	private static final WeakHashMap<TextView, SeekBarPreference> valueLabels =
			new WeakHashMap<>();
	private static final WeakHashMap<TextView, SeekBarPreference> infoLabels =
			new WeakHashMap<>();

	public ValueListener maximum;
	private int value;
	private int keyIncrement;

	private int min;
	private int max;
	private CharSequence infoText;

	private int step;
	private int precision;
	private String minLabel;
	private String maxLabel;
	private boolean decimal;
	private boolean showValue;

	public SeekBarPreference(Context context, AttributeSet attrs,
							 int defStyle, int defStyleRes) {
		super(context, attrs, defStyle, defStyleRes);

		this.min = 0;
		this.max = 100;
		this.step = 1;
		this.precision = 2;
		this.decimal = false;

		// VIEW_ATTRS indices used: 1 max, 8 min, 5 info text, 4 step, 7 and 6 the min and max
		// labels, 9 the show-value flag (default true), 3 precision. Attributes that are not set
		// keep the defaults assigned above.
		final TypedArray a = context.obtainStyledAttributes(attrs, AttrIds.VIEW_ATTRS, defStyle, defStyleRes);

		int tmpNew;
		tmpNew = a.getInt(1, this.max);
		if (tmpNew != this.max) {
			this.max = tmpNew;
			notifyChanged();
		}

		tmpNew = a.getInt(8, this.min);
		if (tmpNew != this.min) {
			this.min = tmpNew;
			notifyChanged();
		}

		CharSequence infoText = a.getText(5);
		if ((infoText == null && this.infoText != null) || (infoText != null && !infoText.equals(this.infoText))) {
			this.infoText = infoText;

			for (Map.Entry<TextView, SeekBarPreference> e : infoLabels.entrySet()) {
				if (e.getValue() == this) {
					final TextView v = e.getKey();
					updateInfoView(v);
				}
			}
		}

		this.step = a.getInt(4, this.step);
		this.minLabel = a.getString(7);
		this.maxLabel = a.getString(6);
		this.showValue = a.getBoolean(9, true);
		// decimal depends only on step: step 10 makes it true and step 1 false. It chooses both
		// the label format and which dialog the value label opens.
		this.decimal = this.step != 0 && this.step != 1;
		this.precision = a.getInt(3, this.precision);

		a.recycle();
	}

	public SeekBarPreference(Context context, AttributeSet attrs, int defStyle) {
		this(context, attrs, defStyle, R.style.Preference_Material_SeekBarPreference);
	}

	public SeekBarPreference(Context context, AttributeSet attrs) {
		this(context, attrs, R.attr.SeekBarPreferenceStyle);
	}

	public SeekBarPreference(Context context) {
		this(context, null);
	}

	@Override
	public void onBindViewHolder(final PreferenceViewHolder holder) {
		super.onBindViewHolder(holder);
		holder.itemView.setClickable(false);

		final SeekBar sb = (SeekBar) holder.findViewById(R.id.seekbar);
		sb.setOnSeekBarChangeListener(this);
		// The seek bar runs from 0 to max - min, and progress is value minus min. For example, min
		// 10, max 50 and value 25 give bar max 40 and progress 15.
		sb.setMax(this.max - this.min);
		sb.setProgress(this.value - this.min);
		sb.setEnabled(isEnabled());

		TextView label = (TextView) holder.findViewById(R.id.seekbar_label_min);

		if (label != null) {
			label.setVisibility(TextUtils.isEmpty(this.minLabel) ? View.GONE : View.VISIBLE);
			label.setText(this.minLabel);
		}

		label = (TextView) holder.findViewById(R.id.seekbar_label_max);

		if (label != null) {
			label.setVisibility(TextUtils.isEmpty(this.maxLabel) ? View.GONE : View.VISIBLE);
			label.setText(this.maxLabel);
		}

		View b = holder.findViewById(android.R.id.button1);

		if (b != null) {
			b.setOnClickListener(new SeekBarClickListener(this));
		}

		final TextView valueView = (TextView) holder.findViewById(R.id.seekbar_value);

		if (valueView != null && !this.showValue) {
			valueView.setVisibility(View.GONE);
		} else if (valueView != null) {
			// Registering the label lets onProgressChanged update it while the user drags.
			SeekBarPreference.valueLabels.put(valueView, this);
			valueView.setVisibility(View.VISIBLE);

			valueView.setText(formatValue(this.value));
			valueView.setClickable(true);

			valueView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					Context context = SeekBarPreference.this.getContext();
					if (context == null) {
						return;
					}

					final String title = context.getString(R.string.enternumber);

					// Decimal preferences get a free-text field and FloatPreferenceClickListener;
					// integer ones get a numbers-only field and IntPreferenceClickListener. Both
					// get an owner callback that returns this preference.
					if (SeekBarPreference.this.decimal) {
						final CharSequence contents = valueView.getText();

						final FloatPreferenceOwner callback = new FloatPreferenceOwner(){
							@Override
							public SeekBarPreference getPreference() {
								return SeekBarPreference.this;
							}
						};

						final AlertDialog.Builder alert = new AlertDialog.Builder(context);

						alert.setTitle(title);
						alert.setMessage("");

						// Set an EditText view to get user input
						final EditText input = new EditText(context);
						input.setText(contents);
						alert.setView(input);
						alert.setPositiveButton(
								R.string.word_ok,
								new FloatPreferenceClickListener(input, callback)
						);
						alert.setNegativeButton(
								R.string.word_cancel,
								new DismissClickListener()
						);
						alert.create().show();
					} else {
						final CharSequence contents = valueView.getText();

						final IntPreferenceOwner callback = new IntPreferenceOwner(){
							@Override
							public SeekBarPreference getPreference() {
								return SeekBarPreference.this;
							}
						};

						final AlertDialog.Builder alert = new AlertDialog.Builder(context);

						alert.setTitle(title);
						alert.setMessage("");

						// Set an EditText view to get user input
						final EditText input = new EditText(context);
						input.setText(contents);
						input.setInputType(InputType.TYPE_CLASS_NUMBER);
						alert.setView(input);
						alert.setPositiveButton(
								R.string.word_ok,
								new IntPreferenceClickListener(input, callback)
						);
						alert.setNegativeButton(
								R.string.word_cancel,
								new NoOpDismissListener()
						);
						alert.show();
					}
				}
			});
		}
		// The key step is copied from the bound seek bar, so onKey moves the value by the bar's
		// own key increment.
		this.keyIncrement = sb.getKeyProgressIncrement();
		holder.itemView.setOnKeyListener(this);

		final TextView info = (TextView) holder.findViewById(R.id.asp_info);
		if (info != null) {
			SeekBarPreference.infoLabels.put(info, this);
			updateInfoView(info);
		}
	}

	public final void updateInfoView(final TextView v) {
		// INVISIBLE rather than GONE keeps the info line's space in the layout when there is no
		// text.
		if (TextUtils.isEmpty(this.infoText)) {
			v.setVisibility(View.INVISIBLE);
			v.setText(null);
		} else {
			v.setText(this.infoText);
			v.setVisibility(View.VISIBLE);
		}
	}

	public final String formatValue(final int value) {
		String dst;
		// With step 10, precision 2 and value 25, this gives 2.5, printed in the default locale
		// with exactly two fraction digits and half-up rounding, such as "2.50". Step 1 gives "25"
		// after int truncation, and step 0 prints 25 without dividing.
		if (this.step != 0) {
			final boolean multStep = this.decimal;
			final float farrr = (float) value / this.step;
			if (multStep) {
				final NumberFormat nf = NumberFormat.getInstance();
				nf.setMaximumFractionDigits(this.precision);
				nf.setMinimumFractionDigits(this.precision);
				nf.setRoundingMode(RoundingMode.HALF_UP);
				dst = nf.format(farrr);
			} else {
				dst = String.valueOf((int) farrr);
			}
		} else {
			dst = String.valueOf(value);
		}
		return dst;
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
		// A restore falls back to the current value when nothing is stored. Either way, setValue
		// clamps to min..max and notifies.
		setValue(restoreValue ? getPersistedInt(this.value) : (Integer) defaultValue, true);
	}

	// Public, so the settings screen can reload the stored value of this preference.
	@Override public boolean shouldPersist() {
		return super.shouldPersist();
	}

	@Override
	protected Parcelable onSaveInstanceState() {
		final Parcelable superState = super.onSaveInstanceState();
		// Only non-persistent preferences put value, min and max into the parcel.
		if (isPersistent()) return superState;

		final SavedState myState = new SavedState(superState);
		myState.value = this.value;
		myState.max = this.max;
		myState.min = this.min;
		return myState;
	}

	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		if (!state.getClass().equals(SeekBarPreference.SavedState.class)) {
			super.onRestoreInstanceState(state);
			return;
		}

		SeekBarPreference.SavedState myState = (SeekBarPreference.SavedState) state;
		super.onRestoreInstanceState(myState.getSuperState());
		// min and max are restored before setValue, so the restored value is clamped against the
		// saved bounds.
		this.max = myState.max;
		this.min = myState.min;
		setValue(myState.value, true);
	}

	public final void setValue(int value, boolean notifyChanged) {
		// With min 0, max 100 and value 120, the value becomes 100. Nothing is persisted or
		// notified when the clamped value equals the current one.
		if (value > this.max)
			value = this.max;
		if (value < this.min)
			value = this.min;
		if (value != this.value) {
			this.value = value;
			persistInt(value);
			if (notifyChanged) {
				notifyChanged();
			}
		}
	}

	// Read by the value dialogs' click listeners.
	public final boolean isDecimal() {
		return this.decimal;
	}

	public final int getStep() {
		return this.step;
	}

	public final int getMin() {
		return this.min;
	}

	public interface ValueListener {
	}

	private static class SavedState extends BaseSavedState {
		int value;
		int min;
		int max;

		SavedState(Parcel source) {
			super(source);
			// Fields are read in the order writeToParcel writes them (value, max, min); a change
			// on one side needs the same change on the other.
			this.value = source.readInt();
			this.max = source.readInt();
			this.min = source.readInt();
		}

		SavedState(Parcelable superState) {
			super(superState);
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			super.writeToParcel(dest, flags);
			dest.writeInt(this.value);
			dest.writeInt(this.max);
			dest.writeInt(this.min);
		}

		public static final Creator<SavedState> CREATOR =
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

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Runs for every progress change, from the user or from setProgress, and only rewrites
		// labels; value is not touched here.
		for (Map.Entry<TextView, SeekBarPreference> e : SeekBarPreference.valueLabels.entrySet()) {
			if (e.getValue() == this) {
				final TextView v = e.getKey();
				final int value = this.min + progress;
				v.setText(formatValue(value));
			}
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		// No-op.
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		final int progress = seekBar.getProgress();
		// The change is committed only when the touch ends, and a refused change snaps the bar
		// back. setValue gets notifyChanged false because the bar already shows the new position.
		if (progress != this.value - this.min) {
			if (callChangeListener(progress)) {
				setValue(progress + this.min, false);
			} else {
				seekBar.setProgress(this.value - this.min);
			}
		}
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Only key-down events act, so each press moves the value once. A disabled preference
		// passes every key on.
		if (!isEnabled() || event.getAction() == KeyEvent.ACTION_UP) {
			return false;
		}
		int increment = this.keyIncrement;
		switch (keyCode) {
			// Left negates the step and falls through to right, and an RTL layout flips the sign
			// again. So with an increment of 5 in RTL, right gives -5 and left gives +5. Plus,
			// equals and minus ignore layout direction.
			case KeyEvent.KEYCODE_DPAD_LEFT:
				increment = -increment;
				//$FALL-THROUGH$
			case KeyEvent.KEYCODE_DPAD_RIGHT:
				if (v.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
					// Invert delta if RTL layout
					increment = -increment;
				}
				setValue(this.value + increment, true);
				return true;
			case KeyEvent.KEYCODE_EQUALS:
			case KeyEvent.KEYCODE_PLUS:
				setValue(this.value + increment, true);
				return true;
			case KeyEvent.KEYCODE_MINUS:
				setValue(this.value - increment, true);
				return true;
			default:
				return false;
		}
	}
}
