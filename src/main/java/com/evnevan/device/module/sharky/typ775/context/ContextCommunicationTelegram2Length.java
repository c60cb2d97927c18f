/*
 * Computes the byte length of the configured second communication telegram and publishes it as the
 * COMMUNICATION_TELEGRAM_2_LENGTH parameter. getValue reads the hardware flags from RAM into the
 * fields internalradio and radioOM, and decides whether the parameter applies at all. Only then
 * does it call getRawValue, which parses the telegram definition in UVRAMT1 and sums the data
 * record lengths through twelve per-quantity calculators. getRawValue then adds radio or M-Bus
 * framing overhead that depends on those two fields. If getRawValue runs on an instance before
 * getValue has ever run, both flags are still false and the M-Bus overhead of 21 bytes is applied.
 */
package com.evnevan.device.module.sharky.typ775.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexStringException;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumParameterErrorMessage;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.bridetra.metering.izar.module.unit.api.AdvUnits;
import com.evnevan.device.module.common.sharky.telegram.AbstractLengthCalculator;
import com.evnevan.device.module.common.sharky.telegram.CommunicationTelegramContentsEnumeration;
import com.evnevan.device.module.common.sharky.telegram.CommunicationTelegramContentsUtil;
import com.evnevan.device.module.common.sharky.telegram.EnergyLengthCalculator;
import com.evnevan.device.module.common.sharky.telegram.FlowLengthCalculator;
import com.evnevan.device.module.common.sharky.telegram.PowerLengthCalculator;
import com.evnevan.device.module.common.sharky.telegram.PulseInputLengthCalculator;
import com.evnevan.device.module.common.sharky.telegram.TariffLengthCalculator;
import com.evnevan.device.module.common.sharky.telegram.TemperatureLengthCalculator;
import com.evnevan.device.module.common.sharky.telegram.TimeCalculator;
import com.evnevan.device.module.common.sharky.telegram.VolumeLengthCalculator;
import com.evnevan.device.module.common.types.SelectableDataRecord;
import com.evnevan.device.module.common.types.SelectableDimensionUnit;
import com.evnevan.device.module.sharky.typ775.Annotations;
import com.evnevan.device.module.sharky.typ775.EnumParameters;
import com.evnevan.device.module.sharky.typ775.IRamData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Berechnet die Länge des Inhaltes von COMMUNICATION_TELEGRAM_2_BASIC.
 *
 */
public final class ContextCommunicationTelegram2Length {
    private static final Logger LOG = LoggerFactory.getLogger(ContextCommunicationTelegram2Length.class);

    @Annotations.DeviceInject
    private CommunicationTelegramContentsUtil communicationTelegramContentsUtil;
    @Annotations.DeviceInject
    private IRamData ramData;
    @Annotations.DeviceInject
    private IDeviceModel deviceModel;

    /**
     * These unit, pulse-input and tariff selections are passed to the length calculators in
     * getRawValue, so a changed selection changes the computed record length.
     */
    @Annotations.ParamInject(EnumParameters.DISPLAY_UNIT_KOMMA_FLOW)
    private ISingleSelectionParameterValue<SelectableDimensionUnit> flowUnitParameter;
    @Annotations.ParamInject(EnumParameters.DISPLAY_UNIT_KOMMA_ENERGY)
    private ISingleSelectionParameterValue<SelectableDimensionUnit> energyUnitParameter;
    @Annotations.ParamInject(EnumParameters.DISPLAY_UNIT_KOMMA_POWER)
    private ISingleSelectionParameterValue<SelectableDimensionUnit> powerUnitParameter;
    @Annotations.ParamInject(EnumParameters.DISPLAY_UNIT_KOMMA_VOLUME)
    private ISingleSelectionParameterValue<SelectableDimensionUnit> volumeUnitParameter;
    @Annotations.ParamInject(EnumParameters.DISPLAY_UNIT_KOMMA_TEMPERATURE)
    private ISingleSelectionParameterValue<SelectableDimensionUnit> temperatureUnitParameter;
    @Annotations.ParamInject(EnumParameters.PULSEIN_1_MODE)
    private ISingleSelectionParameterValue<SelectableDimensionUnit> pulseIn1Parameter;
    @Annotations.ParamInject(EnumParameters.PULSEIN_2_MODE)
    private ISingleSelectionParameterValue<SelectableDimensionUnit> pulseIn2Parameter;
    @Annotations.ParamInject(EnumParameters.TARIFF_1_COUNTMODE)
    private ISingleSelectionParameterValue<SelectableDataRecord> tariff1Parameter;
    @Annotations.ParamInject(EnumParameters.TARIFF_2_COUNTMODE)
    private ISingleSelectionParameterValue<SelectableDataRecord> tariff2Parameter;
    @Annotations.ParamInject(EnumParameters.TARIFF_3_COUNTMODE)
    private ISingleSelectionParameterValue<SelectableDataRecord> tariff3Parameter;
    @Annotations.ParamInject(EnumParameters.TARIFF_4_COUNTMODE)
    private ISingleSelectionParameterValue<SelectableDataRecord> tariff4Parameter;
        
    /**
     * Written only by getValue and read by getRawValue; they keep their last values between calls
     * on the same instance.
     */
    private boolean internalradio;
    private boolean radioOM;

    /**
     * Upper limits checked in getValue: MAXLEN_RADIO applies whenever internal radio is present,
     * MAXLEN_MBUS in every other active case.
     */
    private static final int MAXLEN_RADIO = 150;
    private static final int MAXLEN_MBUS = 261;
    /**
     * Used in two places: rounding the radio OM payload up to whole blocks, and counting full
     * blocks for the per-block overhead.
     */
    private static final int BLOCKSIZE = 16;

