/*
 * Exposes the meter reading interval parameter as a single selection of UartScanPeriod labels,
 * stored in RAM data as the UART scan timer bytes. The raw getter decodes the stored bytes into a
 * label, and the setter maps a label back to bytes. getValue offers all labels and selects the
 * current one.
 */
package com.evnevan.device.module.izar.ri.emspatvag.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterUnknownValueException;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.evnevan.device.module.izar.ri.emspatvag.Annotations;
import com.evnevan.device.module.izar.ri.emspatvag.EnumParameters;
import com.evnevan.device.module.izar.ri.emspatvag.IRamData;
import com.evnevan.device.module.izar.ri.emspatvag.util.UartScanPeriod;

import java.util.Arrays;

public final class ContextMeterReadingInterval {

	@Annotations.DeviceInject
	private IRamData ramData;

	@Annotations.RawGetter(EnumParameters.METERREADINGINTERVAL)
	private String getRawValue() {
		final HexString readingInterval = this.ramData.getUARTScanTimer();
		// The bytes are read MSB first, matching getBytesMSB used when writing in setRawValue.
		final UartScanPeriod scanperiod = UartScanPeriod.getFromBytesMSB(readingInterval);

		return scanperiod.getLabel();
	}

	@Annotations.RawSetter(EnumParameters.METERREADINGINTERVAL)
	private void setRawValue(String labelArg) {
		String value = labelArg;
		final UartScanPeriod scanperiod = UartScanPeriod.getFromLabel(value);

		// Unknown labels are rejected before RAM data is touched, so a bad selection leaves the
		// stored timer unchanged.
		if (scanperiod == null) {
			throw new ParameterUnknownValueException(new Object[] { value });
		}

		this.ramData.setUARTScanTimer(scanperiod.getBytesMSB());
	}

	@Annotations.ParameterGetter(EnumParameters.METERREADINGINTERVAL)
	public final ISingleSelectionParameterValue<String> getValue(final ISingleSelectionParameterValue<String> parameter) {
		final ISingleSelectionParameterValue<String> parameterValue = parameter;
		// Every label UartScanPeriod knows is offered, and the selection is the label decoded from
		// RAM data.
		parameterValue.getPossibleValues()
				.addAll(Arrays.asList(UartScanPeriod.getAllLabels()));
		parameterValue.setSelection(getRawValue());

		return parameterValue;
	}
}
