package com.bridetra.metering.asn1.ti2;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1Boolean;
import org.bn.annotations.ASN1Choice;
import org.bn.annotations.ASN1Element;
import org.bn.annotations.ASN1Null;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.annotations.ASN1Sequence;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;
import org.bn.types.NullObject;

/**
 * Sequence of four elements with context tags 0 to 3. The tag numbers are part of the wire format,
 * so renumbering them changes how existing encodings are read.
 */
@ASN1PreparedElement
@ASN1Sequence ( name = "TELEGRAM_SELECTION_ITEM", isSet = false )
public class TELEGRAM_SELECTION_ITEM implements IASN1PreparedElement {
	
	// Coder metadata is read from this class's annotations once and shared by all instances
	// through getPreparedData.
	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(TELEGRAM_SELECTION_ITEM.class);
	



		// This element is mandatory and starts null, so set it before encoding.
		@ASN1Element ( name = "telegram-selection-index", isOptional =  false , hasTag =  true , tag = 0, hasDefaultValue =  false )
		private INDEX telegram_selection_index = null;

		// Boolean rather than boolean, so null can mean the optional element is absent. When set,
		// TRUE and FALSE are both encoded.
		@ASN1Boolean( name = "" )
		@ASN1Element ( name = "alarm-flag", isOptional =  true , hasTag =  true , tag = 1, hasDefaultValue =  false )
		private Boolean alarm_flag = null;

		@ASN1Element ( name = "name", isOptional =  true , hasTag =  true , tag = 2, hasDefaultValue =  false )
		private UTF8_STRING name = null;

		// Tagged explicitly because ASN.1 never allows an implicit tag on a CHOICE type.
		@ASN1Element ( name = "telegram-selection-type", isOptional =  false , hasTag =  true , isImplicitTag = false , tag = 3, hasDefaultValue =  false )
		private TELEGRAM_SELECTION_ITEM.Telegram_selection_typeChoiceType telegram_selection_type = null;


    public INDEX getTelegram_selection_index() {
        return this.telegram_selection_index;
    }

			

    
    
    public void setTelegram_selection_index(INDEX value) {
        this.telegram_selection_index = value;
    }

        
    public Boolean getAlarm_flag() {
        return this.alarm_flag;
    }

			
    /**
     * Determine if alarm_flag element is present.
     *
     * @return true if alarm_flag element present in optional sequence
     */
    public boolean isAlarm_flagPresent() {
        return this.alarm_flag != null;
    }

    
    public void setAlarm_flag(Boolean value) {
        this.alarm_flag = value;
    }

        
    public UTF8_STRING getName() {
        return this.name;
    }

			
    /**
     * Determine if name element is present.
     *
     * @return true if name element present in optional sequence
     */
    public boolean isNamePresent() {
        return this.name != null;
    }

    
    public void setName(UTF8_STRING value) {
        this.name = value;
    }

        
    public TELEGRAM_SELECTION_ITEM.Telegram_selection_typeChoiceType getTelegram_selection_type() {
        return this.telegram_selection_type;
    }

			

    
    
    public void setTelegram_selection_type(TELEGRAM_SELECTION_ITEM.Telegram_selection_typeChoiceType value) {
        this.telegram_selection_type = value;
    }

        
    // Empty because no element declares a default value.
    public  void initWithDefaults() {
        }
    @Override
    public IASN1PreparedElementData getPreparedData() {
        return preparedData;
    }

	

	
	
	// At most one alternative is non-null at a time. The setters are private, so only the select
	// methods change the fields, and each one clears the other two.
	@ASN1Choice( name = "telegram-selection-type" )
	@ASN1PreparedElement
	public static class Telegram_selection_typeChoiceType implements IASN1PreparedElement{
		
		private static IASN1PreparedElementData preparedData_Telegram_selection_typeChoiceType = CoderFactory.getInstance().newPreparedElementData(Telegram_selection_typeChoiceType.class);
		

		
		@ASN1Element ( name = "all-devices", isOptional =  false , hasTag =  true , tag = 0, hasDefaultValue =  false )
		@ASN1Null( name = "all-devices" )
		private NullObject all_devices;

		@ASN1Element ( name = "device-selection", isOptional =  false , hasTag =  true , tag = 1, hasDefaultValue =  false )
		private DEVICE_SELECTION device_selection;

		@ASN1Element ( name = "medium", isOptional =  false , hasTag =  true , isImplicitTag = false , tag = 2, hasDefaultValue =  false )
		private MEDIUM medium;

		
		
		public NullObject getAll_devices() {
			return this.all_devices; 
		}
		
		
		/**
		 * Indicates whether or not all_devices is selected.
		 * 
		 * @return true if and only if all_devices is select.
		 */
		public boolean isAll_devicesSelected() {
			return this.all_devices != null;
		}
		
		
		
		private void setAll_devices(NullObject value) {
			this.all_devices = value;
		}
		
		/**
		 * Select all_devices, and unselect all other alternative elements in this choice.
		 */
		public void selectAll_devices() {
			// A NULL alternative carries no data, so a new NullObject only marks all_devices as
			// selected.
			this.selectAll_devices(new NullObject());
		}
		
		
		/**
		 * Select all_devices, and unselect all other alternative elements in this choice.
		 */
		public void selectAll_devices(NullObject value) {
			// Passing null here, or to any select method, clears all three alternatives and leaves
			// nothing selected.
			this.all_devices = value;
			this.setDevice_selection(null);
			this.setMedium(null);
		}
		
		
		

		public DEVICE_SELECTION getDevice_selection() {
			return this.device_selection; 
		}
		
		
		/**
		 * Indicates whether or not device_selection is selected.
		 * 
		 * @return true if and only if device_selection is select.
		 */
		public boolean isDevice_selectionSelected() {
			return this.device_selection != null;
		}
		
		
		
		private void setDevice_selection(DEVICE_SELECTION value) {
			this.device_selection = value;
		}
		
		
		
		
		/**
		 * Select device_selection, and unselect all other alternative elements in this choice.
		 */
		public void selectDevice_selection(DEVICE_SELECTION value) {
			this.device_selection = value;
			this.setAll_devices(null);
			this.setMedium(null);
		}
		
		
		

		public MEDIUM getMedium() {
			return this.medium; 
		}
		
		
		/**
		 * Indicates whether or not medium is selected.
		 * 
		 * @return true if and only if medium is select.
		 */
		public boolean isMediumSelected() {
			return this.medium != null;
		}
		
		
		
		private void setMedium(MEDIUM value) {
			this.medium = value;
		}
		
		
		
		
		/**
		 * Select medium, and unselect all other alternative elements in this choice.
		 */
		public void selectMedium(MEDIUM value) {
			this.medium = value;
			this.setAll_devices(null);
			this.setDevice_selection(null);
		}
		
		
		
		public  void initWithDefaults() {
			}
		@Override
		public IASN1PreparedElementData getPreparedData() {
			return preparedData_Telegram_selection_typeChoiceType;
		}
	
	}
	


}
