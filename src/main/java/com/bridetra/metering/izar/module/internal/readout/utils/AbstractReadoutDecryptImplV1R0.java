/*
 * Supplies shared decryption and authentication routines for meter readout frames: AES-128 CBC and
 * CTR decryption, AES-CMAC key derivation and MAC checking, a bitwise LSFR keystream cipher, and
 * delegation of SITP replies to SitpHandler. Each list-taking entry point tries candidate keys in
 * order and hands each to a single-key worker; the CBC and LSFR workers reject a key by returning
 * null when the plaintext fails a check. For frames using KDF type 1, checkAuthentification must
 * first confirm the master key against the frame's MAC before kdf derives the actual decryption
 * key. Cryptographic failures are logged rather than thrown, so callers see null or an unchanged
 * buffer.
 */
package com.bridetra.metering.izar.module.internal.readout.utils;

import com.bridetra.metering.izar.module.common.api.v1r0.common.Identifiable;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.ConfigurationCommunicationSettings;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.sitp.ISitpData;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.sitp.SitpKeyInformation;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexStringException;
import com.bridetra.metering.izar.module.internal.readout.bean.MBusConfigField;
import com.bridetra.metering.izar.module.internal.readout.sitp.SitpException;
import com.bridetra.metering.izar.module.internal.readout.sitp.SitpHandler;
import com.bridetra.metering.izar.module.readout.api.v1r0.IReadoutDecryptSPI;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractConfigField;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.Afl;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.ArrayUtils;

/**
 * Basis und Default-Implementierung für den Entschlüsselungsservice.
 */
public abstract class AbstractReadoutDecryptImplV1R0 implements IReadoutDecryptSPI {

    /**
     * Shared by the static initializer and all static helpers, so it must be declared before the
     * static block that may log.
     */
    private static final Logger LOG = LoggerFactory.getLogger(AbstractReadoutDecryptImplV1R0.class.getName());

    /** Default Key für die Entschlüsselung nach SITP. */
    public static final String SITP_CIPHER_DEFAULT = "51728910E66D83F851728910E66D83F8";
    /** Default Key für die Entschlüsselung nach Prios. */
    protected static final List<byte[]> PRIOS_CIPHER_DEFAULT = new ArrayList<>();
    /** Mögliche Default Keys für die Entschlüsselung nach OMS. */
    protected static final List<byte[]> OMS_CIPHER_DEFAULT = new ArrayList<>();

    /** Länge für den AES Key. */
    private static final int KEY_LEN = 16;

    static {
        // A malformed entry is only logged, so the default key lists may end up partly filled or
        // empty; callers iterating them then simply try fewer keys.
        try {
            // Prios Schlüssel
            PRIOS_CIPHER_DEFAULT.add(HexString.getByteArray("39BC8A10E66D83F8"));
            PRIOS_CIPHER_DEFAULT.add(HexString.getByteArray("51728910E66D83F8"));
        } catch (HexStringException exc) {
            LOG.error(exc.getMessage(), exc);
        }
        try {
            // OMS Schlüssel
            OMS_CIPHER_DEFAULT.add(HexString.getByteArray("51728910E66D83F851728910E66D83F8"));
        } catch (HexStringException exc) {
            LOG.error(exc.getMessage(), exc);
        }
    }


