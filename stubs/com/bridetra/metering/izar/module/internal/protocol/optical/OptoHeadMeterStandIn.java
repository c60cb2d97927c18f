/*
 * Stand-in for the optical head "IZAR BTOH" (Bluetooth SPP) with a meter in front of it, which cannot be had: a
 * BluetoothPeers peer answering the HyGroup IrDA frames from a RAM image laid out by the family's device model.
 */
package com.bridetra.metering.izar.module.internal.protocol.optical;

import com.bridetra.metering.izar.module.common.api.v1r0.communication.ConfigurationCommunicationSettings;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.sitp.EnumSitpBlockControlField;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.sitp.EnumSitpDataStructureIdentifier;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.sitp.EnumSitpStatus;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.sitp.SitpDataContainer;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.sitp.SitpKeyInformation;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.sitp.SitpKeyInformationActivateDeactivate;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.sitp.SitpKeyInformationList;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.readout.sitp.SitpException;
import com.bridetra.metering.izar.module.internal.readout.sitp.SitpHandler;
import com.bridetra.metering.izar.module.internal.readout.sitp.handler.SitpHandlerDsi23;
import com.bridetra.metering.izar.module.osintegration.android.BluetoothPeers;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Stand-in for an optical head (Bluetooth SPP) with a meter in front of it, answering the HyGroup
 * IrDA frames of {@link ApplicationLayerHygroupIrda} ({@code 00 BF Ll Lh Ll Lh C data CS EF}): the
 * setup request (C 0x80) with the setup answer, and data requests (C 0x82: app field, CI-field,
 * command) as an M-Bus slave with C 0x02, the app field and CI 0x72 and the long header. The meter
 * keeps a RAM image over the RAM areas of its family's device model: reads (2F 0F B0 len address)
 * answer from it, writes (00 FF, on sharky typ775 00 01, address, then runs: n bytes, 0x80 mask value, or a skip of 256-n)
 * change it, as do the M-Bus records the write operation sends for the positions they name.
 * ray, ray6, corona.er, izar.radio.extend and izar.rec.mbus.ev2 meters answer their own read/write commands (0F, command, password)
 * likewise, izar.ri.emspatvag meters theirs (2F 0F, command, password), aerius meters theirs (0F B0, length,
 * FD FF 8E 0B, command, password), izar.re.acm.eco meters theirs (0F, command, version, password) and izar.rs
 * meters their tables and commands (0F, command); hydrus.v2 meters answer SITP blocks (CI C3) with the short header,
 * their Hydrus 2 commands wrapped with the meter's key.
 * Its identity comes from a matcher file of the family (wildcards read as 0).
 */
public final class OptoHeadMeterStandIn implements BluetoothPeers.Peer {

    private static final int C_SETUP_REQUEST = 0x80;
    private static final int C_SETUP_ANSWER = 0x00;
    private static final int C_ANSWER = 0x02;
    private static final int CI_ANSWER = 0x72;
    private static final int MEDIUM_WATER = 0x07;
    private static final int CI_SITP = 0xC3;
    private static final byte CI_SHORT_ANSWER = 0x7A;

    private final byte[] ram = new byte[0x10000];
    private final Map<String, Integer> positions = new HashMap<>();
    private final byte[] identification;
    private final byte[] manufacturer;
    private final int generation;
    private final int[] version = new int[3];
    private final int[] area = new int[2];
    private int accessNumber;
    /** The SITP key of the UTILITY role (id 51) this meter holds: version 0, 16 zero bytes (a plain choice). */
    private SitpKeyInformation sitpKey = new SitpKeyInformation(51, 0, new HexString(new byte[16]));
    /** The key a key change (04) has set and its activation (05) makes the active one. */
    private SitpKeyInformation sitpNewKey;
    private long sitpCounter;
    private boolean legalOpen;
    /** The runs of the Hydrus 2 RAM writes (39 80) received, address to bytes, in the order they came. */
    private final Map<Integer, byte[]> hydrus2Written = new LinkedHashMap<>();
    /**
     * Where a hydrus.v2 meter keeps its logs in the RAM image, which its model does not place (a plain choice): the
     * entries of history logs 0 and 1, the legal log (its number of entries, then the entries), the error log and
     * the error statistics.
     */
    public static final int[] HYDRUS2_LOGS = { 40000, 48000, 56000, 58000, 60000 };

    /**
     * @param modelResource the family's device model, e.g. /com/evnevan/device/module/hydrus/model/model.devicemodel
     * @param matcherResource one of the family's matcher files
     * @param serialNumber eight decimal digits, as the meter shows it
     */
    public OptoHeadMeterStandIn(final String modelResource, final String matcherResource, final String serialNumber)
            throws IOException {
        final Properties matcher = new Properties();
        try (InputStream in = OptoHeadMeterStandIn.class.getResourceAsStream(matcherResource)) {
            matcher.load(in);
        }
        final String prefix = matcher.containsKey("prios.irda.radiomoduletype") ? "prios.irda." : "hygroup.irda.";
        generation = hex(matcher.getProperty("hygroup.irda.generation", matcher.getProperty("prios.irda.radiomoduletype")));
        final int man = hex(matcher.getProperty(prefix + "manufacturer"));
        manufacturer = new byte[] { (byte) (man >> 8), (byte) man };
        version[0] = hex(matcher.getProperty(prefix + "version.main"));
        version[1] = hex(matcher.getProperty(prefix + "version.sub"));
        version[2] = hex(matcher.getProperty(prefix + "version.patch"));
        identification = new byte[4];
        for (int i = 0; i < 4; i++) {
            // BCD, least significant byte first, as on the M-Bus
            identification[i] = (byte) Integer.parseInt(serialNumber.substring(6 - 2 * i, 8 - 2 * i), 16);
        }
        try (InputStream in = OptoHeadMeterStandIn.class.getResourceAsStream(modelResource)) {
            final NodeList list = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getElementsByTagName("RAMPosition");
            for (int i = 0; i < list.getLength(); i++) {
                final Element position = (Element) list.item(i);
                positions.put(position.getAttribute("Name"), Integer.valueOf(position.getAttribute("Offset")));
                if (i == 0) { // the first RAM area: what a whole-RAM read answers
                    area[0] = Integer.parseInt(((Element) position.getParentNode()).getAttribute("RAMStartAddress"));
                    area[1] = Integer.parseInt(((Element) position.getParentNode()).getAttribute("RAMEndAddress"));
                }
            }
        } catch (final IOException e) {
            throw e;
        } catch (final Exception e) {
            throw new IOException(e);
        }
    }

