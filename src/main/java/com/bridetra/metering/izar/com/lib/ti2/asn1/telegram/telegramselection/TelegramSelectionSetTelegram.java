/*
 * Builds and parses the set-telegram-selection request, keeping its data in a
 * TelegramSelectionHelper to which every accessor forwards. Encoding wraps the helper's
 * TELEGRAM_SELECTION_STREAM in a SET_TELEGRAM_SELECTION inside the PDU's telegram-selection
 * choice. Decoding takes that request from the same choice and lets the helper read it back, which
 * also clears the fields that the decoded selection type does not use.
 */
package com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.telegramselection;

import com.bridetra.metering.asn1.ti2.PDU;
import com.bridetra.metering.asn1.ti2.SET_TELEGRAM_SELECTION;
import com.bridetra.metering.asn1.ti2.STREAM_INFO;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.enums.EnumDataSourceType;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryRequestTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryResponseTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.confirmation.AckTelegram;

import org.bn.coders.IASN1PreparedElement;

public final class TelegramSelectionSetTelegram extends AbstractTertiaryRequestTelegram<SET_TELEGRAM_SELECTION> {

    /**
     * When the type is DEVICE_ID and an alarm mask is set, the mask must hold at least two bytes,
     * since encoding reads indexes 0 and 1.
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

    public byte[] getMBusMediumByte() {
        return helper.getMBusMediumByte();
    }

    public String getName() {
        return helper.getName();
    }

    /**
     * Contains the stream info
     *
     * @return the stream_info
     */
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

    /**
     * Stores the given array itself, unlike setData, which stores a copy, so later changes to the
     * array reach the encoded mask.
     */
    public void setAlarmMask(byte[] alarmMaskIn) {
        helper.setAlarmMask(alarmMaskIn);
    }

    public void setAlarmingEnabled(Boolean enableIn) {
        helper.setAlarmingEnabled(enableIn);
    }

    /**
     * Copies both arrays; a non-null identifier sets the type to DEVICE_ID, while null clears the
     * identifier without touching the type.
     */
    public void setData(int index, byte[] deviceIdentifierIn, Boolean alarmFlagIn, byte[] alarmMaskIn) {
        helper.setData(index, deviceIdentifierIn, alarmFlagIn, alarmMaskIn);
    }

    public void setDeviceIdentifier(byte[] deviceIdentifierIn) {
        helper.setDeviceIdentifier(deviceIdentifierIn);
    }

    public void setIndex(int index) {
        helper.setIndex(index);
    }

    public void setLastPackage(boolean lastPackage) {
        helper.setLastPackage(lastPackage);
    }

    public void setMBusMediumByte(byte[] mBusMediumByteIn) {
        helper.setMBusMediumByte(mBusMediumByteIn);
    }

    /**
     * Rejects null or empty names with NullPointerException and names longer than 30 characters
     * with StringIndexOutOfBoundsException.
     */
    public void setName(String nameIn) {
        helper.setName(nameIn);
    }

    /**
     * Stored as a UINT32 in the helper's STREAM_INFO, which getStreamPackageNumber reads back.
     */
    public void setPackageNumber(long packageNumber) {
        helper.setPackageNumber(packageNumber);
    }

    /**
     * DEVICE_ID and DEVICE_TYPE each get their own encoding; any other value is encoded as all
     * devices.
     */
    public void setTelegramSelectionType(EnumDataSourceType telegramSelectionTypeIn) {
        helper.setTelegramSelectionType(telegramSelectionTypeIn);
    }

    // ************************ ************ PDU ENCODING SECTION ************************

    @Override
    public Class<SET_TELEGRAM_SELECTION> getMessageType() {
        return SET_TELEGRAM_SELECTION.class;
    }

    @Override
    protected SET_TELEGRAM_SELECTION performExtractFromAsn1(PDU message) {
        // Expects the PDU message to carry a telegram-selection choice, since the request is read
        // from it directly.
        return message.getMessage().getTelegram_selection().getSet_telegram_selection();
    }

    @Override
    protected void performMappingFromAsn1(SET_TELEGRAM_SELECTION msg) {
        // A decoded alarm mask comes back as two bytes, low byte first; for example, 513 gives
        // {0x01, 0x02}.
        helper.read(msg.getValue());
    }

    @Override
    protected void performMappingToAsn1(PDU message) {
        PDU.MessageChoiceType msgChoiceType = new PDU.MessageChoiceType();
        PDU.MessageChoiceType.Telegram_selectionChoiceType devChoice = new PDU.MessageChoiceType.Telegram_selectionChoiceType();

        SET_TELEGRAM_SELECTION msg = new SET_TELEGRAM_SELECTION();
        msg.setValue(helper.write());

        devChoice.selectSet_telegram_selection(msg);

        msgChoiceType.selectTelegram_selection(devChoice);

        message.setMessage(msgChoiceType);
    }

    /**
     * @return the type of this telegram
     */
    @Override
    public int getType() {
        // Returns the fixed value 1 for every instance.
        return 1;
    }

    @Override
    public AbstractTertiaryResponseTelegram<? extends IASN1PreparedElement> getExpectedResponseTelegram() {
        // Each call builds a new AckTelegram as the reply expected for this request.
        return new AckTelegram();
    }
}
