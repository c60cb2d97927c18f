/*
 * Models one indexed SSH key entry: its key text, key type, description and index within a list of
 * such entries. The constructor registers the SSH get and set telegrams as features. Nothing is
 * produced or consumed through them, though: getOwnMessageSet returns an empty list and both
 * response handlers return false. Values therefore change only through the setters, which mark the
 * entity dirty, and through setIndex, which does not. The profile map receives nothing and is
 * ignored on load.
 */
package com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel;

import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.ITertiaryTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.system.SystemSshGetTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.system.SystemSshSetTelegram;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.HyTertiary;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SystemSshKeyEntity extends AbstractEntityImpl<ITertiaryTelegram> implements IIndexedEntity<ITertiaryTelegram> {
    private String description;
    /**
     * Primitive long, so the index is 0 until setIndex is called, and getIndex never returns null.
     */
    private long index;
    private String keyType;
    /**
     * The key starts empty, while keyType and description start null.
     */
    private String key = "";

    @Override // com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.AbstractEntityImpl
    protected boolean canEqual(Object other) {
        return other instanceof SystemSshKeyEntity;
    }

    @Override // com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.AbstractEntityImpl
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof SystemSshKeyEntity)) {
            return false;
        }
        SystemSshKeyEntity other = (SystemSshKeyEntity) o;
        if (!other.canEqual(this) || !super.equals(o)) {
            return false;
        }
        // getIndex boxes the primitive field, so this null branch never applies; the boxed values
        // are compared with equals.
        Long this$index = getIndex();
        Long other$index = other.getIndex();
        if (this$index == null) {
            if (other$index != null) {
                return false;
            }
        } else if (!this$index.equals(other$index)) {
            return false;
        }
        String this$key = getKey();
        String other$key = other.getKey();
        if (this$key == null) {
            if (other$key != null) {
                return false;
            }
        } else if (!this$key.equals(other$key)) {
            return false;
        }
        String this$keyType = getKeyType();
        String other$keyType = other.getKeyType();
        if (this$keyType == null) {
            if (other$keyType != null) {
                return false;
            }
        } else if (!this$keyType.equals(other$keyType)) {
            return false;
        }
        String this$description = getDescription();
        String other$description = other.getDescription();
        if (this$description == null) {
            if (other$description != null) {
                return false;
            }
        } else if (!this$description.equals(other$description)) {
            return false;
        }
        return true;
    }

    @Override // com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.AbstractEntityImpl
    public int hashCode() {
        int result = super.hashCode();
        Long $index = getIndex();
        // Same order as equals: multiply by 59 at each step and add 43 for a null field.
        int result2 = (result * 59) + ($index == null ? 43 : $index.hashCode());
        String $key = getKey();
        int result3 = (result2 * 59) + ($key == null ? 43 : $key.hashCode());
        String $keyType = getKeyType();
        int result4 = (result3 * 59) + ($keyType == null ? 43 : $keyType.hashCode());
        String $description = getDescription();
        return (result4 * 59) + ($description != null ? $description.hashCode() : 43);
    }

    /**
     * Both features are registered with false, unlike the date-time and identification entities,
     * which pass true for their get telegrams.
     */
    public SystemSshKeyEntity(AbstractEntityImpl<ITertiaryTelegram> owner) {
        super(owner);
        SystemSshGetTelegram req1 = new SystemSshGetTelegram();
        addFeature(new EntityFeature(req1, false));
        SystemSshSetTelegram req2 = new SystemSshSetTelegram();
        addFeature(new EntityFeature(req2, false));
    }

    public String getKey() {
        return this.key;
    }

    public String getKeyType() {
        return this.keyType;
    }

    public String getDescription() {
        return this.description;
    }

    @Override // com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.AbstractEntityImpl
    protected final List<ITertiaryTelegram> getOwnMessageSet() {
        // Always empty, whether or not the entity is dirty, so setter changes produce no outgoing
        // telegram here.
        return new ArrayList<>();
    }

    @Override // com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.AbstractEntityImpl
    protected Map<String, String> getProfileOwn() {
        return new HashMap();
    }

    @Override // com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.AbstractEntityImpl
    protected void setProfileOwn(Map<String, String> values) {
    }

    @Override // com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.AbstractEntityImpl
    public final boolean setMessageResponse(ITertiaryTelegram message) {
        // Every telegram is rejected; this entity takes no values from binary responses.
        return false;
    }

    public final void setKey(String key) {
        this.key = key;
        // Each of the three setters marks the entity dirty; setIndex does not.
        setDirty(true);
    }

    public final void setKeyType(String keyType) {
        this.keyType = keyType;
        setDirty(true);
    }

    public final void setDescription(String description) {
        this.description = description;
        setDirty(true);
    }

    @Override // com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.AbstractEntityImpl
    public void clearData() {
        setDirty(false);
    }

    @Override // com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.AbstractEntityImpl
    public boolean setMessageResponse2(HyTertiary response) {
        // XML responses are ignored as well, always returning false.
        return false;
    }

    @Override // com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.IIndexedEntity
    public void setIndex(Long index) {
        // Auto-unboxing means a null argument throws NullPointerException.
        this.index = index;
    }

    @Override // com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.IIndexedEntity
    public Long getIndex() {
        return Long.valueOf(this.index);
    }
}
