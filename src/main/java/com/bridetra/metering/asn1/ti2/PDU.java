package com.bridetra.metering.asn1.ti2;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1Choice;
import org.bn.annotations.ASN1Element;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.annotations.ASN1Sequence;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

/**
 * Encoded as an ordered SEQUENCE because isSet is false. Header, tagged 0, always comes before
 * message, tagged 1, so reordering these fields or changing their tags changes the encoded layout.
 */
@ASN1PreparedElement
@ASN1Sequence(name = "PDU", isSet = false )
public class PDU implements IASN1PreparedElement {
	
	/**
	 * CHOICE wrapper. The select methods keep at most one of the twelve fields below non-null, and
	 * that field is the alternative encoded. Nothing here stops a caller from leaving all twelve
	 * null.
	 */
	@ASN1PreparedElement
	@ASN1Choice(name = "message" )
	public static class MessageChoiceType implements IASN1PreparedElement {
		
		/**
		 * Created once, when this class is initialised, from this class itself. It is shared by
		 * every instance and is what getPreparedData returns.
		 */
		private static IASN1PreparedElementData preparedData_MessageChoiceType = CoderFactory.getInstance().newPreparedElementData(MessageChoiceType.class);		
		
		/**
		 * Nested CHOICE carried by the outer telegram-selection alternative, which has tag 11. Its
		 * tags 0 to 5 are counted apart from the outer ones, so its tag 0 does not collide with
		 * authentication.
		 */
		@ASN1PreparedElement
		@ASN1Choice(name = "telegram-selection" )
		public static class Telegram_selectionChoiceType implements IASN1PreparedElement {
			
			private static IASN1PreparedElementData preparedData_Telegram_selectionChoiceType = CoderFactory.getInstance().newPreparedElementData(Telegram_selectionChoiceType.class);		
			/**
			 * Tags 0 to 5 must stay distinct within this CHOICE. If two alternatives shared a tag,
			 * a decoder could not tell them apart.
			 */
			@ASN1Element(name = "get-telegram-selection", isOptional = false , hasTag = true, tag = 0, hasDefaultValue = false )
			private GET_TELEGRAM_SELECTION get_telegram_selection = null;
			public GET_TELEGRAM_SELECTION getGet_telegram_selection() {			
				return get_telegram_selection;
			}
			/**
			 * Selection is judged only by the field being non-null. Selecting this alternative
			 * with a null value therefore looks the same as selecting nothing.
			 */
			public boolean isGet_telegram_selectionSelected() { return get_telegram_selection != null; }
			/**
			 * Private and touches only its own field. The select methods use it to clear siblings,
			 * so clearing one field never sets off further clears.
			 */
			private void setGet_telegram_selection(GET_TELEGRAM_SELECTION value) {
			
				this.get_telegram_selection = value;
			}
			
			/**
			 * Passing null here clears every alternative and leaves the choice with nothing
			 * selected.
			 */
			public void selectGet_telegram_selection(GET_TELEGRAM_SELECTION value) {
			
				this.get_telegram_selection = value;
				
				// NOTE: ALL OTHER POSSIBLE CHOICES ARE SET TO UNSELECTED HERE! (so it was not done in setGet_telegram_selection(...))
				this.setSet_telegram_selection(null);
				// The clearing order has no effect, because each setter writes only its own field.
				// The list must still name every sibling: a new alternative needs a clear added to
				// each select method, or two alternatives could be non-null at once.
				this.setResp_telegram_selection(null);
				this.setClear_telegram_selection(null);
				this.setGet_telegram_selection_desc(null);
				this.setResp_telegram_selection_desc(null);
			
			}
			
			@ASN1Element(name = "set-telegram-selection", isOptional = false , hasTag = true, tag = 1, hasDefaultValue = false )
			private SET_TELEGRAM_SELECTION set_telegram_selection = null;
			public SET_TELEGRAM_SELECTION getSet_telegram_selection() {			
				return set_telegram_selection;
			}
			public boolean isSet_telegram_selectionSelected() { return set_telegram_selection != null; }
			private void setSet_telegram_selection(SET_TELEGRAM_SELECTION value) {
			
				this.set_telegram_selection = value;
			}
			
