package com.evnevan.device.module.hydrus.r4;

import com.bridetra.metering.izar.module.common.api.v1r0.bean.DmNumber;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.spde.SappelPriosAddress;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DatePoint;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DateTimePoint;
import com.bridetra.metering.izar.module.common.api.v1r0.time.TimePoint;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumParameterErrorMessage;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterUnknownValueException;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterValidationException;
import com.evnevan.device.module.common.hydrus.AbstractSimpleRawValues;
import com.evnevan.device.module.common.types.EnumDueDateReadingInterval;
import com.evnevan.device.module.common.types.EnumHardwareVariant;
import com.evnevan.device.module.common.types.EnumOwnershipNumberType;
import com.evnevan.device.module.common.types.EnumRadioFrequency;
import com.evnevan.device.module.common.types.EnumRadioProtocol;
import com.evnevan.device.module.common.types.SelectableDataRecord;
import com.evnevan.device.module.common.types.SelectableTimeInterval;
import com.evnevan.device.module.common.utils.DtfZeitHelper;
import com.evnevan.device.module.hydrus.r4.Annotations.DeviceInject;
import com.evnevan.device.module.hydrus.r4.Annotations.RawGetter;
import com.evnevan.device.module.hydrus.r4.Annotations.RawSetter;
import com.evnevan.device.module.hydrus.r4.Annotations.RawValidator;
import com.evnevan.device.module.hydrus.r4.util.CommunicationTelegramContentsEnumeration;
import com.evnevan.device.module.hydrus.r4.util.UnitFinder;

import java.math.BigInteger;
import java.math.RoundingMode;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import javax.measure.Unit;
import javax.measure.quantity.Volume;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tec.uom.se.unit.Units;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Maps each EnumParameters entry marked with RawGetter, RawSetter or RawValidator onto variables
 * in ramData. Getters decode the RAM content on every call, and setters encode values and write
 * them back into ramData.
 */
public class SimpleRawValues extends AbstractSimpleRawValues {
	
	private static final Logger LOG = LoggerFactory.getLogger(SimpleRawValues.class);
	
	@DeviceInject
	private DtfZeitHelper<EnumRamVariables> dtfZeitHelper;
	
	@DeviceInject
	private IDeviceModel deviceModel;
	
	@DeviceInject
	private IRamData ramData;
	
	/**
	 * Replaces the injected RAM data. All later reads and writes use the new instance.
	 */
	public void setRamData(IRamData ramData) {
		this.ramData = ramData;
	}
	
	/**
	 * <p>Helper to calculate the CURRENT_DATE_RISC... &amp; LAST_DATE_RISC...</p>
	 * <p><b>valueVariable</b> is the wert where the calculated value is based on.<br>
	 * <b>kommaVariable</b> is the kommastelle where the calculated value is based on.<br>
	 * <b>removeDigits</b> Number of digits to remove from the CUBIC_METRE.<br>
	 * <b>highresDigits</b> Number of digits to add from the LITRE to the CUBIC_METRE.<br>
	 * <b>bact</b> Bacterial risc calculation.</p>
	 * @param valueVariable is the wert where the calculated value is based on
	 * @param kommaVariable is the kommastelle where the calculated value is based on
	 * @param removeDigits Number of digits to remove from the CUBIC_METRE.
	 * @param highresDigits Number of digits to add from the LITRE to the CUBIC_METRE.
	 * @param bact Bacterial risc calculation.
	 * @return DmNumber based on the calculated CUBIC_METR value 
	 */
	private DmNumber calculateValueFromRam(final EnumRamVariables valueVariable, 
											final EnumRamVariables kommaVariable, 
											final int removeDigits, 
											final int highresDigits,
											final boolean bact) {
		
		// The stored value is read as type A and the reference variable as type C. The base class
		// does the scaling using removeDigits, highresDigits and bact.
		final Long lvalue = ramData.getRamVariableValue(valueVariable).getTypeA(false);
		final BigInteger nks = ramData.getRamVariableValue(kommaVariable).getTypeC(false);
		
		return super.calculateValueFromRam(lvalue, nks, removeDigits, highresDigits, bact);
	}
	
	//==============================================================================================
	// Getters
	//==============================================================================================
	
	/**
	 * <p>Returns the current_date_risc_now from hydrus.</p>
	 * <p>STORAGE    = ST1VOLR</p>
	 * <p>N-DIGITS   = 4</p>
	 * <p>COMOSIT    = N, ST1VOLR, [HIGHRESWERT]</p>
	 * <p>HIGHRESWERT = BCRIVIF</p>
	 * 
	 * @return today's bacterial risc.
	 */
	@RawGetter(EnumParameters.ACCOUNTING_DATE_BACTERIAL_RISC_CURRENT)
	public final DmNumber getAccountingDateBacterialRiscCurrent() {
		
		// Reads the same ST1VOLR storage as the current reverse volume, but with BCRIVIF as the
		// reference and bact set to true.
		return calculateValueFromRam(
				EnumRamVariables.ST1VOLR,	// Storage EnumRamVariables
				EnumRamVariables.BCRIVIF,	// highResolutionValue (COMPOSIT)
				0,							// Number of digits to remove from the CUBIC_METRE
				0,							// Number of digits to add from the LITRE to the CUBIC_METRE
				true);						// Bacterial risc calculation (true)
	}
	
	/**
	 * <p>Returns the last_date_risc_now from hydrus.</p>
	 * <p>STORAGE    = ST1VOLRV</p>
	 * <p>N-DIGITS   = 4</p>
	 * <p>COMOSIT    = N, ST1VOLRV, [HIGHRESWERT]</p>
	 * <p>HIGHRESWERT = BCRIVIF</p>
	 * 
	 * @return last date bacterial risc.
	 */
	@RawGetter(EnumParameters.ACCOUNTING_DATE_BACTERIAL_RISC_LAST)
	public final DmNumber getAccountingDateBacterialRiscLast() {
		
		return calculateValueFromRam(
				EnumRamVariables.ST1VOLRV,	// Storage EnumRamVariables
				EnumRamVariables.BCRIVIF,	// highResolutionValue (COMPOSIT)
				0,							// Number of digits to remove from the CUBIC_METRE
				0,							// Number of digits to add from the LITRE to the CUBIC_METRE
				true);						// bact
	}

	/**
	 * Returns the date of the current accounting day.
	 * 
	 * @return DatePoint the date of the current accounting day.
	 */
	@RawGetter(EnumParameters.ACCOUNTING_DATE_DATE_CURRENT)
	public final DatePoint getAccountingDateDateCurrent() {
		
		return ramData.getST1DATEA().getTypeG(false);
	}
	/**
	 * Returns the date of the last accounting day.
	 * 
	 * @return DatePoint date of the last accounting day
	 */
	@RawGetter(EnumParameters.ACCOUNTING_DATE_DATE_LAST)
	public final DatePoint getAccountingDateDateLast() {
		
		return ramData.getST1DATEV().getTypeG(false);
	}
	/**
	 * <p>Returns the date of next accounting.</p>
	 * <p>STORAGE    = ST1DATEZ</p>
	 * 
	 * @return DatePoint the date of next accounting.
	 */
	@RawGetter(EnumParameters.ACCOUNTING_DATE_DATE_NEXT)
	public final DatePoint getAccountingDateDateNext() {
		
		return ramData.getST1DATEZ().getTypeG(false);
	}
	/**
	 * <p>Returns the volume at today's accounting day.</p>
	 * <p>STORAGE    = ST1VOLF</p>
	 * <p>N-DIGITS   = 6</p>
	 * <p>REMOVEITEM = 0</p>
	 * <p>COMOSIT    = N, ST1VOLF, KOMMAV</p>
	 * 
	 * @return DmNumber current volume forward of accounting date.
	 */
	@RawGetter(EnumParameters.ACCOUNTING_DATE_VOLUME_FORWARD_CURRENT)
	public final DmNumber getAccountingDateVolumeForwardCurrent() {
		
		return calculateValueFromRam(
				EnumRamVariables.ST1VOLF,	// Storage EnumRamVariables
				EnumRamVariables.KOMMAV,	// Kommastelle - Referenz (nks) (COMPOSIT)
				0,							// Number of digits to remove from the CUBIC_METRE
				0,							// Number of digits to add from the LITRE to the CUBIC_METRE
				false);
	}
	
	/**
	 * <p>Returns the volume at last accounting day.</p>
	 * <p>STORAGE    = ST1VOLFV</p>
	 * <p>N-DIGITS   = 6</p>
	 * <p>REMOVEITEM = 0</p>
	 * <p>COMOSIT    = N, ST1VOLFV, &amp;KOMMAV&#x3b;</p>
	 * 
	 * @return DmNumber the last volume forward of accounting date.
	 */
	@RawGetter(EnumParameters.ACCOUNTING_DATE_VOLUME_FORWARD_LAST)
	public final DmNumber getAccountingDateVolumeForwardLast() {
		
		return calculateValueFromRam(
				EnumRamVariables.ST1VOLFV,	// Storage EnumRamVariables
				EnumRamVariables.KOMMAV,	// Kommastelle - Referenz (nks) (COMPOSIT)
				0,							// Number of digits to remove from the CUBIC_METRE
				0,							// Number of digits to add from the LITRE to the CUBIC_METRE
				false);
	}
	
