/*
 * Estimates a device's total load as a sum of component loads: either a fixed wired M-Bus load or
 * one radio term per enabled radio mode, plus measurement, a group base load, two pulse inputs and
 * an optional encoder term. Each radio term is a per-telegram overhead plus a sending time, looked
 * up by security profile, radio mode and length, times a transmit current, all divided by the
 * sending interval. Subclasses supply the six-argument getRadioConsumption that getTotalLoad
 * calls, and the seven-argument overload here does the arithmetic with an extra optimization
 * factor. The lookup tables are filled once in the constructor and only read afterwards. Two
 * separate formulas give self-discharge for two cell types from temperature and capacity loss.
 */
package com.evnevan.device.module.hydrus.v2.util;

import com.evnevan.device.module.common.types.EnumOmsSecurityProfile;
import com.evnevan.device.module.common.types.EnumRadioFrequency;
import com.evnevan.device.module.common.types.EnumRadioMode;
import com.evnevan.device.module.common.types.SelectableDataRecord;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class AbstractLifeTimeUtilFirmware {
	private final static Logger LOG = LoggerFactory.getLogger( AbstractLifeTimeUtilFirmware.class );

	/**
	 * Each table maps a length from 1 to 8 to a sending time, and lengths 6, 7 and 8 hold the same
	 * value. Any other length finds no entry, and unboxing that null into a double in
	 * getRadioSendingTime throws a NullPointerException.
	 */
	private final Map<Integer, Double> sendingTimeSecurityProfileBTMode = new HashMap<>();
	private final Map<Integer, Double> sendingTimeSecurityProfileBCMode = new HashMap<>();
	private final Map<Integer, Double> sendingTimeSecurityProfileBR4Mode = new HashMap<>();
	private final Map<Integer, Double> sendingTimeSecurityProfileBR4Plus = new HashMap<>();
	
	/**
	 * Profile A has no C-mode table, so getRadioSendingTime returns 0 for profile A with C1 or C2.
	 */
	private final Map<Integer, Double> sendingTimeSecurityProfileATMode = new HashMap<>();
	private final Map<Integer, Double> sendingTimeSecurityProfileAR4Mode = new HashMap<>();
	private final Map<Integer, Double> sendingTimeSecurityProfileAR4Plus = new HashMap<>();

	/**
	 * getTotalLoad calls only this variant, once per enabled radio mode, so the subclass decides
	 * how each call reaches the arithmetic in the overload below.
	 */
	abstract protected double getRadioConsumption(int length, EnumOmsSecurityProfile securityProfile, long sendingIntervall, EnumRadioMode radioMode, EnumRadioFrequency radioFrequency, boolean gwz);
	
	protected AbstractLifeTimeUtilFirmware() {
		sendingTimeSecurityProfileATMode.put(1, 4.94d);
		sendingTimeSecurityProfileATMode.put(2, 7.10d);
		sendingTimeSecurityProfileATMode.put(3, 9.26d);
		sendingTimeSecurityProfileATMode.put(4, 11.42d);
		sendingTimeSecurityProfileATMode.put(5, 13.58d);
		sendingTimeSecurityProfileATMode.put(6, 15.74d);
		sendingTimeSecurityProfileATMode.put(7, 15.74d);
		sendingTimeSecurityProfileATMode.put(8, 15.74d);

		sendingTimeSecurityProfileAR4Mode.put(1, 5.28d);
		sendingTimeSecurityProfileAR4Mode.put(2, 6.88d);
		sendingTimeSecurityProfileAR4Mode.put(3, 8.48d);
		sendingTimeSecurityProfileAR4Mode.put(4, 9.92d);
		sendingTimeSecurityProfileAR4Mode.put(5, 11.44d);
		sendingTimeSecurityProfileAR4Mode.put(6, 12.88d);
		sendingTimeSecurityProfileAR4Mode.put(7, 12.88d);
		sendingTimeSecurityProfileAR4Mode.put(8, 12.88d);

		sendingTimeSecurityProfileAR4Plus.put(1, 53.6d);
		sendingTimeSecurityProfileAR4Plus.put(2, 68.8d);
		sendingTimeSecurityProfileAR4Plus.put(3, 84.8d);
		sendingTimeSecurityProfileAR4Plus.put(4, 99.2d);
		sendingTimeSecurityProfileAR4Plus.put(5, 114.4d);
		sendingTimeSecurityProfileAR4Plus.put(6, 128.8d);
		sendingTimeSecurityProfileAR4Plus.put(7, 128.8d);
		sendingTimeSecurityProfileAR4Plus.put(8, 128.8d);
		//Security Profile B
		sendingTimeSecurityProfileBTMode.put(1, 7.7d);
		sendingTimeSecurityProfileBTMode.put(2, 9.86d);
		sendingTimeSecurityProfileBTMode.put(3, 12.02d);
		sendingTimeSecurityProfileBTMode.put(4, 14.18d);
		sendingTimeSecurityProfileBTMode.put(5, 16.34d);
		sendingTimeSecurityProfileBTMode.put(6, 18.50d);
		sendingTimeSecurityProfileBTMode.put(7, 18.50d);
		sendingTimeSecurityProfileBTMode.put(8, 18.50d);

		sendingTimeSecurityProfileBCMode.put(1, 5.44d);
		sendingTimeSecurityProfileBCMode.put(2, 6.88d);
		sendingTimeSecurityProfileBCMode.put(3, 8.32d);
		sendingTimeSecurityProfileBCMode.put(4, 9.76d);
		sendingTimeSecurityProfileBCMode.put(5, 11.20d);
		sendingTimeSecurityProfileBCMode.put(6, 12.64d);
		sendingTimeSecurityProfileBCMode.put(7, 12.64d);
		sendingTimeSecurityProfileBCMode.put(8, 12.64d);

		sendingTimeSecurityProfileBR4Mode.put(1, 7.36d);
		sendingTimeSecurityProfileBR4Mode.put(2, 8.88d);
		sendingTimeSecurityProfileBR4Mode.put(3, 10.40d);
		sendingTimeSecurityProfileBR4Mode.put(4, 11.92d);
		sendingTimeSecurityProfileBR4Mode.put(5, 13.44d);
		sendingTimeSecurityProfileBR4Mode.put(6, 14.88d);
		sendingTimeSecurityProfileBR4Mode.put(7, 14.88d);
		sendingTimeSecurityProfileBR4Mode.put(8, 14.88d);

		sendingTimeSecurityProfileBR4Plus.put(1, 73.6d);
		sendingTimeSecurityProfileBR4Plus.put(2, 88.8d);
		sendingTimeSecurityProfileBR4Plus.put(3, 104d);
		sendingTimeSecurityProfileBR4Plus.put(4, 119.2d);
		sendingTimeSecurityProfileBR4Plus.put(5, 134.4d);
		sendingTimeSecurityProfileBR4Plus.put(6, 148.8d);
		sendingTimeSecurityProfileBR4Plus.put(7, 148.8d);
		sendingTimeSecurityProfileBR4Plus.put(8, 148.8d);
	}

	/**
	 * Radio terms are skipped entirely when wiredMBus is set, and otherwise they need both
	 * radioFrequency and radioModeHiddenIpmt to be non-null. Each radio mode is added only when
	 * its interval is positive, which also keeps zero intervals out of the divisions in
	 * getRadioConsumption.
	 */
	public double getTotalLoad( final EnumOmsSecurityProfile securityProfile, final boolean gwz,
	                                   final long intervalR4Value, final long intervalR4ValuePlus, final long intervalFNC, final long intervalFNT,
	                                   final long intervalMobile, final int numberOfRecords16Bytes, final int numberOfFixedFrame16Bytes, final EnumRadioFrequency radioFrequency,
	                                   final EnumRadioMode radioModeHiddenIpmt, final double measureRate, final boolean wiredMBus,
	                                   final boolean wiredMBusUseHiddenIPMT, final SelectableDataRecord pulseMode, final double pulseFrequency, final SelectableDataRecord pulseMode2,
	                                   final double pulseFrequency2, final double temp, final boolean encoder ) {

		double result = 0.0d;
		// The breakdown is built on every call but is only written out when trace logging is
		// enabled.
		final StringBuilder sb = new StringBuilder();
		sb.append( "Total load calculation:\n" );
		if (wiredMBus) {
			final double wiredMBusLoad = getWiredMbusLoad( gwz );
			result = result + wiredMBusLoad;
			sb.append( "\twiredMBusLoad=" ).append( wiredMBusLoad ).append( '\n' );
		}
		else if (radioFrequency != null && radioModeHiddenIpmt != null) {

			// R4, R4+, C and T all use the fixed-frame length, while the mobile term below uses
			// the record length and the caller's radio mode.
			if (intervalR4Value > 0) {
				final double radioConsumptionR4 =
					getRadioConsumption( numberOfFixedFrame16Bytes, securityProfile, intervalR4Value,
										 EnumRadioMode.R4, radioFrequency, gwz );
				result = result + radioConsumptionR4;
				sb.append( "\tradioConsumptionR4=" ).append( radioConsumptionR4 ).append( '\n' );
			}
			if (intervalR4ValuePlus > 0) {
				final double radioConsumptionR4Plus =
					getRadioConsumption( numberOfFixedFrame16Bytes, securityProfile, intervalR4ValuePlus,
										 EnumRadioMode.R4_PLUS, radioFrequency, gwz );
				result = result + radioConsumptionR4Plus;
				sb.append( "\tradioConsumptionR4Plus=" ).append( radioConsumptionR4Plus ).append( '\n' );
			}
			if (intervalFNC > 0) {
				final double radioConsumptionCMode =
					getRadioConsumption( numberOfFixedFrame16Bytes, securityProfile, intervalFNC, EnumRadioMode.C1,
										 radioFrequency, gwz );
				result = result + radioConsumptionCMode;
				sb.append( "\tradioConsumptionCMode=" ).append( radioConsumptionCMode ).append( '\n' );
			}
			
			if (intervalFNT > 0) {
				final double radioConsumptionTMode =
					getRadioConsumption( numberOfFixedFrame16Bytes, securityProfile, intervalFNT, EnumRadioMode.T1,
										 radioFrequency, gwz );
				result = result + radioConsumptionTMode;
				sb.append( "\tradioConsumptionTMode=" ).append( radioConsumptionTMode ).append( '\n' );
			}
			
			// Because radioModeHiddenIpmt comes from the caller, this term gets the R4 or R4+
			// multiplier only if the caller passes one of those modes.
			if (intervalMobile > 0) {
				final double radioConsumptionMobile =
					getRadioConsumption( numberOfRecords16Bytes, securityProfile, intervalMobile, radioModeHiddenIpmt,
										 radioFrequency, gwz );
				result = result + radioConsumptionMobile;
				sb.append( "\tradioConsumptionMobile=" ).append( radioConsumptionMobile ).append( '\n' );
			}
		}

		// Measurement, group and both pulse loads are added whether or not the device is wired or
		// has radio.
		final double measurementLoad = getMeasureLoad( measureRate, gwz );
		result = result + measurementLoad;
		sb.append( "\tmeasurementLoad=" ).append( measurementLoad ).append( '\n' );
		// The group load is 11.5 with wired M-Bus and 10.5 without.
		final double groupLoad = getGroudLoad( wiredMBus );
		result = result + groupLoad;
		sb.append( "\tgroupLoad=" ).append( groupLoad ).append( '\n' );
		final double pulseLoad1 = getPulseLoad( pulseMode, pulseFrequency );
		result = result + pulseLoad1;
		sb.append( "\tpulse1Load=" ).append( pulseLoad1 ).append( '\n' );
		final double pulseLoad2 = getPulseLoad( pulseMode2, pulseFrequency2 );
		result = result + pulseLoad2;
		sb.append( "\tpulse2Load=" ).append( pulseLoad2 ).append( '\n' );
		// The base getEncoderLoad returns 0, so this term adds something only when a subclass
		// overrides it.
		if (encoder) {
			final double encoderLoad = getEncoderLoad();
			result = result + encoderLoad;
			sb.append( "\tencoderLoad=" ).append( encoderLoad ).append( '\n' );
		}
		sb.append( "\tResulting Load: " ).append( result ).append( '\n' );
		if (LOG.isTraceEnabled()) {
			LOG.trace( sb.toString() );
		}
		return result;
	}

	/**
	 * Worked example: length 2, factor 1, profile A, mode T1, a frequency other than 434, gwz
	 * false and interval 100. The overhead is 45 + 0 × 9 + 20 = 65, and the sending time is 7.10
	 * with a current of 14. That gives 65 / 100 + 7.10 × 14 / 100 = 0.65 + 0.994 = 1.644, and T1
	 * gets no multiplier.
	 */
	protected double getRadioConsumption( final int length, final EnumOmsSecurityProfile securityProfile,
										  final long sendingIntervall, final EnumRadioMode mode, final EnumRadioFrequency frequency,
										  final boolean gwz, double optimizationFactor ) {

    		final double COMMON_LINK_LAYER_LENGTH_IPT = 20;
    		double LINK_LAYER_OVERHEAD_CW = 155; // this value is only valid for R4+
    
    		// Only the length-dependent part is divided by optimizationFactor, while the
    		// link-layer constants added below are not. A length of 1 gives 45 − 9 = 36 before
    		// division.
    		double overheadPerTelegram = ((45 + (((double)length - 2d) *  9d)) / optimizationFactor );
    		
    		if ( mode == EnumRadioMode.R4_PLUS ) {
        			overheadPerTelegram += COMMON_LINK_LAYER_LENGTH_IPT + LINK_LAYER_OVERHEAD_CW;
    		}
    		else {
        			overheadPerTelegram += COMMON_LINK_LAYER_LENGTH_IPT;
    		}
    		
    		final double sendingTime = getRadioSendingTime( length, mode, securityProfile );
    		// sendingIntervall is widened to double, so an interval of zero yields Infinity or NaN
    		// here instead of throwing an exception.
    		final double loadCycle = overheadPerTelegram / sendingIntervall;
    		final double loadCurrent = (sendingTime * getTxCurrent( frequency, gwz )) / sendingIntervall;
    		double result = loadCycle + loadCurrent;
    		
    		// R4 results are multiplied by 6 and R4+ results by 4, while every other mode is left
    		// unscaled.
    		if( EnumRadioMode.R4 == mode ) {
    			result *= 6;
    		}
    		else if( EnumRadioMode.R4_PLUS == mode ){
    			result *= 4;
    		}
    		return result;
	}

	protected double getRadioSendingTime(final int length, final EnumRadioMode mode,
	                                     final EnumOmsSecurityProfile securityProfile) {
		// Any combination without a table keeps this 0, including other profiles, profile A with C
		// mode, and a null mode. In that case the radio term reduces to the overhead alone.
		double sendingTime = 0;
		if (securityProfile == EnumOmsSecurityProfile.PROFILE_B) {
			if (mode == EnumRadioMode.T1 || mode == EnumRadioMode.T2) {
				sendingTime = sendingTimeSecurityProfileBTMode.get( length );
			}
			else if (mode == EnumRadioMode.C1 || mode == EnumRadioMode.C2) {
				sendingTime = sendingTimeSecurityProfileBCMode.get( length );
			}
			else if (mode == EnumRadioMode.R4) {
				sendingTime = sendingTimeSecurityProfileBR4Mode.get( length );
			}
			else if (mode == EnumRadioMode.R4_PLUS) {
				sendingTime = sendingTimeSecurityProfileBR4Plus.get( length );
			}
		}
		else if (securityProfile == EnumOmsSecurityProfile.PROFILE_A) {
			if (mode == EnumRadioMode.T1 || mode == EnumRadioMode.T2) {
				sendingTime = sendingTimeSecurityProfileATMode.get( length );
			}
			else if (mode == EnumRadioMode.R4) {
				sendingTime = sendingTimeSecurityProfileAR4Mode.get( length );
			}
			else if (mode == EnumRadioMode.R4_PLUS) {
				sendingTime = sendingTimeSecurityProfileAR4Plus.get( length );
			}
		}
		return sendingTime;
	}

	/**
	 * Any frequency other than FREQUENCY_434, null included, takes the higher pair of values. In
	 * both branches gwz adds 4.5.
	 */
	protected double getTxCurrent( final EnumRadioFrequency frequency, final boolean gwz ) {
		double result;
		if (EnumRadioFrequency.FREQUENCY_434 == frequency) {
			if (gwz) {
				result = 17.5D;
			}
			else {
				result = 13.0D;
			}
		}
		else {
			if (gwz) {
				result = 18.5D;
			}
			else {
				result = 14D;
			}
		}
		return result;
	}

	/**
	 * The value named divisor actually multiplies the rate. For a rate of 0.5, gwz true gives 1.5
	 * + 0.5 × 9.7 × 2 = 11.2, while false gives 0.8 + 4.85 = 5.65.
	 */
	protected double getMeasureLoad( final double measureRate, final boolean gwz ) {
		final double baseLoad = gwz ? 1.5D : 0.8D;
		final double divisor = gwz ? 2.0D : 1.0D;
		return baseLoad + (measureRate * 9.7D * divisor);
	}

	protected double getEncoderLoad() {
		return 0D;
	}

	protected double getWiredMbusLoad( final boolean gwz ) {
		return gwz ? 10D : 3.5D;
	}

	protected double getGroudLoad( final boolean wiredMBus ) {
		return wiredMBus ? 11.5D : 10.5;
	}

	/**
	 * Time-correct mode is tested before burst mode. For a frequency of 10, time-correct gives
	 * 0.1072 × 5 + 1.1957 = 1.7317 and burst gives 2.5, and any other mode gives 0.
	 */
	protected double getPulseLoad( final SelectableDataRecord pulseMode, final double pulseFrequency ) {
		final double result;
		if (PulseHelper.INSTANCE.isTimeCorrect( pulseMode )) {
			result = (0.1072d * (pulseFrequency / 2d)) + 1.1957;
		}
		else if (PulseHelper.INSTANCE.isBurst( pulseMode )) {
			result = pulseFrequency / 4D;
		}
		else {
			result = 0.0d;
		}
		return result;
	}

	/**
	 * A quadratic in temperature is scaled by how far the capacity loss is from 50.7, and that
	 * deviation is weighted more as temperature rises above 15. At a loss of 50.7 the factor is
	 * exactly 1, so at temperature 15 the result is 2.5875 + 0.033 + 32.353 = 34.9735.
	 */
	public double getSelfDischargeDCell( final double temperature, final double currentCapacityLoss ) {
		final double result = ((0.0115d * temperature * temperature) + (0.0022d * temperature) + 32.353) *
							  (1d + ((currentCapacityLoss - 50.7) / 50.7) * 0.25d * (1d + ((temperature - 15d) * 0.03)));
		return result;
	}

	/**
	 * This cell uses a reference loss of 21.9, a weight of 0.4 and a temperature pivot of 10. At
	 * temperature 10 and a loss of 21.9 the factor is 1, and the result is 0.8 + 0.089 + 18.192 =
	 * 19.081.
	 */
	public double getSelfDischargeACell( final double temperature, final double currentCapacityLoss ) {
		final double result = ((0.008d * temperature * temperature) + (0.0089d * temperature) + 18.192) *
							  (1d + ((currentCapacityLoss - 21.9) / 21.9) * 0.4d * (1d + ((temperature - 10d) * 0.01)));
		return result;
	}

}
