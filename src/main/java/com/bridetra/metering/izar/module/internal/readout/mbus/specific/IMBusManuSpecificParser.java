package com.bridetra.metering.izar.module.internal.readout.mbus.specific;

import com.bridetra.metering.izar.module.internal.readout.mbus.InterpretationException;
import com.bridetra.metering.izar.module.internal.readout.mbus.MBusDataBlock;

import java.util.List;

/**
 * Interface for an implementation of a MBus Manufacturer Specific Parser.
 * 
 */
public interface IMBusManuSpecificParser {

    /**
     * Interface to interpret manufacturer specific data.
     * 
     * @param data
     *            The list of bytes to interpret.
     * @param offset
     *            The offset of the first byte.
     * @param ft3Id the desired manufacturer
     * @param blocks
     *            Unchanged.
     * 
     * @return The data blocks which have been created by this implementation of this interface.
     * 
     * @throws InterpretationException
     *             the interpretation exception
     */
    List<MBusDataBlock> interpret(String ft3Id, byte[] data, int offset, List<MBusDataBlock> blocks)
        throws InterpretationException;

}
