package com.bridetra.metering.izar.mobile.ui.javafx.maps.ui.marker;

import com.bridetra.metering.izar.mobile.core.bean.tour.mp.EnumMeteringPointAction;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.MeteringPointBean;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.MeteringPointSeverities;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.SeverityHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.common.ControllerHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.common.EnumScreenUID;
import com.bridetra.metering.izar.mobile.ui.javafx.common.ITourController;
import com.bridetra.metering.izar.mobile.ui.javafx.common.IViewRunningController;
import com.bridetra.metering.izar.mobile.ui.javafx.maps.bean.EnumPOIDisplayPosition;
import com.bridetra.metering.izar.mobile.ui.javafx.maps.bean.EnumPOIDisplayReadUnread;
import com.bridetra.metering.izar.mobile.ui.javafx.maps.ui.mapwidget.IMapPoiHandling;
import com.bridetra.metering.izar.mobile.ui.javafx.maps.ui.marker.mapsforge.ChildMarker;
import com.bridetra.metering.izar.mobile.ui.javafx.maps.utils.MapBitmapUtils;
import com.bridetra.metering.izar.modules.sensor.status.interpreter.entity.Severity;

import org.mapsforge.core.graphics.Bitmap;
import org.mapsforge.core.graphics.GraphicFactory;
import org.mapsforge.core.graphics.Paint;
import org.mapsforge.core.model.LatLong;
import org.mapsforge.core.model.Point;

/**
 * <p>
 * this class represents one device/pin in the map
 * </p>
 * 
 *
 */
public final class IzarChildMarker extends ChildMarker {

    private final MeteringPointBean meteringPointBean;
    private final IMapPoiHandling mapPoi;

    /**
     * @return The MeteringPoint belonging to this marker.
     */
    public MeteringPointBean getMeteringPointBean() {
        return this.meteringPointBean;
    }

    /**
     * @param position the GEO position
     * @param horizontalOffset see {@link Marker}
     * @param verticalOffset see {@link Marker}
     * @param meteringPointBean the MeteringPointBean used as basis
     * @param mapPoiHandling poi handlinging
     * @param paint see {@link Marker}
     * @param graphicFactory see {@link Marker}
     */
    public IzarChildMarker(final LatLong position, final int horizontalOffset, final int verticalOffset,
            final MeteringPointBean meteringPointBean, final IMapPoiHandling mapPoiHandling, final Paint paint,
            final GraphicFactory graphicFactory) {
        // The marker starts with the plain device bitmap. The constructor call at the end may
        // replace it.
        super(position, MapBitmapUtils.INSTANCE.getBitmap("devicemarker.png"), horizontalOffset, verticalOffset, paint,
                graphicFactory);
        this.meteringPointBean = meteringPointBean;
        this.mapPoi = mapPoiHandling;

        // This runs only after both fields are assigned, because it receives this marker. Moving
        // it above them would pass a marker whose bean and map handler are still null.
        SeverityMarkerHelper.INSTANCE.refreshBitmapAlarm(this);
    }

    @Override
    protected void onRemove() {
        synchronized (this) {
            super.onRemove();
        }
    }

    @SuppressWarnings("PMD")
    @Override
    public boolean onTap(final LatLong tapLatLong, final Point tapLayerXY, final Point tapXY) {
        boolean hasBeenTapped = false;
        Bitmap marker = getBitmap();

        if (isVisible() && marker != null && !marker.isDestroyed()) {
            // This is the marker's screen anchor, built from the layer point, the offsets and the
            // delta values. Example: layer x 100, horizontal offset 8, deltaLeft 20 gives 112.
            final double differenceX = tapLayerXY.x - this.getHorizontalOffset() + this.deltaLeft;
            final double differenceY = tapLayerXY.y - this.getVerticalOffset() + this.deltaTop;
            final double differenceX2 = Math.abs(differenceX - tapXY.x);
            final double differenceY2 = Math.abs(differenceY - tapXY.y);
            // A tap counts as a hit only within 15 pixels of the anchor on both axes. In the
            // example above, a tap at x 120 differs by 8 and hits.
            if ((differenceX2 < 16) && (differenceY2 < 16)) {
                // show info popup
                mapPoi.showPoiPopup(new Point(differenceX, differenceY + 10), meteringPointBean);
                final EnumScreenUID screenUID = ControllerHelper.INSTANCE.getMainController().getCurrentScreen();

                if (EnumScreenUID.TOUR == screenUID) {
                    ITourController controller = ControllerHelper.INSTANCE.getTourController();
                    if (null != controller) {
                        controller.disableDetailButton(null == meteringPointBean);
                    }
                } else if (EnumScreenUID.NAVIGATION == screenUID) {
                    IViewRunningController controller = ControllerHelper.INSTANCE.getViewRunningController();
                    if (null != controller) {
                        controller.meteringPointSelectionHasChanged(meteringPointBean);
                    }
                }
                hasBeenTapped = true;
            }
        }

        return hasBeenTapped;
    }

