package app.ui.tank;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.fragment.app.FragmentManager;
import androidx.preference.EditTextPreference;

import androidx.appcompat.app.AlertDialog;

import java.util.Objects;

/**
 * A text preference dialog. It can cap the input length, keep OK disabled below a minimum length,
 * and optionally ignore surrounding whitespace.
 */
public class TextLengthDialog extends androidx.preference.EditTextPreferenceDialogFragmentCompat {

	/**
	 * An {@code TextLengthWatcher} triggers the validation of the editText input, enabling/disabling
	 * the ok button of the AlertDialog
	 */
	public static final class TextLengthWatcher implements TextWatcher {
		public final AlertDialog dialog;
		public final int minLength;
		public final boolean trimInput;

		public TextLengthWatcher(AlertDialog dialog, int minLength, boolean trimInput) {
			super();
			this.dialog = dialog;
			this.minLength = minLength;
			this.trimInput = trimInput;
		}

		@Override
		public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
			// Nothing to do here
		}

		@Override
		public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
			// Nothing to do here
		}

		@Override
		public void afterTextChanged(Editable editable) {
			// With trimming, "  ab " counts as 2 characters, so whitespace alone never reaches the
			// minimum.
			final int length = trimInput ? editable.toString().trim().length() : editable.length();
			dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(length >= minLength);
		}
	}

	public boolean trimInput;
	public int maxLength;
	public int minLength;

	public EditText editText;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Frameless dialog style with the popup theme
		setStyle(STYLE_NO_FRAME, de.galtario.digicamper.R.style.theme_popupdialog_style);
		final Bundle args = getArguments();
		// Without arguments all three fields keep their defaults. A length of 0 enforces neither a
		// maximum nor a minimum.
		if (args != null) {
			maxLength = args.getInt("max_length", 0);
			minLength = args.getInt("min_length", 0);
			trimInput = args.getBoolean("trim", false);
		}
	}

	/**
	 * @param savedInstanceState The last saved instance state of the Fragment,
	 *                           or null if this is a freshly created Fragment.
	 * @return A new Dialog instance to be displayed by the Fragment.
	 */
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		final Dialog dialog = super.onCreateDialog(savedInstanceState);
		// Shows the keyboard when the dialog opens, and pans the window instead of resizing it so
		// the field stays visible.
		Objects.requireNonNull(dialog.getWindow()).setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
						| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
		);
		// Relies on editText having been assigned by C2 during super.w2. With a minimum of 0 no
		// watcher is added.
		if (minLength > 0) {
			final TextLengthWatcher watcher = new TextLengthWatcher((AlertDialog) dialog, minLength, trimInput);
			editText.addTextChangedListener(watcher);
			dialog.setOnShowListener(new DialogInterface.OnShowListener() {
				@Override
				public void onShow(DialogInterface shownDialog) {
					watcher.afterTextChanged(editText.getText());
				}
			});
		}
		return dialog;
	}

	/**
	 * Creates a new instance of TextLengthDialog
	 *
	 * @param key       Preference key
	 * @param maxLength Maximum number of letters
	 * @param minLength Minimum number of letters
	 * @param trim      Whether to trim the input
	 * @return An instance of TextLengthDialog
	 * @see TextLengthDialog
	 */
	public static TextLengthDialog newInstance(
			String key,
			int maxLength,
			int minLength,
			boolean trim) {
		final TextLengthDialog fragment = new TextLengthDialog();
		// The capacity of 1 is only an initial size hint. The bundle grows to hold all four
		// entries.
		final Bundle bundle = new Bundle(1);
		bundle.putString("key", key);
		bundle.putInt("min_length", minLength);
		bundle.putInt("max_length", maxLength);
		bundle.putBoolean("trim", trim);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onBindDialogView(View view) {
		super.onBindDialogView(view);
		editText = view.findViewById(android.R.id.edit);
		// A maximum of 0 or below keeps the field's existing filters.
		if (maxLength > 0) {
			editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
		}
	}

	@Override
	public void onDialogClosed(boolean positiveResult) {
		// On cancel the preference is left untouched.
		if (!positiveResult) {
			return;
		}

		String value = editText.getText().toString();
		// The trimmed text is what gets checked and stored, so with trim set the stored value
		// never has leading or trailing spaces.
		if (trimInput) {
			value = value.trim();
		}
		final EditTextPreference preference = (EditTextPreference) getPreference();
		if (preference.callChangeListener(value)) {
			preference.setText(value);
		}
	}
}
