/*
 * Exposes three device parameters (connected meter, current date, current time) as annotated raw
 * getters and setters, each reading or writing fields of one injected RAM data object. Setting the
 * connected meter copies the profile's own RAM entries first, then writes the per-mode settings
 * built by genStructure, and finally stores the profile id split across the two user-config bytes.
 * The connected-meter getter reads those two bytes back and asks the profile loader for the
 * matching profile. The date is kept as a two-byte type G value and the time as three single
 * bytes, with no state held here beyond the RAM object.
 */
package com.evnevan.device.module.izar.ra.ehz;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DatePoint;
import com.bridetra.metering.izar.module.common.api.v1r0.time.TimePoint;
import com.bridetra.metering.izar.module.internal.iface.device.EnumDeviceModule;
import com.evnevan.device.module.common.types.SelectableConnectedMeter;
import com.evnevan.device.module.profile.DeviceProfileFileLoader;

import java.util.Map;

/**
 * Each public method is bound through its annotation to one parameter, and a parameter with both a
 * getter and a setter uses the same RAM fields in both directions.
 */
public class SimpleRawValues {

    /**
     * Every getter and setter goes through this object, so it must be injected before any of them
     * is called.
     */
    @Annotations.DeviceInject
    private IRamData ramData;

    @Annotations.RawGetter(EnumParameters.CONNECTEDDEVICE)
    public final SelectableConnectedMeter getConnectedDevice() {
        // The profile id lives in two one-byte user-config fields, and setConnectedDevice puts its
        // high byte in config2 and its low byte in config1.
        HexString huserconfig1 = this.ramData.getUserConfig1();
        HexString huserconfig2 = this.ramData.getUserConfig2();
        // Config2 is placed ahead of config1, mirroring the setter, so the two bytes form a single
        // 16-bit value before decoding.
        HexString huserconfig = HexString.concatenate(huserconfig2, huserconfig1);
        int userconfig = huserconfig.getTypeB(false).intValue();
        // The lookup is scoped to the EHZ module type, so the same numeric id under another module
        // type is a different profile.
        SelectableConnectedMeter deviceprofilefile = DeviceProfileFileLoader.INSTANCE.getDeviceProfileFile(EnumDeviceModule.IR_T_EHZ ,userconfig);
        // The result is whatever the loader returns, which is null when it has no profile for the
        // id.
        return (deviceprofilefile != null) ? deviceprofilefile : null;
    }

    @Annotations.RawGetter(EnumParameters.CURRENTDATE)
    public final DatePoint getCurrentDate(){
        // The stored date is decoded from its type G form, the same form setCurrentDate encodes
        // with setTypeG.
        return this.ramData.getCurrentDate().getTypeG(false);
    }

    @Annotations.RawGetter(EnumParameters.CURRENT_TIME)
    public TimePoint getCurrentTime() {
        // Only the first byte of each field is read, and Java bytes are signed, so a stored byte
        // above 0x7F would come back negative; an empty field would throw an index exception.
        int currenthour = this.ramData.getCurrentTimeHour().getByteArray()[0];
        int currentminute = this.ramData.getCurrentTimeMin().getByteArray()[0];
        int currentsecond = this.ramData.getCurrentTimeSec().getByteArray()[0];
        return new TimePoint(currenthour,currentminute,currentsecond);
    }

    @Annotations.RawSetter(EnumParameters.CURRENT_TIME)
    public void setCurrentTime(TimePoint point) {
        TimePoint time = point;
        // The casts keep only the low eight bits of each part, so an hour of 300 would be stored
        // as 44.
        HexString currenthour = new HexString(new byte[]{(byte)time.getHour()});
        HexString currentminute = new HexString(new byte[]{(byte) time.getMinute()});
        HexString currentsecond = new HexString(new byte[]{(byte) time.getSecond()});
        // Hour, minute and second are separate RAM fields written one after another, so a reader
        // between these calls could see a mixed time.
        this.ramData.setCurrentTimeHour(currenthour);
        this.ramData.setCurrentTimeMin(currentminute);
        this.ramData.setCurrentTimeSec(currentsecond);
    }