    /**
     * refresh bitmap.
     */
    public void refreshBitmap() {
        // All three severity flags are false here.
        this.refreshBitmap(false, false, false);
    }

    /**
     * refresh bitmap.
     * @param showMediumSeverity if true, medium-severities are displayed.
     * @param showHighSeverity see {@link #showMediumSeverity}
     * @param showHighlightsHighSeverity see {@link #showMediumSeverity}
     */
    public void refreshBitmap(final boolean showMediumSeverity, final boolean showHighSeverity,
            final boolean showHighlightsHighSeverity) {
        // check the display-settings
        if (mapPoi.getCurrentPOIDisplay() == EnumPOIDisplayPosition.BEST_READING) {
            // if we should display only the best reading...
            this.setVisible(false, false);
            return;
        }

        // If the device is not done, or its action map holds key X, the method sets the plain
        // device bitmap and returns; the visibility stays as the read/unread filter set it.
        if (!meteringPointBean.getDone().get().isDone()
                || meteringPointBean.getDeviceAction().get().containsKey(EnumMeteringPointAction.X)) {
            // if nothing is done, we display the mark anyway!
            setBitmap(MapBitmapUtils.INSTANCE.getBitmap("devicemarker.png"));
            return;
        }

        EnumPOIDisplayReadUnread currentILV = mapPoi.getCurrentPOIDisplayReadUnread();

        // if the device is processed, we check for severity
        MeteringPointSeverities severities = meteringPointBean.getSeverities();
        if (severities.hasActivatedSeverity()
                && !meteringPointBean.getDeviceAction().get().containsKey(EnumMeteringPointAction.X)) {
            Severity severity = severities.getHighestActivatedSeverity();
            String styleclassName = SeverityHelper.INSTANCE.convertToStyleclassName(severity, false, "isDone");
            String name = SeverityMarkerHelper.INSTANCE.checkStyle(showMediumSeverity, showHighSeverity,
                    showHighlightsHighSeverity, severity, styleclassName);

            if (name.isEmpty()) {
                setBitmap(MapBitmapUtils.INSTANCE.getBitmap("devicemarker-isdone.png"));
            } else {
                setBitmap(MapBitmapUtils.INSTANCE.getBitmap("devicemarker-" + name + ".png"));
            }

            boolean visible = !name.isEmpty();
            // In live mode, a marker with a severity name is always shown. Otherwise it is shown
            // unless the filter is UNREAD, even when the name is empty.
            if (mapPoi.isLiveMode() && visible) {
                this.setVisible(true, false);
                return;
            } else if (currentILV != EnumPOIDisplayReadUnread.UNREAD) {
                this.setVisible(true, false);
                return;
            } else {
                this.setVisible(false, false);
                return;
            }
        }
        // the device is done and has no Severity, so we decide based on the
        // ILV what to do
        if (EnumPOIDisplayReadUnread.UNREAD == currentILV) {
            this.setVisible(false, false);
        } else {
            setBitmap(MapBitmapUtils.INSTANCE.getBitmap("devicemarker-isdone.png"));
            this.setVisible(true, false);
        }
    }

    @Override
    public void setVisible(final boolean visible, final boolean requestRedraw) {
        super.setVisible(visible, requestRedraw);
        // The map handler receives isVisible() read after the super call, so it always gets the
        // state that was actually applied.
        mapPoi.setPoiVisible(isVisible(), meteringPointBean);
    }

}
