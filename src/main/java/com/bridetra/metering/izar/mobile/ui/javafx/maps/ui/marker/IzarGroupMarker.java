/*
 * A map cluster marker that owns IzarChildMarker children and picks its own bitmap, offset and
 * visibility from their metering points. addChildren adds a child and registers a done listener
 * and a severity listener for it, stored in two lists in the same order as the children; onRemove
 * walks the children with one counter to detach both listeners by index, so every child must come
 * in through addChildren. oldSeverity holds the highest severity seen and only rises. draw counts
 * visible children and uses a single-device bitmap for at most one, else a cluster bitmap. onTap
 * either shows a popup for one child or toggles the children as separate map layers.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.maps.ui.marker;

import com.bridetra.metering.izar.mobile.core.bean.tour.EnumDone;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.EnumMeteringPointAction;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.MeteringPointBean;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.MeteringPointSeverities;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.SeverityHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.common.ControllerHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.common.EnumScreenUID;
import com.bridetra.metering.izar.mobile.ui.javafx.common.IViewRunningController;
import com.bridetra.metering.izar.mobile.ui.javafx.maps.bean.EnumPOIDisplayPosition;
import com.bridetra.metering.izar.mobile.ui.javafx.maps.bean.EnumPOIDisplayReadUnread;
import com.bridetra.metering.izar.mobile.ui.javafx.maps.ui.mapwidget.IMapPoiHandling;
import com.bridetra.metering.izar.mobile.ui.javafx.maps.ui.marker.mapsforge.ChildMarker;
import com.bridetra.metering.izar.mobile.ui.javafx.maps.ui.marker.mapsforge.GroupMarker;
import com.bridetra.metering.izar.mobile.ui.javafx.maps.utils.MapBitmapUtils;
import com.bridetra.metering.izar.mobile.ui.javafx.util.UiThreadUtil;
import com.bridetra.metering.izar.modules.sensor.status.interpreter.entity.Severity;

import java.util.ArrayList;
import java.util.List;

import javafx.beans.property.ObjectProperty;
import javafx.beans.value.ChangeListener;

import org.mapsforge.core.graphics.Bitmap;
import org.mapsforge.core.graphics.Canvas;
import org.mapsforge.core.graphics.GraphicFactory;
import org.mapsforge.core.graphics.Paint;
import org.mapsforge.core.model.BoundingBox;
import org.mapsforge.core.model.Dimension;
import org.mapsforge.core.model.LatLong;
import org.mapsforge.core.model.Point;
import org.mapsforge.core.model.Rotation;
import org.mapsforge.map.layer.Layer;
import org.mapsforge.map.layer.Layers;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * <p>
 * the main {@link GroupMarker} used by iZAR
 * </p>
 * 
 *
 */
public class IzarGroupMarker extends GroupMarker {

    /**
     * One done listener per child, in child order; onRemove reads it with the same index as the
     * child.
     */
    protected final List<ChangeListener<EnumDone>> listener = new ArrayList<>();
    /**
     * One severity listener per child, in the same order as {@link #listener}.
     */
    private final List<ChangeListener<Severity>> severityListener = new ArrayList<>();
    /**
     * Highest severity seen across children; null means none, which gives the plain cluster
     * bitmap.
     */
    protected Severity oldSeverity = null;
    private final Layers layers;
    private final IMapPoiHandling mapPoi;
    /**
     * Used by refreshBitmap when at most one child is visible; draw restores horizontalOffsetOrg
     * when more are.
     */
    private final int horizontalOffsetSinglePoint;
    private final int horizontalOffsetOrg;

    /**
     * @param oldSeverity The old severity.
     */
    public void setOldSeverity(Severity oldSeverity) {
        this.oldSeverity = oldSeverity;
    }

