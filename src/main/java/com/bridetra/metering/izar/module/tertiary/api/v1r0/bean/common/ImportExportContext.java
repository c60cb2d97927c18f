/*
 * Immutable pair of a zip flag and a cipher key, with the key copied on the way in and on the way
 * out.
 */
package com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.common;

import com.bridetra.metering.izar.obfuscation.Keep;

/**
 * How a tertiary file is read or written: zipped or not, and the key it is encrypted with (null for plain
 * files).
 */
@Keep
public class ImportExportContext {

    private final boolean zipUnzip;

    private final byte[] cipherKey;

    /**
     * @param zipUnzip  whether the content is zipped
     * @param cipherKey key of the encryption, null for unencrypted content
     */
    public ImportExportContext(final boolean zipUnzip, final byte[] cipherKey) {
        this.zipUnzip = zipUnzip;
        // Because of the clone here and in getCipherKey, later changes to the caller's array, or
        // to an array returned by the getter, never change the stored key; null stays null.
        this.cipherKey = cipherKey == null ? null : cipherKey.clone();
    }

    public boolean isZipUnzip() {
        return this.zipUnzip;
    }

    /**
     * @return a copy of the key, or null
     */
    public byte[] getCipherKey() {
        return this.cipherKey == null ? null : this.cipherKey.clone();
    }
}