	/**
	 * <p>Returns the current reverse volume at accounting day.</p>
	 * <p>STORAGE    = ST1VOLR</p>
	 * <p>N-DIGITS   = 6</p>
	 * <p>REMOVEITEM = 0</p>
	 * <p>COMOSIT    = N, ST1VOLR, &amp;KOMMAV&#x3b;</p>
	 * 
	 * @return DmNumber current volume reverse of accounting date.
	 */
	@RawGetter(EnumParameters.ACCOUNTING_DATE_VOLUME_REVERSE_CURRENT)
	public final DmNumber getAccountingDateVolumeReverseCurrent() {
		
		return calculateValueFromRam(
				EnumRamVariables.ST1VOLR,	// Storage EnumRamVariables
				EnumRamVariables.KOMMAV,	// Kommastelle - Referenz (nks) (COMPOSIT)
				0,							// Number of digits to remove from the CUBIC_METRE
				0,							// Number of digits to add from the LITRE to the CUBIC_METRE
				false);
	}
	
	/**
	 * <p>Returns the reverse volume value of last accounting day.</p>
	 * <p>STORAGE    = ST1VOLRV</p>
	 * <p>N-DIGITS   = 6</p>
	 * <p>REMOVEITEM = 0</p>
	 * <p>COMOSIT    = N, ST1VOLRV, &amp;KOMMAV&#x3b;</p>
	 * 
	 * @return DmNumber volume reverse of last accounting date.
	 */
	@RawGetter(EnumParameters.ACCOUNTING_DATE_VOLUME_REVERSE_LAST)
	public final DmNumber getAccountingDateVolumeReverseLast() {
		
		return calculateValueFromRam(
				EnumRamVariables.ST1VOLRV,	// Storage EnumRamVariables
				EnumRamVariables.KOMMAV,	// Kommastelle - Referenz (nks) (COMPOSIT)
				0,							// Number of digits to remove from the CUBIC_METRE
				0,							// Number of digits to add from the LITRE to the CUBIC_METRE
				false);
	}

	/**
	 * <p>Returns the total volume value at today's accounting day.</p>
	 * <p>STORAGE    = ST1VOLA</p>
	 * <p>N-DIGITS   = 6</p>
	 * <p>REMOVEITEM = 0</p>
	 * <p>COMOSIT    = N, ST1VOLA, &amp;KOMMAV&#x3b;</p>
	 * 
	 * @return DmNumber the total volume value of today's accounting.
	 */
	@RawGetter(EnumParameters.ACCOUNTING_DATE_VOLUME_TOTAL_CURRENT)
	public final DmNumber getAccountingDateVolumeTotalCurrent() {
		
		return calculateValueFromRam(
				EnumRamVariables.ST1VOLA,	// Storage EnumRamVariables
				EnumRamVariables.KOMMAV,	// Kommastelle - Referenz (nks) (COMPOSIT)
				0,							// Number of digits to remove from the CUBIC_METRE
				0,							// Number of digits to add from the LITRE to the CUBIC_METRE
				false);
	}
	
	/**
	 * <p>Returns the last volume value of get accounting day</p>
	 * <p>STORAGE    = ST1VOLSV</p>
	 * <p>N-DIGITS   = 6</p>
	 * <p>REMOVEITEM = 0</p>
	 * <p>COMOSIT    = N, ST1VOLSV, &amp;KOMMAV&#x3b;</p>
	 * 
	 * @return DmNumber the total volume value of last accounting day.
	 */
	@RawGetter(EnumParameters.ACCOUNTING_DATE_VOLUME_TOTAL_LAST)
	public final DmNumber getAccountingDateVolumeTotalLast() {
		
		return calculateValueFromRam(
				EnumRamVariables.ST1VOLSV,	// Storage EnumRamVariables
				EnumRamVariables.KOMMAV,	// Kommastelle - Referenz (nks) (COMPOSIT)
				0,							// Number of digits to remove from the CUBIC_METRE
				0,							// Number of digits to add from the LITRE to the CUBIC_METRE
				false);
	}

	/**
	 * Returns the adjustment value in ropone2.
	 * 
	 * @return Double adjustment value
	 */
	@RawGetter(EnumParameters.ADJUSTMENT_VALUE)
	public final Double getAdjustmentValue() {
		
		// REGULIER is a signed value in steps of 1/10.24. For example, raw 64 gives 64 / 10.24 =
		// 6.25.
		final double valueTemp = ramData.getREGULIER().getTypeB(false).doubleValue() / 10.24;
		
		// Rounds to one decimal: 6.25 * 10 = 62.5 rounds to 63, giving 6.3.
		return (double) Math.round(valueTemp*10) / 10;
	}
	
	/**
	 * Returns the flag whether or not to set an alarm when the device cannot detect water long enough (pipe cut?).
	 * 
	 * @return Boolean empty pipe + dry running
	 */
	@RawGetter(EnumParameters.ALERT_EMPTY_PIPE_ON)
	public final Boolean getAlertEmptyPipeOn() {
		
		return getBoolFromHex(ramData.getALENEP().getTypeC(false).intValue());
	}
	
	/**
	 * Returns the flag whether or not to set an alarm when the device is in the end of its battery-life period.
	 * 
	 * @return Boolean end of life
	 */
	@RawGetter(EnumParameters.ALERT_END_OF_LIFE_ON)
	public final Boolean getAlertEndOfLifeOn() {
		
		return getBoolFromHex(ramData.getALENEL().getTypeC(false).intValue());
	}
	
	/**
	 * Returns the flag whether or not to set an alarm when the water level detection has detected leakage.
	 * 
	 * @return Boolean leak detection
	 */
	@RawGetter(EnumParameters.ALERT_LEAK_DETECTION_ON)
	public final Boolean getAlertLeakDetectionOn() {
		
		return getBoolFromHex(ramData.getALENLED().getTypeC(false).intValue());
	}
	
	/**
	 * Returns the flag whether or not to set an alarm when the water temperature is below freezing level.
	 * 
	 * @return Boolean low temperature
	 */
	@RawGetter(EnumParameters.ALERT_LOW_TEMPERATURE_ON)
	public final Boolean getAlertLowTemperatureOn() {
		
		return getBoolFromHex(ramData.getALENLT().getTypeC(false).intValue());
	}
	
	/**
	 * Returns the flag whether or not the water meter should set an alarm if possible measurement errors occur.
	 * 
	 * @return Boolean meaurement error
	 */
	@RawGetter(EnumParameters.ALERT_MEAUREMENT_ERROR_ON)
	public final Boolean getAlertMeaurementErrorOn() {
		
		return getBoolFromHex(ramData.getALENME().getTypeC(false).intValue());
	}
	
	/**
	 * Returns the flag whether or not to set an alarm when the water meter is not registering any usage for some time.
	 * 
	 * @return Boolean no usage
	 */
	@RawGetter(EnumParameters.ALERT_NO_USAGE_ON)
	public final Boolean getAlertNoUsageOn() {
		
		return getBoolFromHex(ramData.getALENNU().getTypeC(false).intValue());
	}
	
	/**
	 * Returns the flag whether or not to set an alarm when the daily and forward usage is increasing the defined threshold.
	 * 
	 * @return Boolean overflow
	 */
	@RawGetter(EnumParameters.ALERT_OVERFLOW_ON)
	public final Boolean getAlertOverflowOn() {
		
		return getBoolFromHex(ramData.getALENOVFL().getTypeC(false).intValue());
	}
	
	/**
	 * Returns the flag whether or not reverse flow is written to the error log.
	 * 
	 * @return Boolean reverse flow error log (ErrHour)
	 */
	@RawGetter(EnumParameters.ALERT_REVERSE_FLOW_ERROR_LOG_ON)
	public final Boolean getAlertReverseFlowErrorLogOn() {
		
		// Uses the same strict 0/1 mapping as getBoolFromHex, so any other stored value throws.
		final int alfrevtlog = ramData.getALFRFEVTLOG().getTypeC(false).intValue();
		
		final Boolean value;
		
		switch (alfrevtlog) {
			case 0:
				value = Boolean.FALSE;
				break;
			case 1:
				value = Boolean.TRUE;
				break;
			default:
				throw new ParameterUnknownValueException(alfrevtlog);
				
		}
		return value;
	}
	
	/**
	 * Returns the flag whether or not to set an alarm when the measured water flows in the reverse direction.
	 * 
	 * @return Boolean reverse flow
	 */
	@RawGetter(EnumParameters.ALERT_REVERSE_FLOW_ON)
	public final Boolean getAlertReverseFlowOn() {
		
		return getBoolFromHex(ramData.getALENRF().getTypeC(false).intValue());
	}
	
	/**
	 * <p>Returns the bacterial risc.</p>
	 * <p>STORAGE    = VOLAKR</p>
	 * <p>N-DIGITS   = 4</p>
	 * <p>REMOVEITEM = 6</p>
	 * <p>COMOSIT    = N, VOLAKR, [HIGHRESWERT]</p>
	 * <p>HIGHRESWERT = BCRIVIF</p>
	 * 
	 * @return DmNumber bacterial risc
	 */
	@RawGetter(EnumParameters.BACTERIAL_RISC)
	public final DmNumber getBacterialRisc() {
		
		// Same storage and reference as the high-resolution variant below. Only the three added
		// digits differ.
		return calculateValueFromRam(
				EnumRamVariables.VOLAKR,	// Storage EnumRamVariables
				EnumRamVariables.BCRIVIF,	// highResolutionValue (COMPOSIT)
				6,							// Number of digits to remove from the CUBIC_METRE 
				0,							// Number of digits to add from the LITRE to the CUBIC_METRE
				true);
	}
	
