/*
 * Mutable holder for what an inbound control channel yields: one action acknowledge, a config
 * request and a config response, a request UID, a version string, and three lists for tours,
 * simple meter identifiers and metadata UUIDs. Scalar values are set and read through plain
 * setters and getters. The lists have no setters, so callers fill them through the live lists the
 * getters return.
 */
package com.bridetra.metering.izar.mobile.core.bean.services.includes;

import com.bridetra.metering.izar.mobile.core.bean.tour.Tour;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.action.IzarActionAcknowledge;

import java.util.ArrayList;
import java.util.List;

/**
 * Container for the data contained in a inbound control channel.
 */
public final class ControlChannelData {
    private IzarActionAcknowledge aap;
    /**
     * Request and response are typed as Object, so readers must cast to whatever type the importer
     * stored.
     */
    private Object configRequest;
    private Object configResponse;
    private String requestUid;
    private String version;
    /**
     * Each list is created with the instance and is final, so its getter never returns null and
     * always hands out this same list; anything added through it stays in this object.
     */
    private final List<Tour> tours = new ArrayList<>();
    private final List<String> simpleMeters = new ArrayList<>();
    private final List<String> metadataUuids = new ArrayList<>();

    public void setAap(final IzarActionAcknowledge aap) {
        this.aap = aap;
    }

    public void setConfigRequest(final Object configRequest) {
        this.configRequest = configRequest;
    }

    public void setConfigResponse(final Object configResponse) {
        this.configResponse = configResponse;
    }

    public void setRequestUid(final String requestUid) {
        this.requestUid = requestUid;
    }

    public void setVersion(final String version) {
        this.version = version;
    }

    public String getRequestUid() {
        return this.requestUid;
    }

    public String getVersion() {
        return this.version;
    }

    public List<Tour> getTours() {
        return this.tours;
    }

    public List<String> getSimpleMeters() {
        return this.simpleMeters;
    }

    public Object getConfigRequest() {
        return this.configRequest;
    }

    public Object getConfigResponse() {
        return this.configResponse;
    }

    public IzarActionAcknowledge getAap() {
        return this.aap;
    }

    public List<String> getMetadataUuids() {
        return this.metadataUuids;
    }
}
