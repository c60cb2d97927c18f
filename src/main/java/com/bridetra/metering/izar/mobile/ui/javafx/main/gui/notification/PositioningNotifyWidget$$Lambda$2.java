/*
 * Wraps one PositioningNotifyWidget in a Runnable, so that running it later calls the static
 * _lambda$onGpsPositionChanged$1 with that same widget.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.gui.notification;

final class PositioningNotifyWidget$$Lambda$2 implements Runnable {
	private final PositioningNotifyWidget widget;

	private PositioningNotifyWidget$$Lambda$2(PositioningNotifyWidget widget) {
		this.widget = widget;
	}

	@Override
	public void run() {
		PositioningNotifyWidget._lambda$onGpsPositionChanged$1(widget);
	}

	/**
	 * Each call returns a new wrapper, and the widget given here is the one run() hands on.
	 */
	public static Runnable lambdaFactory$(PositioningNotifyWidget widget) {
		return new PositioningNotifyWidget$$Lambda$2(widget);
	}
}
