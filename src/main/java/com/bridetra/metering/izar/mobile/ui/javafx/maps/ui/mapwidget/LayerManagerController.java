/*
 * Redraws every layer of a LayerManager whenever the model's view dimension or view position
 * changes, because the constructor registers it as an observer of both. destroy removes both
 * registrations and then drops the manager reference, so it belongs at teardown after the
 * observers are no longer needed.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.maps.ui.mapwidget;

import org.mapsforge.map.layer.LayerManager;
import org.mapsforge.map.model.Model;
import org.mapsforge.map.model.common.Observer;

public class LayerManagerController implements Observer {
	private final Model model;
	private LayerManager layerManager;

	public LayerManagerController(LayerManager layerManager, Model model) {
		this.model = model;
		this.layerManager = layerManager;
		this.model.mapViewDimension.addObserver(this);
		this.model.mapViewPosition.addObserver(this);

	}

	@Override
	public void onChange() {
		LayerManagerController.this.layerManager.redrawLayers();

	}

	public void destroy() {
		this.model.mapViewDimension.removeObserver(this);
		this.model.mapViewPosition.removeObserver(this);
		this.layerManager = null;
	}
}
