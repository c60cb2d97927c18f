/*
 * Config field with a fixed size of 2 whose only content is the encryption mode given at
 * construction. It reports no KDF value and no encryption block count.
 */
package com.bridetra.metering.izar.module.internal.readout.bean;

import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EnumEncryptionMode;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractConfigField;

/**
 * Basic config field of the old Izar solution.
 */
public final class OldIzarSpecificConfigField extends AbstractConfigField {

    private final EnumEncryptionMode encryptionMode;

    public OldIzarSpecificConfigField(final EnumEncryptionMode encryptionMode) {
        this.encryptionMode = encryptionMode;
    }

    @Override
    public EnumEncryptionMode getEncryptionMode() {
        return encryptionMode;
    }

    @Override
    public Integer getKdf() {
        return null;
    }

    @Override
    public Integer getEncryptionBlockCount() {
        return null;
    }

    @Override
    public Integer getSize() {
        return 2;
    }
}
