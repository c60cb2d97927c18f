/*
 * Maps the remaining battery lifetime between its RAM form and the LIFETIME parameter. A raw read
 * returns the remaining days rounded by LifetimeCalculator. The first read also records baselines
 * for remaining days, the low nibble of the repetition-period byte and Ic. On a parameter or RAM
 * change, the calculator derives a capacity value from the baseline consumption and days, then
 * recomputes the days for the current settings and writes them to RAM. getRawValue must have run
 * first so the baselines are set; reset clears them.
 */
package com.evnevan.device.module.izar.re.st.rd.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumParameterErrorMessage;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterValidationException;
import com.evnevan.device.module.common.rc.pulse.RcLifetimeCalculator;
import com.evnevan.device.module.izar.re.st.rd.Annotations;
import com.evnevan.device.module.izar.re.st.rd.EnumParameters;
import com.evnevan.device.module.izar.re.st.rd.IRamData;
import com.evnevan.device.module.util.internal.LifetimeCalculator;

public final class ContextLifetime {

	@Annotations.DeviceInject
	private RcLifetimeCalculator lifetimeCalculator;

	@Annotations.DeviceInject
	private IRamData ramData;

	/**
	 * The baselines are kept from the first raw read until reset(), and later reads do not
	 * overwrite them.
	 */
	private Long initialLifeDaysLeft;
	private Long initialN;
	private Double initialIc;

	@Annotations.RawGetter(EnumParameters.LIFETIME)
	public Double getRawValue() {

		long remainingLifeDays = this.ramData.getRemainingLifetimeDays().getTypeC(false).longValue();

		if (initialLifeDaysLeft == null) {
			initialLifeDaysLeft = remainingLifeDays;
		}

		if (initialN == null) {
			HexString alarmRequestRandomizeGenRepetitionPeriod = this.ramData
					.getAlarmRequestRandomizeGenRepetitionPeriod();
			// Only the low four bits of the period byte are kept; for example, 0x36 masked with
			// 0x0F gives 6.
			initialN = HexString.getMasked(alarmRequestRandomizeGenRepetitionPeriod, new HexString(new int[] { 0x0f })).getTypeB(false);
		}
		
		if (initialIc == null) {
			// The first byte is read as unsigned and scaled by 0.05; for example, 0xC8 (200) gives
			// 10.0.
			initialIc = ((double)(this.ramData.getIc().getByteArray()[0] & 255)) * 0.05;
		}

		return LifetimeCalculator.roundDaysToSemester(remainingLifeDays);
	}

	@Annotations.ParameterChange(EnumParameters.LIFETIME)
	@Annotations.RamChange(EnumParameters.LIFETIME)
	public final void valueChanged() throws ParameterValidationException {

		/*
		 * read constants
		 */
		final double Iv = this.ramData.getIv().getTypeC(false).doubleValue() * 0.05;

		final double Qn = this.ramData.getQn().getTypeC(false).doubleValue();

		final double Ql = this.ramData.getQl().getTypeC(false).doubleValue();

		final double S = this.ramData.getSBatteryData().getTypeC(false).doubleValue() * 0.5;

		final long N = HexString.getMasked(this.ramData.getAlarmRequestRandomizeGenRepetitionPeriod(), new HexString("0F")).getTypeB(false);

		final double Ic = this.ramData.getIc().getTypeB(false).doubleValue() * 0.05;

		// x is the unsigned average of the STOCDELAY bytes; for example, bytes 10 and 20 give
		// 15.0.
		final byte[] oldbytes = this.ramData.getSTOCDELAY().getByteArray();
		double sum = 0;
		for (int i = 0; i < oldbytes.length; i++) {
			sum += oldbytes[i] & 255;
		}
		double x = sum / oldbytes.length;

		// Both calls use the same Iv, Qn, Ql and x, and only N and Ic differ. old_Im reflects the
		// baseline settings and new_Im the current ones.
		double old_Im = lifetimeCalculator.calculateIm(Iv, Qn, Ql, initialN, initialIc, x, false, false);
		double new_Im = lifetimeCalculator.calculateIm(Iv, Qn, Ql, N, Ic, x, false, false);

		// A zero or negative consumption is rejected, and the RAM value is left unchanged.
		if (new_Im <= 0) {
			throw new ParameterValidationException(EnumParameterErrorMessage.VALUE_OUT_OF_RANGE, "Calculated negative energy value ", new_Im);
		}

		// Cr is derived from S, the baseline consumption and the baseline days. It is then
		// combined with new_Im to give the new day count.
		double Cr = lifetimeCalculator.calculateCr(S, old_Im, initialLifeDaysLeft);

		// new lifetime calculation.
		long newRemainingLifeDays = lifetimeCalculator.calculateDays(Cr, new_Im, S);
		// Counts above 32767 are clamped so the value fits the signed 16-bit range before it is
		// stored.
		if (newRemainingLifeDays > Short.MAX_VALUE) {
			newRemainingLifeDays = Short.MAX_VALUE;
		}
		// A two-byte value receives the day count through setTypeB and then replaces the
		// remaining-lifetime field in RAM.
		HexString hvalue = new HexString("", 2);
		hvalue.setTypeB(Long.valueOf(newRemainingLifeDays), false);
		this.ramData.setRemainingLifetimeDays(hvalue);
	}

	/**
	 * All baselines are cleared and captured again on the next raw read.
	 */
	public final void reset() {
		this.initialLifeDaysLeft = null;
		this.initialN = null;
		this.initialIc = null;
	}
}
