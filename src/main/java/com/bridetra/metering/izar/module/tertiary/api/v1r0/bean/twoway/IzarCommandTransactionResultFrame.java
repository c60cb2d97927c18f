/*
 * Describes one frame of a command transaction. Time and direction are fixed at construction.
 * Payload, reception quality, repetition, scheduler state and type are optional, are filled in
 * afterwards through setters, and each stays null until set.
 */
package com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.twoway;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.obfuscation.Keep;

/**
 * One frame exchanged during a command transaction: when, in which direction, its data, its reception
 * quality and how the transmission scheduler handled it.
 */
@Keep
public class IzarCommandTransactionResultFrame {

    /**
     * Direction of a frame seen from the data concentrator.
     */
    @Keep
    public enum Direction {
        /** Received from the device. */
        RX,
        /** Sent to the device. */
        TX
    }

    /**
     * Whether a frame was sent for the first time or repeated.
     */
    @Keep
    public enum Repetition {
        FRESH,
        REPEATED
    }

    /**
     * Result of the transmission scheduler for a frame.
     */
    @Keep
    public enum ScheduleState {
        OK,
        WARNING,
        ERROR
    }

    /**
     * Stored as given with no conversion; its unit is whatever the source supplies.
     */
    private final Long time;

    private final Direction direction;

    private HexString data;

    /**
     * recType says how recVal is to be read, but the two are set separately, so either one may be
     * present without the other.
     */
    private String recType;

    /**
     * Boxed Double, so a frame without a quality value keeps null instead of 0.0.
     */
    private Double recVal;

    private Repetition repetition;

    /**
     * Null means no scheduler result was recorded for this frame.
     */
    private ScheduleState scheduleState;

    private String type;

    /**
     * @param time      time of the frame in the tertiary time format of the source
     * @param direction direction of the frame
     */
    public IzarCommandTransactionResultFrame(final Long time, final Direction direction) {
        // Neither argument is checked for null.
        this.time = time;
        this.direction = direction;
    }

    public Long getTime() {
        return this.time;
    }

    public Direction getDirection() {
        return this.direction;
    }

    public HexString getData() {
        return this.data;
    }

    public void setData(final HexString data) {
        this.data = data;
    }

    /**
     * @return kind of the reception quality value, "RSSI" or "SNR", or null
     */
    public String getRecType() {
        return this.recType;
    }

    public void setRecType(final String recType) {
        this.recType = recType;
    }

    public Double getRecVal() {
        return this.recVal;
    }

    public void setRecVal(final Double recVal) {
        this.recVal = recVal;
    }

    public Repetition getRepetition() {
        return this.repetition;
    }

    public void setRepetition(final Repetition repetition) {
        this.repetition = repetition;
    }

    public ScheduleState getScheduleState() {
        return this.scheduleState;
    }

    public void setScheduleState(final ScheduleState scheduleState) {
        this.scheduleState = scheduleState;
    }

    /**
     * @return type of the frame, or null
     */
    public String getType() {
        return this.type;
    }

    public void setType(final String type) {
        this.type = type;
    }
}
