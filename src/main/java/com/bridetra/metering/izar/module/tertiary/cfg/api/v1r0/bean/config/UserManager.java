/*
 * Holds users keyed by string together with the event notification choices; setters swap in the
 * caller's collections without copying and getters return the stored ones, so edits through either
 * reference change this instance.
 */
package com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.config;

import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.config.auth.EnumEventNotification;
import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.config.auth.UserDesc;
import com.bridetra.metering.izar.obfuscation.Keep;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

@Keep
public final class UserManager
{

    private List<EnumEventNotification> possibleEvents = new LinkedList<>();
    /**
     * Starts as an empty TreeMap, so keys iterate in sorted order; a map passed to setUsers keeps
     * its own ordering instead.
     */
    private Map<String, UserDesc>       users          = new TreeMap<>();

    /**
     * @param value the new possible events.
     */
    public void setPossibleEvents(final List<EnumEventNotification> value)
    {
        possibleEvents = value;
    }

    /**
     * @param value the new users map.
     */
    public void setUsers(final Map<String, UserDesc> value)
    {
        users = value;
    }

    /**
     * @return the event notification possible values.
     */
    public List<EnumEventNotification> getPossibleEvents()
    {
        return possibleEvents;
    }

    /**
     * @return the users list.
     */
    public Map<String, UserDesc> getUsers()
    {
        return users;
    }
}
