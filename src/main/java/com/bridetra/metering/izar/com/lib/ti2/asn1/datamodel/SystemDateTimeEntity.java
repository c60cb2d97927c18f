/*
 * Holds a device's system time and uptime, filled either from a binary time-response telegram or
 * from the XML device-info block, and turns local edits into a time-set telegram. The constructor
 * registers a get and a set telegram as features. setSystemTime and setSyncDateAndTime mark the
 * entity dirty, and getOwnMessageSet then fills the set telegram with the time in seconds. Times
 * are kept in milliseconds internally and converted to and from seconds at the telegram boundary.
 * In sync mode the host clock replaces the stored value everywhere getSystemTime is used.
 */
package com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel;

import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.ITertiaryTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.system.SystemTimeGetTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.system.SystemTimeResponseTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.system.SystemTimeSetTelegram;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmDeviceInfo;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.HyTertiary;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SystemDateTimeEntity extends AbstractEntityImpl<ITertiaryTelegram> {
    private boolean supportsUpTime;
    private long uptime;
    /**
     * Milliseconds: both response paths multiply incoming seconds by 1000, and getOwnMessageSet
     * divides by 1000 before sending.
     */
    private long systemtime = 0;
    /**
     * When true, getSystemTime and the outgoing set telegram use the host clock instead of
     * systemtime.
     */
    private boolean syncDateAndTime = false;

    @Override // com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.AbstractEntityImpl
    protected boolean canEqual(Object other) {
        return other instanceof SystemDateTimeEntity;
    }

    @Override // com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.AbstractEntityImpl
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof SystemDateTimeEntity)) {
            return false;
        }
        SystemDateTimeEntity other = (SystemDateTimeEntity) o;
        if (!other.canEqual(this) || !super.equals(o)) {
            return false;
        }
        // Uses the effective time from getSystemTime, so in sync mode the stored systemtime field
        // is not what gets compared.
        return getSystemTime() == other.getSystemTime() && isSyncDateAndTime() == other.isSyncDateAndTime() && isSupportsUpTime() == other.isSupportsUpTime() && getUptime() == other.getUptime();
    }

    @Override // com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.AbstractEntityImpl
    public int hashCode() {
        int result = super.hashCode();
        long $systemTime = getSystemTime();
        // OR-ing with 0 changes nothing, so this folds the high and low 32 bits together like
        // Long.hashCode; for 0x0000000100000002 it yields 1 ^ 2 = 3.
        int result2 = (result * 59) + ((int) ($systemTime ^ (($systemTime >>> 32) | 0)));
        int result3 = result2 * 59;
        int i = 79;
        // Each boolean adds 79 when true and 97 when false; i is reused for supportsUpTime below.
        int result4 = (result3 + (isSyncDateAndTime() ? 79 : 97)) * 59;
        if (!isSupportsUpTime()) {
            i = 97;
        }
        int result5 = (result4 + i) * 59;
        long $uptime = getUptime();
        return result5 + ((int) (($uptime >>> 32) ^ $uptime));
    }

    public SystemDateTimeEntity(AbstractEntityImpl<ITertiaryTelegram> owner) {
        super(owner);
        SystemTimeGetTelegram req1 = new SystemTimeGetTelegram();
        addFeature(new EntityFeature(req1, true));
        SystemTimeSetTelegram req2 = new SystemTimeSetTelegram();
        addFeature(new EntityFeature(req2, false));
    }

    public boolean isSyncDateAndTime() {
        return this.syncDateAndTime;
    }

    public boolean isSupportsUpTime() {
        return this.supportsUpTime;
    }

    public long getUptime() {
        return this.uptime;
    }

    @Override // com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.AbstractEntityImpl
    protected final List<ITertiaryTelegram> getOwnMessageSet() {
        List<ITertiaryTelegram> ret = new ArrayList<>();
        if (isDirty()) {
            List<IEntityFeature<ITertiaryTelegram>> feats = getSupportedFeatures(1);
            for (IEntityFeature<ITertiaryTelegram> feat : feats) {
                ITertiaryTelegram datatelegram = feat.getDataTelegram();
                // Only the time-set telegram is filled and returned; any other supported feature,
                // such as the get telegram, is skipped.
                if (isDirty() && (datatelegram instanceof SystemTimeSetTelegram)) {
                    int time = 0;
                    if (this.syncDateAndTime) {
                        // Integer division truncates to whole seconds, e.g. 5,999 ms becomes 5 s,
                        // before the narrowing cast to int.
                        time = (int) (System.currentTimeMillis() / 1000);
                    } else {
                        time = (int) (getSystemTime() / 1000);
                    }
                    ((SystemTimeSetTelegram) datatelegram).setSystemTime(time);
                    ret.add(datatelegram);
                }
            }
        }
        return ret;
    }

    @Override // com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.AbstractEntityImpl
    protected Map<String, String> getProfileOwn() {
        return new HashMap();
    }

    @Override // com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.AbstractEntityImpl
    protected void setProfileOwn(Map<String, String> values) {
    }

    public final long getSystemTime() {
        // In sync mode every call reads the clock again, so two calls can return different values.
        return this.syncDateAndTime ? System.currentTimeMillis() : this.systemtime;
    }

    @Override // com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.AbstractEntityImpl
    public final boolean setMessageResponse(ITertiaryTelegram message) {
        boolean ret = false;
        if (message instanceof SystemTimeResponseTelegram) {
            // The response carries seconds; multiplying by 1000L keeps the product in long
            // arithmetic.
            this.systemtime = ((SystemTimeResponseTelegram) message).getSystemTime() * 1000L;
            ret = true;
        }
        return ret;
    }

    public final void setSystemTime(long systemTime) {
        this.systemtime = systemTime;
        // An explicit time turns sync mode off, otherwise getSystemTime would keep reporting the
        // host clock.
        this.syncDateAndTime = false;
        setDirty(true);
    }

    public final void setSyncDateAndTime(boolean syncDateAndTime) {
        this.syncDateAndTime = syncDateAndTime;
        setDirty(true);
    }

    @Override // com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.AbstractEntityImpl
    public void clearData() {
        setDirty(false);
    }

    @Override // com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.AbstractEntityImpl
    public void setDirty(boolean dirty) {
        super.setDirty(dirty);
    }

    @Override // com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.AbstractEntityImpl
    public boolean setMessageResponse2(HyTertiary response) {
        // A null response or one without a cpp part is rejected; any other response returns true,
        // even without device info.
        if (null == response || null == response.getCpp()) {
            return false;
        }
        DmDeviceInfo deviceInfoSrc = response.getCpp().getDeviceInfo();
        if (null != deviceInfoSrc) {
            // The device-info time is a decimal seconds string; a non-numeric value makes
            // Long.parseLong throw NumberFormatException, which is not caught here. This path
            // leaves the dirty flag and sync mode untouched.
            this.systemtime = Long.parseLong(deviceInfoSrc.getSystemTime()) * 1000;
            if (deviceInfoSrc.getUpTime() != null) {
                // Uptime is optional; supportsUpTime only becomes true when a value arrives, and
                // it stays true afterwards.
                this.uptime = deviceInfoSrc.getUpTime().intValue();
                this.supportsUpTime = true;
            }
        }
        return true;
    }
}
