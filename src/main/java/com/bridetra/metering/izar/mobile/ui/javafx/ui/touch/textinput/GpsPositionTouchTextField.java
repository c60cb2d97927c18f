/*
 * Text field for one GPS coordinate that recomputes its validity on every text change. Blank text
 * is valid; any other text must parse as decimal degrees within plus or minus the coordinate's
 * limit.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Field of one coordinate of a GPS position, in decimal degrees; it is valid when empty or when
 * it holds a number in the range of its coordinate.
 */
public final class GpsPositionTouchTextField extends TouchTextField {

    /**
     * The coordinates of a position, each with its range.
     */
    public enum EnumGpsPosition {
        /** Latitude, -90 to 90 degrees. */
        GPS_LATITUDE(90.0),
        /** Longitude, -180 to 180 degrees. */
        GPS_LONGITUDE(180.0);

        /**
         * Symmetric bound in degrees: a value is valid if it lies between -limit and limit,
         * inclusive.
         */
        private final double limit;

        EnumGpsPosition(final double limit) {
            this.limit = limit;
        }
    }

    /**
     * @param position the coordinate the field holds
     */
    public GpsPositionTouchTextField(final EnumGpsPosition position) {
        super(false);
        // Validity is set only when the text changes; until the first change it stays as the
        // superclass left it.
        textProperty().addListener((value, oldText, newText) -> validProperty().set(isValidCoordinate(position, newText)));
    }

    private static boolean isValidCoordinate(final EnumGpsPosition position, final String text) {
        if (StringUtils.isBlank(text)) {
            return true;
        }
        try {
            // A comma counts as the decimal point: " 12,5 " becomes 12.5, a valid latitude; "-181"
            // fails for longitude; "abc" throws and gives false. "NaN" parses but fails both
            // comparisons.
            final double degrees = Double.parseDouble(text.trim().replace(',', '.'));
            return degrees >= -position.limit && degrees <= position.limit;
        } catch (final NumberFormatException e) {
            return false;
        }
    }
}
