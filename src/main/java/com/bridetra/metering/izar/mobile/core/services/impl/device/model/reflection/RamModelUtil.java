package com.bridetra.metering.izar.mobile.core.services.impl.device.model.reflection;

import com.bridetra.metering.izar.mobile.core.services.impl.device.model.bean.IDeviceModelInternal;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.enums.IEnumParameters;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.EnumRamErrorMessage;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.RamDataException;
import com.bridetra.metering.izar.module.internal.iface.device.runtimemodel.ram.util.RamValueUtil;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.ram.api.IRAMByteValue;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.ram.api.IRAMValue;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.ram.api.IRamCache;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.ram.util.IRamFactory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.ArrayUtils;

/**
 * Provides generic access to a concrete {@link IDeviceModel} object.<br/>
 * All functions do not access the real RAM but the {@link IRAMValue}s of a {@link IDeviceModel}.
 */
// CHECKSTYLE.OFF: MultipleStringLiterals
public final class RamModelUtil {

    private static final Logger LOG = LoggerFactory.getLogger(RamModelUtil.class);

    /**
     * Shared instance. The class keeps no state, so one instance serves all callers.
     */
    public static final RamModelUtil INSTANCE = new RamModelUtil();
    // CHECKSTYLE.ON: MultipleStringLiterals

    private RamModelUtil() {
        // prevent instantiation
    }

    /**
     * Return a byte array from the RAM.
     *
     * @param cache
     *            The {@link IRamCache} from which the data is read
     * @param offset
     *            The offset
     * @param length
     *            The length
     * @return length bytes read from RAM.
     */
    public byte[] readRAM(final IRamCache cache, final int offset, final int length) {

        LOG.debug("readRam called with offset {} and length {}", offset, length);

        if (cache == null) {
            throw new RamDataException(EnumRamErrorMessage.RAM_MANAGER_IS_NULL);
        }

        if (offset < 0) {
            throw new RamDataException(EnumRamErrorMessage.OFFSET_IS_BELOW_0);
        }

        if (length < 1) {
            throw new RamDataException(EnumRamErrorMessage.LENGTH_IS_BELOW_1);
        }

        final byte[] result = new byte[length];

        // Reads the keys offset to offset+length-1. Example: offset 10 and length 3 read 10, 11
        // and 12.
        for (int i = 0; i < length; i++) {
            final IRAMByteValue ramByteValue = cache.getOffsetRAMByteValueCache().get(i + offset);
            // A missing offset does not fail the read. It yields 0xFF, and the read continues.
            if (ramByteValue == null) {
                LOG.warn("No IRAMByteValue found for index {}+{}. Set value to 0xFF", offset, i);
                result[i] = (byte) 0xFF;
            } else {
                result[i] = ramByteValue.getValue();
            }
        }

        return result;

    }

    /**
     * Set the value of iRamValue to the accordant offsets and sets the modified bits correctly.
     *
     * @param cache
     *            The {@link IRamCache} to which the data is written
     * @param offset
     *            The offset
     * @param values
     *            The bytes to write
     */
    public void writeRAM(final IRamCache cache, final int offset, final byte... values) {

        LOG.debug("writeRAM called with offset {} and value {}", offset, new HexString(values));

        if (cache == null) {
            throw new RamDataException(EnumRamErrorMessage.RAM_MANAGER_IS_NULL);
        }

        if (offset < 0) {
            throw new RamDataException(EnumRamErrorMessage.OFFSET_IS_BELOW_0);
        }

        // Null and zero-length arrays are both rejected before anything is written.
        if (ArrayUtils.isEmpty(values)) {
            throw new RamDataException(EnumRamErrorMessage.EMPTY_INPUT);
        }

        // Offsets that are not yet in the model are created and added to the cache, so a write can
        // grow the cache.
        for (int i = 0; i < values.length; i++) {
            IRAMByteValue ramByteValue = cache.getOffsetRAMByteValueCache().get(i + offset);
            if (ramByteValue == null) {
                LOG.debug("Offset {}+{} is not defined in model. Creating it dynamically", offset, i);
                ramByteValue = IRamFactory.INSTANCE.createRAMByteValue();
                ramByteValue.setOffset(i + offset);
                // A newly created byte starts as 0xFF, the same value readRAM reports for an
                // undefined offset.
                ramByteValue.setValue((byte) 0xFF);
                ramByteValue.setModifiedBits((byte) 0xFF);
                cache.getOffsetRAMByteValueCache().put(i + offset, ramByteValue);
            }
            ramByteValue.setValue(values[i]);
            // All eight bits are marked modified on every write, even if the new value equals the
            // old one. This is what makes getModificationMap include the byte.
            ramByteValue.setModifiedBits((byte) 0xFF);
        }
    }

