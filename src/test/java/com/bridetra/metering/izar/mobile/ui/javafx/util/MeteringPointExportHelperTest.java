package com.bridetra.metering.izar.mobile.ui.javafx.util;

import static org.junit.Assert.assertEquals;

import com.bridetra.metering.izar.mobile.core.bean.tour.MeteringPoint;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.EnumTelegramGrpType;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.MeterMeasures;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DateTimePoint;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.Measurement;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementNumber;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticStrImpl;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticValueMBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.junit.Test;

public class MeteringPointExportHelperTest {

    @Test
    public void dueDateValuesOfEachMeterAreExportedWhenTheMetersShareAnIndex() {
        final DateTimePoint time = new DateTimePoint(2024, 5, 1, 0, 0);
        final MeteringPoint point = new MeteringPoint();
        point.getValues().add(EnumTelegramGrpType.STD).addMeasurements("1000",
                dueDate(new SemanticStrImpl(new SemanticValueMBus(SemanticValueMBus.EnumDescription.H_C_A)), time));
        point.getValues().add(EnumTelegramGrpType.STD).addMeasurements("2000", dueDate(new SemanticStrImpl("OTHER", "1"), time));
        final Map<Integer, Set<String>> columns = new TreeMap<>();
        MeteringPointExportHelper.INSTANCE.calculateColumIds(Arrays.asList(point), columns);
        final List<Object> row = new ArrayList<>();
        MeteringPointExportHelper.INSTANCE.addDueDateValues(columns, point, row, false, true);
        assertEquals(Arrays.<Object>asList(7L, time), row);
    }

    private static MeterMeasures dueDate(final SemanticStrImpl semantic, final DateTimePoint time) {
        final Measurement<SemanticStrImpl> measurement = new Measurement<>();
        measurement.setTimePoint(time);
        measurement.addMeasurement(new MeasurementNumber<>(7L, semantic));
        final MeterMeasures measures = new MeterMeasures();
        measures.getMeasurementsHistory().put(1, measurement);
        return measures;
    }
}
