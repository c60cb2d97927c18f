/*
 * Base for data packages that carry a list of tours, kept in insertion order, with the package
 * header handed to IzarDataPackage. Subclasses only supply the package type.
 */
package com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.tour;

import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.IzarDataPackageInfo;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.common.IzarDataPackage;
import com.bridetra.metering.izar.obfuscation.Keep;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@Keep
public abstract class AbstractIzarTourPackage extends IzarDataPackage {
    private final List<IzarTour> tours = new ArrayList<>();

    protected AbstractIzarTourPackage(IzarDataPackageInfo info) {
        super(info);
    }

    /**
     * Returns a read-only view that reflects later additions, so callers can add tours only
     * through addTour.
     */
    public List<IzarTour> getTours() {
        return Collections.unmodifiableList(tours);
    }

    public void addTour(IzarTour tour) {
        tours.add(tour);
    }
}
