package com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.telegramselection;

import com.bridetra.metering.asn1.ti2.ALARM_MASK;
import com.bridetra.metering.asn1.ti2.DEVICE_ID;
import com.bridetra.metering.asn1.ti2.DEVICE_SELECTION;
import com.bridetra.metering.asn1.ti2.INDEX;
import com.bridetra.metering.asn1.ti2.MEDIUM;
import com.bridetra.metering.asn1.ti2.STREAM_INFO;
import com.bridetra.metering.asn1.ti2.TELEGRAM_SELECTION_ITEM;
import com.bridetra.metering.asn1.ti2.TELEGRAM_SELECTION_STREAM;
import com.bridetra.metering.asn1.ti2.UINT16;
import com.bridetra.metering.asn1.ti2.UINT32;
import com.bridetra.metering.asn1.ti2.UINT8;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.enums.EnumDataSourceType;
import com.bridetra.metering.izar.com.lib.ti2.asn1.utils.UTF8StringUtils;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Helper class for the common element 'TELEGRAM_SELECTION_ITEM' in the TelegramSelection
 * requests and response telegrams.
 */
public final class TelegramSelectionHelper {

    /**
     * Index of this selection in the configuration. It is written as INDEX on encoding and
     * overwritten by read().
     */
    private int index;

    /**
     * Turns the alarming of an device on or off. May be <code>null</code> if no value is supplied.
     */
    private Boolean alarmingEnabled;
    /**
     * The telegram selection type. {@link EnumDataSourceType#DEVICE_ID} and
     * {@link EnumDataSourceType#DEVICE_TYPE} are handled specially, anything else selects all devices.
     */
    private EnumDataSourceType telegramSelectionType = EnumDataSourceType.ALL;

    /**
     * Only valid if <code>telegramSelectionType</code> is {@link EnumDataSourceType#DEVICE_ID}!
     * Unique identifier of a device. May be null otherwise
     */
    private byte[] deviceIdentifier;
    /**
     * Holds a mask to exclude or include an alarm. Only used if
     * <code>telegramSelectionType == EnumDataSourceType.DEVICE_ID</code>!
     */
    private byte[] alarmMask;

    /**
     * The user defined (!!) name of this telegram item. Note that this is usual not the
     * name of a data value, but the name of the selection.
     */
    private String name;

    /**
     * 1 byte, only valid if telegramSelectionType==<code>EnumDataSourceType.DEVICE_TYPE</code>.<br>
     * Identify the MBus medium of the telegram selection. <code>null</code> means the medium is unknown.
     */
    private byte[] mBusMediumByte;

    /**
     * The streaming meta data. Does not have to be set by the user
     */
    private STREAM_INFO streamInfo = new STREAM_INFO();

    /**
     * @return Contains the stream info
     */
    public STREAM_INFO getStreamInfo() {
        return streamInfo;
    }

    /**
     * @return the index number of the displayed data - in the configuration.
     */
    public int getIndex() {
        return index;
    }

    /**
     * @param idx the index number of the displayed data.
     */
    public void setIndex(int idx) {
        index = idx;
    }

    /**
     * @return true if the device is allowed to send alarms. false if not.
     * May be <code>null</code> if the value was not specified.
     */
    public Boolean getAlarmingEnabled() {
        return alarmingEnabled;
    }

    /**
     * @param enableIn true if the device is allowed to send alarms. false if not.
     * May be <code>null</code>.
     */
    public void setAlarmingEnabled(Boolean enableIn) {
        alarmingEnabled = enableIn;
    }

    /**
     * @return a name for a defined list of devices and/or data (selection).
     */
    public String getName() {
        return name;
    }

    /**
     * @return a type of an telegram selection item.
     */
    public EnumDataSourceType getTelegramSelectionType() {
        return telegramSelectionType;
    }

    /**
     * @param ttl a type of an telegram selection item. Never <code>null</code>.
     */
    public void setTelegramSelectionType(EnumDataSourceType ttl) {
        telegramSelectionType = ttl;
    }

    /**
     * @return the unique id of the device or null if not requested or available.
     */
    public byte[] getDeviceIdentifier() {
        return deviceIdentifier;
    }

    /**
     * @return a 2 byte bitmask for the alarm status of the given device - null
     * if not requested or available.
     */
    public byte[] getAlarmMask() {
        return alarmMask;
    }

    /**
     * Set the alarm mask. Does not have to be set!
     *
     * @param alarmMaskIn the alarmmask as a 2 byte array.
     */
    public void setAlarmMask(byte[] alarmMaskIn) {
        alarmMask = alarmMaskIn;
    }

