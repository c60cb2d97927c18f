/*
 * Shows a metering point on the map as a marker. Its bitmap and visibility, and the color and
 * visibility of an optional attached polyline, follow the point's done state, its activated
 * severities and the display settings from the IMapPoiHandling service. The constructor registers
 * one listener on the done property and one on each of the high, medium and low severity flags,
 * and each listener passes the marker to SeverityMarkerHelper.refreshBitmapAlarm. onRemove
 * detaches those same listener instances, and onDestroy runs it too. refreshBitmap chooses the
 * look, and setVisibleBoth switches marker and polyline together.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.maps.ui.marker;

import com.bridetra.metering.izar.mobile.core.bean.tour.EnumDone;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.MeteringPointBean;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.MeteringPointSeverities;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.SeverityHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.maps.bean.EnumPOIDisplayPosition;
import com.bridetra.metering.izar.mobile.ui.javafx.maps.bean.EnumPOIDisplayReadUnread;
import com.bridetra.metering.izar.mobile.ui.javafx.maps.ui.mapwidget.IMapPoiHandling;
import com.bridetra.metering.izar.mobile.ui.javafx.maps.utils.MapBitmapUtils;
import com.bridetra.metering.izar.modules.sensor.status.interpreter.entity.Severity;

import javafx.beans.value.ChangeListener;

import org.mapsforge.core.graphics.GraphicFactory;
import org.mapsforge.core.model.LatLong;
import org.mapsforge.map.layer.overlay.Marker;
import org.mapsforge.map.layer.overlay.Polyline;

public final class BestReadingMarker extends Marker {

	private static final String BRMARKER_ISDONE_PNG = "brmarker-isdone.png";
	/**
	 * Opaque ARGB stroke colors: COLOR_READ is used for a done point without activated severities,
	 * and COLOR_DEFAULT for a point not yet done.
	 */
	private static final int COLOR_READ = 0xFF22B450;
	private static final int COLOR_DEFAULT = 0xFF43AFCE;
	private Polyline polyline;
	private final IMapPoiHandling mapPoi;
	private MeteringPointBean meteringPointBean;
	/**
	 * The listeners are kept in fields because JavaFX removes a listener only when given the same
	 * instance that was added.
	 */
	private  final ChangeListener<EnumDone> changeListenerDone;
	private final ChangeListener<Boolean> changeListenerAlarm;
	private final ChangeListener<Boolean> changeListenerError;
	private final ChangeListener<Boolean> changeListenerInfo;

	public MeteringPointBean getMeteringPointBean() {
		return this.meteringPointBean;
	}

	public void setMeteringPointBean (MeteringPointBean meteringPointBean) {
		this.meteringPointBean = meteringPointBean;
	}

	public Polyline getPolyline() {
	    return this.polyline;
    }

	public void setPolyline(Polyline polyline) {
		this.polyline = polyline;
	}

	/**
	 * @param latLong the initial geographical coordinates of this marker (may be null).
	 * @param meteringpointBean the meterpoint
	 * @param mapPoi mapPoi service
	 * @param graphicFactory the graphic factory.
	 */
	public BestReadingMarker(LatLong latLong, MeteringPointBean meteringpointBean, IMapPoiHandling mapPoi, GraphicFactory graphicFactory) {
		super(latLong, MapBitmapUtils.INSTANCE.getBitmap("brmarker.png"), 0,  0);
		this.meteringPointBean = meteringpointBean;
		this.mapPoi = mapPoi;
		this.changeListenerDone = (obs, old, ne) -> {
				SeverityMarkerHelper.INSTANCE.refreshBitmapAlarm(BestReadingMarker.this);
		};
		// meteringpointBean must not be null, because it is dereferenced here.
		this.meteringPointBean.getDone().addListener(this.changeListenerDone);
		MeteringPointSeverities severities = this.meteringPointBean.getSeverities();
		this.changeListenerAlarm =  (property, oldValue, newValue) -> SeverityMarkerHelper.INSTANCE.refreshBitmapAlarm(BestReadingMarker.this);
		severities.hasHighProperty.addListener(this.changeListenerAlarm);
		this.changeListenerError =  (property, oldValue, newValue) -> SeverityMarkerHelper.INSTANCE.refreshBitmapAlarm(BestReadingMarker.this);
		severities.hasMediumProperty.addListener(this.changeListenerError);
		this.changeListenerInfo =  (property, oldValue, newValue) -> SeverityMarkerHelper.INSTANCE.refreshBitmapAlarm(BestReadingMarker.this);
		severities.hasLowProperty.addListener(this.changeListenerInfo);
		// The initial state is applied once here, because the listeners react only to later
		// changes.
		SeverityMarkerHelper.INSTANCE.refreshBitmapAlarm(this);
	}

	@Override
	protected void onRemove (){
		super.onRemove();
		// Nothing is detached when the bean is null; otherwise each listener is removed only if
		// its property exists.
		if(this.meteringPointBean != null){
			MeteringPointSeverities severities = this.meteringPointBean.getSeverities();
			if(null != this.changeListenerAlarm && null != severities.hasHighProperty){
				severities.hasHighProperty.removeListener(this.changeListenerAlarm);
			}
			if(null != this.changeListenerDone && null != this.meteringPointBean.getDone()) {
				this.meteringPointBean.getDone().removeListener(this.changeListenerDone);
			}
			if(null != this.changeListenerError && null != severities.hasMediumProperty){
				severities.hasMediumProperty.removeListener(this.changeListenerError);
			}
			if(null != this.changeListenerInfo && null != severities.hasLowProperty){
				severities.hasLowProperty.removeListener(this.changeListenerInfo);
			}
		}
	}

	public void refreshBitmap () {
		this.refreshBitmap(false,false, false);
	}

	public void refreshBitmap(boolean edit, boolean tourLoad, boolean deviceConfig) {
		EnumPOIDisplayReadUnread currentDisplayPOIType =  this.mapPoi.getCurrentPOIDisplayReadUnread();
		// The polyline is shown only when the position display is BOTH, and stays hidden in every
		// other setting even if the marker is visible.
		boolean pointAndPoly = this.mapPoi.getCurrentPOIDisplay() == EnumPOIDisplayPosition.BOTH;

		// new bitmaps from ui, refresh marker
		if (this.meteringPointBean.getDone().get().isDone()) {
			MeteringPointSeverities severities = this.meteringPointBean.getSeverities();
			boolean hasAlarms = severities.hasActivatedSeverity();
			Severity activatedSeverity = 	severities.getHighestActivatedSeverity();			
			String styleclassName = SeverityHelper.INSTANCE.convertToStyleclassName(activatedSeverity, false, "isdone");
			styleclassName = SeverityMarkerHelper.INSTANCE.checkStyle(edit, tourLoad, deviceConfig, activatedSeverity, styleclassName);
			if (EnumPOIDisplayReadUnread.UNREAD == currentDisplayPOIType) {
				if (!this.mapPoi.isLiveMode() || styleclassName.isEmpty() || !hasAlarms) {
					this.setVisible(false);
					if (this.polyline != null) {
						this.polyline.setVisible(false);
					}
					return;
				}
			}

			// Without activated severities, the plain done bitmap and the read color are used.
			// With them, style s selects brmarker-s.png, the done bitmap is the fallback when the
			// name is empty, and the polyline takes the severities' color.
			if(!hasAlarms){
				this.setBitmap(MapBitmapUtils.INSTANCE.getBitmap(BRMARKER_ISDONE_PNG));
				setVisible(true);
				if (this.polyline != null) {
					this.polyline.getPaintStroke().setColor(COLOR_READ);
					this.polyline.setVisible(pointAndPoly);
				}
			}else {
				if(styleclassName.isEmpty()) {
					this.setBitmap(MapBitmapUtils.INSTANCE.getBitmap(BRMARKER_ISDONE_PNG));
					setVisible(true);
				}else {
					this.setBitmap(MapBitmapUtils.INSTANCE.getBitmap("brmarker-" + styleclassName + ".png"));
					setVisible(true);
				}
				if (this.polyline != null) {
					this.polyline.getPaintStroke().setColor(severities.getColorInt());
					this.polyline.setVisible(pointAndPoly);
				}
			}
		} else if (EnumPOIDisplayReadUnread.UNREAD == currentDisplayPOIType || EnumPOIDisplayReadUnread.BOTH == currentDisplayPOIType) {
			this.setBitmap(MapBitmapUtils.INSTANCE.getBitmap("brmarker.png"));
			setVisible(true);
			if (this.polyline != null) {
				this.polyline.getPaintStroke().setColor(COLOR_DEFAULT);
				this.polyline.setVisible(pointAndPoly);
			}
		} else {
			this.setVisible(false);
			if (this.polyline != null) {
				this.polyline.setVisible(false);
			}
		}

		// DEVICE display hides the marker and the polyline whatever the branches above chose,
		// except after the early return, which has already hidden both.
		if(this.mapPoi.getCurrentPOIDisplay() == EnumPOIDisplayPosition.DEVICE){
			this.setVisible(false);
			if (this.polyline != null) {
				this.polyline.setVisible(false);
			}
		}
	}


	/**
	 * The marker always follows enable, while the polyline follows it only in BOTH display and is
	 * hidden otherwise.
	 */
	public void setVisibleBoth(boolean enable) {
		this.setVisible(enable);
		if (this.polyline != null) {
			if(this.mapPoi.getCurrentPOIDisplay() == EnumPOIDisplayPosition.BOTH){
				this.polyline.setVisible(enable);
			}else{
				this.polyline.setVisible(false);
			}
		}
	}

	@Override
	public void onDestroy () {
		// Destroying also runs onRemove, so the property listeners are detached even when onRemove
		// was not otherwise called.
		synchronized(this){
			super.onDestroy();
			this.onRemove();
		}
	}
}
