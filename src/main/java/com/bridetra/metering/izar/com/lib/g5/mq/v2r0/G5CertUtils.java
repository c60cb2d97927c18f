/*
 * Creates key or certificate entries tagged with a key type and usage, and finds a PEM in a
 * collection by that same pair.
 */
package com.bridetra.metering.izar.com.lib.g5.mq.v2r0;

import com.bridetra.metering.izar.schemas.services.registry.common.v2r0.DmEnumKeyType;
import com.bridetra.metering.izar.schemas.services.registry.common.v2r0.DmEnumKeyUsage;
import com.bridetra.metering.izar.schemas.services.registry.common.v2r0.DmPublicKeyOrCert;

import java.util.Collection;

public final class G5CertUtils {

    public static final G5CertUtils INSTANCE = new G5CertUtils();

    private G5CertUtils() {}

    /**
     * No check is made, so null arguments are stored as given.
     */
    public DmPublicKeyOrCert create(
        final DmEnumKeyType type,
        final DmEnumKeyUsage usage,
        final String pem) {

        final DmPublicKeyOrCert result = new DmPublicKeyOrCert();
        result.setKeyType(type);
        result.setKeyUsage(usage);
        result.setPem(pem);
        return result;
    }

    /**
     * Returns the PEM of the first entry in iteration order whose type and usage both match by
     * identity; gives null when keys is null, nothing matches, or the matching entry has no PEM.
     */
    public String extract(
        final DmEnumKeyType type,
        final DmEnumKeyUsage usage,
        final Collection<DmPublicKeyOrCert> keys) {

        DmPublicKeyOrCert found = null;
        if (keys != null) {
            for(final DmPublicKeyOrCert elt : keys) {
                if (elt.getKeyType() == type && elt.getKeyUsage() == usage) {
                    found = elt;
                    break;
                }
            }
        }
        return found == null ? null : found.getPem();
    }
}
