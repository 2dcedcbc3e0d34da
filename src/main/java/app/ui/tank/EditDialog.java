/*
 * Dialog fragment that shows a preference screen inside a fixed layout, with an OK button that
 * dismisses it. The title, landscape flag and preference XML resource come from the fragment
 * arguments in onCreate. onCreateView adds the content fragment from createContentFragment to the
 * child container on first creation only, and onResume sizes the window. On attach it looks for a
 * DismissListener on the host context, then on the parent fragment, and calls it when the dialog
 * is dismissed.
 */
package app.ui.tank;

import app.utils.AppUtils;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import androidx.fragment.app.FragmentManager;

import androidx.appcompat.app.AppCompatDialogFragment;

import de.galtario.digicamper.R;

import app.settings.fragments.SettingsPreferenceFragment;

import java.util.ArrayList;

public class EditDialog extends AppCompatDialogFragment {

	public interface DismissListener {
		void onEditDismissed();
	}

	/**
	 * Set in onAttach and cleared in onDetach; null when neither host implements the interface.
	 */
	public DismissListener listener;
	public boolean landscape;
	public String title;
	public int prefXmlRes;

	/* Creates the fragment shown in the dialog; subclasses may override */
	public androidx.preference.PreferenceFragmentCompat createContentFragment() {
		final int prefXmlRes = this.prefXmlRes;
		final SettingsPreferenceFragment fragment = new SettingsPreferenceFragment();
		final Bundle bundle = new Bundle();
		final ArrayList<Integer> prefXmlList = new ArrayList<>();
		// The resource is passed as a one-element list under the prefxml argument.
		prefXmlList.add(prefXmlRes);
		bundle.putIntegerArrayList("prefxml", prefXmlList);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Arguments must be set before creation; missing keys yield false, null and 0.
		landscape = getArguments().getBoolean("ARG_LANDSCAPE");
		title = getArguments().getString("ARG_TITLE");
		prefXmlRes = getArguments().getInt("ARG_PREFXML");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.edit_dialog, null);
		final Button okButton = view.findViewById(R.id.okButton);
		okButton.setOnClickListener(new DismissClickListener(this));

		// Only on first creation: after a restore the child fragment manager already holds the
		// restored content fragment, so adding it again would stack a duplicate.
		if (savedInstanceState == null) {
			androidx.preference.PreferenceFragmentCompat fragment = createContentFragment();
			// A subclass may return null to show no content.
			if (fragment != null) {
				FragmentManager fm = getChildFragmentManager();
				androidx.fragment.app.FragmentTransaction ft = fm.beginTransaction();
				ft.add(R.id.fragment_container, fragment);
				ft.commit();
			}
		}

		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// Runs after onCreate, so a title a subclass sets there is the one shown.
		getDialog().setTitle(title);
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		if (listener != null) {
			listener.onEditDismissed();
		}
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// The host context takes priority; the parent fragment is asked only when the host does
		// not implement DismissListener.
		listener = AppUtils.castOrNull(context, DismissListener.class);
		if (listener == null) {
			listener = AppUtils.castOrNull(getParentFragment(), DismissListener.class);
		}
	}

	@Override
	public void onDetach() {
		listener = null;
		super.onDetach();
	}

	@Override
	public int getTheme() {
		return R.style.FixedDialog;
	}

	@Override
	public void onResume() {
		super.onResume();

		Window window = getDialog().getWindow();
		if (window != null) {
			Display display = window.getWindowManager().getDefaultDisplay();
			Point size = new Point();
			display.getSize(size);
			// Width is 75% of the display in landscape and 90% otherwise, never under 500 px; e.g.
			// a 1080 px wide display gives 972 px in portrait, and a 600 px one gives 540 px in
			// portrait but the 500 px floor in landscape, where 450 is computed.
			window.setLayout((int) Math.max(500, (landscape ? 0.75 : 0.9) * size.x), ViewGroup.LayoutParams.WRAP_CONTENT);
			window.setGravity(Gravity.CENTER);
		}
	}
}
