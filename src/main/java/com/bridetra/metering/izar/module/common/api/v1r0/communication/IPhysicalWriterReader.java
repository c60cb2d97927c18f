package com.bridetra.metering.izar.module.common.api.v1r0.communication;

import com.bridetra.metering.izar.obfuscation.Keep;

/**
 * This interface contains no additional methods to the IWriterReader.
 */
@Keep
public interface IPhysicalWriterReader extends IWriterReader {
}