			public void selectSet_telegram_selection(SET_TELEGRAM_SELECTION value) {
			
				this.set_telegram_selection = value;
				
				// NOTE: ALL OTHER POSSIBLE CHOICES ARE SET TO UNSELECTED HERE! (so it was not done in setSet_telegram_selection(...))
				this.setGet_telegram_selection(null);
				this.setResp_telegram_selection(null);
				this.setClear_telegram_selection(null);
				this.setGet_telegram_selection_desc(null);
				this.setResp_telegram_selection_desc(null);
			
			}

			
			@ASN1Element(name = "resp-telegram-selection", isOptional = false , hasTag = true, tag = 2, hasDefaultValue = false )
			private RESP_TELEGRAM_SELECTION resp_telegram_selection = null;
			public RESP_TELEGRAM_SELECTION getResp_telegram_selection() {			
				return resp_telegram_selection;
			}
			public boolean isResp_telegram_selectionSelected() { return resp_telegram_selection != null; }
			private void setResp_telegram_selection(RESP_TELEGRAM_SELECTION value) {
			
				this.resp_telegram_selection = value;
			}
			
			public void selectResp_telegram_selection(RESP_TELEGRAM_SELECTION value) {
			
				this.resp_telegram_selection = value;
				
				// NOTE: ALL OTHER POSSIBLE CHOICES ARE SET TO UNSELECTED HERE! (so it was not done in setResp_telegram_selection(...))
				this.setGet_telegram_selection(null);
				this.setSet_telegram_selection(null);
				this.setClear_telegram_selection(null);
				this.setGet_telegram_selection_desc(null);
				this.setResp_telegram_selection_desc(null);
			
			}

			
			@ASN1Element(name = "clear-telegram-selection", isOptional = false , hasTag = true, tag = 3, hasDefaultValue = false )
			private CLEAR_TELEGRAM_SELECTION clear_telegram_selection = null;
			public CLEAR_TELEGRAM_SELECTION getClear_telegram_selection() {			
				return clear_telegram_selection;
			}
			public boolean isClear_telegram_selectionSelected() { return clear_telegram_selection != null; }
			private void setClear_telegram_selection(CLEAR_TELEGRAM_SELECTION value) {
			
				this.clear_telegram_selection = value;
			}
			
			public void selectClear_telegram_selection(CLEAR_TELEGRAM_SELECTION value) {
			
				this.clear_telegram_selection = value;
				
				// NOTE: ALL OTHER POSSIBLE CHOICES ARE SET TO UNSELECTED HERE! (so it was not done in setClear_telegram_selection(...))
				this.setGet_telegram_selection(null);
				this.setSet_telegram_selection(null);
				this.setResp_telegram_selection(null);
				this.setGet_telegram_selection_desc(null);
				this.setResp_telegram_selection_desc(null);
			
			}

			
			@ASN1Element(name = "get-telegram-selection-desc", isOptional = false , hasTag = true, tag = 4, hasDefaultValue = false )
			private GET_TELEGRAM_SELECTION_DESC get_telegram_selection_desc = null;
			public GET_TELEGRAM_SELECTION_DESC getGet_telegram_selection_desc() {			
				return get_telegram_selection_desc;
			}
			public boolean isGet_telegram_selection_descSelected() { return get_telegram_selection_desc != null; }
			private void setGet_telegram_selection_desc(GET_TELEGRAM_SELECTION_DESC value) {
			
				this.get_telegram_selection_desc = value;
			}
			
			public void selectGet_telegram_selection_desc(GET_TELEGRAM_SELECTION_DESC value) {
			
				this.get_telegram_selection_desc = value;
				
				// NOTE: ALL OTHER POSSIBLE CHOICES ARE SET TO UNSELECTED HERE! (so it was not done in setGet_telegram_selection_desc(...))
				this.setGet_telegram_selection(null);
				this.setSet_telegram_selection(null);
				this.setResp_telegram_selection(null);
				this.setClear_telegram_selection(null);
				this.setResp_telegram_selection_desc(null);
			
			}

			
			@ASN1Element(name = "resp-telegram-selection-desc", isOptional = false , hasTag = true, tag = 5, hasDefaultValue = false )
			private RESP_TELEGRAM_SELECTION_DESC resp_telegram_selection_desc = null;
			public RESP_TELEGRAM_SELECTION_DESC getResp_telegram_selection_desc() {			
				return resp_telegram_selection_desc;
			}
			public boolean isResp_telegram_selection_descSelected() { return resp_telegram_selection_desc != null; }
			private void setResp_telegram_selection_desc(RESP_TELEGRAM_SELECTION_DESC value) {
			
				this.resp_telegram_selection_desc = value;
			}
			
