/*
 * Base for tour sub-screens that builds each screen lazily. initIfNeeded runs the subclass's init
 * and sets the flag only after init returns without an exception, so a failed init is tried again
 * on the next call. The context is fetched from the tour controller on each call.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.light.tour;

import com.bridetra.metering.izar.mobile.ui.javafx.main.light.common.AbstractScreenLight;

import java.io.IOException;

import javafx.scene.Node;

public abstract class AbstractTourSubView extends AbstractScreenLight {

	private boolean initialized;
	private final EnumTourSubView subview;
	private final ITourController tourController;

	public boolean isInitialized() {
		return initialized;
	}

	public ITourController getTourController() {
		return tourController;
	}

	public EnumTourSubView getSubview() {
		return subview;
	}

	protected AbstractTourSubView(final EnumTourSubView view, final ITourController controller) {
		this.subview = view;
		this.tourController = controller;
	}

	protected final TourViewContext getContext() {
		return tourController.getContext();
	}

	public void initIfNeeded() throws IOException {
		if (!initialized) {
			init();
			initialized = true;
		}
	}

	/**
	 * Returns null by default; subclasses override it to put a node at the right of the header.
	 */
	public Node getHeaderRightNode() {
		return null;
	}

	public abstract Node getNode();

	protected abstract void init() throws IOException;

	public abstract void onEnter();

	public abstract void onLeave();
}
