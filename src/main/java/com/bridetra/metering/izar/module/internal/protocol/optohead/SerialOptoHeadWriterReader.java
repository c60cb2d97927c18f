/*
 * Forwards each write to the wrapped writerReader only after calling the inherited emptyBuffer, so
 * buffered input is cleared before every command.
 */
package com.bridetra.metering.izar.module.internal.protocol.optohead;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.protocol.radioreceiver.EmptyWriterReader;

public class SerialOptoHeadWriterReader extends EmptyWriterReader {

    @Override
    public void write(final HexString bytesToWrite) {
        emptyBuffer();
        writerReader.write(bytesToWrite);
    }
}
