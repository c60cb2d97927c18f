/*
 * Creates DM public-key-or-certificate records and finds the PEM of one by key type and usage in a
 * collection.
 */
package com.bridetra.metering.izar.com.lib.g5.mq.v1r0;

import com.bridetra.metering.izar.schemas.services.registry.common.v1r0.DmEnumKeyType;
import com.bridetra.metering.izar.schemas.services.registry.common.v1r0.DmEnumKeyUsage;
import com.bridetra.metering.izar.schemas.services.registry.common.v1r0.DmPublicKeyOrCert;

import java.util.Collection;

/**
 * Cert helper
 *
 *
 */
public final class G5CertUtils {
    public static final G5CertUtils INSTANCE = new G5CertUtils();

    private G5CertUtils() {
    }

    /**
     * Create DM object
     *
     * @param type     the type
     * @param usage    the usage
     * @param certName the PEM content
     * @return valid object
     */
    public DmPublicKeyOrCert create(final DmEnumKeyType type, final DmEnumKeyUsage usage, final String certName) {
        // Each call returns a new record, with the given string stored unchanged as its PEM.
        DmPublicKeyOrCert res = new DmPublicKeyOrCert();
        res.setKeyType(type);
        res.setKeyUsage(usage);
        res.setPem(certName);
        return res;
    }

    /**
     * Extract cert if exist
     *
     * @param type  the type
     * @param usage the usage
     * @param l     list
     * @return PEM of the first matching cert, or null
     */
    public String extract(final DmEnumKeyType type, final DmEnumKeyUsage usage, final Collection<DmPublicKeyOrCert> l) {
        // Keeps the first entry whose type and usage both match by identity. A null collection, no
        // match, or a match whose PEM is null all give null.
        DmPublicKeyOrCert cert = null;
        if (l != null) {
            for (final DmPublicKeyOrCert dmPublicKeyOrCert : l) {
                if (dmPublicKeyOrCert.getKeyType() == type && dmPublicKeyOrCert.getKeyUsage() == usage) {
                    cert = dmPublicKeyOrCert;
                    break;
                }
            }
        }
        return cert == null ? null : cert.getPem();
    }
}