	/**
	 * <p>Returns the bacterial risc in high resolution.</p>
	 * <p>STORAGE    = VOLAKR</p>
	 * <p>N-DIGITS   = 4</p>
	 * <p>REMOVEITEM = 6</p>
	 * <p>COMOSIT    = N, VOLAKR, REMOVEITEM, 3, HIGHRESWERT</p>
	 * <p>HIGHRESWERT = BCRIVIF</p>
	 * 
	 * @return DmNumber bacterial risc high resolution
	 */
	@RawGetter(EnumParameters.BACTERIAL_RISC_HIGH_RESOLUTION)
	public final DmNumber getBacterialRiscHighResolution() {
		
		return calculateValueFromRam(
				EnumRamVariables.VOLAKR,	// Storage EnumRamVariables
				EnumRamVariables.BCRIVIF,	// highResolutionValue (COMPOSIT)
				6,							// Number of digits to remove from the CUBIC_METRE
				3,							// Number of digits to add from the LITRE to the CUBIC_METRE
				true);
	}
	
	/**
	 * Only 0 and 1 are accepted. Any other raw value throws ParameterUnknownValueException
	 * carrying that value, instead of being read as true.
	 */
	private Boolean getBoolFromHex(final int bool) {
		
		final Boolean value;
		
		switch (bool) {
			case 0:
				value = Boolean.FALSE;
				break;
			case 1:
				value = Boolean.TRUE;
				break;
			default:
				throw new ParameterUnknownValueException(bool);
				
		}
		return value;
	}
	
	/**
	 * Returns the configuration of fixed readout.
	 * 
	 * @return List&lt;SelectableDataRecord&gt; fixed telegram contents
	 */
	@RawGetter(EnumParameters.COMMUNICATION_FIXED_TELEGRAM_CONTENTS)
	public final List<SelectableDataRecord> getCommunicationFixedTelegramContents() {
		
		final HexString definition = ramData.getUVRAMTF();
		
		final List<SelectableDataRecord> contents = new ArrayList<>();
		
		try {
			// Index 1 selects the fixed definition, and the setter uses the same index. A
			// definition that fails to parse is logged, and an empty list is returned instead of
			// an exception.
			contents.addAll(CommunicationTelegramContentsEnumeration.parseTelegramDefinition(definition, 1));
		} catch (final ParameterValidationException ex) {
			LOG.error(ex.getMessage(), ex);
		}
		
		return contents;
	}
	
	/**
	 * Returns the configuration of mobile readout.
	 * 
	 * @return List&lt;SelectableDataRecord&gt; mobile telegram contents
	 */
	@RawGetter(EnumParameters.COMMUNICATION_MOBILE_TELEGRAM_CONTENTS)
	public final List<SelectableDataRecord> getCommunicationMobileTelegramContents() {
		
		final HexString definition = ramData.getUVRAMTM();
		
		final List<SelectableDataRecord> contents = new ArrayList<>();
		
		try {
			// Index 2 selects the mobile definition, matching the setter. A parse failure is
			// logged and yields an empty list.
			contents.addAll(CommunicationTelegramContentsEnumeration.parseTelegramDefinition(definition, 2));
		} catch (final ParameterValidationException ex) {
			LOG.error(ex.getMessage(), ex);
		}
		
		return contents;
	}
	
	/**
	 * Returns the flag whether or not to encrypt static telegrams (hydrus only).
	 * 
	 * @return Boolean encrypt static
	 */
	@RawGetter(EnumParameters.COMMUNICATION_RADIO_ENCRYPT_STATIC_TELEGRAM)
	public Boolean getCommunicationRadioEncryptStaticTelegram() {
		
		// STATCRYPTOFF is inverted. 0 means static telegrams are encrypted, 1 means they are not,
		// and any other value throws.
		final int statcryptoff = ramData.getSTATCRYPTOFF().getTypeC(false).intValue();
		final Boolean value;
		
		switch (statcryptoff) {
			case 0:
				value = Boolean.TRUE;
				break;
			case 1:
				value = Boolean.FALSE;
				break;
			default:
				throw new ParameterUnknownValueException(Integer.valueOf(statcryptoff));
		}
		
		return value;
	}
	
	/**
	 * Returns the radio frequency of the water meter.
	 * 
	 * @return EnumRadioFrequency radio frequency
	 */
	@RawGetter(EnumParameters.COMMUNICATION_RADIO_FREQUENCY)
	public final EnumRadioFrequency getCommunicationRadioFrequency() {
		
		// METERTYPE bit 0 selects 434 and bit 1 selects 868. When both bits are set, 434 wins.
		// When neither is set, the result is ERROR.
		return (ramData.getMETERTYPE().getTypeC(false).intValue() & 1) > 0 ? EnumRadioFrequency.FREQUENCY_434
				: (ramData.getMETERTYPE().getTypeC(false).intValue() & 2) > 0 ? EnumRadioFrequency.FREQUENCY_868
						: EnumRadioFrequency.ERROR;
	}
	
	/**
	 * Returns the wireless transmitting period of the water meter.
	 * 
	 * @return Long period
	 */
	@RawGetter(EnumParameters.COMMUNICATION_RADIO_PERIOD_R3)
	public final Long getCommunicationRadioPeriodR3() {
		
		// HFCH0INT holds four times the period, and integer division truncates. Raw 30 therefore
		// reads as 7, and the remainder is lost.
		return ramData.getHFCH0INT().getTypeC(false).longValue() / 4;
	}
	
	/**
	 * Returns the wireless protocol used for communicating.
	 * 
	 * @return EnumRadioProtocol protocol
	 */
	@RawGetter(EnumParameters.COMMUNICATION_RADIO_PROTOCOL)
	public final EnumRadioProtocol getCommunicationRadioProtocol() {
		
		// A UVRAMTM0 value of 0xE1 means PRIOS regardless of the HFMCH0OMF flag. Only otherwise
		// does that flag choose between OPEN_METERING and REAL_DATA.
		return ramData.getUVRAMTM0().getTypeC(false).intValue() == 0xE1 ? EnumRadioProtocol.PRIOS
				: ramData.getHFMCH0OMF().getTypeD(false) ? EnumRadioProtocol.OPEN_METERING : EnumRadioProtocol.REAL_DATA;
	}
	
	/**
	 * Returns the configuration of wired readout.
	 * 
	 * @return List&lt;SelectableDataRecord&gt; wired telegram contents
	 */
	@RawGetter(EnumParameters.COMMUNICATION_WIRED_TELEGRAM_CONTENTS)
	public final List<SelectableDataRecord> getCommunicationWiredTelegramContents() {
		
		final HexString definition = ramData.getUVRAMT();
		
		final List<SelectableDataRecord> contents = new ArrayList<>();
		
		try {
			// Index 0 selects the wired definition, matching the setter. A parse failure is logged
			// and yields an empty list.
			contents.addAll(CommunicationTelegramContentsEnumeration.parseTelegramDefinition(definition, 0));
		} catch (final ParameterValidationException ex) {
			LOG.error(ex.getMessage(), ex);
		}
		
		return contents;
	}
	
	/**
	 * Returns the current date (today).
	 * 
	 * @return DatePoint current date
	 */
	@RawGetter(EnumParameters.DATE)
	public final DatePoint getDate() {
		
		return dtfZeitHelper.getCorrectedDate(ramData, EnumRamVariables.DTFZEIT);
	}
	
	/**
	 * <p>Returns the device firmware version from the device runtime data.</p>
	 * <p>Format: "F" + SWMETROLOGICAL + "-0" + main version with at least two digits</p>
	 * 
	 * @return DeviceFirmwareVersion
	 */
	@RawGetter(EnumParameters.DEVICE_FIRMWARE_VERSION_LCD)
	public final String getDeviceFirmwareVersionLCD() {
		
		StringBuilder fw = new StringBuilder();
		
		// Hydrus does not have firmware submain (is always 0)
		fw.append(Integer.toString(deviceModel.getDeviceRuntimeData().getDeviceFirmwareVersionMain().intValue()));
		
		// Pads the main version with leading zeros to at least two digits, so version 3 becomes
		// "03".
		while (StringUtils.length(fw) < 2) {
			fw.insert(0, "0");
		}
		// Each insert goes at index 0, so the pieces are added in reverse of their final order.
		// The result is "F", then the string form of SWMETROLOGICAL, then "-0", then the padded
		// version. For main version 3 that is "F" + SWMETROLOGICAL + "-003".
		fw.insert(0, "-0").insert(0, ramData.getSWMETROLOGICAL()).insert(0, 'F');
		
		return fw.toString();
	}
	
