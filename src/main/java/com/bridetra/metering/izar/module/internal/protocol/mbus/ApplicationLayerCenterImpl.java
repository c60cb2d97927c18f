/*
 * Drives a wired M-Bus center device that keeps a list of slave meters. It identifies the center
 * from its REQ_UD2 answer, logs in, switches the center's baud rate, echo and maintenance mode,
 * and reads, writes, imports and exports the device list. Every exchange goes through the
 * inherited writeRead and writeReadAck calls, mostly with the shared currentFcb advanced by inc()
 * once per telegram, and replies are decoded by the inherited wired interpreter. Device list
 * entries use one byte layout, built by getDeviceListEntry and parsed back by
 * fillDeviceData(HexString, int), so the text file format and the telegram payload share the same
 * code. The settings readers send a get request, poll with a REQ_UD2 built with 0xFD and parse the
 * reply at fixed offsets after checking a three-byte marker at bytes 19 to 21.
 */
package com.bridetra.metering.izar.module.internal.protocol.mbus;

import com.bridetra.metering.izar.module.common.api.v1r0.bean.RawMessage;
import com.bridetra.metering.izar.module.common.api.v1r0.common.Identifiable;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.ConfigurationCommunicationSettings;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.EnumPhysicalLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.mbus.EnumConfigureAbleStatus;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.mbus.Fcb;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.mbus.IApplicationLayerMBusCenter;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.mbus.MBusCenterDevice;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.mbus.SlaveDevice;
import com.bridetra.metering.izar.module.common.api.v1r0.exception.TelegramGeneratorException;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.mbus.Manufacturer;
import com.bridetra.metering.izar.module.common.api.v1r0.mbus.MbusSecondaryAddress;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.internal.protocol.mbus.icsettings.FtpServerConnectionSetting;
import com.bridetra.metering.izar.module.internal.protocol.mbus.icsettings.FtpUploadCycleSetting;
import com.bridetra.metering.izar.module.internal.protocol.mbus.icsettings.GprsConnectionSetting;
import com.bridetra.metering.izar.module.internal.protocol.mbus.icsettings.InterfaceTcpIpSetting;
import com.bridetra.metering.izar.module.internal.protocol.mbus.icsettings.Ip4Address;
import com.bridetra.metering.izar.module.internal.readout.address.mbus.MBusPrimaryAddress;
import com.bridetra.metering.izar.module.internal.readout.address.mbus.MbusMeterAddress;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.AbstractReadingData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.Measurement;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementDate;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementNumber;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementSource;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementString;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDescMBusWired;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.ISemanticValue;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticValueMBus;
import com.bridetra.metering.izar.module.readout.api.v1r0.iface.IInterpretMBusWired;
import com.bridetra.metering.izar.system.data.provider.IzarSystemDefinitionProvider;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Implementation of all application layer mbus logic
 */
public class ApplicationLayerCenterImpl extends ApplicationLayerWiredMBusImpl implements IApplicationLayerMBusCenter
{

    /** Singleton Logger */
    private static final Logger LOG = LoggerFactory.getLogger(ApplicationLayerCenterImpl.class);

    /**
     * Medium field, compared as hex text, that identifyCenterSimple requires together with a
     * listed manufacturer and a matching version before it treats a reply as coming from a center.
     */
    private static final String MEDIUM_SYSTEM = "0E";

    /**
     * interpretInterfaceTcpIpSettingData rejects frames of this length or shorter; the comparison
     * is strict, so a frame needs at least 38 bytes.
     */
    private static final int MIN_SIZE_IZAR_CENTER_TCP_IP_SETTING_TELEGRAM = 37;

    /**
     * Regular expression for splitting an imported device list into lines; it accepts both LF and
     * CRLF endings, so either kind of file yields the same entries.
     */
    private static final String DEVICELISTFILE_SEPARATOR = "\\r?\\n";

    /**
     * Minimum number of bytes fillDeviceData(HexString, int) needs after its offset; shorter input
     * yields null rather than a partly filled device.
     */
    private static final int MAX_SIZE_DEVICE_ENTY_DEVICE_LIST = 239;

    /**
     * Manufacturer codes accepted by identifyCenterSimple, compared with the manufacturer text of
     * the frame description.
     */
    private static final Set<String> MANUFACTURER_HYDROMETER;
    static
    {
        // manufacturer codes of the center devices
        List<String> hydrometers = Arrays.asList("HYD", "DME");
        // The set is shared by all instances, so it is wrapped as unmodifiable and cannot be
        // changed after class loading.
        MANUFACTURER_HYDROMETER = Collections.unmodifiableSet(new HashSet<String>(hydrometers));
    }

    /**
     * Center clock reading paired with the local reception instant of the telegram it came from;
     * null until identifyCenterSimple finds a date-time value, and replaced by every later reply
     * that carries one.
     */
    private CenterTime centerTime = null;

    /**
     * Constructor
     * 
     * @param intp
     *            interpreter for wired M-Bus telegrams
     */
    public ApplicationLayerCenterImpl(IInterpretMBusWired intp)
    {
        super(intp);
    }

    /**
     * Returns the offset computed by centerTime, or 0 while no center clock has been read, so a
     * zero result also covers the case of no reading yet.
     */
    public long getDiff()
    {
        return (centerTime != null) ? centerTime.getDiff(): 0;
    }

    /**
     * Sends the ICREQ_UD answer-type telegram with 0x00 and waits for its acknowledgement, then
     * requests class 2 data from currentSelected and hands the reply to identifyCenterSimple;
     * currentFcb is advanced once for each of the two telegrams.
     */
    @Override
    public MBusCenterDevice identifyCenter() throws IOException
    {
        // ICREQ_UD
        this.writeReadAck(currentFcb.inc(), WiredMBusTelegramGenerator.getICRspUdAnswerType(0x00));
        // REQ_UD
        final RawMessage msg = writeRead(currentFcb.inc(), WiredMBusTelegramGenerator.getReqUd2(this.currentSelected));
        return identifyCenterSimple(msg);
    }

    /**
     * Same as identifyCenter but only the REQ_UD2 step is sent, so no answer-type telegram
     * precedes it.
     */
    @Override
    public MBusCenterDevice identifyCenterSimple() throws IOException
    {
        final RawMessage msg = writeRead(currentFcb.inc(), WiredMBusTelegramGenerator.getReqUd2(this.currentSelected));
        return identifyCenterSimple(msg);
    }

