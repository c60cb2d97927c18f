/*
 * Keeps a device's identification and logging data: hardware and software version, address, name,
 * serial number, type, log levels and status. Values arrive either from a binary identification
 * response telegram (setMessageResponse) or from the XML tertiary response (setMessageResponse2).
 * Only the name travels back to the device, via the identification-set telegram built in
 * getOwnMessageSet once the entity is dirty. The name is also the single value exchanged with the
 * profile map, under the entity's key prefix followed by PARAM_NAME. Setters and profile loading
 * mark the entity dirty; clearData only resets that flag.
 */
package com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel;

import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.enums.EnumRDCType;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.ITertiaryTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.identification.IdentificationGetTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.identification.IdentificationResponseTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.identification.IdentificationSetTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.utils.xml.HyTertiary24Helper;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmCapabilities;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmConfigIdentification;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmConfigLog;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmDeviceConfiguration;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmDeviceDataId;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmDeviceInfo;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmG5StatusCode;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmLogLevel;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.HyTertiary;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import thirdparty.org.apache.commons.lang3.StringUtils;

public class SystemEntity extends AbstractEntityImpl<ITertiaryTelegram> {
    /**
     * Suffix appended to getProfileKeyPrefix() to build the profile key for the device name.
     */
    public static final String PARAM_NAME = "name";
    private String hwversion;
    private String macaddress;
    private String name;
    /**
     * g5Status, rdcType and logLevel stay null until a response supplies them, unlike the string
     * fields, which start empty.
     */
    private DmG5StatusCode g5Status = null;
    private EnumRDCType rdcType = null;
    private DmLogLevel logLevel = null;
    /**
     * Final and never replaced; setMessageResponse2 appends to it with addAll rather than
     * replacing its contents.
     */
    private final List<DmLogLevel> supportedLogLevel = new ArrayList();
    private String serialnumber = "";
    private String swVersion = "";
    private String typedescription = "";

    @Override // com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.AbstractEntityImpl
    protected boolean canEqual(Object other) {
        return other instanceof SystemEntity;
    }

