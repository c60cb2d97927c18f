/*
 * Translates between a device's display loop, stored as up to 20 byte codes, and the list of data
 * records those codes stand for, and matches or merges the preset loops MIN, MEDIUM and MAX. The
 * constructor builds a code-to-record table, its inverse, and the three presets, which differ for
 * USA variants. hexToContent and contentToHex convert in each direction, and detectLoopContent and
 * getLoopContentToSet build on them to classify a loop or merge a preset into it.
 * updateMetrologicalVolumeAccu rebinds code 0x04 in both tables in place, so it must run before
 * any conversion that should treat that code as the device's selected record.
 */
package com.evnevan.device.module.hydrus.v2.util;

import com.bridetra.metering.izar.device.module.framework.devicemodel.api.EnumUserRole;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterUnknownValueException;
import com.evnevan.device.module.common.hydrus.HydrusDataRecordsList;
import com.evnevan.device.module.common.hydrus.IHydrusVariant;
import com.evnevan.device.module.common.types.EnumMidLoop;
import com.evnevan.device.module.common.types.SelectableDataRecord;
import com.evnevan.device.module.common.types.SelectableDataRecordsList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class DisplayUtil
{
    private static final Logger LOG = LoggerFactory.getLogger(DisplayUtil.class);

    private final IHydrusVariant variant;
    private final EnumUserRole role;
    
    /**
     * Each record appears under one code here; contentToByteMap is derived from this table so the
     * two stay inverse, and after construction only updateMetrologicalVolumeAccu changes either of
     * them.
     */
    private final Map<Integer, SelectableDataRecord> byteToContentMap;
    private final Map<SelectableDataRecord, Integer> contentToByteMap;
    /**
     * Preset loop per level, filled once in the constructor and read by detectLoopContent and
     * getLoopContentToSet.
     */
    private final Map<EnumMidLoop, SelectableDataRecord[]> loopToDefaultContentMap;

    public DisplayUtil(final IHydrusVariant variantArg, final EnumUserRole roleArg)
    {
        variant = variantArg;
        role = roleArg;

        byteToContentMap = new HashMap<Integer, SelectableDataRecord>();
        byteToContentMap.put(0x03, SelectableDataRecordsList.DISPLAYTEST);
        byteToContentMap.put(0x04, HydrusDataRecordsList.VOLUME_METROLOGICAL);
        byteToContentMap.put(0x05, SelectableDataRecordsList.LIFETIME_CHANGEDATE);
        byteToContentMap.put(0x06, SelectableDataRecordsList.FIRMWARE_VERSION);
        byteToContentMap.put(0x07, SelectableDataRecordsList.CURRENT_FLOW);
        byteToContentMap.put(0x08, SelectableDataRecordsList.ERRORS);
        byteToContentMap.put(0x09, SelectableDataRecordsList.VOLUME_HIGHRES);
        byteToContentMap.put(0x0A, SelectableDataRecordsList.DUEDATE);
        byteToContentMap.put(0x0B, SelectableDataRecordsList.VOLUME_REVERSE);
        byteToContentMap.put(0x0C, SelectableDataRecordsList.VOLUME_FORWARD);
        byteToContentMap.put(0x0D, SelectableDataRecordsList.TEMPERATURE);
        byteToContentMap.put(0x0E, SelectableDataRecordsList.ONTIME);
        byteToContentMap.put(0x0F, SelectableDataRecordsList.DATE_TIME);
        byteToContentMap.put(0x10, SelectableDataRecordsList.ADDRESS_MBUS_SECONDARY);
        byteToContentMap.put(0x11, SelectableDataRecordsList.ADDRESS_MBUS_PRIMARY);
        byteToContentMap.put(0x12, HydrusDataRecordsList.DUE_DATE_VOLUME_REVERSE);
        byteToContentMap.put(0x13, HydrusDataRecordsList.DUE_DATE_VOLUME_FORWARD);
        byteToContentMap.put(0x14, SelectableDataRecordsList.ERRORTIME);
        byteToContentMap.put(0x15, SelectableDataRecordsList.VOLUME);
        byteToContentMap.put(0x16, HydrusDataRecordsList.DUE_DATE_VOLUME);
        byteToContentMap.put(0x17, HydrusDataRecordsList.DUMMY);

        // Built by inverting byteToContentMap, which works because no record is listed under two
        // codes; a duplicate would keep whichever code the HashMap happened to visit last.
        contentToByteMap = new HashMap<SelectableDataRecord, Integer>();
        for(final Map.Entry<Integer, SelectableDataRecord> entry : byteToContentMap.entrySet())
        {
            contentToByteMap.put(entry.getValue(), entry.getKey());
        }

        // Every preset starts with the same four entries and each larger preset extends the
        // smaller one: MIN has 4, MEDIUM 6 and MAX 9 entries, so with dummies removed the three
        // differ in length and detectLoopContent can match at most one.
        final List<SelectableDataRecord> tempLoopMin = new ArrayList<SelectableDataRecord>();
        final List<SelectableDataRecord> tempLoopMed = new ArrayList<SelectableDataRecord>();
        final List<SelectableDataRecord> tempLoopMax = new ArrayList<SelectableDataRecord>();
        tempLoopMin.add(HydrusDataRecordsList.VOLUME_METROLOGICAL);
        tempLoopMed.add(HydrusDataRecordsList.VOLUME_METROLOGICAL);
        tempLoopMax.add(HydrusDataRecordsList.VOLUME_METROLOGICAL);
        // USA variants put a dummy in the second slot instead of the lifetime change date, so the
        // first four positions of each preset stay aligned for getLoopContentToSet.
        if(variantArg.isUsaVariant())
        {
            tempLoopMin.add(HydrusDataRecordsList.DUMMY);
            tempLoopMed.add(HydrusDataRecordsList.DUMMY);
            tempLoopMax.add(HydrusDataRecordsList.DUMMY);
        }
        else
        {
            tempLoopMin.add(SelectableDataRecordsList.LIFETIME_CHANGEDATE);
            tempLoopMed.add(SelectableDataRecordsList.LIFETIME_CHANGEDATE);
            tempLoopMax.add(SelectableDataRecordsList.LIFETIME_CHANGEDATE);
        }
        tempLoopMin.add(SelectableDataRecordsList.FIRMWARE_VERSION);
        tempLoopMed.add(SelectableDataRecordsList.FIRMWARE_VERSION);
        tempLoopMax.add(SelectableDataRecordsList.FIRMWARE_VERSION);

        tempLoopMin.add(HydrusDataRecordsList.DUMMY);
        tempLoopMed.add(HydrusDataRecordsList.DUMMY);
        tempLoopMax.add(HydrusDataRecordsList.DUMMY);

        tempLoopMed.add(SelectableDataRecordsList.CURRENT_FLOW);
        tempLoopMax.add(SelectableDataRecordsList.CURRENT_FLOW);
        tempLoopMed.add(SelectableDataRecordsList.ERRORS);
        tempLoopMax.add(SelectableDataRecordsList.ERRORS);
        tempLoopMax.add(SelectableDataRecordsList.VOLUME_HIGHRES);
        tempLoopMax.add(HydrusDataRecordsList.DUE_DATE_VOLUME);
        tempLoopMax.add(SelectableDataRecordsList.VOLUME_REVERSE);

        final SelectableDataRecord[] loopMax = tempLoopMax.toArray(new SelectableDataRecord[0]);
        final SelectableDataRecord[] loopMed = tempLoopMed.toArray(new SelectableDataRecord[0]);
        final SelectableDataRecord[] loopMin = tempLoopMin.toArray(new SelectableDataRecord[0]);

        loopToDefaultContentMap = new EnumMap<EnumMidLoop, SelectableDataRecord[]>(EnumMidLoop.class);
        loopToDefaultContentMap.put(EnumMidLoop.MIN, loopMin);
        loopToDefaultContentMap.put(EnumMidLoop.MEDIUM, loopMed);
        loopToDefaultContentMap.put(EnumMidLoop.MAX, loopMax);
    }

    public List<SelectableDataRecord> hexToContent(final HexString hexContent)
    {
        // Unknown codes are skipped rather than rejected, and the first 0xFF ends the list,
        // matching the padding contentToHex writes; for example codes 04 05 2A 06 FF 07 give three
        // records, with 2A skipped and 07 never read.
        final List<SelectableDataRecord> result = new ArrayList<SelectableDataRecord>(20);

        for(final int nextByte : hexContent.getIntArray())
        {
            final SelectableDataRecord foundDataRecord = byteToContentMap.get(nextByte);
            if(foundDataRecord == null)
            {
                if(nextByte == 0xFF)
                {
                    break;
                }
            }
            else
            {
                result.add(foundDataRecord);
            }
        }

        return result;
    }

    public HexString contentToHex(final List<SelectableDataRecord> content)
    {
        // A record without a code raises ParameterUnknownValueException, so after
        // updateMetrologicalVolumeAccu the two metrological records that were not selected cannot
        // be encoded.
        HexString result = new HexString(new byte[0]);

        for(final SelectableDataRecord next : content)
        {
            final Integer nextInt = contentToByteMap.get(next);
            if(nextInt == null)
            {
                throw new ParameterUnknownValueException(next);
            }
            result.append(new int[] {nextInt});
        }

        // The result is fixed at 20 bytes: longer input keeps its first 20 codes, shorter input is
        // padded with 0xFF, so 6 records give 6 codes followed by 14 bytes of 0xFF.
        final int difference = 20 - result.getByteCount();
        if(difference < 0)
        {
            result = result.getSlice(0, 20);
        }
        else
        {
            final int[] paddingBytes = new int[difference];
            for(int i = 0; i < difference; i++)
            {
                paddingBytes[i] = 0xFF;
            }
            result.append(paddingBytes);
        }

        return result;
    }

    public EnumMidLoop detectLoopContent(final HexString loopContentHex)
    {
        // Dummies on both sides and, for USA variants, the first lifetime change date entry are
        // ignored because they only fill slots; the remaining records must match the preset in
        // exact order.
        final List<SelectableDataRecord> loopContentList = hexToContent(loopContentHex);
        if(variant.isUsaVariant())
        {
            loopContentList.remove(SelectableDataRecordsList.LIFETIME_CHANGEDATE);
        }
        // List.remove(Object) drops one occurrence per call and returns false once none is left,
        // so this empty loop clears every dummy.
        while(loopContentList.remove(HydrusDataRecordsList.DUMMY))
        {
            // remove all dummies
        }
        final List<SelectableDataRecord> defaultContent = new ArrayList<SelectableDataRecord>(20);
        // Example for a non-USA variant: codes 04 05 06 17 07 08 reduce to five records once the
        // dummy 17 is dropped, equal in order to MEDIUM without its dummy, so MEDIUM is returned;
        // a loop matching no preset, including a reordered one, gives CUSTOM.
        for(final Map.Entry<EnumMidLoop, SelectableDataRecord[]> entry : loopToDefaultContentMap.entrySet())
        {
            defaultContent.clear();
            defaultContent.addAll(Arrays.asList(entry.getValue()));
            while(defaultContent.remove(HydrusDataRecordsList.DUMMY))
            {
                // remove all dummies
            }
            // The size check comes first so get(index) below never runs past the end of either
            // list.
            boolean match = defaultContent.size() == loopContentList.size();
            int index = 0;
            while(match && index < defaultContent.size())
            {
                match = defaultContent.get(index).equals(loopContentList.get(index));
                index++;
            }
            if(match)
            {
                return entry.getKey();
            }
        }
        return EnumMidLoop.CUSTOM;
    }

    public HexString getLoopContentToSet(final EnumMidLoop value, final HexString currentContentHex)
    {
        // Position 0 always takes the device's current first record; positions 1 to 3 take the
        // preset's entries only for the LABORATORY role and otherwise keep the current ones.
        final SelectableDataRecord[] currentContentList = hexToContent(currentContentHex).toArray(new SelectableDataRecord[0]);

        final SelectableDataRecord[] setContentList = loopToDefaultContentMap.get(value);

        // we need to keep the content in order

        final List<SelectableDataRecord> finalContentList = new ArrayList<SelectableDataRecord>();
        final List<SelectableDataRecord> addLaterItems = new ArrayList<SelectableDataRecord>();
        // Walks at most 20 positions, the loop's byte capacity, and stops early once both lists
        // are exhausted and nothing waits in addLaterItems.
        for(int index = 0; index < 20; index++)
        {
            final SelectableDataRecord currentDataRecord = index < currentContentList.length ? currentContentList[index] : null;
            final SelectableDataRecord setDataRecord = index < setContentList.length ? setContentList[index] : null;
            if(currentDataRecord == null && setDataRecord == null && addLaterItems.isEmpty())
            {
                break;
            }

            if(index == 0)
            {
                finalContentList.add(currentDataRecord);
            }
            else if(index > 0 && index < 4)
            {
                if(role == EnumUserRole.LABORATORY)
                {
                    finalContentList.add(setDataRecord);
                }
                else
                {
                    // leave first 3 loop positions unchanged (unless laboratory role)
                    // if current datarecord currently does not exist, add a dummy
                    if(currentDataRecord == null)
                    {
                        // The dummy keeps positions 1 to 3 filled when the current loop is
                        // shorter, so appended records still start at position 4.
                        finalContentList.add(HydrusDataRecordsList.DUMMY);
                    }
                    else
                    {
                        finalContentList.add(currentDataRecord);
                    }
                    // if loop record should now exist but does not exist yet,
                    // add it to the addLaterItems list (to put it to the end of the list)
                    if(setDataRecord != HydrusDataRecordsList.DUMMY && !finalContentList.contains(setDataRecord))
                    {
                        addLaterItems.add(setDataRecord);
                        // the current record is already shown, so it need not be added later
                        addLaterItems.remove(currentDataRecord);
                    }
                }
            }
            else
            {
                // From position 4 on, a queued record takes precedence and the preset's own entry
                // moves to the back of the queue; records already placed are skipped, so none
                // appears twice. Example, non-laboratory role, current 04 07 08, preset MIN:
                // positions 0 to 3 become volume, current flow, errors, dummy with lifetime change
                // date and firmware version queued, which then fill positions 4 and 5.
                final SelectableDataRecord add;
                if(addLaterItems.isEmpty())
                {
                    add = setDataRecord;
                }
                else
                {
                    add = addLaterItems.get(0);
                    addLaterItems.remove(0);
                    if(setDataRecord != null)
                    {
                        addLaterItems.add(setDataRecord);
                    }
                }
                if(add != null && !finalContentList.contains(add))
                {
                    finalContentList.add(add);
                }
            }
        }

        // contentToHex pads the merged list with 0xFF up to 20 bytes, which hexToContent later
        // reads as the end of the loop.
        return contentToHex(new ArrayList<SelectableDataRecord>(finalContentList));
    }

    public SelectableDataRecord updateMetrologicalVolumeAccu(final HexString metrologicalAccuHex)
    {
        // All three metrological records are unbound first so that afterwards only the selected
        // one encodes to 0x04.
        contentToByteMap.remove(HydrusDataRecordsList.VOLUME_METROLOGICAL);
        contentToByteMap.remove(HydrusDataRecordsList.VOLUME_FORWARD_METROLOGICAL);
        contentToByteMap.remove(HydrusDataRecordsList.VOLUME_REVERSE_METROLOGICAL);

        final SelectableDataRecord metrologicalAccuObject;
        // Only the values 0, 1 and 2 select a record; any other value is logged and falls back to
        // VOLUME_METROLOGICAL so code 0x04 stays bound.
        final int metrologicalAccu = metrologicalAccuHex.getTypeC(false).intValue();
        switch (metrologicalAccu)
        {
            case 0:
                metrologicalAccuObject = HydrusDataRecordsList.VOLUME_METROLOGICAL;
                break;

            case 1:
                metrologicalAccuObject = HydrusDataRecordsList.VOLUME_FORWARD_METROLOGICAL;
                break;

            case 2:
                metrologicalAccuObject = HydrusDataRecordsList.VOLUME_REVERSE_METROLOGICAL;
                break;

            default:
                metrologicalAccuObject = HydrusDataRecordsList.VOLUME_METROLOGICAL;
                LOG.error("Unknown byte code {} selected. Assuming sum volume", HexString.getString(new int[] {metrologicalAccu}));
                break;
        }

        // Both tables change in place, so every later call on this instance, including the
        // hexToContent inside detectLoopContent and getLoopContentToSet, decodes 0x04 as the
        // selected record.
        byteToContentMap.put(0x04, metrologicalAccuObject);
        contentToByteMap.put(metrologicalAccuObject, 0x04);

        return metrologicalAccuObject;
    }
}
