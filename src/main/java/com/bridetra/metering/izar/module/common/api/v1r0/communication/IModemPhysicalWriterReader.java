package com.bridetra.metering.izar.module.common.api.v1r0.communication;

import com.bridetra.metering.izar.obfuscation.Keep;

/**
 * This interface contains additional methods especially for modem physical layers to the
 * IPhysicalWriterReader.
 */
@Keep
public interface IModemPhysicalWriterReader extends IPhysicalWriterReader {
    /**
     * Drives the DTR output line; isRi and isDcd report the RI and DCD input lines.
     */
    void setDtr(boolean dtr);

    boolean isRi();

    boolean isDcd();

    /**
     * reading will be stopped as soon as RI is 0, otherwise indefinitely
     */
    void setStopReadingOnRi(EnumStopOnSignalMode stopReadingOnRi);

    EnumStopOnSignalMode getStopReadingOnRi();

    /**
     * it is stopped reading as soon as the carrier is recognized
     */
    void setStopReadingOnDcd(EnumStopOnSignalMode stopReadingOnDcd);

    EnumStopOnSignalMode getStopReadingOnDcd();
}
