package com.bridetra.metering.izar.mobile.ui.javafx.common;

/**
 * The Interface IThemeChangeListener.
 */
public interface IThemeChangeListener {

	/**
	 * On theme changed.
	 * 
	 * @param uiMode the ui mode
	 * @param fullUI whether the full UI is shown
	 * @param actionMode the action mode
	 */
	void onThemeChanged(EnumUiMode uiMode, boolean fullUI, EnumActionMode actionMode);
}