			public void selectResp_telegram_selection_desc(RESP_TELEGRAM_SELECTION_DESC value) {
			
				this.resp_telegram_selection_desc = value;
				
				// NOTE: ALL OTHER POSSIBLE CHOICES ARE SET TO UNSELECTED HERE! (so it was not done in setResp_telegram_selection_desc(...))
				this.setGet_telegram_selection(null);
				this.setSet_telegram_selection(null);
				this.setResp_telegram_selection(null);
				this.setClear_telegram_selection(null);
				this.setGet_telegram_selection_desc(null);
			
			}

			
			/**
			 * Left empty because no alternative declares a default value, so there is nothing to
			 * preset.
			 */
			@Override
			public void initWithDefaults() {
			}//initWithDefaults

			/* (non-Javadoc)
			 * @see org.bn.coders.IASN1PreparedElement#getPreparedData()
			 */
			@Override
			public IASN1PreparedElementData getPreparedData() {
				// Returns the class-wide static data, not state belonging to this object.
				return preparedData_Telegram_selectionChoiceType;
			}
			
		}

		
		/**
		 * Outer alternatives use explicit tags (isImplicitTag false). Each one holds a nested
		 * CHOICE, and an ASN.1 CHOICE has no tag of its own that an implicit tag could replace.
		 */
		@ASN1Element(name = "authentication", isOptional = false , hasTag = true, isImplicitTag = false, tag = 0, hasDefaultValue = false )
		private AuthenticationChoiceType authentication = null;
		public AuthenticationChoiceType getAuthentication() {			
			return authentication;
		}
		public boolean isAuthenticationSelected() { return authentication != null; }
		/**
		 * Same pattern as the nested choice: private, and it clears nothing else.
		 */
		private void setAuthentication(AuthenticationChoiceType value) {
		
			this.authentication = value;
		}
		
		/**
		 * This CHOICE has twelve alternatives, so each select method clears the other eleven.
		 */
		public void selectAuthentication(AuthenticationChoiceType value) {
		
			this.authentication = value;
			
			// NOTE: ALL OTHER POSSIBLE CHOICES ARE SET TO UNSELECTED HERE! (so it was not done in setAuthentication(...))
			this.setConfirmation(null);
			this.setIdentification(null);
			this.setFeatures(null);
			this.setSystem(null);
			this.setNetwork(null);
			this.setScheduling(null);
			this.setTransceiver_modules(null);
			this.setMetering_data_reception(null);
			this.setTarget_specific(null);
			this.setDevice_management(null);
			this.setTelegram_selection(null);
		
		}

		
		@ASN1Element(name = "confirmation", isOptional = false , hasTag = true, isImplicitTag = false, tag = 1, hasDefaultValue = false )
		private ConfirmationChoiceType confirmation = null;
		public ConfirmationChoiceType getConfirmation() {			
			return confirmation;
		}
		public boolean isConfirmationSelected() { return confirmation != null; }
		private void setConfirmation(ConfirmationChoiceType value) {
		
			this.confirmation = value;
		}
		
		public void selectConfirmation(ConfirmationChoiceType value) {
		
			this.confirmation = value;
			
			// NOTE: ALL OTHER POSSIBLE CHOICES ARE SET TO UNSELECTED HERE! (so it was not done in setConfirmation(...))
			this.setAuthentication(null);
			this.setIdentification(null);
			this.setFeatures(null);
			this.setSystem(null);
			this.setNetwork(null);
			this.setScheduling(null);
			this.setTransceiver_modules(null);
			this.setMetering_data_reception(null);
			this.setTarget_specific(null);
			this.setDevice_management(null);
			this.setTelegram_selection(null);
		
		}

		
		@ASN1Element(name = "identification", isOptional = false , hasTag = true, isImplicitTag = false, tag = 2, hasDefaultValue = false )
		private IdentificationChoiceType identification = null;
		public IdentificationChoiceType getIdentification() {			
			return identification;
		}
		public boolean isIdentificationSelected() { return identification != null; }
		private void setIdentification(IdentificationChoiceType value) {
		
			this.identification = value;
		}
		
