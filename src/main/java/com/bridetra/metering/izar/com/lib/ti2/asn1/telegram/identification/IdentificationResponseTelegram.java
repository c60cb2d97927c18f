/*
 * Holds a device's identification as plain fields: address, device type, type description, name,
 * hardware and software versions, serial number and protocol version. It converts them to and from
 * a RESP_IDENT element. performMappingFromAsn1 overwrites every field from a received message.
 * performMappingToAsn1 builds a fresh RESP_IDENT from the current fields and places it in the
 * PDU's identification choice. Until a message is decoded or setters are called, strings are
 * empty, version parts are zero, the device type is Long.MIN_VALUE, there is no build number, and
 * the protocol version is 1.0.0.
 */
package com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.identification;

import com.bridetra.metering.asn1.ti2.PDU;
import com.bridetra.metering.asn1.ti2.PDU.MessageChoiceType;
import com.bridetra.metering.asn1.ti2.PDU.MessageChoiceType.IdentificationChoiceType;
import com.bridetra.metering.asn1.ti2.RESP_IDENT;
import com.bridetra.metering.asn1.ti2.UINT32;
import com.bridetra.metering.asn1.ti2.UINT8;
import com.bridetra.metering.asn1.ti2.UTF8_STRING;
import com.bridetra.metering.asn1.ti2.VERSION;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryResponseTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.utils.UTF8StringUtils;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * ResponseTI2 Telegram: response_identification
 * 
 */
public final class IdentificationResponseTelegram extends AbstractTertiaryResponseTelegram<RESP_IDENT> {

    /**
     * Unique address.
     */
    private String identifier = "";

    /**
     * Device type.
     */
    private Long deviceType = Long.MIN_VALUE;
    
    /**
     * Type description of the meter.
     */
    private String typeDescription = "";
    
    /** 
     * user programmable device name.
     */
    private String name = "";
    
    /**
     * hardware version main.
     */
    private int hardwareVersionMain = 0;
    
    /**
     * hardware version sub.
     */
    private int hardwareVersionSub = 0;
    
    /**
     * hardware version patch level.
     */
    private int hardwareVersionPatch = 0;
    
    /**
     * software version main.
     */
    private int softwareVersionMain = 0;
    
    /**
     * software version sub.
     */
    private int softwareVersionSub = 0;
    
    /**
     * software version patch level.
     */
    private int softwareVersionPatch = 0;
    
    /**
     * software version build number.
     * A "nullable" object; only serialized on ASN.1 level when not null.
     */
    private Long softwareVersionBuildNr;

    /**
     * The serialnumber.
     */
    private String serialnumber = "";
        
    /**
     * protocol version.
     */
    private VERSION protocolVersion = new VERSION();
    
    /**
     * Create an IdentificationResponseTelegram
     */
    public IdentificationResponseTelegram() {
        // Sets the default protocol version 1.0.0, which is encoded unless setProtocolVersion or a
        // decoded message replaces the object.
        protocolVersion.setMain_version(new UINT8(1));
        protocolVersion.setSub_version(new UINT8(0));
        protocolVersion.setPatch_level(new UINT8(0));
    }
    
    public String getIdentifier() {
        return identifier;
    }

    
    public void setIdentifier(final String identifier) {
        this.identifier = identifier;
    }

    
    /**
     * Returns Long.MIN_VALUE until a value is set or decoded.
     */
    public Long getDeviceType() {
        return deviceType;
    }

    
    /**
     * When encoding, the value is narrowed with intValue() into a UINT8. A null here makes
     * performMappingToAsn1 throw NullPointerException.
     */
    public void setDeviceType(final Long deviceType) {
        this.deviceType = deviceType;
    }

   
    public String getTypeDescription() {
        return this.typeDescription;
    }
    
    
    public void setTypeDescription(final String typeDescription) {
        this.typeDescription = typeDescription;
    }

    
    public String getName() {
        return name;
    }

    
    public void setName(final String name) {
        this.name = name;
    }

    
    public int getHardwareVersionMain() {
        return hardwareVersionMain;
    }

    
    public void setHardwareVersionMain(final int hardwareVersionMain) {
        this.hardwareVersionMain = hardwareVersionMain;
    }

    
    public int getHardwareVersionSub() {
        return hardwareVersionSub;
    }

    
    public void setHardwareVersionSub(final int hardwareVersionSub) {
        this.hardwareVersionSub = hardwareVersionSub;
    }

    
    public int getHardwareVersionPatch() {
        return hardwareVersionPatch;
    }

    
    public void setHardwareVersionPatch(final int hardwareVersionPatch) {
        this.hardwareVersionPatch = hardwareVersionPatch;
    }

    
    public int getSoftwareVersionMain() {
        return softwareVersionMain;
    }

    
    public void setSoftwareVersionMain(final int softwareVersionMain) {
        this.softwareVersionMain = softwareVersionMain;
    }

    
    public int getSoftwareVersionSub() {
        return softwareVersionSub;
    }

    
    public void setSoftwareVersionSub(final int softwareVersionSub) {
        this.softwareVersionSub = softwareVersionSub;
    }

    
    public int getSoftwareVersionPatch() {
        return softwareVersionPatch;
    }

    
    public void setSoftwareVersionPatch(final int softwareVersionPatch) {
        this.softwareVersionPatch = softwareVersionPatch;
    }

    
    /**
     * Null means no build number: getSoftwareVersion then shows three parts, and encoding leaves
     * build_nr out.
     */
    public Long getSoftwareVersionBuildNr() {
        return softwareVersionBuildNr;
    }

    
    public void setSoftwareVersionBuildNr(final Long softwareVersionBuildNr) {
        this.softwareVersionBuildNr = softwareVersionBuildNr;
    }
    
    
    public String getSerialnumber() {
        return serialnumber;
    }

    
    public void setSerialnumber(final String serialnumber) {
        this.serialnumber = serialnumber;
    }
    
        
    /**
     * Returns the held VERSION object itself, so changes made through it also change what
     * performMappingToAsn1 encodes.
     */
    public VERSION getProtocolVersion() {
        return protocolVersion;
    }

    
    /**
     * The reference is stored as given and later passed straight to setProtocol_version, with no
     * null check.
     */
    public void setProtocolVersion(final VERSION protocolVersion) {
        this.protocolVersion = protocolVersion;
    }

