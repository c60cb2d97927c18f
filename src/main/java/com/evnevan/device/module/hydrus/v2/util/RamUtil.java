/*
 * Works out which byte ranges of the meter's RAM to read, and which legal variables changed, from
 * the names of the RAM variables and the device model's RAM cache. The maps fit together:
 * parseRamSegments gives start and length per variable, compactMap joins touching ranges, and
 * readMapIntoRam fetches each range through the command layer and writes it into the RAM data.
 * getLegalVariableModified applies the same name tests to the RAM data's availability and change
 * flags. The class keeps no state apart from its logger.
 */
package com.evnevan.device.module.hydrus.v2.util;

import com.bridetra.metering.izar.mobile.core.services.impl.device.model.bean.IDeviceModelInternal;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.iface.IDeviceServiceUtil;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.ram.api.IRAMValue;
import com.evnevan.device.module.common.hydrus.IHydrusVariant;
import com.evnevan.device.module.hydrus.v2.EnumRamVariables;
import com.evnevan.device.module.hydrus.v2.IRamData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The RAM segments of a Hydrus 2, found from the names of its RAM variables: variables of the real
 * RAM have no VIRTUAL_ prefix, legal ones end in _L and non-legal ones in _NL. A segment map holds
 * start address and length in bytes.
 */
public final class RamUtil {

    private static final Logger LOG = LoggerFactory.getLogger(RamUtil.class);

    private static final String VIRTUAL_PREFIX = "VIRTUAL_";

    /** Which RAM the variables lie in. */
    public enum EnumRamPrefix {
        /** the meter's own RAM, not the values the app reads and writes through commands */
        REAL;

        /**
         * Tests only that the prefix is absent, so any name not starting with VIRTUAL_ counts as
         * real RAM.
         */
        boolean matches(final EnumRamVariables variable) {
            return !variable.name().startsWith(VIRTUAL_PREFIX);
        }
    }

    /** Whether a change of the variables needs metrological access and a legal log entry. */
    public enum EnumRamSuffix {
        LEGAL("_L"),
        NON_LEGAL("_NL");

        private final String suffix;

        EnumRamSuffix(final String suffix) {
            this.suffix = suffix;
        }

        boolean matches(final EnumRamVariables variable) {
            // A plain endsWith test: a name ending in _NL does not end in _L, so no variable
            // matches both suffixes.
            return variable.name().endsWith(suffix);
        }
    }

    /**
     * @return start address and length of each variable of the device model with this prefix and
     *         suffix
     */
    public Map<Integer, Integer> parseRamSegments(final EnumRamPrefix prefix, final EnumRamSuffix suffix,
            final IDeviceModel deviceModel, final IDeviceServiceUtil deviceServiceUtil) {
        // The cast throws ClassCastException for any model that is not an IDeviceModelInternal;
        // the cache is keyed by the enum constants, and a variable with no entry is skipped below.
        final Map<?, ?> enumCache = ((IDeviceModelInternal) deviceModel).getRamCache().getEnumCache();
        // A TreeMap keeps the segments sorted by start address.
        final Map<Integer, Integer> result = new TreeMap<>();
        for (final EnumRamVariables variable : EnumRamVariables.values()) {
            final IRAMValue ramValue = (IRAMValue) enumCache.get(variable);
            if (ramValue != null && prefix.matches(variable) && suffix.matches(variable)) {
                final int start = (int) ramValue.getOffset();
                final int length = (int) ramValue.getSize();
                final Integer known = result.get(start);
                // Two variables at the same start keep the longer length: lengths 2 and 4 at
                // address 16 leave 16 -> 4.
                result.put(start, known == null ? length : Math.max(known, length));
            }
        }
        return result;
    }

    /**
     * @return the segments in address order, those that touch or overlap joined into one
     */
    public Map<Integer, Integer> compactMap(final Map<Integer, Integer> segments) {
        final Map<Integer, Integer> result = new TreeMap<>();
        int start = -1;
        int end = -1;
        // Copying into a TreeMap makes the walk run in address order whatever map is passed. Start
        // -1 marks that no segment is open yet, which requires start addresses to be non-negative.
        for (final Map.Entry<Integer, Integer> segment : new TreeMap<>(segments).entrySet()) {
            final int nextStart = segment.getKey();
            final int nextEnd = nextStart + segment.getValue();
            // Joins when the next range starts at or before the open end. 0 with 4 bytes then 4
            // with 2 gives end 6, one segment 0 -> 6; 0 with 4 then 5 with 2 stays two segments.
            if (start >= 0 && nextStart <= end) {
                end = Math.max(end, nextEnd);
            } else {
                if (start >= 0) {
                    result.put(start, end - start);
                }
                start = nextStart;
                end = nextEnd;
            }
        }
        // Flushes the last open segment; an empty input leaves start at -1 and returns an empty
        // map.
        if (start >= 0) {
            result.put(start, end - start);
        }
        return result;
    }

    /**
     * Reads each segment from the meter into the RAM data; an interrupted read stops the rest.
     */
    public void readMapIntoRam(final Map<Integer, Integer> segments, final Hydrus2CommandLayer commandLayer,
            final IRamData ramData, final ITaskController taskController) throws DeviceException {
        try {
            // Each segment gets an equal share of the progress. The empty check avoids a division
            // by zero, and the loop then makes no pass.
            final double share = segments.isEmpty() ? 0 : 1.0 / segments.size();
            for (final Map.Entry<Integer, Integer> segment : segments.entrySet()) {
                final int start = segment.getKey();
                LOG.debug("Read RAM segment at {} with {} bytes", start, segment.getValue());
                // The second argument is start plus length: start 16 with 8 bytes is passed as 16
                // and 24.
                final HexString data = commandLayer.readRam(start, start + segment.getValue(),
                        taskController.createSubTask(share));
                // A null answer or an interrupted task ends the read without writing this segment.
                // Segments already written stay in the RAM data, and no exception tells the
                // caller.
                if (data == null || taskController.isInterrupted()) {
                    return;
                }
                ramData.writeRam(start, data.getByteArray());
            }
        } finally {
            // In the finally block, so the task is marked done on a normal end, on an early stop
            // and on a DeviceException alike.
            taskController.setDone();
        }
    }

    /**
     * @return the legal variables of the real RAM that were changed
     */
    public List<EnumRamVariables> getLegalVariableModified(final IRamData ramData, final IHydrusVariant variant,
            final IDeviceModel deviceModel) {
        final List<EnumRamVariables> result = new ArrayList<>();
        for (final EnumRamVariables variable : EnumRamVariables.values()) {
            // The flags are Boolean and are compared with Boolean.TRUE, so a null flag counts as
            // false instead of throwing on unboxing; variant and deviceModel are not read.
            if (EnumRamPrefix.REAL.matches(variable) && EnumRamSuffix.LEGAL.matches(variable)
                    && Boolean.TRUE.equals(ramData.isAvailable(variable)) && Boolean.TRUE.equals(ramData.isModified(variable))) {
                result.add(variable);
            }
        }
        return result;
    }
}