    /**
     * Decodes a REQ_UD2 reply into a center description. A null message or an empty frame throws
     * IOException, while a missing interpreter or a reply that is not from a center returns null.
     * A reply counts as a center only when its manufacturer is in the manufacturer set, its medium
     * is MEDIUM_SYSTEM and its version is 0x90 to 0x93; a version of 0x94 with the right
     * manufacturer and medium still gives null.
     */
    protected MBusCenterDevice identifyCenterSimple(final RawMessage msg) throws IOException
    {

        if (msg == null)
        {
            throw new IOException();
        }

        final byte[] frame = msg.getRawFrame();
        if ((frame == null) || (frame.length < 1))
        {
            throw new IOException();
        }

        final IInterpretMBusWired intp = getInterpretMBusWired();
        if (intp != null)
        {
            boolean isCenter = false;
            // Full interpretation is used because the memory flag, baud rate, clock, maintenance
            // state and firmware below are read from the current measurements, not from the header
            // alone.
            final AbstractReadingData<AbstractFrameDescMBusWired, ISemanticValue> tel = intp.interpretFull(msg);
            final AbstractFrameDescMBusWired frameDesc = tel.getFrameDescription();
            if (MANUFACTURER_HYDROMETER.contains(frameDesc.getManufacturer()) && MEDIUM_SYSTEM.equals(frameDesc.getMediumByte()))
            {
                switch (frameDesc.getVersion())
                {
                    case 0x90:
                    case 0x91:
                    case 0x92:
                    case 0x93:
                        isCenter = true;
                        break;
                    default:
                        break;
                }
            }
            if (isCenter)
            {
                final MBusCenterDevice ret = new MBusCenterDevice();

                ret.setDeviceId(frameDesc.getMeterId());
                ret.setVersion((byte) frameDesc.getVersion());
                // A meter name containing the marker text sets the memory flag, but when the error
                // flags value is present further down it decides the flag instead.
                if ((frameDesc.getMeterName() != null) && frameDesc.getMeterName().contains("IZARCENTERMEM"))
                {
                    ret.setMemory(true);
                }

                // read out current measurements
                if (!tel.getMeasurementSources().isEmpty())
                {
                    // Only the first measurement source is read; current values of any other
                    // source are ignored.
                    final MeasurementSource src = tel.getMeasurementSources().get(0);
                    final Measurement<ISemanticValue> mesCur = tel.getMeasurementsCurrent(src);
                    // MemoryFlag
                    @SuppressWarnings("rawtypes")
                    final MeasurementNumber errorflags = (MeasurementNumber) mesCur
                            .getMeasurement((new SemanticValueMBus(SemanticValueMBus.EnumDescription.ERRORFLAGS).getUid()));
                    // Bit 0x40 of the error flags decides the memory flag: 0x41 gives true, while
                    // 0x01 gives false even if the name marker had set it.
                    if (errorflags != null)
                    {
                        ret.setMemory((errorflags.getValue().intValue() & 0x40) != 0);
                    }
                    // baudrate
                    @SuppressWarnings("rawtypes")
                    final MeasurementNumber bd = (MeasurementNumber) mesCur
                            .getMeasurement((new SemanticValueMBus(SemanticValueMBus.EnumDescription.BAUDRATE).getUid()));
                    if (bd != null)
                    {
                        // The received byte is mapped to a baud rate number by the generator's
                        // CI-field converter.
                        ret.setMBusBaudrate(WiredMBusTelegramGenerator.convertCIField2Baudrate(bd.getValue().byteValue()));
                    }
                    // date time
                    @SuppressWarnings("rawtypes")
                    final MeasurementDate dtp = (MeasurementDate) mesCur
                            .getMeasurement((new SemanticValueMBus(SemanticValueMBus.EnumDescription.DATE_TIME).getUid()));
                    if (dtp != null)
                    {
                        // Stores the center clock next to the local reception instant of this
                        // reply so getDiff can report the offset later; this side effect happens
                        // on every successful identification.
                        this.centerTime = new CenterTime(msg.getReceptionInstant(), dtp.getValue());
                    }
                    // maintenance mode active
                    @SuppressWarnings("rawtypes")
                    final MeasurementNumber anyVif = (MeasurementNumber) mesCur
                            .getMeasurement((new SemanticValueMBus(SemanticValueMBus.EnumDescription.ANY_VIF).getUid()));
                    // When the value is absent the maintenance flag of the returned device is not
                    // touched and keeps its default.
                    if (anyVif != null)
                    {
                        // maintenance mode is active if and only if the any vif value is 0
                        if (anyVif.getValue().intValue() == 0)
                        {
                            ret.setMaintenanceModeActive(true);
                        }
                        else
                        {
                            ret.setMaintenanceModeActive(false);
                        }
                    }
                    // firmware
                    @SuppressWarnings("rawtypes")
                    final MeasurementString firmwareVersion = (MeasurementString) mesCur
                            .getMeasurement((new SemanticValueMBus(SemanticValueMBus.EnumDescription.FIRMWARE_VERSION).getUid()));
                    if (firmwareVersion != null)
                    {
                        // The firmware number is written into a two-byte HexString, and the first
                        // and second characters of its text become the major and minor parts
                        // joined by a dot; text starting with "12" gives "1.2".
                        final HexString hs = new HexString("0000");
                        hs.setTypeA(Long.valueOf(firmwareVersion.getValue()));
                        ret.setFirmware(hs.toString().substring(0, 1) + "." + hs.toString().substring(1, 2));
                    }
                }
                return ret;
            }
        }

        // Reached when no interpreter is set or the reply failed the center check above.
        return null;
    }

    /**
     * Both values must be decimal integers and are parsed before anything is sent, so a
     * non-numeric value only logs the parse error: no telegram goes out and the caller gets no
     * exception.
     */
    @Override
    public void login(String login, String pwd) throws IOException
    {
        try
        {
            final int l = Integer.parseInt(login);
            final int p = Integer.parseInt(pwd);
            this.writeReadAck(currentFcb.inc(), WiredMBusTelegramGenerator.getICLogin(l, p));
        }
        catch (final NumberFormatException e)
        {
            LOG.error(e.getMessage());
        }
    }

