/*
 * Value holder for one past reading: a timestamp, a semantic identifier and a numeric value, all
 * fixed at construction and boxed, so any of them may be null.
 */
package com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.tour;

import com.bridetra.metering.izar.obfuscation.Keep;

@Keep
public class IzarHistoricMeterReading {

    private final Long timestamp;
    private final String semanticId;
    private final Double value;

    public IzarHistoricMeterReading(Long timestamp, String semanticId, Double value) {
        this.timestamp = timestamp;
        this.semanticId = semanticId;
        this.value = value;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public String getSemanticId() {
        return semanticId;
    }

    public Double getValue() {
        return value;
    }
}