		public void selectIdentification(IdentificationChoiceType value) {
		
			this.identification = value;
			
			// NOTE: ALL OTHER POSSIBLE CHOICES ARE SET TO UNSELECTED HERE! (so it was not done in setIdentification(...))
			this.setAuthentication(null);
			this.setConfirmation(null);
			this.setFeatures(null);
			this.setSystem(null);
			this.setNetwork(null);
			this.setScheduling(null);
			this.setTransceiver_modules(null);
			this.setMetering_data_reception(null);
			this.setTarget_specific(null);
			this.setDevice_management(null);
			this.setTelegram_selection(null);
		
		}

		
		@ASN1Element(name = "features", isOptional = false , hasTag = true, isImplicitTag = false, tag = 3, hasDefaultValue = false )
		private FeaturesChoiceType features = null;
		public FeaturesChoiceType getFeatures() {			
			return features;
		}
		public boolean isFeaturesSelected() { return features != null; }
		private void setFeatures(FeaturesChoiceType value) {
		
			this.features = value;
		}
		
		public void selectFeatures(FeaturesChoiceType value) {
		
			this.features = value;
			
			// NOTE: ALL OTHER POSSIBLE CHOICES ARE SET TO UNSELECTED HERE! (so it was not done in setFeatures(...))
			this.setAuthentication(null);
			this.setConfirmation(null);
			this.setIdentification(null);
			this.setSystem(null);
			this.setNetwork(null);
			this.setScheduling(null);
			this.setTransceiver_modules(null);
			this.setMetering_data_reception(null);
			this.setTarget_specific(null);
			this.setDevice_management(null);
			this.setTelegram_selection(null);
		
		}

		
		@ASN1Element(name = "system", isOptional = false , hasTag = true, isImplicitTag = false, tag = 4, hasDefaultValue = false )
		private SystemChoiceType system = null;
		public SystemChoiceType getSystem() {			
			return system;
		}
		public boolean isSystemSelected() { return system != null; }
		private void setSystem(SystemChoiceType value) {
		
			this.system = value;
		}
		
		public void selectSystem(SystemChoiceType value) {
		
			this.system = value;
			
			// NOTE: ALL OTHER POSSIBLE CHOICES ARE SET TO UNSELECTED HERE! (so it was not done in setSystem(...))
			this.setAuthentication(null);
			this.setConfirmation(null);
			this.setIdentification(null);
			this.setFeatures(null);
			this.setNetwork(null);
			this.setScheduling(null);
			this.setTransceiver_modules(null);
			this.setMetering_data_reception(null);
			this.setTarget_specific(null);
			this.setDevice_management(null);
			this.setTelegram_selection(null);
		
		}

		
		@ASN1Element(name = "network", isOptional = false , hasTag = true, isImplicitTag = false, tag = 5, hasDefaultValue = false )
		private NetworkChoiceType network = null;
		public NetworkChoiceType getNetwork() {			
			return network;
		}
		public boolean isNetworkSelected() { return network != null; }
		private void setNetwork(NetworkChoiceType value) {
		
			this.network = value;
		}
		
		public void selectNetwork(NetworkChoiceType value) {
		
			this.network = value;
			
			// NOTE: ALL OTHER POSSIBLE CHOICES ARE SET TO UNSELECTED HERE! (so it was not done in setNetwork(...))
			this.setAuthentication(null);
			this.setConfirmation(null);
			this.setIdentification(null);
			this.setFeatures(null);
			this.setSystem(null);
			this.setScheduling(null);
			this.setTransceiver_modules(null);
			this.setMetering_data_reception(null);
			this.setTarget_specific(null);
			this.setDevice_management(null);
			this.setTelegram_selection(null);
		
		}

		
		@ASN1Element(name = "scheduling", isOptional = false , hasTag = true, isImplicitTag = false, tag = 6, hasDefaultValue = false )
		private SchedulingChoiceType scheduling = null;
		public SchedulingChoiceType getScheduling() {			
			return scheduling;
		}
		public boolean isSchedulingSelected() { return scheduling != null; }
		private void setScheduling(SchedulingChoiceType value) {
		
			this.scheduling = value;
		}
		
