/*
 * Estimates the device's remaining lifetime from EHZ RAM values and the budget table for the
 * device profile, and writes the recomputed month counts back to RAM. getRawValue reads the
 * current budgets and periods, captures a baseline on its first call, and stores its results in
 * newMaxLifeMonths and newLifeMonths. valueChanged writes those two results to RAM, so it depends
 * on an earlier getRawValue call in the same instance.
 */
package com.evnevan.device.module.izar.ra.ehz.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.device.EnumDeviceModule;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.common.types.SelectableConnectedMeter;
import com.evnevan.device.module.izar.ra.ehz.Annotations;
import com.evnevan.device.module.izar.ra.ehz.EnumParameters;
import com.evnevan.device.module.izar.ra.ehz.IRamData;
import com.evnevan.device.module.izar.ra.ehz.util.EhzBudget;
import com.evnevan.device.module.izar.ra.ehz.util.EhzBudgetManager;
import com.evnevan.device.module.profile.DeviceProfileFileLoader;
import com.evnevan.device.module.util.internal.LifetimeCalculator;

import tec.uom.se.unit.Units;

/**
 * Calculates the devices lifetime budget.
 */
public final class ContextLifetime {
	
	/**
	 * Module RAM handler for getting and setting needed values from and to RAM.
	 */
	@Annotations.DeviceInject
	private IRamData ramData;
	/*
	 * Provides the device budget information per device profile ID.
	 */
	private final EhzBudgetManager ehzbudgetmanager = new EhzBudgetManager();
	
	/**
	 * MIN_VALUE constants and null mark a baseline that has not yet been captured. Because
	 * Double.MIN_VALUE is the smallest positive double, the later `<=` checks also treat a
	 * captured zero or negative value as not captured.
	 */
	private double oldDayBudget = Double.MIN_VALUE;
	private int oldDeviceProfileID = Integer.MIN_VALUE;
	private EhzBudget oldEhzBudget = null;
	private int oldEhzMode = Integer.MIN_VALUE;
	private Boolean oldHistoryEnabled = null;
	private double oldLiveBudget = Double.MIN_VALUE;
	private double oldMaxLifeMonths = Double.MIN_VALUE;
	private Boolean oldOmEnabled = null;
	private double oldRfBudget = Double.MIN_VALUE;
	private double oldRfPeriod = Double.MIN_VALUE;
	private double oldZveiBudget = Double.MIN_VALUE;
	private double oldZveiPeriod = Double.MIN_VALUE;
	
	/**
	 * Returns the integer value of the EHZ device profile ID read from the user config fields in RAM.
	 * @return device profile ID as integer, or Integer.MIN_VALUE if it is not within 300 to 399.
	 */
	private int getDeviceProfileID(){
		final HexString huserconfig1 = ramData.getUserConfig1();
		final HexString huserconfig2 = ramData.getUserConfig2();
		// userConfig2 is placed ahead of userConfig1, so it supplies the leading bytes of the
		// combined value decoded as type C.
		final HexString huserconfig = HexString.concatenate(
			new HexString[]{huserconfig2, huserconfig1});
		int deviceprofileid = huserconfig.getTypeC(false).intValue();
		// Only IDs from 300 to 399 are kept; any other value becomes Integer.MIN_VALUE, which has
		// no entry in the budget lookup below.
		if(deviceprofileid < 300 || deviceprofileid >= 400){
			deviceprofileid = Integer.MIN_VALUE;
		}
		return deviceprofileid;
	}
	
