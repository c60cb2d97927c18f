/*
 * Applies one batch of optical readings to every started tour whose matcher finds a metering point
 * for the first reading. For each match, the point is attached to the tour if it has no tour yet,
 * its values are replaced by the whole batch, and alarm flags are forced on every reading. The
 * point's topmost ancestor is then put into the pending map (except in readout tours), announced
 * as a new metering point, and recorded as a GPX point of interest. A parent may also be marked
 * done once its device actions have all succeeded.
 */
package com.bridetra.metering.izar.mobile.core.services.impl.tour.read;

import com.bridetra.metering.izar.mobile.core.bean.tour.EnumTourType;
import com.bridetra.metering.izar.mobile.core.bean.tour.MeteringPoint;
import com.bridetra.metering.izar.mobile.core.bean.tour.MeteringPointAction;
import com.bridetra.metering.izar.mobile.core.bean.tour.Tour;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.EnumTelegramGrpType;
import com.bridetra.metering.izar.mobile.core.gpx.GpxTrackWriter;
import com.bridetra.metering.izar.mobile.core.services.impl.tour.internal.StartedTourInfo;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.AbstractReadingData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDesc;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.ISemanticValue;

import java.util.List;
import java.util.Map;

public final class OpticalReadData {

    private OpticalReadData() {
    }

    public static void readMeteringPoint(Map<Long, StartedTourInfo> startedTours,
                                         List<AbstractReadingData<? extends AbstractFrameDesc, ISemanticValue>> readings,
                                         Map<String, MeteringPoint> pendingMeteringPoints) {
        // Null or empty readings do nothing; matching and the GPX point use only the first
        // reading.
        if (readings != null && !readings.isEmpty()) {
            for (StartedTourInfo tourInfo : startedTours.values()) {
                Tour tour = tourInfo.getTour();
                MeteringPoint meteringPoint = tourInfo.getMatcher().getMeteringPointToFill(readings.get(0));

                if (meteringPoint == null) {
                    // No matching metering point in this tour
                    continue;
                }

                // A negative tour id is taken to mean the point is not yet attached, and only then
                // is it given this tour's id and appended to the tour's list.
                if (meteringPoint.getTourId() < 0) {
                    meteringPoint.setTourId(tour.getId());
                    tour.getMeteringPoint().add(meteringPoint);
                }

                addMeteringPointValueOptical(readings, meteringPoint, tourInfo);

                // Force alarm flag on all readings
                for (AbstractReadingData<? extends AbstractFrameDesc, ISemanticValue> val : readings) {
                    ReadDataServiceHelper.forceAlarmFlagIfNeeded(val);
                }

                // The pending map and the notification work on the root of the parent chain, not
                // on the matched point.
                MeteringPoint parent = getParent(meteringPoint);

                if (tour.getTourType() != EnumTourType.READOUT) {
                    // Keyed by the root's unique key, so a later reading under the same root
                    // replaces the entry instead of adding another.
                    pendingMeteringPoints.put(parent.getUniqueKey(), parent);
                }

                ReadDataServiceHelper.INSTANCE.notifyNewMeteringPoint(tour, parent);
                GpxTrackWriter.INSTANCE.addPointOfInterest(readings.get(0), tour);
            }
        }
    }

    /**
     * Follows parent links recursively: for A whose parent is B whose parent is C, it returns C; a
     * point without a parent returns itself.
     */
    private static MeteringPoint getParent(MeteringPoint point) {
        MeteringPoint meteringPoint = point;
        MeteringPoint parentMeteringPoint = meteringPoint.getParentMeteringPoint();

        if (parentMeteringPoint != null) {
            meteringPoint = getParent(parentMeteringPoint);
        }

        return meteringPoint;
    }


    private static void addMeteringPointValueOptical(List<AbstractReadingData<? extends AbstractFrameDesc, ISemanticValue>> readings, MeteringPoint point, StartedTourInfo info) {
        // reset previous
        point.getValues().clear();

        // Each reading goes through the shared radio path, tagged with the optical telegram group
        // type.
        for (AbstractReadingData<? extends AbstractFrameDesc, ISemanticValue> mpointValue : readings) {
            RadioReadData.INSTANCE.addMeteringPointValue(mpointValue, info, point, EnumTelegramGrpType.OPTICAL);
        }

        MeteringPoint parentMeteringPoint = point.getParentMeteringPoint();

        if (parentMeteringPoint != null) {

            // An empty action map leaves this true, so a parent with no device actions counts as
            // having all of them done.
            boolean allParentActionsDone = true;

            for (MeteringPointAction action : parentMeteringPoint.getDeviceActions().values()) {
                if (!action.isSucceed()) {
                    allParentActionsDone = false;
                    break;
                }
            }

            // Only a parent not already done is passed on, together with its child devices, to
            // decide whether it becomes done.
            if (!parentMeteringPoint.isDone() && allParentActionsDone) {
                // All parent actions succeeded; mark parent done depending on its children
                ReadDataServiceHelper.setParentDoneIfChilds(parentMeteringPoint, parentMeteringPoint.getChildDevices(), info);
            }
        }
    }
}