	@RawGetter(EnumParameters.EEPROM_LOG_TYPE)
	public EnumDueDateReadingInterval getEEPROMLogType() {
		
		// A set EEPROMLOGDAILY flag means daily logging; a cleared flag means hourly.
		return ramData.getEEPROMLOGDAILY().getTypeD(false) ? EnumDueDateReadingInterval.DAY : EnumDueDateReadingInterval.HOUR;
	}
	
	/**
	 * Returns the flag whether or not to set an alarm when the main measurement cell could not cope with the water flow.
	 * 
	 * @return Boolean overflow to error log (ErrOvfl)
	 */
	@RawGetter(EnumParameters.ERROR_OVERFLOW_ERROR_LOG_ON)
	public final Boolean getErrorOverflowErrorLogOn() {
		
		// Uses the same strict 0/1 mapping as getBoolFromHex, so any other stored value throws.
		final int errovflevtlog = ramData.getERROVFLEVTLOG().getTypeC(false).intValue();
		
		final Boolean value;
		
		switch (errovflevtlog) {
			case 0:
				value = Boolean.FALSE;
				break;
			case 1:
				value = Boolean.TRUE;
				break;
			default:
				throw new ParameterUnknownValueException(errovflevtlog);
				
		}
		return value;
	}
    
	@RawGetter(EnumParameters.EVENT_LOG_ALARM_LEACKAGE_COUNTER)
	public Long getEventLogAlarmLeackageCounter() {
		return ramData.getELALLEDCNT().getTypeC(false).longValue();
	}

	@RawGetter(EnumParameters.EVENT_LOG_ALARM_LEACKAGE_DATE)
	public DatePoint getEventLogAlarmLeackageDate() {
		return ramData.getELALLEDDATE().getTypeG(false);
	}

	@RawGetter(EnumParameters.EVENT_LOG_ALARM_LEACKAGE_DISABLED_DATE)
	public DatePoint getEventLogAlarmLeackageDisabledDate() {
		return ramData.getELALLEDDISLOGDT().getTypeG(false);
	}

	@RawGetter(EnumParameters.EVENT_LOG_ALARM_LOW_TEMPERATURE_COUNTER)
	public Long getEventLogAlarmLowTemperatureCounter() {
		return ramData.getELALLTCNT().getTypeC(false).longValue();
	}

	@RawGetter(EnumParameters.EVENT_LOG_ALARM_LOW_TEMPERATURE_DATE)
	public DatePoint getEventLogAlarmLowTemperatureDate() {
		return ramData.getELALLTDATE().getTypeG(false);
	}

	@RawGetter(EnumParameters.EVENT_LOG_ALARM_LOW_TEMPERATURE_DISABLED_DATE)
	public DatePoint getEventLogAlarmLowTemperatureDisabledDate() {
		return ramData.getELALLTDISLOGDT().getTypeG(false);
	}

	@RawGetter(EnumParameters.EVENT_LOG_ALARM_NO_USAGE_COUNTER)
	public Long getEventLogAlarmNoUsageCounter() {
		return ramData.getELALNUCNT().getTypeC(false).longValue();
	}

	@RawGetter(EnumParameters.EVENT_LOG_ALARM_NO_USAGE_DATE)
	public DatePoint getEventLogAlarmNoUsageDate() {
		return ramData.getELALNUDATE().getTypeG(false);
	}

	@RawGetter(EnumParameters.EVENT_LOG_ALARM_NO_USAGE_DISABLED_DATE)
	public DatePoint getEventLogAlarmNoUsageDisabledDate() {
		return ramData.getELALNUDISLOGDT().getTypeG(false);
	}

	@RawGetter(EnumParameters.EVENT_LOG_ALARM_REVERSE_FLOW_COUNTER)
	public Long getEventLogAlarmReverseFlowCounter() {
		return ramData.getELALRFERRHCNT().getTypeC(false).longValue();
	}

	@RawGetter(EnumParameters.EVENT_LOG_ALARM_REVERSE_FLOW_DATE)
	public DatePoint getEventLogAlarmReverseFlowDate() {
		return ramData.getELALRFERRHDATE().getTypeG(false);
	}

	@RawGetter(EnumParameters.EVENT_LOG_ALARM_REVERSE_FLOW_DISABLED_DATE)
	public DatePoint getEventLogAlarmReverseFlowDisabledDate() {
		return ramData.getELALRFERRHDISLOGDT().getTypeG(false);
	}

	@RawGetter(EnumParameters.EVENT_LOG_ERROR_7_COUNTER)
	public Long getEventLogError7Counter() {
		return ramData.getELERR7CNT().getTypeC(false).longValue();
	}

	@RawGetter(EnumParameters.EVENT_LOG_ERROR_7_DATE)
	public DatePoint getEventLogError7Date() {
		return ramData.getELERR7DATE().getTypeG(false);
	}

	@RawGetter(EnumParameters.EVENT_LOG_ERROR_7_DISABLED_DATE)
	public DatePoint getEventLogError7DisabledDate() {
		return ramData.getELERR7DISLOGDT().getTypeG(false);
	}

	@RawGetter(EnumParameters.EXTERNAL_BATTERY_CHECK)
	public Boolean getExternalBatteryCheck() {
		
		// Uses the same strict 0/1 mapping as getBoolFromHex, so any other stored value throws.
		final int extbatchkenable = ramData.getEXTBATCHKENABLE().getTypeC(false).intValue();
		
		final Boolean value;
		
		switch (extbatchkenable) {
			case 0:
				value = Boolean.FALSE;
				break;
			case 1:
				value = Boolean.TRUE;
				break;
			default:
				throw new ParameterUnknownValueException(extbatchkenable);
				
		}
		return value;
	}

	/**
	 * Returns the current flow rate.
	 * 
	 * @return DmNumber current flow rate (quantity normalized)
	 */
	@RawGetter(EnumParameters.FLOW_RATE)
	public final DmNumber getFlowRate() {
		
		final String tempString = ramData.getZVDUFLU().toString();
		
		final DmNumber value;
		
		// This exact string form of ZVDUFLU marks that there is no flow value. It yields a
		// DmNumber holding null instead of being scaled.
		if (tempString.equals("EBBDDD")) {
			value = new DmNumber(null);
		} else {
			
			double tempDouble = ramData.getZVDUFLU().getTypeA(false).doubleValue();
			
			final int nks = ramData.getKOMMAQ().getTypeC(false).intValue();
			
			// KOMMAQ gives the number of decimal places. For example, raw 1234 with KOMMAQ 3 gives
			// 1.234, kept with three digits and CEILING rounding.
			tempDouble *= Math.pow(10, -1 * nks);
			
			value = new DmNumber(Double.valueOf(tempDouble), nks, nks, false, RoundingMode.CEILING);
		}
		return value;
	}
	
	/**
	 * Produces 1 for true and 0 for false, the only two values getBoolFromHex accepts. Boolean
	 * setters calling it throw NullPointerException on a null value.
	 */
	private HexString getHexFromBool(final boolean bool) {
		
		return new HexString(bool ? 1 : 0);
	}
	
	/**
	 * Returns the leak detection alarm timeout.
	 * 
	 * @return SelectableTimeInterval&lt;Integer&gt;  time interval
	 */
	@RawGetter(EnumParameters.LEAK_DETECTION_ALARM_TIMEOUT)
	public final SelectableTimeInterval<Integer> getLeakDetectionAlarmTimeout() {
		throw new UnsupportedOperationException("Not implemented. Just exists for generator");
	}
	
	/**
	 * Returns the leak detection water period.
	 * 
	 * @return SelectableTimeInterval&lt;Integer&gt;  time interval
	 */
	@RawGetter(EnumParameters.LEAK_DETECTION_WATER_PERIOD)
	public final SelectableTimeInterval<Integer> getLeakDetectionWaterPeriod() {
		throw new UnsupportedOperationException("Not implemented. Just exists for generator. ");
	}
	
	/**
	 * Returns the current value for water placement alarm threshold.
	 * 
	 * @return DmNumber flow rate threshold (quantity normalized)
	 */
	@RawGetter(EnumParameters.LEAK_DETECTION_WATER_THRESHOLD)
	public final DmNumber getLeakDetectionWaterThreshold() {
		
		int valueTempInt = ramData.getLIMITLE().getTypeC(false).intValue();
		
		final int kommakf = ramData.getKOMMAKF().getTypeC(false).intValue();
		
		// Only KOMMAKF values 0, 1 and 2 are known, and each step multiplies the factor by ten (8,
		// 80, 800). Any other value throws ParameterUnknownValueException carrying the raw value.
		switch (kommakf) {
			case 0:
				valueTempInt *= 8;
				break;
			case 1:
				valueTempInt *= 80;
				break;
			case 2:
				valueTempInt *= 800;
				break;
			default:
				throw new ParameterUnknownValueException(kommakf);
		}
			
		// LIMITLE, scaled by the KOMMAKF factor, is multiplied by 60, divided by 15 and divided by
		// 1e6 to give cubic metres. For example, LIMITLE 50 with KOMMAKF 1 gives 50 * 80 = 4000,
		// then 4000 * 60 / 15 = 16000, then 0.016 m³. The cast to double binds first, so the
		// multiplication by 60 is done in double, not int.
		final double valueTemp = (double) valueTempInt * 60 / 15 / 1000000; // Cubic Meter
		
		final Unit<Volume> targetUnit = UnitFinder.getUnitVolume(ramData);
		
		// The cubic-metre result is converted into the volume unit configured in the RAM data. It
		// is then rounded to two decimals with HALF_UP.
		final double factor = UnitFinder.getUnitFactor(targetUnit, Units.CUBIC_METRE);
		
		return new DmNumber(Double.valueOf(valueTemp * factor), 2, 2, false, RoundingMode.HALF_UP);
	}
	