    private IRamData retrieveRamData() {
    	// By default injected ram data provider
    	return this.ramData;    	
    }

    
    @Annotations.RawGetter(EnumParameters.COMMUNICATION_TELEGRAM_2_LENGTH)
    public Long getRawValue() {
    	
    	final IRamData ramData = retrieveRamData();
        final HexString uvramt1 = ramData.getUVRAMT1();

    	// read the contrib of each contents of COMMUNICATION_TELEGRAM_2_BASIC
    	final List<CommunicationTelegramContentsEnumeration> contents = new ArrayList<>();
        // If the definition cannot be parsed, the error is only logged and contents stays empty; a
        // resulting length of 0 then skips all overhead, and 0 is returned.
        try {
        	contents.addAll(communicationTelegramContentsUtil.parseTelegramDefinitionR3(uvramt1));
        }
        catch (final HexStringException e) {
            LOG.error(e.getMessage(), e);
        }   		

		// Each calculator is bound to one parameter. The pulse-input and tariff calculators also
		// get their channel index, and each tariff calculator also gets the energy and volume unit
		// parameters.
		final AbstractLengthCalculator[] calculators = new AbstractLengthCalculator[12];

		calculators[0] = new EnergyLengthCalculator<>(energyUnitParameter);
		calculators[1] = new FlowLengthCalculator<>(flowUnitParameter);
		calculators[2] = new PowerLengthCalculator<>(powerUnitParameter);
		calculators[3] = new TemperatureLengthCalculator<>(temperatureUnitParameter);
		calculators[4] = new VolumeLengthCalculator<>(volumeUnitParameter);
		calculators[5] = new PulseInputLengthCalculator<>(pulseIn1Parameter, 1);
		calculators[6] = new PulseInputLengthCalculator<>(pulseIn2Parameter, 2);
		calculators[7] = new TimeCalculator<>(deviceModel);
		calculators[8] = new TariffLengthCalculator<>(tariff1Parameter,
				energyUnitParameter,
				volumeUnitParameter,
				1);
		calculators[9] = new TariffLengthCalculator<>(tariff2Parameter,
				energyUnitParameter,
				volumeUnitParameter,
				2);
		calculators[10] = new TariffLengthCalculator<>(tariff3Parameter,
				energyUnitParameter,
				volumeUnitParameter,
				3);
		calculators[11] = new TariffLengthCalculator<>(tariff4Parameter,
				energyUnitParameter,
				volumeUnitParameter,
				4);

		final List<AbstractLengthCalculator> calculatorList = Arrays.asList(calculators);

		// getDataRecordsLength combines the parsed contents, the RAM data and the calculators into
		// the raw payload length in bytes.
		long length = communicationTelegramContentsUtil.getDataRecordsLength(contents,
				ramData,
				calculatorList);

				
		// Overhead is added only to a non-empty payload, so a length of 0 stays 0.
		if (length > 0) {
    						
			if (internalradio) {
				if (radioOM) {
					// round up to whole blocks
					length += 2;
	
					// Ceiling division, for example 30 + 2 = 32 gives 2 blocks and 32 bytes, while
					// 31 + 2 = 33 gives 3 blocks and 48 bytes.
					long blocks = length / BLOCKSIZE;
					if (length % BLOCKSIZE != 0) {
						blocks += 1;
					}
			
					length = blocks * BLOCKSIZE;
				}
			}
		
			// fullblocks is taken before the extra 2 for a partial block is added. For example,
			// radio without OM and payload 30 gives 35, then fullblocks 2, then 37 (because 35 %
			// 16 != 0), then 41, then 53. With OM the same payload is first padded to 32, which
			// ends at 55. Without internal radio, 30 + 21 = 51.
			if (internalradio) {
				length += 5;

				long fullblocks = length / BLOCKSIZE;						
				if (length % BLOCKSIZE != 0) {
					length += 2;
				}
				length += (fullblocks * 2);
				length += 12;
			}
			else {
				length += 21;
			}					
		}
								
		return length;
    }

    @Annotations.ParameterGetter(EnumParameters.COMMUNICATION_TELEGRAM_2_LENGTH)
    public IPrimitiveParameterValue getValue(final IPrimitiveParameterValue value) {

    	// Validity is set first and cleared only by the length check, so an inactive parameter
    	// stays valid.
    	value.setValid(true);
		
		// Internal radio counts as present if either the 434 or the 868 hardware flag is set;
		// these fields must be set before getRawValue is called below.
		this.internalradio = (retrieveRamData().getHWOHF434().getTypeD() || retrieveRamData().getHWOHF868().getTypeD());
		this.radioOM = retrieveRamData().getRADIOOM().getTypeD();
		// Module 2 is classified by its type byte: 0x12 sets mod2Radio and 0x01 sets mod2MBus; any
		// other value sets neither.
		final boolean mod2Radio = (ramData.getMODUL2().getTypeC().intValue() == 0x12);
		final boolean mod2MBus = (ramData.getMODUL2().getTypeC().intValue() == 0x01);

		// With no internal radio and neither module type, the parameter is only marked inactive;
		// no unit or value is set.
		if (!internalradio && !mod2Radio && !mod2MBus) {
			value.setActive(false);
		}
		else {
			value.setActive(true);
			value.setUnit(AdvUnits.BYTE);			
		
			final long length = getRawValue();
			value.setValue(length);
			
			// The limit follows only internalradio, so a module-2 radio without internal radio is
			// checked against MAXLEN_MBUS.
			int maxlength;
			if (internalradio) maxlength = MAXLEN_RADIO;
			else maxlength = MAXLEN_MBUS;
			if (length > maxlength) {
				value.setValid(false);
				value.setErrorMessage(EnumParameterErrorMessage.VALUE_TELEGRAM_TOO_LONG);
			}
		}
		return value;
	}
}
