/*
 * Wraps the raw DIB and VIB bytes of parsed data blocks as IDibVib values. It keeps private
 * copies, so neither the source block nor callers can change them later. Static helpers turn lists
 * of blocks into such values.
 */
package com.bridetra.metering.izar.module.internal.readout.mbus;

import com.bridetra.metering.izar.module.readout.api.v1r0.iface.callable.IDibVib;

import java.util.ArrayList;
import java.util.List;

public class DibVib implements IDibVib {
    private final byte[] dib;
    private final byte[] vib;

    /**
     * A null block, or a null DIB or VIB inside it, becomes an empty array, so the getters never
     * return null.
     */
    public DibVib(final MBusDataBlock datablock) {

        if (datablock == null) {
            dib = new byte[0];
            vib = new byte[0];
        } else {
            if (datablock.getDib() == null) {
                dib = new byte[0];
            } else {
                dib = datablock.getDib().clone();
            }
            if (datablock.getVib() == null) {
                vib = new byte[0];
            } else {
                vib = datablock.getVib().clone();
            }
        }
    }

    public DibVib(final byte[] dib, final byte[] vib) {
        if (dib == null) {
            this.dib = new byte[0];
        } else {
            this.dib = dib.clone();
        }
        if (vib == null) {
            this.vib = new byte[0];
        } else {
            this.vib = vib.clone();
        }

    }

    /**
     * Each call hands out a fresh copy, so callers cannot alter the held bytes.
     */
    @Override
    public byte[] getDib() {
        return dib.clone();
    }

    @Override
    public byte[] getVib() {
        return vib.clone();
    }

    /**
     * Builds a new list with one entry per block, in the same order. The block list must be
     * non-null, because the loop dereferences it.
     */
    public static List<IDibVib> convert(final List<MBusDataBlock> datablocks) {
        final List<IDibVib> ret = new ArrayList<>();

        for (final MBusDataBlock mbdb : datablocks) {
            ret.add(new DibVib(mbdb));
        }
        return ret;
    }

    /**
     * Appends to the caller's list in place. With a null target nothing happens and the block list
     * is not read at all.
     */
    public static void add(final List<IDibVib> frameBlocks, final List<MBusDataBlock> datablocks) {
        if (frameBlocks != null) {
            for (final MBusDataBlock mbdb : datablocks) {
                frameBlocks.add(new DibVib(mbdb));
            }
        }
    }
}