	/**
	 * <p>Returns the flow rate peak (max value).</p>
	 * <p>STORAGE    = DUFMAX</p>
	 * <p>N-DIGITS   = 6</p>
	 * <p>REMOVEITEM = 0</p>
	 * <p>COMOSIT    = N, DUFMAX, &amp;KOMMAQ&#x3b;</p>
	 * 
	 * @return flow rate max value (quantity normalized) (min value if reverse)
	 */
	@RawGetter(EnumParameters.MAXVALUE_FLOW_RATE_VALUE)
	public final DmNumber getMaxValueFlowRateValue() {
		
		return calculateValueFromRam(
				EnumRamVariables.DUFMAX,	// Storage EnumRamVariables
				EnumRamVariables.KOMMAQ,	// Kommastelle - Referenz (nks) (COMPOSIT)
				0,							// Number of digits to remove from the CUBIC_METRE
				0,							// Number of digits to add from the LITRE to the CUBIC_METRE
				false);
	}
	/**
	 * <p>Returns the flow rate peak (min value).</p>
	 * <p>STORAGE    = DUFMIN</p>
	 * <p>N-DIGITS   = 4</p>
	 * <p>REMOVEITEM = 0</p>
	 * <p>COMOSIT    = N, DUFMIN, &amp;KOMMAQ&#x3b;</p>
	 * 
	 * @return flow rate min value (quantity normalized) (max value if reverse)
	 */
	@RawGetter(EnumParameters.MINVALUE_FLOW_RATE_VALUE)
	public final DmNumber getMinValueFlowRateValue() {
		
		return calculateValueFromRam(
				EnumRamVariables.DUFMIN,	// Storage EnumRamVariables
				EnumRamVariables.KOMMAQ,	// Kommastelle - Referenz (nks) (COMPOSIT)
				0,							// Number of digits to remove from the CUBIC_METRE
				0,							// Number of digits to add from the LITRE to the CUBIC_METRE
				false);
	}
	
	/**
	 * Returns the ownership number type, either OWNERSHIP_NUMBER or METER_POINT_ID
	 * 
	 * @return EnumOwnershipNumberType type
	 */
	@RawGetter(EnumParameters.OWNERSHIP_NUMBER_TYPE)
	public final EnumOwnershipNumberType getOwnershipNumberType() {
		
		final EnumOwnershipNumberType value;
		
		// Only 1 means OWNERSHIP_NUMBER. Every other value, including 0, gives METER_POINT_ID.
		if (ramData.getOWSNMPIDO().getTypeC().intValue() == 1) {
			value = EnumOwnershipNumberType.OWNERSHIP_NUMBER;
		} else {
			value = EnumOwnershipNumberType.METER_POINT_ID;
		}
		
		return value;
	}

	/**
	 * Returns the placement options for the water meter to specify construction.
	 * 
	 * @return List&lt;EnumHardwareVariant&gt;  hardware variants
	 */
	@RawGetter(EnumParameters.PLACEMENT_OPTIONS)
	public final List<EnumHardwareVariant> getPlacementOptions() {
		
		final List<EnumHardwareVariant> values = new ArrayList<>();
		
		final int temp = ramData.getMETERTYPE().getTypeC(false).intValue();
		
		// Zero means no hardware options. Otherwise each set bit adds one variant, so 0x05 gives
		// RADIO_434 and MBUS.
		if (temp == 0) {
			values.add(EnumHardwareVariant.NONE);
		}
		
		if ((0x01 & temp) == 0x01) {
			values.add(EnumHardwareVariant.RADIO_434);
		}
		
		if ((0x02 & temp) == 0x02) {
			values.add(EnumHardwareVariant.RADIO_868);
		}
		
		if ((0x04 & temp) == 0x04) {
			values.add(EnumHardwareVariant.MBUS);
		}
		
		if ((0x08 & temp) == 0x08) {
			values.add(EnumHardwareVariant.LBUS);
		}
		
		if ((0x10 & temp) == 0x10) {
			values.add(EnumHardwareVariant.PULSE_OUTPUT_1);
		}
		
		if ((0x20 & temp) == 0x20) {
			values.add(EnumHardwareVariant.PULSE_OUTPUT_2);
		}
		
		if ((0x80 & temp) == 0x80) {
			values.add(EnumHardwareVariant.US_ENCODER);
		}
		
		// Bit 0x40 has no variant. A nonzero value with only that bit set, such as 0x40, reaches
		// here with an empty list and yields a single ERROR entry.
		if (values.isEmpty()) {
			values.add(EnumHardwareVariant.ERROR);
		}
		
		return values;
	}
	
	/**
	 * Returns the M-Bus primary address.
	 *
	 * @return Long m-bus adress
	 */
	@RawGetter(EnumParameters.PRIMARY_ADDRESS)
	public final Long getPrimaryAddress() {
		
		return ramData.getUVOWNAD().getTypeC(false).longValue();
	}
	
	/**
	 * Returns the flag indicating if protection level is active.
	 * 
	 * @return Boolean protection level
	 */
	@RawGetter(EnumParameters.PROTECTION_LEVEL)
	public final Boolean getProtectionLevel() {
		
		return getBoolFromHex(ramData.getPLEV().getTypeC(false).intValue());
	}
	
	/**
	 * Returns the &quot;größe des durchflusses&quot;.
	 * 
	 * @return float durchfluss
	 */
	@RawGetter(EnumParameters.QP)
	public final Float getQp() {
		
		// METERSIZE is held in tenths. For example, 25 gives 2.5.
		return (float) (ramData.getMETERSIZE().getTypeC(false).doubleValue() / 10);
	}

	/**
	 * Returns the RADIO_SPDE.
	 * 
	 * @return String radio spde
	 * @throws ParseException parse exception
	 */
	@RawGetter(EnumParameters.RADIO_SPDE)
	public String getRadioSpde() throws ParseException {
		
		// HFAFIELD is reverted before SPDE decoding, so its bytes are read in reversed order.
		final String spdeNumber = SappelPriosAddress.getSpdeNumberFromHex(HexString.getReverted(ramData.getHFAFIELD()));
		
		return spdeNumber;
	}

	/**
	 * Returns the date of last replacement of the battery.
	 * 
	 * @return DatePoint battery date
	 */
	@RawGetter(EnumParameters.REPLACEMENT_BATTERY_DATE)
	public final DatePoint getReplacementBatteryDate() {
		
		// BATDATE is reverted before being read as a type G date.
		return HexString.getReverted(ramData.getBATDATE()).getTypeG();
	}

	/**
	 * Returns the M-Bus secondary address field.
	 * 
	 * @return HexString secondary address
	 */
	@RawGetter(EnumParameters.SECONDARY_ADDRESS)
	public final HexString getSecondaryAddress() {
		
		return ramData.getNNUM();
	}
	
	/**
	 * Returns the temperature of water meter in °C.
	 * 
	 * @return DmNumber temperature
	 */
	@RawGetter(EnumParameters.TEMPERATURE_CELCIUS)
	public final DmNumber getTemperatureCelcius() {
		
		// ZTEMPC holds signed tenths of a degree. For example, -15 gives -1.5, kept with one digit
		// and CEILING rounding.
		double tempDouble = ramData.getZTEMPC().getTypeB(false).doubleValue();
		
		tempDouble *= Math.pow(10, -1);
		
		return new DmNumber(Double.valueOf(tempDouble), 1, 1, false, RoundingMode.CEILING);
	}
	
	/**
	 * Returns the temperature of water meter in °F.
	 * 
	 * @return DmNumber temperature
	 */
	@RawGetter(EnumParameters.TEMPERATURE_FAHRENHEIT)
	public final DmNumber getTemperatureFahrenheit() {
		
		// ZTEMPF holds signed tenths of a degree, scaled the same way as the Celsius value.
		double tempDouble = ramData.getZTEMPF().getTypeB(false).doubleValue();
		
		tempDouble *= Math.pow(10, -1);
		
		return new DmNumber(Double.valueOf(tempDouble), 1, 1, false, RoundingMode.CEILING);
	}
	
	/**
	 * Returns the current time (today).
	 * 
	 * @return TimePoint time
	 */
	@RawGetter(EnumParameters.TIME)
	public final TimePoint getTime() {
		
		return dtfZeitHelper.getCorrectedTime(ramData, EnumRamVariables.DTFZEIT);
	}
	
	/**
	 * <p>Returns the time where a value could not be calculated.</p>
	 * <p>IZAR-Object: ERRHOUR</p>
	 * 
	 * @return IZAR-Binary: ERRHOUR
	 */
	@RawGetter(EnumParameters.TIME_ERROR)
	public final Long getTimeError() {
		
		return ramData.getERRHOUR().getTypeA(false);
	}
	
