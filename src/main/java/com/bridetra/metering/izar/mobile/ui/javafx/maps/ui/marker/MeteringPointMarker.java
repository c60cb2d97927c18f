/*
 * Draws one metering point on the mapsforge map and keeps its icon and visibility in step with the
 * bean's done state and its high, medium and low severity flags. The constructor attaches four
 * listeners, and each one calls SeverityMarkerHelper.refreshBitmapAlarm. That method reads the map
 * severity mode and calls back into refreshBitmap with three filter flags. onRemove detaches the
 * same listener instances. A tap near the icon opens a popup through IMapPoiHandling, and every
 * visibility change is reported to that handler.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.maps.ui.marker;

import com.bridetra.metering.izar.mobile.core.bean.tour.EnumDone;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.EnumMeteringPointAction;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.MeteringPointBean;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.MeteringPointSeverities;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.SeverityHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.maps.bean.EnumPOIDisplayPosition;
import com.bridetra.metering.izar.mobile.ui.javafx.maps.bean.EnumPOIDisplayReadUnread;
import com.bridetra.metering.izar.mobile.ui.javafx.maps.ui.mapwidget.IMapPoiHandling;
import com.bridetra.metering.izar.mobile.ui.javafx.maps.utils.MapBitmapUtils;
import com.bridetra.metering.izar.mobile.ui.javafx.util.UiThreadUtil;
import com.bridetra.metering.izar.modules.sensor.status.interpreter.entity.Severity;

import javafx.beans.value.ChangeListener;

import org.mapsforge.core.graphics.Bitmap;
import org.mapsforge.core.graphics.GraphicFactory;
import org.mapsforge.core.model.LatLong;
import org.mapsforge.core.model.Point;
import org.mapsforge.map.layer.overlay.Marker;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Marker in the mapsforge map representing the position of the metering points.
 * 
 */
public class MeteringPointMarker extends Marker
{

	/** bean of the metering point */
	private final MeteringPointBean		meteringPointBean;

	/**
	 * handling of poi
	 */
	private final IMapPoiHandling		mapPoi;

	/**
	 * Each lambda is stored in a field so onRemove can pass the exact same instance to
	 * removeListener; a newly created lambda would not match and would stay registered.
	 */
	private final ChangeListener<EnumDone>	changeListenerDone;
	private final ChangeListener<Boolean>	changeListenerAlarm;
	private final ChangeListener<Boolean>	changeListenerError;
	private final ChangeListener<Boolean>	changeListenerInfo;

	/**
	 * @return the meteringPointBean
	 */
	public MeteringPointBean getMeteringPointBean()
	{
		return meteringPointBean;
	}

	/**
	 * Constructor 
	 */
	public MeteringPointMarker(LatLong latLong, MeteringPointBean pMeteringPointBean,  final IMapPoiHandling pMapPoi, GraphicFactory pGraphicFactory)
	{
		// Starts with the plain icon, drawn with offsets 0 and -15 from the position; the refresh
		// at the end of the constructor may replace it.
		super(latLong, MapBitmapUtils.INSTANCE.getBitmap("devicemarker.png"), 0, -15);

		this.mapPoi = pMapPoi;
		this.meteringPointBean = pMeteringPointBean;

		// listen to changes, to update the alarm status
		this.changeListenerDone = (obs, oldv, newv) -> SeverityMarkerHelper.INSTANCE.refreshBitmapAlarm(this);
		pMeteringPointBean.getDone().addListener(this.changeListenerDone);

		// Listener to alarm, error or info
		MeteringPointSeverities severities = pMeteringPointBean.getSeverities();
		this.changeListenerAlarm = (obs, oldv, newv) -> SeverityMarkerHelper.INSTANCE.refreshBitmapAlarm(this);
		severities.hasHighProperty.addListener(this.changeListenerAlarm);
		
		this.changeListenerError = (obs, oldv, newv) -> SeverityMarkerHelper.INSTANCE.refreshBitmapAlarm(this);
		severities.hasMediumProperty.addListener(this.changeListenerError);
		
		this.changeListenerInfo = (obs, oldv, newv) -> SeverityMarkerHelper.INSTANCE.refreshBitmapAlarm(this);
		severities.hasLowProperty.addListener(this.changeListenerInfo);

		// The initial refresh makes the icon match the current state before any listener fires. It
		// needs mapPoi and meteringPointBean to be assigned already, because refreshBitmap reads
		// both.
		SeverityMarkerHelper.INSTANCE.refreshBitmapAlarm(this);
	}