    /**
     * Set the MBus medium byte. Does not have to be set!
     *
     * @param mBusMediumByteIn array holding at least one byte with the medium.
     */
    public void setMBusMediumByte(byte[] mBusMediumByteIn) {
        mBusMediumByte = mBusMediumByteIn;
    }

    /**
     * Warning: Only use this if the telegram item contains device-ids!
     *
     * @param index              a reference index of the telegram selection in the configuration.
     * @param deviceIdentifierIn a unique identifier of a device. Set to null if not needed
     * @param alarmFlagIn        true if the device is allowed to send alarms. false if not.
     * @param alarmMaskIn        array of bytes. Set to <code>null</code> if this is not known.
     */
    public void setData(int index, byte[] deviceIdentifierIn, Boolean alarmFlagIn, byte[] alarmMaskIn) {
        this.index = index;
        alarmingEnabled = alarmFlagIn;
        // The mask is copied, so later changes to the caller's array do not change what write()
        // encodes.
        alarmMask = alarmMaskIn == null ? null : alarmMaskIn.clone();

        // A null identifier clears the stored id but leaves the selection type as it was. A type
        // of DEVICE_ID set earlier stays in place.
        if (deviceIdentifierIn == null) {
            this.deviceIdentifier = null;
        } else {
            // the object is set, so set the typ and device identifier
            this.deviceIdentifier = deviceIdentifierIn.clone();
            telegramSelectionType = EnumDataSourceType.DEVICE_ID;
        }
    }

    public long getStreamPackageNumber() {
        // This reads the package count straight from the current stream info, so it shows the
        // value last set here or last taken over by read().
        return streamInfo.getPackage_count().getValue();
    }

    public void setPackageNumber(long packageNo) {
        streamInfo.setPackage_count(new UINT32(packageNo));
    }

    public void setLastPackage(boolean flag) {
        streamInfo.setLast_package(flag);
    }

    public void setName(String ttl) {

        // isNotEmpty is false for both null and "", so an empty name also throws
        // NullPointerException.
        if (!StringUtils.isNotEmpty(ttl)) {
            throw new NullPointerException("TelegramSelectionSetTelegram: Name cannot be null");
        }

        // The limit counts Java chars, not encoded bytes. Exactly 30 chars is still accepted.
        if (ttl.length() > 30) {
            throw new StringIndexOutOfBoundsException("The given name is too long. Only 30 letters are supported");
        }

        name = ttl;
    }

    /**
     * @return <code>null</code> if the telegram selection type is not {@link EnumDataSourceType#DEVICE_TYPE},
     * otherwise <code>true</code> if a MBus medium byte is set and <code>false</code> if the medium is unknown.
     */
    public Boolean isMBusMedium() {
        // This returns three states: null when the type is not DEVICE_TYPE, true when a medium
        // byte is set, and false when the medium is unknown.
        return telegramSelectionType == EnumDataSourceType.DEVICE_TYPE ? mBusMediumByte != null : null;
    }

    public void setDeviceIdentifier(byte[] deviceIdentifier) {
        // A null argument is ignored: the previous identifier and selection type stay unchanged.
        if (deviceIdentifier != null) {
            telegramSelectionType = EnumDataSourceType.DEVICE_ID;
            this.deviceIdentifier = deviceIdentifier.clone();
        }
    }

    /**
     * @return a clone of the mbus byte if it has been set - and null if there is no medium
     */
    public byte[] getMBusMediumByte() {
        // A stored medium byte is hidden, and null returned, unless the type is DEVICE_TYPE.
        return telegramSelectionType == EnumDataSourceType.DEVICE_TYPE ?
                mBusMediumByte == null ? null : mBusMediumByte.clone() : null;
    }

