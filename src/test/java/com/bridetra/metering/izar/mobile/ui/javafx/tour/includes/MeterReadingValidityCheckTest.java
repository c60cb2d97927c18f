/*
 * Launches the handheld app and calls MeterReadingValidityCheck.checkValidity on the FX thread
 * with the typed text, its unit, a callback and the stored ValueBean. Both cases expect true,
 * because the new reading is higher once both values are in one unit.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.tour.includes;

import static org.junit.Assert.assertTrue;

import com.bridetra.metering.izar.mobile.core.bean.common.message.IMessageBoxCallBack;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.ValueBean;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementQuantity;
import com.bridetra.metering.mobile.android.AppStart;
import com.bridetra.metering.mobile.android.FxRobolectricTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import tec.uom.se.quantity.Quantities;
import tec.uom.se.unit.Units;

/**
 * The manual reading check compares a new index with the stored one in one unit (the display unit is m³ on a new
 * installation).
 */
@RunWith(FxRobolectricTestRunner.class)
public class MeterReadingValidityCheckTest {

    /**
     * Both handlers are empty, so any message box the check opens gets no answer, and the outcome
     * rests on the return value alone.
     */
    private static final IMessageBoxCallBack NO_ANSWER = new IMessageBoxCallBack() {

        @Override
        public void clickOnOK() {
            // no answer
        }

        @Override
        public void clickOnCancel() {
            // no answer
        }
    };

    @Test
    @Config(qualifiers = AppStart.HANDHELD)
    public void aHigherIndexPassesWhateverTheUnits() throws Exception {
        final AppStart start = AppStart.launch();
        try {
            start.awaitMainUi(180_000);
            // stored 1000 l, new 2 m³
            assertTrue(start.onFxThread(() -> {
                // Stored 1000 l against a new 2 m³, which is 2000 l. Comparing the bare numbers (2
                // against 1000) would reject it, and only a comparison in one unit passes.
                final ValueBean stored = new ValueBean(new MeasurementQuantity<>(1000L, 0, Units.LITRE));
                // The bean's quantity is set explicitly, in addition to the measurement it was
                // built from.
                stored.getValueAsQauntity().set(Quantities.getQuantity(1000L, Units.LITRE));
                return MeterReadingValidityCheck.INSTANCE.checkValidity("2", Units.CUBIC_METRE, NO_ANSWER, stored);
            }));
            // stored 1 m³, new 2000 l
            assertTrue(start.onFxThread(() -> MeterReadingValidityCheck.INSTANCE.checkValidity("2000", Units.LITRE, NO_ANSWER,
                    new ValueBean(new MeasurementQuantity<>(1L, 0, Units.CUBIC_METRE)))));
        } finally {
            start.close();
        }
    }
}