	/**
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (obj.getClass() != getClass()) {
			return false;
		}
		// Two markers built for equal beans are equal whatever their position, so hash-based
		// collections keep one marker per bean.
		return this.meteringPointBean.equals(((MeteringPointMarker) obj).getMeteringPointBean());
	}
	
	/**
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode()
	{
		return this.meteringPointBean.hashCode();
	}

	@Override
	protected void onRemove()
	{
		// The parent removal runs first, then the listeners are detached so the bean no longer
		// holds a reference to this marker.
		super.onRemove();
		if (this.meteringPointBean != null)
		{
			// remove the listeners to cancel the memory leak.
			MeteringPointSeverities severities = this.meteringPointBean.getSeverities();
			if (this.changeListenerAlarm != null && severities.hasHighProperty != null)
			{
				severities.hasHighProperty.removeListener(this.changeListenerAlarm);
			}
			if (this.changeListenerDone != null && this.meteringPointBean.getDone() != null)
			{
				this.meteringPointBean.getDone().removeListener(this.changeListenerDone);
			}
			if (this.changeListenerError != null && severities.hasMediumProperty != null)
			{
				severities.hasMediumProperty.removeListener(this.changeListenerError);
			}
			if (this.changeListenerInfo != null && severities.hasLowProperty != null)
			{
				severities.hasLowProperty.removeListener(this.changeListenerInfo);
			}

		}
	}

	/**
	 *
	 * @see org.mapsforge.map.layer.overlay.Marker#onTap(org.mapsforge.core.model.LatLong, org.mapsforge.core.model.Point, org.mapsforge.core.model.Point)
	 */
	@Override
	public boolean onTap(LatLong tapLatLong, Point layerXY, Point tapXY)
	{
		boolean consumed = false;
		// get the position and size of the map symbol
		Bitmap bitmap = getBitmap();
		if (isVisible() && bitmap != null && !bitmap.isDestroyed())
		{
			// get the center position of the marker
			double markerLeft = layerXY.x + getHorizontalOffset();
			// Adding the offsets gives the point where the bitmap is centred. For example, layerXY
			// (100,200) with vertical offset -15 gives (100,185), and a tap at (110,195) differs
			// by 10 and 10.
			double markerTop = layerXY.y + getVerticalOffset();

			// check if click point is on the marker symbol
			double toleranceInPixels = 16;
			double diffX = Math.abs(markerLeft - tapXY.x);
			double diffY = Math.abs(markerTop - tapXY.y);

			// Both differences must be strictly under 16, so the hit area is a 32 by 32 pixel box;
			// the example above hits.
			if (diffX < toleranceInPixels && diffY < toleranceInPixels)
			{
				// show the popup
				UiThreadUtil.INSTANCE.runInUi(() -> this.mapPoi.showPoiPopup(layerXY, this.meteringPointBean));

				// consumed the click
				consumed = true;
			}
		}
		return consumed;
	}

	/**
	 * Refresh the bitmap of this marker
	 */
	public void refreshBitmap()
	{
		// Passing no filter flags gives the same result as the ALL severity mode.
		refreshBitmap(false, false, false);
	}

	/**
	 * Refresh the bitmap of this marker
	 */
	public void refreshBitmap(boolean highMedium, boolean high, boolean nothing)
	{
		// In best-reading display mode, metering point markers are always hidden whatever their
		// state.
		if (this.mapPoi.getCurrentPOIDisplay() == EnumPOIDisplayPosition.BEST_READING)
		{
			this.setVisible(false, false);
		}
		else if (this.meteringPointBean.getDone().get().isDone())
		{
			EnumPOIDisplayReadUnread readUnread = this.mapPoi.getCurrentPOIDisplayReadUnread();
			MeteringPointSeverities severities = this.meteringPointBean.getSeverities();
			// check if there is an alarm for the metering point
			if (severities.hasActivatedSeverity() && !this.meteringPointBean.getDeviceAction().get().containsKey(EnumMeteringPointAction.X))
			{
				Severity highestActivatedSeverity = severities.getHighestActivatedSeverity();
				String styleclassName = SeverityHelper.INSTANCE.convertToStyleclassName(highestActivatedSeverity, false, "isDone");
				
				// check map paramaters if marker should be visible
				styleclassName = SeverityMarkerHelper.INSTANCE.checkStyle(highMedium, high, nothing, highestActivatedSeverity, styleclassName);
				
				// apply the marker style with the correct icon
				if (StringUtils.isEmpty(styleclassName))
				{
					this.setBitmap( MapBitmapUtils.INSTANCE.getBitmap("devicemarker-isdone.png") );
				}
				else
				{
					this.setBitmap( MapBitmapUtils.INSTANCE.getBitmap("devicemarker-"+styleclassName+".png") );
				}
				// With a filtered-out alarm, the marker is shown only if the display is not
				// UNREAD. With a visible style, live mode also forces the marker to show.
				boolean liveMode = this.mapPoi.isLiveMode() && !styleclassName.isEmpty();
				// set visibility of marker
				this.setVisible(liveMode || (readUnread != EnumPOIDisplayReadUnread.UNREAD), false);
			}
			// no alarm
			else
			{
				// A done point without an alarm counts as read, so the UNREAD display hides it.
				if (EnumPOIDisplayReadUnread.UNREAD == readUnread)
				{
					this.setVisible(false, false);
				}
				else
				{
					this.setBitmap( MapBitmapUtils.INSTANCE.getBitmap("devicemarker-isdone.png") );
					this.setVisible(true, false);
				}
			}
		}
		else
		{
			// A point that is not done keeps its current bitmap and visibility; the plain icon is
			// set only when there is no bitmap at all.
			if( this.getBitmap() == null )
			{
				this.setBitmap( MapBitmapUtils.INSTANCE.getBitmap("devicemarker.png") );
			}
		}
	}

	/**
	 * @see org.mapsforge.map.layer.overlay.Marker#setVisible(boolean, boolean)
	 */
	@Override
	public void setVisible(boolean pVisible, boolean pRedraw)
	{
		super.setVisible(pVisible, pRedraw);
		// The handler receives isVisible() after the parent call, so it sees the value actually
		// stored rather than the requested one.
		this.mapPoi.setPoiVisible(this.isVisible(), this.meteringPointBean);
	}
}
