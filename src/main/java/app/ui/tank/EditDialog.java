package app.ui.tank;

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

import b.b.c.v_2;

import de.galtario.digicamper.R;

import app.settings.fragments.SettingsPreferenceFragment;

import java.util.ArrayList;

/**
 * A dialog that hosts a preference fragment, sizes itself relative to the screen, and notifies a
 * DismissListener when it is dismissed.
 */
public class EditDialog extends v_2 {

	public interface DismissListener {
		void onEditDismissed();
	}

	public DismissListener listener;
	public boolean landscape;
	public String title;
	public int prefXmlRes;

	/* Creates the fragment shown in the dialog; subclasses may override */
	public b.u.g_2 createContentFragment() {
		final int prefXmlRes = this.prefXmlRes;
		final SettingsPreferenceFragment fragment = new SettingsPreferenceFragment();
		final Bundle bundle = new Bundle();
		final ArrayList<Integer> prefXmlList = new ArrayList<>();
		prefXmlList.add(prefXmlRes);
		bundle.putIntegerArrayList("prefxml", prefXmlList);
		fragment.i2(bundle);
		return fragment;
	}

	@Override
	public void t1(Bundle savedInstanceState) {
		super.t1(savedInstanceState);
		// Arguments must be present. Missing keys yield false, null and 0.
		landscape = q.getBoolean("ARG_LANDSCAPE");
		title = q.getString("ARG_TITLE");
		prefXmlRes = q.getInt("ARG_PREFXML");
	}

	@Override
	public View x1(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.edit_dialog, null);
		final Button okButton = view.findViewById(R.id.okButton);
		okButton.setOnClickListener(new DismissClickListener(this));

		// The content fragment is added only on first creation. After recreation the fragment
		// manager restores it, and adding it again would duplicate it.
		if (savedInstanceState == null) {
			b.u.g_2 fragment = createContentFragment();
			if (fragment != null) {
				FragmentManager fm = L0();
				b.n.b.a_2 ft = new b.n.b.a_2(fm);
				ft.h(R.id.fragment_container, fragment);
				ft.d();
			}
		}

		return view;
	}

	@Override
	public void S1(View view, Bundle savedInstanceState) {
		s0.setTitle(title);
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		if (listener != null) {
			listener.onEditDismissed();
		}
	}

	@Override
	public void q1(Context context) {
		super.q1(context);
		// The context is asked first. F is consulted only when the context provides no listener.
		listener = e.k.a.e_2.u(context, DismissListener.class);
		if (listener == null) {
			listener = e.k.a.e_2.u(F, DismissListener.class);
		}
	}

	@Override
	public void B1() {
		// Cleared so that a detached dialog keeps no reference to its listener.
		listener = null;
		super.B1();
	}

	@Override
	public int v2() {
		return R.style.FixedDialog;
	}

	@Override
	public void O1() {
		P = true;

		Window window = s0.getWindow();
		if (window != null) {
			Display display = window.getWindowManager().getDefaultDisplay();
			Point size = new Point();
			display.getSize(size);
			// The width is 75% of the screen in landscape and 90% otherwise, but never below 500
			// px. A 1080 px portrait screen gives 972, and a 480 px screen gives 500.
			window.setLayout((int) Math.max(500, (landscape ? 0.75 : 0.9) * size.x), ViewGroup.LayoutParams.WRAP_CONTENT);
			window.setGravity(Gravity.CENTER);
		}
	}
}
