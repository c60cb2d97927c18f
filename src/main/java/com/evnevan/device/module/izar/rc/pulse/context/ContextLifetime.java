/*
 * Reports the battery's remaining lifetime in half years and recalculates it when radio settings
 * in RAM change. The first getRawValue call snapshots the remaining days, N, Ic and the history
 * flag. radioChanged then compares, through RcLifetimeCalculator, the consumption for that
 * snapshot with the consumption for the current RAM values. The new day count is written back into
 * REMAINING_LIFETIME and, as semesters, into the low bits of AL_RES_LIFETIME, and reset() drops
 * the snapshot so the next read takes a fresh baseline.
 */
package com.evnevan.device.module.izar.rc.pulse.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumParameterErrorMessage;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterValidationException;
import com.evnevan.device.module.common.rc.pulse.RcLifetimeCalculator;
import com.evnevan.device.module.izar.rc.pulse.Annotations;
import com.evnevan.device.module.izar.rc.pulse.EnumParameters;
import com.evnevan.device.module.izar.rc.pulse.EnumRamVariables;
import com.evnevan.device.module.izar.rc.pulse.IRamData;
import com.evnevan.device.module.util.internal.LifetimeCalculator;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/*
 * Lifetime (calculated value):
 * The first raw read remembers the remaining lifetime, N, IC and the history setting.
 * On a relevant RAM change the remembered values give the old consumption, the current
 * RAM values give the new one, and the remaining lifetime is recalculated from both.
 */

public final class ContextLifetime {

	@Annotations.DeviceInject
	private IRamData ramdata;

	@Annotations.DeviceInject
	private IDeviceModel deviceModel;

	@Annotations.DeviceInject
	private RcLifetimeCalculator lifetimeCalculator;

	/**
	 * The baseline fields stay null until the first raw read and keep their first value until
	 * reset(); radioChanged unboxes them, so a read must come before it.
	 */
	private Long initialLifeDaysLeft;

	private Long initialN;

	private Double initialIc;

	private Boolean initialHistory;

	private static final Logger LOG = LoggerFactory.getLogger(ContextLifetime.class);

	protected IDeviceModel getDeviceModel() {
		return deviceModel;
	}

	protected void setDeviceModel(final IDeviceModel deviceModel) {
		this.deviceModel = deviceModel;
	}

	protected IRamData getRamdata() {
		return ramdata;
	}

	protected void setRamdata(final IRamData ramdata) {
		this.ramdata = ramdata;
	}

	@Annotations.RawGetter(EnumParameters.LIFETIME)
	public Double getRawValue() {

		final long remainingLifeDays = ramdata.getRemainingLifetime().getTypeC(false).longValue();
		if (initialLifeDaysLeft == null) {
			initialLifeDaysLeft = remainingLifeDays;
		}

		if (initialN == null) {
			// N is the lower four bits of the alarm request byte, e.g. 0x3A gives 0x0A = 10.
			initialN = HexString.getMasked(ramdata.getAlarmRequestRandomizeRepetition(),
					new HexString(new int[] { 0x0F })).getTypeB(false);
		}

		if (initialIc == null) {
			// The first byte is read unsigned and scaled by 0.05, e.g. 40 gives 2.0.
			initialIc = (ramdata.getAvgSensorConsumption().getByteArray()[0] & 0xFF) * 0.05;
		}

		if (initialHistory == null) {
			initialHistory = isHistoryEnabled(deviceModel, ramdata);
		}

		// round to half years
		return LifetimeCalculator.roundDaysToSemester(remainingLifeDays);
	}

	/**
	 * An unknown radio type or firmware (null) counts as supported; e.g. type 128 with firmware 17
	 * gives false, while firmware 18 or type 130 gives true.
	 */
	private static boolean isHistorySupported(final IDeviceModel deviceModel) {
		final Integer radioModuleType = deviceModel.getDeviceRuntimeData().getDeviceRadioModuleType();
		final Integer firmware = deviceModel.getDeviceRuntimeData().getDeviceFirmwareVersionMain();
		// radio module types 128 and 129 support history only from firmware 18 on
		//@formatter:off
		return !(radioModuleType != null &&
				(radioModuleType == 128 || 
				 radioModuleType == 129)
				&& firmware != null && firmware < 18);
		//@formatter:on
	}

	private static boolean isHistoryEnabled(final IDeviceModel deviceModel, final IRamData ramData) {
		// Enabled needs both device support and the history flag set in the RAM options.
		return isHistorySupported(deviceModel) && ramData.getOptionsHistory().getTypeD();
	}

