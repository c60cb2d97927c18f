/*
 * Package that asks devices for fresh readings. Two lists name the devices, by identifier or as
 * meters, while the content type and minimum timestamp narrow what is wanted, and getType always
 * reports RDP. The identifier list only grows through addRequestIdentifiers and is read back as an
 * unmodifiable view, whereas the meter list is handed out live for callers to fill directly.
 */
package com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.meterdata;

import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.IzarDataPackageInfo;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.common.IzarDataPackage;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.device.IzarMeter;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.schema.EnumHyTertiaryType;
import com.bridetra.metering.izar.obfuscation.Keep;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Request for an on-demand reading: which devices (by identifier or as meters), which content, and how
 * recent the data must be.
 */
@Keep
public class IzarOnDemandReadingRequest extends IzarDataPackage {

    /**
     * Content of the telegrams requested.
     */
    @Keep
    public enum ContentType {
        /** Standard data telegrams. */
        STANDARD,
        /** Static (complete) data telegrams. */
        STATIC
    }

    private ContentType contentType;

    /**
     * A boxed Long, so that null, when unset, stays distinct from 0.
     */
    private Long minimumTimestamp;

    /**
     * Both lists are final and start empty, so their getters never return null.
     */
    private final List<String> requestedDeviceIdentifiers = new ArrayList<>();

    private final List<IzarMeter> requestedMeters = new ArrayList<>();

    /**
     * @param info information on the data package
     */
    public IzarOnDemandReadingRequest(final IzarDataPackageInfo info) {
        super(info);
    }

    @Override
    public EnumHyTertiaryType getType() {
        return EnumHyTertiaryType.RDP;
    }

    public ContentType getContentType() {
        return this.contentType;
    }

    public void setContentType(final ContentType contentType) {
        this.contentType = contentType;
    }

    /**
     * @return the oldest acceptable reading time in milliseconds since the epoch, or null
     */
    public Long getMinimumTimestamp() {
        return this.minimumTimestamp;
    }

    public void setMinimumTimestamp(final Long minimumTimestamp) {
        this.minimumTimestamp = minimumTimestamp;
    }

    /**
     * @return identifiers of the requested devices, unmodifiable
     */
    public List<String> getRequestedDeviceIdentifiers() {
        // A view, not a copy: identifiers added later also show up in a view obtained earlier.
        return Collections.unmodifiableList(this.requestedDeviceIdentifiers);
    }

    /**
     * @param identifiers identifiers of devices to request
     */
    public void addRequestIdentifiers(final Collection<String> identifiers) {
        // Appends in the given order and keeps duplicates; a null collection makes addAll throw
        // NullPointerException.
        this.requestedDeviceIdentifiers.addAll(identifiers);
    }

    /**
     * @return the requested meters (the live list)
     */
    public List<IzarMeter> getRequestedMeters() {
        return this.requestedMeters;
    }
}
