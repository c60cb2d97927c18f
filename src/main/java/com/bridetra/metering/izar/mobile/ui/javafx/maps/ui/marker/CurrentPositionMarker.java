/*
 * Shows the device's GPS position as a marker. It registers itself with the GPS service and moves
 * to each reported position. It then recenters the map there when the follow-GPS property is true,
 * or only requests a redraw. Reader start and stop show and hide it, and removal unregisters it.
 * The isListen flag records the registration so that addGpsListener does not register twice.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.maps.ui.marker;

import com.bridetra.metering.izar.mobile.core.bean.common.utils.GpsPosition;
import com.bridetra.metering.izar.mobile.core.bean.services.IGpsService;
import com.bridetra.metering.izar.mobile.core.bean.services.includes.EnumGPSStatus;
import com.bridetra.metering.izar.mobile.core.bean.services.includes.IGPSDataEventListener;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.maps.utils.MapBitmapUtils;

import javafx.beans.property.BooleanProperty;

import org.mapsforge.core.graphics.GraphicFactory;
import org.mapsforge.core.model.LatLong;
import org.mapsforge.map.layer.overlay.Marker;
import org.mapsforge.map.model.MapViewPosition;

public class CurrentPositionMarker extends Marker implements IGPSDataEventListener {

	private final BooleanProperty followGpsPropery;
	private boolean isListen;
	private final MapViewPosition mapViewPosition;

	/**
	 * @param latLong the initial geographical coordinates of this marker (may be null).
	 * @param graphicFactory the graphic factory.
	 * @param followGpsPropery  followGpsPropery
	 * @param mapViewPosition mapViewPosition
	 */
	public CurrentPositionMarker(LatLong latLong, GraphicFactory graphicFactory, BooleanProperty followGpsPropery, MapViewPosition mapViewPosition) {
		super(latLong, MapBitmapUtils.INSTANCE.getBitmap("CurrentPositionMarker.png"), 0, 0);
		this.followGpsPropery = followGpsPropery;
		this.mapViewPosition = mapViewPosition;
		// The marker is made visible without requesting a redraw.
		this.setVisible(true,false);
		addGpsListener();
	}

	public final void addGpsListener (){
		if(!this.isListen){
			IGpsService gpsService = ServicesImpl.INSTANCE.getGpsService();
			// When no GPS service is available, nothing is registered and isListen stays false, so
			// a later call can try again.
			if(gpsService != null) {
				gpsService.addEventListener(this);
				this.isListen = true;
			}
		}
	}

	@Override
	public void onGpsPositionChanged(GpsPosition gpsPosition) {
		Double latitude = gpsPosition.getLatitude();
		Double longitude =  gpsPosition.getLongitude();
		LatLong latLong = new LatLong(latitude, longitude);
		this.setLatLong(latLong);

		// When following, the map center moves to the new position; otherwise only this layer is
		// asked to redraw at its new place.
		if(this.followGpsPropery.get()){
			this.mapViewPosition.setCenter(latLong);
		}else{
			this.requestRedraw();
		}
	}

	@Override
	public void onGpsReaderStarted() {
		setVisible(true);
	}

	@Override
	public void onGpsReaderStop() {
		setVisible(false);
	}

	@Override
	public void onStatusChanged(EnumGPSStatus enumStatus) {
	}

	@Override
	protected void onRemove(){
		super.onRemove();
		this.removeGpsListener();
	}

	public void removeGpsListener(){
		IGpsService gpsService = ServicesImpl.INSTANCE.getGpsService();
		if(gpsService != null) {
			gpsService.removeEventListener(this);
		}
		// The flag is cleared even when no service is found, so addGpsListener can register again
		// afterwards.
		this.isListen = false;
	}
}
