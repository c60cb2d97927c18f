/*
 * Serializable bean that pairs a tour index with a gpx UUID string, with Lombok generating the
 * getters and setters.
 */
package com.bridetra.metering.izar.mobile.core.bean.tour;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * TourGpx.
 * 
 */

@Getter
@Setter
@Deprecated
public class TourGpx implements Serializable {

    private static final long serialVersionUID = -5108035473888189805L;

    private long tourIndex;

    private String gpxUUid = "";

    /**
     * Leaves tourIndex at 0 and gpxUUid as an empty string.
     */
    public TourGpx() {

    }

    /**
     * Constructor.
     *
     * @param tourIndex
     *            the tour Index
     * @param gpxUUid
     *            the gpx uuid
     */
    public TourGpx(final long tourIndex, final String gpxUUid) {
        this.tourIndex = tourIndex;
        this.gpxUUid = gpxUUid;
    }

    /**
     * Written out by hand, so Lombok does not generate this getter.
     */
    public long getTourIndex() {
        return tourIndex;
    }
}
