/*
 * Groups parameter types under a settable page index and reorders them by each type's order value.
 */
package com.bridetra.metering.izar.mobile.core.bean.settings.includes;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
public class ReplacementParameterPage {

    @Setter
    private int index;

    /**
     * Sorts ascending by order; types with equal orders keep their relative position because
     * Collections.sort is stable.
     */
    public static final Comparator<ReplacementParameterType> COMP = (final ReplacementParameterType a, final ReplacementParameterType b) -> Integer.compare(a.getOrder(), b.getOrder());

    private final List<ReplacementParameterType> types = new ArrayList<>();

    public void sortList() {
        Collections.sort(this.types, ReplacementParameterPage.COMP);
    }

}