    /**
     * Resets the application with 0x60, then pulls pages with REQ_UD2 until a page no longer sets
     * the following-frame flag. Pages are only parsed after all have been received, and each page
     * yields at most one slave device.
     */
    @Override
    public List<SlaveDevice> readDeviceList() throws IOException
    {
        // build result list
        final List<SlaveDevice> slaveDevices = new ArrayList<SlaveDevice>();
        this.writeReadAck(currentFcb.inc(), WiredMBusTelegramGenerator.getApplicationReset(null, new HexString("60"), null));
        // read pages as long as following telegram marker is set
        boolean moreRecordsInNextTelegram;
        final List<RawMessage> rawMessages = new ArrayList<RawMessage>();
        do
        {
            // A missing reply or interpreter ends the loop, but the null reply is still stored;
            // fillDeviceData(RawMessage) turns it into null, which the loop below skips.
            final RawMessage rec = this.writeRead(this.currentFcb.inc(), WiredMBusTelegramGenerator.getReqUd2((byte) 0xFD));
            if ((rec != null) && (this.interpretMBusWired != null))
            {
                final AbstractReadingData<AbstractFrameDescMBusWired, ISemanticValue> tel = this.interpretMBusWired
                        .interpretFull(rec);
                moreRecordsInNextTelegram = tel.getFrameDescription().isHasFollowingFrame();
            }
            else
            {
                moreRecordsInNextTelegram = false;
            }
            rawMessages.add(rec);
        } while (moreRecordsInNextTelegram);
        for (final RawMessage rm : rawMessages)
        {
            final SlaveDevice slaveDevice = this.fillDeviceData(rm);
            if (slaveDevice != null)
            {
                slaveDevices.add(slaveDevice);
            }
        }
        return slaveDevices;
    }

    /**
     * Sends one acknowledged write command per device, then the list-complete telegram. Each
     * device's index is overwritten with its list position, so the caller's objects change.
     * Progress rises by 0.9/n per device, e.g. 4 devices give 0.225, 0.45, 0.675 and 0.9. An
     * interruption returns before the completion telegram is sent, and setDone runs in every case,
     * also when an IOException is thrown.
     */
    @Override
    public void writeDeviceList(final List<SlaveDevice> slaveDeviceList, final ITaskController taskController) throws IOException
    {
        try
        {
            final double increment = 0.9 / slaveDeviceList.size(); // 90% writing process // 10% success message from
                                                                   // IZAR-Center
            int telegramCounter = 0;
            for (final SlaveDevice slaveDevice : slaveDeviceList)
            {
                // The index set here is encoded in the first two bytes of the entry built by
                // getWriteDeviceCommand.
                slaveDevice.setIndex(telegramCounter);
                final byte[] writeDeviceCommand = getWriteDeviceCommand(slaveDevice);
                this.writeReadAck(this.currentFcb.inc(), writeDeviceCommand);
                taskController.setProgress((telegramCounter + 1) * increment);
                // The check runs after the current entry has been acknowledged, so an interrupt
                // never stops a command halfway.
                if (taskController.isInterrupted())
                {
                    return;
                }
                ++telegramCounter;
            }
            // all device data was written before a success flag has to be transmitted
            final byte[] writeListComplete = getWriteListComplete();
            this.writeReadAck(this.currentFcb.inc(), writeListComplete);
        }
        finally
        {
            taskController.setDone();
        }
    }

    /**
     * Builds the payload 0F, 00 0E, FF AA 55 00 and wraps it with sendDataToDevice;
     * getWriteDeviceCommand uses the same 00 0E field but the lead byte 1F.
     */
    protected byte[] getWriteListComplete()
    {
        final HexString data = new HexString(new int[] { 15 });
        final HexString counter = new HexString(new int[] { 0, 14 });
        data.append(counter);
        data.append(new HexString("FF AA 55 00"));
        return WiredMBusTelegramGenerator.sendDataToDevice(data);
    }

    /**
     * Chooses the mode by priority: secondary address gives 0x02, else primary address 0x01, else
     * 0x08 when both customer address and customer number are set, else 0x00. A device with both a
     * secondary and a primary address thus gets 0x02, and one with only a customer address gets
     * 0x00.
     */
    private static byte getSelectionMode(final SlaveDevice slaveDevice)
    {
        byte selectionMode;
        if (slaveDevice.getSecondaryAddress() != null)
        {
            selectionMode = 0x02;
        }
        else if (slaveDevice.getPrimaryAddress() != null)
        {
            selectionMode = 0x01;
        }
        else if ((slaveDevice.getCustomerAddress() != null) && (slaveDevice.getCustomerNumber() != null))
        {
            selectionMode = 0x08;
        }
        else
        {
            selectionMode = 0x00;
        }
        return selectionMode;
    }

    /**
     * Appends the selection part of a device list entry to the given data.
     */
    public static void checkCustomerSelection(final byte selectionMode, final HexString data, final SlaveDevice slaveDevice)
    {
        // Customer address and number are each left-padded with zeros to 12 hex digits, six bytes
        // each, so together they take the 12 bytes that the M-Bus branch fills with the secondary
        // address and fabrication number; fillDeviceData reads them back at bytes 4-9 and 10-15.
        if (selectionMode == 0x08) // customer selection
        {
            final String customerAddress = StringUtils.leftPad(slaveDevice.getCustomerAddress(), 12, "0");
            final String customerNumber = StringUtils.leftPad(slaveDevice.getCustomerNumber(), 12, "0");
            data.append(new HexString(customerAddress));
            data.append(new HexString(customerNumber));
            // The primary address byte is 00 in customer selection.
            data.append(new HexString("00"));
        }
        else // mbus selection
        {
            final Identifiable identSec = slaveDevice.getSecondaryAddress();
            // Only an MbusMeterAddress supplies the eight address bytes, written as serial number
            // least significant byte first, manufacturer code, type and version; any other or
            // missing secondary address is written as eight FF bytes.
            if (identSec instanceof MbusMeterAddress)
            {
                final MbusMeterAddress secondaryAddress = (MbusMeterAddress) identSec;
                data.append(secondaryAddress.getMbusSecondaryAddress().getSerialNumberLsbFirst());
                data.append(secondaryAddress.getMbusSecondaryAddress().getManufacturer().getManufacturerCode());
                data.append(new byte[]
                { secondaryAddress.getMbusSecondaryAddress().getType() });
                data.append(new byte[]
                { secondaryAddress.getMbusSecondaryAddress().getVersion() });
            }
            else
            {
                data.append(new HexString("FF FF FF FF FF FF FF FF"));
            }
            // A missing fabrication number becomes four FF bytes; a given one is parsed as hex
            // text as it stands.
            final String fabricationNumber = slaveDevice.getFabricationNumber();
            if (fabricationNumber == null)
            {
                data.append(new HexString("FF FF FF FF")); // no fabrication number
            }
            else
            {
                data.append(new HexString(fabricationNumber));
            }
            final Identifiable identPrim = slaveDevice.getPrimaryAddress();
            // The primary address byte is the A-field of an MBusPrimaryAddress; anything else,
            // including null, writes 00.
            if (identPrim instanceof MBusPrimaryAddress)
            {
                final MBusPrimaryAddress primaryAddress = (MBusPrimaryAddress) identPrim;
                data.append(new HexString(new byte[]
                { primaryAddress.getAField() }));
            }
            else
            {
                data.append(new HexString("00"));
            }
        }
    }

