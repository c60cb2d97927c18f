package com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel;

import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.ITertiaryTelegram;

/**
 * Represents a feature of the Hydrus
 *
 */
public class EntityFeature implements IEntityFeature<ITertiaryTelegram> {



    /**
     * Telegram identification
     */
    private final byte[] id;

    /**
     * type of data according to chapter 2
     *
     */
    private final ITertiaryTelegram dataTelegram;

    /**
     * Flag whether the Hydrus supports this feature
     */
    private boolean supported;
    /**
     * Flag whether the device needs to support this feature.
     */
    private final boolean necessary;

    /**
     * flag whether an apply is needed.
     *
     */
    private boolean applyNeeded;

    /**
     * Constructor
     */
    public EntityFeature(final ITertiaryTelegram data, final boolean mandatory) {
        // The id is read once from the template telegram. Supported and applyNeeded start false
        // until the device's feature list sets them, while necessary is fixed here.
        super();
        this.id = data.getMessageId();
        this.dataTelegram = data;
        this.supported = false;
        this.necessary = mandatory;
        this.applyNeeded = false;
    }

    @Override
    public boolean isApplyNeeded() {
        return applyNeeded;
    }

    @Override
    public void setApplyNeeded(boolean applyNeeded) {
        this.applyNeeded = applyNeeded;
    }

    @Override
    public ITertiaryTelegram getDataTelegram() {
        return dataTelegram;
    }

    @Override
    public byte[] getId() {
        return id;
    }

    @Override
    public boolean isNecessary() {
        return necessary;
    }

    @Override
    public boolean isSupported() {
        return supported;
    }

    @Override
    public void setSupported(boolean input) {
        supported = input;
    }

    /**
     * The type always comes from the template telegram, so it cannot differ from the telegram's
     * own.
     */
    @Override
    public final int getType() {
        return dataTelegram.getType();
    }
}
