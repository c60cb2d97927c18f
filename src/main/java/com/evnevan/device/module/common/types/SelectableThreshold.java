/*
 * Builds threshold selection keys on AbstractSelectionKey. The context is this class's simple
 * name, the name is SMALL or PIPE_BURST, and the arguments are the numbers as decimal strings.
 * Each key keeps its device values in an unmodifiable list: getRawValue reads its head and
 * matchRawValue searches all of it, so one selection can stand for several device values.
 */
package com.evnevan.device.module.common.types;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Threshold selection key for the leak detection of heat meters. A SMALL key carries the threshold
 * and the hysteresis, both in tenths ("SelectableThreshold__SMALL__5_100" is 0.5 and 10); a
 * PIPE_BURST key carries only the hysteresis. The raw values are the device values the selection
 * stands for; the first of them is the one written.
 */
public final class SelectableThreshold<T> extends AbstractSelectionKey {

    private static final String SMALL_NAME = "SMALL";

    private static final String PIPE_BURST_NAME = "PIPE_BURST";

    private final List<T> rawValues;

    /**
     * Threshold for small quantities.
     *
     * @param thresholdDigits threshold in tenths
     * @param thresholdHysteresis hysteresis in tenths
     * @param rawValues device values of this selection
     */
    public SelectableThreshold(final int thresholdDigits, final int thresholdHysteresis, final T[] rawValues) {
        super(SelectableThreshold.class.getSimpleName(), SMALL_NAME, Integer.toString(thresholdDigits),
                Integer.toString(thresholdHysteresis));
        this.rawValues = Collections.unmodifiableList(Arrays.asList(rawValues));
    }

    /**
     * Threshold for small quantities that stands for one device value.
     *
     * @param thresholdDigits threshold in tenths
     * @param thresholdHysteresis hysteresis in tenths
     * @param rawValue device value of this selection
     */
    public SelectableThreshold(final int thresholdDigits, final int thresholdHysteresis, final T rawValue) {
        // With T as Integer, a call with three ints could also fit the varargs pipe-burst
        // constructor, but Java tries overloads without varargs first, so the call lands here.
        super(SelectableThreshold.class.getSimpleName(), SMALL_NAME, Integer.toString(thresholdDigits),
                Integer.toString(thresholdHysteresis));
        // singletonList is immutable and may hold null, in which case getRawValue returns null as
        // well.
        this.rawValues = Collections.singletonList(rawValue);
    }

    /**
     * Threshold for a pipe burst.
     *
     * @param thresholdHysteresis hysteresis
     * @param rawValues device values of this selection
     */
    @SafeVarargs
    public SelectableThreshold(final int thresholdHysteresis, final T... rawValues) {
        // Called with only the hysteresis, rawValues is an empty array and the list is empty, the
        // case where getRawValue returns null without holding a null element.
        super(SelectableThreshold.class.getSimpleName(), PIPE_BURST_NAME, Integer.toString(thresholdHysteresis));
        this.rawValues = Collections.unmodifiableList(Arrays.asList(rawValues));
    }

    /**
     * @return the first device value of this selection, or null when it has none
     */
    public T getRawValue() {
        return rawValues.isEmpty() ? null : rawValues.get(0);
    }

    /**
     * @param rawValue a device value
     * @return true if this selection stands for the value
     */
    public boolean matchRawValue(final T rawValue) {
        // contains compares by equals, so any of the listed device values matches, not only the
        // first one that getRawValue returns.
        return rawValues.contains(rawValue);
    }
}
