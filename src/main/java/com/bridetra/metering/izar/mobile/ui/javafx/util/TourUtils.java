package com.bridetra.metering.izar.mobile.ui.javafx.util;

import com.bridetra.metering.izar.mobile.core.bean.settings.includes.EnumConfigPart;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.MeterValueElt;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.MeteringPointBean;

import java.io.IOException;
import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.BooleanUtils;

public final class  TourUtils {
    private static final Logger LOG = LoggerFactory.getLogger(TourUtils.class);
    public static final TourUtils INSTANCE = new TourUtils();

    private TourUtils() {
        // private constructor, singleton
    }

    /**
     * return comparison result taking in account the order as defined in the configuration
     * @param compare comparison result from compare method
     * @return comparison result
     */
    public int convertForReverse(final int compare) {
        // Config is read on every call. "true", "yes" or "on" (any case) reverses the order; a
        // missing value or a read failure keeps it. Integer.MIN_VALUE * -1 overflows back to
        // Integer.MIN_VALUE, so that value is not reversed.
        int result =compare;

        try {
            final Properties config = ServicesImpl.INSTANCE.getSettingsService().getConfig(EnumConfigPart.DISPLAY);
            final String tourReverse = config.getProperty("GO_TOUR_REVERSE");

            if( BooleanUtils.toBoolean(tourReverse)) {
                result = compare * -1;
            }
        } catch (final IOException e) {
            LOG.error("Cannot read disply config file.", e);
        }

        return result;
    }

    /**
     * Function to know if there is a radio reading with measurements in the meteringPoint provided
     *
     * @param meteringPoint meteringPoint targeted
     * @return true if there is a radio reading with measurement
     */
    public boolean hasRadioReadingWithMeasurements(final MeteringPointBean meteringPoint) {
        boolean radio = false;
        // A null metering point gives false. The loop stops at the first radio reading with
        // measurement.
        if (meteringPoint != null) {
            for(final MeterValueElt elt : meteringPoint.getLastMeterReading()){
                if (elt.getType().isRadioWithMeasurement()) {
                    radio = true;
                    break;
                }
            }
        }

        return radio;
    }
}
