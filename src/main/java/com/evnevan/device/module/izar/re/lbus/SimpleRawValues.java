/*
 * Maps the device's raw parameters onto bytes in the shared RAM image. Each getter decodes a
 * register from the injected RAM data, and each setter encodes a value and writes it back. The
 * annotations tie each getter and setter to one parameter from EnumParameters. Selecting the
 * connected device also reads the device generation from the device model and copies a whole
 * register set from a profile file into RAM.
 */
package com.evnevan.device.module.izar.re.lbus;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.EnumHexStringErr;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexStringException;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DatePoint;
import com.bridetra.metering.izar.module.common.api.v1r0.time.TimePoint;
import com.bridetra.metering.izar.module.internal.iface.device.EnumDeviceModule;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterUnknownValueException;
import com.evnevan.device.module.common.types.SelectableConnectedMeter;
import com.evnevan.device.module.profile.DeviceProfileFileLoader;

import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

public final class SimpleRawValues {

	@Annotations.DeviceInject
	private IRamData ramData;

	@Annotations.DeviceInject
	private SimpleParameterValues simpleParameterValues;

	@Annotations.DeviceInject
	private IDeviceModel deviceModel;

	public SimpleRawValues() {
	}

	@Annotations.RawGetter(EnumParameters.CONNECTEDDEVICE)
	public SelectableConnectedMeter getConnectedDevice() {
		// The mask turns the signed first byte into 0..255, so a stored 0xDE gives profile 222
		// rather than -34.
		int deviceprofileid = ramData.getPcConfig().getByteArray()[0] & 0xff;
		SelectableConnectedMeter deviceprofilefile = DeviceProfileFileLoader.INSTANCE
				.getDeviceProfileFile(EnumDeviceModule.IR_T_EXT_LBUS,
						deviceprofileid);
		return deviceprofilefile;
	}

	@Annotations.RawGetter(EnumParameters.CURRENT_DATE)
	public DatePoint getCurrentDate() {
		return ramData.getCurrentDate().getTypeG(false);
	}

	@Annotations.RawGetter(EnumParameters.RADIO_ENABLED)
	public Boolean getRadioEnabled() {
		int hfperiod = ramData.getHfPeriod().getByteArray()[0] & 0xff;
		return hfperiod > 0;
	}

	public SimpleParameterValues retrieveDevice() {
		return simpleParameterValues;
	}

	@Annotations.RawSetter(EnumParameters.CONNECTEDDEVICE)
	public void setConnectedDevice(SelectableConnectedMeter deviceprofilefile) {
		if (deviceprofilefile == null) {
			// A missing profile is reported as an unknown value before any RAM is touched.
			throw new ParameterUnknownValueException();
		}
		int deviceprofileid = deviceprofilefile.getDeviceProfileID();

		// profiles 222 and 223 are only allowed for generation 98
		Integer generation = deviceModel.getDeviceRuntimeData()
				.getDeviceGeneration();
		// The check runs before any register is written, so a rejected profile leaves the RAM
		// image as it was.
		if ((generation != 98)
				&& ((deviceprofileid == 222) || (deviceprofileid == 223))) {
			throw new HexStringException(EnumHexStringErr.CANNOT_PARSE_VALUE,
					new Object[] { generation, deviceprofileid });
		}
		// keys are hex RAM addresses, values are hex data
		Map<String, String> ramregistermap = deviceprofilefile.getRamValues();
		Iterator<Entry<String, String>> itRamregister = ramregistermap
				.entrySet().iterator();
		while (itRamregister.hasNext()) {
			Entry<String, String> entRamRegister = itRamregister.next();
			// Keys are parsed in base 16, so the key "2C0" writes to address 704. Entries are
			// written in the map's iteration order.
			int address = Integer.parseInt(entRamRegister.getKey(), 16);
			HexString hvalue = new HexString(entRamRegister.getValue());
			ramData.writeRam(address, hvalue.getByteArray());
		}
		// Runs after the profile copy, which may have changed the PC configuration. It stores a
		// single zero byte and then stores the value it just read, so the final value is unchanged
		// but the setter is called with it again.
		HexString pcconfig = ramData.getPcConfig();
		ramData.setPcConfig(new HexString(new byte[] { 0 }));
		ramData.setPcConfig(pcconfig);
	}

	@Annotations.RawSetter(EnumParameters.CURRENT_DATE)
	public void setCurrentDate(DatePoint value) {
		// The encoding uses the byte width of the date already in RAM, so the new value fills
		// exactly the same number of bytes as the register.
		int bytecount = ramData.getCurrentDate().getByteCount();
		HexString hvalue = new HexString(value, bytecount);
		// The byte order is reversed after encoding. The getter decodes with getTypeG(false), and
		// the two must stay consistent for a written date to read back the same.
		hvalue = HexString.getReverted(hvalue);
		ramData.setCurrentDate(hvalue);
	}

	@Annotations.RawGetter(EnumParameters.CURRENT_TIME)
	public TimePoint getCurrentTime() {
		// Hour, minute and second live in three separate registers, each decoded with getTypeC.
		int hour = ramData.getCurrentTimeHour().getTypeC(false).intValue();
		int minute = ramData.getCurrentTimeMin().getTypeC(false).intValue();
		int second = ramData.getCurrentTimeSec().getTypeC(false).intValue();
		return new TimePoint(hour, minute, second);
	}

	@Annotations.RawSetter(EnumParameters.CURRENT_TIME)
	public void setCurrentTime(TimePoint value) {
		// Each field starts as a one-element HexString of zero and is then filled by setTypeC, the
		// counterpart of the getter's decoding.
		HexString hhour = new HexString(new int[] { 0 });
		hhour.setTypeC(Long.valueOf(value.getHour()));
		HexString hminute = new HexString(new int[] { 0 });
		hminute.setTypeC(Long.valueOf(value.getMinute()));
		HexString hsecond = new HexString(new int[] { 0 });
		hsecond.setTypeC(Long.valueOf(value.getSecond()));
		ramData.setCurrentTimeHour(hhour);
		ramData.setCurrentTimeMin(hminute);
		ramData.setCurrentTimeSec(hsecond);
	}

	@Annotations.RawSetter(EnumParameters.RADIO_ENABLED)
	public void setRadioEnabled(Boolean value) {
		HexString hvalue = new HexString(new byte[] { 0 });
		// False stores a zero period and true stores 8. The getter treats any non-zero period as
		// enabled, so true reads back as true.
		if (value) {
			byte[] baPeriode = new byte[1];
			baPeriode[0] = 0x08;
			hvalue = new HexString(baPeriode);
		}
		ramData.setHfPeriod(hvalue);
	}

}