    /**
     * Will set the values from the given telegram selection sub object of the asn1 telegram structures.
     *
     * @param telegramStream a non-null asn1 subobject
     */
    protected void read(TELEGRAM_SELECTION_STREAM telegramStream) {
        // Stream info is replaced by the object from the telegram rather than merged into the
        // current one.
        streamInfo = telegramStream.getStreaming_information();
        final TELEGRAM_SELECTION_ITEM tsItem = telegramStream.getTelegram_selection_item();

        index = tsItem.getTelegram_selection_index().getValue();
        alarmingEnabled = tsItem.getAlarm_flag();
        name = UTF8StringUtils.decode(tsItem.getName());

        // Each branch clears the fields that do not belong to its type. Without this, values from
        // an earlier read or setter would survive and could be encoded again by write().
        if (tsItem.getTelegram_selection_type().isAll_devicesSelected()) {
            telegramSelectionType = EnumDataSourceType.ALL;
            deviceIdentifier = null;
            alarmMask = null;
            mBusMediumByte = null;
        }
        // has been read from device meaning that the device id is set
        else if (tsItem.getTelegram_selection_type().isDevice_selectionSelected()) {
            telegramSelectionType = EnumDataSourceType.DEVICE_ID;
            deviceIdentifier = tsItem.getTelegram_selection_type().getDevice_selection().getDevice_id().getValue();

            final ALARM_MASK transferAlarmMask = tsItem.getTelegram_selection_type().getDevice_selection().getAlarm_mask();

            if (transferAlarmMask == null) {
                alarmMask = null;
            } else {
                // The mask is stored low byte first. For example, the value 0x1234 becomes {0x34,
                // 0x12}.
                final int value = transferAlarmMask.getValue().getValue();

                alarmMask = new byte[]{
                        (byte) (value & 0xff),
                        (byte) (value >> 8 & 0xff)
                };
            }

            mBusMediumByte = null;
        }
        // has been read from device meaning that the medium code is set or unknown
        else if (tsItem.getTelegram_selection_type().isMediumSelected()) {
            telegramSelectionType = EnumDataSourceType.DEVICE_TYPE;

            deviceIdentifier = null;

            alarmMask = null;

            if (tsItem.getTelegram_selection_type().getMedium().isUnknownSelected()) {
                mBusMediumByte = null;
            } else {
                mBusMediumByte = new byte[1];
                // The & 0xff keeps only the low 8 bits of the medium value for the single stored
                // byte.
                mBusMediumByte[0] = (byte) (tsItem.getTelegram_selection_type().getMedium().getM_bus_medium().getValue() & 0xff);
            }
        }
    }

    /**
     * Will transform to a non-null asn1 subobject of the asn1 telegram structures.
     *
     * @return a non-null asn1 subobject
     */
    protected TELEGRAM_SELECTION_STREAM write() {
        final TELEGRAM_SELECTION_STREAM telegramStream = new TELEGRAM_SELECTION_STREAM();

        telegramStream.setStreaming_information(streamInfo);

        final TELEGRAM_SELECTION_ITEM tsItem = new TELEGRAM_SELECTION_ITEM();

        tsItem.setTelegram_selection_index(new INDEX(index));
        tsItem.setAlarm_flag(alarmingEnabled);
        tsItem.setName(UTF8StringUtils.encode(name));

        // switch for the selection type
        final TELEGRAM_SELECTION_ITEM.Telegram_selection_typeChoiceType tstChoice = new TELEGRAM_SELECTION_ITEM.Telegram_selection_typeChoiceType();
        // The selection type must not be null here. Any type other than DEVICE_ID or DEVICE_TYPE
        // is encoded as all devices, so identifier, mask and medium are then left out.
        switch (telegramSelectionType) {

            case DEVICE_ID:

                DEVICE_SELECTION devSelect = new DEVICE_SELECTION();
                devSelect.setDevice_id(new DEVICE_ID(deviceIdentifier));

                // may be null
                if (alarmMask != null) {
                    final ALARM_MASK alarmMaskObj = new ALARM_MASK();
                    // This is the reverse of read(): {0x34, 0x12} becomes 0x1234. The mask needs
                    // at least two bytes, and any bytes after the second are ignored.
                    int value = (alarmMask[0] & 0xff) + ((alarmMask[1] & 0xff) << 8);
                    alarmMaskObj.setValue(new UINT16(value));
                    devSelect.setAlarm_mask(alarmMaskObj);
                }

                tstChoice.selectDevice_selection(devSelect);
                break;

            case DEVICE_TYPE:

                MEDIUM medium = new MEDIUM();

                // null === unknown medium
                if (mBusMediumByte == null) {
                    medium.selectUnknown();
                } else {
                    // Only the first byte of the medium array is encoded.
                    medium.selectM_bus_medium(new UINT8(Integer.valueOf(mBusMediumByte[0])));
                }

                tstChoice.selectMedium(medium);
                break;

            default:
                tstChoice.selectAll_devices();
                break;
        }

        tsItem.setTelegram_selection_type(tstChoice);

        telegramStream.setTelegram_selection_item(tsItem);

        return telegramStream;
    }
}