    @Annotations.RawSetter(EnumParameters.CONNECTEDDEVICE)
    public final void setConnectedDevice(SelectableConnectedMeter meter) {
        // A null meter fails on the first line of the loop, before anything has been written.
        SelectableConnectedMeter deviceprofilefile = meter;
        /* 1. seite: ram values übergeben*/
        for (Map.Entry<String, String> entry : deviceprofilefile.getRamValues().entrySet()) {
            // Keys are RAM addresses written in hex, so "1A0" becomes 416; a key that is not hex
            // throws, leaving earlier entries already written.
            int adress = Integer.parseInt(entry.getKey(), 16);
            String value = entry.getValue();
            // The value string is hex text, and its decoded bytes are written starting at that
            // address, so their count sets how far the write reaches.
            byte[] valueBytes = new HexString(value).getByteArray();
            this.ramData.writeRam(adress, valueBytes);
        }
        // The profile id is written to the user-config bytes at the end, after all other settings.
        int deviceprofileid = deviceprofilefile.getDeviceProfileID();
        int ehzmode = deviceprofilefile.getEhzMode();
        /* 2. seite: Spezielle parameter übergeben*/
        SimpleRawValues.Structure out = genStructure(ehzmode);


        // For an unknown mode, genStructure sets def and fills these fields with placeholder 0x80
        // bytes, so this guard keeps those placeholders out of RAM.
        if (!out.def) {
            this.ramData.setUserEhzRfShort(new HexString(new byte[]{out.getUserehzrfshort()}));
            this.ramData.setUserEhzRfLong(new HexString(new byte[]{out.getUserehzrflong()}));
            this.ramData.setUserSosRfShort(new HexString(new byte[]{out.getUsersosrfshort()}));
            this.ramData.setUserSosRfLong(new HexString(new byte[]{out.getUsersosrflong()}));
            this.ramData.setUnitType(new HexString(new byte[]{out.getUnittype()}));
            this.ramData.setTelegramFormat(new HexString(new byte[]{out.getTelegramformat()}));
            this.ramData.setFControl0(new HexString(new byte[]{out.getFcontrol0()}));
            this.ramData.setFControl1(new HexString(new byte[]{out.getFcontrol1()}));
            byte[] rfalarmperiodetemp = out.getRfalarmperiode();
            // The alarm period is a two-byte array in every mode, so it is passed whole rather
            // than wrapped as a single byte.
            this.ramData.setRfAlarmPeriode(new HexString(rfalarmperiodetemp));
            this.ramData.setZveiScanDataEnd(new HexString(new byte[]{out.getZveiscandataend()}));
            this.ramData.setZveiScanMaxLines(new HexString(new byte[]{out.getZveiscanmaxlines()}));
        }
        // The scan period is always written; for modes 0xA to 0xD it is an empty array, while mode
        // 0xE and above and the default case both use 0x0E 0x10.
        byte[] zveiscanperiodtemp = out.getZveiscanperiode();
        this.ramData.setZveiScanPeriode(new HexString(zveiscanperiodtemp));
        byte[] rfsendperiodetemp = out.getRfsendperiode();
        this.ramData.setRfSendPeriode(new HexString(rfsendperiodetemp));
        // Both config bytes are first cleared, then the two lines below overwrite them with the
        // profile id.
        this.ramData.setUserConfig1(new HexString(new byte[]{0}));
        this.ramData.setUserConfig2(new HexString(new byte[]{0}));
        // The id is split high byte to config2 and low byte to config1, so 0x0123 stores 0x01 and
        // 0x23; bits above 16 are dropped, so 0x10123 would store the same pair.
        this.ramData.setUserConfig2(new HexString(new byte[]{(byte)((deviceprofileid  >> 8)& 0xff)}));
        this.ramData.setUserConfig1(new HexString(new byte[]{(byte)(deviceprofileid & 0xff)}));
        // Low battery time and the status mask are fixed values written for every profile,
        // whatever its mode.
        this.ramData.setLowBatteryTime(new HexString(new byte[]{12}));
        this.ramData.setObisStatusMask(new HexString("0001"));
        this.ramData.writeRam(0x1030, HexString.getByteArray(""));
    }

