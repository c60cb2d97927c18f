/*
 * Decrypts readout payloads with key lists fixed at construction. One list serves LFSR decryption,
 * and a second is shared by the AES-128 CBC, CBC-with-KDF and CTR methods. An optional SITP key
 * list is also kept. Each decrypt override drops the device argument and passes the data, with the
 * matching list, to a base-class routine. SITP replies are instead parsed by SitpHandler with a
 * key looked up by version and id.
 */
package com.bridetra.metering.izar.module.readout.impl;

import com.bridetra.metering.izar.module.common.api.v1r0.common.Identifiable;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.ConfigurationCommunicationSettings;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.sitp.ISitpData;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.sitp.SitpKeyInformation;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.sitp.SitpKeyInformationList;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.readout.sitp.SitpException;
import com.bridetra.metering.izar.module.internal.readout.sitp.SitpHandler;
import com.bridetra.metering.izar.module.internal.readout.utils.AbstractReadoutDecryptImplV1R0;
import com.bridetra.metering.izar.module.readout.api.v1r0.IReadoutDecryptSPI;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.IzarKeyType;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractConfigField;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.Afl;

import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ReadoutDecryptImplV1R0 extends AbstractReadoutDecryptImplV1R0 {

    private static final Logger LOG = LoggerFactory.getLogger(ReadoutDecryptImplV1R0.class);

    /**
     * Never null after construction, because a null argument falls back to PRIOS_CIPHER_DEFAULT.
     */
    protected final List<byte[]> keysLFSR;
    /**
     * This list is also used by both CTR methods. A null argument falls back to
     * OMS_CIPHER_DEFAULT.
     */
    protected final List<byte[]> keysAes128CBC;
    /**
     * May be null, and then decryptSitp returns null for every input.
     */
    protected final SitpKeyInformationList sitpKeyList;

    /**
     * Uses both default key lists and no SITP keys.
     */
    public ReadoutDecryptImplV1R0() {
        this(null, null,null);
    }

    public ReadoutDecryptImplV1R0(final List<byte[]> keysLFSR, final List<byte[]> keysAes128CBC) {
        this(keysLFSR,keysAes128CBC,null);
    }

    public ReadoutDecryptImplV1R0(final List<byte[]> keysLFSR, final List<byte[]> keysAes128CBC,final SitpKeyInformationList sitpKeyList) {
        this.keysLFSR = keysLFSR == null ? PRIOS_CIPHER_DEFAULT : keysLFSR;
        this.keysAes128CBC = keysAes128CBC == null ? OMS_CIPHER_DEFAULT : keysAes128CBC;
        this.sitpKeyList = sitpKeyList;
    }

    @Override
    public IReadoutDecryptSPI createInstanceForKey(final byte[] aesKey) {
        // The same one-key list serves both LFSR and AES, and SITP is turned off. A null aesKey
        // gives a list holding null, not the defaults, because only a null list triggers the
        // fallback.
        List<byte[]> keys= Collections.singletonList(aesKey);

        return new ReadoutDecryptImplV1R0(keys, keys, null);
    }

    @Override
    public byte[] decryptAes128CBC(final byte[] data, final int cipherBlocks, final Identifiable device,
        final byte[] iv, final AbstractConfigField config) {
        // The device argument plays no part, so the keys tried depend only on keysAes128CBC.
        return decryptAes128CBC(data, cipherBlocks, keysAes128CBC, iv, config);
    }

    @Override
    public byte[] decryptAes128CBC_KDF(final byte[] data, final int cipherBlocks, final Identifiable device, final byte[] appKey, final byte[] iv, final AbstractConfigField config, final Afl afl, final byte[] tarif, final int numKeys) {
        return super.decryptAes128CBC_KDF(data, cipherBlocks, keysAes128CBC, appKey ,iv ,config ,afl ,tarif, numKeys);
    }

    @Override
    public byte[] decryptAes128CTR(final byte[] data, final Identifiable device, final byte[] iv) {
        return decryptAes128CTR(data, keysAes128CBC, iv);
    }

    @Override
    public ISitpData decryptSitp(byte[] data, int keyVersion, int keyId, ConfigurationCommunicationSettings settings) {
        // Stays null when no SITP key list was given, when the version/id pair is unavailable, or
        // when parsing throws. Callers must read null as "not decrypted".
        ISitpData locSitpData = null;
        SitpKeyInformation key = new SitpKeyInformation(keyVersion, keyId);

        // The null check must come first, because the list is optional and isAvailable would
        // otherwise be called on null.
        if(sitpKeyList != null && sitpKeyList.isAvailable(key)){
            SitpKeyInformation sitpKey = sitpKeyList.getKey(key);

            try {
                locSitpData = SitpHandler.INSTANCE.parseReply(new HexString(data), sitpKey, settings);
            } catch (SitpException sitpException) {
                // The exception is logged and swallowed rather than passed on, so the method still
                // returns null.
                LOG.error("SITP interpretation failed", sitpException);
            }
        }
        return locSitpData;
    }

    @Override
    public byte[] decryptLsfr(final byte[] data, final Identifiable device, final long source1,
        final long source2, final long userData, final EnumLsfrCheckMethod crc, final int crcMask) {

        // decryptLsfr returns one result, while decryptLsfrAll returns a list. Both use the same
        // keysLFSR and CRC parameters.
        return decryptLsfr(data, keysLFSR, source1, source2, userData, crc, crcMask);
    }

    @Override
    public List<byte[]> decryptLsfrAll(final byte[] data, final Identifiable device, final long source1,
        final long source2, final long userData, final EnumLsfrCheckMethod crc, final int crcMask) {

        return decryptLsfrAll(data, keysLFSR, source1, source2, userData, crc, crcMask);
    }

    @Override
    public byte[] decryptAes128CTR(byte[] data, Identifiable device, byte[] iv, IzarKeyType keyType) {
        // keyType is ignored. This overload behaves exactly like the three-argument CTR method.
        return decryptAes128CTR(data, keysAes128CBC, iv);
    }
}