    /**
     * @param position see {@link Marker}
     * @param bitmap see {@link Marker}
     * @param horizontalOffset see {@link Marker}
     * @param verticalOffset see {@link Marker}
     * @param layers the layers
     * @param paint see {@link Marker}
     * @param graphicFactory see {@link Marker}
     * @param mapPoi
     */
    public IzarGroupMarker(final LatLong position, final Bitmap bitmap, final int horizontalOffset,
            final int verticalOffset, final Layers layers, final Paint paint, final GraphicFactory graphicFactory,
            final IMapPoiHandling mapPoi) {
        super(position, bitmap, horizontalOffset, verticalOffset, layers, paint, graphicFactory);
        this.layers = layers;
        this.mapPoi = mapPoi;
        // offset of 1/4 of the bitmap width in x-axis for a single point
        this.horizontalOffsetSinglePoint = horizontalOffset + (bitmap.getWidth() / 4);
        // Example: offset -20 and bitmap width 40 give a single-point offset of -10; with width
        // 41, integer division still adds 10.
        this.horizontalOffsetOrg = horizontalOffset;
    }

    /**
     * 
     * @param markerElement The marker to add.
     */
    public void addChildren(final IzarChildMarker markerElement) {
        this.getChildren().add(markerElement);
        MeteringPointBean meteringPointBean = markerElement.getMeteringPointBean();
        // add listener
        final ChangeListener<EnumDone> switchListener = (obs, old, updated) -> {
            // Acts only on the change from not done to done; a change back, or between two done
            // values, is ignored.
            if (updated.isDone() && !old.isDone()) {
                // refresh the marker
                SeverityMarkerHelper.INSTANCE.refreshBitmapAlarm(markerElement);
                // Recomputes the group's visibility, since the alarm refresh may have hidden or
                // shown the child.
                update();
            }
        };
        // Registered right after the child was added, so the listener's list position matches the
        // child's.
        meteringPointBean.getDone().addListener(switchListener);
        listener.add(switchListener);

        MeteringPointSeverities severities = meteringPointBean.getSeverities();
        Severity severity = severities.getHighestActivatedSeverity();
        // May yield null, which changeBitmap ignores and which leaves the cluster bitmap
        // unchanged.
        severity = SeverityMarkerHelper.INSTANCE.checkHighestSeverity(severity);

        // set bitmap to initial value
        changeBitmap(severity);
        final ChangeListener<Severity> severityChangeListener = (obj, old, updated) -> {
            // Enum constants, so a reference comparison is enough to detect a change.
            if (old != updated) {
                // if severity has changed, only the changed marker is evaluated
                changeBitmap(updated);
            }
        };
        severities.highestSeverity.addListener(severityChangeListener);
        severityListener.add(severityChangeListener);
    }

    /**
     * 
     * @param severity the new severity
     */
    public void changeBitmap(final Severity severity) {
        // Raises oldSeverity only when the new ordinal is greater, so an equal or lower severity
        // never replaces it. No bitmap is set here; the redraw leads to draw, which calls
        // setBitmap when more than one child is visible.
        if (severity != null && (null == oldSeverity || oldSeverity.ordinal() < severity.ordinal())) {
            oldSeverity = severity;
            requestRedraw();
        }
    }

    /**
     * set new bitmap.
     */
    public void setBitmap() {
        if (oldSeverity == null) {
            setBitmap(MapBitmapUtils.INSTANCE.getBitmap("clustermarker2.png"));
        } else {
            // Any other severity constant falls to the plain cluster bitmap, as null does.
            switch (oldSeverity) {
            case HIGH:
                setBitmap(MapBitmapUtils.INSTANCE.getBitmap("clustermarker2-high.png"));
                break;
            case MEDIUM:
                setBitmap(MapBitmapUtils.INSTANCE.getBitmap("clustermarker2-medium.png"));
                break;
            case LOW:
                setBitmap(MapBitmapUtils.INSTANCE.getBitmap("clustermarker2-low.png"));
                break;
            default:
                setBitmap(MapBitmapUtils.INSTANCE.getBitmap("clustermarker2.png"));
                break;
            }
        }
    }

