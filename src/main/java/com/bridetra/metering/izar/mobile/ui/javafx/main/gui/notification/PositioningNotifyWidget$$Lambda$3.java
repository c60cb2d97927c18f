/*
 * Wraps one PositioningNotifyWidget in a Runnable, so that running it later calls the static
 * _lambda$onGpsReaderStarted$2 with that same widget.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.gui.notification;

final class PositioningNotifyWidget$$Lambda$3 implements Runnable {
	private final PositioningNotifyWidget widget;

	/**
	 * Private, so lambdaFactory$ is the only way to build one.
	 */
	private PositioningNotifyWidget$$Lambda$3(PositioningNotifyWidget widget) {
		this.widget = widget;
	}

	@Override
	public void run() {
		PositioningNotifyWidget._lambda$onGpsReaderStarted$2(widget);
	}

	public static Runnable lambdaFactory$(PositioningNotifyWidget widget) {
		return new PositioningNotifyWidget$$Lambda$3(widget);
	}
}
