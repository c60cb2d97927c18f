/*
 * Identifies a device or unit by a group, a uid, an optional parent and a map of named extra ids.
 * Extra ids are stored trimmed, and setting a blank or null value removes the name instead.
 * duplicate copies through the copy constructor, which also copies the parent chain.
 * createSubDeviceIdentifiable builds on such a copy to derive a sub-device whose uid ends in the
 * three-digit sub-unit number and whose parent is this object.
 */
package com.bridetra.metering.izar.module.internal.readout.bean;

import com.bridetra.metering.izar.module.common.api.v1r0.common.EnumIdentifiableGroup;
import com.bridetra.metering.izar.module.common.api.v1r0.common.Identifiable;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Basic Identifiable implementation.
 */
public class Identifier implements Identifiable {

    protected final static char SUB_UNIT_DELIMITER = '_'; //$NON-NLS-1$

    private final Map<String, String> ids;
    private EnumIdentifiableGroup identifiableGroup;
    private String uid;
    private Identifiable parent;

    public Identifier(final EnumIdentifiableGroup identifiableGroup) {
        this.ids = new HashMap<String, String>();
        this.identifiableGroup = identifiableGroup;
    }

    public Identifier(final EnumIdentifiableGroup identifiableGroup, final EnumIdentifiableGroup parentIdGroup, final String uid,
                      final String parentUid) {
        this.ids = new HashMap<String, String>();
        this.identifiableGroup = identifiableGroup;
        this.uid = uid;
        // The parent is built from its group and uid alone, so it has no parent or extra ids of
        // its own.
        this.parent = new Identifier(parentIdGroup, parentUid);
    }

    public Identifier(final EnumIdentifiableGroup identifiableGroup, final String uid) {
        this.ids = new HashMap<String, String>();
        this.identifiableGroup = identifiableGroup;
        this.uid = uid;
    }

    public Identifier(final Identifier identifier) {
        this.ids = new HashMap<String, String>();
        this.identifiableGroup = identifier.identifiableGroup;

        this.uid = identifier.getUid();
        final Identifiable sourceParent = identifier.getParent();
        if (sourceParent != null) {
            // Each parent in the chain is copied recursively, and the cast requires the source's
            // parent to be an Identifier.
            this.parent = new Identifier((Identifier) sourceParent);
        }

        for (final String idDescriptor : identifier.getIdDescriptors()) {
            final String additionalId = identifier.getId(idDescriptor);
            // Values pass through setOrRemoveId again, so the copy keeps the same trimmed form as
            // the source.
            setOrRemoveId(additionalId, idDescriptor);
        }
    }

    @Override
    public final String getUid() {
        return this.uid;
    }

    @Override
    public void setUid(final String uid) {
        this.uid = uid;
    }

    @Override
    public final Identifiable getParent() {
        return this.parent;
    }


    @Override
    public final void setParent(final Identifiable parent) {
        this.parent = parent;
    }


    @Override
    public String toString() {
        final StringBuilder str = new StringBuilder();
        // The output is the uid, then the parent's own toString in brackets, then each extra id as
        // ", id.name=value". A null uid prints as "null".
        str.append(uid);
        if (parent != null) {
            str.append("(parent=").append(parent).append(')'); //$NON-NLS-1$
        }

        for (final Map.Entry<String, String> entry : ids.entrySet()) {
            str.append(", id.").append(StringUtils.trimToEmpty(entry.getKey())). //$NON-NLS-1$
                    append("=").append(StringUtils.trimToEmpty(entry.getValue())); //$NON-NLS-1$
        }
        return str.toString();
    }


    @Override
    public String getId(final String idName) {
        return this.ids.get(idName);
    }

    public Set<String> getIdDescriptors() {
        return this.ids.keySet();
    }

    @Override
    public void setId(final String idName, final String val) {
        setOrRemoveId(val, idName);
    }

    private void setOrRemoveId(final String val, final String idName) {
        // Example: setId(" serial ", " 42 ") stores serial=42, while setId("serial", "  ") removes
        // serial.
        final String valueStr = StringUtils.trimToNull(val);
        if (valueStr == null) {
            this.ids.remove(StringUtils.trimToEmpty(idName));
        } else {
            this.ids.put(StringUtils.trimToEmpty(idName), valueStr);
        }
    }

    @Override
    public Identifiable duplicate() {
        return new Identifier(this);
    }


    @Override
    public Identifiable createSubDeviceIdentifiable(final int subDeviceUnitNumber) {
        final Identifier duplicate = (Identifier) duplicate();
        duplicate.setUid(createSubUnitUidUsingDMPattern(uid, subDeviceUnitNumber));
        duplicate.identifiableGroup = EnumIdentifiableGroup.SUB_DEVICE;
        // The copied parent is replaced by this object itself, so the sub-device links to the
        // original rather than to a copy.
        duplicate.setParent(this);
        return duplicate;
    }


    protected static String createSubUnitUidUsingDMPattern(final String uid, final int subUnitNumber) {
        String baseId = uid;
        // StringUtils.substring with end -3 drops the last three characters. Example: uid
        // "12345678" with sub-unit 5 gives "12345" + "005" = "12345005". Sub-unit 1234 keeps only
        // 234, giving "12345234", and a null uid gives "005".
        baseId = ((baseId == null) ? "" : StringUtils.substring(baseId, 0, -3)) //$NON-NLS-1$
                + StringUtils.leftPad(Integer.toString(subUnitNumber % 1000), 3, '0');
        return baseId;
    }


    @Override
    public EnumIdentifiableGroup getIdentifiableGroup() {
        return identifiableGroup;
    }

}