		public void selectScheduling(SchedulingChoiceType value) {
		
			this.scheduling = value;
			
			// NOTE: ALL OTHER POSSIBLE CHOICES ARE SET TO UNSELECTED HERE! (so it was not done in setScheduling(...))
			this.setAuthentication(null);
			this.setConfirmation(null);
			this.setIdentification(null);
			this.setFeatures(null);
			this.setSystem(null);
			this.setNetwork(null);
			this.setTransceiver_modules(null);
			this.setMetering_data_reception(null);
			this.setTarget_specific(null);
			this.setDevice_management(null);
			this.setTelegram_selection(null);
		
		}

		
		@ASN1Element(name = "transceiver-modules", isOptional = false , hasTag = true, isImplicitTag = false, tag = 7, hasDefaultValue = false )
		private Transceiver_modulesChoiceType transceiver_modules = null;
		public Transceiver_modulesChoiceType getTransceiver_modules() {			
			return transceiver_modules;
		}
		public boolean isTransceiver_modulesSelected() { return transceiver_modules != null; }
		private void setTransceiver_modules(Transceiver_modulesChoiceType value) {
		
			this.transceiver_modules = value;
		}
		
		public void selectTransceiver_modules(Transceiver_modulesChoiceType value) {
		
			this.transceiver_modules = value;
			
			// NOTE: ALL OTHER POSSIBLE CHOICES ARE SET TO UNSELECTED HERE! (so it was not done in setTransceiver_modules(...))
			this.setAuthentication(null);
			this.setConfirmation(null);
			this.setIdentification(null);
			this.setFeatures(null);
			this.setSystem(null);
			this.setNetwork(null);
			this.setScheduling(null);
			this.setMetering_data_reception(null);
			this.setTarget_specific(null);
			this.setDevice_management(null);
			this.setTelegram_selection(null);
		
		}

		
		@ASN1Element(name = "metering-data-reception", isOptional = false , hasTag = true, isImplicitTag = false, tag = 8, hasDefaultValue = false )
		private Metering_data_receptionChoiceType metering_data_reception = null;
		public Metering_data_receptionChoiceType getMetering_data_reception() {			
			return metering_data_reception;
		}
		public boolean isMetering_data_receptionSelected() { return metering_data_reception != null; }
		private void setMetering_data_reception(Metering_data_receptionChoiceType value) {
		
			this.metering_data_reception = value;
		}
		
		public void selectMetering_data_reception(Metering_data_receptionChoiceType value) {
		
			this.metering_data_reception = value;
			
			// NOTE: ALL OTHER POSSIBLE CHOICES ARE SET TO UNSELECTED HERE! (so it was not done in setMetering_data_reception(...))
			this.setAuthentication(null);
			this.setConfirmation(null);
			this.setIdentification(null);
			this.setFeatures(null);
			this.setSystem(null);
			this.setNetwork(null);
			this.setScheduling(null);
			this.setTransceiver_modules(null);
			this.setTarget_specific(null);
			this.setDevice_management(null);
			this.setTelegram_selection(null);
		
		}

		
		@ASN1Element(name = "target-specific", isOptional = false , hasTag = true, isImplicitTag = false, tag = 9, hasDefaultValue = false )
		private Target_specificChoiceType target_specific = null;
		public Target_specificChoiceType getTarget_specific() {			
			return target_specific;
		}
		public boolean isTarget_specificSelected() { return target_specific != null; }
		private void setTarget_specific(Target_specificChoiceType value) {
		
			this.target_specific = value;
		}
		
		public void selectTarget_specific(Target_specificChoiceType value) {
		
			this.target_specific = value;
			
			// NOTE: ALL OTHER POSSIBLE CHOICES ARE SET TO UNSELECTED HERE! (so it was not done in setTarget_specific(...))
			this.setAuthentication(null);
			this.setConfirmation(null);
			this.setIdentification(null);
			this.setFeatures(null);
			this.setSystem(null);
			this.setNetwork(null);
			this.setScheduling(null);
			this.setTransceiver_modules(null);
			this.setMetering_data_reception(null);
			this.setDevice_management(null);
			this.setTelegram_selection(null);
		
		}

		
		@ASN1Element(name = "device-management", isOptional = false , hasTag = true, isImplicitTag = false, tag = 10, hasDefaultValue = false )
		private Device_managementChoiceType device_management = null;
		public Device_managementChoiceType getDevice_management() {			
			return device_management;
		}
		public boolean isDevice_managementSelected() { return device_management != null; }
		private void setDevice_management(Device_managementChoiceType value) {
		
			this.device_management = value;
		}
		
