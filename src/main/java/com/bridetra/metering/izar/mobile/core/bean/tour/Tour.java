package com.bridetra.metering.izar.mobile.core.bean.tour;

import com.bridetra.metering.izar.mobile.core.bean.common.importexport.EnumExpProviderFormat;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.MeterValueElt;
import com.bridetra.metering.izar.module.common.api.v1r0.EnumTelegramType;
import com.bridetra.metering.izar.module.internal.utils.helper.CsiTelegramTypeUtils;
import com.bridetra.metering.izar.obfuscation.Keep;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * Tour.
 *
 */
@Keep
@EqualsAndHashCode(of = {"tourId", "tourName"})
@ToString
public final class Tour implements Serializable {

    // Keep this value unchanged so existing serialized tours can still be read after compatible
    // field changes.
    private static final long serialVersionUID = -2080153204621779355L;

    // The id is not used by equals or hashCode, which compare tourId and tourName only. Changing
    // those two while the tour sits in a hash set or map breaks lookup.
    @Getter
    @Setter
    private long id;

    @Getter
    @Setter
    private String tourId;

    @Getter
    @Setter
    private String tourName;

    @Getter
    @Setter
    private EnumTourType tourType = EnumTourType.GUIDED;

    @Getter
    @Setter
    private Calendar plannedReading;

    @Getter
    @Setter
    private Calendar lastReading;

    // Copy-on-write lets loops here run over a snapshot while points are added or removed
    // elsewhere. There is no setter, so callers change the list through the getter.
    @Getter
    private final List<MeteringPoint> meteringPoint = new CopyOnWriteArrayList<>();

    // The counters are stored separately and are not derived from the lists. Callers keep them in
    // step, and the decrement methods enforce no lower bound.
    @Getter
    @Setter
    private int meteringPointCounter;

    @Getter
    @Setter
    private int meteringPointIsDoneCounter;

    @Getter
    @Setter
    private int alarmCounter;

    @Getter
    @Setter
    private int errorCounter;

    @Getter
    @Setter
    private int infoCounter;

    @Getter
    @Setter
    private boolean favorite;

    @Getter
    @Setter
    private EnumTourExportStatus status = EnumTourExportStatus.N;

    @Getter
    @Setter
    private EnumExpProviderFormat source;

    @Getter
    @Setter
    private String transport;

    @Getter
    @Setter
    private String izarNetSoftwareVersion;

    @Getter
    @Setter
    private boolean saveFrameStatic;

    @Getter
    @Setter
    private boolean saveFrameInstall;

    @Getter
    @Setter
    private boolean started;

    // This is a plain ArrayList, unlike the copy-on-write point list, and has no setter.
    @Getter
    private final List<String> gpxUuids = new ArrayList<>();


    /**
     * Verify if a child device of the tour contains optical readout.
     * @return true if a child device contains optical readout
     */
    public boolean containsOpticalReadoutForChilds() {
        // Looks only one level down, at the direct children's values. It skips the points' own
        // values and grandchildren, unlike containsOpticalReadout.
        for (MeteringPoint meteringPoint : getMeteringPoint()) {
            for (MeteringPoint child : meteringPoint.getChildDevices()) {
                for (List<MeterValueElt> values : child.getValues()) {
                    for (MeterValueElt meterValue : values) {
                        // Only HYGROUP_IRDA counts as an optical readout.
                        EnumTelegramType telegramType = CsiTelegramTypeUtils.INSTANCE.get(meterValue.getTelegramType());
                        if (telegramType == EnumTelegramType.HYGROUP_IRDA) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Verify if the tour contains optical readout.
     * @return true if the tour contains optical readout
     */
    public boolean containsOpticalReadout() {
       // Covers the top-level points' own values and all of their descendants.
       return containsOpticalReadout(getMeteringPoint());
    }

    /**
     * Verify if the given metering points or their child devices contain optical readout.
     * @return true if optical readout is found
     */
    private boolean containsOpticalReadout(final List<MeteringPoint> meteringPoints) {
        for (MeteringPoint meteringPoint : meteringPoints) {
            for (List<MeterValueElt> values : meteringPoint.getValues()) {
                for (MeterValueElt meterValue : values) {
                    EnumTelegramType telegramType = CsiTelegramTypeUtils.INSTANCE.get(meterValue.getTelegramType());
                    if (telegramType == EnumTelegramType.HYGROUP_IRDA) {
                        return true;
                    }
                }
            }
            // Depth-first recursion; this assumes the child-device graph has no cycles.
            if (containsOpticalReadout(meteringPoint.getChildDevices())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Return the metering point by ID.
     *
     * @param id the ID
     * @return the metering point
     */
    public MeteringPoint getMeteringPointById(final long id) {
        // Returns the first point with a matching id, or null if none matches.
        MeteringPoint result = null;
        for (final MeteringPoint point : meteringPoint) {
            if (point.getId() == id) {
                result = point;
                break;
            }
        }
        return result;
    }

    /**
     * Increment metering point count.
     *
     * @return incremented value
     */
    public int incrementPointCount() {
        meteringPointCounter++;
        return meteringPointCounter;
    }

    /**
     * Decrement metering point count.
     *
     * @return decremented value
     */
    public int decrementPointCount() {
        meteringPointCounter--;
        return meteringPointCounter;
    }

    /**
     * Increment number of Points where reading is finish.
     */
    public void incrementDoneMeteringPointCount() {
        meteringPointIsDoneCounter++;
    }

    /**
     * Decrement number of Points where reading is finish.
     */
    public void decrementDoneMeteringPointCount() {
        meteringPointIsDoneCounter--;
    }

    /**
     * Increment number of alarmCounters.
     */
    public void incrementAlarmCount() {
        alarmCounter++;
    }

    /**
     * Decrement number of alarmCounters.
     */
    public void decrementAlarmCount() {
        alarmCounter--;
    }

    /**
     * Increment number of error.
     */
    public void incrementErrorCount() {
        errorCounter++;
    }

    /**
     * Decrement number of error.
     */
    public void decrementErrorCount() {
        errorCounter--;
    }

    /**
     * Increment number of infos.
     */
    public void incrementInfoCount() {
        infoCounter++;
    }

    /**
     * Decrement number of infos.
     */
    public void decrementInfoCount() {
        infoCounter--;
    }
}