    private static int hex(final String value) {
        return value == null || "*".equals(value) ? 0 : Integer.parseInt(value, 16);
    }

    /** The RAM image, as the meter holds it. */
    public synchronized byte[] read(final int address, final int length) {
        final byte[] out = new byte[length];
        System.arraycopy(ram, address, out, 0, length);
        return out;
    }

    /** Sets bytes of the RAM image, as the meter would measure or count them. */
    public synchronized void write(final int address, final byte... values) {
        System.arraycopy(values, 0, ram, address, values.length);
    }

    /** The runs of the Hydrus 2 RAM writes (39 80) received so far, address to bytes. */
    public synchronized Map<Integer, byte[]> hydrus2Written() {
        return new LinkedHashMap<>(hydrus2Written);
    }

    /** Address of a RAM position of the model, or null. */
    public Integer position(final String name) {
        return positions.get(name);
    }

    @Override
    public void serve(final InputStream fromApp, final OutputStream toApp) throws IOException {
        while (true) {
            // start bytes 00 BF; anything before them is dropped
            int previous = -1;
            int b;
            while ((b = fromApp.read()) >= 0 && !(previous == 0x00 && b == 0xBF)) {
                previous = b;
            }
            if (b < 0) {
                return;
            }
            final int length = fromApp.read() | (fromApp.read() << 8);
            fromApp.read();
            fromApp.read();
            final int cField = fromApp.read();
            final byte[] data = new byte[length];
            for (int i = 0; i < length; i++) {
                data[i] = (byte) fromApp.read();
            }
            fromApp.read();
            if (fromApp.read() < 0) {
                return;
            }
            final byte[] answer = answer(cField, data);
            if (answer != null) {
                toApp.write(answer);
                toApp.flush();
            }
        }
    }

    private synchronized byte[] answer(final int cField, final byte[] data) {
        if (cField == C_SETUP_REQUEST) {
            final ByteArrayOutputStream setup = new ByteArrayOutputStream();
            header(setup);
            setup.write(version[0]);
            setup.write(version[1]);
            setup.write(version[2]);
            setup.writeBytes(identification);
            setup.writeBytes(new byte[4]);
            return ApplicationLayerHygroupIrda.createFrame((byte) C_SETUP_ANSWER, setup.toByteArray());
        }
        if (data.length < 2) {
            return null;
        }
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        final int ci = data[1] & 0xFF;
        out.write(data[0]);
        if (ci == CI_SITP) { // EN 13757-7 short header: access number, status, configuration (2 bytes)
            out.writeBytes(new byte[] { CI_SHORT_ANSWER, (byte) accessNumber++, 0, 0, 0 });
        } else {
            out.write(CI_ANSWER);
            header(out);
        }
        if (ci != 0x50) {
            command(data, out);
        } else if (sitpCounter != 0) { // a meter that speaks SITP (hydrus.v2) adds its error flags record, none set
            out.writeBytes(new byte[] { 0x04, (byte) 0xFD, 0x17, 0, 0, 0, 0 });
        }
        return ApplicationLayerHygroupIrda.createFrame((byte) C_ANSWER, out.toByteArray());
    }

    /** Identification, manufacturer, generation, medium, access number, status and signature. */
    private void header(final ByteArrayOutputStream out) {
        out.writeBytes(identification);
        out.writeBytes(manufacturer);
        out.write(generation);
        out.write(MEDIUM_WATER);
        out.write(accessNumber++ & 0xFF);
        out.write(0);
        out.write(0);
        out.write(0);
    }

