package app.core.main.common.fragment;

import app.ui.base.NavigationActivity;

/**
 * The base of the marker details screen under the name it extends: {@link NavigationActivity}.
 */
public abstract class BaseFragment extends NavigationActivity {}
