/*
 * Converts the content part of a SITP message between raw bytes and a typed data object, with one
 * subclass per data structure identifier. Subclasses implement deserializeContent and
 * serializeContent and can use the protected helpers, which come in two pairs. One pair does AES
 * key wrap and unwrap with padding through AESWrapPadEngine. The other does AES-CCM decrypt and
 * encrypt through the JCE, using a 13-byte nonce built from the meter's secondary address, the
 * direction and the key counter. Each helper call builds its own cipher, so a handler instance
 * holds nothing beyond its identifier.
 */
package com.bridetra.metering.izar.module.internal.readout.sitp.handler;

import com.bridetra.metering.izar.module.common.api.v1r0.communication.ConfigurationCommunicationSettings;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.sitp.EnumSitpDataStructureIdentifier;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.sitp.ISitpData;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.sitp.SitpDecryptionInformation;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.sitp.SitpKeyInformation;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.mbus.MbusSecondaryAddress;
import com.bridetra.metering.izar.module.internal.readout.sitp.SitpException;

import izar.bouncycastle.crypto.CryptoException;
import izar.bouncycastle.crypto.engines.AESWrapPadEngine;
import izar.bouncycastle.crypto.params.KeyParameter;
import izar.bouncycastle.jce.provider.BouncyCastleProvider;

import java.security.GeneralSecurityException;
import java.security.Security;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * T is the data object type that deserializeContent returns, serializeContent accepts and
 * getDataObjectClass names.
 */
public abstract class AbstractSitpHandler<T extends ISitpData> {

    private static final Logger LOG = LoggerFactory.getLogger(AbstractSitpHandler.class);

    static {
        // Runs once when the class loads, so the BouncyCastle provider is registered before any
        // Cipher.getInstance call below; addProvider appends it at lowest preference and ignores a
        // second registration of the same provider name.
        Security.addProvider(new BouncyCastleProvider());
    }

    /**
     * Fixed per subclass through its no-argument constructor, tying each handler to exactly one
     * identifier.
     */
    protected final EnumSitpDataStructureIdentifier dataStructureIdentifier;

    protected AbstractSitpHandler(EnumSitpDataStructureIdentifier dataStructureIdentifier) {
        this.dataStructureIdentifier = dataStructureIdentifier;
    }

    /**
     * transforms the content part of the SITP message
     * into a dataObject depending on the sitp type.
     *
     * @param rawSitpContainer  the raw SITP container
     * @param unwrapKey         the shared key used for encryption/decryption
     * @param configurationCommunicationSettings The receiver local application configuration
     * @return a dataObject
     */
    public abstract T deserializeContent(HexString rawSitpContainer, SitpKeyInformation unwrapKey, ConfigurationCommunicationSettings configurationCommunicationSettings) throws SitpException;

    /**
     * transforms a data object into the content part of a SITP object.
     *
     * @param dataObject        the data object containing all information necessary to
     *                          create the content part of the SITP object
     * @param unwrapKey         the shared key used for encryption/decryption
     * @param configurationCommunicationSettings The sender local application configuration
     * @return the raw SITP container
     */
    public abstract HexString serializeContent(T dataObject, SitpKeyInformation unwrapKey, ConfigurationCommunicationSettings configurationCommunicationSettings) throws SitpException;

    public abstract Class<T> getDataObjectClass();

    /**
     * Reverses encryptDataAes128: unwraps the whole container with the given key, whose byte
     * length selects the AES key size, and returns the recovered plaintext without padding; a
     * failed integrity check, such as a wrong key, surfaces as a CryptoException.
     */
    protected final HexString decryptContainerAes128(HexString rawSitpContainer, SitpKeyInformation keyInfo) throws CryptoException {
        AESWrapPadEngine cipher = new AESWrapPadEngine();
        // false selects the unwrap direction; the same engine class wraps when initialised with
        // true.
        cipher.init(false, new KeyParameter(keyInfo.getKey().getByteArray()));
        return new HexString(cipher.unwrap(rawSitpContainer.getByteArray(), 0, rawSitpContainer.getByteCount()));
    }

