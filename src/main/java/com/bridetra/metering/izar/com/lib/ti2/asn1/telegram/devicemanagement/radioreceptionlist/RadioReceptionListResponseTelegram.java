/*
 * Holds one package of a streamed radio reception list reply: the stream position, the device id,
 * an optional reception count and per-radio-module signal data. performMappingFromAsn1 copies a
 * decoded RESP_RADIO_RECEPTION_LIST into the fields. performMappingToAsn1 rebuilds a PDU from them
 * through the same choice chain that performExtractFromAsn1 walks. The twenty-four RSSI and SNR
 * getters all delegate to getHelper, which searches the module list by module id, statistic and
 * unit. setData lets a caller fill the stream fields and device id directly before encoding.
 */
package com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.devicemanagement.radioreceptionlist;

import com.bridetra.metering.asn1.ti2.DEVICE_ID;
import com.bridetra.metering.asn1.ti2.INFO_PER_RADIO_MODULE;
import com.bridetra.metering.asn1.ti2.PDU;
import com.bridetra.metering.asn1.ti2.RADIO_RECEPTION_LIST_ITEM;
import com.bridetra.metering.asn1.ti2.RADIO_RECEPTION_LIST_STREAM;
import com.bridetra.metering.asn1.ti2.RESP_RADIO_RECEPTION_LIST;
import com.bridetra.metering.asn1.ti2.SIGNAL_STRENGTH;
import com.bridetra.metering.asn1.ti2.SIGNAL_STRENGTH_UNITS;
import com.bridetra.metering.asn1.ti2.STREAM_INFO;
import com.bridetra.metering.asn1.ti2.UINT32;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryResponseTelegram;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class RadioReceptionListResponseTelegram
        extends AbstractTertiaryResponseTelegram<RESP_RADIO_RECEPTION_LIST>
{
    /**
     * Starts as an empty STREAM_INFO and is replaced wholesale by the decoded one; setData instead
     * writes into whichever instance is current.
     */
    private STREAM_INFO  streamInfo     = new STREAM_INFO();
    private Long         lastReceivedTime;
    private byte[]       deviceIdentifier;
    /**
     * Null means the optional reception count is absent, and encoding then leaves it out.
     */
    private Integer      receptionCounter;
    /**
     * Final and never reassigned: decoding clears and refills it in place, so a list obtained
     * earlier from getInfo sees those changes.
     */
    private final List<INFO_PER_RADIO_MODULE> info
                        = new ArrayList<>();

    /***********************************************************************
     * {@inheritDoc}
     **********************************************************************/
    @Override
    public STREAM_INFO getStreamInfo()
    {
        return this.streamInfo;
    }

    public Long getLastReceivedTime()
    {
        return lastReceivedTime;
    }

    public byte[] getDeviceIdentifier()
    {
        return deviceIdentifier;
    }

    public void setDeviceIdentifier(final byte[] deviceIdentifier)
    {
        this.deviceIdentifier = deviceIdentifier;
    }

    public Integer getReceptionCounter()
    {
        return receptionCounter;
    }

    public void setReceptionCounter(final Integer receptionCounter)
    {
        this.receptionCounter = receptionCounter;
    }

    /**
     * Returns the live list, not a copy; entries a caller adds here are encoded by
     * performMappingToAsn1 and searched by the RSSI and SNR getters.
     */
    public List<INFO_PER_RADIO_MODULE> getInfo() {
        return info;
    }

    @Override
    public long getStreamPackageNumber() {
        // Reads the package count from the current stream info; getPackageNumber returns the same
        // value.
        return streamInfo.getPackage_count().getValue();
    }

    public void setData(final boolean lastPackage,
                        final int packageCount,
                        final byte[] deviceid) {

        this.streamInfo.setLast_package(lastPackage);
        // The int is widened to long without masking, so for example -1 is passed on as -1L, not
        // as 4294967295.
        this.streamInfo.setPackage_count(new UINT32(Long.valueOf((long) packageCount)));

        // The array is cloned, so later changes to the caller's array do not alter what is
        // encoded, and null stays null. setDeviceIdentifier, by contrast, stores the reference as
        // given.
        this.deviceIdentifier = deviceid == null ? null : deviceid.clone();
    }

    public long getPackageNumber()
    {
        return streamInfo.getPackage_count().getValue();
    }

    /**
     * The getters pass an rssi flag, a statistic and a module id. Statistic 0 selects the minimum,
     * 1 the average and 2 the maximum, and the digit at the end of the getter name is the module
     * id.
     */
    public Integer getRssiAvg0() {
        return getHelper(true , 1 , 0);
    }

    public Integer getRssiAvg1() {
        return getHelper(true , 1 , 1);
    }

    public Integer getRssiAvg2() {
        return getHelper(true , 1 , 2);
    }

    public Integer getRssiAvg3() {
        return getHelper(true , 1 , 3);
    }

    public Integer getRssiMax0() {
        return getHelper(true , 2 , 0);
    }

    public Integer getRssiMax1() {
        return getHelper(true , 2 , 1);
    }

    public Integer getRssiMax2() {
        return getHelper(true , 2 , 2);
    }

    public Integer getRssiMax3() {
        return getHelper(true , 2 , 3);
    }

    public Integer getRssiMin0() {
        return getHelper(true , 0 , 0);
    }

    public Integer getRssiMin1() {
        return getHelper(true , 0 , 1);
    }

    public Integer getRssiMin2() {
        return getHelper(true , 0 , 2);
    }

    public Integer getRssiMin3() {
        return getHelper(true , 0 , 3);
    }

    public Integer getSnrAvg0() {
        return getHelper(false , 1 , 0);
    }

    public Integer getSnrAvg1() {
        return getHelper(false , 1 , 1);
    }

    public Integer getSnrAvg2() {
        return getHelper(false , 1 , 2);
    }

    public Integer getSnrAvg3() {
        return getHelper(false , 1 , 3);
    }

    public Integer getSnrMax0() {
        return getHelper(false , 2 , 0);
    }

    public Integer getSnrMax1() {
        return getHelper(false , 2 , 1);
    }

    public Integer getSnrMax2() {
        return getHelper(false , 2 , 2);
    }

    public Integer getSnrMax3() {
        return getHelper(false , 2 , 3);
    }

    public Integer getSnrMin0() {
        return getHelper(false , 0 , 0);
    }

    public Integer getSnrMin1() {
        return getHelper(false , 0 , 1);
    }

    public Integer getSnrMin2() {
        return getHelper(false , 0 , 2);
    }

    public Integer getSnrMin3() {
        return getHelper(false , 0 , 3);
    }

    /**
     * Scans modules in list order. For each module whose id equals moduleID, it takes the chosen
     * statistic and returns its value only if the unit matches the rssi flag. For example, with a
     * single module 1 whose average has unit snr and value 12, getSnrAvg1 returns 12 while
     * getRssiAvg1 returns null. Returns null when the list is empty or nothing matches.
     */
    private Integer getHelper(final boolean rssi , final int minAvgMax , final int moduleID) {
        if (!info.isEmpty()) {
            final Iterator<INFO_PER_RADIO_MODULE> infos = info.iterator();
            while (infos.hasNext()) {
                final INFO_PER_RADIO_MODULE next = infos.next();
                if (next.getModule_id().getValue().intValue() == moduleID) {

                    SIGNAL_STRENGTH signalstrengh;
                    switch (minAvgMax) {
                        case 0:
                            signalstrengh = next.getSignal_strength_min();
                            break;
                        case 1:
                            signalstrengh = next.getSignal_strength_avv();
                            break;
                        case 2:
                            signalstrengh = next.getSignal_strength_max();
                            break;
                        default:
                            //same as case2
                            signalstrengh = next.getSignal_strength_max();
                            break;
                    }

                    final SIGNAL_STRENGTH_UNITS.EnumType unit = signalstrengh.getUnit_().getValue();

                    // An entry with the right id but the other unit does not end the search, so a
                    // later entry with the same id can still supply the value.
                    if ((rssi && (unit == SIGNAL_STRENGTH_UNITS.EnumType.rssi)) ||
                            ((!rssi) && (unit == SIGNAL_STRENGTH_UNITS.EnumType.snr))) {
                        return signalstrengh.getValue().getValue();
                    }
                }
            }
        }

        return null;
    }

    /***********************************************************************
     * {@inheritDoc}
     **********************************************************************/
    @Override
    public Class<RESP_RADIO_RECEPTION_LIST> getMessageType()
    {
        return RESP_RADIO_RECEPTION_LIST.class;
    }

    /***********************************************************************
     * {@inheritDoc}
     **********************************************************************/
    @Override
    protected RESP_RADIO_RECEPTION_LIST performExtractFromAsn1(final PDU message)
    {
        return  message
                .getMessage()
                .getDevice_management()
                .getRadio_reception_list()
                .getResponse_radio_reception_list();
    }

    /***********************************************************************
     * {@inheritDoc}
     **********************************************************************/
    @Override
    protected void performMappingFromAsn1(final RESP_RADIO_RECEPTION_LIST msg)
    {
        // The decoded stream info replaces the field, so the package number and last-package flag
        // now come from the reply.
        streamInfo     = msg.getValue().getStreaming_information();

        final RADIO_RECEPTION_LIST_ITEM radioReceptionListItem
                       = msg.getValue().getRadio_reception_list_item();
        // Last reception time is optional; when it is absent, the value from an earlier decode is
        // left in place rather than cleared.
        if (radioReceptionListItem.getLast_reception_time() != null) {
            lastReceivedTime = radioReceptionListItem.getLast_reception_time().getValue().getValue();
        }
        deviceIdentifier
                       = radioReceptionListItem.getDevice_id().getValue();

        // When the item has no per-module info, the list from an earlier decode is kept. When it
        // has some, the list is emptied first so entries do not pile up across packages.
        if (radioReceptionListItem.isInfo_per_modulePresent()) {

            if ((info != null) && (!info.isEmpty()))
                info.clear();

             info.addAll(radioReceptionListItem.getInfo_per_module());
        }

        // Unlike the time and the module info, the counter is reset to null when absent, so each
        // decode fully decides its value.
        if (radioReceptionListItem.isReception_countPresent()) {
            receptionCounter = Integer.valueOf(radioReceptionListItem.getReception_count().getValue().intValue());
        } else {
            receptionCounter = null;
        }
    }

    /***********************************************************************
     * {@inheritDoc}
     **********************************************************************/
    @Override
    protected void performMappingToAsn1(final PDU message)
    {
        // Builds the response the same way the decoder reads it: stream info plus an item with the
        // device id, and module info and reception count only when set. Everything is wrapped in
        // the choice chain, and the PDU's previous message is replaced.
        PDU.MessageChoiceType msgChoiceType
								= new PDU.MessageChoiceType();

        PDU.MessageChoiceType.Device_managementChoiceType devChoice
								= new PDU.MessageChoiceType.Device_managementChoiceType();

        PDU.MessageChoiceType.Device_managementChoiceType.Radio_reception_listChoiceType radiolistChoiceType
								= new PDU.MessageChoiceType.Device_managementChoiceType.Radio_reception_listChoiceType();

        RESP_RADIO_RECEPTION_LIST msg
								= new RESP_RADIO_RECEPTION_LIST();

        RADIO_RECEPTION_LIST_STREAM stream
                                = new RADIO_RECEPTION_LIST_STREAM();

        stream.setStreaming_information(streamInfo);
        RADIO_RECEPTION_LIST_ITEM item =
                new RADIO_RECEPTION_LIST_ITEM();

        item.setDevice_id(new DEVICE_ID(deviceIdentifier));

        // An empty list leaves the optional per-module field unset instead of sending an empty
        // sequence.
        if(!info.isEmpty())
            item.setInfo_per_module(info);

        // The boxed counter is unboxed and widened to long for the UINT32 wrapper.
        if(receptionCounter != null)
            item.setReception_count(new UINT32(Long.valueOf((long)receptionCounter.intValue())));

        stream.setRadio_reception_list_item(item);

        msg.setValue(stream);

        radiolistChoiceType.selectResponse_radio_reception_list(msg);
        devChoice.selectRadio_reception_list(radiolistChoiceType);
        msgChoiceType.selectDevice_management(devChoice);
        message.setMessage(msgChoiceType);
    }
}
