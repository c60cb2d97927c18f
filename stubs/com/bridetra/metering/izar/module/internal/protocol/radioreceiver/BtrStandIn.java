/*
 * Stand-in for the radio receiver "IZAR BTR" (Bluetooth SPP), which cannot be had: a BluetoothPeers peer that,
 * once the app connects, sends its identification (16 bytes: its name, space-padded) and then, unprompted (the
 * app's BTR commands are empty), the wireless M-Bus frames of its meters as it receives them: each meter sends one
 * SND_NR frame (EN 13757-4, no link-layer CRC) per interval with a short transport header (CI 0x7A), its access
 * number counting up, holding one record, its volume in litres (DIF 0x04, VIF 0x13); with an AES key the record is
 * encrypted in security mode 5 (EN 13757-7: AES-128-CBC, IV = M-field, A-field, 8 x access number, 0x2F2F check
 * and padding). Each frame goes out as AbstractBtrManager reads it: 0x11, L, telegram, CS, DQR (the meter's
 * reception level, 0), TS (4 bytes, LSB first: time since the connection in 1/512 s), CS; each CS is the
 * EN 13757-4 CRC (polynomial 0x3D65) of the bytes before it since the last one, sent MSB first.
 */
package com.bridetra.metering.izar.module.internal.protocol.radioreceiver;

import com.bridetra.metering.izar.module.osintegration.android.BluetoothPeers;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class BtrStandIn implements BluetoothPeers.Peer {

    /** A wireless M-Bus meter in the receiver's range. */
    public static final class Meter {
        final String manufacturer;
        final long id;
        final int version;
        final int deviceType;
        final long volumeLitres;
        final byte[] key;
        final int receptionLevel;

        /**
         * @param manufacturer three letters (EN 13757-3 M-field)
         * @param id the identification number, 8 decimal digits
         * @param key the meter's AES-128 key, or null for an unencrypted meter
         */
        public Meter(final String manufacturer, final long id, final int version, final int deviceType, final long volumeLitres,
                     final byte[] key, final int receptionLevel) {
            this.manufacturer = manufacturer;
            this.id = id;
            this.version = version;
            this.deviceType = deviceType;
            this.volumeLitres = volumeLitres;
            this.key = key == null ? null : key.clone();
            this.receptionLevel = receptionLevel;
        }
    }

    private final String name;
    private final List<Meter> meters;
    private final long intervalMs;

    public BtrStandIn(final String name, final List<Meter> meters, final long intervalMs) {
        this.name = name;
        this.meters = new ArrayList<>(meters);
        this.intervalMs = intervalMs;
    }

    @Override
    public void serve(final InputStream fromApp, final OutputStream toApp) throws IOException {
        final long start = System.currentTimeMillis();
        final AtomicBoolean closed = new AtomicBoolean();
        final Thread reader = new Thread(() -> {
            try {
                // the app's commands to the BTR are empty: only the end of the link is of interest
                while (fromApp.read() >= 0) {
                    // nothing to answer
                }
            } catch (final IOException e) {
                // link gone
            }
            closed.set(true);
        }, "BTR stand-in link");
        reader.setDaemon(true);
        reader.start();
        toApp.write(Arrays.copyOf((this.name + "                ").getBytes(StandardCharsets.US_ASCII), 16));
        toApp.flush();
        for (int accessNo = 1; !closed.get(); accessNo++) {
            for (final Meter meter : this.meters) {
                toApp.write(btrFrame(telegram(meter, accessNo & 0xFF), meter.receptionLevel, ((System.currentTimeMillis() - start) * 512L) / 1000L));
            }
            toApp.flush();
            for (long waited = 0; (waited < this.intervalMs) && !closed.get(); waited += 10) {
                sleep(10);
            }
        }
    }

    /** The meter's SND_NR frame, without link-layer CRC, L first. */
    static byte[] telegram(final Meter meter, final int accessNo) throws IOException {
        final String m = meter.manufacturer.toUpperCase();
        final int mField = ((m.charAt(0) - 64) << 10) | ((m.charAt(1) - 64) << 5) | (m.charAt(2) - 64);
        final byte[] address = new byte[8];
        address[0] = (byte) mField;
        address[1] = (byte) (mField >> 8);
        for (int i = 0; i < 4; i++) {
            final long twoDigits = (meter.id / (long) Math.pow(100, i)) % 100;
            address[2 + i] = (byte) (((twoDigits / 10) << 4) | (twoDigits % 10));
        }
        address[6] = (byte) meter.version;
        address[7] = (byte) meter.deviceType;
        final byte[] record = { 0x04, 0x13, (byte) meter.volumeLitres, (byte) (meter.volumeLitres >> 8), (byte) (meter.volumeLitres >> 16),
            (byte) (meter.volumeLitres >> 24) };
        byte[] payload = record;
        int configField = 0x0000;
        if (meter.key != null) {
            payload = Arrays.copyOf(new byte[] { 0x2F, 0x2F }, 16);
            System.arraycopy(record, 0, payload, 2, record.length);
            Arrays.fill(payload, 2 + record.length, 16, (byte) 0x2F);
            final byte[] iv = Arrays.copyOf(address, 16);
            Arrays.fill(iv, 8, 16, (byte) accessNo);
            try {
                final Cipher aes = Cipher.getInstance("AES/CBC/NoPadding");
                aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(meter.key, "AES"), new IvParameterSpec(iv));
                payload = aes.doFinal(payload);
            } catch (final GeneralSecurityException e) {
                throw new IOException(e);
            }
            configField = 0x0500 | ((payload.length / 16) << 4);
        }
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0);
        out.write(0x44);
        out.write(address);
        out.write(0x7A);
        out.write(accessNo);
        out.write(0x00);
        out.write(configField);
        out.write(configField >> 8);
        out.write(payload);
        final byte[] telegram = out.toByteArray();
        telegram[0] = (byte) (telegram.length - 1);
        return telegram;
    }

    /** The receiver's frame around a telegram: 0x11, L, telegram, CS, DQR, TS, CS. */
    static byte[] btrFrame(final byte[] telegram, final int receptionLevel, final long timestamp) {
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0x11);
        out.write(telegram.length);
        out.write(telegram, 0, telegram.length);
        writeCrc(out, telegram);
        final byte[] dqrTs = { (byte) receptionLevel, 0, (byte) timestamp, (byte) (timestamp >> 8), (byte) (timestamp >> 16), (byte) (timestamp >> 24) };
        out.write(dqrTs, 0, dqrTs.length);
        writeCrc(out, dqrTs);
        return out.toByteArray();
    }

    private static void writeCrc(final ByteArrayOutputStream out, final byte[] bytes) {
        int crc = 0;
        for (final byte b : bytes) {
            crc ^= (b & 0xFF) << 8;
            for (int i = 0; i < 8; i++) {
                crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x3D65 : crc << 1;
            }
        }
        crc = ~crc & 0xFFFF;
        out.write(crc >> 8);
        out.write(crc);
    }

    private static void sleep(final long ms) {
        try {
            Thread.sleep(ms);
        } catch (final InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
