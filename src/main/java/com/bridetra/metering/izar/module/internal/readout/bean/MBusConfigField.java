/*
 * Decodes the configuration field of an M-Bus frame embedded in an LPWAN frame. The constructor
 * reads the encryption mode from the low nibble of the second byte and hands the buffer to one
 * mode-specific initialiser. That initialiser fills the content type, the encrypted byte and block
 * counts, the hop counter, the synchronisation and padding flags, the KDF value and the field
 * size. Modes other than 0, 2, 3, 5 and 7 leave the mode UNKNOWN and the size 0.
 */
package com.bridetra.metering.izar.module.internal.readout.bean;

import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EnumEncryptionMode;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EnumFrameContentType;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractConfigField;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Basic config field of an embedded MBus frame in LPWAN frames. Its layout depends on the encryption
 * mode.
 */
public final class MBusConfigField extends AbstractConfigField {

    private static final Logger LOG = LoggerFactory.getLogger(MBusConfigField.class);

    private EnumEncryptionMode encryptionMode = EnumEncryptionMode.UNKNOWN;
    private EnumFrameContentType contentType;
    private boolean isSynchronized; // for mode >= 5
    private Integer encryptionBlockCount; // for mode >= 5
    private int numberOfEncryptedBytes;
    private Integer kdf;// for KDF
    private int size;
    private boolean padding;

    /** Default Size in non KDF case */
    public static final int DEFAULT_SIZE = 2;
    private static final int MODE7_SIZE = DEFAULT_SIZE + 1;

    /**
     * Construct a MBusConfigField object.
     *
     * @param data    The data buffer.
     * @param offset  The data buffer offset.
     * @param cctlLll The CTTL LLL byte for mode 7.
     */
    public MBusConfigField(final byte[] data, final int offset, final int cctlLll) {
        // At least two bytes from offset are required; a shorter buffer leaves the mode UNKNOWN,
        // the size 0 and the content type null.
        if (data.length > offset + 1) {
            switch (data[offset + 1] & 0x0F) {
                case 0: // Mode 0
                    initMode0(data, offset);
                    break;
                case 2: // Mode 2
                    initMode2(data, offset);
                    break;
                case 3: // Mode 3
                    initMode3(data, offset);
                    break;
                case 5: // Mode 5
                    initMode5(data, offset);
                    break;
                case 7: // Mode 7
                    initMode7(data, offset, cctlLll);
                    break;
                default:
                    encryptionMode = EnumEncryptionMode.UNKNOWN;
            }
        }
    }

    public void setEncryptionMode(final EnumEncryptionMode encryptionMode) {
        this.encryptionMode = encryptionMode;
    }

    private void initMode0(final byte[] data, final int offset) {
        size = DEFAULT_SIZE;
        encryptionMode = EnumEncryptionMode.NONE;
        // The content type is bits 2-3 of the first byte and the hop counter is bit 0. Mode 0
        // encrypts nothing, so both counts are zero.
        final int contTypeVal = (data[offset] & 0x0C) >> 2;
        contentType = EnumFrameContentType.ofValue(contTypeVal);
        setHopCounter(data[offset] & 0x01);
        numberOfEncryptedBytes = 0;
        encryptionBlockCount = 0;
    }

    private void initMode2(final byte[] data, final int offset) {
        size = DEFAULT_SIZE;
        encryptionMode = EnumEncryptionMode.DES_CBC;
        // Modes 2 and 3 take the whole first byte as the encrypted byte count. They set neither
        // content type nor block count, which stays null.
        numberOfEncryptedBytes = data[offset] & 0xFF;
    }

    private void initMode3(final byte[] data, final int offset) {
        size = DEFAULT_SIZE;
        encryptionMode = EnumEncryptionMode.DES_CBC_IV;
        numberOfEncryptedBytes = data[offset] & 0xFF;
    }

    private void initMode5(final byte[] data, final int offset) {
        size = DEFAULT_SIZE;
        encryptionMode = EnumEncryptionMode.AES_CBC_IV;
        final int contentTypeBits = (data[offset] & 0x0C) >> 2;
        if (contentTypeBits == 0x03) {
            contentType = EnumFrameContentType.DO_NOT_REDUCE;
        } else {
            contentType = EnumFrameContentType.ofValue(contentTypeBits);
        }

        // The upper nibble is the count of 16-byte blocks, so masking without shifting gives the
        // byte count directly. Example: first byte 0x35 gives 0x30 = 48 encrypted bytes, 3 blocks,
        // content-type bits 1 and hop counter 1.
        numberOfEncryptedBytes = data[offset] & 0xF0;
        encryptionBlockCount = (data[offset] & 0xF0) >> 4;
        setHopCounter(data[offset] & 0x01);
        // Mode 5 reads the synchronised flag from bit 5 of its own second byte, while mode 7 takes
        // it from the separate cctlLll argument.
        isSynchronized = (data[offset + 1] & 0x20) == 0x20;
    }

    private void initMode7(final byte[] data, final int offset, final int cttlLll) {
        // Mode 7 spans a third byte, so its size is 3 rather than the default 2.
        size = MODE7_SIZE;
        encryptionMode = EnumEncryptionMode.AES_CBC_KDF;
        // Here the content type comes from the top two bits of the second byte, not from the first
        // byte as in modes 0 and 5.
        final int contTypeVal = (data[offset + 1] & 0xC0) >> 6;
        contentType = EnumFrameContentType.ofValue(contTypeVal);

        numberOfEncryptedBytes = data[offset] & 0xF0;
        encryptionBlockCount = (data[offset] & 0xF0) >> 4;
        padding = (data[offset] & 0x08) == 0x08;

        // The KDF value is bits 4-5 of the third byte and stays null if the buffer ends before
        // that byte.
        if (data.length > offset + 2) {
            kdf = (data[offset + 2] & 0x30) >> 4;
        }
        // A negative cctlLll means no value was supplied; isSynchronized then stays false and the
        // case is only logged.
        if (cttlLll >= 0) {
            isSynchronized = (cttlLll & 0x20) == 0x20;
        } else {
            LOG.debug("A mode-7 frame need an ELL !"); //$NON-NLS-1$
        }
    }

    @Override
    public EnumEncryptionMode getEncryptionMode() {
        return encryptionMode;
    }

    public EnumFrameContentType getConentType() {
        return contentType;
    }

    public int getNumberOfEncryptedBytes() {
        return numberOfEncryptedBytes;
    }

    @Override
    public Integer getKdf() {
        return this.kdf;
    }


    @Override
    public Integer getEncryptionBlockCount() {
        return this.encryptionBlockCount;
    }

    @Override
    public Integer getSize() {
        return size;
    }

    public boolean isSynchronised() {
        return isSynchronized;
    }

    public boolean isPadding() {
        return padding;
    }
}
