/*
 * Thin front end over a single RootEntity tree: every call delegates to the root. Reading device
 * data replaces state: setDataTelegrams clears the tree, feeds each response into it, and then
 * marks it clean. Feature responses set per-feature support and apply flags by telegram id.
 * Profiles move in and out as string maps.
 */
package com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel;

import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.ITertiaryTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.feature.FeaturesResponseTelegram;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import lombok.Getter;

/**
 * This class provides access to a stripped version of the TI chapter 2 data model.
 *
 * It will be filled with data from queries or programming tasks when needed.
 *
 */
public class EntityDataImpl implements IEntityData<ITertiaryTelegram> {

    /**
     * Structure containing the data
     */
    @Getter
    private final RootEntity rootEntity;

    /**
     * The root is created once and is final, so clearData resets its contents but never replaces
     * it.
     */
    public EntityDataImpl() {
        rootEntity = new RootEntity();
    }

    @Override
    public final void clearData() {
        rootEntity.clearData();
    }

    @Override
    public final List<ITertiaryTelegram> getRequestTelegrams() {
        return rootEntity.getMessageGet();
    }

    @Override
    public final List<ITertiaryTelegram> getWriteTelegrams() {
        return rootEntity.getMessageSet();
    }

    @Override
    public final boolean isApplyNeeded(final List<byte[]> telegramIdList) {
        return rootEntity.isApplyNeeded(telegramIdList);
    }

    @Override
    public final Map<String, String> retrieveProfile() {
        return rootEntity.getProfile();
    }

    /**
     * An empty list just clears the tree and marks it clean. The first unmatched telegram aborts
     * with IOException; telegrams before it are already applied, and the dirty reset is skipped.
     */
    @Override
    public final void setDataTelegrams(final List<ITertiaryTelegram> telegrams) throws IOException {
        rootEntity.clearData();
        for (final ITertiaryTelegram tel : telegrams) {
            final boolean success = rootEntity.setMessageResponse(tel);
            if (!success) {
                throw new IOException("Could not match this telegram: " + tel);
            }
        }

        // the data was read from device so is not dirty
        rootEntity.setDirty(false);
    }

    /**
     * The cast throws ClassCastException for any other telegram type. Each feature index passes
     * its id and apply flag to the root, which matches them against registered features.
     */
    @Override
    public final void setFeatures(final ITertiaryTelegram msg) {

        FeaturesResponseTelegram rtel = (FeaturesResponseTelegram) msg;
        int count = rtel.getFeatureCount();
        for (int i = 0; i < count; i++) {
            byte[] id = rtel.getFeatureID(i);
            boolean apply = rtel.isApplyNeeded(i);
            rootEntity.applyFeature(id, apply);
        }
    }

    @Override
    public final void storeProfile(final Map<String, String> profile) {
        rootEntity.setProfile(profile);
    }

}
