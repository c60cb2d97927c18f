package com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.config.os;

import com.bridetra.metering.izar.obfuscation.Keep;

import java.util.LinkedList;
import java.util.List;

/**
 * Describes the network settings for an IP interface.
 */
@Keep
public class NetworkInterface {

    /** Indicate whether the interface is active or not. */
    private boolean enabled;

    /** Describes the type of IP based network interface. */
    private EnumNetworkIfaceType type;

    /** Describes the role of IP based network interface. */
    private EnumNetworkIfaceRole role;

    /**
     * Describes the name of IP based network interface. <br/>
     * (useful is more that one physical interface has the same role, so the easiest solution is to describe the
     * name).<br/>
     * <br/>
     * Typical names is "eth0" , "eth1","wwan0","wwan1","radio" ,... no constraint and not by an enum obviously.
     */
    private String name;

    /** Describe the current setting for a LAN interface */
    private NetworkInterfaceLan lan;

    /** Describe the current setting for a WWAN interface */
    private NetworkInterfaceWwan wwan;

    /**
     * Describe the current IP address for this network interface. <br/>
     * It may be 0,1 or more (ADSL+GSM,...).
     */
    private List<String> currentIps = new LinkedList<>();

    /**
     * @param ips
     */
    public void setCurrentIps(final List<String> ips) {
        // The caller's list is stored as given, not copied, so later changes to it show through
        // getCurrentIps. A null replaces the empty default list, and the getter then returns null.
        this.currentIps = ips;
    }

    /**
     * @param enabled
     */
    public void setEnabled(final boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * @param lan
     */
    public void setLan(final NetworkInterfaceLan lan) {
        // lan and wwan are separate fields, and nothing here ties either one to type or role, so
        // both may be set or both may be null.
        this.lan = lan;
    }

    /**
     * @param name
     */
    public void setName(final String name) {
        this.name = name;
    }

    /**
     * @param role
     */
    public void setRole(final EnumNetworkIfaceRole role) {
        this.role = role;
    }

    /**
     * @param type
     */
    public void setType(final EnumNetworkIfaceType type) {
        this.type = type;
    }

    /**
     * @param wwan
     */
    public void setWwan(final NetworkInterfaceWwan wwan) {
        this.wwan = wwan;
    }

    /**
     * @return the name
     */
    public String getName() {
        return this.name;
    }

    /**
     * @return the enabled
     */
    public boolean isEnabled() {
        return this.enabled;
    }

    /**
     * @return the type
     */
    public EnumNetworkIfaceType getType() {
        return this.type;
    }

    /**
     * @return the role
     */
    public EnumNetworkIfaceRole getRole() {
        return this.role;
    }

    /**
     * @return the lan
     */
    public NetworkInterfaceLan getLan() {
        return this.lan;
    }

    /**
     * @return the wwan
     */
    public NetworkInterfaceWwan getWwan() {
        return this.wwan;
    }

    /**
     * @return the currentIps
     */
    public List<String> getCurrentIps() {
        // This returns the live list, so callers can add or remove addresses in place. It is empty
        // rather than null unless a null was set.
        return this.currentIps;
    }

}
