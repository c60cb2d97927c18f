/*
 * Device plugin for devices with the two-byte manufacturer value below and versions 0x90 to 0x93,
 * whose long-long frames can carry another wired M-Bus telegram inside a manufacturer-specific
 * string measurement. Status, device description, view description and extended link layer
 * handling go straight to the default interpreters the framework supplies. For long-long frames,
 * interpretData takes that string from the current measurements of the main source and checks its
 * HYC marker. It then cuts out the embedded telegram and its timestamp, runs a full wired M-Bus
 * interpretation on them through the global interpretation service, and attaches the result to the
 * outer reading data as wrapped data. If any check fails, the data is returned unchanged.
 */
package com.bridetra.metering.izar.module.device.plugins.mbus.izarcenter;

import com.bridetra.metering.izar.module.common.api.v1r0.EnumTelegramType;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.RawMessage;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DateTimePoint;
import com.bridetra.metering.izar.module.readout.api.v1r0.IReadoutDecryptSPI;
import com.bridetra.metering.izar.module.readout.api.v1r0.IzarInterpretationService;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.AbstractReadingData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.DeviceErrorDesc;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.AbstractMeasurementData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.Measurement;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementString;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDescMBus;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDescMBusWired;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.DeviceDesc;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.DeviceViewDesc;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.ISemanticValue;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticValueMBus;
import com.bridetra.metering.izar.module.readout.api.v1r0.iface.IInterpretCallable;
import com.bridetra.metering.izar.module.readout.api.v1r0.plugin.IDevicePluginSPI;
import com.bridetra.metering.izar.module.readout.api.v1r0.plugin.IMBusDevicePluginSPI;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The Class MBusDevicePluginIzarCenterImpl.
 */
public final class MBusDevicePluginIzarCenterImpl extends IMBusDevicePluginSPI {


    /** The Constant LOG. */
    private static final Logger LOG = LoggerFactory.getLogger(MBusDevicePluginIzarCenterImpl.class);

    /** The Constant SUPPORTED_DEVICES. */
    private static final List<DeviceFilterMBus> SUPPORTED_DEVICES;


