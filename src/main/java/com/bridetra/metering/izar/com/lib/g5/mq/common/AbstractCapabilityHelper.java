package com.bridetra.metering.izar.com.lib.g5.mq.common;

import com.bridetra.metering.izar.com.lib.g5.mq.v1r0.G5MqMessageService;

import java.security.NoSuchAlgorithmException;
import java.util.Iterator;
import java.util.List;

import javax.crypto.Cipher;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <p>
 * HELPER CLASS TO DETECT THE CAPABILITIES OF EXECUTING HOST.
 * </p>
 * 
 * 
 */
public abstract class AbstractCapabilityHelper
{
    // VERSION

    public static final String	                  HYTERTIARY_VERSION_R2V4               = "2.4";

    // FEATURES

    public static final String	                  FEATURE_ODR                           = "ODR";
    public static final String	                  FEATURE_R_CONFIG                      = "REMOTE_CONFIG";
    public static final String	                  FEATURE_R_CONFIG_V2R0                 = "REMOTE_CONFIG_HyTertiary_v2r0";
    public static final String	                  FEATURE_R_CONFIG_V2R1                 = "REMOTE_CONFIG_HyTertiary_v2r1";
    public static final String	                  FEATURE_R_CONFIG_V2R3                 = "REMOTE_CONFIG_HyTertiary_v2r3";
    public static final String	                  FEATURE_R_CONFIG_V2R5                 = "REMOTE_CONFIG_HyTertiary_v2r5";
    public static final String	                  FEATURE_R_CONFIG_V2R5_UI              = "REMOTE_CONFIG_UI_over_HyTertiary_v2r5";
    public static final String	                  FEATURE_R_CONFIG_V2R5_UI_ADV          = "REMOTE_CONFIG_UI_over_HyTertiary_v2r5_ADV";
    public static final String	                  FEATURE_GPX_AS_XPP                    = "FEATURE_GPX_AS_XPP";
    public static final String	                  FEATURE_KEY_RENEWAL_REGISTRY          = "FEATURE_KEY_RENEWAL_REGISTRY";
    public static final String	                  FEATURE_MIOTY_KEY_DISTRIBUTION        = "MIOTY_KEY_DISTRIBUTION";

    public static final String	                  FEATURE_EQUAL_SIGN                    = "=";
    public static final String	                  DEVICE_TYPE                           = "DEVICE_TYPE";

    private static final Logger	                  LOG                                   = LoggerFactory.getLogger(AbstractCapabilityHelper.class);

    protected static final int	                  CIPHER_KEY_LEN_128                    = 128;
    protected static final int	                  CIPHER_KEY_LEN_256                    = 256;
    protected static final String	              CIPHER_AES                            = "AES";

    private boolean	                              aesSupported;
    private boolean	                              aes128Supported;
    private boolean	                              aes256Supported;

    public boolean isAesSupported()
    {
        return aesSupported;
    }

    public void setAesSupported(boolean aesSupported)
    {
        this.aesSupported = aesSupported;
    }

    public boolean isAes128Supported()
    {
        return aes128Supported;
    }

    public void setAes128Supported(boolean aes128Supported)
    {
        this.aes128Supported = aes128Supported;
    }

    public boolean isAes256Supported()
    {
        return aes256Supported;
    }

    public void setAes256Supported(boolean aes256Supported)
    {
        this.aes256Supported = aes256Supported;
    }

    /**
     * detect the capabilities which are supported by this executing host
     * 
     */
    public void detect()
    {
        // check for AES capabilities
        // if the algorithm "AES" is unknown we have NO support for capability
        // "AES", otherwise the maximum allowed key length decides about the
        // other capabilities "AES/128" and "AES/256"

        try
        {
            // getMaxAllowedKeyLength throws NoSuchAlgorithmException only if "AES" is unknown.
            // Otherwise it returns the key length the installed JCE policy allows, which is
            // Integer.MAX_VALUE when the policy is unlimited.
            int aesMaxKeyLength = Cipher.getMaxAllowedKeyLength(CIPHER_AES);
            // AES counts as supported as soon as the lookup succeeds. For example, a limit of 128
            // gives AES and AES/128 but not AES/256.
            setAesSupported(true);
            setAes128Supported(aesMaxKeyLength >= CIPHER_KEY_LEN_128);
            setAes256Supported(aesMaxKeyLength >= CIPHER_KEY_LEN_256);
        }
        catch (NoSuchAlgorithmException e)
        {
            // All three flags are reset together, so running detect() again never leaves a true
            // value from an earlier run.
            setAesSupported(false);
            setAes128Supported(false);
            setAes256Supported(false);
            LOG.debug(e.getMessage(), e);
        }
    }