    @Override // com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.AbstractEntityImpl
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof SystemEntity)) {
            return false;
        }
        SystemEntity other = (SystemEntity) o;
        // Calling canEqual on the other object keeps equality symmetric when a subclass narrows
        // canEqual.
        if (!other.canEqual(this) || !super.equals(o)) {
            return false;
        }
        // Each field pair below is compared null-safely: two nulls match, while one null and one
        // value do not.
        String this$hwversion = getHwversion();
        String other$hwversion = other.getHwversion();
        if (this$hwversion == null) {
            if (other$hwversion != null) {
                return false;
            }
        } else if (!this$hwversion.equals(other$hwversion)) {
            return false;
        }
        String this$macaddress = getMacaddress();
        String other$macaddress = other.getMacaddress();
        if (this$macaddress == null) {
            if (other$macaddress != null) {
                return false;
            }
        } else if (!this$macaddress.equals(other$macaddress)) {
            return false;
        }
        String this$name = getName();
        String other$name = other.getName();
        if (this$name == null) {
            if (other$name != null) {
                return false;
            }
        } else if (!this$name.equals(other$name)) {
            return false;
        }
        String this$serialnumber = getSerialnumber();
        String other$serialnumber = other.getSerialnumber();
        if (this$serialnumber == null) {
            if (other$serialnumber != null) {
                return false;
            }
        } else if (!this$serialnumber.equals(other$serialnumber)) {
            return false;
        }
        String this$swVersion = getSwVersion();
        String other$swVersion = other.getSwVersion();
        if (this$swVersion == null) {
            if (other$swVersion != null) {
                return false;
            }
        } else if (!this$swVersion.equals(other$swVersion)) {
            return false;
        }
        String this$typedescription = getTypedescription();
        String other$typedescription = other.getTypedescription();
        if (this$typedescription == null) {
            if (other$typedescription != null) {
                return false;
            }
        } else if (!this$typedescription.equals(other$typedescription)) {
            return false;
        }
        EnumRDCType this$rdcType = getRdcType();
        EnumRDCType other$rdcType = other.getRdcType();
        if (this$rdcType == null) {
            if (other$rdcType != null) {
                return false;
            }
        } else if (!this$rdcType.equals(other$rdcType)) {
            return false;
        }
        DmLogLevel this$logLevel = getLogLevel();
        DmLogLevel other$logLevel = other.getLogLevel();
        if (this$logLevel == null) {
            if (other$logLevel != null) {
                return false;
            }
        } else if (!this$logLevel.equals(other$logLevel)) {
            return false;
        }
        List<DmLogLevel> this$supportedLogLevel = getSupportedLogLevel();
        List<DmLogLevel> other$supportedLogLevel = other.getSupportedLogLevel();
        if (this$supportedLogLevel == null) {
            if (other$supportedLogLevel != null) {
                return false;
            }
        } else if (!this$supportedLogLevel.equals(other$supportedLogLevel)) {
            return false;
        }
        DmG5StatusCode this$g5Status = getG5Status();
        DmG5StatusCode other$g5Status = other.getG5Status();
        if (this$g5Status == null) {
            if (other$g5Status != null) {
                return false;
            }
        } else if (!this$g5Status.equals(other$g5Status)) {
            return false;
        }
        return true;
    }

    @Override // com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.AbstractEntityImpl
    public int hashCode() {
        int result = super.hashCode();
        String $hwversion = getHwversion();
        // Same field order as equals; each step multiplies by 59 and adds 43 for a null field, so
        // equal entities get equal hashes.
        int result2 = (result * 59) + ($hwversion == null ? 43 : $hwversion.hashCode());
        String $macaddress = getMacaddress();
        int result3 = (result2 * 59) + ($macaddress == null ? 43 : $macaddress.hashCode());
        String $name = getName();
        int result4 = (result3 * 59) + ($name == null ? 43 : $name.hashCode());
        String $serialnumber = getSerialnumber();
        int result5 = (result4 * 59) + ($serialnumber == null ? 43 : $serialnumber.hashCode());
        String $swVersion = getSwVersion();
        int result6 = (result5 * 59) + ($swVersion == null ? 43 : $swVersion.hashCode());
        String $typedescription = getTypedescription();
        int result7 = (result6 * 59) + ($typedescription == null ? 43 : $typedescription.hashCode());
        EnumRDCType $rdcType = getRdcType();
        int result8 = (result7 * 59) + ($rdcType == null ? 43 : $rdcType.hashCode());
        DmLogLevel $logLevel = getLogLevel();
        int result9 = (result8 * 59) + ($logLevel == null ? 43 : $logLevel.hashCode());
        List<DmLogLevel> $supportedLogLevel = getSupportedLogLevel();
        int result10 = (result9 * 59) + ($supportedLogLevel == null ? 43 : $supportedLogLevel.hashCode());
        DmG5StatusCode $g5Status = getG5Status();
        return (result10 * 59) + ($g5Status != null ? $g5Status.hashCode() : 43);
    }

    /**
     * Gives the three string fields empty defaults and registers the get telegram before the set
     * telegram as features.
     */
    public SystemEntity(AbstractEntityImpl<ITertiaryTelegram> owner) {
        super(owner);
        this.hwversion = "";
        this.macaddress = "";
        this.name = "";
        IdentificationGetTelegram req1 = new IdentificationGetTelegram();
        addFeature(new EntityFeature(req1, true));
        IdentificationSetTelegram req2 = new IdentificationSetTelegram();
        addFeature(new EntityFeature(req2, false));
    }

    public String getHwversion() {
        return this.hwversion;
    }

    public String getMacaddress() {
        return this.macaddress;
    }

    public String getName() {
        return this.name;
    }

    public String getSerialnumber() {
        return this.serialnumber;
    }

    public String getSwVersion() {
        return this.swVersion;
    }

    public String getTypedescription() {
        return this.typedescription;
    }

    public EnumRDCType getRdcType() {
        return this.rdcType;
    }

    public DmLogLevel getLogLevel() {
        return this.logLevel;
    }

    public List<DmLogLevel> getSupportedLogLevel() {
        return this.supportedLogLevel;
    }

    public DmG5StatusCode getG5Status() {
        return this.g5Status;
    }

    @Override // com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.AbstractEntityImpl
    protected final List<ITertiaryTelegram> getOwnMessageSet() {
        List<ITertiaryTelegram> ret = new ArrayList<>();
        if (isDirty()) {
            List<IEntityFeature<ITertiaryTelegram>> feats = getSupportedFeatures(1);
            for (IEntityFeature<ITertiaryTelegram> feat : feats) {
                ITertiaryTelegram datatelegram = feat.getDataTelegram();
                // Only the identification-set telegram is sent, and it carries just the current
                // name; other fields are never written back.
                if (isDirty() && (datatelegram instanceof IdentificationSetTelegram)) {
                    ((IdentificationSetTelegram) datatelegram).setName(getName());
                    ret.add(datatelegram);
                }
            }
        }
        return ret;
    }

    /**
     * Marks the entity dirty, although getOwnMessageSet puts only the name into the outgoing
     * telegram.
     */
    public void setLogLevel(DmLogLevel logLevel) {
        this.logLevel = logLevel;
        setDirty(true);
    }

    @Override // com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.AbstractEntityImpl
    protected Map<String, String> getProfileOwn() {
        Map<String, String> ret = new HashMap<>();
        // Unsupported entities contribute no profile entries. The key is the prefix plus
        // PARAM_NAME.
        if (isSupported()) {
            ret.put(getProfileKeyPrefix() + PARAM_NAME, this.name);
        }
        return ret;
    }

    @Override // com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.AbstractEntityImpl
    protected void setProfileOwn(Map<String, String> profile) {
        String value;
        // Requires both a supported entity and a non-null profile value; e.g. with prefix "p." the
        // name is read from key "p.name". A missing key leaves the name and the dirty flag
        // unchanged.
        if (isSupported() && (value = profile.get(getProfileKeyPrefix() + PARAM_NAME)) != null) {
            setDirty(true);
            this.name = value;
        }
    }

    @Override // com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.AbstractEntityImpl
    public final boolean setMessageResponse(ITertiaryTelegram message) {
        boolean ret = false;
        // Any other telegram type returns false and leaves every field as it was.
        if (message instanceof IdentificationResponseTelegram) {
            IdentificationResponseTelegram tel = (IdentificationResponseTelegram) message;
            this.hwversion = tel.getHardwareVersion();
            this.macaddress = tel.getIdentifier();
            this.name = tel.getName();
            this.serialnumber = tel.getSerialnumber();
            this.swVersion = tel.getSoftwareVersion();
            this.typedescription = tel.getTypeDescription();
            Long deviceType = tel.getDeviceType();
            // The device type is optional; when absent, the previous rdcType is kept.
            if (deviceType != null) {
                this.rdcType = EnumRDCType.getByNumber(deviceType.intValue());
            }
            ret = true;
        }
        return ret;
    }

    public final void setName(String name) {
        this.name = name;
        setDirty(true);
    }

    @Override // com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.AbstractEntityImpl
    public void clearData() {
        setDirty(false);
    }

    @Override // com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.AbstractEntityImpl
    public boolean setMessageResponse2(HyTertiary response) {
        DmConfigLog configLog;
        DmConfigIdentification identification;
        DmDeviceConfiguration deviceConfiguration = HyTertiary24Helper.INSTANCE.getDeviceConfigurationForTertiary(response);
        // The name is replaced only by a non-empty description, so an empty or missing description
        // keeps the current name.
        if (deviceConfiguration != null && null != deviceConfiguration.getIdentification() && null != (identification = deviceConfiguration.getIdentification()) && StringUtils.isNoneEmpty(identification.getDescription())) {
            this.name = identification.getDescription();
        }
        DmCapabilities capabilities = HyTertiary24Helper.INSTANCE.getCapabilitesForTertiary(response, DmDeviceDataId.log);
        // Each level of the chain is checked for null before its supported log levels are
        // appended.
        if (capabilities != null && capabilities.getLog() != null && capabilities.getLog().getLogLevels() != null) {
            this.supportedLogLevel.addAll(capabilities.getLog().getLogLevels().getLogLevel());
        }
        if (deviceConfiguration != null && null != deviceConfiguration.getLog() && null != (configLog = deviceConfiguration.getLog())) {
            this.logLevel = configLog.getLogLevel();
        }
        // Unlike the XML path in SystemDateTimeEntity, response and getCpp() are not null-checked
        // here before use.
        DmDeviceInfo deviceInfoSrc = response.getCpp().getDeviceInfo();
        // Returning false here happens after the name and log-level values above have already been
        // applied.
        if (null == deviceInfoSrc) {
            return false;
        }
        this.hwversion = deviceInfoSrc.getHwVersion();
        // Only addresses starting with "M" replace macaddress; any other address keeps the
        // previous value.
        if (null != deviceInfoSrc.getAddress() && deviceInfoSrc.getAddress().startsWith("M")) {
            this.macaddress = deviceInfoSrc.getAddress();
        }
        this.serialnumber = deviceInfoSrc.getSerial();
        this.swVersion = deviceInfoSrc.getFwVersion();
        this.typedescription = deviceInfoSrc.getTypeDescription();
        this.g5Status = deviceInfoSrc.getG5Status().getCode();
        // The type string is parsed as hexadecimal, e.g. "1A" gives 26. A parse failure leaves
        // rdcType unchanged but still reports success.
        try {
            // device type is given as a hexadecimal string
            this.rdcType = EnumRDCType.getByNumber(Integer.parseInt(deviceInfoSrc.getType(), 16));
            return true;
        } catch (NumberFormatException e) {
            return true;
        }
    }
}
