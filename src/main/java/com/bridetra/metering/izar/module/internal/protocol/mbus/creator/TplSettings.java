package com.bridetra.metering.izar.module.internal.protocol.mbus.creator;

import com.bridetra.metering.izar.module.common.api.v1r0.mbus.MbusSecondaryAddress;
import com.bridetra.metering.izar.module.internal.protocol.mbus.EnumHeaderType;

/**
 * The M-Bus proprietary data to be stored is handled in addition to the raw
 * data itself and is comprised of:
 * <ul>
 * <li>MAC address (serial number, manufacturer, firmware version and device
 * type),</li>
 * <li>the access number, and</li>
 * <li>the status field.</li>
 * </ul>
 */
public class TplSettings
{
    /**
     * CI field value that is added to raw data if <code>addCiField</code> is <code>True</code>.
     */
    private byte ciField = 0;

    /**
     * MAC address (serial number, device type, manufacturer and firmware version).
     */
    private MbusSecondaryAddress address = null;

    /**
     * Value of the access number.
     */
    private byte accessNo = 0;

    /**
     * Status information regarding the data handled.
     */
    private byte status = 0;

    /**
     * Choice of one of the defined security modes {@link TplSecurityMode} (0-31).
     */
    private int securityMode = 7;
    
    /*
     * Add the CI Field to the data?
     */
    private boolean addCiField = true;


    /**
     * Determines if zero padding is to be added/is located at the end of
     * payload.
     */
    private boolean padding = false;
    
    /**
     * Starts at -1; in this class the value is only stored and read back through the two
     * accessors.
     */
    private int paddingByte = -1;
    
    /**
     * Set value of access number.
     *
     * @param tplAccessNo Access number in the range of 0 to 255
     */
    public void setAccessNo(final byte tplAccessNo)
    {
        // The byte is taken as is, so access numbers 128 to 255 arrive as negative byte values and
        // are written unchanged into the headers.
        accessNo = tplAccessNo;
    }

    /**
     * Set a secondary address to be used as descriptor for the payload to be
     * created.
     *
     * @param address M-Bus address - not <code>null</code>
     * @return Reference to this object
     */
    public TplSettings setAddress(final MbusSecondaryAddress address)
    {
        // Stores a copy, so later changes to the caller's address object do not alter the header.
        // getAddress still hands out this stored instance, not a copy.
        this.address = new MbusSecondaryAddress(address);
        return this;
    }


    /**
     * Select one of the defined security modes.
     *
     * @param tplSecurityMode Choice of one of the defined security modes (0-31)
     * @return Reference to this object
     */
    public TplSettings setSecurityMode(final int tplSecurityMode)
    {
        // No range check is made here. Only 0 and 7 get a configuration field in
        // createConfigurationFieldAndCrypt, and only 7 reaches a registered procedure in
        // createConfigData.
        securityMode = tplSecurityMode;

        return this;
    }


    /**
     * Set value of status field.
     *
     * @param status Status of current data packet in the range of 0 to 255
     * @return Reference to this object
     */
    public TplSettings setStatus(final byte status)
    {
        this.status = status;

        return this;
    }


    /**
     * Get the secondary address.
     *
     * @return M-Bus secondary address
     */
    public MbusSecondaryAddress getAddress()
    {
        return address;
    }


    /**
     * Get the security mode.
     *
     * @return Security mode (0-31)
     */
    public int getSecurityMode()
    {
        return securityMode;
    }


    /**
     * Set the CI field value.
     *
     * @param ciField Value of CI field
     */
    public void setCiField(final byte ciField)
    {
        this.ciField = ciField;
    }


    /**
     * Is padding to be added at the end of raw data for generating the payload?
     *
     * @return Is padding to be added at the end of OSA data?
     */
    @Deprecated
    public boolean getPadding()
    {
        return padding;
    }


    /**
     * Determine if zero padding is to be added at the end of OSA data for
     * generating the payload.
     *
     * @param padding Zero padding to be added at the end of OSA data?
     */
    @Deprecated
    public void setPadding(final boolean padding)
    {
        this.padding = padding;
    }


