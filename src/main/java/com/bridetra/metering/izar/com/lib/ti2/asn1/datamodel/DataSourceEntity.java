/*
 * Holds one indexed data source (a name, a type and a list of items) and flattens it into string
 * profile entries. getProfileOwn takes the support flag and the key prefix from the parent
 * DataSourcesEntity, then writes keys under prefix plus index, with per-item keys numbered by list
 * position. The item classes must match the type, since each branch casts every item:
 * DataSourceMedium for DEVICE_TYPE and DataSourceDeviceId for DEVICE_ID. Reading a profile and
 * handling telegram responses do nothing here. Dirty state combines the entity's own flag with
 * each item's flag.
 */
package com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel;

import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.enums.EnumDataSourceType;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.ITertiaryTelegram;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.HyTertiary;
import com.bridetra.metering.izar.module.common.api.v1r0.common.Base64;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import lombok.EqualsAndHashCode;
import lombok.Getter;

import thirdparty.org.apache.commons.lang3.StringUtils;

@Getter
@EqualsAndHashCode(callSuper = true)
public class DataSourceEntity extends
        AbstractEntityImpl<ITertiaryTelegram> implements
        IIndexedEntity<ITertiaryTelegram> {
    /**
     * String for alarmflag.
     */
    public static final String alarmflagstring = "alarmflag";

    /**
     * String for alarmmask.
     */
    public static final String alarmmaskstring = "alarmmask";

    /**
     * String device id.
     */
    public static final String deviceidstring = "deviceid";

    /**
     * Maximum size media arrays.
     */
    public static final int MAX_SIZE_MEDIA = 10;

    /**
     * String medium.
     */
    public static final String mediumstring = "medium";

    /**
     * No MBUS string.
     */
    public static final String mediumstring_nombus = "no-mbus";

    /**
     * String name.
     */
    public static final String namestring = "name";

    /**
     * String type.
     */
    public static final String typestring = "type";

    /**
     * Index.
     */
    private Long index;

    /**
     * Name.
     */
    private String name = "";

    /**
     * Data source type.
     */
    private EnumDataSourceType dataSourceType = EnumDataSourceType.ALL;

    /**
     * Items.
     */
    private final List<AbstractDataSourceItem> items = new LinkedList<>();

    /**
     * Constructor.
     *
     * @param parent Parent entity
     */
    protected DataSourceEntity(final AbstractEntityImpl<ITertiaryTelegram> parent) {
        super(parent);
    }

    @Override
    public boolean setMessageResponse2(final HyTertiary xml) {
        // no response handling
        return false;
    }

    @Override
    public boolean setMessageResponse(final ITertiaryTelegram msg) {
        // no response handling
        return false;
    }

    /**
     * No telegrams of its own; callers get null, not an empty list.
     */
    @Override
    protected List<ITertiaryTelegram> getOwnMessageSet() {
        return null;
    }

    @Override
    protected Map<String, String> getProfileOwn() {
        // The parent must be a DataSourcesEntity, or this cast throws ClassCastException.
        final DataSourcesEntity parent = (DataSourcesEntity) getParent();
        final Map<String, String> ret = new HashMap<>();
        if (parent.isSupported()) {
            // The index must be set first, or getIndex().toString() throws NullPointerException.
            // For example, with prefix "DS." and index 2, this writes "DS.2" = "2", and item keys
            // look like "DS.2.0.alarmflag".
            final String key = getProfileKeyPrefix(parent) + getIndex();
            ret.put(key, this.getIndex().toString());
            final String key1 = key + '.';
            String key2;
            // setName stores null as "", so in practice only an empty name is skipped here.
            if (getName() != null) {
                key2 = key1 + namestring;
                if (getName().length() > 0) {
                    ret.put(key2, getName());
                }
            }
            switch (this.dataSourceType) {
                case DEVICE_TYPE:
                    key2 = key1 + typestring;
                    ret.put(key2, EnumDataSourceType.DEVICE_TYPE.toString());
                    for (int i = 0; i < this.items.size(); i++) {
                        // Throws ClassCastException if any item is not a DataSourceMedium.
                        final DataSourceMedium nextitem = (DataSourceMedium) this.items.get(i);
                        final Boolean alarmflag2 = nextitem.isAlarmFlag();
                        final byte[] medium = nextitem.getMedium();
                        final String indexedkey = key1 + i + '.';
                        key2 = indexedkey + alarmflagstring;
                        ret.put(key2, alarmflag2.toString());
                        // A missing medium is written as the "no-mbus" marker, so the key is
                        // always present for each item.
                        if (medium != null) {
                            final String mediumBase64 = Base64.encode(medium);
                            key2 = indexedkey + mediumstring;
                            ret.put(key2, mediumBase64);
                        } else {
                            key2 = indexedkey + mediumstring;
                            ret.put(key2, mediumstring_nombus);
                        }
                    }
                    break;
                case DEVICE_ID:
                    key2 = key1 + typestring;
                    ret.put(key2, EnumDataSourceType.DEVICE_ID.toString());
                    for (int i = 0; i < this.items.size(); i++) {
                        // Throws ClassCastException if any item is not a DataSourceDeviceId.
                        final DataSourceDeviceId nextitem = (DataSourceDeviceId) this.items.get(i);
                        final Boolean alarmflag1 = nextitem.isAlarmFlag();
                        final byte[] deviceid = nextitem.getDeviceId();
                        final byte[] alarmmask = nextitem.getAlarmMask();
                        final String indexedkey = key1 + i + '.';
                        key2 = indexedkey + alarmflagstring;
                        ret.put(key2, alarmflag1.toString());
                        // Unlike the medium case, a null device id or alarm mask leaves its key
                        // out.
                        if (deviceid != null) {
                            final String deviceIdBase64 = Base64.encode(deviceid);
                            key2 = indexedkey + deviceidstring;
                            ret.put(key2, deviceIdBase64);
                        }
                        if (alarmmask != null) {
                            key2 = indexedkey + alarmmaskstring;
                            final String alarmmaskBase64 = Base64.encode(alarmmask);
                            ret.put(key2, alarmmaskBase64);
                        }
                    }
                    break;
                case ALL:
                    key2 = key1 + typestring;
                    ret.put(key2, EnumDataSourceType.ALL.toString());
                    // Only the first item is read; the flag stays false when the list is empty or
                    // the first item is not a DataSourceAll. For example, with an empty list this
                    // writes "<key>.0.alarmflag" = "false".
                    Boolean alarmflag = Boolean.FALSE;
                    if (this.getItems().size() > 0) {
                        final Object next = getItems().get(0);
                        if (next instanceof DataSourceAll) {
                            alarmflag = ((DataSourceAll) next).isAlarmFlag();
                        }
                    }
                    if (alarmflag != null) {
                        ret.put(key1 + 0 + '.' + alarmflagstring,
                                alarmflag.toString());
                    }
                    break;
                // Any other type writes only the index and name keys, with no type key.
                default:
                    break;
            }
        }
        return ret;
    }

    @Override
    protected void setProfileOwn(final Map<String, String> profile) {
        // not supported with profile
    }

    @Override
    public boolean isDirty() {
        // Checks the entity's own flag first, then each item, so a change made through an item's
        // setter also marks this entity dirty.
        if (!super.isDirty()) {
            for (final AbstractDataSourceItem item : this.items) {
                if (item.isDirty()) {
                    return true;
                }
            }
        } else {
            return true;
        }
        return false;
    }

    /**
     * Adds item to collection.
     *
     * @param item Item
     */
    public void addItem(final AbstractDataSourceItem item) {
        // Duplicates are judged by the items' equals and are not added again, but the entity is
        // marked dirty either way.
        if (!this.items.contains(item)) {
            this.items.add(item);
        }
        // Runs even when the item was already present.
        setDirty(true);
    }

    /**
     * Removes all elements from collection.
     */
    @Override
    public void clearData() {
        // Marks the entity dirty even when the list is already empty.
        setDirty(true);
        this.items.clear();
    }

    /**
     * Removes item from collection.
     *
     * @param item Item
     */
    public void removeItem(final AbstractDataSourceItem item) {
        // Removes only the first equal item; the entity is marked dirty even if nothing was
        // removed.
        this.items.remove(item);
        setDirty(true);
    }

    /**
     * Sets the index.
     *
     * @param value The index to set
     */
    @Override
    public void setIndex(final Long value) {
        this.index = value;
        setDirty(true);
    }

    /**
     * Sets the name.
     *
     * @param value The name to set
     */
    public void setName(final String value) {
        // A null name becomes "", so getProfileOwn never sees null from this setter.
        this.name = StringUtils.defaultString(value);
        setDirty(true);
    }

    /**
     * Sets the data source type.
     *
     * @param type type
     */
    public void setDataSourceType(final EnumDataSourceType type) {
        // Leaves the items unchanged; they must already match the new type before getProfileOwn
        // runs, or its casts fail.
        this.dataSourceType = type;
        setDirty(true);
    }

}
