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

import b.b.c.j_2;

import java.util.Objects;

/**
 * A text preference dialog. It can cap the input length, keep OK disabled below a minimum length,
 * and optionally ignore surrounding whitespace.
 */
public class TextLengthDialog extends b.u.a_2 {

	/**
	 * An {@code TextLengthWatcher} triggers the validation of the editText input, enabling/disabling
	 * the ok button of the AlertDialog
	 */
	public static final class TextLengthWatcher implements TextWatcher {
		public final j_2 dialog;
		public final int minLength;
		public final boolean trimInput;

		public TextLengthWatcher(j_2 dialog, int minLength, boolean trimInput) {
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
			dialog.c(DialogInterface.BUTTON_POSITIVE).setEnabled(length >= minLength);
		}
	}

	public boolean trimInput;
	public int maxLength;
	public int minLength;

	public EditText editText;

	@Override
	public void t1(Bundle savedInstanceState) {
		super.t1(savedInstanceState);
		// Frameless dialog style with the popup theme
		if (FragmentManager.O(2)) {
			Log.d("FragmentManager", "Setting style and theme for DialogFragment " + this + " to 2, 2132018003");
		}
		l0 = 2;
		m0 = android.R.style.Theme_Panel;
		m0 = de.galtario.digicamper.R.style.theme_popupdialog_style;
		final Bundle args = q;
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
	public Dialog w2(Bundle savedInstanceState) {
		final Dialog dialog = super.w2(savedInstanceState);
		// Shows the keyboard when the dialog opens, and pans the window instead of resizing it so
		// the field stays visible.
		Objects.requireNonNull(dialog.getWindow()).setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
						| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
		);
		// Relies on editText having been assigned by C2 during super.w2. With a minimum of 0 no
		// watcher is added.
		if (minLength > 0) {
			editText.addTextChangedListener(new TextLengthWatcher((j_2) dialog, minLength, trimInput));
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
		fragment.i2(bundle);
		return fragment;
	}

	@Override
	public void C2(View view) {
		super.C2(view);
		editText = view.findViewById(android.R.id.edit);
		// A maximum of 0 or below keeps the field's existing filters.
		if (maxLength > 0) {
			editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
		}
	}

	@Override
	public void E2(boolean positiveResult) {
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
		final EditTextPreference preference = (EditTextPreference) A2();
		if (preference.f(value)) {
			preference.b0(value);
		}
	}
}
