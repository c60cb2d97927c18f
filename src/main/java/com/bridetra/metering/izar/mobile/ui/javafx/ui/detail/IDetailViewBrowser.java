package com.bridetra.metering.izar.mobile.ui.javafx.ui.detail;

import com.bridetra.metering.izar.mobile.ui.javafx.bean.MeteringPointBean;

/**
 * Metering point bean browser component.
 *
 */
public interface IDetailViewBrowser {

	/** @return The current metering point bean. */
	public MeteringPointBean getCurrentBean();

	/** @return {@code true} if navigator is visible. */
	public boolean showNavigator();

	/** @return Current position (1 <= position <= maxPosition). */
	public int getNavigatorPosition();

	/** @return Maximum position. */
	public int getNavigatorMaxPosition();

	/**
	 * Set current position.
	 *
	 * @param position The position (1 <= position <= maxPosition).
	 */
	public void jumpToPosition(final int position);

	/** Jump to <b>first</b> element. */
	public void jumpToFirst();

	/** Jump to <b>previous</b> element. */
	public void jumpToPrevious();

	/** Jump to <b>next</b> element. */
	public void jumpToNext();

	/** Jump to <b>last</b> element. */
	public void jumpToLast();
}