	/**
	 * <p>Returns the total time the water meter has been running.</p>
	 * <p>IZAR-Object: ONTIME</p>
	 * 
	 * @return IZAR-Binary: ONTIME
	 */
	@RawGetter(EnumParameters.TIME_ON)
	public final Long getTimeOn() {
		
		return ramData.getONTIME().getTypeA(false);
	}
	
	/**
	 * <p>Returns the volume forward.</p>
	 * <p>STORAGE    = VOLAKF</p>
	 * <p>REMOVEITEM = 6</p>
	 * <p>COMOSIT    = N, VOLAKF, KOMMAV</p>
	 * 
	 * @return DmNumber current volume.
	 */
	@RawGetter(EnumParameters.VOLUME_FORWARD)
	public final DmNumber getVolumeForward() {
		
		// Same storage as the high-resolution variant. Here no digits are added, so only whole
		// cubic metres remain after removing six.
		return calculateValueFromRam(
				EnumRamVariables.VOLAKF,	// Storage EnumRamVariables
				EnumRamVariables.KOMMAV,	// Kommastelle - Referenz (nks) (COMPOSIT)
				6,							// Number of digits to remove from the CUBIC_METRE
				0,							// Number of digits to add from the LITRE to the CUBIC_METRE
				false);
	}
	
	/**
	 * <p>Returns the High Resolution Volume Forward in cubic meters plus 3 digits after the decimal point</p>
	 * <p>VOLUMEFORWARDHIGHRESULTION</p>
	 * 
	 * @return DmNumber the volume forward
	 */
	@RawGetter(EnumParameters.VOLUME_FORWARD_HIGH_RESOLUTION)
	public final DmNumber getVolumeForwardHighResolution() {
		
		return calculateValueFromRam(
				EnumRamVariables.VOLAKF,	// Storage EnumRamVariables
				EnumRamVariables.KOMMAV,	// Kommastelle - Referenz (nks) (COMPOSIT)
				6,							// Number of digits to remove from the CUBIC_METRE
				3,							// Number of digits to add from the LITRE to the CUBIC_METRE
				false);
	}
	
	/**
	 * <p>Returns the volume reverse.</p>
	 * <p>STORAGE    = VOLAKR</p>
	 * <p>N-DIGITS   = 4</p>
	 * <p>REMOVEITEM = 6</p>
	 * <p>COMOSIT    = [STORAGEBTW] ([STORAGEBTW] * 1000000) ([STORAGEBTW]), VOLAKR, [KOMMAV]</p>
	 * 
	 * @return DmNumber current volume.
	 */
	@RawGetter(EnumParameters.VOLUME_REVERSE)
	public final DmNumber getVolumeReverse() {
		
		return calculateValueFromRam(
				EnumRamVariables.VOLAKR,	// Storage EnumRamVariables
				EnumRamVariables.KOMMAV,	// Kommastelle - Referenz (nks) (COMPOSIT)
				6,							// Number of digits to remove from the CUBIC_METRE
				0,							// Number of digits to add from the LITRE to the CUBIC_METRE
				false);
	}
	
	/**
	 * <p>Returns the Reverse Volume in cubic meters plus 3 digits after the decimal point</p>
	 * <p>VOLUMEREVERSEHIGHRESOLUTION</p>
	 * 
	 * @return DmNumber volume reverse
	 */
	@RawGetter(EnumParameters.VOLUME_REVERSE_HIGH_RESOLUTION)
	public final DmNumber getVolumeReverseHighResolution() {
		
		return calculateValueFromRam(
				EnumRamVariables.VOLAKR,	// Storage EnumRamVariables
				EnumRamVariables.KOMMAV,	// Kommastelle - Referenz (nks) (COMPOSIT)
				6,							// Number of digits to remove from the CUBIC_METRE
				3,							// Number of digits to add from the LITRE to the CUBIC_METRE
				false);
	}

	/**
	 * Returns the displayed total consumption in cubic meters.
	 * 
	 * @return DmNumber volume total
	 */
	@RawGetter(EnumParameters.VOLUME_TOTAL)
	public final DmNumber getVolumeTotal() {
		
		return calculateValueFromRam(
				EnumRamVariables.VOLAKS,	// Storage EnumRamVariables
				EnumRamVariables.KOMMAV,	// Kommastelle - Referenz (nks) (COMPOSIT)
				6,							// Number of digits to remove from the CUBIC_METRE
				0,							// Number of digits to add from the LITRE to the CUBIC_METRE
				false);
	}
	
	/**
	 * <p>Returns the Total Volume in cubic meters plus 3 digits after the decimal point</p>
	 * <p>VOLUMETOTALHIGHRESOLUTION</p>
	 * 
	 * @return DmNumber volume total
	 */
	@RawGetter(EnumParameters.VOLUME_TOTAL_HIGH_RESOLUTION)
	public final DmNumber getVolumeTotalHighResolution() {
		
		return calculateValueFromRam(
				EnumRamVariables.VOLAKS,	// Storage EnumRamVariables
				EnumRamVariables.KOMMAV,	// Kommastelle - Referenz (nks) (COMPOSIT)
				6,							// Number of digits to remove from the CUBIC_METRE
				3,							// Number of digits to add from the LITRE to the CUBIC_METRE
				false);
	}
	
	/**
	 * Returns true if ST1DATEZ is modified.
	 * 
	 * @return Boolean accounting date1 modified
	 */
	public final Boolean getWriteAccountingDate1() {
		
		// These flags report whether the variable has a change pending in ramData, not its value.
		return ramData.isModified(EnumRamVariables.ST1DATEZ);
	}
	
	/**
	 * Returns true if DTFZEIT is modified.
	 * 
	 * @return Boolean date modified
	 */
	public final Boolean getWriteDate() {
		
		return ramData.isModified(EnumRamVariables.DTFZEIT);
	}
	
	/**
	 * Returns true if primary address is modified.
	 * 
	 * @return Boolean m-bus primary adress modified
	 */
	public final Boolean getWritePrimaryAddress1() {
		
		return ramData.isModified(EnumRamVariables.UVOWNAD);
	}
	
	/**
	 * Returns true if NNUM is modified.
	 * 
	 * @return Boolean secondary address modified
	 */
	public final Boolean getWriteSecondaryAddress() {
		
		return ramData.isModified(EnumRamVariables.NNUM);
	}
	
	//==============================================================================================
	// Setters
	//==============================================================================================
	
	/**
	 * Sets the accountingDateDateNext in hydrus with new next due date.
	 * 
	 * @param value
	 *            the DatePoint of due date
	 * @throws ParameterValidationException
	 *             parameter validation exception
	 */
	@RawSetter(EnumParameters.ACCOUNTING_DATE_DATE_NEXT)
	public final void setAccountingDateDateNext(final DatePoint value) throws ParameterValidationException {
		
		// Two bytes hold the type G date written to ST1DATEZ.
		final HexString tempValue = new HexString(new byte[2]);
		
		// The caller's DatePoint is changed in place. 29 February is moved to 28 February before
		// the comparison and the write.
		if (value.getMonth() == 2 && value.getDay() == 29) {
			value.setDay(28);
		}
		
		final long valueMillis = value.getTimeInMillis();
		final long nowMillis = getDate().getTimeInMillis();
		
		// A due date equal to the device's corrected current date is accepted; only earlier dates
		// throw.
		if (valueMillis < nowMillis) {
			throw new ParameterValidationException(EnumParameterErrorMessage.VALUE_DUE_DATE_BEFORE_CURRENT_DATE, valueMillis,
					nowMillis);
		}
		
		tempValue.setTypeG(value, false);
		
		ramData.setST1DATEZ(tempValue);
	}
	
	/**
	 * Sets the adjustment value in ropone2.
	 * 
	 * @param value
	 *            adjustment value
	 * @throws ParameterValidationException
	 *             parameter validation exception (12.5%)
	 */
	@RawSetter(EnumParameters.ADJUSTMENT_VALUE)
	public final void setAdjustmentValue(final Double value) throws ParameterValidationException {
		
		// Accepts -12.5 to 12.5 inclusive. A null value throws NullPointerException on unboxing
		// before the check runs.
		if (value < -12.5 || value > 12.5) {
			throw new ParameterValidationException(EnumParameterErrorMessage.VALUE_OUT_OF_RANGE, value);
		}
		
		double dtemp;
		dtemp = value * 10.24;
		
		// This is the inverse of the getter's scaling, rounded to the nearest step. For example,
		// 5.0 * 10.24 = 51.2 is stored as 51, which reads back as 51 / 10.24 = 4.98 and is shown
		// as 5.0.
		final int temp = (int) Math.round(dtemp);
		
		final HexString tempValue = new HexString(new byte[1]);

		// The result goes into a single byte as a signed type B value.
		tempValue.setTypeB(Long.valueOf(temp), true);
		
		ramData.setREGULIER(tempValue);
	}
	
	/**
	 * Sets the flag whether or not to set an alarm when the device cannot detect water long enough (pipe cut?).
	 * 
	 * @param value
	 *            empty pipe + dry running
	 */
	@RawSetter(EnumParameters.ALERT_EMPTY_PIPE_ON)
	public final void setAlertEmptyPipeOn(final Boolean value) {
		
		ramData.setALENEP(getHexFromBool(value.booleanValue()));
	}
	