    /**
     * Encapsulate the payload provided with a Long Header and a CI Field.
     *
     * @param tplCiField CI Field - optional
     * @param payload Payload that is to be encapsulated
     * @return Payload incl. header, empty if no address is set
     */
    private byte[] createLong(final Byte tplCiField, final byte[] payload)
    {
    	byte[] data = payload;
        byte[] result;

        // Without an address no Long Header can be built, so the payload is dropped and an empty
        // array is returned.
        if (address == null) {
            result = new byte[0];
        } else {
        	
        	int index = 0;
        	if(tplCiField == null){
        	     // The Long Header is 10 bytes: serial number 4, manufacturer 2, version 1, device
        	     // type 1, access number 1 and status 1. The CI field adds one byte in front, so a
        	     // 5-byte payload with CI field gives 16 bytes.
        	     result = new byte[10 + data.length];
        	}
        	else{
        		result = new byte[11 + data.length];
        	    result[index++] = tplCiField;
        	}
      	
        	/* Serial number */
        	System.arraycopy(address.getSerialNumberLsbFirst(), 0, result, index, 4);
            index+=4;

            /* Manufacturer code */
            System.arraycopy(address.getManufacturer().getManufacturerCode(), 0, result, index, 2);

            index+=2;
            /* Version */
        	result[index++] = address.getVersion();
        	
            /* Device type */
        	result[index++] = address.getType();
        	
            /* Access number */
            result[index++] = accessNo;

            /* Status */
            result[index++] = status;

        	/* payload */
        	System.arraycopy(data, 0, result, index, data.length);
        }

        return result;
    }


    /**
     * Encapsulate the payload provided with a Short Header and a CI Field.
     *
     * @param tplCiField CI Field - optional
     * @param payload Payload that is to be encapsulated
     * @return Payload incl. header
     */
    private byte[] createShort(final Byte tplCiField, final byte[] payload)
    {
    	byte[] data = payload;
        byte[] result;

        if (tplCiField == null) {
            // The Short Header holds only access number and status, so a 4-byte payload gives 6
            // bytes, or 7 with the CI field.
            result = new byte[2 + data.length];

            result[0] = accessNo;
            result[1] = status;

        	System.arraycopy(data, 0, result, 2, data.length);

        } else {
            result = new byte[3 + data.length];
            result[0] = tplCiField;

            /* Access number */
            result[1] = accessNo;

            /* Status */
            result[2] = status;

        	System.arraycopy(data, 0, result, 3, data.length);
        }

        return result;
    }

    /**
     * Encapsulate the payload provided with a CI Field only. The corresponding
     * parameter may be <code>null</code>, in which case only a copy of the
     * payload is returned.
     *
     * @param tplCiField CI Field - optional
     * @param payload Payload that is to be encapsulated
     * @return Payload incl. CI Field
     */
    private byte[] createNone(final Byte tplCiField, final byte[] payload)
    {
    	byte[] data = payload;
        byte[] result;

        if (tplCiField == null) {
            // Cloned, so the caller never gets back the array it passed in.
            result = data.clone();

        } else {
            result = new byte[1 + data.length];
            // tplCiField is non-null only when create passed the boxed ciField, so the stored
            // value is the one written.
            result[0] = ciField;
        	System.arraycopy(data, 0, result, 1, data.length);
        }

        return result;
    }

    /**
     * Encapsulate the payload provided with a Short or Long Header if
     * applicable or a CI Field.
     *
     * @param type Header type - optional
     * @param payload Raw data that is to be encapsulated
     * @return Payload incl. header
     */
    public byte[] create(final EnumHeaderType type, final byte[] payload)
    {
    	EnumHeaderType headerType = type;
    	byte[] data = payload;
    	
    	// Boxed to Byte so that null can signal "no CI field". addCiField false selects the
    	// variants without a CI byte.
    	final Byte realCiField = (addCiField) ? ciField : null;
    
        // A null header type and any type other than LONG or SHORT both end in createNone.
        if (null != headerType) {
            switch (headerType) {
                default:
                    return createNone(realCiField, data);

                case LONG:
                    return createLong(realCiField, data);

                case SHORT:
                    return createShort(realCiField, data);
            }
        }

        return createNone(realCiField, data);
    }

