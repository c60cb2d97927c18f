/*
 * Checks that ManualReadoutHelper.addMeasurementCurrent fills the current measurements of a main
 * meter that was added to the reading with an empty MeterMeasures.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.tour.workflow.includes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.bridetra.metering.izar.mobile.core.bean.tour.MeteringPoint;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.EnumTelegramGrpType;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.MeterMeasures;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.MeterValueElt;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.Measurement;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticStrImpl;

import org.junit.Test;

import tec.uom.se.AbstractUnit;

public class ManualReadoutHelperTest {

    @Test
    public void currentValueIsAddedToAMainMeterWithoutCurrentMeasurements() {
        final MeteringPoint point = new MeteringPoint();
        // The MANUAL group is created through the point's values, so it belongs to that point.
        final MeterValueElt reading = point.getValues().create(EnumTelegramGrpType.MANUAL);
        // The main meter exists already, but holds no current measurements yet.
        reading.addMeasurements("12345678", new MeterMeasures());

        // The serial 12345678 is the same as the existing meter's, so the value 12, named volume
        // and in a dimensionless unit, goes to that meter.
        ManualReadoutHelper.addMeasurementCurrent(reading, AbstractUnit.ONE, "volume", "12", "12345678");

        final Measurement<SemanticStrImpl> current = reading.getMainMeter().getMeasurementsCurrent();
        assertNotNull(current);
        // Exactly one measurement, so adding it twice would fail.
        assertEquals(1, current.getMeasurementCount());
    }
}
