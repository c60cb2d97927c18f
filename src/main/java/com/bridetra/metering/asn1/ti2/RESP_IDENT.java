/*
 * Describes a device's identity as the ASN.1 SEQUENCE RESP_IDENT. It has eight mandatory elements
 * with context tags 0 to 7: address, device type, type description, name, three VERSION values and
 * an eight-digit serial number. Each field starts null and has a plain getter and setter. The
 * BinaryNotes coder fills the fields on decode and reads them on encode, using the per-field
 * annotations and the class-wide metadata from getPreparedData.
 */
package com.bridetra.metering.asn1.ti2;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1Element;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.annotations.ASN1Sequence;
import org.bn.annotations.ASN1String;
import org.bn.annotations.constraints.ASN1SizeConstraint;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

/**
 * <p>
 * Java class for RESP_IDENT complex type declaration.
 * </p>
 * 
 * 
 * <pre> RESP_IDENT::= SEQUENCE
 * 			{
 * 				identification_address             [0]  UTF8_STRING,		    -- device address
 * 				device_type                        [1]  UINT8,			        -- device type
 * 				type_description                   [2]  UTF8_STRING,		    -- type description
 * 				name                               [3]  UTF8_STRING,		    -- device name
 * 				hardware_version                   [4]  VERSION,			    -- hw version
 * 				software_version                   [5]  VERSION,			    -- sw version
 * 				serial_number                      [6]  NUMERICSTRING(SIZE(8)),
 * 				protocol_version                   [7]  VERSION			        -- protocol version
 * 			}
 * </pre> 
 * 
 * <pre><code>[Sequence Class]</code></pre>
 */

@ASN1PreparedElement
@ASN1Sequence( name = "RESP_IDENT", isSet = false )
public class RESP_IDENT implements IASN1PreparedElement
{


    /**
     * Tag 0; the schema comment gives this as the device address, held as a UTF8_STRING.
     */
    @ASN1Element( name = "identification-address", isOptional = false, hasTag = true, tag = 0, hasDefaultValue = false )
    private UTF8_STRING identification_address = null;
    
    
    /**
     * Tag 1, a UINT8 holding the device type number.
     */
    @ASN1Element( name = "device-type", isOptional = false, hasTag = true, tag = 1, hasDefaultValue = false )
    private UINT8 device_type = null;
    
    
    @ASN1Element( name = "type-description", isOptional = false, hasTag = true, tag = 2, hasDefaultValue = false )
    private UTF8_STRING type_description = null;
    
    
    @ASN1Element( name = "name", isOptional = false, hasTag = true, tag = 3, hasDefaultValue = false )
    private UTF8_STRING name = null;
    
    
    /**
     * Tags 4, 5 and 7 all use the same VERSION type, so only the tag tells hardware, software and
     * protocol versions apart.
     */
    @ASN1Element( name = "hardware-version", isOptional = false, hasTag = true, tag = 4, hasDefaultValue = false )
    private VERSION hardware_version = null;
    
    
    @ASN1Element( name = "software-version", isOptional = false, hasTag = true, tag = 5, hasDefaultValue = false )
    private VERSION software_version = null;
    
    
    /**
     * stringType 18 is the ASN.1 universal tag number of NumericString, matching NUMERICSTRING in
     * the schema, so only digits and space are valid. The size constraint gives max = 8 and no
     * minimum. For example, "12345678" fits, while "123456789" is over the limit.
     */
    @ASN1String( name = "", stringType = 18, isUCS = false )
    @ASN1SizeConstraint( max = 8 )
    @ASN1Element( name = "serial-number", isOptional = false, hasTag = true, tag = 6, hasDefaultValue = false )
    private String serial_number = null;
    
    
    /**
     * Tag 7, the last element of the sequence.
     */
    @ASN1Element( name = "protocol-version", isOptional = false, hasTag = true, tag = 7, hasDefaultValue = false )
    private VERSION protocol_version = null;

    
    /**
     * Getter for identification_address
     * 
     * @return
     */
    
    public UTF8_STRING getIdentification_address()
    {
        return identification_address;
    }

    
    /**
     * Stores the reference as given; no element setter here checks or copies its value.
     */
    public void setIdentification_address(UTF8_STRING value)
    {
        this.identification_address = value;
    }

    
    /**
     * Getter for device_type
     * 
     * @return
     */
    
    public UINT8 getDevice_type()
    {
        return device_type;
    }

    
    public void setDevice_type(UINT8 value)
    {
        this.device_type = value;
    }

    
    /**
     * Getter for type_description
     * 
     * @return
     */
    
    public UTF8_STRING getType_description()
    {
        return type_description;
    }

    
    public void setType_description(UTF8_STRING value)
    {
        this.type_description = value;
    }

    
    /**
     * Getter for name
     * 
     * @return
     */
    
    public UTF8_STRING getName()
    {
        return name;
    }

    
    public void setName(UTF8_STRING value)
    {
        this.name = value;
    }

    
    /**
     * Getter for hardware_version
     * 
     * @return
     */
    
    public VERSION getHardware_version()
    {
        return hardware_version;
    }

    
    public void setHardware_version(VERSION value)
    {
        this.hardware_version = value;
    }

    
    /**
     * Getter for software_version
     * 
     * @return
     */
    
    public VERSION getSoftware_version()
    {
        return software_version;
    }

    
    public void setSoftware_version(VERSION value)
    {
        this.software_version = value;
    }

    
    /**
     * Getter for serial_number
     * 
     * @return
     */
    
    public String getSerial_number()
    {
        return serial_number;
    }

    
    /**
     * Takes a plain String; the length and character limits sit only in the field annotations
     * above, not in this setter.
     */
    public void setSerial_number(String value)
    {
        this.serial_number = value;
    }

    
    /**
     * Getter for protocol_version
     * 
     * @return
     */
    
    public VERSION getProtocol_version()
    {
        return protocol_version;
    }

    
    public void setProtocol_version(VERSION value)
    {
        this.protocol_version = value;
    }


    /**
     * Empty because none of the eight elements declares a default value.
     */
    @Override
    public void initWithDefaults()
    {
    }

    /**
     * Built once at class load from the annotations and shared by every RESP_IDENT.
     */
    @SuppressWarnings("unused")
    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(RESP_IDENT.class);

    public IASN1PreparedElementData getPreparedData()
    {
        return preparedData;
    }

}
