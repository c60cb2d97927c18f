/*
 * Carries the outcome of a device exchange as a value whose fields are all final: a timestamp, one
 * ExchangeInfo for the removed device, one for the new device, and a failure reason with a
 * message. A successful result is told apart from a failed one by a null reason. The
 * three-argument constructor instead leaves both device records null, so readers must check
 * getReason before they dereference the device infos. ExchangeInfo copies the readings list it is
 * given and only hands out read-only views of it, so the caller can change its own list afterwards
 * without touching the stored readings.
 */
package com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.tour;

import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.meterdata.IzarMeterData;
import com.bridetra.metering.izar.obfuscation.Keep;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Result of a device exchange: either the unmounted and the mounted device with their last readings, or
 * why the exchange failed.
 */
@Keep
public class IzarExchangeData {

    /**
     * Why an exchange failed.
     */
    @Keep
    public enum ReplacementFailedReason {
        INVALID_DATA,
        OTHER
    }

    /**
     * One of the exchanged devices with its readings.
     */
    @Keep
    public static class ExchangeInfo {

        private final String storageId;

        private final String deviceId;

        private final String serialNo;

        private final List<IzarMeterData> data;

        /**
         * @param storageId storage id of the device
         * @param deviceId  device id
         * @param serialNo  serial number
         * @param data      readings of the device
         */
        public ExchangeInfo(final String storageId, final String deviceId, final String serialNo,
                            final List<IzarMeterData> data) {
            this.storageId = storageId;
            this.deviceId = deviceId;
            this.serialNo = serialNo;
            // Null becomes an empty list and a non-null list is copied, so getData never returns
            // null and the caller's own list can be reused or changed afterwards.
            this.data = data == null ? new ArrayList<>() : new ArrayList<>(data);
        }

        /**
         * @param storageId storage id of the device
         * @param deviceId  device id
         * @param serialNo  serial number
         * @param data      reading of the device, may be null
         */
        public ExchangeInfo(final String storageId, final String deviceId, final String serialNo,
                            final IzarMeterData data) {
            // A single reading becomes a one-element list and null becomes an empty list, and the
            // main constructor then copies either one. Passing null therefore gives getData() of
            // size 0, not a list that holds null.
            this(storageId, deviceId, serialNo,
                data == null ? Collections.<IzarMeterData>emptyList() : Collections.singletonList(data));
        }

        public String getStorageId() {
            return this.storageId;
        }

        public String getDeviceId() {
            return this.deviceId;
        }

        public String getSerialNo() {
            return this.serialNo;
        }

        /**
         * @return the readings, unmodifiable
         */
        public List<IzarMeterData> getData() {
            // A new wrapper over the stored copy is made on every call; add or remove on it throws
            // UnsupportedOperationException.
            return Collections.unmodifiableList(this.data);
        }
    }

    /**
     * Boxed, so it may be null; no constructor checks it.
     */
    private final Long replaceTs;

    private final ExchangeInfo unmountedInfo;

    private final ExchangeInfo mountedInfo;

    /**
     * getReason returning null is the only thing in this class that marks a success.
     */
    private final ReplacementFailedReason reason;

    private final String failedMessage;

    /**
     * A successful exchange.
     *
     * @param replaceTs     time of the exchange in milliseconds since the epoch
     * @param unmountedInfo the removed device
     * @param mountedInfo   the new device
     */
    public IzarExchangeData(final Long replaceTs, final ExchangeInfo unmountedInfo, final ExchangeInfo mountedInfo) {
        // Delegates with a null reason and message, which is what marks the result as successful.
        this(replaceTs, null, null, unmountedInfo, mountedInfo);
    }

    /**
     * An exchange with all its data; reason and message are null for a successful exchange.
     *
     * @param replaceTs     time of the exchange in milliseconds since the epoch
     * @param reason        why it failed, null when it did not
     * @param failedMessage further description, may be null
     * @param unmountedInfo the removed device
     * @param mountedInfo   the new device
     */
    public IzarExchangeData(final Long replaceTs, final ReplacementFailedReason reason, final String failedMessage,
                            final ExchangeInfo unmountedInfo, final ExchangeInfo mountedInfo) {
        // Nothing checks that the arguments fit together, so a non-null reason with both device
        // records is accepted, and so is a null reason without them.
        this.replaceTs = replaceTs;
        this.unmountedInfo = unmountedInfo;
        this.mountedInfo = mountedInfo;
        this.reason = reason;
        this.failedMessage = failedMessage;
    }

    /**
     * A failed exchange.
     *
     * @param replaceTs     time of the attempt in milliseconds since the epoch
     * @param reason        why it failed
     * @param failedMessage further description
     */
    public IzarExchangeData(final Long replaceTs, final ReplacementFailedReason reason, final String failedMessage) {
        // Both device records stay null here, so code that reads a failed result must not
        // dereference getUnmountedInfo or getMountedInfo.
        this.replaceTs = replaceTs;
        this.unmountedInfo = null;
        this.mountedInfo = null;
        this.reason = reason;
        this.failedMessage = failedMessage;
    }

    public Long getReplaceTs() {
        return this.replaceTs;
    }

    public ExchangeInfo getUnmountedInfo() {
        return this.unmountedInfo;
    }

    public ExchangeInfo getMountedInfo() {
        return this.mountedInfo;
    }

    /**
     * @return why the exchange failed, null for a successful exchange
     */
    public ReplacementFailedReason getReason() {
        return this.reason;
    }

    public String getFailedMessage() {
        return this.failedMessage;
    }
}