    /**
     * Static initialization of the supported devices.
     */
    static {

        List<DeviceFilterMBus> support = new LinkedList<DeviceFilterMBus>();

        // ASCII $#
        HexString manufacturer = new HexString(new int[] { 0x24, 0x23 });
        // The same manufacturer value is reused for four filters, one per version byte from 0x90
        // to 0x93; the third argument stays null.
        HexString version = new HexString(0x90);
        support.add(new DeviceFilterMBus(manufacturer, version, null));

        version = new HexString(0x91);
        support.add(new DeviceFilterMBus(manufacturer, version, null));

        version = new HexString(0x92);
        support.add(new DeviceFilterMBus(manufacturer, version, null));

        version = new HexString(0x93);
        support.add(new DeviceFilterMBus(manufacturer, version, null));

        SUPPORTED_DEVICES = Collections.unmodifiableList(support);
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public <F extends AbstractFrameDescMBus> List<DeviceErrorDesc> determineStatus( //
            AbstractReadingData<F, ISemanticValue> readingData, //
            IDevicePluginSPI.AbstractDefaultStatusInterpreter<AbstractFrameDescMBus, ISemanticValue> interpreter, //
            IInterpretCallable... interpretCallables) {

        // Status comes entirely from the default interpreter; the callables are passed through
        // unchanged.
        return interpreter.interpretStatus(readingData, interpretCallables);
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public <F extends AbstractFrameDescMBus> DeviceDesc interpretDeviceDesc( //
            AbstractReadingData<F, ISemanticValue> readingData, //
            IDevicePluginSPI.IDefaultDeviceDescInterpreter<AbstractFrameDescMBus, ISemanticValue> interpreter, //
            IInterpretCallable... interpretCallables) {

        // Plain delegation, like determineStatus.
        return interpreter.interpretDeviceDesc(readingData, interpretCallables);
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public <F extends AbstractFrameDescMBus> DeviceViewDesc getViewDesc( //
            AbstractReadingData<F, ISemanticValue> readingData, //
            IDevicePluginSPI.IDefaultViewDescGetter<AbstractFrameDescMBus, ISemanticValue> getter, //
            IInterpretCallable... interpretCallables) {

        // Plain delegation to the supplied getter.
        return getter.getViewDesc(readingData, interpretCallables);
    }


    /**
     * The data and offset parameters are not read here and the default data interpreter is never
     * called. The method only post-processes a frame description and measurements that are already
     * present, so getFrameDescription must not return null.
     */
    @Override
    public <F extends AbstractFrameDescMBus> AbstractReadingData<F, ISemanticValue> interpretData( //
            AbstractReadingData<F, ISemanticValue> initalData, //
            byte[] data, //
            int offset, //
            IReadoutDecryptSPI decryptService, //
            IDevicePluginSPI.IDefaultDataInterpreter<AbstractFrameDescMBus, ISemanticValue> interpreter, //
            IInterpretCallable... interpretCallables) {

        AbstractReadingData<F, ISemanticValue> readingData = initalData;

        F frameDescription = readingData.getFrameDescription();

        // Only long-long frames are unwrapped; every other frame type returns at once with no
        // wrapped data attached.
        if (frameDescription.getFrameType() != EnumTelegramType.MBUS_LONG_LONG_FRAME) {
            return readingData;
        }

        // Null means the main source has no current measurements, so there is no block to unwrap.
        Measurement<ISemanticValue> measurementsCurrent = readingData.getMeasurementsCurrent(readingData.getMainMeasurementSource());
        if (measurementsCurrent == null) {
            return readingData;
        }

        // get the content of the manufacturer specific units
        @SuppressWarnings("unchecked")
        AbstractMeasurementData<ISemanticValue> manufacturerSpecificBlock = measurementsCurrent //
                .getMeasurement(new SemanticValueMBus(SemanticValueMBus.EnumDescription.MANUFACTURER_SPECIFIC).getUid());
        // The block is looked up by the uid of a MANUFACTURER_SPECIFIC semantic value. A missing
        // block (null fails instanceof) or a block of any other measurement type ends processing
        // here.
        if ((manufacturerSpecificBlock instanceof MeasurementString) == false) {
            return readingData;
        }
        @SuppressWarnings("unchecked")
        MeasurementString<ISemanticValue> wrappedSlaveTelegram = (MeasurementString<ISemanticValue>) manufacturerSpecificBlock;
        // A string measurement without a value has nothing to unwrap.
        if (wrappedSlaveTelegram.getValue() == null) {
            return readingData;
        }

        // check if wrapped slave telegram is present in device message
        HexString telegramBytesHex = new HexString(wrappedSlaveTelegram.getValue());
        // The string value is read as hex, so a value holding 40 bytes of hex gives a
        // telegramLength of 40.
        byte[] telegramBytes = telegramBytesHex.getByteArray();
        int telegramLength = telegramBytes.length;
        // At least 13 bytes are required so that the three marker bytes and every index counted
        // back from the end stay in range. It also keeps the start of the embedded telegram, index
        // 3, below its end at length minus 9; with 13 bytes that slice runs from 3 to 4.
        if (telegramLength <= 12) {
            return readingData;
        }
        // The first three bytes must be the ASCII characters H, Y and C; any other start means the
        // string is not treated as a wrapped telegram.
        if (telegramBytes[0] != 'H' || telegramBytes[1] != 'Y' || telegramBytes[2] != 'C') {
            return readingData;
        }

        // check if length of wrapped telegram is correct
        HexString lengthBytes = telegramBytesHex.getSlice(telegramLength - 5, telegramLength - 3);
        // The trailer is located from the end of the string. For a 40-byte string, the length
        // field is the slice from 35 to 37, read with getTypeB, and it is compared with the full
        // string length, including the marker and trailer.
        long calculatedLength = lengthBytes.getTypeB();
        if (calculatedLength != telegramLength) {
            // A mismatch is only logged at debug level; processing continues and the telegram is
            // still unwrapped.
            LOG.debug("Calculated telegram length of wrapped frame is incorrect ({}!={})", calculatedLength, telegramLength);
        }

        // generate raw telegram
        DateTimePoint telegramTimestamp 
                = telegramBytesHex.getSlice(telegramLength - 9, telegramLength - 5).getTypeF();
        // Continuing the 40-byte example, the timestamp is the slice from 31 to 35, decoded with
        // getTypeF, and the embedded telegram is the slice from 3 to 31, which lies between the
        // marker and the timestamp.
        HexString slaveTelegram = telegramBytesHex.getSlice(3, telegramLength - 9);
        // The timestamp taken from the wrapped block, converted to milliseconds, is passed as the
        // time of the new raw message.
        RawMessage wrappedRawMessage = new RawMessage(slaveTelegram.getByteArray(), telegramTimestamp.getTimeInMillis());

        // interpret slave telegram
        AbstractReadingData<AbstractFrameDescMBusWired, ISemanticValue> result
                    = IzarInterpretationService.INSTANCE.getDefaultReadoutInterpret().getInterpretMBusWired()
                    .interpretFull(wrappedRawMessage, decryptService, interpretCallables);

        // attach the wrapped reading data
        readingData.setWrapped(result);

        // The outer instance is returned with the wrapped reading data attached; this method does
        // not otherwise alter the outer measurements.
        return readingData;
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public <F extends AbstractFrameDescMBus, S extends ISemanticValue> int interpretExtendedLinkLayer( //
            AbstractReadingData<F, S> initialData, //
            byte[] frame, //
            int offset, //
            int ciField, //
            IReadoutDecryptSPI decryptSPI, //
            IDefaultExtendedLinkLayerInterpreter<S> interpreter) {

        // Plain delegation; the returned int comes unchanged from the default interpreter.
        return interpreter.interpretExtendedLinkLayer(initialData, frame, offset, ciField, decryptSPI);
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public List<DeviceFilterMBus> initialize() {
        // Every call returns the same unmodifiable list of four filters.
        return SUPPORTED_DEVICES;
    }

}
