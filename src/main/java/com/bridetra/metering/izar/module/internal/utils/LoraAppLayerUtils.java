package com.bridetra.metering.izar.module.internal.utils;

import com.bridetra.metering.izar.module.common.api.v1r0.bean.RawMessage;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.readout.api.v1r0.IReadoutDecryptSPI;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EUI64;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This class contains LORA application layer specific crypto logic.
 *
 */
public final class LoraAppLayerUtils {

    /**
     * Logger.
     */
    private static final Logger LOG = LoggerFactory.getLogger(LoraAppLayerUtils.class);

    /**
     * Private constructor (implicit one would be public).
     */
    private LoraAppLayerUtils() {
        super();
    }

    /**
     * Decrypt network message payload.
     *
     * @param spi
     *            The {@link IReadoutDecryptSPI} used by service to decrypt data.
     * @param networkMessage
     *            The {@link RawMessage} containing messageID (frame counter).
     * @param deviceEUI
     *            The {@link EUI64} of the data source.
     * @return The as byte array.
     */
    public static byte[] decrypt(final IReadoutDecryptSPI spi, final RawMessage networkMessage, final EUI64 deviceEUI) {
        // The frame counter comes from the metadata entry "frameCounter". If that entry is absent
        // or not a decimal number, Long.parseLong throws NumberFormatException.
        return decrypt(spi, networkMessage.getRawFrame(), Long.parseLong(networkMessage.getMetaData("frameCounter")), deviceEUI);
    }

    /**
     * Decrypt network message payload.
     *
     * @param spi
     *            The {@link IReadoutDecryptSPI} used by service to decrypt data.
     * @param rawMessage
     *            The data to be decrypted.
     * @param frameCounter
     *            The frame counter.
     * @param deviceEUI
     *            The {@link EUI64} of the data source.
     * @return The as byte array.
     */
    public static byte[] decrypt(final IReadoutDecryptSPI spi, final byte[] rawMessage, long frameCounter, final EUI64 deviceEUI) {
        byte[] result = null;

        // Without an SPI nothing is decrypted and null is returned.
        if (spi != null) {
            result = spi.decryptAes128CTR(rawMessage, deviceEUI, getInitVector(frameCounter, deviceEUI));
        }

        return result;
    }

    /**
     * Builds the 16-byte counter block. Byte 0 is 0x01, bytes 1-4 are zero and byte 5 is 0x00 here
     * (encrypt uses 0x01). Bytes 6-9 hold devAddr reversed, bytes 10-13 hold the counter, byte 14
     * is zero and byte 15 is 1.
     */
    public static byte[] getInitVector(final long messageID, final EUI64 deviceEUI) {
        byte[] messageIdByteArray;
        int iv = 0;

        final byte[] initVector = new byte[16];
        initVector[iv++] = 0x01;
        initVector[iv++] = 0x00;
        initVector[iv++] = 0x00;
        initVector[iv++] = 0x00;
        initVector[iv++] = 0x00;
        initVector[iv++] = 0x00;
        // reversed order of devAddr inside devEui
        final byte[] devAddr = new HexString(deviceEUI.getAsHexString().getSlice(4, 8)).getByteArray();
        initVector[iv++] = devAddr[3];
        initVector[iv++] = devAddr[2];
        initVector[iv++] = devAddr[1];
        initVector[iv++] = devAddr[0];

        // frame counter 0x00 F3 51 6A
        final HexString temp = new HexString("00 00 00 00");
        // The counter is written into a four-byte field, so only four bytes of it reach the IV.
        // The bytes are copied in the order getByteArray returns them.
        temp.setTypeB(messageID);

        // message id is a uplink counter which should not exceed 2^32
        messageIdByteArray = temp.getByteArray();

        // add the counter bytes to the iv
        initVector[iv++] = messageIdByteArray[0];
        initVector[iv++] = messageIdByteArray[1];
        initVector[iv++] = messageIdByteArray[2];
        initVector[iv++] = messageIdByteArray[3];
        initVector[iv++] = 0x00;
        // The last byte is the starting block index. CTR mode increments the whole block for each
        // further 16 bytes of data.
        initVector[iv] = 0x01;
        return initVector;
    }

    /**
     * Encrypts a downlink command.
     *
     * @param aeskey
     *            The secret AES key to encrypt the message.
     * @param downLinkCommand
     *            Downlink command to encrypt
     * @param downCounter
     *            Downlink counter incremented by is 1
     * @param deviceEUI
     *            The device from network message is referring to.
     * @return The encrypted downlink / donwstream command.
     */
    public static byte[] encrypt(final byte[] aeskey, final byte[] downLinkCommand, final long downCounter, final EUI64 deviceEUI) {
        byte[] toEncrypt = aeskey;
        byte[] messageId;
        int iv = 0;

        final byte[] initVector = new byte[16];
        initVector[iv++] = 0x01;
        initVector[iv++] = 0x00;
        initVector[iv++] = 0x00;
        initVector[iv++] = 0x00;
        initVector[iv++] = 0x00;
        // This is the only byte that differs from getInitVector. It separates downlink key streams
        // from uplink ones that use the same address and counter.
        initVector[iv++] = 0x01;
        // reversed order of devAddr inside devEui
        final byte[] devAddr = new HexString(deviceEUI.getAsHexString().getSlice(4, 8)).getByteArray();
        initVector[iv++] = devAddr[3];
        initVector[iv++] = devAddr[2];
        initVector[iv++] = devAddr[1];
        initVector[iv++] = devAddr[0];

        // frame counter 0x00 F3 51 6A
        final HexString temp = new HexString("00 00 00 00");
        temp.setTypeB(downCounter);

        // message id is a uplink counter which should not exceed 2^32
        messageId = temp.getByteArray();

        // add the counter bytes to the iv
        initVector[iv++] = messageId[0];
        initVector[iv++] = messageId[1];
        initVector[iv++] = messageId[2];
        initVector[iv++] = messageId[3];
        initVector[iv++] = 0x00;
        initVector[iv] = 0x01;

        // The result is null if cipher setup or encryption fails.
        toEncrypt = encryptAes128CTR(downLinkCommand, aeskey, initVector);
        return toEncrypt;
    }

    private static byte[] encryptAes128CTR(final byte[] data, final byte[] key, final byte[] initVector) {
        int plainLength;
        byte[] encrypted;

        try {
            plainLength = data.length;
            encrypted = new byte[plainLength];

            // Empty input returns an empty array without creating a cipher, so the key is not
            // checked in that case.
            if (plainLength > 0) {
                // CTR with NoPadding produces output exactly as long as the input, which is why
                // the buffer is sized to data.length.
                final Cipher cipher = Cipher.getInstance("AES/CTR/NoPadding");
                final SecretKeySpec skeySpec = new SecretKeySpec(key, "AES");
                final IvParameterSpec paramSpec = new IvParameterSpec(initVector);
                cipher.init(Cipher.ENCRYPT_MODE, skeySpec, paramSpec);
                cipher.doFinal(data, 0, plainLength, encrypted, 0);
            }
        } catch (GeneralSecurityException ex) {
            LOG.warn(ex.getMessage(), ex);
            // An invalid key length, a bad IV or a missing provider is only logged. The caller
            // receives null and must check for it.
            encrypted = null;
        }

        return encrypted;
    }

}