	private int getNewRFBudget(final EhzBudget ehzbudget, final int ehzmode){
		int retVal;
		if(ehzbudget != null){
			// Modes 10 to 13 and 14 to 17 pick the same four budgets in the same order (long OM,
			// short OM, long RD, short RD). Any other mode, or a null budget, yields
			// Integer.MIN_VALUE.
			switch(ehzmode){
				case 10:
				case 14: retVal = ehzbudget.getRfLongOm();
					break;
				case 11:
				case 15: retVal = ehzbudget.getRfShortOm();
					break;
				case 12:
				case 16: retVal = ehzbudget.getRfLongRd();
					break;
				case 13:
				case 17: retVal = ehzbudget.getRfShortRd();	
					break;
				default: retVal = Integer.MIN_VALUE;
			}
		}else{
			retVal = Integer.MIN_VALUE;
		}
		return retVal;
	}
	
	/**
	 * Used when no device profile file exists; it picks the same four budgets from the OM flag and
	 * the history flag instead of from a mode number.
	 */
	private int getOldRFBudget(final EhzBudget ehzbudget, final boolean omenabled, final boolean historyenabled){
		int retVal = Integer.MIN_VALUE;
		if(ehzbudget != null){
			if(omenabled){
				if(historyenabled){
					retVal = ehzbudget.getRfLongOm();
				}else{
					retVal = ehzbudget.getRfShortOm();
				}
			}else{
				if(historyenabled){
					retVal = ehzbudget.getRfLongRd();
				}else{
					retVal = ehzbudget.getRfShortRd();
				}
			}
		}
		return retVal;
	}
	
