/*
 * Collection of EventSourceEntity children that takes its limits and contents from XML messages
 * and profiles. setCapabilities sets the capacity, when one is given, and collects the allowed
 * source types. setConfiguration then merges the configured sources into the children by index.
 * setMessageResponse2 runs both in that order. Reading a profile discards current children and
 * rebuilds them from indexed keys below the element maximum. Binary telegrams and set messages
 * play no part here.
 */
package com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel;

import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.ITertiaryTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.utils.xml.HyTertiary24Helper;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmCapabilities;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmConfigEventSources;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmConfigEventSourcesCapabilities;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmDeviceConfiguration;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmDeviceDataId;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmEventSource;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmEventSourceType;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.HyTertiary;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.EqualsAndHashCode;
import lombok.Getter;

@Getter
@EqualsAndHashCode(callSuper = true)
public class EventSourcesEntity extends AbstractArrayEntityImpl<EventSourceEntity,ITertiaryTelegram> {

    /**
     * From TI Chapter2: list of possible event source types.
     */
    private final List<DmEventSourceType> possibleSourceTypes = new ArrayList<>();

    protected EventSourcesEntity(AbstractEntityImpl<ITertiaryTelegram> parent) {
        super(parent);
    }

    @Override
    public boolean setMessageResponse(ITertiaryTelegram messageResponse) {
        // This structure does not have telegrams
        return false;
    }

    /**
     * The new child starts with a null index, and the collection is marked dirty.
     */
    @Override
    public EventSourceEntity addNewElement() {
        EventSourceEntity newDs = new EventSourceEntity(this);
        this.addSubEntity(newDs);
        this.setDirty(true);
        return newDs;
    }

    /**
     * @return an unmodifiable view of the underlying list;
     */
    public List<IEntity<ITertiaryTelegram>> getEventSources() {
        return Collections.unmodifiableList(getSubEntities());
    }

    @Override
    protected List<ITertiaryTelegram> getOwnMessageSet() {
        return null;
    }

    /**
     * Linear scan that returns the first child whose index equals the argument, or null. A null
     * argument, or a child with a null index, throws NullPointerException on unboxing.
     */
    public EventSourceEntity findEventSourceByIndex(Long index) {
        long searchIndex = index;
        for (IEntity<ITertiaryTelegram> entity : getSubEntities()) {
            EventSourceEntity ds = (EventSourceEntity) entity;
            if (ds.getIndex().longValue() == searchIndex) {
                return ds;
            }
        }
        return null;
    }

    /**
     * The given entity's index value is passed to removeSubEntity, and the collection is marked
     * dirty.
     */
    public void removeDataSource(final DataSourceEntity dataSource) {
        this.removeSubEntity(dataSource.getIndex().intValue());
        this.setDirty(true);
    }

    @Override
    protected Map<String, String> getProfileOwn() {
        return new HashMap<>();
    }

    /**
     * Keys are probed for i from 0 up to getMaxElements() minus 1. For example, with prefix P and
     * key "P2" present, a child with index 2 is built from "P2.description" and "P2.type". Indices
     * at or above the maximum are ignored.
     */
    @Override
    protected void setProfileOwn(Map<String, String> profile) {
        this.clearData();
        this.setDirty(true);

        final String evtSrcKey = getProfileKeyPrefix();
        final int maxEventSources = getMaxElements();
        for (int i = 0; i < maxEventSources; i++) {
            final String evtSrcIndexKey = evtSrcKey + i;
            if (profile.containsKey(evtSrcIndexKey)) {
                final EventSourceEntity eventSource = new EventSourceEntity(this);
                final String evtSrcDatakey = evtSrcIndexKey + '.';
                eventSource.setIndex((long) i);
                eventSource.setDescription(profile.get(evtSrcDatakey + EventSourceEntity.DESCRIPTION_STR));
                // valueOf throws IllegalArgumentException for an unknown type name and
                // NullPointerException when the type key is missing.
                eventSource.setEventSourceType(DmEventSourceType.valueOf(profile.get(evtSrcDatakey + EventSourceEntity.TYPE_STR)));
                this.addSubEntity(eventSource);
                this.setDirty(true);
            }
        }
    }

    /**
     * Capacity replaces the element maximum only when present. getTypes() must be non-null,
     * because its list is read without a check.
     */
    public boolean setCapabilities(HyTertiary ti2Message) {
        DmCapabilities dmCapabilities = HyTertiary24Helper.INSTANCE.getCapabilitesForTertiary(ti2Message, DmDeviceDataId.eventSources);
        if (dmCapabilities != null && dmCapabilities.getEventSources() != null) {
            setFeaturesSupported(true);
            DmConfigEventSourcesCapabilities eventSources = dmCapabilities.getEventSources();
            Integer capacity = eventSources.getCapacity();
            if (capacity != null) {
                setMaxElements(capacity);
            }
            List<DmEventSourceType> types = eventSources.getTypes().getType();
            for (DmEventSourceType type : types) {
                possibleSourceTypes.add(type);
            }
            return true;
        }
        return false;
    }

    /**
     * Merge rather than replace: a configured source updates the child with the same id or creates
     * a new one. Children absent from the message are kept.
     */
    public boolean setConfiguration(HyTertiary ti2Message) {
        DmDeviceConfiguration dmDeviceConfiguration = HyTertiary24Helper.INSTANCE.getDeviceConfigurationForTertiary(ti2Message);
        if (dmDeviceConfiguration != null && null != dmDeviceConfiguration.getEventSources()) {
            DmConfigEventSources eventSources = dmDeviceConfiguration.getEventSources();
            List<DmEventSource> dmEventSources = eventSources.getEventSource();
            for (DmEventSource dmEventSource : dmEventSources) {
                // look for an existing entity with the same index
                EventSourceEntity eventSourceEntity = null;
                for (IEntity<ITertiaryTelegram> next : getSubEntities()) {
                    if (next instanceof  EventSourceEntity) {
                        EventSourceEntity nextValue = (EventSourceEntity) next;
                        // Compares the child's long index with the integer id, so each id matches
                        // at most the first child carrying it.
                        if(nextValue.getIndex().longValue() == dmEventSource.getId().intValue()){
                            eventSourceEntity = nextValue;
                            break;
                        }
                    }
                }
                if (null == eventSourceEntity) {
                    eventSourceEntity = new EventSourceEntity(this);
                    eventSourceEntity.setIndex((long) dmEventSource.getId().intValue());
                    addSubEntity(eventSourceEntity);
                }
                eventSourceEntity.setEventSourceType(dmEventSource.getEventSourceType());
                eventSourceEntity.setDescription(dmEventSource.getDescription());
            }
            return true;
        }

        return false;
    }

    /**
     * The capabilities result is ignored; the return value reflects only whether configuration was
     * found.
     */
    @Override
    public boolean setMessageResponse2(HyTertiary telegram) {
        setCapabilities(telegram);
        return setConfiguration(telegram);

    }
}