    /**
     * Builds the device list entry of the given slave device.
     */
    public static HexString getDeviceListEntry(final SlaveDevice slaveDevice)
    {
        // fillDeviceData reads the fields back at these offsets: bytes 0-1 index, 2-3 readout
        // interval, 4-16 selection part, 17 baud rate code, 18 selection mode, 19 the constant
        // 0x52, 20-70 data selection telegram, 71-73 service slice, 74 storage number, 75 device
        // flag, 76-157 description, then result record size, the FF limits and zero padding.
        final HexString data = new HexString(new byte[0]);
        final HexString index = new HexString(new int[] { 0, 0 });
        // Index and readout interval go into two-byte fields with setTypeC, and fillDeviceData
        // reads them with getTypeC, so both sides share one encoding.
        index.setTypeC(Long.valueOf(slaveDevice.getIndex()));
        data.append(index);
        final HexString readoutInterval = new HexString(new int[] { 0, 0 });
        readoutInterval.setTypeC(Long.valueOf(slaveDevice.getReadoutInterval()));
        data.append(readoutInterval);
        final byte selectionMode = getSelectionMode(slaveDevice);
        checkCustomerSelection(selectionMode, data, slaveDevice);

        // The baud rate is stored as the device-list code from convertDeviceListBaudrateToByte;
        // fillDeviceData reverses it with convertByteToDeviceListBaudrate.
        data.append(new HexString(new int[] { WiredMBusTelegramGenerator.convertDeviceListBaudrateToByte(slaveDevice.getMBusReadoutBaudrate()) }));
        data.append(new HexString(new byte[] { selectionMode }));
        // Constant byte at position 19; fillDeviceData skips it.
        data.append(new HexString(new int[] { 0x52 }));
        final HexString dataSelectionTelegram = slaveDevice.getDataSelectionTelegram();
        // A missing telegram is written as a leading 00 byte followed by FF filler, and
        // fillDeviceData treats a slice starting with 00 as no telegram. A given telegram is
        // padded with FF up to 51 bytes; a longer one is appended without shortening.
        if (dataSelectionTelegram == null)
        {
            // no data selection telegram
            data.append(new HexString(new int[] { 0x00 }));
            data.append(new HexString(
                    "FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF"));
        }
        else
        {
            while (dataSelectionTelegram.getByteCount() < 51)
            {
                dataSelectionTelegram.append(new HexString(new int[] { 0xff }));
            }
            data.append(dataSelectionTelegram);
        }
        data.append(new HexString("FF FF FF")); // Service slice, unused
        data.append(new HexString(new int[] { 0x00 })); // Storage No
        data.append(new HexString(new int[] { 0x02 })); // Device Flag

        final String description = slaveDevice.getDescription();
        // Descriptions of 1 to 82 characters are encoded as US-ASCII, where characters outside
        // ASCII become '?', and FF-padded to 82 bytes; a null, empty or longer description is
        // written as all FF, so text over 82 characters is dropped rather than cut.
        if (StringUtils.isNotEmpty(description) && description.length() <= 82)
        {
            final byte[] byteArray = description.getBytes(StandardCharsets.US_ASCII);
            final HexString descHex = new HexString(byteArray);
            while (descHex.getByteCount() < 82)
            {
                // fill up description with FF
                descHex.append(new HexString(new int[] { 0xff }));
            }
            data.append(descHex);
        }
        else
        {
            // empty description
            data.append(new HexString(
                    "FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF"));
        }

        data.append(new HexString(new int[] { 0x00 })); // result record size
        data.append(new HexString("FF FF FF FF FF FF FF FF")); // max bytes FF FF FF FF and max telegrams FF FF FF FF
        // trailing zero padding
        data.append(new HexString(
                "000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000"));
        return data;
    }

    /**
     * import a device list from a text file
     *
     * @param text
     *            content of the device list file
     * @return the slave devices read from the text
     */
    public static final List<SlaveDevice> importDeviceList(String text)
    {
        // Each line is parsed as hex and read as one entry at offset 0; lines shorter than 239
        // bytes are skipped. The stored entry counters are then replaced by positions 0 to n-1, so
        // an index only reflects the place among the accepted lines.
        final List<SlaveDevice> ret = new ArrayList<>();

        final String[] lines = text.split(DEVICELISTFILE_SEPARATOR);
        for (final String line : lines)
        {
            HexString hs = new HexString(line);

            SlaveDevice sd = fillDeviceData(hs, 0);
            if (sd != null)
            {
                ret.add(sd);
            }
        }

        // index fill up for each slave-device
        for (int i = 0; i < ret.size(); i++)
        {
            ret.get(i).setIndex(i);

        }

        return ret;
    }

    /**
     * export a device list to a text file
     *
     * @param list
     *            slave devices to export
     * @return the content of the device list file
     */
    public static String exportDeviceList(final List<SlaveDevice> list)
    {
        // Writes one hex entry per line ending in '\n', which importDeviceList splits on; the
        // index comes from each device as set, not from its position in this list.
        final StringBuilder ret = new StringBuilder();

        for (final SlaveDevice slaveDevice : list)
        {
            ret.append(getDeviceListEntry(slaveDevice).getString()).append('\n');
        }

        return ret.toString();
    }

