/*
 * Maps device parameters to and from the RAM image held in the injected ramData. The annotated
 * getters and setters convert between parameter types (connected-meter profile, date, time) and
 * HexString fields. The radio pair does the same for the send-period byte, without annotations.
 * Each method reads or replaces one RAM field or a set of addresses, and the class keeps no state
 * of its own besides the two radio constants.
 */
package com.evnevan.device.module.izar.re.mbus;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DatePoint;
import com.bridetra.metering.izar.module.common.api.v1r0.time.TimePoint;
import com.bridetra.metering.izar.module.internal.iface.device.EnumDeviceModule;
import com.evnevan.device.module.common.types.SelectableConnectedMeter;
import com.evnevan.device.module.profile.DeviceProfileFileLoader;

import java.util.Map;

public class SimpleRawValues {

	@Annotations.DeviceInject
	private IRamData ramData;

	@Annotations.RawGetter(value = EnumParameters.CONNECTEDDEVICE)
	public final SelectableConnectedMeter getConnectedDevice() {
		// Only the first byte of the PC config field selects the profile, and Java sign-extends
		// it, so a stored 0x80 is looked up as -128.
		int pcConfigValue = ramData.getPcConfig().getByteArray()[0];
		return DeviceProfileFileLoader.INSTANCE.getDeviceProfileFile(EnumDeviceModule.IR_T_EXT_MBUS, pcConfigValue);
	}

	@Annotations.RawSetter(value = EnumParameters.CONNECTEDDEVICE)
	public final void setConnectedDevice(final SelectableConnectedMeter meter) {
		final SelectableConnectedMeter profile = meter;
		// Each profile entry is a hex address key and a hex byte string; a key of "2C6" parses to
		// 710, and its value's bytes are written starting there. A key that is not hex makes
		// parseInt throw NumberFormatException partway, leaving the earlier entries already
		// written.
		for (final Map.Entry<String, String> ramValue : profile.getRamValues().entrySet()) {
			final int address = Integer.parseInt(ramValue.getKey(), 16);
			final byte[] value = new HexString(ramValue.getValue()).getByteArray();
			ramData.writeRam(address, value);
		}
	}

	@Annotations.RawSetter(value = EnumParameters.CURRENT_DATE)
	public final void setCurrentDate(final DatePoint point) {
		final DatePoint value = point;
		// The new date is encoded into as many bytes as the existing field already occupies, so
		// the field size stays the same.
		final int bytecount = ramData.getCurrentDate().getByteCount();
		ramData.setCurrentDate(new HexString(value, bytecount));
	}

	@Annotations.RawGetter(value = EnumParameters.CURRENT_DATE)
	public final DatePoint getCurrentDate() {
		return ramData.getCurrentDate().getTypeG();
	}

	private final Long radioon = (long)8;
	private final Long radiooff = (long)0;
	
	
	public final void setRadioEnabled(final Boolean enabled) {
		final Boolean value = enabled;
		final Long radioValue;
		if(value)
			radioValue = radioon;
		else
			radioValue = radiooff;
		
		ramData.setHfSendPeriod(new HexString(new byte[]{radioValue.byteValue()}));
	}

	public final Boolean getRadioEnabled() {
		final Boolean value;
		// Any send-period byte above zero counts as enabled, not only the 8 that setRadioEnabled
		// writes.
		value = (ramData.getHfSendPeriod().getTypeB(false) > 0);
		return value;
	}

	@Annotations.RawGetter(value = EnumParameters.CURRENT_TIME)
	public TimePoint getCurrentTime() {
		int hour = ramData.getCurrentTimeHour().getTypeC(false).intValue();
		int minute = ramData.getCurrentTimeMin().getTypeC(false).intValue();
		int second = ramData.getCurrentTimeSec().getTypeC(false).intValue();
		return new TimePoint(hour,minute,second);
	}

	@Annotations.RawSetter(value = EnumParameters.CURRENT_TIME)
	public void setCurrentTime(TimePoint point) {
		final TimePoint value = point;
		HexString hexHour = ramData.getCurrentTimeHour();
		HexString hexMinute = ramData.getCurrentTimeMin();
		HexString hexSecond =  ramData.getCurrentTimeSec();
		hexHour.setTypeC((long)value.getHour(), false);
		hexMinute.setTypeC((long)value.getMinute(),false);
		hexSecond.setTypeC((long)value.getSecond(),false);
		ramData.setCurrentTimeHour(hexHour);
		ramData.setCurrentTimeMin(hexMinute);
		ramData.setCurrentTimeSec(hexSecond);
	}
	
}
