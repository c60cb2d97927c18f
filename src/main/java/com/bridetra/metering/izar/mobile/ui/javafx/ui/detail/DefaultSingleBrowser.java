package com.bridetra.metering.izar.mobile.ui.javafx.ui.detail;

import com.bridetra.metering.izar.mobile.ui.javafx.bean.MeteringPointBean;

/**
 * Browser for single metering point bean.
 *
 */
public final class DefaultSingleBrowser
	implements IDetailViewBrowser {

	/**
	 * The navigator is hidden and position and maximum are both 1, so the jump methods have
	 * nothing to move.
	 */
	private final MeteringPointBean meter;

	/**
	 * Constructor.
	 *
	 * @param meterArg The metering point bean.
	 */
	public DefaultSingleBrowser(final MeteringPointBean meterArg) {
		meter = meterArg;
	}

	@Override
	public MeteringPointBean getCurrentBean() {
		return meter;
	}

	@Override
	public boolean showNavigator() {
		return false;
	}

	@Override
	public void jumpToPosition(final int position) {
		// not used
	}

	@Override
	public void jumpToFirst() {
		// not used
	}

	@Override
	public void jumpToPrevious() {
		// not used
	}

	@Override
	public void jumpToNext() {
		// not used
	}

	@Override
	public void jumpToLast() {
		// not used
	}

	@Override
	public int getNavigatorPosition() {
		// One of one, which keeps 1 <= position <= maxPosition.
		return 1;
	}

	@Override
	public int getNavigatorMaxPosition() {
		return 1;
	}
}