    /**
     * Payload is 1F, 00 0E and the full device list entry, wrapped by sendDataToDevice;
     * writeDeviceList sets the index before calling this, so the entry carries the device's list
     * position.
     */
    protected byte[] getWriteDeviceCommand(final SlaveDevice slaveDevice)
    {
        final HexString data = new HexString(new byte[0]);
        data.append(new HexString(new int[] { 0x1f }));
        data.append(new HexString(new int[] { 0, 14 }));
        data.append(getDeviceListEntry(slaveDevice));

        return WiredMBusTelegramGenerator.sendDataToDevice(data);
    }

    /**
     * Identify an IZAR center with the given address.
     *
     * @param did
     *            address of the center
     * @return the identified center or <code>null</code>
     * @throws IOException
     */
    public MBusCenterDevice sendICIdentifySimple(Identifiable did) throws IOException
    {
        // ICREQ_UD
        this.writeReadAck(currentFcb.inc(), WiredMBusTelegramGenerator.getICRspUdAnswerType(0x00));
        // REQ_UD
        final RawMessage msg = writeRead(currentFcb.inc(), WiredMBusTelegramGenerator.getReqUd2(did));
        // Unlike identifyCenter, the REQ_UD2 goes to the given address instead of currentSelected,
        // while the answer-type telegram before it is built without an address argument.
        return identifyCenterSimple(msg);
    }

    /**
     * The center is told the new rate first and the local communication setting is changed only
     * after the acknowledgement, so an exception from the exchange leaves the local rate as it
     * was.
     */
    @Override
    public void setICBaudrate(int baudrate) throws IOException, TelegramGeneratorException
    {
        // set the m-bus baudrate of the center
        this.writeReadAck(currentFcb.inc(), WiredMBusTelegramGenerator.getSetBaudrate(this.currentSelected, baudrate));

        // set the new baudrate at the communication settings
        this.communicationWriterReader.getCommunicationSettings().setMbusBaudrate(baudrate);
    }

    /**
     * Sends the maintenance on or off telegram and waits for its acknowledgement;
     * getMaintenanceMode reads the state back.
     */
    @Override
    public void setMaintenanceMode(boolean b) throws IOException
    {
        this.writeReadAck(currentFcb.inc(), WiredMBusTelegramGenerator.getMaintenance(b));
    }

    /**
     * Reads the state through a full identifyCenter exchange, which also refreshes centerTime; a
     * reply that is not from a center throws IOException.
     */
    @Override
    public boolean getMaintenanceMode() throws IOException
    {
        MBusCenterDevice device = identifyCenter();
        if (device == null)
        {
            throw new IOException();
        }
        return device.isMaintenanceModeActive();
    }

    /**
     * Parses one device list entry starting at offset, the reverse of getDeviceListEntry; fewer
     * than offset plus 239 bytes gives null. Selection mode 0x08 fills customer address and number
     * from bytes 4-9 and 10-15 and sets no address objects. Any other mode sets the primary
     * address from byte 16 and builds a secondary address, meter name and fabrication number from
     * bytes 4-15, even when those bytes are FF filler. A device is marked configurable only when a
     * meter name was found.
     */
    final static public SlaveDevice fillDeviceData(final HexString hs, int offset)
    {
        if (hs.getByteCount() < MAX_SIZE_DEVICE_ENTY_DEVICE_LIST + offset)
        {
            return null;
        }
        SlaveDevice ret = new SlaveDevice();

        HexString entryCounterHs = hs.getSlice(offset + 0, offset + 2);
        HexString readOutIntervalHs = hs.getSlice(offset + 2, offset + 4);
        HexString serialNoHs = hs.getSlice(offset + 4, offset + 8);
        HexString manuHs = hs.getSlice(offset + 8, offset + 10);
        byte[] manuBytes = manuHs.getByteArray();
        HexString mediumHs = hs.getSlice(offset + 10, offset + 11);
        HexString generationHs = hs.getSlice(offset + 11, offset + 12);
        byte generationByte = generationHs.getByteArray()[0];
        HexString fabricationNumerHs = hs.getSlice(offset + 12, offset + 16);
        HexString primaryAddressHs = hs.getSlice(offset + 16, offset + 17);
        HexString baudrateHs = hs.getSlice(offset + 17, offset + 18);
        HexString selectionModeHs = hs.getSlice(offset + 18, offset + 19);
        // Byte 19 is skipped here because getDeviceListEntry writes a constant there.
        HexString dataSelectionTelegramHs = hs.getSlice(offset + 20, offset + 71);
        HexString descriptionHs = hs.getSlice(offset + 76, offset + 158);

        ret.setIndex(entryCounterHs.getTypeC().longValue());
        ret.setReadoutInterval(readOutIntervalHs.getTypeC().longValue());
        final byte byteValue = primaryAddressHs.getTypeC().byteValue();
        final MBusPrimaryAddress mBusPrimaryAddress = new MBusPrimaryAddress(byteValue);
        // The primary address is taken from byte 16, except in customer selection mode.
        if (selectionModeHs.getTypeC().intValue() != 0x08)
        {
            ret.setPrimaryAddress(mBusPrimaryAddress);
        }

        final String meterName;
        // customer selection
        if (selectionModeHs.getTypeC().intValue() == 0x08)
        {
            final HexString customerAdrHs = hs.getSlice(offset + 4, offset + 10);
            final HexString customerNrHs = hs.getSlice(offset + 10, offset + 16);
            ret.setCustomerAddress(customerAdrHs.toString());
            // Customer values are kept as the hex text of the six-byte slices, the form
            // checkCustomerSelection pads and parses again on export.
            ret.setCustomerNumber(customerNrHs.toString());
            meterName = null;
        }
        // mbus-selection
        else
        {
            final byte[] byteArray = serialNoHs.getByteArray();
            final byte mediumByte = mediumHs.getByteArray()[0];
            final MbusSecondaryAddress mbusSecondaryAddress = new MbusSecondaryAddress(manuBytes, byteArray, mediumByte,
                    generationByte);
            final MbusMeterAddress mbusMeterAddress = new MbusMeterAddress(mbusSecondaryAddress);
            ret.setSecondaryAddress(mbusMeterAddress);
            // meter name determination
            meterName = IzarSystemDefinitionProvider.INSTANCE.getMeterName(Manufacturer.extractManufacturer(manuBytes),
                    generationByte);
            ret.setDeviceKey(meterName);
            // Kept as the hex text of bytes 12-15, which checkCustomerSelection parses back when
            // the entry is rebuilt.
            ret.setFabricationNumber(fabricationNumerHs.toString());
        }

        // A slice whose text starts with 00 is the marker for no data selection telegram, matching
        // what getDeviceListEntry writes for a missing one.
        if (!dataSelectionTelegramHs.toString().startsWith("00"))
        {
            ret.setDataSelectionTelegram(dataSelectionTelegramHs);
        }

        // Removing the FF filler text leaves the description bytes, which are decoded as US-ASCII;
        // an all-FF field leaves the description unset.
        final String descString = descriptionHs.toString().replace("FF", "");
        if (StringUtils.isNotEmpty(descString))
        {

            final byte[] byteArray = new HexString(descString).getByteArray();
            final Charset charset = StandardCharsets.US_ASCII;
            ret.setDescription(new String(byteArray, charset));
        }

        if (meterName == null)
        {
            ret.setConfigureAble(EnumConfigureAbleStatus.N);
        }
        else
        {
            ret.setConfigureAble(EnumConfigureAbleStatus.Y);
        }

        ret.setMBusReadoutBaudrate(
                WiredMBusTelegramGenerator.convertByteToDeviceListBaudrate(baudrateHs.getByteArray()[0]));

        return ret;
    }