    @Override
    protected void onRemove() {
        synchronized (this) {
            super.onRemove();
            // Cleared after the base removal has run.
            latLong = null;
            int counter = 0;
            for (final ChildMarker child : this.getChildren()) {
                // The same counter indexes both listener lists, matching the order addChildren
                // filled them.
                ChangeListener<EnumDone> listenerToRemove = listener.get(counter);
                // The cast holds only if every child is an IzarChildMarker.
                IzarChildMarker markerElement = (IzarChildMarker) child;
                if (listenerToRemove != null) {
                    // remove listener
                    ObjectProperty<EnumDone> doneProperty = markerElement.getMeteringPointBean().getDone();
                    if (doneProperty != null) {
                        doneProperty.removeListener(listenerToRemove);
                    }
                }
                ChangeListener<Severity> severityListenerToRemove = severityListener.get(counter);
                if (severityListenerToRemove != null) {
                    // Detaches from highestSeverity, the property addChildren listened to.
                    markerElement.getMeteringPointBean().getSeverities().highestSeverity
                            .removeListener(severityListenerToRemove);
                }
                counter++;
            }
        }
    }
        
    @Override
    public void draw(BoundingBox boudingBox, byte drawZoomLevel, Canvas canvas, Point canvasPosition,
            Rotation canvasRotation) {
        // Shares the monitor with onRemove, so drawing and listener removal do not interleave.
        synchronized (this) {
            int visibleCount = 0;
            MeteringPointBean firstVisible = null;
            // Counts visible children; firstVisible ends up as the bean of the last visible one,
            // which is the only one when the count is 1.
            for (ChildMarker childMarker : childs) {
                if (childMarker.isVisible()) {
                    visibleCount++;
                    IzarChildMarker marker = (IzarChildMarker)childMarker;
                    firstVisible = marker.getMeteringPointBean();
                }
            }
            // With zero visible children the bean is null and refreshBitmap falls back to the
            // plain device bitmap.
            if (visibleCount <= 1 ) {
                this.refreshBitmap(firstVisible);
            } else {
                // Restores the original offset that a single-point draw may have shifted.
                this.horizontalOffset = horizontalOffsetOrg;
                setBitmap();
            }
            super.draw(boudingBox, drawZoomLevel, canvas, canvasPosition, canvasRotation);
                    
        }
    }

    /**
     * Mirrors IzarChildMarker.refreshBitmap for a group showing one device, but a null bean counts
     * as not done.
     */
    private void refreshBitmap(MeteringPointBean meteringPointBean) {
        // check the display-settings
        if (mapPoi.getCurrentPOIDisplay() == EnumPOIDisplayPosition.BEST_READING) {
            // if we should display only the best reading...
            this.setVisible(false, false);
        } else if (meteringPointBean == null || !meteringPointBean.getDone().get().isDone()) {
            setBitmap(MapBitmapUtils.INSTANCE.getBitmap("devicemarker.png"));
        } else {
            EnumPOIDisplayReadUnread currentILV = mapPoi.getCurrentPOIDisplayReadUnread();

            MeteringPointSeverities severities = meteringPointBean.getSeverities();

            if (severities.hasActivatedSeverity() && !meteringPointBean.getDeviceAction().get()
                    .containsKey(EnumMeteringPointAction.X)) {
                Severity severity = severities.getHighestActivatedSeverity();
                String styleclassName = SeverityHelper.INSTANCE.convertToStyleclassName(severity, false, "isDone");
                // Uses the style class name directly in the file name.
                setBitmap(MapBitmapUtils.INSTANCE.getBitmap("devicemarker-" + styleclassName + ".png"));

                // In live mode the marker is shown whatever the read/unread filter says.
                boolean visible = true;
                if (mapPoi.isLiveMode()) {
                    this.setVisible(visible, false);
                } else if (currentILV != EnumPOIDisplayReadUnread.UNREAD) {
                    this.setVisible(visible, false);
                } else {
                    this.setVisible(false, false);
                }
            } else if (EnumPOIDisplayReadUnread.UNREAD == currentILV) {
                this.setVisible(false, false);
            } else {
                setBitmap(MapBitmapUtils.INSTANCE.getBitmap("devicemarker-isdone.png"));
                this.setVisible(true, false);
            }
        }
        // Applied on every path, including the hidden BEST_READING one.
        this.horizontalOffset = horizontalOffsetSinglePoint;
    }