		public void selectDevice_management(Device_managementChoiceType value) {
		
			this.device_management = value;
			
			// NOTE: ALL OTHER POSSIBLE CHOICES ARE SET TO UNSELECTED HERE! (so it was not done in setDevice_management(...))
			this.setAuthentication(null);
			this.setConfirmation(null);
			this.setIdentification(null);
			this.setFeatures(null);
			this.setSystem(null);
			this.setNetwork(null);
			this.setScheduling(null);
			this.setTransceiver_modules(null);
			this.setMetering_data_reception(null);
			this.setTarget_specific(null);
			this.setTelegram_selection(null);
		
		}

		
		/**
		 * Tag 11 is the highest in use. A new alternative needs an unused tag number, a clear in
		 * every existing select method, and a select method of its own that clears all the rest.
		 */
		@ASN1Element(name = "telegram-selection", isOptional = false , hasTag = true, isImplicitTag = false, tag = 11, hasDefaultValue = false )
		private Telegram_selectionChoiceType telegram_selection = null;
		public Telegram_selectionChoiceType getTelegram_selection() {			
			return telegram_selection;
		}
		public boolean isTelegram_selectionSelected() { return telegram_selection != null; }
		private void setTelegram_selection(Telegram_selectionChoiceType value) {
		
			this.telegram_selection = value;
		}
		
		public void selectTelegram_selection(Telegram_selectionChoiceType value) {
		
			this.telegram_selection = value;
			
			// NOTE: ALL OTHER POSSIBLE CHOICES ARE SET TO UNSELECTED HERE! (so it was not done in setTelegram_selection(...))
			this.setAuthentication(null);
			this.setConfirmation(null);
			this.setIdentification(null);
			this.setFeatures(null);
			this.setSystem(null);
			this.setNetwork(null);
			this.setScheduling(null);
			this.setTransceiver_modules(null);
			this.setMetering_data_reception(null);
			this.setTarget_specific(null);
			this.setDevice_management(null);
		
		}

		
		/**
		 * Left empty for the same reason as the nested choice: there are no default values and no
		 * preselected alternative.
		 */
		@Override
		public void initWithDefaults() {
		}//initWithDefaults

		/* (non-Javadoc)
		 * @see org.bn.coders.IASN1PreparedElement#getPreparedData()
		 */
		@Override
		public IASN1PreparedElementData getPreparedData() {
			return preparedData_MessageChoiceType;
		}
		
	}

	
	
	/**
	 * Created once when PDU is loaded and shared by all instances; getPreparedData below returns
	 * it.
	 */
	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(PDU.class);		
	/**
	 * Header is mandatory (isOptional false) and has no default, so it must be set before
	 * encoding.
	 */
	@ASN1Element(name = "header", isOptional = false , hasTag = true, tag = 0, hasDefaultValue = false )
	private PDU_HEAD header = null;
	public PDU_HEAD getHeader() {			
		return header;
	}
	
	

	/**
	 * Public and clears nothing, unlike the choice setters. Fields of a SEQUENCE are not mutually
	 * exclusive, so there are no siblings to reset.
	 */
	public void setHeader(PDU_HEAD value) {
	
		this.header = value;
	}
	
	/**
	 * Explicitly tagged because the field's type is a CHOICE, which cannot carry an implicit tag.
	 */
	@ASN1Element(name = "message", isOptional = false , hasTag = true, isImplicitTag = false, tag = 1, hasDefaultValue = false )
	private MessageChoiceType message = null;
	public MessageChoiceType getMessage() {			
		return message;
	}
	
	

	/**
	 * Stores the wrapper as given. The alternative that gets sent is whichever select method was
	 * last called on that wrapper. A wrapper with nothing selected can still be stored here.
	 */
	public void setMessage(MessageChoiceType value) {
	
		this.message = value;
	}
	

	/**
	 * Left empty because neither header nor message declares a default value.
	 */
	@Override
	public void initWithDefaults() {
	}//initWithDefaults

	
	/* (non-Javadoc)
	 * @see org.bn.coders.IASN1PreparedElement#getPreparedData()
	 */
	@Override
	public IASN1PreparedElementData getPreparedData() {
		// The same object for every PDU instance, so it must not hold per-message state.
		return preparedData;
	}
	
}