    /**
     * Extracts the single entry carried in a device list page; the entry starts 20 bytes into the
     * raw frame. Frames of 177 bytes or fewer give null, and the inner parser also needs 259
     * bytes, so a 200-byte frame passes this check but still yields null. When a device is
     * currently selected, its address is stored as the center id of the result.
     */
    protected SlaveDevice fillDeviceData(final RawMessage rm)
    {
        if (rm == null)
        {
            return null;
        }
        HexString hs = new HexString(rm.getRawFrame());
        SlaveDevice ret = null;
        if (hs.getByteCount() > 13 + 164)
        {

            ret = fillDeviceData(hs, 13 + 7);
            if (ret != null && this.currentSelected != null)
            {
                // set selected master id
                ret.setCenterDeviceId(this.currentSelected);
            }
        }
        return ret;
    }

    /**
     * Sends the echo on or off telegram and waits for its acknowledgement.
     */
    @Override
    public void setMbusEcho(boolean echo) throws IOException
    {
        this.writeReadAck(currentFcb.inc(), WiredMBusTelegramGenerator.getMbusEcho(echo));
    }

    /**
     * Reads the device through the address-based overload, preferring the secondary address over
     * the primary one and passing the device's data selection telegram; with neither address it
     * returns null without sending anything.
     */
    public List<RawMessage> getStandardTelegram(final SlaveDevice slaveDevice)
            throws TelegramGeneratorException, IOException
    {
        if (slaveDevice.getSecondaryAddress() != null)
        {
            return getStandardTelegram(slaveDevice.getSecondaryAddress(), slaveDevice.getDataSelectionTelegram());
        }
        else if (slaveDevice.getPrimaryAddress() != null)
        {
            return getStandardTelegram(slaveDevice.getPrimaryAddress(), slaveDevice.getDataSelectionTelegram());
        }
        return null;
    }

