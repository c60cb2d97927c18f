package com.bridetra.metering.izar.module.readout.api.v1r0;

import com.bridetra.metering.izar.module.common.api.v1r0.common.Identifiable;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.ConfigurationCommunicationSettings;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.sitp.ISitpData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.IzarKeyType;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractConfigField;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.Afl;
import com.bridetra.metering.izar.obfuscation.KeepImplementations;

import java.util.List;

/**
 * Decryption of readout data. The keys are chosen by the implementation, usually by the identification of
 * the sending device. Each method returns null when no key decrypts the data.
 */
@KeepImplementations
public interface IReadoutDecryptSPI {

    /**
     * How a LFSR decryption checks that the key was right.
     */
    enum EnumLsfrCheckMethod {
        /** The first decrypted byte equals the check value. */
        HEADER_1_BYTE,
        /** The sum of all decrypted bytes, masked with 0xEF, equals the check value. */
        CHECKSUM_AND_0XEF
    }

    /**
     * @param aesKey key
     * @return a decryption service that uses only the given key
     */
    IReadoutDecryptSPI createInstanceForKey(byte[] aesKey);

    /**
     * Decrypts AES-128 CBC encrypted data.
     *
     * @param data         encrypted data
     * @param cipherBlocks number of encrypted blocks
     * @param device       sending device
     * @param iv           initialisation vector
     * @param config       configuration field of the frame
     * @return decrypted data, or null
     */
    byte[] decryptAes128CBC(byte[] data, int cipherBlocks, Identifiable device, byte[] iv, AbstractConfigField config);

    /**
     * Decrypts AES-128 CBC encrypted data with a key derived from the device key.
     *
     * @param data         encrypted data
     * @param cipherBlocks number of encrypted blocks
     * @param device       sending device
     * @param raw          raw frame
     * @param iv           initialisation vector
     * @param config       configuration field of the frame
     * @param afl          authentication and fragmentation layer of the frame
     * @param serialNumber serial number the key is derived with
     * @param derive       derivation constant
     * @return decrypted data, or null
     */
    byte[] decryptAes128CBC_KDF(byte[] data, int cipherBlocks, Identifiable device, byte[] raw, byte[] iv,
                                AbstractConfigField config, Afl afl, byte[] serialNumber, int derive);

    /**
     * Decrypts AES-128 CTR encrypted data.
     *
     * @param data   encrypted data
     * @param device sending device
     * @param iv     initialisation vector
     * @return decrypted data, or null
     */
    byte[] decryptAes128CTR(byte[] data, Identifiable device, byte[] iv);

    /**
     * Decrypts AES-128 CTR encrypted data with a key of the given type.
     *
     * @param data    encrypted data
     * @param device  sending device
     * @param iv      initialisation vector
     * @param keyType type of the key
     * @return decrypted data, or null
     */
    byte[] decryptAes128CTR(byte[] data, Identifiable device, byte[] iv, IzarKeyType keyType);

    /**
     * Unwraps SITP data.
     *
     * @param data              wrapped data
     * @param wrapperKeyId      id of the wrapping key
     * @param wrapperKeyVersion version of the wrapping key
     * @param settings          communication settings
     * @return SITP data, or null
     */
    ISitpData decryptSitp(byte[] data, int wrapperKeyId, int wrapperKeyVersion, ConfigurationCommunicationSettings settings);

    /**
     * Unwraps SITP data with the keys of the given device.
     *
     * @param data              wrapped data
     * @param wrapperKeyId      id of the wrapping key
     * @param wrapperKeyVersion version of the wrapping key
     * @param settings          communication settings
     * @param device            sending device
     * @return SITP data, or null
     */
    ISitpData decryptSitp(byte[] data, int wrapperKeyId, int wrapperKeyVersion, ConfigurationCommunicationSettings settings,
                          Identifiable device);

