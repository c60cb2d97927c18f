/*
 * Wraps one PositioningNotifyWidget in a Runnable, so that running it later calls the static
 * _lambda$onGpsPositionChanged$0 with that same widget.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.gui.notification;

final class PositioningNotifyWidget$$Lambda$1 implements Runnable {
	private final PositioningNotifyWidget widget;

	/**
	 * Private, so lambdaFactory$ is the only way to build one.
	 */
	private PositioningNotifyWidget$$Lambda$1(PositioningNotifyWidget widget) {
		this.widget = widget;
	}

	@Override
	public void run() {
		PositioningNotifyWidget._lambda$onGpsPositionChanged$0(widget);
	}

	public static Runnable lambdaFactory$(PositioningNotifyWidget widget) {
		return new PositioningNotifyWidget$$Lambda$1(widget);
	}
}