    /**
     * Berechnet den Dk für den AES-MMO-Hash.
     * @param derive Block id byte
     * @param counter Frame Counter
     * @param ident Identifikation (oder Seriennummer)
     * @param kMaster Master-Key
     * @param key1 AesCmacK1(kMaster)
     * @return Den neuen Key
     */
    public static byte[] aesCmacDk(final int derive, final long counter, final byte[] ident, final byte[] kMaster, final byte[] key1) {
        // Left untouched if the cipher fails, because the exception is only logged and this array
        // is still returned.
        byte[] result = new byte[KEY_LEN];
        final byte[] iv = new byte[KEY_LEN];

        // Builds one 16-byte block: derive byte, 4-byte little-endian counter, first 4 ident
        // bytes, then seven 0x07 bytes; ident must hold at least 4 bytes and key1 at least 16 or
        // an index exception follows.
        final byte[] block = new byte[KEY_LEN];
        // derive ist Byte-Feld, Byte-Reihenfolge ist egal
        block[0] = (byte)derive;
        // counter ist ein Little-Endian Feld
        block[1] = (byte)(counter & 0xFF);
        block[2] = (byte)((counter >> 8) & 0xFF);
        block[3] = (byte)((counter >> 16) & 0xFF);
        block[4] = (byte)((counter >> 24) & 0xFF);

        // ident ist ein Byte-Feld
        block[5] = ident[0];
        block[6] = ident[1];
        block[7] = ident[2];
        block[8] = ident[3];

        // Padding
        block[9] = (byte) 0x07;
        // Worked example of the counter field: counter 0x00012345 gives block[1..4] = 45 23 01 00.
        block[10] = (byte) 0x07;
        block[11] = (byte) 0x07;
        block[12] = (byte) 0x07;
        block[13] = (byte) 0x07;
        block[14] = (byte) 0x07;
        block[15] = (byte) 0x07;

        // XORs the whole block with key1 before the single encryption, which is how a full final
        // block is prepared for a one-block CMAC.
        for (int i = 0; i < KEY_LEN; i++) {
            block[i] ^= key1[i];
        }

        // CBC with an all-zero IV over exactly one block equals a plain AES encryption of that
        // block, so the 16-byte ciphertext is the derived key.
        try {
            final Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
            final SecretKeySpec skeySpec = new SecretKeySpec(kMaster, "AES");
            final IvParameterSpec paramSpec = new IvParameterSpec(iv);
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, paramSpec);
            cipher.doFinal(block, 0, KEY_LEN, result, 0);
        } catch (final GeneralSecurityException ex) {
            LOG.warn(ex.getMessage(), ex);
        }