	@Annotations.RawGetter(EnumParameters.LIFETIME)
	private Double getRawValue() {
		// The 0xFF mask reads the byte as unsigned, so a stored 0xC8 gives 200 months rather than
		// -56.
		double maxlifemonths = ramData.getMaxLifeMonths().getByteArray()[0] & 0xFF;
		final double lifebudget = ramData.getLifeBudget().getTypeC(false).longValue();
		final int deviceprofileid = getDeviceProfileID();
		final HexString hrfperiod = ramData.getRfSendPeriode();
		// The low 15 bits hold the period. If the top bit of the first byte is set, the period is
		// counted in minutes and is converted to seconds.
		double rfperiod = HexString.getMasked(hrfperiod, new HexString("7FFF")).getTypeB(false).intValue();
		if((hrfperiod.getByteArray()[0] & 0x80) == 0x80){
			rfperiod *= 60; //rfperiod in minutes
		}
		double zveiperiod = HexString.getMasked(ramData.getZveiScanPeriode(),new HexString("7FFF")).getTypeC(false).intValue();
		final HexString minutes = HexString.getMasked(ramData.getZveiScanPeriode(),new HexString("8000"));
		if(minutes.equals(new HexString("8000"))){
			zveiperiod *= 60; //zveiperiod in minutes
		}
		final HexString telegramformat = ramData.getTelegramFormat();
		final boolean omenabled = telegramformat.getTypeD(false);
		final byte fcontrol0 = ramData.getFControl0().getByteArray()[0];
		// History counts as enabled when bit 0x02 of FControl0 is clear.
		final boolean historyenabled = (fcontrol0 & 0x02) != 0x02;
		final EhzBudget ehzbudget = ehzbudgetmanager.getEhzBudget(deviceprofileid);
		double rfbudget;
		int ehzmode;
		final SelectableConnectedMeter deviceprofilefile = DeviceProfileFileLoader.INSTANCE.getDeviceProfileFile(EnumDeviceModule.IR_T_EHZ, deviceprofileid);
		if(deviceprofilefile != null){
			ehzmode = deviceprofilefile.getEhzMode();
			rfbudget = getNewRFBudget(ehzbudget, ehzmode);
		}else{
			// Without a profile file, the mode falls back to 10 and the RF budget comes from the
			// telegram flags.
			ehzmode = 10;
			rfbudget = getOldRFBudget(ehzbudget, omenabled, historyenabled);
		}
		// 86400 is the number of seconds in a day, so this scales the per-send budget to a daily
		// figure. For example, 120 s gives 720 sends per day.
		rfbudget = rfbudget * 86400.0/rfperiod;
		double zveibudget;
		double daybudget;
		long startBudget;
		// When the profile has no budget entry, the day budget and the ZVEI budget become
		// sentinels, and startBudget becomes Long.MAX_VALUE.
		if(ehzbudget == null){
			zveibudget = Double.MIN_VALUE;
			daybudget = Double.MIN_VALUE;
			startBudget = Long.MAX_VALUE;
		} else{
			zveibudget = ehzbudget.getZvei()*86400.0/zveiperiod;
			daybudget = 4.0 * ehzbudget.getDayBudget() + zveibudget + rfbudget;
			startBudget = ehzbudget.getStartBudget();
		}
		// Each old value is set only once, from the first call. Later calls compare against this
		// fixed baseline.
		if(oldMaxLifeMonths <= Double.MIN_VALUE){
			oldMaxLifeMonths = maxlifemonths;
		}
		if(oldLiveBudget <= Double.MIN_VALUE){
			oldLiveBudget = lifebudget;
		}
		if(oldDeviceProfileID == Integer.MIN_VALUE){
			oldDeviceProfileID = deviceprofileid;
		}
		if(oldRfPeriod <= Double.MIN_VALUE){
			oldRfPeriod = rfperiod;
		}
		if(oldZveiPeriod <= Double.MIN_VALUE){
			oldZveiPeriod = zveiperiod;
		}
		if(oldOmEnabled == null){
			oldOmEnabled=omenabled;
		}
		if(oldHistoryEnabled == null){
			oldHistoryEnabled=historyenabled;
		}
		if(oldEhzBudget == null){
			oldEhzBudget = ehzbudget;
		}
		if(oldEhzMode == Integer.MIN_VALUE){
			oldEhzMode = ehzmode;
		}
		if(oldRfBudget <= Double.MIN_VALUE){
			oldRfBudget = rfbudget;
		}
		if(oldZveiBudget <= Double.MIN_VALUE){
			oldZveiBudget = zveibudget;
		}
		if (oldDayBudget <= Double.MIN_VALUE) {
			oldDayBudget = daybudget;
		}
		// The maximum lifetime shrinks as the daily consumption grows. For example, a baseline of
		// 120 months with a day budget going from 100 to 200 gives 60 months.
		maxlifemonths = oldMaxLifeMonths * (oldDayBudget/daybudget);
		// This reduces to maxlifemonths × lifebudget / startBudget. For example, 120 × 750 / 1000
		// gives 90 months, which is 2700 days before rounding.
		final double lifemonths = maxlifemonths - ((startBudget - lifebudget)/startBudget * maxlifemonths);
		newMaxLifeMonths = maxlifemonths;
		newLifeMonths = lifemonths;
		final double lifedays = lifemonths * 30.0;
		return LifetimeCalculator.roundDaysToSemester(lifedays);
	}

	@Annotations.ParameterGetter(EnumParameters.LIFETIME)
	public IPrimitiveParameterValue getValue(final IPrimitiveParameterValue iprimitiveparametervalue) {
		iprimitiveparametervalue.setValue(getRawValue());
		iprimitiveparametervalue.setUnit(Units.YEAR);
		return iprimitiveparametervalue;
	}
	
	/**
	 * Filled only by getRawValue. Until then both stay 0.0.
	 */
	private double newMaxLifeMonths;
	private double newLifeMonths;
	
	@Annotations.ParameterChange(EnumParameters.LIFETIME)
	@Annotations.RamChange(EnumParameters.LIFETIME)
	public void valueChanged() {
		final int deviceprofileid = getDeviceProfileID();
		if (ehzbudgetmanager.getEhzBudget(deviceprofileid) != null) {
			// Both values are truncated to int, and only the low 8 bits are written. RAM is left
			// unchanged when the profile has no budget entry.
			ramData.setMaxLifeMonths(new HexString(new byte[] {(byte)(int)newMaxLifeMonths}));
			ramData.setLifeMonths(new HexString(new byte[] {(byte)(int)newLifeMonths}));
		}
	}
}
