/*
 * Read-only view of one history data entry: a list of measurement values paired with a single
 * measurement date, both typed to semantic values.
 */
package com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.operation;

import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.AbstractMeasurementData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementDate;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.ISemanticValue;
import com.bridetra.metering.izar.obfuscation.Keep;

import java.util.List;

/**
 * History Data Entry.
 */
@Keep
public interface IMeasurementEntry {

    List<AbstractMeasurementData<ISemanticValue>> getValues();

    MeasurementDate<ISemanticValue> getDate();

}
