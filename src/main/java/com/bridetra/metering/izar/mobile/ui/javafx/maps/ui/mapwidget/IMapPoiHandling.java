/*
 * Declares the callbacks that map code uses to show or hide a metering point's marker, to open
 * that point's popup at a given Point, and to read the current marker display filters and whether
 * live mode is on.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.maps.ui.mapwidget;

import com.bridetra.metering.izar.mobile.ui.javafx.bean.MeteringPointBean;
import com.bridetra.metering.izar.mobile.ui.javafx.maps.bean.EnumPOIDisplayPosition;
import com.bridetra.metering.izar.mobile.ui.javafx.maps.bean.EnumPOIDisplayReadUnread;

import org.mapsforge.core.model.Point;

public interface IMapPoiHandling {

	public void setPoiVisible(boolean flag, MeteringPointBean meteringPointBean);

	public void showPoiPopup(Point point, MeteringPointBean meteringPointBean);

	public EnumPOIDisplayPosition getCurrentPOIDisplay();

	public EnumPOIDisplayReadUnread getCurrentPOIDisplayReadUnread();

	public boolean isLiveMode();

}
