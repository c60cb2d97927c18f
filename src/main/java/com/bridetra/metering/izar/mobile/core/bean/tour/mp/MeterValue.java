/*
 * Holds one meter's stored telegram elements, grouped by telegram group type, plus a short history
 * of received frames and the type of the element last marked as latest. Elements are built and
 * read through create, add, getOrCreateElement and getNewest. They are copied between instances by
 * serialising one element to a property map with saveToMap and reading it back with loadFromMap.
 * The whole element set goes to and from property text through save and load, which number each
 * element with an "i." key prefix under a shared "size" count. The element lists returned are the
 * live lists held in the map, so changes by callers show up here.
 */
package com.bridetra.metering.izar.mobile.core.bean.tour.mp;

import java.io.IOException;
import java.io.Reader;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class MeterValue implements Iterable<List<MeterValueElt>>, Serializable {

    private static final long serialVersionUID = 3782334297187204727L;
    /**
     * EnumMap iterates keys in enum declaration order, so save numbering, iterator and the
     * fallback in getListLast all follow that order.
     */
    private final Map<EnumTelegramGrpType, List<MeterValueElt>> eltMap = new EnumMap<>(EnumTelegramGrpType.class);
    /**
     * Starts as STD, is changed only by setLast and is reset to STD by clear.
     */
    private EnumTelegramGrpType typeOfLast = EnumTelegramGrpType.STD;

    /**
     * Newest frame first, trimmed to MAX_HIST_SIZE entries by addFrame2History.
     */
    private final LinkedList<FrameHist> frameHistories = new LinkedList<>();

    public static final String SIZE_ATTR = "size";
    public static final String LAST_ATTR = "last";
    public static final String FRAME_HIST = "fh";

    public static final String META_DATA_ATTR = "metaData";

    public static final String MEASURES_ATTR = "measures";
    public static final int MAX_HIST_SIZE = 8;

    @Override
    public String toString() {
        return "MeterValue(eltMap=" + eltMap + ", typeOfLast=" + typeOfLast + ", frameHistories=" + frameHistories + ")";
    }

    @SuppressWarnings({"unused", "AutoBoxing"})
    public void load(final Reader reader) throws IOException {
        final DefaultPropBean dataMap = new DefaultPropBean();
        dataMap.load(reader);
        final long size = dataMap.getAsLong(SIZE_ATTR);
        // Reads indices 0 to size-1, the same numbering save writes, e.g. size 2 reads keys under
        // "0." and "1.".
        for (int i = 0; i < size; i++) {
            @SuppressWarnings("all") final MeterValueElt elt = new MeterValueElt(this);
            final String dataPrefix = Integer.toString(i) + '.';
            elt.loadFromMap(dataMap, dataPrefix);
            final EnumTelegramGrpType type = elt.getType();
            // An element that has no type after loading is dropped rather than stored.
            if (type != null) {
                if (eltMap.get(type) == null) {
                    final List<MeterValueElt> list = new ArrayList<>();
                    eltMap.put(type, list);
                }
                eltMap.get(type).add(elt);
            }
        }
    }

    @SuppressWarnings("AutoBoxing")
    public String save() {
        final DefaultPropBean result = new DefaultPropBean();
        // One counter runs across all types, so the indices are contiguous: two STD elements and
        // one element of another type get prefixes "0.", "1." and "2." and size 3, in enum order.
        int i = 0;
        for (final Map.Entry<EnumTelegramGrpType, List<MeterValueElt>> entries : eltMap.entrySet()) {
            for (final MeterValueElt entry : entries.getValue()) {
                final String dataPrefix = Integer.toString(i) + '.';
                entry.saveToMap(result, dataPrefix);
                i++;
            }
        }
        final Map<String, String> map = result.getProperties();
        map.put(SIZE_ATTR, Integer.toString(i));
        return result.save();
    }

    @SuppressWarnings("AutoBoxing")
    public void addAllData(final MeterValue meterValueCompare) {
        for (final Map.Entry<EnumTelegramGrpType, List<MeterValueElt>> compareMapEntry : meterValueCompare.eltMap.entrySet()) {
            final EnumTelegramGrpType key = compareMapEntry.getKey();
            final List<MeterValueElt> meterValueEltList = eltMap.get(key);
            final MeterValueElt meterValueElt = getNewest(meterValueEltList);

            final DefaultPropBean dataMap = new DefaultPropBean();
            final MeterValueElt meterValueEltCompare = getNewest(compareMapEntry.getValue());
            if (meterValueEltCompare != null) {
                // The empty prefix turns save-then-load into a copy, so this instance never holds
                // the other instance's element object.
                meterValueEltCompare.saveToMap(dataMap, "");
                if (meterValueElt == null) {
                    // No local element of this type yet, so create makes a fresh list holding only
                    // the copy.
                    create(key).loadFromMap(dataMap, "");

                } else if (meterValueEltCompare.getReadingTs() > meterValueElt.getReadingTs()) {
                    meterValueElt.clear();
                    meterValueElt.loadFromMap(dataMap, "");
                }
            }
        }
    }

    @SuppressWarnings("AutoBoxing")
    public void copyRadioData(final MeterValue meterValueCompare) {
        for (final Map.Entry<EnumTelegramGrpType, List<MeterValueElt>> compareMapEntry : meterValueCompare.eltMap.entrySet()) {
            final EnumTelegramGrpType key = compareMapEntry.getKey();
            final List<MeterValueElt> meterValueEltList = eltMap.get(key);
            final MeterValueElt fromMeterValue = getNewest(meterValueEltList);
            final MeterValueElt toMeterValue = getNewest(compareMapEntry.getValue());
            if (toMeterValue != null && fromMeterValue != null) {
                fromMeterValue.setRawTelegram(toMeterValue.getRawTelegram());
            }
        }
    }

    @SuppressWarnings("AutoBoxing")
    public static MeterValueElt getNewest(final List<MeterValueElt> list) {
        MeterValueElt meterValueElt;
        if (list == null || list.isEmpty()) {
            meterValueElt = null;
        } else {
            meterValueElt = list.get(0);
            for (int i = 1; i < list.size(); i++) {
                final MeterValueElt meterValueTmp = list.get(i);
                if (meterValueTmp.getReadingTs() > meterValueElt.getReadingTs()) {
                    meterValueElt = meterValueTmp;
                }
            }
        }
        return meterValueElt;
    }

    public List<MeterValueElt> getAllByType(final EnumTelegramGrpType type) {
        // Returns the live list, or null when the type has never been stored.
        return eltMap.get(type);
    }

    public void removeByType(final EnumTelegramGrpType telegramType) {
        eltMap.remove(telegramType);
    }

    public List<MeterValueElt> getListLast() {
        // If the last type has no list, the first stored list in enum order is used, and an
        // immutable empty list when nothing is stored.
        List<MeterValueElt> result = eltMap.get(typeOfLast);
        if (result == null) {
            if (eltMap.isEmpty()) {
                result = Collections.emptyList();
            } else {
                result = eltMap.values().iterator().next();
            }
        }
        return result;
    }

    public void setLast(final MeterValueElt elt) {
        // Only the element's type is recorded; a null element is ignored and an element with a
        // null type counts as STD.
        if (elt != null) {
            EnumTelegramGrpType type = elt.getType();
            if (type == null) {
                type = EnumTelegramGrpType.STD;
            }
            typeOfLast = type;
        }
    }

    public MeterValueElt create(final EnumTelegramGrpType telegramType) {
        synchronized (eltMap) {
            final List<MeterValueElt> list = new ArrayList<>();
            // Always puts a fresh list, so any elements already stored for this type are discarded
            // and the new element is the only one.
            eltMap.put(telegramType, list);
            final MeterValueElt result = new MeterValueElt(this);
            result.setType(telegramType);
            list.add(result);
            return result;
        }
    }

    /**
     * Unlike create, keeps existing elements and appends the new one, making the list if it is
     * missing.
     */
    public MeterValueElt add(final EnumTelegramGrpType telegramType) {
        synchronized (eltMap) {
            final List<MeterValueElt> tmpList = eltMap.get(telegramType);
            if (tmpList == null) {
                final List<MeterValueElt> list = new ArrayList<>();
                eltMap.put(telegramType, list);
            }
            final MeterValueElt result = new MeterValueElt(this);
            result.setType(telegramType);
            eltMap.get(telegramType).add(result);
            return result;
        }
    }

    public MeterValueElt getOrCreateElement(final EnumTelegramGrpType telegramType) {
        final List<MeterValueElt> list = eltMap.get(telegramType);
        MeterValueElt result;
        // A type with a null or empty list gets a new element through create; otherwise the newest
        // existing one is returned.
        if (list == null || list.isEmpty()) {
            result = create(telegramType);
        } else {
            result = getNewest(eltMap.get(telegramType));
        }
        return result;
    }

    @Override
    public Iterator<List<MeterValueElt>> iterator() {
        // Values view of the map in enum order; removing through this iterator removes the whole
        // type from the map.
        return eltMap.values().iterator();
    }

    public List<FrameHist> getFrameHistory() {
        // Returns a copy, newest frame first, so callers cannot change the stored history.
        return new ArrayList<>(frameHistories);
    }

    public void addFrame2History(final FrameHist frameHist) {
        if (frameHist != null) {
            frameHistories.addFirst(frameHist);
            // Adding a ninth frame drops the oldest one, which keeps the history at eight entries;
            // null frames are ignored.
            while (frameHistories.size() > MAX_HIST_SIZE) {
                frameHistories.removeLast();
            }
        }
    }

    public boolean isEmpty() {
        return eltMap.isEmpty();
    }

    public void clear() {
        eltMap.clear();
        frameHistories.clear();
        typeOfLast = EnumTelegramGrpType.STD;
    }

    public Set<EnumTelegramGrpType> getStoreTelegramTypes() {
        // Read-only view that still follows later additions and removals of types.
        return Collections.unmodifiableSet(eltMap.keySet());
    }
}
