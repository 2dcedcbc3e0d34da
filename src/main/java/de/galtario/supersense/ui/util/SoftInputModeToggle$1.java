package de.galtario.supersense.ui.util;

import android.view.Window;

import app.ui.util.SoftInputState;
import b.g.a.g_2;
import b.n.b.m_2;
import b.n.b.y0;
import b.q.b_2;
import b.q.c_2;
import b.q.i_2;

/**
 * Lifecycle observer that swaps a window's soft input adjust mode while a fragment's view is
 * alive.
 */
public final class SoftInputModeToggle$1 implements c_2 {
	
	public final m_2 fragment;
	public final int softInputMode;
	
	
	@Override
	public void b(i_2 owner) {
		b_2.b(this, owner);
	}

	@Override
	public void c(i_2 owner) {
		b_2.a(this, owner);
	}

	@Override
	public void a(i_2 owner) {
		b_2.d(this, owner);
	}

	@Override
	public void e(i_2 owner) {
		b_2.c(this, owner);
	}

	@Override
	public void f(i_2 owner) {
		// A fresh state object is created on every call, so each view lifecycle restores only the
		// mode it saved.
		Window window = this.fragment.a2().getWindow();
		final SoftInputState softInputState = new SoftInputState(window, this.softInputMode, null);
		y0 viewLifecycleOwner = (y0) this.fragment.i1();
		viewLifecycleOwner.b();
		viewLifecycleOwner.k.a(new c_2() {
			
			@Override
			public void a(i_2 lifecycleOwner) {
				b_2.d(this, lifecycleOwner);
			}

			// restore the soft input mode saved before
			@Override
			public void b(i_2 lifecycleOwner) {
				SoftInputState state = softInputState;
				Integer savedMode = state.savedMode;
				// Restores at most once. savedMode is cleared, so a second call does nothing.
				if(savedMode != null) {
					state.window.setSoftInputMode(savedMode.intValue());
					state.savedMode = null;
				}

			}

			@Override
			public void e(i_2 lifecycleOwner) {
				b_2.c(this, lifecycleOwner);
			}

			@Override
			public void f(i_2 lifecycleOwner) {
				b_2.e(this, lifecycleOwner);
			}

			@Override
			public void g(i_2 lifecycleOwner) {
				b_2.f(this, lifecycleOwner);
			}

			// save the current mode and replace its adjust bits with the requested ones
			@Override
			public void c(i_2 lifecycleOwner) {
		      SoftInputState state = softInputState;
		      // The mode is saved even for unmatched cases, so the restore always writes back this
		      // exact value.
		      state.savedMode = state.window.getAttributes().softInputMode;
		      
		      int newMode;
		      Window targetWindow;
		      switch(g_2.i(state.mode)) {
		      case 0:
		         // 0xF0 is the adjust mask and 16 is ADJUST_RESIZE. Only the adjust bits change,
		         // e.g. saved 0x25 becomes 0x15.
		         state.window.setSoftInputMode(state.savedMode.intValue() & ~0xF0 | 16);
		         return;
		      case 1:
		         targetWindow = state.window;
		         // 32 is ADJUST_PAN, with the same masking as above.
		         newMode = state.savedMode.intValue() & ~0xF0 | 32;
		         break;
		      default:
		         return;
		      }
		      targetWindow.setSoftInputMode(newMode);
			}
		});
	}

	@Override
	public void g(i_2 owner) {
		b_2.f(this, owner);
	}

	public SoftInputModeToggle$1(m_2 fragment, int softInputMode) {
		this.fragment = fragment;
		this.softInputMode = softInputMode;
	}
}