    /**
     * Sets the modified bits of all {@link IRAMValue}s of a {@link IDeviceModel} to 0x00.
     *
     * @param cache
     *            The {@link IRamCache} from which the data is read
     */
    public void clearModifications(final IRamCache cache) {
        if (cache == null) {
            throw new RamDataException(EnumRamErrorMessage.RAM_MANAGER_IS_NULL);
        }

        for (final IRAMByteValue ramByteValue : cache.getOffsetRAMByteValueCache().values()) {
            ramByteValue.setModifiedBits((byte) 0x00);
        }
    }

    /**
     * Sets the modified bits of all {@link IRAMValue}s of a {@link IDeviceModel} to 0x00.
     *
     * @param deviceModel
     *            The {@link IDeviceModel} from which the cache is read
     */
    public void clearModifications(final IDeviceModel deviceModel) {

        if (deviceModel == null) {
            throw new RamDataException(EnumRamErrorMessage.DEVICEMODEL_IS_NULL);
        }

        // The model must be an IDeviceModelInternal, since the cache is only reachable through
        // that type. Any other implementation causes a ClassCastException.
        clearModifications(((IDeviceModelInternal) deviceModel).getRamCache());
    }

    /**
     * Returns a Map with integer as key and bytes as values. The integer contains the offset of the first byte in the
     * array.
     *
     * @param cache
     *            The {@link IRamCache}.
     *
     * @return The modification Map.
     */
    public Map<Integer, byte[]> getModificationMap(final IRamCache cache) {

        // Sorting the offsets in ascending order is what lets the loop below group neighbouring
        // bytes into runs. The hash order of the cache key set gives no such order.
        final Set<Integer> offsets = new TreeSet<>(cache.getOffsetRAMByteValueCache().keySet());

        final List<IRAMByteValue> modifiedRamByteValues = new ArrayList<>(offsets.size());

        // Cache all modified byte variables
        for (final Integer offset : offsets) {
            final IRAMByteValue ramByteValue = cache.getOffsetRAMByteValueCache().get(offset);
            if (ramByteValue.getModifiedBits() != 0) {
                modifiedRamByteValues.add(ramByteValue);
            }
        }

        final Map<Integer, byte[]> modificationMap = new TreeMap<>();

        final List<Byte> lastBytes = new LinkedList<>();
        Integer lastOffset = null;
        Integer lastBeginOffset = null;
        for (final IRAMByteValue ramByteValue : modifiedRamByteValues) {

            final Integer newOffset = ramByteValue.getOffset();
            final byte value = ramByteValue.getValue();
            // Only true for the first modified byte. It opens the first run, and nothing is
            // written to the map yet.
            if ((lastOffset == null) && (lastBeginOffset == null)) {
                lastBeginOffset = newOffset;
                lastBytes.clear();
                lastBytes.add(value);
                /*
                 * No beginOffset until now therefore no write request will be put in write list
                 */
            } else if ((lastBeginOffset != null) && (lastOffset != null)
                    && ((newOffset.intValue() - lastOffset.intValue()) == 1)) {
                lastBytes.add(ramByteValue.getValue());
                /* subsequent offsets: nothing to do here */
            } else if ((lastBeginOffset != null) && (lastOffset != null)
                    && ((newOffset.intValue() - lastOffset.intValue()) > 1)) {
                // Gap! Put write request in write list!
                final byte[] bytes = new byte[lastBytes.size()];
                for (int i = 0; i < bytes.length; i++) {
                    bytes[i] = lastBytes.get(i);
                }
                modificationMap.put(lastBeginOffset, bytes);
                lastBeginOffset = newOffset;
                lastBytes.clear();
                lastBytes.add(ramByteValue.getValue());
            }
            // Updated for every modified byte, so each difference is taken against the immediate
            // predecessor and not the run start.
            lastOffset = newOffset;
        }

        // Process remaining bytes
        if (!lastBytes.isEmpty()) {
            final byte[] bytes = new byte[lastBytes.size()];
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = lastBytes.get(i);
            }
            modificationMap.put(lastBeginOffset, bytes);
        }