    /**
     * Decrypts LFSR encrypted data.
     *
     * @param data       encrypted data
     * @param device     sending device
     * @param userId1    first part of the initial key state
     * @param userId2    second part of the initial key state
     * @param userData   third part of the initial key state
     * @param method     how the result is checked
     * @param checkValue value the check must give
     * @return decrypted data, or null
     */
    byte[] decryptLsfr(byte[] data, Identifiable device, long userId1, long userId2, long userData,
                       EnumLsfrCheckMethod method, int checkValue);

    /**
     * Decrypts LFSR encrypted data with every key that passes the check.
     *
     * @param data       encrypted data
     * @param device     sending device
     * @param userId1    first part of the initial key state
     * @param userId2    second part of the initial key state
     * @param userData   third part of the initial key state
     * @param method     how the result is checked
     * @param checkValue value the check must give
     * @return all decrypted results, may be empty
     */
    List<byte[]> decryptLsfrAll(byte[] data, Identifiable device, long userId1, long userId2, long userData,
                                EnumLsfrCheckMethod method, int checkValue);

    /*
     * The overloads below take the candidate keys directly instead of looking them up for a device. Each key is
     * tried in turn; the first one that gives a valid result is used.
     */

    /**
     * @param data        encrypted data
     * @param cipherBlocks number of encrypted 16 byte blocks
     * @param aesKeys     candidate keys
     * @param iv          initialisation vector
     * @param config      configuration field of the frame
     * @return decrypted data, null when no key fits
     */
    byte[] decryptAes128CBC(byte[] data, int cipherBlocks, List<byte[]> aesKeys, byte[] iv, AbstractConfigField config);

    /**
     * @param data         encrypted data
     * @param cipherBlocks number of encrypted 16 byte blocks
     * @param masterKeys   candidate master keys; the frame key is derived from the first one that authenticates
     * @param iv           initialisation vector
     * @param raw          raw frame, used for the authentication
     * @param config       configuration field of the frame
     * @param afl          authentication and fragmentation layer of the frame
     * @param serialNumber identification of the meter used for the key derivation
     * @param derive       derivation constant
     * @return decrypted data, null when no key fits
     */
    byte[] decryptAes128CBC_KDF(byte[] data, int cipherBlocks, List<byte[]> masterKeys, byte[] iv, byte[] raw,
                                AbstractConfigField config, Afl afl, byte[] serialNumber, int derive);

    /**
     * @param data    encrypted data
     * @param aesKeys candidate keys
     * @param iv      initialisation vector
     * @return decrypted data, null when no key fits
     */
    byte[] decryptAes128CTR(byte[] data, List<byte[]> aesKeys, byte[] iv);

    /**
     * @param data              encrypted data
     * @param sitpKey           wrapper key
     * @param wrapperKeyId      id of the wrapper key
     * @param wrapperKeyVersion version of the wrapper key
     * @param settings          communication settings
     * @return the SITP content, null when it cannot be read
     */
    ISitpData decryptSitp(byte[] data, byte[] sitpKey, int wrapperKeyId, int wrapperKeyVersion,
                          ConfigurationCommunicationSettings settings);

    /**
     * @param data       encrypted data
     * @param keys       candidate keys
     * @param userId1    first part of the initial key state
     * @param userId2    second part of the initial key state
     * @param userData   third part of the initial key state
     * @param method     how the result is checked
     * @param checkValue value the check must give
     * @return decrypted data of the first key that passes the check, null when none does
     */
    byte[] decryptLsfr(byte[] data, List<byte[]> keys, long userId1, long userId2, long userData,
                       EnumLsfrCheckMethod method, int checkValue);

    /**
     * @param data       encrypted data
     * @param keys       candidate keys
     * @param userId1    first part of the initial key state
     * @param userId2    second part of the initial key state
     * @param userData   third part of the initial key state
     * @param method     how the result is checked
     * @param checkValue value the check must give
     * @return decrypted data of all keys that pass the check, may be empty
     */
    List<byte[]> decryptLsfrAll(byte[] data, List<byte[]> keys, long userId1, long userId2, long userData,
                                EnumLsfrCheckMethod method, int checkValue);
}