	/**
	 * Sets the flag whether or not to set an alarm when the device is in the end of its battery-life period.
	 * 
	 * @param value
	 *            end of life
	 */
	@RawSetter(EnumParameters.ALERT_END_OF_LIFE_ON)
	public final void setAlertEndOfLifeOn(final Boolean value) {
		
		ramData.setALENEL(getHexFromBool(value.booleanValue()));
	}
	
	/**
	 * Sets the flag whether or not to set an alarm when the water level detection has detected leakage.
	 * 
	 * @param value
	 *            leak detection
	 */
	@RawSetter(EnumParameters.ALERT_LEAK_DETECTION_ON)
	public final void setAlertLeakDetectionOn(final Boolean value) {
		
		ramData.setALENLED(getHexFromBool(value.booleanValue()));
	}
	
	/**
	 * Sets the flag whether or not to set an alarm when the water temperature is below freezing level.
	 * 
	 * @param value
	 *            low temperature
	 */
	@RawSetter(EnumParameters.ALERT_LOW_TEMPERATURE_ON)
	public final void setAlertLowTemperatureOn(final Boolean value) {
		
		ramData.setALENLT(getHexFromBool(value.booleanValue()));
	}
	
	/**
	 * Sets the flag whether or not the water meter should set an alarm if possible measurement errors occur.
	 * 
	 * @param value
	 *            meaurement error
	 */
	@RawSetter(EnumParameters.ALERT_MEAUREMENT_ERROR_ON)
	public final void setAlertMeaurementErrorOn(final Boolean value) {
		
		ramData.setALENME(getHexFromBool(value.booleanValue()));
	}
	
	/**
	 * Sets the flag whether or not to set an alarm when the water meter is not registering any usage for some time.
	 * 
	 * @param value
	 *            no usage
	 */
	@RawSetter(EnumParameters.ALERT_NO_USAGE_ON)
	public final void setAlertNoUsageOn(final Boolean value) {
		
		ramData.setALENNU(getHexFromBool(value.booleanValue()));
	}
	
	/**
	 * Sets the flag whether or not to set an alarm when the daily and forward usage is increasing the defined threshold.
	 * 
	 * @param value
	 *            overflow
	 */
	@RawSetter(EnumParameters.ALERT_OVERFLOW_ON)
	public final void setAlertOverflowOn(final Boolean value) {
		
		ramData.setALENOVFL(getHexFromBool(value.booleanValue()));
	}
	
	/**
	 * Sets the flag whether or not to set an alarm when the measured water flows in the reverse direction.
	 * 
	 * @param value
	 *            reverse flow
	 */
	@RawSetter(EnumParameters.ALERT_REVERSE_FLOW_ON)
	public final void setAlertReverseFlowOn(final Boolean value) {
		
		ramData.setALENRF(getHexFromBool(value.booleanValue()));
	}

	/**
	 * Sets the BacerialRisicHighResolution.
	 * 
	 * @param value
	 *            DmNumber value
	 */
	@RawSetter(EnumParameters.BACTERIAL_RISC_HIGH_RESOLUTION)
	public void setBacterialRiscHighResolution(final DmNumber value) {
		
		// BCRIVIF is passed as the reference here, as in the bacterial risc getters. Bact is set
		// to true.
		writeRamFromValue(
				EnumRamVariables.VOLAKR,	// valueVariable
				EnumRamVariables.BCRIVIF,	// kommastelleVariable != null COMPOSITE
				6,							// removeDigits
				true,						// bact
				value);
	}
	
	/**
	 * Sets the configuration of fixed readout.
	 * 
	 * @param value
	 *            fixed telegram contents
	 */
	@RawSetter(EnumParameters.COMMUNICATION_FIXED_TELEGRAM_CONTENTS)
	public final void setCommunicationFixedTelegramContents(final List<SelectableDataRecord> value) {
		
		// Index 1 must match the one used when parsing the fixed definition.
		final HexString definition = CommunicationTelegramContentsEnumeration.getTelegramDefinition(value, 1);
		
		ramData.setUVRAMTF(definition);
	}
	
	/**
	 * Sets the configuration of mobile readout.
	 * 
	 * @param value
	 *            mobile telegram contents
	 */
	@RawSetter(EnumParameters.COMMUNICATION_MOBILE_TELEGRAM_CONTENTS)
	public final void setCommunicationMobileTelegramContents(final List<SelectableDataRecord> value) {
		
		// Index 2 must match the one used when parsing the mobile definition.
		final HexString definition = CommunicationTelegramContentsEnumeration.getTelegramDefinition(value, 2);
		
		ramData.setUVRAMTM(definition);
	}
	
	/**
	 * Sets if the encrypt static telegrams should be encrypted (hydrus only).
	 * 
	 * @param value
	 *            encrypt static telegram
	 */
	@RawSetter(EnumParameters.COMMUNICATION_RADIO_ENCRYPT_STATIC_TELEGRAM)
	public void setCommunicationRadioEncryptStaticTelegram(final Boolean value) {
		
		// Writes the inverted flag, so true stores 0, matching the getter. A null value throws
		// NullPointerException on unboxing.
		ramData.setSTATCRYPTOFF(getHexFromBool(!value.booleanValue()));
	}
	
	/**
	 * Sets the wireless transmitting period of the water meter.
	 * 
	 * @param value
	 *            time period
	 */
	@RawSetter(EnumParameters.COMMUNICATION_RADIO_PERIOD_R3)
	public final void setCommunicationRadioPeriodR3(final Long value) {
		
		final HexString setvalue = new HexString(new byte[2]);
		// Stores four times the period, the inverse of the getter. For example, 15 is written as
		// 60 and reads back as 15.
		setvalue.setTypeC(value.longValue()*4, false);
		ramData.setHFCH0INT(setvalue);
	}
	
	/**
	 * Sets the configuration of wired readout.
	 * 
	 * @param value
	 *            wired telegram contents
	 */
	@RawSetter(EnumParameters.COMMUNICATION_WIRED_TELEGRAM_CONTENTS)
	public final void setCommunicationWiredTelegramContents(final List<SelectableDataRecord> value) {
		
		// Index 0 must match the one used when parsing the wired definition.
		final HexString definition = CommunicationTelegramContentsEnumeration.getTelegramDefinition(value, 0);
		
		ramData.setUVRAMT(definition);
	}
	
	/**
	 * Sets the current date (today).
	 * 
	 * @param value
	 *            the current date
	 */
	@RawSetter(EnumParameters.DATE)
	public final void setDate(final DatePoint value) {

		// Keeps the time currently held in DTFZEIT and replaces only the date. Both parts pass
		// through the correction helper.
		final TimePoint time = dtfZeitHelper.getCorrectedTime(ramData, EnumRamVariables.DTFZEIT);
		
		final DateTimePoint calendar = new DateTimePoint(value, time);
		
		dtfZeitHelper.setCorrectedDTFZEIT(ramData, EnumRamVariables.DTFZEIT, calendar);
	}
	
	/**
	 * Sets the type of logging for the EEPROM.
	 * 
	 * @param value
	 *            eeprom log type
	 */
	@RawSetter(EnumParameters.EEPROM_LOG_TYPE)
	public void setEEPROMLogType(final EnumDueDateReadingInterval value) {
		
		// Any value other than DAY, including null, writes the hourly setting.
		if (EnumDueDateReadingInterval.DAY == value) {
			
			ramData.setEEPROMLOGDAILY(getHexFromBool(true));
		} else {
			
			ramData.setEEPROMLOGDAILY(getHexFromBool(false));
		}
	}
	
	/**
	 * Sets the external battery flag.
	 * 
	 * @param value
	 *            external battery check
	 */
	@RawSetter(EnumParameters.EXTERNAL_BATTERY_CHECK)
	public void setExternalBatteryCheck(final Boolean value) {
		
		ramData.setEXTBATCHKENABLE(getHexFromBool(value.booleanValue()));
	}
	
	/**
	 * Sets the leak detection alarm timeout.
	 * @param value
	 *            value
	 */
	@RawSetter(EnumParameters.LEAK_DETECTION_ALARM_TIMEOUT)
	public final void setLeakDetectionAlarmTimeout(final SelectableTimeInterval<Integer> value) {
		
		ramData.setALHTIMED(new HexString(value.getByteValue().intValue()));
	}
	
	/**
	 * Sets the leak detection water period.
	 * @param value
	 *            value
	 */
	@RawSetter(EnumParameters.LEAK_DETECTION_WATER_PERIOD)
	public final void setLeakDetectionWaterPeriod(final SelectableTimeInterval<Integer> value) {
		ramData.setALMPLE(new HexString(value.getByteValue().intValue()));
	}
	
	/**
	 * Sets the water placement alarm threshold.
	 * 
	 * @param value
	 *            water threshold
	 * @throws ParameterValidationException
	 *             parameter validation exception
	 */
	@RawSetter(EnumParameters.LEAK_DETECTION_WATER_THRESHOLD)
	public final void setLeakDetectionWaterThreshold(final DmNumber value) throws ParameterValidationException {
		
		final Unit<Volume> fromUnit = UnitFinder.getUnitVolume(ramData);

		// The factor runs from the configured unit to cubic metres, the reverse of the getter. The
		// base class therefore always receives cubic metres, together with the current KOMMAKF.
		final double factor = UnitFinder.getUnitFactor(Units.CUBIC_METRE, fromUnit);
		
		final double correctedValue = value.doubleValue()*factor;
		
		final int kommaKF = ramData.getKOMMAKF().getTypeC(false).intValue();
		
		ramData.setLIMITLE(super.setLeakDetectionWaterThreshold(correctedValue, kommaKF));
	}
	
