/*
 * Changes a fragment's window soft input mode for the lifetime of its view, then puts the old mode
 * back. When this observer's onStart runs, it wraps the activity window and the requested mode in
 * a SoftInputState and adds a second observer to the fragment's view lifecycle. That inner
 * observer saves the window's mode and rewrites its 0xF0 bits when the view is created, and writes
 * the saved value back when the view is destroyed. The other callbacks only defer to the defaults.
 */
package de.galtario.supersense.ui.util;

import android.view.Window;

import app.ui.util.SoftInputState;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

public final class SoftInputModeToggle$1 implements DefaultLifecycleObserver {
	
	public final Fragment fragment;
	/**
	 * Only 1 and 2 change the window; any other value leaves its mode as it is.
	 */
	public final int softInputMode;
	
	
	@Override
	public void onDestroy(LifecycleOwner owner) {
		DefaultLifecycleObserver.super.onDestroy(owner);
	}

	@Override
	public void onCreate(LifecycleOwner owner) {
		DefaultLifecycleObserver.super.onCreate(owner);
	}

	@Override
	public void onResume(LifecycleOwner owner) {
		DefaultLifecycleObserver.super.onResume(owner);
	}

	@Override
	public void onPause(LifecycleOwner owner) {
		DefaultLifecycleObserver.super.onPause(owner);
	}

	@Override
	public void onStart(LifecycleOwner owner) {
		Window window = this.fragment.requireActivity().getWindow();
		final SoftInputState softInputState = new SoftInputState(window, this.softInputMode, null);
		// Each onStart creates a fresh SoftInputState and registers another observer on the
		// current view lifecycle.
		LifecycleOwner viewLifecycleOwner = this.fragment.getViewLifecycleOwner();
		viewLifecycleOwner.getLifecycle().addObserver(new DefaultLifecycleObserver() {
			
			@Override
			public void onResume(LifecycleOwner lifecycleOwner) {
				DefaultLifecycleObserver.super.onResume(lifecycleOwner);
			}

			// restore the soft input mode saved before
			@Override
			public void onDestroy(LifecycleOwner lifecycleOwner) {
				SoftInputState state = softInputState;
				Integer savedMode = state.savedMode;
				// Null once the mode has been restored, so a second destroy does nothing and the
				// restore happens only once.
				if(savedMode != null) {
					state.window.setSoftInputMode(savedMode.intValue());
					state.savedMode = null;
				}

			}

			@Override
			public void onPause(LifecycleOwner lifecycleOwner) {
				DefaultLifecycleObserver.super.onPause(lifecycleOwner);
			}

			@Override
			public void onStart(LifecycleOwner lifecycleOwner) {
				DefaultLifecycleObserver.super.onStart(lifecycleOwner);
			}

			@Override
			public void onStop(LifecycleOwner lifecycleOwner) {
				DefaultLifecycleObserver.super.onStop(lifecycleOwner);
			}

			// save the current mode and replace its adjust bits with the requested ones
			@Override
			public void onCreate(LifecycleOwner lifecycleOwner) {
		      SoftInputState state = softInputState;
		      // The whole previous value is kept, so the restore also brings back bits outside the
		      // mask.
		      state.savedMode = state.window.getAttributes().softInputMode;
		      
		      int newMode;
		      Window targetWindow;
		      // Mode 1 lands in case 0 and mode 2 in case 1. For example, a saved 0x25 becomes
		      // 0x05 | 16 = 0x15 in case 0. Other modes return without writing, but savedMode is
		      // still set, so destroy rewrites the same value.
		      switch(state.mode - 1) {
		      case 0:
		         state.window.setSoftInputMode(state.savedMode.intValue() & ~0xF0 | 16);
		         return;
		      case 1:
		         targetWindow = state.window;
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
	public void onStop(LifecycleOwner owner) {
		DefaultLifecycleObserver.super.onStop(owner);
	}

	public SoftInputModeToggle$1(Fragment fragment, int softInputMode) {
		this.fragment = fragment;
		this.softInputMode = softInputMode;
	}
}
