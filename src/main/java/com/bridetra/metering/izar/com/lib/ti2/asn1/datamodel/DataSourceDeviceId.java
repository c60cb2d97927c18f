package com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel;

import lombok.EqualsAndHashCode;
import lombok.Getter;

import thirdparty.org.apache.commons.lang3.ArrayUtils;

/**
 * Arrays are copied when passed in, so later changes by the caller do not reach the item. The
 * Lombok getters hand out the stored arrays themselves.
 */
@Getter
@EqualsAndHashCode(callSuper = true)
public class DataSourceDeviceId extends AbstractDataSourceItem {

    /**
     * Device identifier.
     */
    private byte[] deviceId;

    /**
     * Alert bits.
     */
    private byte[] alarmMask;

    /**
     * Constructor.
     *
     * @param deviceIdArg Device identifier
     * @param alarmFlag   Alarm flag
     */
    public DataSourceDeviceId(final byte[] deviceIdArg, final Boolean alarmFlag) {
        // No alarm mask, so getProfileOwn writes no alarmmask key for this item.
        this(deviceIdArg, alarmFlag, null);
    }

    /**
     * Constructor.
     *
     * @param deviceIdArg Device identifier
     * @param alarmFlag   Wished alarms on/off
     * @param alarmMaskArg Alarm  mask
     */
    public DataSourceDeviceId(final byte[] deviceIdArg, final Boolean alarmFlag, final byte[] alarmMaskArg) {
        super(alarmFlag);
        this.alarmMask = alarmMaskArg == null ? null : alarmMaskArg.clone();
        this.deviceId = deviceIdArg == null ? null : deviceIdArg.clone();
    }
    /**
     * Constructor.
     * @param typeArg Type M bus
     * @param manufacturerArg Manufacturer M bus
     * @param spdeNumberArg SPDE number
     * @param alarmFlag Alarm/event flag
     * @param alarmMaskArg Alarm/event mask
     */
    public DataSourceDeviceId(final byte[] typeArg, final byte[] manufacturerArg,
            final byte[] spdeNumberArg, final Boolean alarmFlag, final byte[] alarmMaskArg) {
        super(alarmFlag);
        this.alarmMask = alarmMaskArg == null ? null : alarmMaskArg.clone();
        // The id is type, manufacturer and SPDE number joined in that order. ArrayUtils.addAll
        // returns a new array and skips a null part, so 1 + 2 + 4 bytes give a 7-byte id. All
        // parts null give a null id.
        byte[] temp = ArrayUtils.addAll(typeArg, manufacturerArg);
        this.deviceId = ArrayUtils.addAll(temp, spdeNumberArg);
    }

    /**
     * Constructor.
     *
     * @param typeArg Device type
     * @param manufacturerArg Manufacturer
     * @param generationArg Generation
     * @param mediumArg Medium
     * @param serialNumberArg Serial number
     * @param alarmFlag Alarm flag
     * @param alarmMaskArg Alarm mask
     */
    public DataSourceDeviceId(final byte[] typeArg,
                              final byte[] manufacturerArg,
                              final byte[] generationArg,
                              final byte[] mediumArg,
                              final byte[] serialNumberArg,
                              final Boolean alarmFlag,
                              final byte[] alarmMaskArg) {
        super(alarmFlag);
        this.alarmMask = alarmMaskArg == null ? null : alarmMaskArg.clone();
        // Five parts joined in this fixed order. Changing the order changes the id written to the
        // profile.
        byte[] temp = ArrayUtils.addAll(typeArg, manufacturerArg);
        temp = ArrayUtils.addAll(temp, generationArg);
        temp = ArrayUtils.addAll(temp, mediumArg);
        this.deviceId = ArrayUtils.addAll(temp, serialNumberArg);
    }

    /**
     * Set DeviceId.
     *
     * @param deviceidArg The deviceId to set
     */
    public void setDeviceId(final byte[] deviceidArg) {
        // A null id is allowed. getProfileOwn then omits the deviceid key for this item.
        this.deviceId = deviceidArg == null ? null : deviceidArg.clone();
        setDirty(true);
    }

    /**
     * Sets alarm mask bits.
     * @param alarmMaskArg Alarm mask bits
     */
    public void setAlarmMask(final byte[] alarmMaskArg) {
        this.alarmMask = alarmMaskArg == null ? null : alarmMaskArg.clone();
        setDirty(true);
    }
}
