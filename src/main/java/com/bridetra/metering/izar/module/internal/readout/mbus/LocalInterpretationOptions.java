/*
 * Resolves each interpretation option for one meter reading by weighing the global options against
 * those of the reading's meter. Each getter takes the global value if force is on and that value
 * is non-null. Otherwise it takes the meter's non-null value, then the global non-null value, and
 * finally a fixed default. The class also assigns storage ids to records through two counters that
 * change with every call, so the results depend on the order in which records are passed in.
 */
package com.bridetra.metering.izar.module.internal.readout.mbus;

import com.bridetra.metering.izar.module.readout.api.v1r0.bean.AbstractReadingData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDescMBus;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.ISemanticValue;

public class LocalInterpretationOptions extends MBusMeterSpecificInterpretation {
    /**
     * Must be non-null, since every option getter calls it first.
     */
    private CommonInterpretationOptions common = null;

    private MBusMeterSpecificInterpretation meter = null;

    /**
     * Next negative id to hand out for records without a storage number. It starts at -1 and only
     * ever decreases.
     */
    private int highestVirtualStorageId = -1;

    /**
     * Virtual storage number of the previous record that lacked a storage number, or -1 before any
     * such record.
     */
    private int lastRecordVirtualStorageId = -1;

    public <T extends AbstractFrameDescMBus> LocalInterpretationOptions(
            final CommonInterpretationOptions common,
            final AbstractReadingData<T, ISemanticValue> meterReading) {

        this.common = common;
        this.meter = MBusMeterSpecificInterpretation.get(meterReading);
    }

    /**
     * A given storage number is returned as is and leaves the counters untouched. Otherwise,
     * consecutive calls with the same virtual number share one negative id, and each change of
     * virtual number takes the next lower id. Starting fresh, (null,0) gives -1, (null,0) again
     * gives -1, and (null,1) gives -2. virtualStorageNumber must then be non-null, because the
     * comparison unboxes it.
     */
    public int getStorageId(final Integer storageNumber, final Integer virtualStorageNumber) {
        int ret;
        if (storageNumber != null) {
            ret = storageNumber;
        } else {
            if (lastRecordVirtualStorageId == virtualStorageNumber) {
                // The counter was already lowered after the current id was handed out, so adding 1
                // returns that id. A first call with virtual number -1 matches the start value and
                // yields 0.
                ret = highestVirtualStorageId + 1;
            } else {
                ret = highestVirtualStorageId;
                highestVirtualStorageId--;
            }
            lastRecordVirtualStorageId = virtualStorageNumber;
        }
        return ret;
    }

    @Override
    public final StringVIFInterpretationMode getStringVifInterpretationMode() {
        // For example, with force off, a meter answering null leaves the global SMART in effect.
        // With force on, a non-null global value beats the meter's. The defaults are SMART here,
        // TRUE for compact profile values, and FALSE for the other flags.
        return common.isForce() && common.getStringVifInterpretationMode() != null ? common
                .getStringVifInterpretationMode() : meter.getStringVifInterpretationMode() != null ? meter
                .getStringVifInterpretationMode() : common.getStringVifInterpretationMode() != null ? common
                .getStringVifInterpretationMode() : StringVIFInterpretationMode.SMART;
    }


    @Override
    public final Boolean getSpecialHandlingFirmWareVersion() {
        return common.isForce() && common.getSpecialHandlingFirmWareVersion() != null ? common
                .getSpecialHandlingFirmWareVersion() : meter.getSpecialHandlingFirmWareVersion() != null ? meter
                .getSpecialHandlingFirmWareVersion() : common.getSpecialHandlingFirmWareVersion() != null ? common
                .getSpecialHandlingFirmWareVersion() : Boolean.FALSE;
    }

    @Override
    public final Boolean getHandleCPWithRegisterAsWithout() {
        return common.isForce() && common.getHandleCPWithRegisterAsWithout() != null ? common
                .getHandleCPWithRegisterAsWithout() : meter.getHandleCPWithRegisterAsWithout() != null ? meter
                .getHandleCPWithRegisterAsWithout() : common.getHandleCPWithRegisterAsWithout() != null ? common
                .getHandleCPWithRegisterAsWithout() : Boolean.FALSE;
    }

    @Override
    public final Boolean getCalculateCompactProfileValues() {
        return common.isForce() && common.getCalculateCompactProfileValues() != null ? common
                .getCalculateCompactProfileValues() : meter.getCalculateCompactProfileValues() != null ? meter
                .getCalculateCompactProfileValues() : common.getCalculateCompactProfileValues() != null ? common
                .getCalculateCompactProfileValues() : Boolean.TRUE;
    }

    @Override
    public final Boolean getCPMonthlyValuesMeterResetAtYearBegin() {
        // A meter object that answers non-null, such as DME8008SpecificInterpation, decides this
        // flag unless common forces its own value.
        return common.isForce() && common.getCPMonthlyValuesMeterResetAtYearBegin() != null ? common
                .getCPMonthlyValuesMeterResetAtYearBegin() : meter.getCPMonthlyValuesMeterResetAtYearBegin() != null ?
                meter
                        .getCPMonthlyValuesMeterResetAtYearBegin() : common.getCPMonthlyValuesMeterResetAtYearBegin()
                        != null ? common.getCPMonthlyValuesMeterResetAtYearBegin() : Boolean.FALSE;
    }

}
