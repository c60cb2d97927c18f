package com.bridetra.metering.izar.mobile.core.bean.tour;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * Simple meter.
 * 
 * Contains the simple meter data.
 */

@Data
@EqualsAndHashCode
@ToString

public final class SimpleMeter {

    /**
     * The radio frequency key.
     */
    private String rfKey;

    /**
     * The device Id.
     */
    private String deviceId;

    /**
     * The device number.
     */
    private String deviceNumber;
    
    /**
     * The device key.
     */
    private String deviceKey;

}