	/**
	 * Sets whether the number is a ownership number or a meter point ID.
	 * 
	 * @param value
	 * 		ownership number type
	 */
	@RawSetter(EnumParameters.OWNERSHIP_NUMBER_TYPE)
	public final void setOwnershipNumberType(final EnumOwnershipNumberType value) {
		
		// Writes exactly one byte, 1 or 0, matching the getter's check for 1. Any value other than
		// OWNERSHIP_NUMBER, including null, writes 0.
		if (value == EnumOwnershipNumberType.OWNERSHIP_NUMBER) {
			
			ramData.setOWSNMPIDO(new HexString(new byte[] {0x01}));
		} else {
			ramData.setOWSNMPIDO(new HexString(new byte[] {0x00}));
		}
	}
	
	/**
	 * Sets the M-Bus primary address.
	 *
	 * @param value
	 *            primary address
	 * @throws ParameterValidationException
	 *             parameter validation exception
	 */
	@RawSetter(EnumParameters.PRIMARY_ADDRESS)
	public final void setPrimaryAddress(final Long value) throws ParameterValidationException {
		
		// Accepts primary addresses 0 to 250 inclusive.
		if (value.intValue() < 0 || value.intValue() > 250) {
			throw new ParameterValidationException(EnumParameterErrorMessage.VALUE_OUT_OF_RANGE, value);
		}
		
		ramData.setUVOWNAD(new HexString(value.intValue()));
		
	}
	
	/**
	 * Sets the flag indicating if protection level is active.
	 * 
	 * @param value
	 *            protection level
	 */
	@RawSetter(EnumParameters.PROTECTION_LEVEL)
	public final void setProtectionLevel(final Boolean value) {
		
		// Switching protection on first clears PLEVNDEF to 0. Switching it off leaves PLEVNDEF as
		// it is. A null value throws NullPointerException on unboxing.
		if (value) ramData.setPLEVNDEF(new HexString(0x0));
		
		ramData.setPLEV(getHexFromBool(value.booleanValue()));
	}
	
	/**
	 * Sets the M-Bus secondary address field.
	 * 
	 * @param value
	 *            secondary address
	 */
	@RawSetter(EnumParameters.SECONDARY_ADDRESS)
	public final void setSecondaryAddress(final HexString value) {
		
		value.getTypeA();
		
		// A four-byte field receives the type A reading of the input as type B, so it can be split
		// below. CUSTADRA gets it shifted right by 16 bits, and CUSTADRM gets the slice.
		final HexString addressValue = new HexString(0, 0, 0, 0);
		addressValue.setTypeB(value.getTypeA(false), false);
		
		// CUSTADRA and CUSTADRM are updated only when UVRAMT0 is not 0xE1. NNUM is written in
		// every case.
		if (ramData.getUVRAMT0().getTypeC(false).intValue() != 0xE1) {
			ramData.setCUSTADRA(addressValue.getShiftRightLogical(16));
			ramData.setCUSTADRM(addressValue.getSlice(2));
		}
		ramData.setNNUM(value);
	}
	
	/**
	 * Sets the current time (today).
	 * 
	 * @param value
	 *            the current time
	 */
	@RawSetter(EnumParameters.TIME)
	public final void setTime(final TimePoint value) {

		// Keeps the date currently held in DTFZEIT and replaces only the time. Setting date and
		// time one after the other therefore works, because each setter reads the other part back
		// from DTFZEIT.
		final DatePoint date = dtfZeitHelper.getCorrectedDate(ramData, EnumRamVariables.DTFZEIT);
		
		final DateTimePoint calendar = new DateTimePoint(date, value);
		
		dtfZeitHelper.setCorrectedDTFZEIT(ramData, EnumRamVariables.DTFZEIT, calendar);
	}
	
	/**
	 * Sets VolumeForwardHighResolution.
	 * 
	 * @param value
	 *            DmNumber value
	 */
	@RawSetter(EnumParameters.VOLUME_FORWARD_HIGH_RESOLUTION)
	public void setVolumeForwardHighResolution(final DmNumber value) {
		
		// Uses the same storage, reference and digit removal as getVolumeForwardHighResolution, so
		// a written value reads back through that getter.
		writeRamFromValue(
				EnumRamVariables.VOLAKF,	// valueVariable
				EnumRamVariables.KOMMAV,	// kommastelleVariable != null COMPOSITE
				6,							// removeDigits
				false,						// bact
				value);
	}
	
	/**
	 * Sets VolumeReverseHighResolution.
	 * 
	 * @param value
	 *            DmNumber value
	 */
	@RawSetter(EnumParameters.VOLUME_REVERSE_HIGH_RESOLUTION)
	public void setVolumeReverseHighResolution(final DmNumber value) {
		
		writeRamFromValue(
				EnumRamVariables.VOLAKR,	// valueVariable
				EnumRamVariables.KOMMAV,	// kommastelleVariable != null COMPOSITE
				6,							// removeDigits
				false,						// bact
				value);
	}
	
	/**
	 * Sets VolumeTotalHighResolution.
	 * 
	 * @param value
	 *            DmNumber value
	 */
	@RawSetter(EnumParameters.VOLUME_TOTAL_HIGH_RESOLUTION)
	public void setVolumeTotalHighResolution(final DmNumber value) {
		
		writeRamFromValue(
				EnumRamVariables.VOLAKS,	// valueVariable
				EnumRamVariables.KOMMAV,	// kommastelleVariable != null COMPOSITE
				6,							// removeDigits
				false,						// bact
				value);
	}
	
	//==============================================================================================
	// Validators
	//==============================================================================================

	/**
	 * Validates the BacterialRiscHighResolution.
	 * 
	 * @param value
	 *            data
	 * @return null if the value is valid
	 */
	@RawValidator(EnumParameters.BACTERIAL_RISC_HIGH_RESOLUTION)
	public EnumParameterErrorMessage validateBacterialRiscHighResultion(final DmNumber value) {
		return validateHighResValue(value);
	}
	
	private EnumParameterErrorMessage validateHighResValue(final DmNumber value) {
		
		// Rejects negative values, values with more than six valid digits, and values above
		// 9,999,999 (9.999999E06). The three high-resolution setters share this rule.
		return(value.doubleValue() < 0.0d || value.getValidDigits() > 6  || value.doubleValue() > 9.999999E06) ? 
				EnumParameterErrorMessage.VALUE_OUT_OF_RANGE : null;
	}
	
	/**
	 * Validates the VolumeForwardHighResolution.
	 * 
	 * @param value
	 *            data
	 * @return null if the value is valid
	 */
	@RawValidator(EnumParameters.VOLUME_FORWARD_HIGH_RESOLUTION)
	public EnumParameterErrorMessage validateVolumeForwardHighResultion(final DmNumber value) {
		return validateHighResValue(value);
	}
	
	/**
	 * Validates the VolumeReverseHighResolution.
	 * 
	 * @param value
	 *            data
	 * @return null if the value is valid
	 */
	@RawValidator(EnumParameters.VOLUME_REVERSE_HIGH_RESOLUTION)
	public EnumParameterErrorMessage validateVolumeReverseHighResultion(final DmNumber value) {
		return validateHighResValue(value);
	}
	
	/**
	 * Validates the VolumeTotalHighResolution.
	 * 
	 * @param value
	 *            data
	 * @return null if the value is valid
	 */
	@RawValidator(EnumParameters.VOLUME_TOTAL_HIGH_RESOLUTION)
	public EnumParameterErrorMessage validateVolumeTotalHighResultion(final DmNumber value) {
		return validateHighResValue(value);
	}

	//==============================================================================================
	// Helper
	//==============================================================================================

	/**
	 * Calculates the new RAM content from the given value and saves it to the value variable.
	 * <p><b>valueVariable</b> is the EnumRamVariables type value of the CUBIC_METRE (Long).<br>
	 * <b>kommastelleVariable</b> is the EnumRamVariables type of the references for KOMMASTELLE.<br>
	 * <b>removeDigits</b> Number of digits to add to the CUBIC_METRE.<br>
	 * <b>bact</b> Bacterial risc calculation.<br></p>
	 */
	private void writeRamFromValue(
		final EnumRamVariables valueVar, 
		final EnumRamVariables kommaVar, 
		final int removeDigits, 
		final boolean bact,
		final DmNumber dmValue
		) {

		// The current RAM content is read before anything is written, because the base class
		// receives it together with the new value. The result then replaces it.
		HexString beforeValue = ramData.getRamVariableValue(valueVar);

		// nks comes from the reference variable: KOMMAV for volumes, BCRIVIF for the bacterial
		// risc.
		final BigInteger nks = ramData.getRamVariableValue(kommaVar).getTypeC(false);
		
		HexString newHexString = super.calculateRamFromValue(dmValue, nks, removeDigits, bact, beforeValue);

		ramData.setRamVariableValue(valueVar, newHexString);
	}
}
