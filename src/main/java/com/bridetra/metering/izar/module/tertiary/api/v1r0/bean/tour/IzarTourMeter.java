/*
 * Extends a meter, identified by its storage id, with the data a tour needs for it: a set of
 * metadata UUIDs, a list of passwords and a list of child meters. Items can only be added, and
 * each getter returns a read-only view.
 */
package com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.tour;

import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.device.IzarMeter;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.security.IzarPassword;
import com.bridetra.metering.izar.obfuscation.Keep;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@Keep
public class IzarTourMeter extends IzarMeter {
    /**
     * A HashSet, so adding the same UUID twice keeps one entry, and iteration order is not
     * defined.
     */
    private final Set<String> metaDataUuids = new HashSet<>();
    /**
     * Passwords and child devices are lists, so they keep insertion order and accept duplicates.
     */
    private final List<IzarPassword> passwords = new ArrayList<>();
    private final List<IzarMeter> childDevices = new ArrayList<>();

    /**
     * The storage id goes to IzarMeter unchanged.
     */
    public IzarTourMeter(String storageId) {
        super(storageId);
    }

    public void addPassword(IzarPassword password) {
        this.passwords.add(password);
    }

    public void addChildMeter(IzarMeter childMeter) {
        childDevices.add(childMeter);
    }

    public void addMetaUuid(String uuid) {
        metaDataUuids.add(uuid);
    }

    public List<IzarPassword> getPasswords() {
        return Collections.unmodifiableList(passwords);
    }

    public Set<String> getMetaDataUuids() {
        return Collections.unmodifiableSet(metaDataUuids);
    }

    public List<IzarMeter> getChildDevices() {
        return Collections.unmodifiableList(childDevices);
    }
}
