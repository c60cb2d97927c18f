/*
 * Models one event source (index, description and type) as a child of EventSourcesEntity. It takes
 * no telegrams and emits no set messages, so its data arrives only through the parent's profile or
 * configuration handling. Every setter marks the entity dirty. The only output of its own is a
 * group of profile entries under a key built from the parent's prefix and this entry's index.
 */
package com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel;

import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.ITertiaryTelegram;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmEventSourceType;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.HyTertiary;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Event source configuration
 *
 */
@Getter
@EqualsAndHashCode(callSuper = true)
public class EventSourceEntity extends AbstractEntityImpl<ITertiaryTelegram> implements IIndexedEntity<ITertiaryTelegram> {
    /**
     * Suffixes for the per-source profile keys, which are shared with EventSourcesEntity when it
     * parses the profile back.
     */
    public static final String DESCRIPTION_STR = "description";
    public static final String TYPE_STR = "type";

    /**
     * unique identification of event source.
     */
    private Long index;
    /**
     * description of the event source
     */
    private String description = "";

    /**
     * specifies the type of the event source
     */
    private DmEventSourceType eventSourceType = DmEventSourceType.ALL;



    protected EventSourceEntity(AbstractEntityImpl<ITertiaryTelegram> parent) {
        super(parent);
    }

    @Override
    protected List<ITertiaryTelegram> getOwnMessageSet() {
        return null;
    }

    /**
     * The cast requires the parent to be an EventSourcesEntity. With parent prefix P and index 3,
     * the entries are "P3"="3", "P3.description" and "P3.type" (the enum name).
     */
    @Override
    protected Map<String, String> getProfileOwn() {
        EventSourcesEntity dataSources = (EventSourcesEntity) getParent();
        final Map<String, String> ret = new HashMap<>();
        if (dataSources.isSupported()) {
            String key = getProfileKeyPrefix(dataSources) + getIndex();

            ret.put(key, getIndex().toString());
            key += '.';
            ret.put(key + DESCRIPTION_STR, getDescription());
            ret.put(key + TYPE_STR, getEventSourceType().name());
        }

        return ret;
    }

    @Override
    protected void setProfileOwn(Map<String, String> profile) {
        // nothing to do here
    }

    @Override
    public void clearData() {
        // TODO find out what to do here
        // keep event sources or not?
        this.setDirty(true);

    }

    /**
     * Also used by the parent when it rebuilds children, so each rebuilt child starts out dirty.
     */
    @Override
    public void setIndex(Long newIndex) {
        this.index = newIndex;
        this.setDirty(true);
    }

    /**
     * A null description is stored as an empty string.
     */
    public void setDescription(String newDescription) {
        this.description = StringUtils.defaultString(newDescription);
        this.setDirty(true);
    }

    public void setEventSourceType(DmEventSourceType type) {
        this.eventSourceType = type;
        this.setDirty(true);
    }

    /**
     * Always returns false; this entity matches no telegram.
     */
    @Override
    public boolean setMessageResponse(ITertiaryTelegram tel) {
        return false;
    }

    @Override
    public boolean setMessageResponse2(HyTertiary telegram) {
        return false;
    }
}