    /**
     * Maps a mode number to the set of per-mode bytes, with eight known modes from 0xA to 0x11 and
     * a default for anything else.
     */
    protected static Structure genStructure(int ehzmode) {
        SimpleRawValues.Structure out = new SimpleRawValues.Structure();
        switch (ehzmode) {
            // Modes 0xA to 0xD share unit type 0x00, an empty scan period and alarm period 0x80
            // 0x41, and differ only in the long RF bytes, telegram format and fcontrol0.
            case 0xA:
                out.userehzrfshort = (byte) 0x00;
                out.userehzrflong = (byte) 0xDA;
                out.usersosrfshort = (byte) 0x00;
                out.usersosrflong = (byte) 0xDA;
                out.unittype = (byte) 0x00;
                out.telegramformat = (byte) 0x01;
                // Within each group of four modes fcontrol0 steps through 0xF4, 0xF6, 0xF0 and
                // 0xF2, so mode 0xB differs from 0xA only here.
                out.fcontrol0 = (byte) 0xF4;
                out.fcontrol1 = (byte) 0xFF;
                out.zveiscanperiode = new byte[]{};
                out.rfsendperiode = new byte[]{0x00, 0x0F};
                out.rfalarmperiode = new byte[]{(byte) 0x80, (byte) 0x41};
                out.zveiscandataend = (byte) 0x2A;
                out.zveiscanmaxlines = (byte) 0x14;
                break;
            case 0xB:
                out.userehzrfshort = (byte) 0x00;
                out.userehzrflong = (byte) 0xDA;
                out.usersosrfshort = (byte) 0x00;
                out.usersosrflong = (byte) 0xDA;
                out.unittype = (byte) 0x00;
                out.telegramformat = (byte) 0x01;
                out.fcontrol0 = (byte) 0xF6;
                out.fcontrol1 = (byte) 0xFF;
                out.zveiscanperiode = new byte[]{};
                out.rfsendperiode = new byte[]{0x00, 0x0F};
                out.rfalarmperiode = new byte[]{(byte) 0x80, (byte) 0x41};
                out.zveiscandataend = (byte) 0x2A;
                out.zveiscanmaxlines = (byte) 0x14;
                break;
            // Modes 0xC and 0xD use 0xD0 for both long RF bytes and telegram format 0x00, where
            // 0xA and 0xB use 0xDA and 0x01.
            case 0xC:
                out.userehzrfshort = (byte) 0x00;
                out.userehzrflong = (byte) 0xD0;
                out.usersosrfshort = (byte) 0x00;
                out.usersosrflong = (byte) 0xD0;
                out.unittype = (byte) 0x00;
                out.telegramformat = (byte) 0x00;
                out.fcontrol0 = (byte) 0xF0;
                out.fcontrol1 = (byte) 0xFF;
                out.zveiscanperiode = new byte[]{};
                out.rfsendperiode = new byte[]{0x00, 0x0F};
                out.rfalarmperiode = new byte[]{(byte) 0x80, (byte) 0x41};
                out.zveiscandataend = (byte) 0x2A;
                out.zveiscanmaxlines = (byte) 0x14;
                break;
            case 0xD:
                out.userehzrfshort = (byte) 0x00;
                out.userehzrflong = (byte) 0xD0;
                out.usersosrfshort = (byte) 0x00;
                out.usersosrflong = (byte) 0xD0;
                out.unittype = (byte) 0x00;
                out.telegramformat = (byte) 0x00;
                out.fcontrol0 = (byte) 0xF2;
                out.fcontrol1 = (byte) 0xFF;
                out.zveiscanperiode = new byte[]{};
                out.rfsendperiode = new byte[]{0x00, 0x0F};
                out.rfalarmperiode = new byte[]{(byte) 0x80, (byte) 0x41};
                out.zveiscandataend = (byte) 0x2A;
                out.zveiscanmaxlines = (byte) 0x14;
                break;
            // Modes 0xE to 0x11 repeat the four patterns above, but with unit type 0x01, scan
            // period 0x0E 0x10 and alarm period 0x80 0xFA.
            case 0xE:
                out.userehzrfshort = (byte) 0x00;
                out.userehzrflong = (byte) 0xDA;
                out.usersosrfshort = (byte) 0x00;
                out.usersosrflong = (byte) 0xDA;
                out.unittype = (byte) 0x01;
                out.telegramformat = (byte) 0x01;
                out.fcontrol0 = (byte) 0xF4;
                out.fcontrol1 = (byte) 0xFF;
                out.zveiscanperiode = new byte[]{(byte) 0x0E, (byte) 0x10};
                out.rfsendperiode = new byte[]{0x00, 0x0F};
                out.rfalarmperiode = new byte[]{(byte) 0x80, (byte) 0xFA};
                out.zveiscandataend = (byte) 0x2A;
                out.zveiscanmaxlines = (byte) 0x14;
                break;
            case 0xF:
                out.userehzrfshort = (byte) 0x00;
                out.userehzrflong = (byte) 0xDA;
                out.usersosrfshort = (byte) 0x00;
                out.usersosrflong = (byte) 0xDA;
                out.unittype = (byte) 0x01;
                out.telegramformat = (byte) 0x01;
                out.fcontrol0 = (byte) 0xF6;
                out.fcontrol1 = (byte) 0xFF;
                out.zveiscanperiode = new byte[]{(byte) 0x0E, (byte) 0x10};
                out.rfsendperiode = new byte[]{0x00, 0x0F};
                out.rfalarmperiode = new byte[]{(byte) 0x80, (byte) 0xFA};
                out.zveiscandataend = (byte) 0x2A;
                out.zveiscanmaxlines = (byte) 0x14;
                break;
            // Mode 0x10 matches 0xC except for the unit type, scan period and alarm period shared
            // by the second group.
            case 0x10:
                out.userehzrfshort = (byte) 0x00;
                out.userehzrflong = (byte) 0xD0;
                out.usersosrfshort = (byte) 0x00;
                out.usersosrflong = (byte) 0xD0;
                out.unittype = (byte) 0x01;
                out.telegramformat = (byte) 0x00;
                out.fcontrol0 = (byte) 0xF0;
                out.fcontrol1 = (byte) 0xFF;
                out.zveiscanperiode = new byte[]{(byte) 0x0E, (byte) 0x10};
                out.rfsendperiode = new byte[]{0x00, 0x0F};
                out.rfalarmperiode = new byte[]{(byte) 0x80, (byte) 0xFA};
                out.zveiscandataend = (byte) 0x2A;
                out.zveiscanmaxlines = (byte) 0x14;
                break;
            case 0x11:
                out.userehzrfshort = (byte) 0x00;
                out.userehzrflong = (byte) 0xD0;
                out.usersosrfshort = (byte) 0x00;
                out.usersosrflong = (byte) 0xD0;
                out.unittype = (byte) 0x01;
                out.telegramformat = (byte) 0x00;
                out.fcontrol0 = (byte) 0xF2;
                out.fcontrol1 = (byte) 0xFF;
                out.zveiscanperiode = new byte[]{(byte) 0x0E, (byte) 0x10};
                out.rfsendperiode = new byte[]{0x00, 0x0F};
                out.rfalarmperiode = new byte[]{(byte) 0x80, (byte) 0xFA};
                out.zveiscandataend = (byte) 0x2A;
                out.zveiscanmaxlines = (byte) 0x14;
                break;
            default:
                // unknown mode: only the scan and send periods get written
                out.def = true;
                // These two arrays match the values the known modes would supply for mode 0xE and
                // above, so setConnectedDevice still writes a scan and a send period for an
                // unknown mode.
                out.zveiscanperiode = new byte[]{0x0E, 0x10};
                out.rfsendperiode = new byte[]{0x00, 0x0F};
                // A zeroed two-byte array keeps the alarm period non-null even though the guarded
                // block never writes it for this case.
                out.rfalarmperiode = new byte[2];
                out.userehzrfshort = (byte) 0x80;
                out.userehzrflong = (byte) 0x80;
                out.usersosrfshort = (byte) 0x80;
                out.usersosrflong = (byte) 0x80;
                out.unittype = (byte) 0x80;
                out.telegramformat = (byte) 0x80;
                out.fcontrol0 = (byte) 0x80;
                out.fcontrol1 = (byte) 0x80;
                out.zveiscandataend = (byte) 0x80;
                out.zveiscanmaxlines = (byte) 0x80;
                break;
        }
        return out;
    }

