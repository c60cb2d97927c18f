package com.bridetra.metering.izar.module.common.api.v1r0.communication;

import com.bridetra.metering.izar.obfuscation.Keep;

/**
 * This interface contains the methods to call a physical layer inside a communication layer a
 * getter, a setter and an closeQuietly method.
 */
@Keep
public interface ICommunicationWriterReader extends IWriterReader {
    /**
     * Getter method returns the physical layer.
     */
    IPhysicalWriterReader getPhysicalWriterReader();

    /**
     * Setter method sets the physical layer.
     */
    void setPhysicalWriterReader(IPhysicalWriterReader physicalWriterReader);

    /**
     * Closes the physical layer quietly. Means close it in try/catch, so its not necessary to catch
     * an Exception
     */
    void closeQuietly();
}
