/*
 * Orders quantities that may be null or have a null value, placing those first, and compares the
 * rest numerically after converting to a common unit.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.common.type;

import java.util.Comparator;

import javax.measure.Quantity;
import javax.measure.Unit;

/**
 * Stateless comparator, used through the shared INSTANCE.
 */
public final class DmNumberComparator implements Comparator<Quantity<?>> {

    public static final DmNumberComparator INSTANCE = new DmNumberComparator();

    private DmNumberComparator() {}

    @Override
    public int compare(Quantity<?> dmNumber1, Quantity<?> dmNumber2) {
        final int result;

        // A null quantity or a null value counts as missing; two missing sides compare equal, and
        // a missing side sorts before a present one.
        if (dmNumber1 == null) {
            result = (dmNumber2 == null || dmNumber2.getValue() == null) ? 0 : -1;
        }
        else if (dmNumber1.getValue() == null) {
            result = (dmNumber2 == null || dmNumber2.getValue() == null) ? 0 : -1;
        }
        else if (dmNumber2 == null) {
            result = 1;
        }
        else if (dmNumber2.getValue() == null) {
            result = 1;
        }
        else {
            // The second quantity is expressed in the first one's unit before comparing doubles,
            // e.g. 1 m against 50 cm becomes 1 against 0.5, giving a positive result; the raw Unit
            // cast is needed because the wildcard unit types don't match.
            final Quantity<?> converted = dmNumber2.to((Unit) dmNumber1.getUnit());
            result = Double.compare(dmNumber1.getValue().doubleValue(), converted.getValue().doubleValue());
        }
        return result;
    }

}