	/**
	 * Runs when the alarm request or options RAM variables change. The range check throws before
	 * anything is written, so a rejected change leaves RAM as it was.
	 */
	@Annotations.RamChange(value = EnumParameters.LIFETIME, ramVariables = { EnumRamVariables.ALARMREQUESTRANDOMIZEREPETITION,
		EnumRamVariables.OPTIONS })
	public void radioChanged() throws ParameterValidationException {

		final Integer radioModuleType = deviceModel.getDeviceRuntimeData().getDeviceRadioModuleType();
		final Integer firmware = deviceModel.getDeviceRuntimeData().getDeviceFirmwareVersionMain();
		final boolean historySupport = isHistorySupported(deviceModel);

		// parse values needed for calculation
		final long remainingLifeDays = ramdata.getRemainingLifetime().getTypeC(false).longValue();
		final double Iv = (ramdata.getConsumptionOEMStandby().getByteArray()[0] & 0xFF) * 0.05;
		final double Qn = (ramdata.getConsumptionOEMNormal().getByteArray()[0] & 0xFF);
		final double Ql = (ramdata.getConsumptionOEMLong().getByteArray()[0] & 0xFF);
		// Byte scales: Iv and Ic by 0.05, S by 0.5 (e.g. 4 gives 2.0), and Qn and Ql unscaled.
		final double S = (ramdata.getIntensityCorrectionFactor().getByteArray()[0] & 0xFF) * 0.5;
		final Long N = HexString.getMasked(ramdata.getAlarmRequestRandomizeRepetition(),
				new HexString(new int[] { 0x0F })).getTypeB(false);

		final double Ic = (ramdata.getAvgSensorConsumption().getByteArray()[0] & 0xFF) * 0.05;
		final double C0 = ramdata.getInitCellCapacity().getTypeC(false).doubleValue() * 25.0;
		final byte[] oldbytes = ramdata.getRandomTable().getByteArray();
		int sum = 0;
		for (final byte oldbyte : oldbytes) {
			sum += oldbyte & 0xFF;
		}
		// x is the mean of the random table bytes read unsigned, e.g. 10, 20 and 30 give 20.0.
		final double x = sum / (double) oldbytes.length;
		final boolean history = isHistoryEnabled(deviceModel, ramdata);

		// Log values
		LOG.debug("Init Remaining Days: {}", initialLifeDaysLeft);
		LOG.debug("RemainingDays: {}", remainingLifeDays);
		LOG.debug("Iv = {}", Iv);
		LOG.debug("Ic = {}", Ic);
		LOG.debug("Qn = {}", Qn);
		LOG.debug("Ql = {}", Ql);
		LOG.debug("S = {}", S);
		LOG.debug("N = {}", N);
		LOG.debug("C0 = {}", C0);
		LOG.debug("Sum = {}", sum);
		LOG.debug("History: {}", history);
		LOG.debug("Radio module type : {}", radioModuleType);
		LOG.debug("FW : {}", firmware);
		LOG.debug("History support : {}", historySupport);

		// calculate the new values

		// calculate Im
		final double old_Im = lifetimeCalculator.calculateIm(Iv, Qn, Ql, initialN, initialIc, x, initialHistory,
				historySupport);
		// old_Im uses the snapshot N, Ic and history, and new_Im the current ones; both share Iv,
		// Qn, Ql, x and the current history support.
		final double new_Im = lifetimeCalculator.calculateIm(Iv, Qn, Ql, N, Ic, x, history, historySupport);
		final double Cr, Im;
		LOG.debug("Im = {}", old_Im);
		LOG.debug("Im = {} (calculated)", new_Im);
		// Only the new consumption is range-checked; zero or a negative value aborts the change.
		if (new_Im <= 0) {
			throw new ParameterValidationException(EnumParameterErrorMessage.VALUE_OUT_OF_RANGE,
					new Object[] { "Calculated negative energy value ", new_Im });
		}

		// Im takes the new consumption; Cr comes from the old consumption over the snapshot days,
		// and calculateDays spends it at Im.
		Im = new_Im;

		// calculate Cr
		Cr = lifetimeCalculator.calculateCr(S, old_Im, initialLifeDaysLeft.doubleValue());
		LOG.debug("Cr = {} (calculated)", Cr);

		long newRemainingLifeDays = lifetimeCalculator.calculateDays(Cr, Im, S);
		LOG.debug("New Remaining Days: {} (calculated)", newRemainingLifeDays);
		// REMAINING_LIFETIME is written into two bytes, so the count is capped at 32767.
		if (newRemainingLifeDays > Short.MAX_VALUE) {
			newRemainingLifeDays = Short.MAX_VALUE;
		}

		// write values into memory

		// REMAINING_LIFETIME
		final HexString hvalue = new HexString(new int[] { 0, 0 });
		final Long lifedaysleft = newRemainingLifeDays;
		hvalue.setTypeB(lifedaysleft, false);
		ramdata.setRemainingLifetime(hvalue);

		// to allow overwriting just these 5 bits
		int writablebits = 0x1F;
		final HexString mask = new HexString(new byte[] { (byte) writablebits });

		// Days become rounded half years, e.g. 1000 days gives 1000/365*2 + 0.5 = 5.98, truncated
		// to 5; values above 31 are capped to fit five bits.
		int semesterValue = (int) ((newRemainingLifeDays / 365.0 * 2) + 0.5);
		if (semesterValue > 0x1F) {
			semesterValue = 0x1F;
		}
		LOG.debug("Semesters: {} (calculated)", semesterValue);
		// AL_RES_LIFETIME: semesters in the lower 5 bits, alarm bits kept
		final HexString hexSemesters = new HexString(new byte[1]);
		hexSemesters.setTypeB(Long.valueOf(semesterValue));

		HexString maskedHexSemester = HexString.getMasked(hexSemesters, mask);
		final int maskAlarmbits = 0xE0;
		final HexString maskAlarmbits2 = new HexString(new int[] { maskAlarmbits });
		// The top three bits of the current byte are kept and ORed with the semesters, e.g. an old
		// 0xA3 and 5 semesters give 0xA5.
		final HexString alarmbits = HexString.getMasked(ramdata.getAlResLifeTime(), maskAlarmbits2);
		maskedHexSemester = HexString.getORValue(maskedHexSemester, alarmbits);
		ramdata.setAlResLifeTime(maskedHexSemester);
	}

	public void reset() {
		// Clearing the snapshot makes the next getRawValue capture a new baseline.
		initialLifeDaysLeft = null;
		initialN = null;
		initialIc = null;
		initialHistory = null;
	}
}