    /**
     * Expects ciphertext followed by the MAC and returns only the plaintext; the cipher itself
     * always uses a 64-bit tag, so macLength only decides how many trailing bytes are treated as
     * MAC when sizing the result.
     */
    protected final HexString decryptContainerAes128ccm(HexString rawSitpContainer, SitpKeyInformation keyInfo, SitpDecryptionInformation decryptionInfo, int macLength) throws CryptoException {
        // here the sitp container also includes the MAC

        try {
            // For example a 24-byte container with macLength 8 gives 16 plaintext bytes; a
            // container holding only the MAC gives 0 and skips the cipher.
            int cipherTextLength = rawSitpContainer.getByteCount() - macLength;
            byte[] output = new byte[cipherTextLength];
            // there may be a payload-less TPDU being transmitted
            // solely for acknowledging the reception of another
            // TPDU. In this case using the cipher for decryption
            // will fail

            if (cipherTextLength > 0) {
                HexString keyCounter = decryptionInfo.getKeyCounter();
                MbusSecondaryAddress secondaryAddress = decryptionInfo.getSecondaryAddress();

                // nonce: manufacturer, serial number, version, type, direction, key counter (reversed)
                byte i = 0;
                // Layout of the 13 bytes: 2 manufacturer, 4 serial number (LSB first), version,
                // type, direction, 4 key counter bytes; both CCM helpers must build it identically
                // or the tag check fails.
                byte[] nonceArray = new byte[13];
                nonceArray[i++] = secondaryAddress.getManufacturer().getManufacturerCode()[0];
                nonceArray[i++] = secondaryAddress.getManufacturer().getManufacturerCode()[1];
                nonceArray[i++] = secondaryAddress.getSerialNumberLsbFirst()[0];
                nonceArray[i++] = secondaryAddress.getSerialNumberLsbFirst()[1];
                nonceArray[i++] = secondaryAddress.getSerialNumberLsbFirst()[2];
                nonceArray[i++] = secondaryAddress.getSerialNumberLsbFirst()[3];
                nonceArray[i++] = secondaryAddress.getVersion();
                nonceArray[i++] = secondaryAddress.getType();
                nonceArray[i++] = decryptionInfo.getDirection();
                // Key counter bytes [a, b, c, d] enter the nonce as d, c, b, a, so the counter
                // must hold at least four bytes.
                nonceArray[i++] = keyCounter.getByteArray()[3];
                nonceArray[i++] = keyCounter.getByteArray()[2];
                nonceArray[i++] = keyCounter.getByteArray()[1];
                nonceArray[i++] = keyCounter.getByteArray()[0];

                // Carries the nonce and a 64-bit (8-byte) tag length into cipher.init.
                GCMParameterSpec gcmParameterSpec = new GCMParameterSpec(64, nonceArray);    // 64 bit mac

                // initialize cipher
                Cipher cipher = Cipher.getInstance("AES/CCM/NoPadding");
                SecretKeySpec secretKeySpec = new SecretKeySpec(keyInfo.getKey().getByteArray(), "AES");
                // In decrypt mode doFinal checks the tag over the full input and throws a
                // GeneralSecurityException on mismatch, caught below.
                cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, gcmParameterSpec);

                // decrypt
                output = cipher.doFinal(rawSitpContainer.getByteArray());
            }

            // Holds either the decrypted bytes or, when no ciphertext was present, a zero-length
            // array.
            return new HexString(output);
        } catch (GeneralSecurityException e) {
            // Rethrown as CryptoException so callers catch the same checked type as for the
            // key-unwrap helper; only the message and the original cause are carried over.
            throw new CryptoException(e.getMessage(), e.getCause());
        }
    }

    /**
     * Wraps the payload with padding: the input is padded to a multiple of 8 and an 8-byte
     * integrity block is added, so 23 bytes become 32 and 10 bytes become 24.
     */
    protected final HexString encryptDataAes128(HexString rawSitpObject, SitpKeyInformation keyInfo) {
        AESWrapPadEngine cipher = new AESWrapPadEngine();
        cipher.init(true, new KeyParameter(keyInfo.getKey().getByteArray()));
        return new HexString(cipher.wrap(rawSitpObject.getByteArray(), 0, rawSitpObject.getByteCount()));
    }

    /**
     * Produces ciphertext with an 8-byte tag appended, using the same nonce construction as the
     * decrypt helper; macLength is only logged and does not change the tag size.
     */
    protected final HexString encryptDataAes128ccm(HexString rawSitpObject, SitpKeyInformation keyInfo, SitpDecryptionInformation decryptionInfo, int macLength)
            throws GeneralSecurityException {
        try {
            // A 16-byte payload yields 24 output bytes; a zero-length payload skips the cipher
            // entirely.
            int cipherTextLength = rawSitpObject.getByteCount();
            byte[] output = new byte[cipherTextLength];
            LOG.trace("Requested mac size {}", macLength);

            // Empty payloads bypass the cipher, so no tag is produced for them.
            if (cipherTextLength > 0) {
                HexString keyCounter = decryptionInfo.getKeyCounter();
                MbusSecondaryAddress secondaryAddress = decryptionInfo.getSecondaryAddress();

                // nonce: manufacturer, serial number, version, type, direction, key counter (reversed)
                byte i = 0;
                byte[] nonceArray = new byte[13];
                nonceArray[i++] = secondaryAddress.getManufacturer().getManufacturerCode()[0];
                nonceArray[i++] = secondaryAddress.getManufacturer().getManufacturerCode()[1];
                nonceArray[i++] = secondaryAddress.getSerialNumberLsbFirst()[0];
                nonceArray[i++] = secondaryAddress.getSerialNumberLsbFirst()[1];
                nonceArray[i++] = secondaryAddress.getSerialNumberLsbFirst()[2];
                nonceArray[i++] = secondaryAddress.getSerialNumberLsbFirst()[3];
                nonceArray[i++] = secondaryAddress.getVersion();
                nonceArray[i++] = secondaryAddress.getType();
                nonceArray[i++] = decryptionInfo.getDirection();
                nonceArray[i++] = keyCounter.getByteArray()[3];
                nonceArray[i++] = keyCounter.getByteArray()[2];
                nonceArray[i++] = keyCounter.getByteArray()[1];
                nonceArray[i++] = keyCounter.getByteArray()[0];

                GCMParameterSpec gcmParameterSpec = new GCMParameterSpec(64, nonceArray);    // 64 bit mac

                // initialize cipher
                Cipher cipher = Cipher.getInstance("AES/CCM/NoPadding");
                SecretKeySpec secretKeySpec = new SecretKeySpec(keyInfo.getKey().getByteArray(), "AES");
                cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, gcmParameterSpec);

                // encrypt
                return new HexString(cipher.doFinal(rawSitpObject.getByteArray()));
            } else {
                // empty message payload
                return new HexString(output);
            }
        } catch (GeneralSecurityException e) {
            // Only the message and cause of the caught exception are kept in the new one.
            throw new GeneralSecurityException(e.getMessage(), e.getCause());
        }
    }

}