    /**
     * Show hardware version.
     * @return hard ware version
     */
    public String getHardwareVersion() {
        final String main = Integer.toString(hardwareVersionMain);
        final String sub = Integer.toString(hardwareVersionSub);
        final String patch = Integer.toString(hardwareVersionPatch);
        // Because main is a String, each '.' is appended as a character rather than added as a
        // number. For example, 2, 1, 0 gives "2.1.0"; the result always has three parts.
        return main + '.' + sub + '.' + patch;
        
    }
    
    /**
     * Whole software version
     * @return software version
     */
    public String getSoftwareVersion() {
        final StringBuilder ret = new StringBuilder().append(softwareVersionMain)
                                                     .append('.')
                                                     .append(softwareVersionSub)
                                                     .append('.')
                                                     .append(softwareVersionPatch);
        if (null != softwareVersionBuildNr) {
            ret.append('.').append(softwareVersionBuildNr);
        }
        return ret.toString();
    }
    
    @Override
    public Class<RESP_IDENT> getMessageType() {
        return RESP_IDENT.class;
    }

    @Override
    protected RESP_IDENT performExtractFromAsn1(final PDU message) {
        // Follows the path that performMappingToAsn1 writes: message, identification,
        // response_identification.
        return message.getMessage().getIdentification().getResponse_identification();
    }
    
    @Override
    protected void performMappingFromAsn1(final RESP_IDENT msg) {
        // Only build_nr is checked for null below; every other part is read directly from the
        // message.
        this.identifier = msg.getIdentification_address().getValue();
        this.deviceType = msg.getDevice_type().getValue().longValue();
        // The type description goes through UTF8StringUtils.decode, matching the encode call in
        // performMappingToAsn1. The identifier and name take the UTF8_STRING value directly.
        this.typeDescription = UTF8StringUtils.decode(msg.getType_description());
        this.name = msg.getName().getValue();
        this.hardwareVersionMain = msg.getHardware_version().getMain_version().getValue();
        this.hardwareVersionSub = msg.getHardware_version().getSub_version().getValue();
        this.hardwareVersionPatch = msg.getHardware_version().getPatch_level().getValue();
        this.softwareVersionMain = msg.getSoftware_version().getMain_version().getValue();
        this.softwareVersionSub = msg.getSoftware_version().getSub_version().getValue();
        this.softwareVersionPatch = msg.getSoftware_version().getPatch_level().getValue();
        // Build number is optional, so a missing build_nr becomes a null field instead of a value.
        final UINT32 buildNr = msg.getSoftware_version().getBuild_nr();
        this.softwareVersionBuildNr = (null == buildNr) 
                ? null : buildNr.getValue();
        this.serialnumber = msg.getSerial_number();
        // Replaces the held VERSION with the decoded object rather than copying values into the
        // default.
        this.protocolVersion = msg.getProtocol_version();
    }
    
    @Override
    protected void performMappingToAsn1(final PDU message) {
        final MessageChoiceType msgChoiceType = new MessageChoiceType();
        final IdentificationChoiceType idChoiceType = new IdentificationChoiceType();
        final RESP_IDENT msg = new RESP_IDENT();
        // trimToEmpty strips surrounding whitespace and turns a null identifier into an empty
        // string; the name below is wrapped as it stands.
        msg.setIdentification_address(new UTF8_STRING(StringUtils.trimToEmpty(identifier)));

        // With the default Long.MIN_VALUE, intValue() yields 0, because the low 32 bits of that
        // long are all zero.
        final UINT8 devType = new UINT8(deviceType.intValue());
        msg.setDevice_type(devType);

        msg.setType_description(UTF8StringUtils.encode(StringUtils.trimToEmpty(typeDescription)));
        msg.setName(new UTF8_STRING(name));
        // New VERSION objects are built on every encoding from the int fields. The protocol
        // version, in contrast, is the stored object.
        final VERSION hardVer = new VERSION();
        hardVer.setMain_version(new UINT8(hardwareVersionMain));
        hardVer.setSub_version(new UINT8(hardwareVersionSub));
        hardVer.setPatch_level(new UINT8(hardwareVersionPatch));
        msg.setHardware_version(hardVer);
        final VERSION softVer = new VERSION();
        softVer.setMain_version(new UINT8(softwareVersionMain));
        softVer.setSub_version(new UINT8(softwareVersionSub));
        softVer.setPatch_level(new UINT8(softwareVersionPatch));
        // build_nr is set only for a non-null build number, so the optional element is otherwise
        // omitted from the message.
        if (null != softwareVersionBuildNr) {
            softVer.setBuild_nr(new UINT32(softwareVersionBuildNr));
        }
        msg.setSoftware_version(softVer);
        msg.setProtocol_version(protocolVersion);
        msg.setSerial_number(serialnumber);
        // The filled RESP_IDENT is selected into the identification choice, which is then set on
        // the PDU, replacing any earlier message.
        idChoiceType.selectResponse_identification(msg);
        msgChoiceType.selectIdentification(idChoiceType);
        message.setMessage(msgChoiceType);
    }
}
