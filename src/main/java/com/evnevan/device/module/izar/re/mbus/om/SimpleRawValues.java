/*
 * Converts the connected device, date and time parameters to and from RAM fields. Choosing a
 * device writes that profile's bytes into RAM, and reading it back looks the profile up by the
 * first byte of the PC configuration field. The date uses a two-byte type G encoding, while the
 * time is split into separate second, minute and hour fields, each of type B.
 */
package com.evnevan.device.module.izar.re.mbus.om;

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

    @Annotations.RawSetter(EnumParameters.CONNECTEDDEVICE)
    public final void setConnectedDevice(final SelectableConnectedMeter meter) {

        // keys are hexadecimal RAM addresses, values the hex bytes to write there
        for (Map.Entry<String, String> entry : meter.getRamValues().entrySet()) {
            // Keys are parsed in base 16, so "1A" gives address 26; a key that is not hex throws
            // NumberFormatException before that entry is written, though entries reached earlier
            // in the loop are already in RAM.
            int adress = Integer.parseInt(entry.getKey(), 16);
            byte[] value = new HexString(entry.getValue()).getByteArray();

            ramData.writeRam(adress, value);
        }
    }

    @Annotations.RawGetter(EnumParameters.CONNECTEDDEVICE)
    public final SelectableConnectedMeter getConnectedDevice() {
        HexString hexpcconfig = ramData.getPcConfig();
        // The byte is not masked, so values of 0x80 and above reach the loader as negative
        // numbers, for example 0x80 gives -128.
        int pcconfig = hexpcconfig.getByteArray()[0];

        return DeviceProfileFileLoader.INSTANCE.getDeviceProfileFile(EnumDeviceModule.IR_T_EXT_MBUS_OMS, pcconfig);
    }

    @Annotations.RawSetter(EnumParameters.CURRENT_DATE)
    public final void setCurrentDate(final DatePoint value) {
        HexString currentdate = new HexString("", 2);
        currentdate.setTypeG(value, false);
        ramData.setCurrentDate(currentdate);
    }

    @Annotations.RawGetter(EnumParameters.CURRENT_DATE)
    public final DatePoint getCurrentDate() {
        return ramData.getCurrentDate().getTypeG(false);
    }

    @Annotations.RawSetter(EnumParameters.CURRENT_TIME)
    public void setCurrentTime(final TimePoint value) {
        // The HexString objects returned by the RAM getters are overwritten rather than built
        // fresh, then handed back to the setters in hour, minute, second order.
        HexString hexSec = ramData.getCurrentTimeSec();
        HexString hexMin = ramData.getCurrentTimeMin();
        HexString hexHours = ramData.getCurrentTimeHour();
        long sec = value.getSecond();
        long min = value.getMinute();
        long hour = value.getHour();
        hexSec.setTypeB(sec, false);
        hexMin.setTypeB(min, false);
        hexHours.setTypeB(hour, false);
        ramData.setCurrentTimeHour(hexHours);
        ramData.setCurrentTimeMin(hexMin);
        ramData.setCurrentTimeSec(hexSec);
    }

    @Annotations.RawGetter(EnumParameters.CURRENT_TIME)
    public TimePoint getCurrentTime() {
        // Each field is decoded on its own, and no range check happens here, so the TimePoint
        // constructor receives whatever values RAM holds.
        int sec = ramData.getCurrentTimeSec().getTypeB(false).intValue();
        int min = ramData.getCurrentTimeMin().getTypeB(false).intValue();
        int hour = ramData.getCurrentTimeHour().getTypeB(false).intValue();

        return new TimePoint(hour, min, sec);
    }
}