    private void command(final byte[] data, final ByteArrayOutputStream out) {
        final int n = data.length;
        final int c0 = n > 2 ? data[2] & 0xFF : -1;
        final int c1 = n > 3 ? data[3] & 0xFF : -1;
        final int c2 = n > 4 ? data[4] & 0xFF : -1;
        if ((data[1] & 0xFF) == CI_SITP && n >= 22) {
            // hydrus.v2: an SITP block after the long header and the two configuration bytes; 03 reads the active keys
            // with their counters, 01 carries a Hydrus 2 command (0F, command, sub command, data) wrapped with the key
            // (DSI 30), answered wrapped alike with 0F B0, the echoed command, status 00, the sub command and its data;
            // 04 sets a new key (DSI 01, wrapped with the active key), 05 activates it (DSI 03), each answered with a status
            try {
                final ConfigurationCommunicationSettings settings = new ConfigurationCommunicationSettings();
                settings.setSitpDataExchangeMode(EnumSitpDataStructureIdentifier.DSI_30_WRAPPING_AES_128);
                final byte[] block;
                if (data[17] == 0x03) {
                    final SitpKeyInformationList keys = new SitpKeyInformationList();
                    keys.addKey(new SitpKeyInformation(sitpKey.getKeyId(), sitpKey.getKeyVersion(), sitpCounter));
                    final HexString list = new SitpHandlerDsi23().serializeContent(keys, null, settings);
                    block = HexString.concatenate(new HexString(list.getByteCount() + 6, 0, 0, 0x83, 0, 0x23, 0xFF, 0xFF), list).getByteArray();
                } else if (data[17] == 0x04 || data[17] == 0x05) {
                    final HexString request = new HexString(data).getSlice(14);
                    if (data[17] == 0x04) {
                        sitpNewKey = SitpHandler.INSTANCE.parseReply(request, EnumSitpBlockControlField.KEY_SET_NEW, SitpKeyInformation.class, sitpKey, settings);
                    } else if (sitpNewKey != null && SitpHandler.INSTANCE.parseReply(request, EnumSitpBlockControlField.KEY_COMBINED_ACTIVATE_DEACTIVATE,
                            SitpKeyInformationActivateDeactivate.class, sitpKey, settings).getKeyVersionToActivate() == sitpNewKey.getKeyVersion()) {
                        sitpKey = sitpNewKey;
                    } else {
                        throw new SitpException(EnumSitpStatus.DATA_ERROR_UNKNOWN_INVALID_KEY_ID_VERSION);
                    }
                    block = new byte[] { 7, 0, 0, (byte) (data[17] | 0x80), 0, 0x22, (byte) 0xFF, (byte) 0xFF, 0 }; // status 00: success
                } else {
                    final SitpDataContainer request = SitpHandler.INSTANCE.parseReply(new HexString(data).getSlice(14),
                            EnumSitpBlockControlField.DATA_SEND_ENCRYPTED, SitpDataContainer.class, sitpKey, settings);
                    sitpCounter = request.getKeyCounter();
                    block = SitpHandler.INSTANCE.createRequest(EnumSitpBlockControlField.DATA_SEND_ENCRYPTED,
                            new SitpDataContainer(new HexString(hydrus2(request.getHexData().getByteArray())), sitpCounter), sitpKey, settings)
                            .getByteArray();
                    block[3] = (byte) 0x81; // the response BCF of a data block
                }
                out.writeBytes(block);
            } catch (final SitpException e) { // a status block (DSI 22)
                out.writeBytes(new byte[] { 7, 0, 0, (byte) (data[17] | 0x80), 0, 0x22, (byte) 0xFF, (byte) 0xFF, (byte) e.getSitpStatus().getStatusCode() });
            }
        } else if (c0 == 0x2F && c1 == 0x0F && generation == 0x0D) {
            // izar.ri.emspatvag: 2F 0F, command, 8 password bytes, its values. 01 answers the standard data (no
            // input channels, status, counter); the others echo 2F 0F and the command and answer what they read:
            // 0C the UART function (69: date and time, 64: the common settings), 17 the lifetime, 10 the encryption mode
            if (c2 == 0x01) {
                out.writeBytes(new byte[12]);
                out.writeBytes(read(positions.get("STATUS"), 1));
                out.writeBytes(new byte[4]);
                out.writeBytes(read(positions.get("EGZINTEGRATIONCOUNTER"), 2));
                return;
            }
            out.writeBytes(new byte[] { 0x2F, 0x0F, (byte) c2 });
            if (c2 == 0x0C && data[13] == 0x69) {
                out.writeBytes(new byte[] { 0x69, 7 });
                out.writeBytes(read(positions.get("TIMESECONDS"), 7));
            } else if (c2 == 0x0C) {
                out.writeBytes(new byte[] { 0x64, 24 });
                out.writeBytes(read(positions.get("TIMESECONDS") + 7, 24));
            } else if (c2 == 0x17) {
                out.writeBytes(read(positions.get("LIFEDAYSLEFT"), 2));
            } else if (c2 == 0x10) {
                out.writeBytes(read(positions.get("ENCRYPTIONMODE"), 1));
            } else if (c2 == 0x0E) {
                store("UARTSCANTIMER", reverted(data, 13));
            } else if (c2 == 0x0A) {
                store("RFPERIOD", data[13]);
            } else if (c2 == 0x16) {
                store("LIFEDAYSLEFT", reverted(data, 13));
            } else if (c2 == 0x0F) {
                store("ENCRYPTIONMODE", reverted(data, 13));
            } // login, keys and password change no RAM position
        } else if (c0 == 0x2F && c1 == 0x0F && c2 == 0xB0 && n >= 8) {
            // read: length and address, answered in a manufacturer specific record
            final int length = data[5] & 0xFF;
            final int address = (data[6] & 0xFF) | ((data[7] & 0xFF) << 8);
            out.write(0x0F);
            out.write(0x04);
            out.write(length);
            out.write(data[6]);
            out.write(data[7]);
            out.writeBytes(read(address, length));
        } else if (c0 == 0x00 && (c1 == 0xFF || c1 == 0x01) && n >= 6) {
            int address = (data[4] & 0xFF) | ((data[5] & 0xFF) << 8);
            int i = 6;
            while (i < n) {
                final int run = data[i++] & 0xFF;
                if (run == 0x80 && i + 1 < n) {
                    final int mask = data[i++] & 0xFF;
                    final int value = data[i++] & 0xFF;
                    ram[address] = (byte) ((ram[address] & ~mask) | (value & mask));
                    address++;
                } else if (run > 0x80) {
                    address += 256 - run;
                } else {
                    for (int k = 0; k < run && i < n; k++) {
                        ram[address++] = data[i++];
                    }
                }
            }
        } else if (c0 == 0x0F && generation == 0x10 && n >= 14) {
            // ray6: 0F, RAM address, 8 password bytes, then 02 (get) or 01 (set) with the calibration date (3 bytes)
            out.writeBytes(new byte[] { 0x0F, (byte) 0xB0, data[3], data[4] });
            if (data[13] == 0x01) {
                System.arraycopy(data, 14, ram, (c1 << 8) | c2, n - 14);
                out.write(0);
            } else {
                out.writeBytes(read((c1 << 8) | c2, 3));
            }
        } else if (c0 == 0x0F && (generation == 0x0F || generation == 0x02) && n >= 11) {
            // ray (generation 0F) and corona.er (02): 0F, command, 8 password bytes, its values; 06 reads the
            // RAM area, the others set positions (lifetime, due date and AES key commands differ between them)
            final boolean ray = generation == 0x0F;
            out.write(0x0F);
            if (c1 == 0x06) {
                out.writeBytes(new byte[] { (byte) area[0], (byte) (area[0] >> 8) });
                out.writeBytes(read(area[0], area[1] - area[0] + 1));
                return;
            } else if (c1 == 0x09) { // radio on (bit 0), protocol (bit 1), data record, interval, slow and rapid period
                store("HFCONTROL", (byte) ((ram[positions.get("HFCONTROL")] & ~3) | data[11] | data[12]));
                store("SETDATAREC", data[13]);
                store("HFRAPIDMONTH", data[15], data[14]);
                store("HFSLOWTIME", data[16]);
                store("HFRAPIDTIME", data[17]);
            } else if (c1 == (ray ? 0x13 : 0x12)) {
                store("LIFETIME", reverted(data, 11));
            } else if (c1 == (ray ? 0x0A : 0x02)) {
                store("DUEDATETYPE", data[11]);
                store("DUEDATESTARTDAYOFWEEKMAIN", data[12]);
                store("DUEDATESTARTDATEMAIN", reverted(data, 13));
            } else if (c1 == (ray ? 0x0D : 0x0C)) {
                for (int k = 0; k < 16; k++) {
                    store("AESKEY" + k, data[11 + k]);
                }
            } // login, display and password change no RAM position
            out.write(c1);
        } else if (c0 == 0x0F && generation == 0x0C && n >= 4) {
            // izar.rec.mbus.ev2: 01 reads the firmware versions, 11 the LED, lifetime and the four device slots
            // (active, primary address, secondary address); after 8 password bytes A4 sets the LED, A3 the
            // lifetime, A2 clears the slots and A0 fills the slot of a primary address
            final int slots = positions.get("RFDEVICE0CONTROL");
            out.write(0x0F);
            out.write(c1);
            if (c1 == 0x01) {
                out.write(version[0]);
                out.write(version[1]);
                out.write(version[2]);
                out.writeBytes(read(positions.get("MBRFWVERSIONMAIN"), 4));
            } else if (c1 == 0x11) {
                out.writeBytes(read(positions.get("LEDSTATUS"), slots + 40 - positions.get("LEDSTATUS")));
            } else if (c1 == 0xA4) {
                store("LEDSTATUS", data[12]);
            } else if (c1 == 0xA3) {
                store("TELEGRAMLIFETIME", reverted(data, 12));
            } else if (c1 == 0xA2) {
                for (int k = 0; k < 4; k++) {
                    ram[slots + 10 * k] = 0;
                }
            } else if (c1 == 0xA0) {
                ram[slots + 10 * (data[12] - 1)] = 1;
                System.arraycopy(data, 12, ram, slots + 10 * (data[12] - 1) + 1, 9);
            } // A5 (password) has no RAM position
        } else if (c0 == 0x0F && generation == 0x07 && n >= 13) {
            // izar.re.acm.eco: 0F, command, 00 (read) or 80 (write), 8 password bytes, its values in RAM order; each
            // command is answered with 0F, command, version and its RAM block: 06 with 4 bytes and the index record,
            // 41 with the due date and its record, 19 with the ownership number header (3 bytes for the BCD codes
            // 0A, 0B, 0C and 0E, else 4; a write sends 4 only for 0D) and the 40 bytes of the number
            final int osn = positions.get("OSNHEADER");
            final Object[] block = switch (c1) {
                case 0x02 -> new Object[] { "RFBASEPERIOD", 9 };
                case 0x05 -> new Object[] { "INSTALLTELTO", 1 };
                case 0x07 -> new Object[] { "CURRENTTIMESEC", 5 };
                case 0x0B -> new Object[] { "RFMODE", 1 };
                case 0x0A -> new Object[] { "NEXTDUEDATE", 3 };
                case 0x15 -> new Object[] { "ECOSCANPERIOD", 2 };
                case 0x08 -> new Object[] { "LIFETIME", 2 };
                case 0x42 -> new Object[] { "RFCFGFLAGS", 1 };
                default -> null;
            };
            if (c2 == 0x80 && block != null) {
                System.arraycopy(data, 13, ram, positions.get(block[0]), Math.min(n - 13, (int) block[1]));
            } else if (c2 == 0x80 && c1 == 0x19) {
                final int header = data[13] == 0x0D ? 4 : 3;
                System.arraycopy(data, 13, ram, osn, header);
                System.arraycopy(data, 13 + header, ram, osn + 4, 40);
            } // 03, 13 and 14 (password and keys) have no RAM position
            out.writeBytes(new byte[] { 0x0F, (byte) c1, (byte) c2 });
            if (block != null) {
                out.writeBytes(read(positions.get(block[0]), (int) block[1]));
            } else if (c1 == 0x06) {
                out.writeBytes(new byte[4]);
                out.writeBytes(read(positions.get("INDEX"), record(positions.get("INDEX"))));
            } else if (c1 == 0x41) {
                out.writeBytes(read(positions.get("CURDUEDATE"), 2 + record(positions.get("DUEDATEVALUE"))));
            } else if (c1 == 0x19) {
                out.writeBytes(read(osn, ram[osn] >= 0x0A && ram[osn] <= 0x0E && ram[osn] != 0x0D ? 3 : 4));
                out.writeBytes(read(osn + 4, 40));
            }
        } else if (c0 == 0x0F && generation == 0x06 && n >= 13) {
            // izar.radio.extend: 0F, command, 00 (read) or 80 (write), 8 password bytes, its values (blocks
            // reverted); each command is answered with 0F, command, version and its RAM block
            if (c2 == 0x80 && c1 == 0x07) {
                store("TIME_SECONDS", data[13]);
                store("TIME_MINUTES", data[14]);
                store("TIME_HOURS", data[15]);
                store("DATE", reverted(data, 16));
            } else if (c2 == 0x80 && c1 == 0x08) { // battery capacity, the two low bytes of the daily consumption, base current
                store("LIFETIME_BATTERY_CAPACITY", data[16], data[15], data[14], data[13]);
                ram[positions.get("LIFETIME_DAILY_CONSUMPTION") + 2] = data[18];
                ram[positions.get("LIFETIME_DAILY_CONSUMPTION") + 3] = data[17];
                store("LIFETIME_BASE_CURRENT", data[19]);
            } else if (c2 == 0x80 && (c1 == 0x02 || c1 == 0x30 || c1 == 0x31)) {
                store(c1 == 0x02 ? "RF_CONFIGURATION" : c1 == 0x30 ? "REPEAT_METER_LIST" : "REPEAT_METER_STATUS", reverted(data, 13));
            } else if (c2 == 0x80 && c1 == 0x0B) { // radio control and start/stop flags
                store("RF_CONTROL", data[13]);
            } // 03 (password) has no RAM position
            out.writeBytes(new byte[] { 0x0F, (byte) c1, (byte) c2 });
            final Object[] block = switch (c1) {
                case 0x40 -> new Object[] { "AVERAGE_TEMPERATURE", 0, 8 };
                case 0x07 -> new Object[] { "TIME_SECONDS", 0, 5 };
                case 0x08 -> new Object[] { "LIFETIME_BATTERY_CAPACITY", 0, 9 };
                case 0x02 -> new Object[] { "RF_CONFIGURATION", 0, 16 };
                case 0x30 -> new Object[] { "REPEAT_METER_LIST", 0, 40 };
                case 0x31 -> new Object[] { "REPEAT_METER_STATUS", 0, 12 };
                case 0x52 -> new Object[] { "MBR_VERSION", -6, 10 }; // the version 6 bytes in
                default -> null;
            };
            if (block != null) {
                out.writeBytes(read(positions.get(block[0]) + (int) block[1], (int) block[2]));
            }
        } else if (c0 == 0x0F && c1 == 0xB0 && generation == 0x01 && n >= 19 && (data[6] & 0xFF) == 0xFD) {
            // aerius: 0F B0, length (2 bytes: the values' count plus 2), FD FF 8E 0B, command, 8 password bytes,
            // its values. Commands from 80 write their values in RAM order to the block they name (after the
            // due date set's index or the schema byte; the ownership number comes in reading order; 88, the
            // secondary address, is the identification); the others read (04 is the login, too): the answer
            // repeats the first seven request bytes, then the status, 0B and the command, then length - 2 bytes
            // of the block (for volume, flow and due date sets after one byte: the set's index or 0)
            final int command = data[10] & 0xFF;
            final int index = n > 19 ? data[19] : 0;
            final int length = (data[4] & 0xFF) + ((data[5] & 0xFF) << 8) - 2;
            final String block = switch (command) {
                case 0x06 -> "MAINVERSION";
                case 0x01, 0x81 -> "SECOND";
                case 0x02 -> "OPERATINGHOURCOUNTER";
                case 0x04 -> "EDL2124";
                case 0x05, 0x89 -> "VOLUME";
                case 0x07 -> "FLOW";
                case 0x03, 0x83 -> "DUEDATE" + (index + 1) + "CONFIGDATE";
                case 0x0A, 0x87 -> "PRIMARYADDRESS";
                case 0x08, 0x86 -> "OWNERSHIPNUMBERTYPE";
                case 0x0D -> "OPERATIONMODE";
                case 0x0B -> "LIFETIME";
                case 0x10, 0x8A -> "REFERENCEVALUE";
                case 0x00, 0x80 -> "DISPLAYSET" + index; // a written set carries its number first
                case 0x0F, 0x90 -> "RADIOSTATE";
                case 0x11 -> "COMMUNICATIONCHANNELTYPE";
                case 0x12, 0x97 -> "RADIOSCHEME";
                case 0x0E, 0x8E -> "CONFIGURATIONACTIVER3";
                case 0x88 -> "SECONDARYADDRESS";
                default -> null; // 8B and 85 (keys) change no RAM position
            };
            if (command >= 0x80 && block != null) {
                final int skip = command == 0x83 || command == 0x8E ? 1 : 0;
                System.arraycopy(data, 19 + skip, ram, positions.get(block), length - skip);
                for (int k = 0; command == 0x86 && k < 40; k++) {
                    ram[positions.get("OWNERSHIPNUMBER") + k] = data[n - 1 - k];
                }
                if (command == 0x88) {
                    System.arraycopy(data, 19, identification, 0, 4);
                }
            } else if (block != null) {
                out.write(data, 2, 7);
                out.writeBytes(read(positions.get("STATE"), 1));
                out.write(0x0B);
                out.write(command);
                final boolean lead = command == 0x03 || command == 0x05 || command == 0x07;
                if (lead) {
                    out.write(index);
                }
                out.writeBytes(read(positions.get(block), lead ? length - 1 : length));
            }
        } else if (c0 == 0x0F && generation == 0x0E && n >= 4) {
            // izar.rs: 0F, table or command, 8 password bytes (12 also on its read), its values (multi-byte fields
            // reverted, the due date's start date too); tables 01, 02, 03, 12 and 05 are answered with 0F, the table
            // and its bytes from 16 on, laid out as the read operation takes them apart
            out.writeBytes(new byte[] { 0x0F, (byte) c1 });
            if (c1 == 0x01) { // name and size (negative: reverted), or null and the bytes skipped
                final Object[] table = { "CURRENTTIMEMIN", 1, "CURRENTTIMEHOUR", 1, "CURRENTDATE", -2, null, 3,
                    "REMAININGDAYS", -2, null, 2, "CURRENTVOLUME", -4, null, 3, "HFTRANSMISSIONINTERVALINSEC", -2, null, 7,
                    "DAYCNT", 1, "BATTERYCAPACITY", -4, "NUMERATOR", 1, "DENOMINATOR", 1, "HFQUANTS", -2, null, 2,
                    "DAYQUANTS", -4, "HFSELECTEDDATARECORDS", 1, "HFENCRYPTIONSTATUS", 1, "LEAKCHECKPERIODE", 1,
                    "LEAKCHECKDURATION", 1, "METERBLOCKEDCHECKPERIODE", 1, "METERBLOCKEDCHECKDURATION", 1, "BACKFLOWTURNS", 1,
                    "RESETCNT", 1, "CNTWDTRESET", 1, "CNTSTACKOVERFLOWRESET", 1, "CNTUNEXPECTEDIRQRESET", 1, "RESETFLAGS", 1,
                    "CONTROL", 1, "HFPROTOCOL", 1, "HFFREQUENCY", 1 };
                for (int k = 0; k < table.length; k += 2) {
                    final int size = (int) table[k + 1];
                    final byte[] value = table[k] == null ? new byte[size] : read(positions.get(table[k])
                            + ("HFSELECTEDDATARECORDS".equals(table[k]) ? 1 : 0), Math.abs(size)); // its low byte
                    out.writeBytes(size < 0 ? reverted(value, 0) : value);
                }
            } else if (c1 == 0x02) { // reply byte, RAM address, size
                final int[][] table = { { 16, 544, 2 }, { 20, 540, 4 }, { 27, 550, 2 }, { 32, 546, 4 }, { 39, 556, 2 },
                    { 44, 552, 4 }, { 50, 522, 2 }, { 52, 521, 1 }, { 53, 524, 1 } };
                final byte[] value = new byte[38];
                for (final int[] field : table) {
                    System.arraycopy(ram, field[1], value, field[0] - 16, field[2]);
                }
                out.writeBytes(value);
            } else if (c1 == 0x03) {
                out.writeBytes(read(positions.get("HISTORYMONTH1"), 48));
            } else if (c1 == 0x12) { // HFKEY0 and HFKEY1 follow each other
                out.writeBytes(reverted(read(positions.get("HFKEY0"), 8), 0));
            } else if (c1 == 0x05) {
                out.writeBytes(read(positions.get("HFSPDE0"), 6));
            } else if (c1 == 0x19 && n > 12) {
                store("HFPROTOCOL", data[12]);
            } else if (c1 == 0x17 && n >= 33) {
                store("MODULSERIALNUM", data[15], data[14], data[13], data[12]);
                store("AFIELDMEDIUM", data[16]);
                store("DAYCNT", data[17]);
                store("CURRENTTIMEMIN", data[18]);
                store("CURRENTTIMEHOUR", data[19]);
                store("CURRENTDATE", data[21], data[20]);
                store("CURRENTVOLUME", data[25], data[24], data[23], data[22]);
                store("NUMERATOR", data[26]);
                store("DENOMINATOR", data[27]);
                store("LEAKCHECKPERIODE", data[28]);
                store("LEAKCHECKDURATION", data[29]);
                store("METERBLOCKEDCHECKPERIODE", data[30]);
                store("METERBLOCKEDCHECKDURATION", data[31]);
                store("BACKFLOWTURNS", data[32]);
            } else if (c1 == 0x16 && n >= 25) { // the interval code 03..07 is 2^code seconds, other codes switch it off
                final int seconds = data[13] >= 3 && data[13] <= 7 ? 1 << data[13] : 0;
                store("HFSELECTEDDATARECORDS", (byte) 0, data[12]);
                store("HFTRANSMISSIONINTERVAL", data[13]);
                store("HFTRANSMISSIONINTERVALINSEC", (byte) (seconds >> 8), (byte) seconds);
                store("HFENCRYPTIONSTATUS", data[14]);
                store("REMAININGDAYS", data[16], data[15]);
                store("HFKEY0", reverted(data, 17));
            } else if (c1 == 0x14 && n >= 16) {
                store("DUEDATESTARTDATE", data[13], data[12]);
                store("DUEDATESTARTDAYOFWEEK", data[14]);
                store("DUEDATETYPE", data[15]);
            } else if (c1 == 0x1A && n >= 18) {
                for (int k = 0; k < 6; k++) {
                    store("HFSPDE" + k, data[12 + k]);
                }
            } // 10 (password) and 18 (alarm reset) have no RAM position
        } else if (c0 == 0x2F && c1 == 0x0F && (c2 == 0x05 || c2 == 0x04) && n >= 7) { // hydrus 05, sharky typ775 04
            store("PLEV", data[6]);
        } else if (c0 == 0x04 && c1 == 0x6D) {
            store("DTFZEIT", reverted(data, 4));
        } else if (c0 == 0x01 && c1 == 0x7A) {
            store("UVOWNAD", reverted(data, 4));
        } else if (c0 == 0x02 && c1 == 0x7A && n >= 6) {
            store("UVOWNAD" + data[4], reverted(data, 5)); // sharky: address 1 or 2, then its value
        } else if (c0 == 0x0C && c1 == 0x79) {
            store("NNUM", reverted(data, 4));
        } else if (c0 == 0x42 && c2 == 0x7E) {
            store("ST1DATEZ", reverted(data, 5));
        } else if (c0 == 0x09 && generation == 0x03) { // hydrus: the error log reset clears its count and entries
            store("FLELOG", (byte) 0);
            Arrays.fill(ram, 0x1400, 0x1600, (byte) 0);
        }
        // other commands (alarm and counter resets, test modes) are acknowledged with the header
    }

