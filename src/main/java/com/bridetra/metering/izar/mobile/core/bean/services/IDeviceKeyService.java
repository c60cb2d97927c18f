package com.bridetra.metering.izar.mobile.core.bean.services;

import com.bridetra.metering.izar.com.lib.common.G5DeviceKeyPairDesc;
import com.bridetra.metering.izar.com.lib.common.G5DeviceKeyPairs;
import com.bridetra.metering.izar.mobile.core.bean.services.includes.EnumSecurityLevel;
import com.bridetra.metering.izar.mobile.core.bean.settings.includes.PendingKeyPair;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.security.EnumKeyType;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.security.EnumKeyUsage;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;

/**
 * G5 device security access and key management.
 * 
 */
public interface IDeviceKeyService {

	/**
	 * Returns the provider of the device key pair.
	 */
	public Provider getDeviceKeyPairProvider();
	
	/**
	 * Get provider name for the devices key store. <br>
	 * eg. "SC" for spongy-castle-provider <br>
	 * eg. "BC" for bouncy-castle-provider
	 * 
	 * @return provider name as String
	 */
	public String getProviderName();
	
	/**
	 * Returns the security level.
	 */
	public EnumSecurityLevel getSecurityLevel();
	
	/**
	 * Returns the algorithm together with its strength.
	 */
	public String getAlgorithmWithStrength();
	
	 /**
     * Create PendingKeyPair
     *
     * @return PendingKeyPair, which contains a KeyPair together with AlgorithmId and KeyLength
     */
	public PendingKeyPair createPendingKeyPair() throws IOException, GeneralSecurityException;
	
    /**
     * Generates a device certificate validity conform pending key pair. <br>
     * 
     * @param hexAlgorithm
     *            algorithm id
     * @param customAlgorithm
     *            custom algorithm
     * @param keyType
     *            key type
     * @param keyUsage
     *            key usage
     * @return newly generated pair of keys
     * @throws NoSuchAlgorithmException
     *             in case the algorithm is not supported
     */
    public G5DeviceKeyPairDesc generatePendingKeyPair(int hexAlgorithm, String customAlgorithm, EnumKeyType keyType, EnumKeyUsage keyUsage) throws NoSuchAlgorithmException;    

    /**
     * Get base64 encoded PrivateKey with algorithm statistic informations and PublicKey from store
     *
     * @return key pair instance, if key is available in store, otherwise null
     */
    public G5DeviceKeyPairs getDeviceKeyPairs();
    
    /**
     * Gets private and public key for TLS communication.<br>
     *
     * @return key pair instance, if key is available in store, otherwise null
     */
    public KeyPair getDeviceKeyPair();
    
}
