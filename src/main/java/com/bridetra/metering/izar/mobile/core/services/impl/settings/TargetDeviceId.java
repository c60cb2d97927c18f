package com.bridetra.metering.izar.mobile.core.services.impl.settings;

import com.bridetra.metering.izar.mobile.core.bean.common.ITargetDeviceId;
import com.bridetra.metering.izar.mobile.core.bean.settings.includes.EnumConfigPart;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexStringException;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.security.SecureRandom;
import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * The Class TargetDeviceId.
 */
public final class TargetDeviceId implements ITargetDeviceId {

    /**
     * The Constant ADDR_UID_SYMBOL.
     */
    private static final char ADDR_UID_SYMBOL = 'S';

    /**
     * The length of the device ID (the long format in bytes)
     */
    private static final int DEVICEIDLENGTH = 6;

    /**
     * MASKNETWORK.
     */
    private static final int MASKNETWORK = 0;

    /**
     * MASKRANDOM.
     */
    private static final int MASKRANDOM = 255;

    /**
     * LOG.
     */
    private static final Logger LOG = LoggerFactory.getLogger(TargetDeviceId.class);

    /**
     * EMPTYARRAY.
     */
    private static final byte[] EMPTYARRAY = { 0, 0, 0, 0, 0, 0, 0, 0 };

    /**
     * The random generator to have device IDs.
     */
    private final transient SecureRandom random = new SecureRandom();

    /**
     * Gets the stored random number, generating and storing a new one if none is valid.
     *
     * @return the random number as a byte array
     */
    public byte[] getRandomNumber() {
        byte[] bytes;
        try {
            final Properties systemStore = SettingsServiceImpl.INSTANCE.getConfig(EnumConfigPart.SYSTEM);
            // The six random bytes are kept as hex under did_random in the system settings, so the
            // device ID stays the same across runs. An absent, empty or unparsable value is
            // replaced by fresh bytes.
            final String randomStr = systemStore.getProperty("did_random");
            boolean isCorrect = false;
            bytes = new byte[DEVICEIDLENGTH];
            if (StringUtils.isNotEmpty(randomStr)) {
                try {
                    bytes = HexString.getByteArray(randomStr);
                    isCorrect = true;
                } catch (final HexStringException hexException) {
                    LOG.info(hexException.getMessage());
                    isCorrect = false;
                }
            }
            if (!isCorrect) {
                // Here bytes is still the six-byte array created above, because it is only
                // replaced when parsing succeeds.
                random.nextBytes(bytes);
                systemStore.setProperty("did_random", HexString.getString(bytes));
                try {
                    SettingsServiceImpl.INSTANCE.setConfig(EnumConfigPart.SYSTEM, systemStore);
                } catch (final Exception exc) {
                    LOG.error(exc.getMessage(), exc);
                }
            }
        } catch (final Exception exc) {
            LOG.error(exc.getMessage(), exc);
            // Any other failure yields eight zero bytes, two more than DEVICEIDLENGTH.
            // getRowDeviceId reads only the first six.
            bytes = EMPTYARRAY;
        }
        return bytes;
    }

    /**
     * Gets bytes derived from the IP address of the local host.
     *
     * @return a byte array
     */
    public byte[] getMACAddress() {
        byte[] ret;
        try {
            final InetAddress address = InetAddress.getLocalHost();
            final byte[] ip = address.getAddress();
            ret = new byte[DEVICEIDLENGTH];
            for (int i = 0; i < DEVICEIDLENGTH; i++) {
                // The address bytes are repeated to fill six. An IPv4 address a.b.c.d gives a b c
                // d a b, and an IPv6 address gives its first six bytes.
                ret[i] = ip[i % ip.length];
            }
        } catch (final UnknownHostException e) {
            LOG.debug(e.getMessage(), e);
            ret = EMPTYARRAY;
        }
        return ret;
    }

    /**
     * Returns the raw id of a device.
     * The network part is masked out, so only the random bytes remain.
     *
     * @return the raw id of a device
     */
    public byte[] getRowDeviceId() {
        final byte[] erg = new byte[DEVICEIDLENGTH];
        final byte[] randomBytes = getRandomNumber();
        final byte[] macBytes = getMACAddress();
        for (int i = 0; i < erg.length; i++) {
            // With MASKNETWORK 0 the address bytes add nothing, so each byte equals the random
            // byte. For example, random 0x3C and address 0xC0 give 0x3C.
            erg[i] = (byte) ((MASKRANDOM & randomBytes[i]) + (MASKNETWORK & macBytes[i]));
        }
        return erg;
    }

    /**
     * Calculates the address the DeviceId in IZAR format.
     *
     * @return the address
     */
    @Override
    public String getDeviceId() {
        final HexString ergHex = new HexString(getRowDeviceId());
        // Six bytes make twelve hex digits. With the prefix S that is thirteen characters, all of
        // which substring keeps.
        String ret = ADDR_UID_SYMBOL + ergHex.getString();
        ret = ret.substring(0, 13);
        return ret;
    }

    @Override
    public String getDeviceIdHumanReadable() {
        final HexString ergHex = new HexString(getRowDeviceId());
        String ret = ADDR_UID_SYMBOL + " " + ergHex.getHumanReadableString();
        // This keeps the first 19 characters, including the "S " prefix. A shorter string makes
        // substring throw.
        ret = ret.substring(0, 19);
        return ret;
    }

    /**
     * Control a given address with the internal detection.
     *
     * @param deviceId
     *            the given address
     * @return true, if the given address is correct
     */
    @Override
    public boolean checkDeviceId(final String deviceId) {
        try {
            boolean correct;
            // Only an upper-case S prefix is accepted. Null, empty or any other prefix is rejected
            // without reading the settings.
            if ((StringUtils.isNotEmpty(deviceId)) && (deviceId.charAt(0) == ADDR_UID_SYMBOL)) {
                final HexString orgHex = new HexString(deviceId.substring(1, deviceId.length()));
                final byte[] orgBytes = orgHex.getByteArray();
                if (orgBytes.length == DEVICEIDLENGTH) {
                    final byte[] randomBytes = getRandomNumber();
                    correct = true;
                    for (int i = 0; i < orgBytes.length; i++) {
                        // Only the stored random bytes are compared, so a change of host address
                        // leaves the ID valid.
                        if ((orgBytes[i] & MASKRANDOM) != (randomBytes[i] & MASKRANDOM)) {
                            correct = false;
                            break;
                        }
                    }
                } else {
                    correct = false;
                }
            } else {
                correct = false;
            }
            return correct;
        } catch (final HexStringException e) {
            LOG.debug(e.getMessage(), e);
            return false;
        }
    }

}
