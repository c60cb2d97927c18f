package com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput;

import com.bridetra.metering.izar.module.common.api.v1r0.time.TimePoint;
import com.bridetra.metering.izar.obfuscation.Keep;
import com.bridetra.metering.izar.obfuscation.KeepName;
import com.bridetra.metering.izar.obfuscation.KeepPublicClassMemberNames;

import java.util.Calendar;

import javafx.beans.NamedArg;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * This {@link TouchTextField} only allows input in form  HH:MM:AM/PM
 *
 */
@Keep
@KeepName
@KeepPublicClassMemberNames
public final class TouchHourMinuteTextField extends TouchTextField {

    private static final String AM = "AM";
    private static final String DELIMITER = ":";
    private static final String FILL = "0";
    private static final String PM = "PM";

    private static final Logger LOG = LoggerFactory.getLogger(TouchHourMinuteTextField.class);

    /**
     * Constructor.
     * @param mandatory Flag if field is mandatory or not
     */
    public TouchHourMinuteTextField(@NamedArg("mandatory") final boolean mandatory) {
        super(mandatory);
    }

    /**
     * Replaces the text with format control
     *
     * @param s start
     * @param e end
     * @param value The value
     *
     * @see javafx.scene.control.TextInputControl#replaceText(int, int, java.lang.String)
     */
    @Override
    public void replaceText(final int s, final int e, final String value) {
        // Kept so an edit that breaks the pattern can be undone.
        final String oldValue = this.getText();
        super.replaceText(s, e, value);
        setTextAndFormat(getText(), oldValue);
        super.end();
    }

    /**
     * Replaces selected text with format control.
     *
     * @param value String to replace.
     *
     * @see javafx.scene.control.TextInputControl#replaceSelection(java.lang.String)
     */
    @Override
    public void replaceSelection(final String value) {
        final String oldValue = this.getText();
        super.replaceSelection(value);
        setTextAndFormat(getText(), oldValue);
        super.end();
    }

    /**
     * Sets the text and format.
     *
     * @param value String to set.
     *
     * @see javafx.scene.control.TextInputControl#setText(java.lang.String)
     */
    public void setTextAndFormat(final String value, final String oldValue) {
        super.setText(extract(value, oldValue));
    }

    /**
     * Checks the input against the partial form HH:MM:AM/PM.
     * @param value string to check
     * @param oldValue string used when the input does not fit
     * @return the input if it fits, otherwise the old value
     */
    static String extract(final String value, final String oldValue) {
        String result = value;
        // Accepts empty text and every prefix of "hh:mm:AM", so a time can be typed one character
        // at a time. Hours run 01 to 12 and minutes 00 to 59. Example: "1" passes, while "13"
        // falls back to the previous text.
        if (!result.isEmpty()
                && !result.matches("[0-1]")
                && !result.matches("(0[1-9]|1[0-2])")
                && !result.matches("(0[1-9]|1[0-2]):")
                && !result.matches("(0[1-9]|1[0-2]):[0-5]")
                && !result.matches("(0[1-9]|1[0-2]):[0-5][0-9]")
                && !result.matches("(0[1-9]|1[0-2]):[0-5][0-9]:")
                && !result.matches("(0[1-9]|1[0-2]):[0-5][0-9]:[aApP]")
                && !result.matches("(0[1-9]|1[0-2]):[0-5][0-9]:[aApP][mM]")) {
            result = oldValue;
        }

        return result;
    }

    /**
     * Sets the {@link Calendar}.
     *
     * @param calendar {@link Calendar} to set.
     */
    public void setTime(final Calendar calendar) {
        final String amPm = calendar.get(Calendar.AM_PM) == Calendar.PM ? PM : AM;
        // Calendar.HOUR runs 0 to 11, so noon and midnight give 0, shown as 12. Example: 00:05
        // becomes "12:05:AM".
        int hour = calendar.get(Calendar.HOUR);
        if (hour == 0) {
            hour = 12;
        }
        final String hourString = StringUtils.leftPad(Integer.toString(hour), 2, FILL);
        final String minuteString = StringUtils.leftPad(Integer.toString(calendar.get(Calendar.MINUTE)), 2, FILL);
        this.setText(hourString + DELIMITER + minuteString + DELIMITER + amPm);
    }

    /**
     * Gets the time form {@link TouchHourMinuteTextField}.
     *
     * @return {@link TimePoint} to get.
     */
    public TimePoint getTime() {
        try {
        final String text = this.getText().replace(DELIMITER, "");
        // After the colons are removed the layout is "hhmmAM". The % 12 maps 12 to 0, so
        // "12:15:AM" gives 0:15 and "12:15:PM" gives 12:15.
        final int hour = Integer.parseInt(text.substring(0, 2)) % 12;
        final int minute = Integer.parseInt(text.substring(2, 4));
        final String amPm = text.substring(4, 6);
        if (PM.equalsIgnoreCase(amPm)) {
            return new TimePoint(hour + 12, minute);
        }

        return new TimePoint(hour, minute);
        } catch (final Exception e) {
            LOG.warn("Wrong input", e);
            return new TimePoint(0, 0);
        }
    }
}
