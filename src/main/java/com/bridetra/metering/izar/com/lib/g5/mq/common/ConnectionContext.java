/*
 * Holds the security state of one peer connection: the local key pair finder, the remote
 * certificate and public key, the peer identifiers, a security provider, AES key bytes and a key
 * renewal callback. Setting a non-null remote certificate also sets the remote public key, and
 * setRemoteKey can replace that key later. getLatestPeerKeyPair maps a cipher suite number and a
 * key usage to the key type it asks the local finder for. That finder must be set, either directly
 * or through setPeerKeyPair, before getLatestPeerKeyPair is called. Key byte arrays are cloned on
 * the way in and on the way out.
 */
package com.bridetra.metering.izar.com.lib.g5.mq.common;

import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.callback.IDeviceKeyFinder;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.callback.IDeviceKeyPairFinder;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.security.EnumKeyType;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.security.EnumKeyUsage;

import java.security.KeyPair;
import java.security.Provider;
import java.security.PublicKey;
import java.security.cert.X509Certificate;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * hold the connection related information of the interface
 * 
 * 
 */
public final class ConnectionContext
{
    /**
     * Callback held as the renewal service for the AES DH 128 key; it receives the context whose
     * key is to be renewed.
     */
    public interface IKeyRenewService
    {
        public void renewKey(ConnectionContext context);
    }

    /**
     * local usage
     */
    private static final Logger            LOG = LoggerFactory.getLogger(ConnectionContext.class);

    /**
     * Dereferenced without a null check in getLatestPeerKeyPair, so it must be set before that
     * method is called.
     */
    private IDeviceKeyPairFinder           localKeyPairFinder;
    private X509Certificate                remoteCert;

    private String                         peerUid;
    private String                         remoteUid;

    private IDeviceKeyFinder               remoteKeyFinder;
    /**
     * Taken from the certificate in setRemoteCert, or set directly through setRemoteKey; whichever
     * setter runs last decides the value.
     */
    private PublicKey                      remoteKey;
    private Provider                       peerSecProvider;
    private byte[]                         aesPsk128Key;
    private byte[]                         aesDh128Key;
    private IKeyRenewService               aesDh128KeyService;

    public void setLocalKeyPairFinder(IDeviceKeyPairFinder localKeyPairFinder)
    {
        this.localKeyPairFinder = localKeyPairFinder;
    }

    public IDeviceKeyPairFinder getLocalKeyPairFinder()
    {
        return localKeyPairFinder;
    }

    public void setRemoteCert(X509Certificate remoteCert)
    {
        this.remoteCert = remoteCert;
        // A null certificate clears remoteCert but leaves the previous remoteKey in place.
        if (remoteCert != null)
        {
            remoteKey = remoteCert.getPublicKey();
        }
    }

    public X509Certificate getRemoteCert()
    {
        return remoteCert;
    }

    public String getPeerUid()
    {
        return peerUid;
    }

    public void setPeerUid(String peerUid)
    {
        this.peerUid = peerUid;
    }

    public String getRemoteUid()
    {
        return remoteUid;
    }

    public void setRemoteUid(String remoteUid)
    {
        this.remoteUid = remoteUid;
    }

    /**
     * wraps the given key pair into a single key pair finder of type RSA 2048 for cipher and sign usage; the
     * <code>peerUid</code> is not set
     * 
     * @param peerKeyPair the local key pair
     */
    public void setPeerKeyPair(KeyPair peerKeyPair)
    {
        // Replaces any finder set earlier.
        setLocalKeyPairFinder(new SinglePeerKeyPairFinder(peerKeyPair, EnumKeyType.RSA_2048, EnumKeyUsage.CIPHER_SIGN));
    }

    /**
     * get the latest local key pair matching the given cipher suite and usage
     */
    public KeyPair getLatestPeerKeyPair(int cipherSuite, EnumKeyUsage usage)
    {
        LOG.debug("getting keypair for cipher suite {}, usage {}", cipherSuite, usage);
        KeyPair retValue = null;
        // Any usage other than CIPHER, including CIPHER_SIGN, takes the sign branch. For example,
        // suite 34 with SIGN asks for an ECDSA 384 sign pair, and suite 34 with CIPHER asks for an
        // RSA 4096 cipher pair.
        switch (cipherSuite)
        {
            case 16:
                if (usage == EnumKeyUsage.CIPHER)
                {
                    retValue = localKeyPairFinder.getLatestKeyPairOfDevice(EnumKeyType.RSA_2048, EnumKeyUsage.CIPHER);
                }
                else
                {
                    retValue = localKeyPairFinder.getLatestKeyPairOfDevice(EnumKeyType.RSA_2048, EnumKeyUsage.SIGN);
                }
                break;
            case 33:
            case 34:
                if (usage == EnumKeyUsage.CIPHER)
                {
                    retValue = localKeyPairFinder.getLatestKeyPairOfDevice(EnumKeyType.RSA_4096, EnumKeyUsage.CIPHER);
                }
                else
                {
                    retValue = localKeyPairFinder.getLatestKeyPairOfDevice(EnumKeyType.ECDSA_384, EnumKeyUsage.SIGN);
                }
                break;
            case 17:
            case 32:
                if (usage == EnumKeyUsage.CIPHER)
                {
                    retValue = localKeyPairFinder.getLatestKeyPairOfDevice(EnumKeyType.RSA_4096, EnumKeyUsage.CIPHER);
                }
                else
                {
                    retValue = localKeyPairFinder.getLatestKeyPairOfDevice(EnumKeyType.RSA_4096, EnumKeyUsage.SIGN);
                }
                break;
            // Suites with no case of their own, such as 1 or 2, get an RSA 2048 CIPHER_SIGN pair
            // whatever usage was passed.
            default:
                retValue = localKeyPairFinder.getLatestKeyPairOfDevice(EnumKeyType.RSA_2048, EnumKeyUsage.CIPHER_SIGN);
                break;
        }
        return retValue;
    }

    public Provider getPeerSecProvider()
    {
        return peerSecProvider;
    }

    public void setPeerSecProvider(Provider peerSecProvider)
    {
        this.peerSecProvider = peerSecProvider;
    }

    public byte[] getAesPsk128Key()
    {
        // The stored key is cloned, so changes to the returned array do not reach this context.
        return (aesPsk128Key == null) ? null : aesPsk128Key.clone();
    }

    public void setAesPsk128Key(byte[] aesPsk128Key)
    {
        // The caller's array is copied, so later changes to it do not alter the stored key.
        this.aesPsk128Key = (aesPsk128Key == null) ? null : aesPsk128Key.clone();
    }

    public byte[] getAesDh128Key()
    {
        return (aesDh128Key == null) ? null : aesDh128Key.clone();
    }

    public void setAesDh128Key(byte[] aesDh128Key)
    {
        this.aesDh128Key = (aesDh128Key == null) ? null : aesDh128Key.clone();
    }

    public IKeyRenewService getAesDh128KeyService()
    {
        return aesDh128KeyService;
    }

    public void setAesDh128KeyService(IKeyRenewService aesDh128KeyService)
    {
        this.aesDh128KeyService = aesDh128KeyService;
    }

    public PublicKey getRemoteKey()
    {
        return remoteKey;
    }

    public void setRemoteKey(PublicKey remoteKey)
    {
        this.remoteKey = remoteKey;
    }

    public IDeviceKeyFinder getRemoteKeyFinder()
    {
        return remoteKeyFinder;
    }

    public void setRemoteKeyFinder(IDeviceKeyFinder remoteKeyFinder)
    {
        this.remoteKeyFinder = remoteKeyFinder;
    }
}
