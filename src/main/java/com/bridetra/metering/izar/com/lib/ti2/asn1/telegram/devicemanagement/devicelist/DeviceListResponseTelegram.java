/*
 * Holds one package of a streamed device list reply: a single device identifier, optional data
 * source indices, and streaming information that gives the package number and whether it is the
 * last package. setData fills a package for sending. performMappingToAsn1 nests the stream info
 * and a DEVICE_LIST_ITEM in a DEVICE_LIST_STREAM under the device management and device list
 * choices, and performMappingFromAsn1 takes the same pieces out of a received PDU.
 */
package com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.devicemanagement.devicelist;

import com.bridetra.metering.asn1.ti2.DEVICE_ID;
import com.bridetra.metering.asn1.ti2.DEVICE_LIST_ITEM;
import com.bridetra.metering.asn1.ti2.DEVICE_LIST_STREAM;
import com.bridetra.metering.asn1.ti2.INDEX;
import com.bridetra.metering.asn1.ti2.PDU;
import com.bridetra.metering.asn1.ti2.RESP_DEVICES;
import com.bridetra.metering.asn1.ti2.STREAM_INFO;
import com.bridetra.metering.asn1.ti2.UINT32;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryResponseTelegram;

import java.util.ArrayList;
import java.util.Collection;

import thirdparty.org.apache.commons.lang3.ArrayUtils;

/**
 * RESP_DEVICES telegram (response)
 */
public final class DeviceListResponseTelegram extends AbstractTertiaryResponseTelegram<RESP_DEVICES> {
    /**
     * Replaced as a whole on decoding; setData writes into whichever instance is held at the time.
     */
    private STREAM_INFO streamInfo;
    private byte[] deviceIdentifier;
    /**
     * Null until it is set, or until a message with sources present is decoded.
     */
    private int[] dataSourceIndices;

    /**
     * A STREAM_INFO exists from the start, so setData can call its setters directly.
     */
    public DeviceListResponseTelegram() {
        // Default values for streaming characteristics
        this.streamInfo = new STREAM_INFO();
    }

    /**
     * @return the streamInfo
     */
    @Override
    public STREAM_INFO getStreamInfo() {
        return this.streamInfo;
    }

    /**
     * @return the deviceIdentifier
     */
    public byte[] getDeviceIdentifier() {
        return this.deviceIdentifier;
    }

    /**
     * Sets the device identifier.
     *
     * @param deviceIdentifier the device identifier to set
     */
    public void setDeviceIdentifier(final byte[] deviceIdentifier) {
        this.deviceIdentifier = deviceIdentifier;
    }

    /**
     * Sets the data.
     *
     * @param lastPackage   whether the package is the last one of the whole streaming packet
     * @param streamPackage number of the current package within the whole streaming packets
     * @param deviceId      the device identifier
     */
    public void setData(final boolean lastPackage, final int streamPackage, final byte[] deviceId) {
        this.streamInfo.setLast_package(lastPackage);
        this.streamInfo.setPackage_count(new UINT32((long) streamPackage));
        // Unlike setDeviceIdentifier, which keeps the caller's array, this stores a clone, so
        // later edits to deviceId don't change the telegram; a null deviceId stays null.
        this.deviceIdentifier = deviceId == null ? null : deviceId.clone();
    }

    @Override
    public long getStreamPackageNumber() {
        // Package count taken from the stream info; for example, 3 after setData(false, 3, id).
        return this.streamInfo.getPackage_count().getValue();
    }

    public boolean isLastPackage() {
        return this.streamInfo.getLast_package();
    }

    /**
     * Returns the data source indices.
     *
     * @return the data source indices or <code>null</code> if no data source indices were set
     */
    public int[] getDataSourceIndices() {
        return this.dataSourceIndices;
    }

    /**
     * Sets the indices of the data sources to be reported.
     *
     * @param dataSourceIndices the data source indices to set
     */
    public void setDataSourceIndices(final int[] dataSourceIndices) {
        this.dataSourceIndices = dataSourceIndices;
    }

    @Override
    public Class<RESP_DEVICES> getMessageType() {
        return RESP_DEVICES.class;
    }

    @Override
    protected RESP_DEVICES performExtractFromAsn1(final PDU message) {
        // A device management branch that has no device list yields null.
        final PDU.MessageChoiceType.Device_managementChoiceType.Device_listChoiceType device_listChoiceType = message.getMessage().getDevice_management().getDevice_list();
        final RESP_DEVICES respDevices = device_listChoiceType != null
                ? message.getMessage().getDevice_management().getDevice_list().getResponse_devices()
                : null;
        return respDevices;
    }

    @Override
    protected void performMappingFromAsn1(final RESP_DEVICES msg) {
        // The stream info is taken from the decoded message in place of the one the constructor
        // made.
        this.streamInfo = msg.getValue().getStreaming_information();
        this.deviceIdentifier = msg.getValue().getDevice().getDevice_id().getValue();

        if (msg.getValue().getDevice().isSourcesPresent()) {
            final Collection<INDEX> indexList = msg.getValue().getDevice().getSources();

            // Sized to the collection, so each INDEX fills one slot in iteration order. When
            // sources are absent this block is skipped and the array keeps its earlier value.
            this.dataSourceIndices = new int[indexList.size()];

            int index = 0;
            for (final INDEX idx : indexList) {
                // Post-increment writes slot 0 first, so sources [4, 7] give {4, 7}.
                this.dataSourceIndices[index++] = idx.getValue();
            }
        }
    }

    @Override
    protected void performMappingToAsn1(final PDU message) {
        final PDU.MessageChoiceType msgChoiceType = new PDU.MessageChoiceType();

        final PDU.MessageChoiceType.Device_managementChoiceType devChoice = new PDU.MessageChoiceType.Device_managementChoiceType();
        final PDU.MessageChoiceType.Device_managementChoiceType.Device_listChoiceType devlistChoiceType = new PDU.MessageChoiceType.Device_managementChoiceType.Device_listChoiceType();
        final RESP_DEVICES msg = new RESP_DEVICES();

        final DEVICE_LIST_STREAM stream = new DEVICE_LIST_STREAM();
        stream.setStreaming_information(this.streamInfo);
        msg.setValue(stream);

        final DEVICE_LIST_ITEM items = new DEVICE_LIST_ITEM();
        items.setDevice_id(new DEVICE_ID(this.deviceIdentifier));
        // isNotEmpty is false for both null and a zero-length array, so in either case the item is
        // encoded without a sources list; {2, 5} instead gives INDEX 2 then INDEX 5.
        if (ArrayUtils.isNotEmpty(this.dataSourceIndices)) {
            items.setSources(new ArrayList<>());
            for (final int idx : this.dataSourceIndices) {
                items.getSources().add(new INDEX(idx));
            }
        }
        // The item is attached to the stream only after its sources are filled. The message is
        // then selected up through device list, device management and the PDU's message.
        stream.setDevice(items);
        devlistChoiceType.selectResponse_devices(msg);
        devChoice.selectDevice_list(devlistChoiceType);
        msgChoiceType.selectDevice_management(devChoice);
        message.setMessage(msgChoiceType);
    }
}