    /**
     * Insert the configuration field and perform the cryptographic operation
     * selected.
     *
     * @param payload payload that is to be encrypted
     * @param aflSettings AFL settings passed to the cryptographic operation
     * @param tplSecurityModes enumeration of the available security modes
     * @param paddingRequired is padding necessary for this type of payload
     * @return encrypted payload
     */
    public byte[] createConfigurationFieldAndCrypt(final byte[] payload, AflSettings aflSettings, TplSecurityMode[] tplSecurityModes, boolean paddingRequired )
    {
    	byte[] data = payload;
    	
    	AflSettings tmpAflSettings = aflSettings;
        TplSecurityMode[] securityModes= tplSecurityModes;

        byte[] result =  null;      
	    // Only modes 0 and 7 get a configuration field. For mode 7, securityModes must have at
	    // least eight entries, since index 7 is read.
	    switch (securityMode) {
	 	/* Unsecured communication */
	         case 0:
	        	 // Mode 0 prefixes two zero configuration bytes and leaves the payload in plain
	        	 // form.
	        	 result = new byte[ 2 + data.length];
	 
	        	 result[0] = 0x00;	        			//CCCH (Configuration parameter) - not present
	        	 result[1] = 0x00;					//CCCL (security mode) 
	        	 
	        	 /* Payload */
	        	 System.arraycopy(data, 0, result, 2, data.length);
	
	             break;
		 			            
             /* ACE */
	         case 0x07:
	
	        	 /* no registered ACE-Procedure available */
            	 if(securityModes[7] == null){
                	 // With no procedure registered at index 7, the payload is copied unencrypted
                	 // after two zero bytes. The step after the switch then sets the second byte
                	 // to 7.
                	 result = new byte[ 2 + data.length];
            		 
                	 System.arraycopy(data, 0, result, 2, data.length);

            		 break;
            	 }

                /* number of 16-byte blocks (CCCH) */
                int DCC = (int)Math.ceil((double)data.length / 16.0);
                
                // Three bytes come before the payload: two configuration bytes and the P field. A
                // 20-byte payload gives ceil(20/16) = 2 blocks, so the first byte is 2<<4 | 1<<3 =
                // 0x28 with padding and 0x20 without. Only block counts up to 15 fit the upper
                // four bits; the byte cast drops any higher bits.
                result = new byte[ 3 + data.length];
                
                // The entry at index 7 must be a TplSecurityMode7Settings, or the cast throws.
                // Padding is flagged only when that procedure's padding mode is 1 and the caller
                // requires padding.
                boolean usePadding = ((TplSecurityMode7Settings)securityModes[7]).getPaddingMode() ==1 && paddingRequired;       	 
                // crypt receives this object, so address, access number and status must be set
                // before calling.
                byte[] encrypted = securityModes[7].crypt(data, this, tmpAflSettings); 
                       
                /* Configuration field (security) */
                result[0] = (byte)(DCC << 4 | ((usePadding)?1:0)<<3);
                
               /* Configuration field (security) */
                result[1] = (byte)0x00;
                
                /* P_Field */
                result[2] = (byte)0x10;

               /* Payload */
	        	 System.arraycopy(encrypted, 0, result, 3, encrypted.length);

	         	 break;
	         default:
	         	 // Any other mode adds no configuration field and makes no copy: the caller gets
	         	 // back the same array.
	         	 return data;
         }
               
         /* secured (non-empty) */
         result[1] |= (byte)(securityMode  & 0x1F);
         
         // Before this return, the mode number is ORed into the low five bits of the second
         // configuration byte: 0x00 for mode 0, 0x07 for mode 7.
         return result;
    }
    
    /**
     * Create the configuration data via the registered security mode 7
     * procedure; the payload is returned unchanged for other security modes or
     * if no such procedure is registered.
     *
     * @param payload payload the configuration data is created for
     * @param padding padding information passed to the security mode
     * @param tplSecurityModes enumeration of the available security modes
     * @return configuration data
     */
    
    public byte[] createConfigData(final byte[]payload, final int padding, TplSecurityMode[] tplSecurityModes )
    {
    	byte[] data = payload;
        TplSecurityMode[] securityModes= tplSecurityModes;

    	byte[] result = data;
    	// Any mode other than 7 returns the payload array itself, not a copy. The same happens
    	// when no procedure is registered at index 7.
    	if(securityMode == 7){
           
    		 if(securityModes[7] == null){
                 return result;
            }
            
            result = securityModes[7].createConfigData(data, padding, this);
    	}
    	
    	return result;
    	
    }

	public boolean getAddCiField(){
		return addCiField;
	}
	
	/**
	 * When false, create adds no CI field in any header variant.
	 */
	public void setAddCiField(boolean addCiField){
		this.addCiField = addCiField;
	}
	
	public int getPaddingByte(){
		return paddingByte;
	}
	
	public void setPaddingByte(int paddingByte){
		this.paddingByte = paddingByte;
	}
	
}
