/*
 * Callbacks for tour packages: a begin call that can decline the points, a handler that takes one
 * point at a time, an end call with a point count, and a separate handler for legacy tours
 * delivered as raw bytes.
 */
package com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.callback;

import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.IzarDataPackageInfo;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.common.IzarDataContext;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.tour.IzarTour;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.tour.IzarTourPoint;
import com.bridetra.metering.izar.obfuscation.Keep;

/**
 * Receives the content of a tour package.
 *
 * @param <T> type of the context
 */
@Keep
public interface TourParser<T extends IzarDataContext> extends Parser<T> {

    /**
     * @return whether the points of the tour are to be read
     */
    CallbackResult onHyTertiaryTourBegin(T context, IzarDataPackageInfo info, IzarTour tour);

    void onHytertiaryTourMeteringPoint(T context, IzarDataPackageInfo info, IzarTourPoint point);

    /**
     * Receives the same tour type as the begin call, together with a point count.
     */
    void onHyTertiaryTourEnd(T context, IzarDataPackageInfo info, IzarTour tour, int pointCount);

    /**
     * Receives a tour of a legacy (1.x) file as it is.
     */
    void onHytertiaryLegacyTourBytes(T context, IzarDataPackageInfo info, byte[] bytes);
}
