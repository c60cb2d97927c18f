/*
 * Steps through a list of metering point entries one at a time, keeping a 1-based position in an
 * observable integer property so that UI bindings can follow each move. Every navigation call goes
 * through setPosition, which clamps the position into 1..size. The list is held by reference and
 * its size can change, so getCurrentBean clamps again before it reads. An entry is either a bean
 * itself or a TreeItem whose value is a bean. The no-arg constructor leaves the list null, so
 * reset must be called before any navigation.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.ui.detail;

import com.bridetra.metering.izar.mobile.ui.javafx.bean.MeteringPointBean;

import java.util.List;

import javafx.beans.property.IntegerProperty;
import javafx.beans.property.SimpleIntegerProperty;
import javafx.scene.control.TreeItem;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * List browser.
 *
 */
public final class DefaultListBrowser
	implements IDetailViewBrowser {

	private static final Logger LOG = LoggerFactory.getLogger(DefaultListBrowser.class);

	/**
	 * Stored as given; elements are expected to be MeteringPointBean or TreeItem holding one.
	 */
	private List<?> meters;
	/**
	 * 1-based; listeners on this property see every jump.
	 */
	private final IntegerProperty currentPosition;

	/** Constructor. **/
	public DefaultListBrowser() {
		currentPosition = new SimpleIntegerProperty();
	}

	/**
	 * Constructor.
	 *
	 * @param metersArg Metering point beans list.
	 * @param currentPosArg Current position (first = 1).
	 */
	public DefaultListBrowser(final List<?> metersArg, final int currentPosArg) {
		currentPosition = new SimpleIntegerProperty();
		reset(metersArg, currentPosArg);
	}

	/** @return The current position property. */
	public IntegerProperty getCurrentPosition() {
		return currentPosition;
	}

	/**
	 * (Re)set metering point list.
	 *
	 * @param metersArg Metering point beans list.
	 * @param currentPositionArg Current position.
	 */
	public void reset(final List<?> metersArg, final int currentPositionArg) {
		meters = metersArg;
		setPosition(currentPositionArg);
	}

	/**
	 * Below 1 becomes 1, above size becomes size: with size 5, 7 gives 5 and 0 gives 1. With an
	 * empty list, 1 gives 0 because the upper check applies.
	 */
	private void setPosition(final int currentPositionArg) {
		final int max = meters.size();
		if(currentPositionArg < 1) {
			currentPosition.set(1);
		} else if(currentPositionArg > max) {
			currentPosition.set(max);
		} else {
			currentPosition.set(currentPositionArg);
		}
	}

	@Override
	public MeteringPointBean getCurrentBean() {
		setPosition(currentPosition.get()); // clamp the position to the current list size
		MeteringPointBean result = null;
		try {
			// Converts the 1-based position to a 0-based index; an empty list gives position 0,
			// index -1, which throws and yields null below.
			final Object obj = meters.get(currentPosition.get() - 1);
			if(obj instanceof MeteringPointBean) {
				result = (MeteringPointBean) obj;
			} else if(obj instanceof TreeItem<?>) {
				// A TreeItem whose value is not a bean throws ClassCastException here, caught
				// below.
				result = (MeteringPointBean) ((TreeItem<?>) obj).getValue();
			}
		} catch(final Exception e) {
			LOG.error("Cannot get metering point bean.", e);
			result = null;
			LOG.warn("Cannot get current metering point bean.", e);
		}
		return result;
	}

	@Override
	public boolean showNavigator() {
		return true;
	}

	@Override
	public int getNavigatorPosition() {
		return currentPosition.get();
	}

	@Override
	public int getNavigatorMaxPosition() {
		return meters.size();
	}

	@Override
	public void jumpToPosition(final int position) {
		setPosition(position);
	}

	@Override
	public void jumpToFirst() {
		setPosition(1);
	}

	@Override
	public void jumpToPrevious() {
		// At the first entry this asks for 0, which clamps back to 1.
		setPosition(currentPosition.get() - 1);
	}

	@Override
	public void jumpToNext() {
		// At the last entry the request exceeds size and clamps back to it.
		setPosition(currentPosition.get() + 1);
	}

	@Override
	public void jumpToLast() {
		setPosition(meters.size());
	}
}
