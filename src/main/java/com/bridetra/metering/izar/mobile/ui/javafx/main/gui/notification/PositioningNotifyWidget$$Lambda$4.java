/*
 * Wraps one PositioningNotifyWidget in a Runnable, so that running it later calls the static
 * _lambda$onGpsReaderStop$3 with that same widget.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.gui.notification;

final class PositioningNotifyWidget$$Lambda$4 implements Runnable {
	private final PositioningNotifyWidget widget;

	private PositioningNotifyWidget$$Lambda$4(PositioningNotifyWidget widget) {
		this.widget = widget;
	}

	@Override
	public void run() {
		PositioningNotifyWidget._lambda$onGpsReaderStop$3(widget);
	}

	/**
	 * Each call returns a new wrapper, and the widget given here is the one run() hands on.
	 */
	public static Runnable lambdaFactory$(PositioningNotifyWidget widget) {
		return new PositioningNotifyWidget$$Lambda$4(widget);
	}
}
