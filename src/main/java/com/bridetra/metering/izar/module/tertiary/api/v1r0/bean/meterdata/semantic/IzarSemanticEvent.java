package com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.meterdata.semantic;

/**
 * This class represents an event.
 */
public class IzarSemanticEvent {
    /**
     * Unlike the other semantic types, this class does not extend IzarSemanticValue, so an event
     * carries no UID.
     */
    private String value;

    /**
     * Constructor
     * @param value event code
     */
    public IzarSemanticEvent(final String value) {
        this.value = value;
    }

    /**
     * Gets the event code.
     *
     * @return event code
     */
    public String getValue() {
        return this.value;
    }
}