    /**
     * sets the <code>deviceType</code> to the given <code>supportedFeatures</code> object. Note that the list is
     * modified, which means, that if already an entry <code>DEVICE_TYPE</code> is included, this one will be
     * replaced by a new entry appended at the end.
     * If no entry <code>DEVICE_TYPE</code> is present, a new entry will be appended.
     * 
     * @param type The new device type. Must match one of the device types described in the HyTert Register/Request
     *            message
     * @param supportedFeatures The features destination. Must not be null.
     */
    public void setDeviceType(int type, List<String> supportedFeatures)
    {
        // Matching is by prefix, so any entry starting with "DEVICE_TYPE" counts. Only the first
        // such entry is removed. The list must be modifiable.
        for (Iterator<String> featurator = supportedFeatures.iterator(); featurator.hasNext();)
        {
            if (featurator.next().startsWith(DEVICE_TYPE))
            {
                // Removing through the iterator avoids a ConcurrentModificationException. Breaking
                // right after keeps the iterator from being used again.
                featurator.remove();
                break;
            }
        }
        // The entry is always appended at the end. For example, type 5 adds "DEVICE_TYPE=5".
        supportedFeatures.add(DEVICE_TYPE + FEATURE_EQUAL_SIGN + type);
    }

    /**
     * compute the cipher modes, which shall be used for this connection context, the function takes the received values
     * from the peers of the connection and creates the best matching value which is used by the connection
     * 
     * @param localSupportedCipherModes cipher modes supported by the local peer
     * @param remoteSupportedCipherModes cipher modes supported by the remote peer
     * @param ctx the connection context
     * @return the highest cipher mode supported by both peers, 0 if none
     */
    public int negotiateCipherModes(List<Byte> localSupportedCipherModes, List<Byte> remoteSupportedCipherModes,
        ConnectionContext ctx)
    {
        // The result stays 0 when no candidate mode is shared by both peers.
        int ret = 0;

        // The candidates come from a set with no order, so the highest shared mode is tracked
        // through the ret < cipherMode comparison rather than by position.
        for (Integer cipherMode : G5MqMessageService.INSTANCE.getSupportedCipherModes(ctx))
        {
            if (ret < cipherMode && bothSupport(cipherMode.byteValue(), localSupportedCipherModes, remoteSupportedCipherModes))
            {
                ret = cipherMode;
            }
        }
        return ret;
    }

    /**
     * compute the cipher suites which shall be used for this connection, the functions takes the counterpart values
     * from the peers of this connection and creates the best matching value which can be used on this connection.
     * 
     * @param localSupportedCipherSuites cipher suites supported by the local peer
     * @param remoteSupportedCipherSuites cipher suites supported by the remote peer
     * @return the strongest cipher suite supported by both peers, 1 if none
     */
    public int negotiateCipherSuites(List<Byte> localSupportedCipherSuites, List<Byte> remoteSupportedCipherSuites)
    {
        // The result stays 1 when no suite is shared.
        byte ret = 1;

        // This list is in ascending strength, so the last shared entry wins and no comparison is
        // needed. For example, if both peers list 2 and 32, the result is 32.
        for (Integer cipherSuite : G5MqMessageService.INSTANCE.getSupportedCipherSuitesOrderedByStrength())
        {
            if (bothSupport(cipherSuite.byteValue(), localSupportedCipherSuites, remoteSupportedCipherSuites))
            {
                ret = cipherSuite.byteValue();
            }
        }
        return ret;
    }

    /**
     * checks if both peers supports the given cipher suite or cipher mode
     * 
     * @param mustBeInBoth the value to look for
     * @param localSuites values of the local peer
     * @param remoteSuites values of the remote peer
     * @return true if both lists contain the value
     */
    private boolean bothSupport(Byte mustBeInBoth, List<Byte> localSuites, List<Byte> remoteSuites)
    {
        // The lists hold Byte, and contains() uses equals(), so the value must be a Byte. An
        // Integer of the same number would never match.
        return localSuites.contains(mustBeInBoth) && remoteSuites.contains(mustBeInBoth);
    }

    /**
     * For debugging purpose within log mode
     * 
     * @param header header to use for reading all header infos to force log info
     * @param remoteUid uid of the peer the header is generated for
     */
    protected void log(G5MqMessageHeader header, String remoteUid)
    {
        // The values are logged in hex. For example, cipher mode 0x20 appears as "20".
        LOG.debug("Generate G5 header for peer {} V={} CM={} CS={} F={}", new Object[] { remoteUid,
                Integer.toHexString(header.getVersion()),
                Integer.toHexString(header.getCipherMode()),
                Integer.toHexString(header.getCipherSuite()),
                Integer.toHexString(header.getFormatFlags()) });
    }
}
