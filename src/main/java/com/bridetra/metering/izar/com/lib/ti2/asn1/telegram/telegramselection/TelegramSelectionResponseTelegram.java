/*
 * Wraps a telegram-selection response around a TelegramSelectionHelper and forwards every accessor
 * to it. The helper converts between its fields and the ASN.1 TELEGRAM_SELECTION_STREAM. On
 * decoding, the RESP_TELEGRAM_SELECTION is taken from the PDU's telegram-selection choice and the
 * helper reads its value. On encoding, the helper's write output is wrapped in a new
 * RESP_TELEGRAM_SELECTION, placed in a new telegram-selection choice and set as the PDU message.
 */
package com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.telegramselection;

import com.bridetra.metering.asn1.ti2.PDU;
import com.bridetra.metering.asn1.ti2.RESP_TELEGRAM_SELECTION;
import com.bridetra.metering.asn1.ti2.STREAM_INFO;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.enums.EnumDataSourceType;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryResponseTelegram;

public final class TelegramSelectionResponseTelegram extends AbstractTertiaryResponseTelegram<RESP_TELEGRAM_SELECTION> {

    /**
     * The helper is the only state: it starts with type ALL and an empty STREAM_INFO, and decoding
     * overwrites its fields, including the stream info.
     */
    private TelegramSelectionHelper helper = new TelegramSelectionHelper();

    public byte[] getAlarmMask() {
        return helper.getAlarmMask();
    }

    public Boolean getAlarmingEnabled() {
        return helper.getAlarmingEnabled();
    }

    public byte[] getDeviceIdentifier() {
        return helper.getDeviceIdentifier();
    }

    public int getIndex() {
        return helper.getIndex();
    }

    /**
     * Returns null unless the selection type is DEVICE_TYPE, even after setMBusMediumByte;
     * otherwise it returns a copy of the medium byte array, or null if none is set.
     */
    public byte[] getMBusMediumByte() {
        return helper.getMBusMediumByte();
    }

    public String getName() {
        return helper.getName();
    }

    /**
     * Contains the stream info
     *
     * @return the streaminfo
     */
    @Override
    public STREAM_INFO getStreamInfo() {
        return helper.getStreamInfo();
    }

    @Override
    public long getStreamPackageNumber() {
        return helper.getStreamPackageNumber();
    }

    public EnumDataSourceType getTelegramSelectionType() {
        return helper.getTelegramSelectionType();
    }

    public Boolean isMBusMedium() {
        return helper.isMBusMedium();
    }

    public void setAlarmMask(byte[] alarmMaskIn) {
        helper.setAlarmMask(alarmMaskIn);
    }

    public void setAlarmingEnabled(Boolean enableIn) {
        helper.setAlarmingEnabled(enableIn);
    }

    public void setData(int index, byte[] deviceIdentifierIn, Boolean alarmFlagIn, byte[] alarmMaskIn) {
        helper.setData(index, deviceIdentifierIn, alarmFlagIn, alarmMaskIn);
    }

    /**
     * A non-null identifier is copied and also switches the selection type to DEVICE_ID; null
     * leaves both identifier and type unchanged.
     */
    public void setDeviceIdentifier(byte[] deviceIdentifierIn) {
        helper.setDeviceIdentifier(deviceIdentifierIn);
    }

    public void setIndex(int index) {
        helper.setIndex(index);
    }

    public void setLastPackage(boolean lastPackage) {
        helper.setLastPackage(lastPackage);
    }

    /**
     * Does not change the selection type, so the medium is only encoded once the type is
     * DEVICE_TYPE.
     */
    public void setMBusMediumByte(byte[] mBusMediumByteIn) {
        helper.setMBusMediumByte(mBusMediumByteIn);
    }

    public void setName(String nameIn) {
        helper.setName(nameIn);
    }

    public void setPackageNumber(long packageNumber) {
        helper.setPackageNumber(packageNumber);
    }

    public void setTelegramSelectionType(EnumDataSourceType telegramSelectionTypeIn) {
        helper.setTelegramSelectionType(telegramSelectionTypeIn);
    }

    // ************************ ************ PDU ENCODING SECTION ************************

    @Override
    public Class<RESP_TELEGRAM_SELECTION> getMessageType() {
        return RESP_TELEGRAM_SELECTION.class;
    }

    @Override
    protected RESP_TELEGRAM_SELECTION performExtractFromAsn1(PDU message) {
        // Returns null when the PDU holds no telegram-selection choice instead of reading into it.
        PDU.MessageChoiceType.Telegram_selectionChoiceType ts = message.getMessage().getTelegram_selection();

        if (ts != null) {
            return ts.getResp_telegram_selection();
        } else {
            return null;
        }
    }

    @Override
    protected void performMappingFromAsn1(RESP_TELEGRAM_SELECTION msg) {
        helper.read(msg.getValue());
    }

    @Override
    protected void performMappingToAsn1(PDU message) {
        PDU.MessageChoiceType msgChoiceType = new PDU.MessageChoiceType();
        PDU.MessageChoiceType.Telegram_selectionChoiceType devChoice = new PDU.MessageChoiceType.Telegram_selectionChoiceType();

        RESP_TELEGRAM_SELECTION msg = new RESP_TELEGRAM_SELECTION();

        // The alarm mask is encoded as a little-endian UINT16; for example, bytes {0x01, 0x02}
        // become 1 + (2 << 8) = 513.
        msg.setValue(helper.write());

        devChoice.selectResp_telegram_selection(msg);

        msgChoiceType.selectTelegram_selection(devChoice);

        message.setMessage(msgChoiceType);
    }
}