        // The string is only built when debug logging is on, because it walks every run and its
        // variables.
        if (LOG.isDebugEnabled()) {
            final StringBuilder entries = new StringBuilder("Modification map: \n");
            for (final Map.Entry<Integer, byte[]> entry : modificationMap.entrySet()) {
                // The lookup uses the run's start offset, so only the variables of the first byte
                // of each run are listed.
                final IRAMByteValue ramByteValue = cache.getOffsetRAMByteValueCache().get(entry.getKey());
                final List<IRAMValue> ramValues = ramByteValue.getPartOf();

                entries.append('\t');
                entries.append(entry.getKey());

                entries.append('|');
                for (final IRAMValue ramValue : ramValues) {
                    entries.append(ramValue.getName());
                    entries.append(',');
                }
                // Removes the trailing separator after the last name.
                entries.delete(entries.length() - 1, entries.length());
                entries.append('=');

                entries.append(HexString.getString(entry.getValue()));
                entries.append('\n');
            }
            LOG.debug(entries.toString());
        }

        return modificationMap;
    }

    /**
     * Creates a map which contains all modified variables. The map will be filled with all variables from the
     * enumClass whose variable was modified, mapped to the bytes of the variable.
     *
     * @param cache
     *            The {@link IRamCache} from which the bytes of the ramValues are gathered.
     * @param enumClass
     *            The modelClass which has all enums implemented
     * @return the map of modified variables and their bytes
     */
    public Map<IEnumParameters, byte[]> createModifiedVariablesMap(final IRamCache cache,
            final Class<? extends IEnumParameters> enumClass) {

        final Map<IEnumParameters, byte[]> modifiedVariablesmap = new ConcurrentHashMap<>();

        // enumClass must be an enum type. Its constants are matched to RAM value names by unique
        // id.
        final IEnumParameters[] enumConstants = enumClass.getEnumConstants();

        // Unmodified values are skipped. If a name matches several constants, each of them gets an
        // entry.
        for (final IRAMValue ramValue : cache.getRAMValues()) {
            if (RamValueUtil.INSTANCE.isModified(ramValue)) {
                for (final IEnumParameters enumValue : enumConstants) {
                    if (ramValue.getName().equals(enumValue.getUniqueId())) {
                        modifiedVariablesmap.put(enumValue, RamValueUtil.INSTANCE.getRamValueBytes(ramValue));
                    }
                }
            }
        }
        return modifiedVariablesmap;
    }

    /**
     * Checks if all {@link IEnumParameters}s are available in the given {@link IRamCache} instance.
     *
     * @param cache
     *            The {@link IRamCache} instance in which to lookup the {@link IEnumParameters}s.
     * @param parameters
     *            The {@link IEnumParameters}s to be looked for.
     * @return <code>true</code> iff all {@link IEnumParameters}s can be found in the {@link IRamCache}.
     */
    public Boolean isVariableAvailable(final IRamCache cache, final List<? extends IEnumParameters> parameters) {

        boolean returnValue = true;
        final Iterator<? extends IEnumParameters> iterator = parameters.iterator();

        // Stops at the first parameter that is missing. An empty list yields true.
        while (iterator.hasNext() && returnValue) {
            final IEnumParameters nextParameter = iterator.next();
            returnValue &= cache.getEnumCache().containsKey(nextParameter);
        }

        return returnValue;
    }

    /**
     * Checks whether any of the given variables is modified.
     *
     * @param cache
     *            The {@link IRamCache} in which to look for the {@link IEnumParameters}s.
     * @param parameters
     *            The {@link IEnumParameters}s to be checked.
     * @return true, if a variable is modified
     */
    public Boolean isVariableModified(final IRamCache cache, final List<? extends IEnumParameters> parameters) {
        boolean returnValue = false;
        final Iterator<? extends IEnumParameters> iterator = parameters.iterator();

        // Stops at the first modified variable. Parameters that are not in the model are ignored,
        // and an empty list yields false.
        while (iterator.hasNext() && !returnValue) {
            final IEnumParameters nextParameter = iterator.next();
            final IRAMValue ramValue = cache.getEnumCache().get(nextParameter);
            if (ramValue == null) {
                LOG.debug("Variable {} is not present in RAM model.", nextParameter.getUniqueId());
            } else {
                returnValue |= RamValueUtil.INSTANCE.isModified(ramValue);
            }
        }
        return returnValue;
    }

    /**
     * Flags the available RAM_BYTE_VALUES of the {@link IRAMValue}s for the given {@link IEnumParameters}s
     * {@code parameters} modified or not modified, according to {@code modified}. If the calling code wants to set
     * some {@link IEnumParameters} modified and others not modified, it needs to construct <b>two</b>{@link List}s of
     * {@link IEnumParameters}s and call the flag setting method twice.
     *
     * @param cache
     *            The {@link IRamCache} in which to flag the {@link IRAMValue}s.
     *
     * @param modified
     *            <code>true</code> to flag the {@link IRAMValue}s modified, <code>false</code> to flag them
     *            unmodified
     * @param parameters
     *            {@link List} of the {@link IEnumParameters}s to be flagged.
     */
    public void setVariableModified(final IRamCache cache, final Boolean modified,
            final List<? extends IEnumParameters> parameters) {

        for (final IEnumParameters nextParameter : parameters) {

            final IRAMValue ramValue = cache.getEnumCache().get(nextParameter);

            // Variables that are not in the model are skipped without an error.
            if (ramValue == null) {
                LOG.debug("Variable {} is not present in RAM model.", nextParameter.getUniqueId());
            } else {
                for (final IRAMByteValue ramByteValue : ramValue.getConsistsOf()) {
                    // modified is unboxed here, so it must not be null. All eight bits of every
                    // byte of the variable are set or cleared.
                    if (modified) {
                        ramByteValue.setModifiedBits((byte) 0xFF);
                    } else {
                        ramByteValue.setModifiedBits((byte) 0x00);
                    }
                }
            }
        }
    }

    /**
     * Return the modifiedBits of the ramByteValue at offset.
     *
     * @param cache
     *            The {@link IRamCache} from which the modifiedBits are read.
     * @param offsetIntValue
     *            The given offset
     * @return The modifiedBits as byte at the offset, or 0 if the offset does not exist
     */
    public byte getModifiedBits(final IRamCache cache, final long offsetIntValue) {
        byte modifiedBits;
        // The offset is narrowed to int because the cache is keyed by Integer.
        final IRAMByteValue ramByteValue = cache.getOffsetRAMByteValueCache().get((int) offsetIntValue);

        // An unknown offset reports 0, which callers cannot tell apart from an existing byte with
        // no modified bits.
        if (ramByteValue == null) {
            LOG.error("Offset {} does not exist in RAM model.", offsetIntValue);
            modifiedBits = 0;
        } else {
            modifiedBits = ramByteValue.getModifiedBits();
        }
        return modifiedBits;
    }

    /**
     * Returns the starting offset of the given RAM variable, which is described by the given {@link IEnumParameters}
     * parameter.
     *
     * @param cache
     *            The {@link IRamCache} from which the offset is read
     * @param parameter
     *            The {@link IEnumParameters} of the wanted RAM variable.
     * @return The variable's start offset, or {@value Long#MIN_VALUE} if the variable is not part of the
     *         {@link IRamCache}.
     */
    public long getRamVariableOffset(final IRamCache cache, final IEnumParameters parameter) {
        final long offset;

        final IRAMValue ramValue = cache.getEnumCache().get(parameter);

        if (ramValue == null) {
            LOG.debug("Variable {} is not present in RAM model.", parameter.getUniqueId());
            // Long.MIN_VALUE marks an absent variable. Callers must check for it before using the
            // result as an offset.
            offset = Long.MIN_VALUE;
        } else {
            offset = ramValue.getOffset();
        }

        return offset;
    }

    /**
     * Returns the length of a RAM variable, which is described by the given {@link IEnumParameters} parameter.
     *
     * @param cache
     *            The {@link IRamCache} from which the size is read
     * @param parameter
     *            The {@link IEnumParameters} of the wanted RAM variable.
     * @return The variable size in bytes, or {@value Long#MIN_VALUE} if the variable is not part of the
     *         {@link IRamCache}.
     */
    public long getRamVariableSize(final IRamCache cache, final IEnumParameters parameter) {
        final long size;

        final IRAMValue ramValue = cache.getEnumCache().get(parameter);

        if (ramValue == null) {
            LOG.debug("Variable {} is not present in RAM model.", parameter.getUniqueId());
            // Long.MIN_VALUE marks an absent variable. It is not a size and must be checked before
            // use.
            size = Long.MIN_VALUE;
        } else {
            size = ramValue.getSize();
        }

        return size;
    }

}