    @SuppressWarnings("PMD.AccessorMethodGeneration")
    @Override
    public boolean onTap(final LatLong tapLatLong, final Point groupLayerXY, final Point tapXY) {
        boolean hasBeenTapped = false;
        Bitmap markerMask = getBitmap();
        if (this.isVisible() && markerMask != null && !markerMask.isDestroyed()) {
            // Hit test is a box of 15 pixels each way. Example: group at (100,200), offsets
            // (-10,-30) give (90,170); a tap at (95,168) differs by 5 and 2, so it hits.
            final double differenceX = groupLayerXY.x + this.getHorizontalOffset();
            final double differenceY = groupLayerXY.y + this.getVerticalOffset();
            final double differenceX2 = Math.abs(differenceX - tapXY.x);
            final double differenceY2 = Math.abs(differenceY - tapXY.y);
            // Assumed tapped once the marker is drawn; reset to false below when the tap falls
            // outside the box.
            hasBeenTapped = true;
            if (differenceX2 < 16 && differenceY2 < 16) {
                // Toggled before branching, so the single-child path flips it too.
                this.expanded = !this.expanded;
                // A marker text of "1" is taken as a group with one child.
                if (StringUtils.equals(this.getMarkerText(), "1")) {
                    // only single ChildMarker
                    MeteringPointBean firstVisibleFound = null;
                    for (ChildMarker childMarker : childs) {
                        IzarChildMarker marker = (IzarChildMarker)childMarker;
                        if (marker.isVisible()) {
                            firstVisibleFound = marker.getMeteringPointBean();
                            break;
                        }
                    }

                    final MeteringPointBean meteringPoint = firstVisibleFound;

                    if (meteringPoint == null) {
                        // Returns not tapped although expanded has already been flipped.
                        return false;
                    }

                    // The popup and controller notification run on the UI thread.
                    UiThreadUtil.INSTANCE.runInUi(() -> {
                        mapPoi.showPoiPopup(groupLayerXY, meteringPoint);
                        final EnumScreenUID screenUID = ControllerHelper.INSTANCE.getMainController().getCurrentScreen();
                        if (EnumScreenUID.NAVIGATION == screenUID) {
                            IViewRunningController controller = ControllerHelper.INSTANCE.getViewRunningController();
                            if (null != controller) {
                                controller.meteringPointSelectionHasChanged(meteringPoint);
                            }
                        }
                    });

                } else {
                    if (expanded) {
                        // remove all old ChildMarker
                        for (final Layer obj : layers) {
                            // Removes every ChildMarker layer, including children expanded by
                            // other groups.
                            if (obj instanceof ChildMarker) {
                                layers.remove(obj);
                            }
                        }
                        // Starts at the total child count, hidden ones included, and drops by one
                        // per visible child placed; init gets it as the child's position.
                        int counter = childs.size();

                        if (counter > 0) {
                            final Dimension dim = getBitmapDimension();

                            for (final ChildMarker marker : childs) {
                                if (marker.isVisible()) {
                                    marker.init(counter, dim, this.verticalOffset, this.horizontalOffset);
                                    // Looked up again each time because every insert moves this
                                    // group one place further.
                                    final int indexelement = layers.indexOf(this);
                                    // Inserted at the group's own index, so each child lands ahead
                                    // of the group in the layer list.
                                    layers.add(indexelement, marker);
                                    counter--;
                                }
                            }
                        }
                    } else {
                        // remove all ChildMarker
                        for (final ChildMarker marker : childs) {
                            // Collapsing removes only this group's children.
                            layers.remove(marker);
                        }
                    }
                }
            } else {
                hasBeenTapped = false;
            }
        }
        return hasBeenTapped;
    }

    /**
     * update this marker.
     */
    public void update() {
        int size = 0;
        // Counts visible children only; hidden ones do not keep the group shown.
        for (ChildMarker child : this.getChildren()) {
            if (child.isVisible()) {
                size++;
            }
        }
        // The group is shown only while at least one child is visible, and the redraw below is
        // requested only then.
        this.setVisible(size > 0, true);

        if (size > 0) {
            this.requestRedraw();
        }
    }

}
