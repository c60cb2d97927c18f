package com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.config;

import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.config.os.NetworkInterface;
import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.config.os.NtpServer;
import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.config.os.PrimaryDlBandUsage;
import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.config.os.PrimaryInterface;
import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.config.os.ProxyServer;
import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.config.os.RebootService;
import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.config.os.SmtpServer;
import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.config.os.SyslogServer;
import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.config.os.UpdateService;
import com.bridetra.metering.izar.obfuscation.Keep;

import java.util.LinkedList;
import java.util.List;

/**
 * Operating-system settings bean. The list sections are final and have no setters, so they are
 * never null and start empty. Callers fill them through the getters. The single-valued sections
 * stay null until their setter is called.
 */
@Keep
public class OsConfiguration
{
    /**
     * LinkedList lists keep the order in which entries are added.
     */
    private final List<NetworkInterface> interfaces = new LinkedList<>();
    private final List<ProxyServer>      proxy      = new LinkedList<>();
    private final List<NtpServer>        ntps       = new LinkedList<>();
    private final List<SmtpServer>       smtps      = new LinkedList<>();
    /**
     * This is a boxed Boolean, so null (never set) stays distinct from an explicit false.
     */
    private Boolean                      disableIpV6;
    private UpdateService                update;
    private SyslogServer                 syslog;
    private RebootService                reboot;

    /**
     * Like the other lists, this one starts empty and can only be changed through getPrimaries.
     */
    private final List<PrimaryInterface> primaries = new LinkedList<>();

    /**
     * This is filled only through getDlBandUsage, because no setter exists.
     */
    private final List<PrimaryDlBandUsage> dlBandUsage = new LinkedList<>();

    /**
     * setter for disableIpV6
     *
     * @param value
     */
    public void setDisableIpV6(final Boolean value)
    {
        disableIpV6 = value;
    }

    /**
     * setter for reboot
     *
     * @param value
     */
    public void setReboot(final RebootService value)
    {
        reboot = value;
    }

    /**
     * setter for syslog
     *
     * @param value
     */
    public void setSyslog(final SyslogServer value)
    {
        syslog = value;
    }

    /**
     * setter for update
     *
     * @param value
     */
    public void setUpdate(final UpdateService value)
    {
        update = value;
    }

    /**
     * getter for interfaces
     *
     * @return interfaces
     */
    public List<NetworkInterface> getInterfaces()
    {
        // This returns the internal list itself, so any change the caller makes to it changes this
        // configuration.
        return interfaces;
    }

    /**
     * getter for proxies
     *
     * @return proxies
     */
    public List<ProxyServer> getProxy()
    {
        return proxy;
    }

    /**
     * getter for ntps
     *
     * @return ntps
     */
    public List<NtpServer> getNtps()
    {
        return ntps;
    }

    /**
     * getter for smtps
     *
     * @return smtps
     */
    public List<SmtpServer> getSmtps()
    {
        return smtps;
    }

    /**
     * getter for disableIpV6
     *
     * @return disableIpV6
     */
    public Boolean getDisableIpV6()
    {
        return disableIpV6;
    }

    /**
     * getter for update
     *
     * @return update
     */
    public UpdateService getUpdate()
    {
        return update;
    }

    /**
     * getter for syslog
     *
     * @return syslog
     */
    public SyslogServer getSyslog()
    {
        return syslog;
    }

    /**
     * getter for reboot
     *
     * @return reboot
     */
    public RebootService getReboot()
    {
        return reboot;
    }

    /**
     * getter for primaries
     *
     * @return primaries list
     */
    public List<PrimaryInterface> getPrimaries()
    {
        return primaries;
    }

    /**
     * getter for dlBandUsage
     *
     * @return dlBandUsage list
     */
    public List<PrimaryDlBandUsage> getDlBandUsage()
    {
        return dlBandUsage;
    }
}