        return result;
    }

    /**
     * Berechnet den K1 subkey für den AES MAC Hash.
     * @param kMaster Master Key
     * @return Den neuen Key
     */
    private static byte[] aesCmacGenSubkeyK1(byte[] kMaster) {
        // Only the shifted, conditionally adjusted value is returned; if AES fails the logged
        // exception leaves this array as allocated.
        byte[] result = new byte[KEY_LEN];

        try {
            final byte[] iv = new byte[KEY_LEN];

            final Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
            final SecretKeySpec skeySpec = new SecretKeySpec(kMaster, "AES");
            final IvParameterSpec paramSpec = new IvParameterSpec(iv);
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, paramSpec);

            final byte[] cipherText = new byte[KEY_LEN];
            // Encrypting a zero block (the IV array is reused as input, both are zero) yields the
            // value that is doubled into K1.
            cipher.doFinal(iv, 0, KEY_LEN, cipherText, 0);

            prepareKey(result, cipherText);
            // When the bit shifted out of the top of the ciphertext was set, the last byte is
            // XORed with 0x87.
            if ((cipherText[0] & 0x80) != 0) {
                result[KEY_LEN - 1] ^= (byte) 0x87;
            }
        } catch (final GeneralSecurityException ex) {
            LOG.warn(ex.getMessage(), ex);
        }

        return result;
    }

    /**
     * Berechnet den K2 subkey für den AES MAC Hash.
     * @param k1sukbey K1 subkey
     * @return Den neuen Key
     */
    private static byte[] aesCmacGenSubkeyK2(final byte[] k1sukbey) {
        // Derives K2 from K1 by the same one-bit left shift and conditional 0x87 XOR used for K1.
        final byte[] result = new byte[KEY_LEN];
        prepareKey(result, k1sukbey);
        if ((k1sukbey[0] & 0x80) != 0) {
            result[KEY_LEN - 1] ^= (byte) 0x87;
        }
        return result;
    }

    /**
     * Shifts a 16-byte big-endian value left by one bit into result, walking from the last byte so
     * each byte receives the carry from its right neighbour; e.g. cipherText[15]=0x80,
     * cipherText[14]=0x01 gives result[15]=0x00 and result[14]=0x03. The top bit of cipherText[0]
     * is dropped; callers test it separately.
     */
    private static void prepareKey(final byte[] result, final byte[] cipherText) {
        int overflow = 0;
        // Overflow holds the top bit of byte i, which becomes the low bit of byte i-1 on the next
        // iteration.
        for (int i = KEY_LEN - 1; i >= 0; i--) {
            result[i] = (byte)(cipherText[i] << 1);
            result[i] |= overflow;
            if ((cipherText[i] & 0x80) != 0) {
                overflow = 1;
            } else {
                overflow = 0;
            }
        }
    }

    /**
     * Überprüft die Authentisierung.
     * @param keyAes Schlüssel
     * @param configuration Konfiguration
     * @param afl AFL Feld
     * @param serialNumber Seriennummer
     * @param raw nicht entschlüsselten Raw bytes
     * @param derive Block id
     * @return true, wenn der Befehl authentisiert werden konnte.
     */
    protected final boolean checkAuthentification(final byte[] keyAes, final AbstractConfigField configuration, final Afl afl,
            final byte[] serialNumber, final byte[] raw, final int derive) {
        // Stays false when the AFL carries no MAC bytes or no message counter, so such frames
        // never authenticate.
        boolean result = false;
        final byte[] receivedAuthentification = afl.getMac();
        if (receivedAuthentification.length > 0 && afl.getMessageCounter() != null) {
            final int kdfType = configuration.getKdf();

            byte[] kMac = keyAes;
            byte[] k1 = null;
            byte[] k2 = null;

            // Only KDF type 1 derives a separate MAC key; any other type MACs directly with keyAes
            // and leaves k1/k2 null, so no final-block XOR is applied below.
            if (kdfType == 1) {
                final long counter = afl.getMessageCounter();

                k1 = aesCmacGenSubkeyK1(keyAes);
                // The MAC key uses derive with its low bit set, while kdf later uses derive
                // unchanged for the decryption key, so both keys come from the same master but
                // differ.
                kMac = aesCmacDk(derive | 1, counter, serialNumber, keyAes, k1);
                k1 = aesCmacGenSubkeyK1(kMac);
                k2 = aesCmacGenSubkeyK2(k1);
            }

            // Zu berechnenen Mac suchen
            final int aesMacLength = afl.getAesMacLength() == null ? 0 : afl.getAesMacLength().intValue();

            // Authenticated length excludes everything before startIndex, the 4 bytes after it and
            // the AES MAC bytes; e.g. raw 40, startIndex 10, aesMacLength 8 gives 40-10-4-8 = 18
            // bytes.
            final int dataToAuthLength = raw.length - afl.getStartIndex() - 4 /* MAC Felder */ - aesMacLength;
            // Rounds up to a whole 16-byte block: 18 % 16 = 2, so paddingLength = 14 and
            // dataToAuth is 32 bytes; a multiple of 16 needs no padding.
            final int paddingLength = dataToAuthLength % (KEY_LEN * 1) > 0 ? KEY_LEN * 1 - dataToAuthLength % (KEY_LEN * 1) : 0;

            final byte[] dataToAuth = new byte[dataToAuthLength + paddingLength];

            // First copies the bytes between startIndex+4 and the MAC start, relative to
            // startIndex; macStart must be at least 4.
            int p = afl.getMacStart() - 4;
            System.arraycopy(raw, afl.getStartIndex() + 4, dataToAuth, 0, p);
            // Then copies everything after the MAC bytes to the end of raw; the two copies
            // together total exactly dataToAuthLength, so the MAC itself is skipped.
            int t = afl.getStartIndex() + afl.getMacStart() + aesMacLength;
            System.arraycopy(raw, t, dataToAuth, p, raw.length - t);
            // A partial last block gets a 0x80 marker followed by the zero bytes already in the
            // array and is XORed with K2; a full last block is XORed with K1 instead.
            if (paddingLength > 0) {
                dataToAuth[p + raw.length - t] = (byte) 0x80;
                // The loop XORs the last 16 bytes of dataToAuth with K2 byte by byte, k counting
                // back from the end in both arrays.
                if (kdfType == 1 && k2 != null) {
                    for (int k = 1; k < 1 * KEY_LEN + 1; k++) {
                        dataToAuth[dataToAuth.length - k] = (byte) (dataToAuth[dataToAuth.length - k] ^ k2[1 * KEY_LEN
                                - k]);
                    }
                }
            } else {
                if (kdfType == 1 && k1 != null) {
                    for (int k = 1; k < 1 * KEY_LEN + 1; k++) {
                        dataToAuth[dataToAuth.length - k] = (byte) (dataToAuth[dataToAuth.length - k] ^ k1[1 * KEY_LEN
                                - k]);
                    }
                }
            }

            byte[] calcAuth = null;
            try {
                final byte[] iv = new byte[KEY_LEN];

                // CBC with a zero IV over all blocks leaves the MAC in the final 16 ciphertext
                // bytes.
                final Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
                final SecretKeySpec skeySpec = new SecretKeySpec(kMac, "AES");
                final IvParameterSpec paramSpec = new IvParameterSpec(iv);
                cipher.init(Cipher.ENCRYPT_MODE, skeySpec, paramSpec);

                calcAuth = new byte[dataToAuth.length];
                cipher.doFinal(dataToAuth, 0, dataToAuth.length, calcAuth, 0);
            } catch (final GeneralSecurityException ex) {
                LOG.warn(ex.getMessage(), ex);
            }
            // The comparison below covers only as many bytes as were received, so a truncated MAC
            // matches the leading bytes of the computed last block.
            result = true;
            if (calcAuth != null) {
                for (int k = 0; k < receivedAuthentification.length; k++) {
                    if (calcAuth[calcAuth.length - KEY_LEN + k] != receivedAuthentification[k]) {
                        result = false;
                        break;
                    }
                }
            }
        }
        return result;
    }

    /**
     * Returns the first non-null plaintext, trying keys in list order; keys shorter than 16 bytes
     * are skipped and a null list yields null.
     */
    @Override
    public byte[] decryptAes128CBC(final byte[] data, final int cipherBlockCount, final List<byte[]> aesKeys, final byte[] initVector,
            final AbstractConfigField configuration) {
        byte[] result = null;
        if (aesKeys != null) {
            for (final byte[] key : aesKeys) {
                if (key.length >= KEY_LEN) {
                    result = decryptAes128CBC(data, cipherBlockCount, key, initVector, configuration);
                    if (result != null) {
                        break;
                    }
                }
            }
        }
        return result;
    }

    /**
     * Entschlüsselt Bytes mit AES128 CBC.
     *
     * @param data Dateneingabe
     * @param cipherBlockCount Anzahl der Blöcke zum Entschlüsseln (Eine Block = 16 Bytes)
     * @param aesKey AES128-Key, der genutzt werden soll
     * @param initVector InitVector
     * @param configuration Optional
     * @return Datenausgabe
     */
    public final byte[] decryptAes128CBC(byte[] data, final int cipherBlockCount, final byte[] aesKey, final byte[] initVector,
            final AbstractConfigField configuration) {
        // Result keeps the full input length; decrypted blocks are written at the front and the
        // remaining bytes are copied through afterwards.
        byte[] result = null;

        try {
            final int dataLen = data.length;
            result = new byte[dataLen];
            // Decrypts only whole blocks: data of 37 bytes with cipherBlockCount 3 gives min(3,
            // 2)*16 = 32 bytes decrypted and 5 trailing bytes copied unchanged.
            final int cipherLen = Math.min(cipherBlockCount, dataLen / 16) * 16;

            // Entschlüsseln
            if (cipherLen > 0) {
                final Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
                final SecretKeySpec skeySpec = new SecretKeySpec(aesKey, "AES");
                final IvParameterSpec paramSpec = new IvParameterSpec(initVector);
                cipher.init(Cipher.DECRYPT_MODE, skeySpec, paramSpec);
                cipher.doFinal(data, 0, cipherLen, result, 0);

                // The first two plaintext bytes must both be 0x2f; anything else is taken as a
                // wrong key and null lets the caller try the next one.
                if (result[0] != 0x2f || result[1] != 0x2f) {
                    return null;
                }

                boolean removePadding = true;

                // Padding is removed unless an MBusConfigField explicitly disables it; other or
                // null configurations keep the default of removing.
                if (null != configuration && configuration instanceof MBusConfigField) {
                    final MBusConfigField configurationField = (MBusConfigField) configuration;
                    removePadding = configurationField.isPadding();
                }

                if (removePadding) {
                    // Entfernen des Paddings mit einer einfachen Logik
                    final int posPattingByte = result[result.length - 1];

                    // Accepts counts 1 to 15 whose last n bytes all equal n; e.g. a trailing 03 03
                    // 03 trims 3 bytes. When plain bytes follow the cipher blocks the last byte is
                    // still zero here, so trimming only happens when all of data was decrypted.
                    if (posPattingByte > 0 && posPattingByte < 16) {
                        boolean isPatting = true;
                        for (int i = 0; i < posPattingByte; i++) {
                            if (result[result.length - i - 1] != posPattingByte) {
                                isPatting = false;
                                break;
                            }
                        }
                        if (isPatting) {
                            result = Arrays.copyOf(result, result.length - posPattingByte);
                        }
                    }
                }
            }

            // With cipherLen 0 this copies all of data, so the result is then an unchanged copy of
            // the input.
            final int length = dataLen - cipherLen;
            if (length > 0) {
                // Nicht zu entschlüsselnder Bereich anfügen
                System.arraycopy(data, cipherLen, result, cipherLen, length);
            }
        } catch (GeneralSecurityException ex) {
            LOG.warn(ex.getMessage(), ex);
            result = null;
        }
        return result;
    }

    /**
     * Uses the first master key whose MAC check passes and stops there even if its decryption then
     * returns null; if no key authenticates the result is null.
     */
    @Override
    public byte[] decryptAes128CBC_KDF(final byte[] data, final int cipherBlockCount, final List<byte[]> keys,
            final byte[] initVector, final byte[] raw, final AbstractConfigField configuration, final Afl afl,
            final byte[] serialNumber, final int derive) {
        byte[] result = null;
        for (final byte[] keyMaster : keys) {
            if (checkAuthentification(keyMaster, configuration, afl, serialNumber, raw, derive)) {
                // Derived with the plain derive value, unlike the MAC key inside
                // checkAuthentification.
                final byte[] aesKey = kdf(keyMaster, configuration, afl, serialNumber, derive);
                result = decryptAes128CBC(data, cipherBlockCount, aesKey, initVector, configuration);
                break;
            }
        }
        return result;
    }

    /**
     * Every key of at least 16 bytes is tried and the loop never stops early, so the result comes
     * from the last such key; no plaintext check exists to reject a key.
     */
    @Override
    public byte[] decryptAes128CTR(final byte[] data, final List<byte[]> aesKeys, final byte[] initVector) {
        byte[] result = null;
        if (aesKeys != null) {
            for (final byte[] key : aesKeys) {
                if (key.length >= KEY_LEN) {
                    result = decryptAes128CTR(data, key, initVector);
                }
            }
        }
        return result;
    }

    /**
     * Entschlüsselt Bytes mit AES128 im CTR Modus ohne Padding.
     *
     * @param data Dateneingabe
     * @param aesKey AES128-Key, der genutzt werden soll
     * @param initVector InitVector
     * @return Datenausgabe
     */
    public byte[] decryptAes128CTR(byte[] data, final byte[] aesKey, final byte[] initVector) {
        // CTR needs no block alignment, so any length is decrypted in one call and empty data
        // returns an empty array.
        byte[] result = null;

        try {
            final int dataLen = data.length;
            result = new byte[dataLen];

            // Entschlüsseln
            if (dataLen > 0) {
                final Cipher cipher = Cipher.getInstance("AES/CTR/NoPadding");
                final SecretKeySpec skeySpec = new SecretKeySpec(aesKey, "AES");
                final IvParameterSpec paramSpec = new IvParameterSpec(initVector);
                cipher.init(Cipher.DECRYPT_MODE, skeySpec, paramSpec);
                cipher.doFinal(data, 0, dataLen, result, 0);
            }
        } catch (GeneralSecurityException ex) {
            LOG.warn(ex.getMessage(), ex);
            result = null;
        }
        return result;
    }

    /**
     * Empty data or a null key list gives null; otherwise keys shorter than 8 bytes are skipped
     * and the first key passing the plaintext check wins.
     */
    @Override
    public byte[] decryptLsfr(final byte[] data, final List<byte[]> keys, final long userId1, final long userId2,
            final long secondRfBlock, final EnumLsfrCheckMethod method, final int checkValue) {
        byte[] result = null;

        if (ArrayUtils.isEmpty(data) || keys == null) {
            result = null;
        } else {
            for (final byte[] key : keys) {
                if (key.length >= 8) {
                    result = decryptLsfr(data, key, userId1, userId2, secondRfBlock, method, checkValue);
                    if (result != null) {
                        break;
                    }
                }
            }
        }

        return result;
    }

    /**
     * Entschlüsselt Bytes mit LSFR.
     *
     * @param data Raw Bytes
     * @param key LSFR Key
     * @param userId1 Seriennummer 1
     * @param userId2 Seriennummer 2
     * @param secondRfBlock AFL Seed
     * @param method Prüfmethode
     * @param checkValue Prüfwert
     * @return Entschlüsselte Bytes oder null
     */
    public final byte[] decryptLsfr(final byte[] data, final byte[] key, final long userId1, final long userId2,
            final long secondRfBlock, final EnumLsfrCheckMethod method, final int checkValue) {
        byte[] result = null;

        // Uses the first 8 key bytes as two big-endian 32-bit words; shorter keys would overrun
        // the array, which is why callers require length 8.
        final long key1 = readLongFromByteArray(key, 0);
        final long key2 = readLongFromByteArray(key, 4);

        // The starting register mixes both key words with both user ids and the seed by XOR, so
        // each frame and meter gets its own keystream.
        long initKey = key1 ^ key2;
        initKey = initKey ^ userId1;
        initKey = initKey ^ userId2;
        initKey = initKey ^ (secondRfBlock);
        long initKeyBackup = initKey;

        final int size = data.length;
        result = new byte[size];

        // Each output byte takes 8 register steps, its bits filled most significant first, and is
        // XORed with the input byte.
        for (int i = 0; i < size; i++) {
            byte byteOut = 0;
            for (int j = 0; j < 8; j++) {
                byte out = 0;

                // The feedback bit is the parity of register bits 1, 2, 11 and 31; it is both
                // shifted into the register and emitted as the next keystream bit.
                if ((initKey & 0x00000002L) != 0) {
                    out ^= (byte) 1;
                }
                if ((initKey & 0x00000004L) != 0) {
                    out ^= (byte) 1;
                }
                if ((initKey & 0x00000800L) != 0) {
                    out ^= (byte) 1;
                }
                if ((initKey & 0x80000000L) != 0) {
                    out ^= (byte) 1;
                }

                // The long register keeps growing past 32 bits, but only bits up to 31 are tapped,
                // so the higher bits never affect output.
                initKey = (initKey << 1) + (out & 0x01);
                byteOut = (byte) ((byteOut << 1) + (out & 0x01));
            }
            result[i] = (byte) (data[i] ^ byteOut);

            // HEADER_1_BYTE checks the first plaintext byte immediately; every other method checks
            // a sum over the whole plaintext after the last byte.
            switch (method) {
                case HEADER_1_BYTE:
                    // A mismatch on byte 0 aborts at once; after byte 10 the register is reset so
                    // byte 11 onward reuses the keystream that started at byte 0.
                    if (i == 0) {
                        // 1 Byte Check
                        if (((result[0] & 0xFF) != checkValue)) {
                            return null;
                        }
                    } else if (i == 10) {
                        // Schlüsselzustand zurücksetzen
                        initKey = initKeyBackup;
                    }
                    break;
                default:
                    // Sums all plaintext bytes as unsigned values, masks the sum with 0x000000ef
                    // and compares with checkValue; a mismatch yields null, which ends the method
                    // since this is the last byte.
                    if (i == size - 1) {
                        long checksum = 0;
                        for (int index = 0; index < size; index++) {
                            checksum += (long) (result[index] & 0xFF);
                        }
                        if ((checksum & 0x000000ef) != checkValue) {
                            result = null;
                            break;
                        }
                    }
                    break;
            }
        }
        return result;
    }

    /**
     * Wraps the key and its wrapper id and version into SitpKeyInformation and lets the shared
     * SitpHandler parse the reply; a SitpException is logged and null returned.
     */
    @Override
    public ISitpData decryptSitp(final byte[] data, final byte[] sitpKey, final int wrapperKeyId, final int wrapperKeyVersion,
            final ConfigurationCommunicationSettings settings) {
        ISitpData result = null;
        final SitpKeyInformation decryptKeyInformation = new SitpKeyInformation(wrapperKeyId, wrapperKeyVersion, new HexString(sitpKey));
        try {
            result = SitpHandler.INSTANCE.parseReply(new HexString(data), decryptKeyInformation, settings);
        } catch (SitpException e) {
            LOG.error("SITP interpretation failed", e);
        }
        return result;
    }

    /**
     * Ignores identifiable and forwards to the four-argument overload with the remaining
     * parameters.
     */
    @Override
    public ISitpData decryptSitp(final byte[] data, final int wrapperKeyId, final int wrapperKeyVersion,
            final ConfigurationCommunicationSettings settings, final Identifiable identifiable) {
        return decryptSitp(data, wrapperKeyId, wrapperKeyVersion, settings);
    }

    /**
     * Unlike decryptLsfr with a key list, keeps every plaintext that passes the check; an empty
     * list means no key matched, while null means empty data or a null key list.
     */
    @Override
    public List<byte[]> decryptLsfrAll(final byte[] data, final List<byte[]> keys, final long userId1, final long userId2,
            final long secondRfBlock, final EnumLsfrCheckMethod method, final int checkValue) {
        List<byte[]> results = null;

        if (ArrayUtils.isEmpty(data) || keys == null) {
            results = null;
        } else {
            final List<byte[]> result = new ArrayList<byte[]>();

            for (final byte[] key : keys) {
                if (key.length >= 8) {
                    final byte[] decryptedData = decryptLsfr(data, key, userId1, userId2, secondRfBlock, method, checkValue);
                    if (decryptedData != null) {
                        result.add(decryptedData);
                    }
                }
            }

            results = result;
        }

        return results;
    }

    /**
     * Berechnet den Entschlüsselungsschlüssel mit der KDF-Methode, die über die KDF Eigenschaft in der
     * Konfiguration festgelegt werden.
     * @param keyMaster Master Schlüssel
     * @param configuration Konfiguration
     * @param afl Afl Feld
     * @param serialNumber Seriennummer
     * @param derive Block id
     * @return Neuer Schlüssel, wird noch kein KDF benötigt wird der original masterKey zurückgegeben
     */
    protected final byte[] kdf(final byte[] keyMaster, final AbstractConfigField configuration, final Afl afl,
            final byte[] serialNumber, final int derive) {
        byte[] keyAes;
        // Without an AFL or configuration no key can be chosen, so null is returned and the
        // caller's CBC call would receive a null key.
        if (afl == null || configuration == null) {
            keyAes = null;
        } else {
            final int kdfType = configuration.getKdf();
            // KDF type 1 derives the key from the message counter and serial number; any other
            // type uses the master key unchanged.
            if (kdfType == 1) {
                final long counter = afl.getMessageCounter();
                final byte[] k1 = aesCmacGenSubkeyK1(keyMaster);
                // Dk erzeugen
                keyAes = aesCmacDk(derive, counter, serialNumber, keyMaster, k1);
            } else {
                keyAes = keyMaster;
            }
        }
        return keyAes;
    }

    /**
     * Liest 4 Bytes Big-Endian als long.
     * @param data byte array
     * @param pointer position in byte array
     * @return long
     */
    private static long readLongFromByteArray(final byte[] data, final int pointer) {
        // Masking each byte with 0xFF stops sign extension; e.g. bytes 01 02 03 04 give 0x01020304
        // and FF 00 00 00 gives 0xFF000000 as a positive long.
        return ((data[pointer] & 0xFFl) << 24) + ((data[pointer + 1] & 0xFFl) << 16) + ((data[pointer + 2] & 0xFFl) << 8)
                + (data[pointer + 3] & 0xFFl);
    }
}