    /**
     * A Hydrus 2 command (0F, command, sub command, data) on the RAM image: 39 00 reads and 39 80 writes the legal
     * (from 10000) or non-legal (from 20000, bit 0x08 of the third address byte) RAM; 23 00 (date and time), 07 00
     * (pulse output of a channel: type, error class, pulse value, min half period, max active time, error mask), 59 00
     * (measurement rate), 10 00 (meter mode and operation), 1F 00 (operation storage lock), 63 80 00 (display loop
     * content; 63 80 01 01 and 01 02 write it from its second and fifth entry on) and 1D 80 03 (a history log's
     * description) answer the virtual RAM (the multi-byte fields of 23 00 and 07 00 reverted), and 16 80 without
     * data (end of life recalculated) the end of life days and date as the legal RAM holds them. The logs are kept
     * at {@link #HYDRUS2_LOGS}: 1D 80 04 answers entries of a history log (its description gives their count and
     * size), 1D 80 07 resets one (no entries), 21 00 03 answers legal log entries (26 bytes each) after the first
     * index, their count and size, 28 00 00 a record of the error log and 28 00 01 an entry of the error statistics.
     * 2E 80 (temperature output unit), 08 80 00..06 (flow and volume units and decimal places, legal frame type),
     * 2D 80 00..01 and 30 80 (the laboratory's data record decimal places and flow unit) set the real RAM the read
     * copies them from.
     * Others are acknowledged with their echo.
     */
    private byte[] hydrus2(final byte[] apdu) {
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[] { 0x0F, (byte) 0xB0, apdu[1], apdu[2], 0 });
        final int command = ((apdu[1] & 0xFF) << 8) | (apdu[2] & 0xFF);
        if (command == 0x3900 || command == 0x3980) {
            int address = ((apdu[6] & 0x08) != 0 ? 20000 : 10000) + (apdu[4] & 0xFF) + ((apdu[5] & 0x0F) << 8);
            if (command == 0x3900) {
                out.write(apdu, 4, 4);
                out.writeBytes(read(address, (apdu[8] & 0xFF) | ((apdu[9] & 0xFF) << 8)));
            }
            for (int i = 8; command == 0x3980 && i < apdu.length;) { // records: length and bytes, or a jump of 256 - n
                final int run = apdu[i++] & 0xFF;
                if (run >= 0x80) {
                    address += 256 - run;
                } else {
                    System.arraycopy(apdu, i, ram, address, run);
                    hydrus2Written.put(address, Arrays.copyOfRange(apdu, i, i + run));
                    address += run;
                    i += run;
                }
            }
        } else if (command == 0x2300) {
            out.writeBytes(reverted(read(positions.get("VIRTUAL_DATETIME"), 4), 0));
        } else if (command == 0x0700) {
            final String channel = "_" + (apdu[3] + 1) + "_L";
            out.writeBytes(read(positions.get("VIRTUAL_PULSEOUTPUT_CHANNELTYPE" + channel), 1));
            out.writeBytes(read(positions.get("VIRTUAL_PULSEOUTPUT_ERRORCLASS" + channel), 1));
            out.writeBytes(reverted(read(positions.get("VIRTUAL_PULSEOUTPUT_PULSEVALUE" + channel), 4), 0));
            out.writeBytes(reverted(read(positions.get("VIRTUAL_PULSEOUTPUT_MINHALFPERIODE_INTICKS" + channel), 2), 0));
            out.writeBytes(reverted(read(positions.get("VIRTUAL_PULSEOUTPUT_MAXACTIVETIME_INTICKS" + channel), 2), 0));
            out.writeBytes(reverted(read(positions.get("VIRTUAL_PULSEOUTPUT_ERRORMASK" + channel), 4), 0));
        } else if (command == 0x2E80) {
            store("TEMPERATUREOUTPUTUNIT_NL", apdu[3]);
        } else if (command == 0x0880) { // its sub command 00..06 names the value
            store(new String[] { "FLOWCALCULATION_UNIT_NL", "OUTPUTVOLUMEFLOWDECIMALPLACE_NL", "DATARECORDOUTPUTVOLUMEFLOWDECIMALPLACE_NL",
                "DISPLAYMANAGER_LEGALFRAMETYPE_L", "VOLUMEDEFINITIONSUNIT_L", "OUTPUTVOLUMEDECIMALPLACE_L", "DATARECORDOUTPUTVOLUMEDECIMALPLACE_NL" }[apdu[3]], apdu[4]);
        } else if (command == 0x2D80) { // laboratory: 00 volume, 01 flow decimal places of the data records
            store(apdu[3] == 0 ? "DATARECORDOUTPUTVOLUMEDECIMALPLACE_NL" : "DATARECORDOUTPUTVOLUMEFLOWDECIMALPLACE_NL", apdu[4]);
        } else if (command == 0x3080) { // laboratory: the flow unit
            store("FLOWCALCULATION_UNIT_NL", apdu[3]);
        } else if (command == 0x5900) {
            out.writeBytes(read(positions.get("VIRTUAL_MEASUREMENT_RATE"), 1));
        } else if (command == 0x1000) {
            out.writeBytes(read(positions.get("VIRTUAL_DEVICE_METER_MODE_AND_OPERATION_L"), 1));
        } else if (command == 0x1F00) {
            out.writeBytes(read(positions.get("VIRTUAL_DEVICE_METER_OPERATION_STORAGE_IS_LOCKED_L"), 1));
        } else if (command == 0x6380 && apdu[3] == 0x00) {
            out.writeBytes(read(positions.get("VIRTUAL_DISPLAY_COMPLETE_CONTENT"), 20));
        } else if (command == 0x6380 && apdu[3] == 0x01) {
            System.arraycopy(apdu, 5, ram, positions.get("VIRTUAL_DISPLAY_COMPLETE_CONTENT") + (apdu[4] == 1 ? 1 : 4), apdu.length - 5);
        } else if (command == 0x1680 && apdu.length == 3) { // end of life recalculated: days, then date
            out.writeBytes(read(positions.get("LIFETIMECALCULATION_ENDOFLIFEDAYS_L"), 2));
            out.writeBytes(read(positions.get("LIFETIMECALCULATION_ENDOFLIFEDATE_L"), 2));
        } else if (command == 0x1D80 && (apdu[3] == 0x03 || apdu[3] == 0x04 || apdu[3] == 0x07)) {
            // description: data selection, interval, current and possible entries (2 bytes each), bytes an entry, status
            final int description = positions.get("VIRTUAL_LOG" + apdu[4] + "_CONFIGURATION");
            final int size = ram[description + 8] & 0xFF;
            if (apdu[3] == 0x03) {
                out.writeBytes(new byte[] { 0x03, apdu[4] });
                out.writeBytes(read(description, 10));
            } else if (apdu[3] == 0x04) { // first entry (2 bytes), number of entries
                out.writeBytes(read(HYDRUS2_LOGS[apdu[4]] + ((apdu[5] & 0xFF) | ((apdu[6] & 0xFF) << 8)) * size, (apdu[7] & 0xFF) * size));
            } else { // its entries cleared
                Arrays.fill(ram, HYDRUS2_LOGS[apdu[4]], HYDRUS2_LOGS[apdu[4]] + ((ram[description + 4] & 0xFF) | ((ram[description + 5] & 0xFF) << 8)) * size, (byte) 0);
                ram[description + 4] = 0;
                ram[description + 5] = 0;
                out.write(apdu[3]);
            }
        } else if (command == 0x1880) { // metrological access: 00 opens, 01 closes, 02 asks whether it is closed
            if (apdu[3] == 0x02) {
                out.write(legalOpen ? 0 : 1);
            } else {
                legalOpen = apdu[3] == 0x00;
            }
        } else if (command == 0x2100 && apdu[3] == 0x03) { // first index, number of entries
            final int first = apdu[4] & 0xFF;
            final int count = ram[HYDRUS2_LOGS[2]] & 0xFF;
            out.writeBytes(new byte[] { 0x03, apdu[4], (byte) count, 26 });
            out.writeBytes(read(HYDRUS2_LOGS[2] + 1 + 26 * first, 26 * Math.max(0, Math.min(apdu[5] & 0xFF, count - first))));
        } else if (command == 0x2800 && apdu[3] == 0x00) { // a record of the error log, from 1
            out.write(0);
            out.writeBytes(read(HYDRUS2_LOGS[3] + 10 * (apdu[4] - 1), 10));
        } else if (command == 0x2800) { // an entry of the error statistics, from 0
            out.writeBytes(read(HYDRUS2_LOGS[4] + 20 * apdu[4], 20));
        }
        return out.toByteArray();
    }

    /** Length of the EN 13757-3 data record held at a RAM address (DIF, DIFEs, VIF, VIFEs, data); 0 if none (DIF 00). */
    private int record(final int address) {
        final int dif = ram[address] & 0x0F;
        int i = address;
        while ((ram[i++] & 0x80) != 0) { } // DIF and DIFEs
        while ((ram[i++] & 0x80) != 0) { } // VIF and VIFEs
        return ram[address] == 0 ? 0 : i - address + (dif == 0x0D ? 1 + (ram[i] & 0xFF) : new int[] { 0, 1, 2, 3, 4, 4, 6, 8, 0, 1, 2, 3, 4, 0, 6, 0 }[dif]);
    }

    /** The record value after the DIF/VIF bytes, turned back into RAM byte order. */
    private static byte[] reverted(final byte[] data, final int from) {
        final byte[] value = new byte[data.length - from];
        for (int i = 0; i < value.length; i++) {
            value[i] = data[data.length - 1 - i];
        }
        return value;
    }

    private void store(final String position, final byte... value) {
        final Integer address = positions.get(position);
        if (address != null) {
            System.arraycopy(value, 0, ram, address, value.length);
        }
    }
}