    /**
     * try to find the device on all possible baudrates; on success the readout baudrate and the secondary address
     * of the device are set
     *
     * @param slaveDevice
     *            device to detect
     */
    public void detectDevice(SlaveDevice slaveDevice)
    {
        // Baud rates are tried in the order 9600, 2400, 300, and the first that yields a standard
        // telegram wins. On a serial link the port is closed and reserved again with each trial
        // rate through c2s, which is built from ccs; on other links the center is selected, logged
        // in with 0 and 0, and told to use the rate. A failing rate is logged and the next one is
        // tried; if none works, baud rate and secondary address of the device stay unchanged.
        final ConfigurationCommunicationSettings ccs = this.communicationWriterReader.getCommunicationSettings();

        if (ccs.getPhysicalLayer() == EnumPhysicalLayer.SERIAL)
        {
            // first close it
            this.close();
        }

        final ConfigurationCommunicationSettings c2s = new ConfigurationCommunicationSettings(ccs);
        final int[] baudrates =
                new int[]
                { 9600, 2400, 300 };

        for (final int baud : baudrates)
        {
            try
            {
                if (ccs.getPhysicalLayer() == EnumPhysicalLayer.SERIAL)
                {
                    // properly use the baudrate in connection settings
                    c2s.getSerialSettings().setBaudRate(baud);
                    this.reserve(c2s);
                }
                else
                {
                    // first select the IzarCenter
                    if (slaveDevice.getCenterDeviceId() == null)
                    {
                        // HACK: expect that this is a hydrorm
                        final MbusSecondaryAddress a = new MbusSecondaryAddress(new byte[]
                        { 0x24, 0x23 }, new byte[]
                        { (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF }, (byte) 0x0E, (byte) 0x90);
                        // Without a known center id, a fixed secondary address with FF serial
                        // bytes is selected instead.
                        this.sendSelect(new MbusMeterAddress(a));
                    }
                    else
                    {
                        this.sendSelect(slaveDevice.getCenterDeviceId());
                    }
                    // login on the found Izar center
                    this.login("0", "0");
                    // set dedicated baudrate
                    this.setICBaudrate(baud);
                }

                // try to readout the standard telegram
                List<RawMessage> msg = getStandardTelegram(slaveDevice);
                boolean doBreak = false;
                // On success the rate that worked is stored and the secondary address is rebuilt
                // from the header of the first telegram, replacing any address the device had.
                if ((msg != null) && !msg.isEmpty())
                {
                    slaveDevice.setMBusReadoutBaudrate(baud);
                    // convert the secondary address from hd
                    AbstractReadingData<AbstractFrameDescMBusWired, ISemanticValue> tel = interpretMBusWired
                            .interpretHead(msg.get(0));
                    // from frame description
                    AbstractFrameDescMBusWired desc = tel.getFrameDescription();
                    // The medium comes from the frame description as hex text, so "0E" parses to
                    // 14.
                    final byte medium = (byte) Integer.parseInt(desc.getMediumByte(), 16);
                    // assemble the secondary address
                    final MbusSecondaryAddress mbusSecondaryAddress = new MbusSecondaryAddress(desc.getMField(),
                            desc.getAFieldSecondaryAddress(), medium, (byte) desc.getVersion());
                    final MbusMeterAddress mbusMeterAddress = new MbusMeterAddress(mbusSecondaryAddress);
                    slaveDevice.setSecondaryAddress(mbusMeterAddress);
                    // finally found the device
                    doBreak = true;
                }

                // Serial ports are closed after every attempt, successful or not, so the port
                // never stays open at a trial rate.
                if (ccs.getPhysicalLayer() == EnumPhysicalLayer.SERIAL)
                {
                    this.close();
                }
                if (doBreak)
                {
                    return;
                }
            }
            catch (IOException | TelegramGeneratorException e)
            {
                LOG.info("Could not find device {} with baudrate {}", slaveDevice.getSecondaryAddress(), baud);
                if (ccs.getPhysicalLayer() == EnumPhysicalLayer.SERIAL)
                {
                    this.close();
                }
            }
        }
    }

    /**
     * Sends the get request and polls with REQ_UD2 built with 0xFD, using a new local Fcb so
     * currentFcb is not advanced; a parsed result keeps the raw reply. Returns null when the reply
     * lacks the TCP/IP marker.
     */
    public InterfaceTcpIpSetting getInterfaceTcpIpSettingData() throws IOException
    {
        final Fcb fcb = new Fcb();

        this.writeReadAck(fcb.inc(), WiredMBusTelegramGenerator.getGetInterfaceTcpIpSetting());
        RawMessage res = writeRead(fcb.inc(), WiredMBusTelegramGenerator.getReqUd2((byte) 0xFD));

        InterfaceTcpIpSetting ret = interpretInterfaceTcpIpSettingData(res.getRawFrame());

        if (ret != null)
        {
            ret.setRawMessage(res);
        }

        return ret;
    }

    /**
     * Same exchange as the TCP/IP reader with a local Fcb, but the result does not keep the raw
     * reply.
     */
    public GprsConnectionSetting getGprsConnectionSettingData() throws IOException
    {
        final Fcb fcb = new Fcb();

        this.writeReadAck(fcb.inc(), WiredMBusTelegramGenerator.getGetGprsConnectionSetting());
        RawMessage res = writeRead(fcb.inc(), WiredMBusTelegramGenerator.getReqUd2((byte) 0xFD));

        return interpretGprsConnectionSettingData(res.getRawFrame());
    }

    /**
     * Same exchange with a local Fcb; the result does not keep the raw reply.
     */
    public FtpServerConnectionSetting getFtpServerConnectionSettingData() throws IOException
    {
        final Fcb fcb = new Fcb();

        this.writeReadAck(fcb.inc(), WiredMBusTelegramGenerator.getGetFtpServerConnectionSetting());
        RawMessage res = writeRead(fcb.inc(), WiredMBusTelegramGenerator.getReqUd2((byte) 0xFD));

        return interpretFtpServerConnectionSettingData(res.getRawFrame());
    }

    /**
     * Same exchange with a local Fcb; the result does not keep the raw reply.
     */
    public FtpUploadCycleSetting getFtpUploadCycleSettingData() throws IOException
    {
        final Fcb fcb = new Fcb();

        this.writeReadAck(fcb.inc(), WiredMBusTelegramGenerator.getGetFtpUploadCycleSetting());
        RawMessage res = writeRead(fcb.inc(), WiredMBusTelegramGenerator.getReqUd2((byte) 0xFD));

        return interpretFtpUploadCycleSettingData(res.getRawFrame());
    }

    /**
     * Accepts frames longer than 37 bytes whose bytes 19-21 are 0F 00 0B. From byte 22 follow the
     * IPv4 address at 22-25, the subnet byte at 26, the gateway at 27-30, the port at 31-32 low
     * byte first, the DHCP name length at 33, the name, and then the four DNS bytes. Port bytes 50
     * 00 give 80, and a name length of 5 puts the DNS address at bytes 39-42.
     */
    public InterfaceTcpIpSetting interpretInterfaceTcpIpSettingData(final byte[] rowTelegram)
    {
        final InterfaceTcpIpSetting ret;

        if (((rowTelegram.length) > MIN_SIZE_IZAR_CENTER_TCP_IP_SETTING_TELEGRAM) && (0x0F == rowTelegram[19])
                && (0x00 == rowTelegram[20]) && (0x0B == rowTelegram[21]))
        {
            ret = new InterfaceTcpIpSetting();

            ret.setIp(new Ip4Address(Arrays.copyOfRange(rowTelegram, 22, 26)));
            ret.setSubnetworkByteNumber(rowTelegram[26]);
            ret.setGatewayIp(new Ip4Address(Arrays.copyOfRange(rowTelegram, 27, 31)));
            ret.setIpPort((rowTelegram[31] & 0xff) | ((rowTelegram[32] & 0xff) << 8));
            int dhcpLen = rowTelegram[33];
            if (dhcpLen > 0)
            {
                ret.setDhcpName(
                        new String(Arrays.copyOfRange(rowTelegram, 34, 34 + dhcpLen), StandardCharsets.UTF_8));
            }

            ret.setDnsIp(new Ip4Address(Arrays.copyOfRange(rowTelegram, 34 + dhcpLen, 34 + dhcpLen + 4)));
        }
        else
        {
            ret = null;
        }

        return ret;
    }

    /**
     * Parses the frame of the message and attaches the message to a non-null result.
     */
    public InterfaceTcpIpSetting interpretInterfaceTcpIpSettingData(final RawMessage msg)
    {
        InterfaceTcpIpSetting ret = interpretInterfaceTcpIpSettingData(msg.getRawFrame());

        if (ret != null)
        {
            ret.setRawMessage(msg);
        }

        return ret;
    }

    /**
     * Requires more than 25 bytes and bytes 19-21 equal to 0F 00 05; then three length-prefixed
     * UTF-8 strings follow from byte 22: URL, username, password. Each check returns null unless
     * the frame reaches past the field just read and the remaining length bytes; a URL length of
     * 10 needs more than 35 bytes and puts the username length at byte 33. A zero length leaves
     * that field unset.
     */
    public GprsConnectionSetting interpretGprsConnectionSettingData(final byte[] rowTelegram)
    {
        final GprsConnectionSetting ret;

        if (((rowTelegram.length) > 25) && (0x0F == rowTelegram[19])
                && (0x00 == rowTelegram[20]) && (0x05 == rowTelegram[21]))
        {
            ret = new GprsConnectionSetting();

            int urlLen = rowTelegram[22];
            if (rowTelegram.length <= 25 + urlLen)
            {
                return null;
            }
            if (urlLen > 0)
            {
                ret.setGprsUrl(new String(Arrays.copyOfRange(rowTelegram, 23, 23 + urlLen), StandardCharsets.UTF_8));

            }
            int unLen = rowTelegram[23 + urlLen];
            if (rowTelegram.length <= 25 + urlLen + unLen)
            {
                return null;
            }
            if (unLen > 0)
            {
                ret.setUsername(
                        new String(Arrays.copyOfRange(rowTelegram, 24 + urlLen, 24 + urlLen + unLen), StandardCharsets.UTF_8));
            }
            int pwLen = rowTelegram[24 + urlLen + unLen];
            if (rowTelegram.length <= 25 + urlLen + unLen + pwLen)
            {
                return null;
            }
            if (pwLen > 0)
            {
                ret.setPassword(
                        new String(Arrays.copyOfRange(rowTelegram, 25 + urlLen + unLen, 25 + urlLen + unLen + pwLen),
                                StandardCharsets.UTF_8));
            }
        }
        else
        {
            ret = null;
        }

        return ret;
    }

    /**
     * Parses the frame of the message and attaches the message to a non-null result.
     */
    public GprsConnectionSetting interpretGprsConnectionSettingData(final RawMessage msg)
    {
        GprsConnectionSetting ret = interpretGprsConnectionSettingData(msg.getRawFrame());

        if (ret != null)
        {
            ret.setRawMessage(msg);
        }

        return ret;
    }

    /**
     * Same pattern as the GPRS parser, with 0F or 1F, then 00 and 06 at bytes 19-21. Byte 22 is
     * the unsigned server number, then length-prefixed UTF-8 URL, username, password and directory
     * follow from byte 23. With URL length 4, username 3 and password 0, the password length sits
     * at byte 32, the directory length at byte 33, and the frame must exceed 33 bytes.
     */
    public FtpServerConnectionSetting interpretFtpServerConnectionSettingData(final byte[] rowTelegram)
    {
        final FtpServerConnectionSetting ret;

        if (((rowTelegram.length) > 26) && ((0x0F == rowTelegram[19] || 0x1F == rowTelegram[19])) && (0x00 == rowTelegram[20])
                && (0x06 == rowTelegram[21]))
        {
            ret = new FtpServerConnectionSetting();

            ret.setServer(rowTelegram[22] & 0xff);

            int urlLen = rowTelegram[23];
            if (rowTelegram.length <= 26 + urlLen)
            {
                return null;
            }
            if (urlLen > 0)
            {
                ret.setFtpUrl(new String(Arrays.copyOfRange(rowTelegram, 24, 24 + urlLen), StandardCharsets.UTF_8));
            }
            int unLen = rowTelegram[24 + urlLen];
            if (rowTelegram.length <= 26 + urlLen + unLen)
            {
                return null;
            }
            if (unLen > 0)
            {
                ret.setUsername(
                        new String(Arrays.copyOfRange(rowTelegram, 25 + urlLen, 25 + urlLen + unLen), StandardCharsets.UTF_8));
            }
            int pwLen = rowTelegram[25 + urlLen + unLen];
            if (rowTelegram.length <= 26 + urlLen + unLen + pwLen)
            {
                return null;
            }
            if (pwLen > 0)
            {
                ret.setPassword(
                        new String(Arrays.copyOfRange(rowTelegram, 26 + urlLen + unLen, 26 + urlLen + unLen + pwLen),
                                StandardCharsets.UTF_8));
            }
            int dirLen = rowTelegram[26 + urlLen + unLen + pwLen];
            if (rowTelegram.length <= 26 + urlLen + unLen + pwLen + dirLen)
            {
                return null;
            }
            if (dirLen > 0)
            {
                ret.setDirectory(
                        new String(Arrays.copyOfRange(rowTelegram, 27 + urlLen + unLen + pwLen,
                                27 + urlLen + unLen + pwLen + dirLen), StandardCharsets.UTF_8));
            }
        }
        else
        {
            ret = null;
        }

        return ret;
    }

    /**
     * Parses the frame of the message and attaches the message to a non-null result.
     */
    public FtpServerConnectionSetting interpretFtpServerConnectionSettingData(final RawMessage msg)
    {
        FtpServerConnectionSetting ret = interpretFtpServerConnectionSettingData(msg.getRawFrame());

        if (ret != null)
        {
            ret.setRawMessage(msg);
        }

        return ret;
    }

    /**
     * Requires more than 33 bytes and bytes 19-21 equal to 0F 00 08; the fields are unsigned
     * little-endian: interval units at 22-23, interface byte at 24, max bytes per upload at 25-28,
     * max telegrams at 29-30, unit type at 31-32. Bytes 3C 00 at 22-23 give 60 interval units.
     */
    public FtpUploadCycleSetting interpretFtpUploadCycleSettingData(final byte[] rowTelegram)
    {
        final FtpUploadCycleSetting ret;

        if (((rowTelegram.length) > 33) && (0x0F == rowTelegram[19]) && (0x00 == rowTelegram[20])
                && (0x08 == rowTelegram[21]))
        {
            ret = new FtpUploadCycleSetting();

            ret.setUploadIntervalUnits(
                    (rowTelegram[22] & 0xff) + ((rowTelegram[23] & 0xff) << 8));
            ret.setUploadInterface(rowTelegram[24] & 0xff);
            ret.setMaxNumberBytesPerUpload((rowTelegram[25] & 0xff) + ((rowTelegram[26] & 0xff) << 8)
                    + ((rowTelegram[27] & 0xff) << 16) + ((rowTelegram[28] & 0xff) << 24));
            ret.setMaxNumberTelegramsPerUpload((rowTelegram[29] & 0xff) + ((rowTelegram[30] & 0xff) << 8));
            ret.setUploadIntervalUnitType((rowTelegram[31] & 0xff) + ((rowTelegram[32] & 0xff) << 8));
        }
        else
        {
            ret = null;
        }

        return ret;
    }

    /**
     * Parses the frame of the message and attaches the message to a non-null result.
     */
    public FtpUploadCycleSetting interpretFtpUploadCycleSettingData(final RawMessage msg)
    {
        FtpUploadCycleSetting ret = interpretFtpUploadCycleSettingData(msg.getRawFrame());

        if (ret != null)
        {
            ret.setRawMessage(msg);
        }

        return ret;
    }

}
