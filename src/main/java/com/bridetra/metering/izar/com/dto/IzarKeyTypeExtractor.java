package com.bridetra.metering.izar.com.dto;

import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.IzarKeyType;
import com.bridetra.metering.izar.modules.oms.key.exchange.xml.entity.CryptoKey;
import com.bridetra.metering.izar.modules.oms.key.exchange.xml.entity.KeyApplicationType;
import com.bridetra.metering.izar.modules.oms.key.exchange.xml.entity.KeyUsage;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Contains the logic, to extract the key type from different input sources.
 */
public class IzarKeyTypeExtractor {
    private static final Logger LOG = LoggerFactory.getLogger(IzarKeyTypeExtractor.class);

    private static final String NON_DM_KEY_TYPE_ERROR_MSG = "No valid bridetra metering key type found";
    private static final String AMBIGUOUS_KEY_USAGE_ERROR_MSG = "The provided key usage is ambiguous.";

    /**
     * Determines the typ of a key for a given crypto key element.
     *
     * @param cryptoKey crypto key element from which the key type is extracted.
     * @return key type
     */
    public static IzarKeyType determineType(CryptoKey cryptoKey) {
        // The key id is read first because it takes precedence over any usage in the overload
        // below.
        final Integer keyId = cryptoKey.getKeyDefinition().getKeyID();
        KeyUsage keyUsage = cryptoKey.getKeyDefinition().getKeyUsage();

        // Without a key usage, the id alone decides. Unlike the other path, UNSUPPORTED is
        // returned here rather than rejected, and a null id goes straight to getByKeyId.
        if (keyUsage == null) {
            return IzarKeyType.getByKeyId(keyId);
        } else if (keyUsage.getCustomKeyApplication() != null && !keyUsage.getCustomKeyApplication().isEmpty()) {
            return determineType(keyId, keyUsage.getCustomKeyApplication(), cryptoKey.getKeyMode().getCryptoMethod());
        } else {
            // A missing standard application is passed as null. In that case a key id must be
            // present, or the call throws.
            return determineType(keyId,
                    (keyUsage.getKeyApplication() == null) ? null : keyUsage.getKeyApplication().toString(),
                    cryptoKey.getKeyMode().getCryptoMethod());
        }
    }

    /**
     * Determines the typ of a key from individual values usually extracted from an oms key exchange
     *
     * @param keyId id of the crypto key from the oms key exchange
     * @param keyUsage key usage of the crypto key from the oms key exchange
     * @param cryptoMethod crypto methode of the crypto key from the oms key exchange
     * @return key type
     */
    public static IzarKeyType determineType(Integer keyId, String keyUsage, String cryptoMethod) {
        IzarKeyType type;

        // The key id wins over the usage whenever both are present. cryptoMethod is passed on but
        // not used for the decision.
        if (keyId != null) {
            type = getKeyTypeByKeyId(keyId);
        } else if (keyUsage != null) {
            type = getKeyTypeByKeyUsage(keyUsage, cryptoMethod);
        } else {
            // The logged text differs from the exception, which carries only the generic message.
            String msg = "Key without KeyId and CustomKeyApplication is not expected for DM key types";
            LOG.error(msg);
            throw new IllegalArgumentException(NON_DM_KEY_TYPE_ERROR_MSG);
        }

        return type;
    }

    private static IzarKeyType getKeyTypeByKeyUsage(String keyUsage, String cryptoMethod) {
        if (keyUsage == null) {
            throw new IllegalArgumentException(NON_DM_KEY_TYPE_ERROR_MSG);
        }

        // These two usages map to OMS_MASTER_KEY before the enum search. "ApplicationSession" is
        // always rejected as ambiguous.
        if ("UTL-TPL".equals(keyUsage) || KeyApplicationType.Data.toString().equals(keyUsage)) {
            return IzarKeyType.OMS_MASTER_KEY;
        } else if ("ApplicationSession".equals(keyUsage)) {
            throw new IllegalArgumentException(AMBIGUOUS_KEY_USAGE_ERROR_MSG);
        }

        // The comparison is exact and case-sensitive. The first match in declaration order is
        // returned.
        for (IzarKeyType type : IzarKeyType.values()) {
            if (type.getKeyUsage().equals(keyUsage)) {
                return type;
            }
        }

        throw new IllegalArgumentException(NON_DM_KEY_TYPE_ERROR_MSG + ' ' + keyUsage);
    }

    private static IzarKeyType getKeyTypeByKeyId(Integer keyId) {
        if (keyId == null) {
            throw new IllegalArgumentException(NON_DM_KEY_TYPE_ERROR_MSG);
        }

        IzarKeyType type = IzarKeyType.getByKeyId(keyId);

        // UNSUPPORTED is turned into an exception here, with the id appended to the message.
        if (type == IzarKeyType.UNSUPPORTED) {
            throw new IllegalArgumentException(NON_DM_KEY_TYPE_ERROR_MSG + ' ' + keyId);
        }

        return type;
    }
}