    @Annotations.RawSetter(EnumParameters.CURRENTDATE)
    public final void setCurrentDate(DatePoint point) {
        DatePoint value = point;
        // A two-byte buffer is created for setTypeG to encode the date into before the result is
        // stored in RAM.
        HexString currentdate = new HexString(new byte[2]);
        currentdate.setTypeG(value, false);
        this.ramData.setCurrentDate(currentdate);
    }

    /**
     * Holds the bytes genStructure chooses for one mode, and each call builds a new instance with
     * its own arrays.
     */
    protected static final class Structure {
        /**
         * The enclosing class assigns these private fields directly, which Java allows for a
         * nested class, so only the getters are used from outside genStructure.
         */
        private byte userehzrfshort;
        private byte userehzrflong;
        private byte usersosrfshort;
        private byte usersosrflong;
        private byte unittype;
        private byte telegramformat;
        private byte fcontrol0;
        private byte fcontrol1;
        private byte[] rfalarmperiode;
        private byte[] zveiscanperiode;
        private byte[] rfsendperiode;
        private byte zveiscandataend;
        private byte zveiscanmaxlines;
        /**
         * Stays false for every known mode and is set true only in the default case, where
         * setConnectedDevice then skips the guarded writes.
         */
        private boolean def = false;

        public byte getUserehzrfshort() {
            return userehzrfshort;
        }

        public byte getUserehzrflong() {
            return userehzrflong;
        }

        public byte getUsersosrfshort() {
            return usersosrfshort;
        }

        public byte getUsersosrflong() {
            return usersosrflong;
        }

        public byte getUnittype() {
            return unittype;
        }

        public byte getTelegramformat() {
            return telegramformat;
        }

        public byte getFcontrol0() {
            return fcontrol0;
        }

        public byte getFcontrol1() {
            return fcontrol1;
        }

        public byte getZveiscandataend() {
            return zveiscandataend;
        }

        public byte getZveiscanmaxlines() {
            return zveiscanmaxlines;
        }

        /**
         * Returns the array itself, which may be empty, as for modes 0xA to 0xD.
         */
        public byte[] getZveiscanperiode() {
            return zveiscanperiode;
        }

        public byte[] getRfsendperiode() {
            return rfsendperiode;
        }

        public byte[] getRfalarmperiode() {
            return rfalarmperiode;
        }

        public boolean isDef() {
            return def;
        }
    }
}
