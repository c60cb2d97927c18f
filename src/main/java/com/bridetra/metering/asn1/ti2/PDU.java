/*
 * Holds one protocol data unit as a tree of annotated Java objects for the org.bn coder. A PDU
 * sequence carries a header and a message. The message is a choice of twelve command groups, and
 * most groups are themselves choices of get, set, response, clear and description alternatives,
 * some nested one or two levels deeper. Each choice class keeps one field per alternative and
 * treats the non-null field as the selected one. Its public select methods store a value and null
 * out every sibling through private setters, so a message is built from the innermost choice
 * outward and read back with the isXSelected checks. Every class caches its coder metadata in a
 * static field that is built once, when the class is initialized.
 */
package com.bridetra.metering.asn1.ti2;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1Choice;
import org.bn.annotations.ASN1Element;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.annotations.ASN1Sequence;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

/**
 * PDU is an ASN.1 SEQUENCE, not a SET (isSet = false), so its two elements have a fixed order:
 * header first, message second. Both are declared mandatory, so a complete PDU carries both.
 * Unlike every choice class nested below, its setters are public and clear nothing, because
 * sequence members coexist instead of excluding one another.
 */
@ASN1PreparedElement
@ASN1Sequence(name = "PDU", isSet = false )
public class PDU implements IASN1PreparedElement {
	
	/**
	 * Top-level CHOICE held in the PDU's message element, with twelve alternatives tagged [0] to
	 * [11], one per command group. Every group class is nested inside this one, and several nest
	 * further choices, so full type names run like
	 * PDU.MessageChoiceType.NetworkChoiceType.Ntp_serversChoiceType. There is no discriminator
	 * field: the selected alternative is simply the one non-null field, and a fresh instance has
	 * none selected.
	 */
	@ASN1PreparedElement
	@ASN1Choice(name = "message" )
	public static class MessageChoiceType implements IASN1PreparedElement {
		
		/**
		 * Coder metadata for this class, built once by CoderFactory when the class is initialized.
		 * Because the field is static, every MessageChoiceType instance shares the same object,
		 * and getPreparedData hands it back without rebuilding it.
		 */
		private static IASN1PreparedElementData preparedData_MessageChoiceType = CoderFactory.getInstance().newPreparedElementData(MessageChoiceType.class);		
		
		/**
		 * Choice for the telegram-selection group, alternative [11] of the message. It has get,
		 * set, response and clear alternatives for a telegram selection, plus get and response
		 * alternatives for its description, tagged [0] to [5]. None of these fields sets
		 * isImplicitTag, so they keep the annotation's default tagging mode, unlike the explicitly
		 * tagged group fields of the enclosing class.
		 */
		@ASN1PreparedElement
		@ASN1Choice(name = "telegram-selection" )
		public static class Telegram_selectionChoiceType implements IASN1PreparedElement {
			
			/**
			 * Shared, static metadata for this nested choice. It is separate from the enclosing
			 * MessageChoiceType's own metadata because every prepared class keeps its own.
			 */
			private static IASN1PreparedElementData preparedData_Telegram_selectionChoiceType = CoderFactory.getInstance().newPreparedElementData(Telegram_selectionChoiceType.class);		
			/**
			 * Alternative [0]. Together the six fields of this class are its whole selection
			 * state. This getter and its siblings return null whenever another alternative has
			 * been chosen.
			 */
			@ASN1Element(name = "get-telegram-selection", isOptional = false , hasTag = true, tag = 0, hasDefaultValue = false )
			private GET_TELEGRAM_SELECTION get_telegram_selection = null;
			public GET_TELEGRAM_SELECTION getGet_telegram_selection() {			
				return get_telegram_selection;
			}
			/**
			 * "Selected" means non-null and nothing more. Selecting this alternative with a null
			 * value therefore leaves this check false and the whole choice empty.
			 */
			public boolean isGet_telegram_selectionSelected() { return get_telegram_selection != null; }
			/**
			 * Writes only this one field and never touches the siblings. The select methods call
			 * setters like this one with null to clear alternatives. Because it is private,
			 * outside code cannot fill an alternative without going through a select method that
			 * also clears the rest.
			 */
			private void setGet_telegram_selection(GET_TELEGRAM_SELECTION value) {
			
				this.get_telegram_selection = value;
			}
			
			/**
			 * Makes get-telegram-selection the chosen alternative. It stores the passed reference
			 * rather than a copy, so later changes to that object show up here. Assigning first
			 * and clearing afterwards is safe because each setter writes a different field.
			 * Calling it again replaces the stored object, and passing null leaves all six fields
			 * null.
			 */
			public void selectGet_telegram_selection(GET_TELEGRAM_SELECTION value) {
			
				this.get_telegram_selection = value;
				
				// NOTE: ALL OTHER POSSIBLE CHOICES ARE SET TO UNSELECTED HERE! (so it was not done in setGet_telegram_selection(...))
				this.setSet_telegram_selection(null);
				this.setResp_telegram_selection(null);
				this.setClear_telegram_selection(null);
				this.setGet_telegram_selection_desc(null);
				this.setResp_telegram_selection_desc(null);
			
			}
			
			/**
			 * Alternative [1]. Tags inside one choice must differ so that a decoder can tell which
			 * field is present. These six use [0] to [5], and the numbering starts again at [0] in
			 * every other choice class, so the same number means different alternatives at
			 * different levels.
			 */
			@ASN1Element(name = "set-telegram-selection", isOptional = false , hasTag = true, tag = 1, hasDefaultValue = false )
			private SET_TELEGRAM_SELECTION set_telegram_selection = null;
			public SET_TELEGRAM_SELECTION getSet_telegram_selection() {			
				return set_telegram_selection;
			}
			public boolean isSet_telegram_selectionSelected() { return set_telegram_selection != null; }
			private void setSet_telegram_selection(SET_TELEGRAM_SELECTION value) {
			
				this.set_telegram_selection = value;
			}
			
			/**
			 * Stores the set request, then nulls get, response, clear and both description fields.
			 * Exactly one non-null field remains unless the argument itself was null.
			 */
			public void selectSet_telegram_selection(SET_TELEGRAM_SELECTION value) {
			
				this.set_telegram_selection = value;
				
				// NOTE: ALL OTHER POSSIBLE CHOICES ARE SET TO UNSELECTED HERE! (so it was not done in setSet_telegram_selection(...))
				this.setGet_telegram_selection(null);
				this.setResp_telegram_selection(null);
				this.setClear_telegram_selection(null);
				this.setGet_telegram_selection_desc(null);
				this.setResp_telegram_selection_desc(null);
			
			}

			
			/**
			 * Alternative [2], the response counterpart of the get request at [0]. Because it is a
			 * separate field in the same choice, one message holds either the request or the
			 * response, never both.
			 */
			@ASN1Element(name = "resp-telegram-selection", isOptional = false , hasTag = true, tag = 2, hasDefaultValue = false )
			private RESP_TELEGRAM_SELECTION resp_telegram_selection = null;
			public RESP_TELEGRAM_SELECTION getResp_telegram_selection() {			
				return resp_telegram_selection;
			}
			public boolean isResp_telegram_selectionSelected() { return resp_telegram_selection != null; }
			private void setResp_telegram_selection(RESP_TELEGRAM_SELECTION value) {
			
				this.resp_telegram_selection = value;
			}
			
			/**
			 * Used when building a reply. Storing the response here also clears a get request that
			 * may still be in a reused instance, so only the response remains selected.
			 */
			public void selectResp_telegram_selection(RESP_TELEGRAM_SELECTION value) {
			
				this.resp_telegram_selection = value;
				
				// NOTE: ALL OTHER POSSIBLE CHOICES ARE SET TO UNSELECTED HERE! (so it was not done in setResp_telegram_selection(...))
				this.setGet_telegram_selection(null);
				this.setSet_telegram_selection(null);
				this.setClear_telegram_selection(null);
				this.setGet_telegram_selection_desc(null);
				this.setResp_telegram_selection_desc(null);
			
			}

			
			/**
			 * Alternative [3]. Its isSelected check, like the others, is only meaningful because
			 * the select methods keep at most one of the six fields non-null.
			 */
			@ASN1Element(name = "clear-telegram-selection", isOptional = false , hasTag = true, tag = 3, hasDefaultValue = false )
			private CLEAR_TELEGRAM_SELECTION clear_telegram_selection = null;
			public CLEAR_TELEGRAM_SELECTION getClear_telegram_selection() {			
				return clear_telegram_selection;
			}
			public boolean isClear_telegram_selectionSelected() { return clear_telegram_selection != null; }
			private void setClear_telegram_selection(CLEAR_TELEGRAM_SELECTION value) {
			
				this.clear_telegram_selection = value;
			}
			
			/**
			 * Choosing clear drops whatever request or response was set before. A later
			 * getGet_telegram_selection call on this instance returns null.
			 */
			public void selectClear_telegram_selection(CLEAR_TELEGRAM_SELECTION value) {
			
				this.clear_telegram_selection = value;
				
				// NOTE: ALL OTHER POSSIBLE CHOICES ARE SET TO UNSELECTED HERE! (so it was not done in setClear_telegram_selection(...))
				this.setGet_telegram_selection(null);
				this.setSet_telegram_selection(null);
				this.setResp_telegram_selection(null);
				this.setGet_telegram_selection_desc(null);
				this.setResp_telegram_selection_desc(null);
			
			}

			
			/**
			 * Alternative [4], the description request. It is a different alternative from the
			 * plain get at [0] and has its own tag.
			 */
			@ASN1Element(name = "get-telegram-selection-desc", isOptional = false , hasTag = true, tag = 4, hasDefaultValue = false )
			private GET_TELEGRAM_SELECTION_DESC get_telegram_selection_desc = null;
			public GET_TELEGRAM_SELECTION_DESC getGet_telegram_selection_desc() {			
				return get_telegram_selection_desc;
			}
			public boolean isGet_telegram_selection_descSelected() { return get_telegram_selection_desc != null; }
			private void setGet_telegram_selection_desc(GET_TELEGRAM_SELECTION_DESC value) {
			
				this.get_telegram_selection_desc = value;
			}
			
			/**
			 * Nulls the other five fields in turn. With six fields, that is every field except
			 * get_telegram_selection_desc.
			 */
			public void selectGet_telegram_selection_desc(GET_TELEGRAM_SELECTION_DESC value) {
			
				this.get_telegram_selection_desc = value;
				
				// NOTE: ALL OTHER POSSIBLE CHOICES ARE SET TO UNSELECTED HERE! (so it was not done in setGet_telegram_selection_desc(...))
				this.setGet_telegram_selection(null);
				this.setSet_telegram_selection(null);
				this.setResp_telegram_selection(null);
				this.setClear_telegram_selection(null);
				this.setResp_telegram_selection_desc(null);
			
			}

			
			/**
			 * Alternative [5], the highest tag in use in this choice. A seventh alternative would
			 * need [6] to stay distinct.
			 */
			@ASN1Element(name = "resp-telegram-selection-desc", isOptional = false , hasTag = true, tag = 5, hasDefaultValue = false )
			private RESP_TELEGRAM_SELECTION_DESC resp_telegram_selection_desc = null;
			public RESP_TELEGRAM_SELECTION_DESC getResp_telegram_selection_desc() {			
				return resp_telegram_selection_desc;
			}
			public boolean isResp_telegram_selection_descSelected() { return resp_telegram_selection_desc != null; }
			private void setResp_telegram_selection_desc(RESP_TELEGRAM_SELECTION_DESC value) {
			
				this.resp_telegram_selection_desc = value;
			}
			
			/**
			 * Stores the description response and nulls the other five alternatives. The
			 * previously chosen object is dropped from this choice but not modified.
			 */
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
			 * Nothing to set: all six alternatives declare hasDefaultValue = false, and no
			 * alternative is chosen until a select method runs.
			 */
			@Override
			public void initWithDefaults() {
			}//initWithDefaults

			/* (non-Javadoc)
			 * @see org.bn.coders.IASN1PreparedElement#getPreparedData()
			 */
			@Override
			public IASN1PreparedElementData getPreparedData() {
				return preparedData_Telegram_selectionChoiceType;
			}}

		
		/**
		 * Alternative [0] of the message. Fields whose type is a nested choice are marked
		 * isImplicitTag = false because ASN.1 always tags a CHOICE explicitly. A choice has no tag
		 * of its own for a context tag to replace, so the context tag must wrap the chosen inner
		 * alternative. Under BER this wrapper is the constructed context-specific tag byte 0xA0
		 * (0xA0 plus tag number 0).
		 */
		@ASN1Element(name = "authentication", isOptional = false , hasTag = true, isImplicitTag = false, tag = 0, hasDefaultValue = false )
		private AuthenticationChoiceType authentication = null;
		public AuthenticationChoiceType getAuthentication() {			
			return authentication;
		}
		/**
		 * True only when the authentication group is non-null. If only the select methods are
		 * used, at most one of the twelve group checks returns true.
		 */
		public boolean isAuthenticationSelected() { return authentication != null; }
		/**
		 * Private, so outside code cannot set a group without clearing the others. Inside the
		 * class, the select methods call it only with null.
		 */
		private void setAuthentication(AuthenticationChoiceType value) {
		
			this.authentication = value;
		}
		
		/**
		 * Selects the authentication group and nulls the other eleven. The group object is stored
		 * by reference, so its own inner alternative can be chosen before or after this call with
		 * the same final state.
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

		
		/**
		 * Alternative [1], the confirmation group with acknowledge, not-acknowledge, apply and
		 * abort. It is explicitly tagged because its type is a choice; under BER that gives the
		 * wrapper byte 0xA1.
		 */
		@ASN1Element(name = "confirmation", isOptional = false , hasTag = true, isImplicitTag = false, tag = 1, hasDefaultValue = false )
		private ConfirmationChoiceType confirmation = null;
		public ConfirmationChoiceType getConfirmation() {			
			return confirmation;
		}
		public boolean isConfirmationSelected() { return confirmation != null; }
		private void setConfirmation(ConfirmationChoiceType value) {
		
			this.confirmation = value;
		}
		
		/**
		 * Stores the confirmation group and nulls the other eleven group fields. A previously
		 * selected group object is dropped from this message but left unchanged, so it can still
		 * be reused elsewhere.
		 */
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

		
		/**
		 * Alternative [2], identification. It is explicit for the same CHOICE-tagging reason as
		 * authentication, which under BER gives the wrapper byte 0xA2.
		 */
		@ASN1Element(name = "identification", isOptional = false , hasTag = true, isImplicitTag = false, tag = 2, hasDefaultValue = false )
		private IdentificationChoiceType identification = null;
		public IdentificationChoiceType getIdentification() {			
			return identification;
		}
		public boolean isIdentificationSelected() { return identification != null; }
		private void setIdentification(IdentificationChoiceType value) {
		
			this.identification = value;
		}
		
		/**
		 * Uses the same eleven-field clearing as its siblings, leaving identification as the only
		 * non-null group.
		 */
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

		
		/**
		 * Alternative [3], the features choice, which has just two members: a request and its
		 * response.
		 */
		@ASN1Element(name = "features", isOptional = false , hasTag = true, isImplicitTag = false, tag = 3, hasDefaultValue = false )
		private FeaturesChoiceType features = null;
		public FeaturesChoiceType getFeatures() {			
			return features;
		}
		public boolean isFeaturesSelected() { return features != null; }
		private void setFeatures(FeaturesChoiceType value) {
		
			this.features = value;
		}
		
		/**
		 * Nulls the eleven other groups. Passing null clears all twelve fields and leaves the
		 * message with no alternative.
		 */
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

		
		/**
		 * Alternative [4], the system group. SystemChoiceType has twenty-two alternatives, the
		 * longest list in this file.
		 */
		@ASN1Element(name = "system", isOptional = false , hasTag = true, isImplicitTag = false, tag = 4, hasDefaultValue = false )
		private SystemChoiceType system = null;
		public SystemChoiceType getSystem() {			
			return system;
		}
		public boolean isSystemSelected() { return system != null; }
		private void setSystem(SystemChoiceType value) {
		
			this.system = value;
		}
		
		/**
		 * Stores the system group. Its twenty-two inner alternatives are chosen on the
		 * SystemChoiceType object itself, not through this method.
		 */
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

		
		/**
		 * Alternative [5], the network group. It holds eight further nested choices, for LAN,
		 * cellular modem, WLAN, proxy, FTP, SFTP, NTP and firewall settings.
		 */
		@ASN1Element(name = "network", isOptional = false , hasTag = true, isImplicitTag = false, tag = 5, hasDefaultValue = false )
		private NetworkChoiceType network = null;
		public NetworkChoiceType getNetwork() {			
			return network;
		}
		public boolean isNetworkSelected() { return network != null; }
		private void setNetwork(NetworkChoiceType value) {
		
			this.network = value;
		}
		
		/**
		 * This is the middle step of a three-level build. For example, an NTP state request: call
		 * selectGet_ntp_state on an Ntp_serversChoiceType, pass that to selectNtp_servers on a
		 * NetworkChoiceType, then pass the network choice here. The resulting tag path is [1]
		 * message, [5] network, [7] ntp-servers, [7] get-ntp-state.
		 */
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

		
		/**
		 * Alternative [6], scheduling. Its timer, data-export and data-import alternatives are
		 * nested choices one level deeper.
		 */
		@ASN1Element(name = "scheduling", isOptional = false , hasTag = true, isImplicitTag = false, tag = 6, hasDefaultValue = false )
		private SchedulingChoiceType scheduling = null;
		public SchedulingChoiceType getScheduling() {			
			return scheduling;
		}
		public boolean isSchedulingSelected() { return scheduling != null; }
		private void setScheduling(SchedulingChoiceType value) {
		
			this.scheduling = value;
		}
		
		/**
		 * Nulls the other eleven groups, in the same way as the sibling select methods.
		 */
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

		
		/**
		 * Alternative [7], transceiver modules. Its only inner alternative is r36, which is
		 * another choice.
		 */
		@ASN1Element(name = "transceiver-modules", isOptional = false , hasTag = true, isImplicitTag = false, tag = 7, hasDefaultValue = false )
		private Transceiver_modulesChoiceType transceiver_modules = null;
		public Transceiver_modulesChoiceType getTransceiver_modules() {			
			return transceiver_modules;
		}
		public boolean isTransceiver_modulesSelected() { return transceiver_modules != null; }
		private void setTransceiver_modules(Transceiver_modulesChoiceType value) {
		
			this.transceiver_modules = value;
		}
		
		/**
		 * Stores the transceiver group and clears the rest. The R36 alternative inside it must
		 * still be selected on its own object.
		 */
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

		
		/**
		 * Alternative [8], reception filter commands.
		 */
		@ASN1Element(name = "metering-data-reception", isOptional = false , hasTag = true, isImplicitTag = false, tag = 8, hasDefaultValue = false )
		private Metering_data_receptionChoiceType metering_data_reception = null;
		public Metering_data_receptionChoiceType getMetering_data_reception() {			
			return metering_data_reception;
		}
		public boolean isMetering_data_receptionSelected() { return metering_data_reception != null; }
		private void setMetering_data_reception(Metering_data_receptionChoiceType value) {
		
			this.metering_data_reception = value;
		}
		
		/**
		 * Stores the metering-data-reception choice and then clears the eleven sibling groups.
		 */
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

		
		/**
		 * Alternative [9], target-specific commands and their responses.
		 */
		@ASN1Element(name = "target-specific", isOptional = false , hasTag = true, isImplicitTag = false, tag = 9, hasDefaultValue = false )
		private Target_specificChoiceType target_specific = null;
		public Target_specificChoiceType getTarget_specific() {			
			return target_specific;
		}
		public boolean isTarget_specificSelected() { return target_specific != null; }
		private void setTarget_specific(Target_specificChoiceType value) {
		
			this.target_specific = value;
		}
		
		/**
		 * Same clearing pattern, so a target-specific message never also carries a command from
		 * another group.
		 */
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

		
		/**
		 * Alternative [10], device management. It is itself a choice between two further choices.
		 */
		@ASN1Element(name = "device-management", isOptional = false , hasTag = true, isImplicitTag = false, tag = 10, hasDefaultValue = false )
		private Device_managementChoiceType device_management = null;
		public Device_managementChoiceType getDevice_management() {			
			return device_management;
		}
		public boolean isDevice_managementSelected() { return device_management != null; }
		private void setDevice_management(Device_managementChoiceType value) {
		
			this.device_management = value;
		}
		
		/**
		 * Stores device management and nulls the other eleven group fields.
		 */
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
		 * Alternative [11], the highest tag in use here. A thirteenth group would need tag [12].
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
		
		/**
		 * Clears the eleven other groups, leaving the telegram-selection field as the only
		 * non-null one.
		 */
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
		 * Empty, because no group declares a default value. A new MessageChoiceType therefore has
		 * no alternative chosen until one select method has been called.
		 */
		@Override
		public void initWithDefaults() {
		}//initWithDefaults

		/* (non-Javadoc)
		 * @see org.bn.coders.IASN1PreparedElement#getPreparedData()
		 */
		@Override
		public IASN1PreparedElementData getPreparedData() {
			// Returns the static metadata built when MessageChoiceType was initialized.
			return preparedData_MessageChoiceType;
		}
			
	    	/**
	    	 * Choice for device management, alternative [10] of the message. Both of its
	    	 * alternatives are nested choices and are explicitly tagged: radio-reception-list at
	    	 * [0] and device-list at [1]. The classes for both are declared inside this class.
	    	 */
	    	@ASN1Choice(name = "device-management")
	    	@ASN1PreparedElement
			public static class Device_managementChoiceType implements IASN1PreparedElement {

				/**
				 * Per-class metadata shared by every instance. The nested Device_list and
				 * Radio_reception_list classes each keep their own copy.
				 */
				private static IASN1PreparedElementData preparedData_Device_managementChoiceType = CoderFactory.getInstance().newPreparedElementData(Device_managementChoiceType.class);
				/**
				 * Explicit [0]: the tag wraps the inner radio-reception-list choice, whose own
				 * tags [0] to [4] then say which list command is present.
				 */
				@ASN1Element(name = "radio-reception-list", isOptional = false, hasTag = true, isImplicitTag = false, tag = 0, hasDefaultValue = false)
				private Radio_reception_listChoiceType radio_reception_list = null;

				/**
				 * Explicit [1], wrapping the device-list choice in the same way.
				 */
				@ASN1Element(name = "device-list", isOptional = false, hasTag = true, isImplicitTag = false, tag = 1, hasDefaultValue = false)
				private Device_listChoiceType device_list = null;

				public Radio_reception_listChoiceType getRadio_reception_list() {
					return this.radio_reception_list;
				}

				/**
				 * Non-null test. With only two alternatives, once a select method has been called
				 * with a non-null value, exactly one of this check and isDevice_listSelected is
				 * true.
				 */
				public boolean isRadio_reception_listSelected() {
					return this.radio_reception_list != null;
				}

				private void setRadio_reception_list(Radio_reception_listChoiceType value) {
					this.radio_reception_list = value;
				}

				/**
				 * With two alternatives there is only one sibling to clear: the value is stored
				 * and device_list is set to null.
				 */
				public void selectRadio_reception_list(Radio_reception_listChoiceType value) {
					this.radio_reception_list = value;
					setDevice_list(null); 
				}

				public Device_listChoiceType getDevice_list() {
					return this.device_list;
				}

				public boolean isDevice_listSelected() {
					return this.device_list != null;
				}

				private void setDevice_list(Device_listChoiceType value) {
					this.device_list = value;
				}

				/**
				 * Mirror of selectRadio_reception_list: stores device_list and nulls
				 * radio_reception_list.
				 */
				public void selectDevice_list(Device_listChoiceType value) {
					this.device_list = value;
					setRadio_reception_list(null); 
				}

				/**
				 * No defaults to apply; both alternatives start out null.
				 */
				@Override
				public void initWithDefaults() {
				}

				@Override
				public IASN1PreparedElementData getPreparedData() {
					// Returns this class's own shared metadata, not that of its nested choices.
					return preparedData_Device_managementChoiceType;
				}
				
				/* ######################################################################### */
			    /* Class for Choice CHOICE (OptioncType) */
			    /* device-list */
			    /* ######################################################################### */
			    @ASN1PreparedElement
				@ASN1Choice(name = "device-list")
			    public static class Device_listChoiceType implements IASN1PreparedElement {
			    	
			    	/**
			    	 * Metadata for the device-list choice. Its five alternatives cover listing
			    	 * devices (request [0], response [1]) and device lifetime (set [2], get [3],
			    	 * response [4]). The Java fields use a response_ prefix while their types use
			    	 * RESP_; both name the same alternative.
			    	 */
			    	private static IASN1PreparedElementData preparedData_Device_listChoiceType = CoderFactory.getInstance().newPreparedElementData(Device_listChoiceType.class);
			    	/**
			    	 * Alternative [0]. It leaves isImplicitTag at its default, unlike the
			    	 * explicitly tagged choice fields of the enclosing class.
			    	 */
			    	@ASN1Element(name = "get-devices", isOptional = false, hasTag = true, tag = 0, hasDefaultValue = false)
					private GET_DEVICES get_devices = null;

					@ASN1Element(name = "response-devices", isOptional = false, hasTag = true, tag = 1, hasDefaultValue = false)
					private RESP_DEVICES response_devices = null;
					
					@ASN1Element(name = "set-device-lifetime", isOptional = false, hasTag = true, tag = 2, hasDefaultValue = false)
					private SET_DEVICE_LIFETIME set_device_lifetime = null;
					
					@ASN1Element(name = "get-device-lifetime", isOptional = false, hasTag = true, tag = 3, hasDefaultValue = false)
					private GET_DEVICE_LIFETIME get_device_lifetime = null;
					
					@ASN1Element(name = "response-device-lifetime", isOptional = false, hasTag = true, tag = 4, hasDefaultValue = false)
					private RESP_DEVICE_LIFETIME response_device_lifetime = null;


					public GET_DEVICES getGet_devices() {
						return this.get_devices;
					}

					/**
					 * Non-null check. It is false both when another alternative is chosen and when
					 * this one was selected with null.
					 */
					public boolean isGet_devicesSelected() {
						return this.get_devices != null;
					}

					private void setGet_devices(GET_DEVICES value) {
						this.get_devices = value;
					}

					/**
					 * Stores the get-devices request and nulls the four other fields, so at most
					 * one of the five is non-null afterwards.
					 */
					public void selectGet_devices(GET_DEVICES value) {
						this.get_devices = value;
						setResponse_devices(null); 
						setSet_device_lifetime(null); 
						setGet_device_lifetime(null); 
						setResponse_device_lifetime(null); 
						
					}

					public RESP_DEVICES getResponse_devices() {
						return this.response_devices;
					}

					public boolean isResponse_devicesSelected() {
						return this.response_devices != null;
					}

					private void setResponse_devices(RESP_DEVICES value) {
						this.response_devices = value;
					}

					/**
					 * Selecting the devices response clears any get request left in the same
					 * instance, so a reused object ends up carrying only the reply.
					 */
					public void selectResponse_devices(RESP_DEVICES value) {
						this.response_devices = value;
						setGet_devices(null); 
						setSet_device_lifetime(null); 
						setGet_device_lifetime(null); 
						setResponse_device_lifetime(null); 
					}


					public SET_DEVICE_LIFETIME getSet_device_lifetime() {
						return this.set_device_lifetime;
					}

					public boolean isSet_device_lifetimeSelected() {
						return this.set_device_lifetime != null;
					}

					private void setSet_device_lifetime(SET_DEVICE_LIFETIME value) {
						this.set_device_lifetime = value;
					}

					/**
					 * Stores the set-device-lifetime value and nulls get-devices,
					 * response-devices, get-device-lifetime and response-device-lifetime.
					 */
					public void selectSet_device_lifetime(SET_DEVICE_LIFETIME value) {
						this.set_device_lifetime = value;
						setGet_devices(null); 
						setResponse_devices(null); 
						setGet_device_lifetime(null); 
						setResponse_device_lifetime(null); 
					}

					public GET_DEVICE_LIFETIME getGet_device_lifetime() {
						return this.get_device_lifetime;
					}

					public boolean isGet_device_lifetimeSelected() {
						return this.get_device_lifetime != null;
					}

					private void setGet_device_lifetime(GET_DEVICE_LIFETIME value) {
						this.get_device_lifetime = value;
					}

					/**
					 * Stores the lifetime request and nulls the four other alternatives, including
					 * its own response at [4].
					 */
					public void selectGet_device_lifetime(GET_DEVICE_LIFETIME value) {
						this.get_device_lifetime = value;
						setGet_devices(null); 
						setResponse_devices(null); 
						setSet_device_lifetime(null); 
						setResponse_device_lifetime(null); 
					}

					public RESP_DEVICE_LIFETIME getResponse_device_lifetime() {
						return this.response_device_lifetime;
					}

					public boolean isResponse_device_lifetimeSelected() {
						return this.response_device_lifetime != null;
					}

					private void setResponse_device_lifetime(RESP_DEVICE_LIFETIME value) {
						this.response_device_lifetime = value;
					}

					/**
					 * Stores the lifetime response and nulls the four others. Calling it twice
					 * replaces the earlier response object.
					 */
					public void selectResponse_device_lifetime(RESP_DEVICE_LIFETIME value) {
						this.response_device_lifetime = value;
						setGet_devices(null); 
						setResponse_devices(null); 
						setSet_device_lifetime(null); 
						setGet_device_lifetime(null);
					}

					
					/**
					 * Empty: none of the five alternatives has a default value.
					 */
					@Override
					public void initWithDefaults() {
					}

					@Override
					public IASN1PreparedElementData getPreparedData() {
						// Shared static metadata for the device-list choice.
						return preparedData_Device_listChoiceType;
					}}
			    
			    /* ######################################################################### */
			    /* Class for Choice CHOICE (OptioncType) */
			    /* radio-reception-list */
			    /* ######################################################################### */
			    
				@ASN1PreparedElement
				@ASN1Choice(name = "radio-reception-list")
				 public static class Radio_reception_listChoiceType implements IASN1PreparedElement {
				      
					/**
					 * Metadata for the radio-reception-list choice, alternative [0] of device
					 * management. Its five alternatives are get, response and clear for the list,
					 * then description get and response, tagged [0] to [4]. Several other choices
					 * in this file use the same arrangement.
					 */
					private static IASN1PreparedElementData preparedData_Radio_reception_listChoiceType = CoderFactory.getInstance().newPreparedElementData(Radio_reception_listChoiceType.class);
				      
				      /**
				       * Alternative [0]. Like every field here, it starts null and counts as
				       * selected only when non-null.
				       */
				      @ASN1Element(name = "get-radio-reception-list", isOptional = false, hasTag = true, tag = 0, hasDefaultValue = false )
					  private GET_RADIO_RECEPTION_LIST get_radio_reception_list = null;

					  @ASN1Element(name = "response-radio-reception-list", isOptional = false, hasTag = true, tag = 1, hasDefaultValue = false )
					  private RESP_RADIO_RECEPTION_LIST response_radio_reception_list = null;
					  
					  @ASN1Element(name = "clear-radio-reception-list", isOptional = false, hasTag = true, tag = 2, hasDefaultValue = false )
					  private CLEAR_RADIO_RECEPTION_LIST clear_radio_reception_list = null;
							  
					  @ASN1Element(name = "get-radio-reception-list-desc", isOptional = false, hasTag = true, tag = 3, hasDefaultValue = false )
					  private GET_RADIO_RECEPTION_LIST_DESC get_radio_reception_list_desc = null;
					  
					  @ASN1Element(name = "response-radio-reception-list-desc", isOptional = false, hasTag = true, tag = 4, hasDefaultValue = false )
					  private RESP_RADIO_RECEPTION_LIST_DESC response_radio_reception_list_desc = null;

					  public GET_RADIO_RECEPTION_LIST getGet_radio_reception_list() {
						  return this.get_radio_reception_list;
					  }

					  public boolean isGet_radio_reception_listSelected() {
						  return this.get_radio_reception_list != null;
					  }

					  private void setGet_radio_reception_list(GET_RADIO_RECEPTION_LIST value) {
						  this.get_radio_reception_list = value;
					  }

					  /**
					   * Stores the list request and nulls the response, clear and both description
					   * alternatives.
					   */
					  public void selectGet_radio_reception_list(GET_RADIO_RECEPTION_LIST value) {
						  this.get_radio_reception_list = value;
						  setResponse_radio_reception_list(null); 
						  setClear_radio_reception_list(null); 
						  setGet_radio_reception_list_desc(null); 
						  setResponse_radio_reception_list_desc(null); 
					  }
					  

					  public RESP_RADIO_RECEPTION_LIST getResponse_radio_reception_list() {
						  return this.response_radio_reception_list;
					  }

					  public boolean isResponse_radio_reception_listSelected() {
						  return this.response_radio_reception_list != null;
					  }

					  private void setResponse_radio_reception_list(RESP_RADIO_RECEPTION_LIST value) {
						  this.response_radio_reception_list = value;
					  }

					  /**
					   * Stores the list response and nulls the request, clear and description
					   * alternatives, so a reply built in a reused object carries no stale
					   * request.
					   */
					  public void selectResponse_radio_reception_list(RESP_RADIO_RECEPTION_LIST value) {
						  this.response_radio_reception_list = value;
						  setGet_radio_reception_list(null); 
						  setClear_radio_reception_list(null); 
						  setGet_radio_reception_list_desc(null); 
						  setResponse_radio_reception_list_desc(null); 
					  }
					  

					  public CLEAR_RADIO_RECEPTION_LIST getClear_radio_reception_list() {
						  return this.clear_radio_reception_list;
					  }

					  public boolean isClear_radio_reception_listSelected() {
						  return this.clear_radio_reception_list != null;
					  }

					  private void setClear_radio_reception_list(CLEAR_RADIO_RECEPTION_LIST value) {
						  this.clear_radio_reception_list = value;
					  }

					  /**
					   * Stores the clear request and nulls the other four alternatives.
					   */
					  public void selectClear_radio_reception_list(CLEAR_RADIO_RECEPTION_LIST value) {
						  this.clear_radio_reception_list = value;
						  setGet_radio_reception_list(null); 
						  setResponse_radio_reception_list(null); 
						  setGet_radio_reception_list_desc(null); 
						  setResponse_radio_reception_list_desc(null); 
					  }
					  

					  public GET_RADIO_RECEPTION_LIST_DESC getGet_radio_reception_list_desc() {
						  return this.get_radio_reception_list_desc;
					  }

					  public boolean isGet_radio_reception_list_descSelected() {
						  return this.get_radio_reception_list_desc != null;
					  }

					  private void setGet_radio_reception_list_desc(GET_RADIO_RECEPTION_LIST_DESC value) {
						  this.get_radio_reception_list_desc = value;
					  }

					  /**
					   * Stores the description request. It is a different alternative from the
					   * plain get at [0], so that get is among the fields nulled.
					   */
					  public void selectGet_radio_reception_list_desc(GET_RADIO_RECEPTION_LIST_DESC value) {
						  this.get_radio_reception_list_desc = value;
						  setGet_radio_reception_list(null); 
						  setResponse_radio_reception_list(null); 
						  setClear_radio_reception_list(null); 
						  setResponse_radio_reception_list_desc(null); 
					  }
					  

					  public RESP_RADIO_RECEPTION_LIST_DESC getResponse_radio_reception_list_desc() {
						  return this.response_radio_reception_list_desc;
					  }

					  public boolean isResponse_radio_reception_list_descSelected() {
						  return this.response_radio_reception_list_desc != null;
					  }

					  private void setResponse_radio_reception_list_desc(RESP_RADIO_RECEPTION_LIST_DESC value) {
						  this.response_radio_reception_list_desc = value;
					  }

					  /**
					   * Stores the description response and nulls the other four. Passing null
					   * empties the whole choice.
					   */
					  public void selectResponse_radio_reception_list_desc(RESP_RADIO_RECEPTION_LIST_DESC value) {
						  this.response_radio_reception_list_desc = value;
						  setGet_radio_reception_list(null); 
						  setResponse_radio_reception_list(null); 
						  setClear_radio_reception_list(null); 
						  setGet_radio_reception_list_desc(null); 
					  }
					  

					
					/**
					 * No alternative declares a default, so there is nothing to initialize.
					 */
					@Override
					public void initWithDefaults() {
					}

					@Override
					public IASN1PreparedElementData getPreparedData() {
						return preparedData_Radio_reception_listChoiceType;
					}}}
			
			/* ######################################################################### */
		    /* Class for Choice CHOICE (OptioncType) */
		    /* target-specific */
		    /* ######################################################################### */
			@ASN1PreparedElement
		    @ASN1Choice(name = "target-specific")
		    public static class Target_specificChoiceType implements IASN1PreparedElement {
				
		    	/**
		    	 * Metadata for the target-specific choice, alternative [9] of the message. Its six
		    	 * alternatives come in exec/response pairs at three levels: system [0]/[1],
		    	 * service [2]/[3] and user [4]/[5]. Only one of the six may be non-null at a time.
		    	 */
		    	private static IASN1PreparedElementData preparedData_Target_specificChoiceType = CoderFactory.getInstance().newPreparedElementData(Target_specificChoiceType.class);
		    	/**
		    	 * Alternative [0]. Each exec field has its own response field one tag higher.
		    	 */
		    	@ASN1Element(name = "exec-target-command-system", isOptional = false, hasTag = true, tag = 0, hasDefaultValue = false )
		    	private EXEC_TARGET_CMD_SYSTEM exec_target_command_system = null;

				@ASN1Element(name = "response-target-data-system", isOptional = false, hasTag = true, tag = 1, hasDefaultValue = false )
				private RESP_TARGET_DATA_SYSTEM response_target_data_system = null;
				
				@ASN1Element(name = "exec-target-command-service", isOptional = false, hasTag = true, tag = 2, hasDefaultValue = false )
				private EXEC_TARGET_CMD_SERVICE exec_target_command_service = null;
				
				@ASN1Element(name = "response-target-data-service", isOptional = false, hasTag = true, tag = 3, hasDefaultValue = false )
				private RESP_TARGET_DATA_SERVICE response_target_data_service = null;
				
				@ASN1Element(name = "exec-target-command-user", isOptional = false, hasTag = true, tag = 4, hasDefaultValue = false )
				private EXEC_TARGET_CMD_USER exec_target_command_user = null;
				
				@ASN1Element(name = "response-target-data-user", isOptional = false, hasTag = true, tag = 5, hasDefaultValue = false )
				private RESP_TARGET_DATA_USER response_target_data_user = null;


				public EXEC_TARGET_CMD_SYSTEM getExec_target_command_system() {
					return this.exec_target_command_system;
				}

				public boolean isExec_target_command_systemSelected() {
					return this.exec_target_command_system != null;
				}

				private void setExec_target_command_system(EXEC_TARGET_CMD_SYSTEM value) {
					this.exec_target_command_system = value;
				}

				/**
				 * Stores the system-level command and nulls the other five, including its own
				 * response at [1].
				 */
				public void selectExec_target_command_system(EXEC_TARGET_CMD_SYSTEM value) {
					this.exec_target_command_system = value;
					setResponse_target_data_system(null); 
					setExec_target_command_service(null); 
					setResponse_target_data_service(null); 
					setExec_target_command_user(null); 
					setResponse_target_data_user(null); 
				}
				

				public RESP_TARGET_DATA_SYSTEM getResponse_target_data_system() {
					return this.response_target_data_system;
				}

				public boolean isResponse_target_data_systemSelected() {
					return this.response_target_data_system != null;
				}

				private void setResponse_target_data_system(RESP_TARGET_DATA_SYSTEM value) {
					this.response_target_data_system = value;
				}

				/**
				 * Stores the system-level response and clears the other five. A reply object
				 * therefore never carries the command it answers.
				 */
				public void selectResponse_target_data_system(RESP_TARGET_DATA_SYSTEM value) {
					this.response_target_data_system = value;
					setExec_target_command_system(null); 
					setExec_target_command_service(null); 
					setResponse_target_data_service(null); 
					setExec_target_command_user(null); 
					setResponse_target_data_user(null); 
				}

				public EXEC_TARGET_CMD_SERVICE getExec_target_command_service() {
					return this.exec_target_command_service;
				}

				public boolean isExec_target_command_serviceSelected() {
					return this.exec_target_command_service != null;
				}

				private void setExec_target_command_service(EXEC_TARGET_CMD_SERVICE value) {
					this.exec_target_command_service = value;
				}

				/**
				 * Stores the service-level command and nulls the two system fields, the service
				 * response and both user fields.
				 */
				public void selectExec_target_command_service(EXEC_TARGET_CMD_SERVICE value) {
					this.exec_target_command_service = value;
					setExec_target_command_system(null); 
					setResponse_target_data_system(null); 
					setResponse_target_data_service(null); 
					setExec_target_command_user(null); 
					setResponse_target_data_user(null); 
				}
					

				public RESP_TARGET_DATA_SERVICE getResponse_target_data_service() {
					return this.response_target_data_service;
				}

				public boolean isResponse_target_data_serviceSelected() {
					return this.response_target_data_service != null;
				}

				private void setResponse_target_data_service(RESP_TARGET_DATA_SERVICE value) {
					this.response_target_data_service = value;
				}

				/**
				 * Stores the service-level response and nulls the other five alternatives.
				 */
				public void selectResponse_target_data_service(RESP_TARGET_DATA_SERVICE value) {
					this.response_target_data_service = value;
					setExec_target_command_system(null); 
					setResponse_target_data_system(null); 
					setExec_target_command_service(null); 
					setExec_target_command_user(null); 
					setResponse_target_data_user(null); 
				}
				

				public EXEC_TARGET_CMD_USER getExec_target_command_user() {
					return this.exec_target_command_user;
				}

				public boolean isExec_target_command_userSelected() {
					return this.exec_target_command_user != null;
				}

				private void setExec_target_command_user(EXEC_TARGET_CMD_USER value) {
					this.exec_target_command_user = value;
				}

				/**
				 * Stores the user-level command and nulls the other five, its own response at [5]
				 * among them.
				 */
				public void selectExec_target_command_user(EXEC_TARGET_CMD_USER value) {
					this.exec_target_command_user = value;
					setExec_target_command_system(null); 
					setResponse_target_data_system(null); 
					setExec_target_command_service(null); 
					setResponse_target_data_service(null); 
					setResponse_target_data_user(null); 
				}
				

				public RESP_TARGET_DATA_USER getResponse_target_data_user() {
					return this.response_target_data_user;
				}

				public boolean isResponse_target_data_userSelected() {
					return this.response_target_data_user != null;
				}

				private void setResponse_target_data_user(RESP_TARGET_DATA_USER value) {
					this.response_target_data_user = value;
				}

				/**
				 * Stores the user-level response and nulls the other five. With six fields, that
				 * covers every field except this one.
				 */
				public void selectResponse_target_data_user(RESP_TARGET_DATA_USER value) {
					this.response_target_data_user = value;
					setExec_target_command_system(null); 
					setResponse_target_data_system(null); 
					setExec_target_command_service(null); 
					setResponse_target_data_service(null); 
					setExec_target_command_user(null); 
				}
				

				
				/**
				 * Empty: no alternative has a default value.
				 */
				@Override
				public void initWithDefaults() {
				}

				@Override
				public IASN1PreparedElementData getPreparedData() {
					// Returns the metadata shared by all target-specific instances.
					return preparedData_Target_specificChoiceType;
				}}
        
		/**
		 * Choice for reception filter commands, alternative [8] of the message: set [0], get [1],
		 * response [2], clear [3], description get [4] and description response [5]. Its metadata
		 * field is declared after the methods. That is harmless, because the static initializer
		 * runs when the class is first initialized, before any instance can call getPreparedData.
		 */
		@ASN1PreparedElement
        @ASN1Choice(name = "metering-data-reception" )
        public static class Metering_data_receptionChoiceType  implements IASN1PreparedElement {
            
            /**
             * Alternative [0], set-reception-filters. It starts null like every alternative.
             */
            @ASN1Element(name = "set-reception-filters", isOptional =  false , hasTag =  true, tag = 0, hasDefaultValue =  false )
            private SET_REC_FILTERS set_reception_filters  = null;
            
            @ASN1Element(name = "get-reception-filters", isOptional =  false , hasTag =  true, tag = 1, hasDefaultValue =  false )
            private GET_REC_FILTERS get_reception_filters  = null;
            
            @ASN1Element(name = "response-reception-filters", isOptional =  false , hasTag =  true, tag = 2, hasDefaultValue =  false )
            private RESP_REC_FILTERS response_reception_filters  = null;
            
            @ASN1Element(name = "clear-reception-filters", isOptional =  false , hasTag =  true, tag = 3, hasDefaultValue =  false )
            private CLEAR_REC_FILTERS clear_reception_filters  = null;
            
            @ASN1Element(name = "get-reception-filters-desc", isOptional =  false , hasTag =  true, tag = 4, hasDefaultValue =  false )
            private GET_REC_FILTERS_DESC get_reception_filters_desc  = null;
            
            @ASN1Element(name = "response-reception-filters-desc", isOptional =  false , hasTag =  true, tag = 5, hasDefaultValue =  false )
            private RESP_REC_FILTERS_DESC response_reception_filters_desc  = null;
            
            public SET_REC_FILTERS getSet_reception_filters() {
                return set_reception_filters;
            }
    
            /**
             * Non-null test. The select methods keep at most one of the six filter fields
             * non-null.
             */
            public boolean isSet_reception_filtersSelected() {
                return set_reception_filters != null;
            }
    
            /**
             * Private writer for one field. The select methods use it with null to clear this
             * alternative.
             */
            private void setSet_reception_filters(SET_REC_FILTERS value) {
                this.set_reception_filters = value;
            }

    
            /**
             * Stores the set request and nulls the other five filter alternatives.
             */
            public void selectSet_reception_filters(SET_REC_FILTERS value) {
                this.set_reception_filters = value;
    
                this.setGet_reception_filters(null);
                this.setResponse_reception_filters(null);
                this.setClear_reception_filters(null);
                this.setGet_reception_filters_desc(null);
                this.setResponse_reception_filters_desc(null);
            }
            
            public GET_REC_FILTERS getGet_reception_filters() {
                return get_reception_filters;
            }
    
            public boolean isGet_reception_filtersSelected() {
                return get_reception_filters != null;
            }
    
            private void setGet_reception_filters(GET_REC_FILTERS value) {
                this.get_reception_filters = value;
            }

    
            /**
             * Stores the get request and nulls the other five, so a set request left in the object
             * is dropped.
             */
            public void selectGet_reception_filters(GET_REC_FILTERS value) {
                this.get_reception_filters = value;
    
                this.setSet_reception_filters(null);
                this.setResponse_reception_filters(null);
                this.setClear_reception_filters(null);
                this.setGet_reception_filters_desc(null);
                this.setResponse_reception_filters_desc(null);
            }
            
            public RESP_REC_FILTERS getResponse_reception_filters() {
                return response_reception_filters;
            }
    
            public boolean isResponse_reception_filtersSelected() {
                return response_reception_filters != null;
            }
    
            private void setResponse_reception_filters(RESP_REC_FILTERS value) {
                this.response_reception_filters = value;
            }

    
            /**
             * Stores the filter response. The request fields are among those nulled, so a reply
             * carries only the response.
             */
            public void selectResponse_reception_filters(RESP_REC_FILTERS value) {
                this.response_reception_filters = value;
    
                this.setSet_reception_filters(null);
                this.setGet_reception_filters(null);
                this.setClear_reception_filters(null);
                this.setGet_reception_filters_desc(null);
                this.setResponse_reception_filters_desc(null);
            }
            
            public CLEAR_REC_FILTERS getClear_reception_filters() {
                return clear_reception_filters;
            }
    
            public boolean isClear_reception_filtersSelected() {
                return clear_reception_filters != null;
            }
    
            private void setClear_reception_filters(CLEAR_REC_FILTERS value) {
                this.clear_reception_filters = value;
            }

    
            /**
             * Stores the clear request and nulls set, get, response and both description fields.
             */
            public void selectClear_reception_filters(CLEAR_REC_FILTERS value) {
                this.clear_reception_filters = value;
    
                this.setSet_reception_filters(null);
                this.setGet_reception_filters(null);
                this.setResponse_reception_filters(null);
                this.setGet_reception_filters_desc(null);
                this.setResponse_reception_filters_desc(null);
            }
            
            public GET_REC_FILTERS_DESC getGet_reception_filters_desc() {
                return get_reception_filters_desc;
            }
    
            public boolean isGet_reception_filters_descSelected() {
                return get_reception_filters_desc != null;
            }
    
            private void setGet_reception_filters_desc(GET_REC_FILTERS_DESC value) {
                this.get_reception_filters_desc = value;
            }

    
            /**
             * Stores the description request and nulls the other five. The plain get at [1] is a
             * separate alternative and is cleared too.
             */
            public void selectGet_reception_filters_desc(GET_REC_FILTERS_DESC value) {
                this.get_reception_filters_desc = value;
    
                this.setSet_reception_filters(null);
                this.setGet_reception_filters(null);
                this.setResponse_reception_filters(null);
                this.setClear_reception_filters(null);
                this.setResponse_reception_filters_desc(null);
            }
            
            public RESP_REC_FILTERS_DESC getResponse_reception_filters_desc() {
                return response_reception_filters_desc;
            }
    
            public boolean isResponse_reception_filters_descSelected() {
                return response_reception_filters_desc != null;
            }
    
            private void setResponse_reception_filters_desc(RESP_REC_FILTERS_DESC value) {
                this.response_reception_filters_desc = value;
            }

    
            /**
             * Stores the description response and nulls the other five alternatives.
             */
            public void selectResponse_reception_filters_desc(RESP_REC_FILTERS_DESC value) {
                this.response_reception_filters_desc = value;
    
                this.setSet_reception_filters(null);
                this.setGet_reception_filters(null);
                this.setResponse_reception_filters(null);
                this.setClear_reception_filters(null);
                this.setGet_reception_filters_desc(null);
            }
            
					public void initWithDefaults() {
					}
					/**
					 * Static metadata for this class, built when the class is initialized,
					 * regardless of where the declaration sits in the body.
					 */
					private static IASN1PreparedElementData preparedData_Metering_data_receptionChoiceType = CoderFactory.getInstance().newPreparedElementData(Metering_data_receptionChoiceType.class);
					/**
					 * Returns the shared metadata built by the static initializer.
					 */
					public IASN1PreparedElementData getPreparedData() {
						return preparedData_Metering_data_receptionChoiceType;
					}}
        
		/**
		 * Choice for transceiver modules, alternative [7] of the message. Its single alternative,
		 * r36, is explicitly tagged [0] because its type is the nested R36ChoiceType. Even with
		 * one alternative, that [0] wrapper is part of the tag path: [1] message, [7]
		 * transceiver-modules, [0] r36, then the R36 alternative's own tag.
		 */
		@ASN1PreparedElement
        @ASN1Choice(name = "transceiver-modules" )
        public static class Transceiver_modulesChoiceType  implements IASN1PreparedElement {
            
            /**
             * Alternative [0] and the only one. isImplicitTag is false because its type is a
             * choice.
             */
            @ASN1Element(name = "r36", isOptional =  false , hasTag =  true, isImplicitTag = false, tag = 0, hasDefaultValue =  false )
            private R36ChoiceType r36  = null;
            
		/**
		 * Nested choice for r36 module commands: the module list (get [0], response [1]), a reset
		 * at [2], and module options (set [3], get [4], response [5]). As everywhere, the selected
		 * alternative is the one non-null field.
		 */
		@ASN1PreparedElement
        @ASN1Choice(name = "r36" )
        public static class R36ChoiceType  implements IASN1PreparedElement {
            
            /**
             * Alternative [0]. The tags run from [0] to [5] in declaration order.
             */
            @ASN1Element(name = "get-r36-modules", isOptional =  false , hasTag =  true, tag = 0, hasDefaultValue =  false )
            private GET_R36_MODS get_r36_modules  = null;
            
            @ASN1Element(name = "response-r36-modules", isOptional =  false , hasTag =  true, tag = 1, hasDefaultValue =  false )
            private RESP_R36_MODS response_r36_modules  = null;
            
            @ASN1Element(name = "exec-r36-module-reset", isOptional =  false , hasTag =  true, tag = 2, hasDefaultValue =  false )
            private EXEC_R36_MOD_RESET exec_r36_module_reset  = null;
            
            @ASN1Element(name = "set-r36-module-options", isOptional =  false , hasTag =  true, tag = 3, hasDefaultValue =  false )
            private SET_R36_MOD_OPTIONS set_r36_module_options  = null;
            
            @ASN1Element(name = "get-r36-module-options", isOptional =  false , hasTag =  true, tag = 4, hasDefaultValue =  false )
            private GET_R36_MOD_OPTIONS get_r36_module_options  = null;
            
            @ASN1Element(name = "response-r36-module-options", isOptional =  false , hasTag =  true, tag = 5, hasDefaultValue =  false )
            private RESP_R36_MOD_OPTIONS response_r36_module_options  = null;
            
            public GET_R36_MODS getGet_r36_modules() {
                return get_r36_modules;
            }
    
            /**
             * Non-null check for the module list request.
             */
            public boolean isGet_r36_modulesSelected() {
                return get_r36_modules != null;
            }
    
            private void setGet_r36_modules(GET_R36_MODS value) {
                this.get_r36_modules = value;
            }

    
            /**
             * Stores the module list request and nulls the response, the reset and all three
             * options alternatives.
             */
            public void selectGet_r36_modules(GET_R36_MODS value) {
                this.get_r36_modules = value;
    
                this.setResponse_r36_modules(null);
                this.setExec_r36_module_reset(null);
                this.setSet_r36_module_options(null);
                this.setGet_r36_module_options(null);
                this.setResponse_r36_module_options(null);
            }
            
            public RESP_R36_MODS getResponse_r36_modules() {
                return response_r36_modules;
            }
    
            public boolean isResponse_r36_modulesSelected() {
                return response_r36_modules != null;
            }
    
            private void setResponse_r36_modules(RESP_R36_MODS value) {
                this.response_r36_modules = value;
            }

    
            /**
             * Stores the module list response and nulls the other five, so a reused object carries
             * no leftover request.
             */
            public void selectResponse_r36_modules(RESP_R36_MODS value) {
                this.response_r36_modules = value;
    
                this.setGet_r36_modules(null);
                this.setExec_r36_module_reset(null);
                this.setSet_r36_module_options(null);
                this.setGet_r36_module_options(null);
                this.setResponse_r36_module_options(null);
            }
            
            public EXEC_R36_MOD_RESET getExec_r36_module_reset() {
                return exec_r36_module_reset;
            }
    
            public boolean isExec_r36_module_resetSelected() {
                return exec_r36_module_reset != null;
            }
    
            private void setExec_r36_module_reset(EXEC_R36_MOD_RESET value) {
                this.exec_r36_module_reset = value;
            }

    
            /**
             * Stores the reset alternative and nulls both list fields and the three options
             * fields.
             */
            public void selectExec_r36_module_reset(EXEC_R36_MOD_RESET value) {
                this.exec_r36_module_reset = value;
    
                this.setGet_r36_modules(null);
                this.setResponse_r36_modules(null);
                this.setSet_r36_module_options(null);
                this.setGet_r36_module_options(null);
                this.setResponse_r36_module_options(null);
            }
            
            public SET_R36_MOD_OPTIONS getSet_r36_module_options() {
                return set_r36_module_options;
            }
    
            public boolean isSet_r36_module_optionsSelected() {
                return set_r36_module_options != null;
            }
    
            private void setSet_r36_module_options(SET_R36_MOD_OPTIONS value) {
                this.set_r36_module_options = value;
            }

    
            /**
             * Stores the options set request. The get and response options alternatives are
             * siblings, so they are cleared as well.
             */
            public void selectSet_r36_module_options(SET_R36_MOD_OPTIONS value) {
                this.set_r36_module_options = value;
    
                this.setGet_r36_modules(null);
                this.setResponse_r36_modules(null);
                this.setExec_r36_module_reset(null);
                this.setGet_r36_module_options(null);
                this.setResponse_r36_module_options(null);
            }
            
            public GET_R36_MOD_OPTIONS getGet_r36_module_options() {
                return get_r36_module_options;
            }
    
            public boolean isGet_r36_module_optionsSelected() {
                return get_r36_module_options != null;
            }
    
            private void setGet_r36_module_options(GET_R36_MOD_OPTIONS value) {
                this.get_r36_module_options = value;
            }

    
            /**
             * Stores the options get request and nulls the other five alternatives.
             */
            public void selectGet_r36_module_options(GET_R36_MOD_OPTIONS value) {
                this.get_r36_module_options = value;
    
                this.setGet_r36_modules(null);
                this.setResponse_r36_modules(null);
                this.setExec_r36_module_reset(null);
                this.setSet_r36_module_options(null);
                this.setResponse_r36_module_options(null);
            }
            
            public RESP_R36_MOD_OPTIONS getResponse_r36_module_options() {
                return response_r36_module_options;
            }
    
            public boolean isResponse_r36_module_optionsSelected() {
                return response_r36_module_options != null;
            }
    
            private void setResponse_r36_module_options(RESP_R36_MOD_OPTIONS value) {
                this.response_r36_module_options = value;
            }

    
            /**
             * Stores the options response and nulls the other five. Passing null leaves the R36
             * choice empty.
             */
            public void selectResponse_r36_module_options(RESP_R36_MOD_OPTIONS value) {
                this.response_r36_module_options = value;
    
                this.setGet_r36_modules(null);
                this.setResponse_r36_modules(null);
                this.setExec_r36_module_reset(null);
                this.setSet_r36_module_options(null);
                this.setGet_r36_module_options(null);
            }
            
					/**
					 * No alternative declares a default, so nothing is initialized.
					 */
					public void initWithDefaults() {
					}
					/**
					 * Static metadata for R36ChoiceType, separate from the enclosing transceiver
					 * choice's own metadata.
					 */
					private static IASN1PreparedElementData preparedData_R36ChoiceType = CoderFactory.getInstance().newPreparedElementData(R36ChoiceType.class);
					/**
					 * Returns the shared R36 metadata.
					 */
					public IASN1PreparedElementData getPreparedData() {
						return preparedData_R36ChoiceType;
					}}
            
            /**
             * Returns null until selectR36 has stored a value.
             */
            public R36ChoiceType getR36() {
                return r36;
            }
    
            /**
             * With a single alternative, this is true exactly when selectR36 was given a non-null
             * value.
             */
            public boolean isR36Selected() {
                return r36 != null;
            }
    
            private void setR36(R36ChoiceType value) {
                this.r36 = value;
            }

    
            /**
             * With r36 as the only alternative, there are no siblings to null. Passing null leaves
             * the choice empty.
             */
            public void selectR36(R36ChoiceType value) {
                this.r36 = value;
    
            }
            
					/**
					 * Empty: the one alternative has no default.
					 */
					public void initWithDefaults() {
					}
					/**
					 * Static metadata for the transceiver choice, built when the class is
					 * initialized.
					 */
					private static IASN1PreparedElementData preparedData_Transceiver_modulesChoiceType = CoderFactory.getInstance().newPreparedElementData(Transceiver_modulesChoiceType.class);
					public IASN1PreparedElementData getPreparedData() {
						return preparedData_Transceiver_modulesChoiceType;
					}}
        
		/**
		 * Choice for scheduling, alternative [6] of the message, with three explicitly tagged
		 * nested choices: timer [0], data-export [1] and data-import [2]. The classes for all
		 * three are declared inside this class, so their full names begin
		 * PDU.MessageChoiceType.SchedulingChoiceType.
		 */
		@ASN1PreparedElement
        @ASN1Choice(name = "scheduling" )
        public static class SchedulingChoiceType  implements IASN1PreparedElement {
            
            /**
             * Explicit [0], wrapping the timer choice. The timer alternative's own tag follows
             * inside.
             */
            @ASN1Element(name = "timer", isOptional =  false , hasTag =  true, isImplicitTag = false, tag = 0, hasDefaultValue =  false )
            private TimerChoiceType timer  = null;
            
            /**
             * Explicit [1], wrapping the data-export choice, whose alternatives run from [0] to
             * [10].
             */
            @ASN1Element(name = "data-export", isOptional =  false , hasTag =  true, isImplicitTag = false, tag = 1, hasDefaultValue =  false )
            private Data_exportChoiceType data_export  = null;
            
            /**
             * Explicit [2], wrapping the data-import choice.
             */
            @ASN1Element(name = "data-import", isOptional =  false , hasTag =  true, isImplicitTag = false, tag = 2, hasDefaultValue =  false )
            private Data_importChoiceType data_import  = null;
            
            public TimerChoiceType getTimer() {
                return timer;
            }
    
            /**
             * Non-null test. At most one of the three scheduling checks is true once a select
             * method has run.
             */
            public boolean isTimerSelected() {
                return timer != null;
            }
    
            private void setTimer(TimerChoiceType value) {
                this.timer = value;
            }

    
            /**
             * Stores the timer choice and nulls data-export and data-import. The inner timer
             * alternative is chosen on the TimerChoiceType object.
             */
            public void selectTimer(TimerChoiceType value) {
                this.timer = value;
    
                this.setData_export(null);
                this.setData_import(null);
            }
            
            public Data_exportChoiceType getData_export() {
                return data_export;
            }
    
            public boolean isData_exportSelected() {
                return data_export != null;
            }
    
            private void setData_export(Data_exportChoiceType value) {
                this.data_export = value;
            }

    
            /**
             * Stores the data-export choice and nulls timer and data-import.
             */
            public void selectData_export(Data_exportChoiceType value) {
                this.data_export = value;
    
                this.setTimer(null);
                this.setData_import(null);
            }
            
            public Data_importChoiceType getData_import() {
                return data_import;
            }
    
            public boolean isData_importSelected() {
                return data_import != null;
            }
    
            private void setData_import(Data_importChoiceType value) {
                this.data_import = value;
            }

    
            /**
             * Stores the data-import choice and nulls the other two. Passing null leaves
             * scheduling with no alternative.
             */
            public void selectData_import(Data_importChoiceType value) {
                this.data_import = value;
    
                this.setTimer(null);
                this.setData_export(null);
            }
            
					/**
					 * Empty: none of the three alternatives has a default.
					 */
					public void initWithDefaults() {
					}
					/**
					 * Static metadata for the scheduling choice. The nested timer, export and
					 * import classes each keep their own.
					 */
					private static IASN1PreparedElementData preparedData_SchedulingChoiceType = CoderFactory.getInstance().newPreparedElementData(SchedulingChoiceType.class);
					/**
					 * Returns the scheduling choice's shared metadata.
					 */
					public IASN1PreparedElementData getPreparedData() {
						return preparedData_SchedulingChoiceType;
					}
			
			/**
			 * Choice for data imports, alternative [2] of scheduling: set [0], get [1], response
			 * [2], clear [3], description get [4] and description response [5]. Here each field is
			 * declared just before its own accessors rather than all at the top.
			 */
			@ASN1PreparedElement
			@ASN1Choice(name = "data-import")
			public static class Data_importChoiceType implements IASN1PreparedElement {
				
				/**
				 * Shared static metadata for the data-import choice.
				 */
				private static IASN1PreparedElementData preparedData_Data_importChoiceType = CoderFactory.getInstance().newPreparedElementData(Data_importChoiceType.class);
				
				/**
				 * Alternative [0]. Its tag comes from the annotation, not from where the field
				 * sits in the class.
				 */
				@ASN1Element(name = "set-data-imports", hasTag = true, tag = 0, hasDefaultValue = false, isOptional = false)
				private SET_DATA_IMPORTS set_data_imports = null;
				
				public SET_DATA_IMPORTS getSet_data_imports() {
					return this.set_data_imports;
				}
				
				/**
				 * Non-null check. It is false both when a different import alternative is chosen
				 * and when this one was selected with null.
				 */
				public boolean isSet_data_importsSelected() {
					return this.set_data_imports != null;
				}
				
				private void setSet_data_imports(SET_DATA_IMPORTS value) {
					this.set_data_imports = value;
				}
				
				/**
				 * Stores the set request and nulls the five other import alternatives.
				 */
				public void selectSet_data_imports(SET_DATA_IMPORTS value) {
					this.set_data_imports = value;
					setGet_data_imports(null);
					setResponse_data_imports(null);
					setClear_data_imports(null);
					setGet_data_imports_desc(null);
					setResponse_data_imports_desc(null);
				}
				/**
				 * Alternative [1], declared after the set accessors. Its tag still comes from the
				 * annotation.
				 */
				@ASN1Element(name = "get-data-imports", hasTag = true, tag = 1, hasDefaultValue = false, isOptional = false)
				private GET_DATA_IMPORTS get_data_imports = null;
				
				public GET_DATA_IMPORTS getGet_data_imports() {
					return this.get_data_imports;
				}
				
				public boolean isGet_data_importsSelected() {
					return this.get_data_imports != null;
				}
				
				private void setGet_data_imports(GET_DATA_IMPORTS value) {
					this.get_data_imports = value;
				}
				
				/**
				 * Stores the get request and nulls set, response, clear and both description
				 * alternatives.
				 */
				public void selectGet_data_imports(GET_DATA_IMPORTS value) {
					this.get_data_imports = value;
					setSet_data_imports(null);
					setResponse_data_imports(null);
					setClear_data_imports(null);
					setGet_data_imports_desc(null);
					setResponse_data_imports_desc(null);
				}
				/**
				 * Alternative [2], the response to a get.
				 */
				@ASN1Element(name = "response-data-imports", hasTag = true, tag = 2, hasDefaultValue = false, isOptional = false)
				private RESP_DATA_IMPORTS response_data_imports = null;
				
				public RESP_DATA_IMPORTS getResponse_data_imports() {
					return this.response_data_imports;
				}
				
				public boolean isResponse_data_importsSelected() {
					return this.response_data_imports != null;
				}
				
				private void setResponse_data_imports(RESP_DATA_IMPORTS value) {
					this.response_data_imports = value;
				}
				
				/**
				 * Stores the response and nulls the other five, so a request left in a reused
				 * object does not remain beside the reply.
				 */
				public void selectResponse_data_imports(RESP_DATA_IMPORTS value) {
					this.response_data_imports = value;
					setSet_data_imports(null);
					setGet_data_imports(null);
					setClear_data_imports(null);
					setGet_data_imports_desc(null);
					setResponse_data_imports_desc(null);
				}
				/**
				 * Alternative [3], the clear request.
				 */
				@ASN1Element(name = "clear-data-imports", hasTag = true, tag = 3, hasDefaultValue = false, isOptional = false)
				private CLEAR_DATA_IMPORTS clear_data_imports = null;
				
				public CLEAR_DATA_IMPORTS getClear_data_imports() {
					return this.clear_data_imports;
				}
				
				public boolean isClear_data_importsSelected() {
					return this.clear_data_imports != null;
				}
				
				private void setClear_data_imports(CLEAR_DATA_IMPORTS value) {
					this.clear_data_imports = value;
				}
				
				/**
				 * Stores the clear request and nulls the other five alternatives.
				 */
				public void selectClear_data_imports(CLEAR_DATA_IMPORTS value) {
					this.clear_data_imports = value;
					setSet_data_imports(null);
					setGet_data_imports(null);
					setResponse_data_imports(null);
					setGet_data_imports_desc(null);
					setResponse_data_imports_desc(null);
				}
				/**
				 * Alternative [4], the description request. It is separate from the plain get at
				 * [1].
				 */
				@ASN1Element(name = "get-data-imports-desc", hasTag = true, tag = 4, hasDefaultValue = false, isOptional = false)
				private GET_DATA_IMPORTS_DESC get_data_imports_desc = null;
				
				public GET_DATA_IMPORTS_DESC getGet_data_imports_desc() {
					return this.get_data_imports_desc;
				}
				
				public boolean isGet_data_imports_descSelected() {
					return this.get_data_imports_desc != null;
				}
				
				private void setGet_data_imports_desc(GET_DATA_IMPORTS_DESC value) {
					this.get_data_imports_desc = value;
				}
				
				/**
				 * Stores the description request and nulls the other five, the plain get among
				 * them.
				 */
				public void selectGet_data_imports_desc(GET_DATA_IMPORTS_DESC value) {
					this.get_data_imports_desc = value;
					setSet_data_imports(null);
					setGet_data_imports(null);
					setResponse_data_imports(null);
					setClear_data_imports(null);
					setResponse_data_imports_desc(null);
				}
				/**
				 * Alternative [5], the highest tag in use in this choice.
				 */
				@ASN1Element(name = "response-data-imports-desc", hasTag = true, tag = 5, hasDefaultValue = false, isOptional = false)
				private RESP_DATA_IMPORTS_DESC response_data_imports_desc = null;
				
				public RESP_DATA_IMPORTS_DESC getResponse_data_imports_desc() {
					return this.response_data_imports_desc;
				}
				
				public boolean isResponse_data_imports_descSelected() {
					return this.response_data_imports_desc != null;
				}
				
				private void setResponse_data_imports_desc(RESP_DATA_IMPORTS_DESC value) {
					this.response_data_imports_desc = value;
				}
				
				/**
				 * Stores the description response and nulls the other five alternatives.
				 */
				public void selectResponse_data_imports_desc(RESP_DATA_IMPORTS_DESC value) {
					this.response_data_imports_desc = value;
					setSet_data_imports(null);
					setGet_data_imports(null);
					setResponse_data_imports(null);
					setClear_data_imports(null);
					setGet_data_imports_desc(null);
				}
				
				/**
				 * Empty: no import alternative declares a default.
				 */
				@Override
				public void initWithDefaults() {
				}
				
				@Override
				public IASN1PreparedElementData getPreparedData() {
					// Returns the data-import choice's own metadata.
					return preparedData_Data_importChoiceType;
				}}
			
			/**
			 * Choice for data exports, with eleven alternatives in two families. The exports
			 * themselves are set [0], get [1], response [2], clear [3], description get [4] and
			 * description response [5]. The export options are set [6], get [7], response [8],
			 * description get [9] and description response [10]. Both families share one selection
			 * state, so choosing an options alternative drops any exports alternative and vice
			 * versa.
			 */
			@ASN1PreparedElement
			@ASN1Choice(name = "data-export")
			public static class Data_exportChoiceType implements IASN1PreparedElement {
				
				/**
				 * Shared static metadata for the data-export choice.
				 */
				private static IASN1PreparedElementData preparedData_Data_exportChoiceType = CoderFactory.getInstance().newPreparedElementData(Data_exportChoiceType.class);
				
				/**
				 * Alternative [0], the first of the six exports alternatives.
				 */
				@ASN1Element(name = "set-data-exports", hasTag = true, tag = 0, hasDefaultValue = false, isOptional = false)
				private SET_DATA_EXPORTS set_data_exports = null;
				
				public SET_DATA_EXPORTS getSet_data_exports() {
					return this.set_data_exports;
				}
				
				/**
				 * Non-null test, true only while no other of the eleven alternatives has been
				 * selected since.
				 */
				public boolean isSet_data_exportsSelected() {
					return this.set_data_exports != null;
				}
				
				private void setSet_data_exports(SET_DATA_EXPORTS value) {
					this.set_data_exports = value;
				}
				
				/**
				 * Stores the exports set request and nulls the other ten, including all five
				 * options alternatives.
				 */
				public void selectSet_data_exports(SET_DATA_EXPORTS value) {
					this.set_data_exports = value;
					setGet_data_exports(null);
					setResponse_data_exports(null);
					setClear_data_exports(null);
					setGet_data_exports_desc(null);
					setResponse_data_exports_desc(null);
					setSet_data_export_options(null);
					setGet_data_export_options(null);
					setResponse_data_export_options(null);
					setGet_data_export_options_desc(null);
					setResponse_data_export_options_desc(null);
				}
				/**
				 * Alternative [1], the exports get request.
				 */
				@ASN1Element(name = "get-data-exports", hasTag = true, tag = 1, hasDefaultValue = false, isOptional = false)
				private GET_DATA_EXPORTS get_data_exports = null;
				
				public GET_DATA_EXPORTS getGet_data_exports() {
					return this.get_data_exports;
				}
				
				public boolean isGet_data_exportsSelected() {
					return this.get_data_exports != null;
				}
				
				private void setGet_data_exports(GET_DATA_EXPORTS value) {
					this.get_data_exports = value;
				}
				
				/**
				 * Stores the exports get request and nulls the other ten alternatives.
				 */
				public void selectGet_data_exports(GET_DATA_EXPORTS value) {
					this.get_data_exports = value;
					setSet_data_exports(null);
					setResponse_data_exports(null);
					setClear_data_exports(null);
					setGet_data_exports_desc(null);
					setResponse_data_exports_desc(null);
					setSet_data_export_options(null);
					setGet_data_export_options(null);
					setResponse_data_export_options(null);
					setGet_data_export_options_desc(null);
					setResponse_data_export_options_desc(null);
				}
				/**
				 * Alternative [2], the response to an exports get.
				 */
				@ASN1Element(name = "response-data-exports", hasTag = true, tag = 2, hasDefaultValue = false, isOptional = false)
				private RESP_DATA_EXPORTS response_data_exports = null;
				
				public RESP_DATA_EXPORTS getResponse_data_exports() {
					return this.response_data_exports;
				}
				
				public boolean isResponse_data_exportsSelected() {
					return this.response_data_exports != null;
				}
				
				private void setResponse_data_exports(RESP_DATA_EXPORTS value) {
					this.response_data_exports = value;
				}
				
				/**
				 * Stores the exports response and nulls the other ten, both request fields among
				 * them.
				 */
				public void selectResponse_data_exports(RESP_DATA_EXPORTS value) {
					this.response_data_exports = value;
					setSet_data_exports(null);
					setGet_data_exports(null);
					setClear_data_exports(null);
					setGet_data_exports_desc(null);
					setResponse_data_exports_desc(null);
					setSet_data_export_options(null);
					setGet_data_export_options(null);
					setResponse_data_export_options(null);
					setGet_data_export_options_desc(null);
					setResponse_data_export_options_desc(null);
				}
				/**
				 * Alternative [3], the exports clear request.
				 */
				@ASN1Element(name = "clear-data-exports", hasTag = true, tag = 3, hasDefaultValue = false, isOptional = false)
				private CLEAR_DATA_EXPORTS clear_data_exports = null;
				
				public CLEAR_DATA_EXPORTS getClear_data_exports() {
					return this.clear_data_exports;
				}
				
				public boolean isClear_data_exportsSelected() {
					return this.clear_data_exports != null;
				}
				
				private void setClear_data_exports(CLEAR_DATA_EXPORTS value) {
					this.clear_data_exports = value;
				}
				
				/**
				 * Stores the clear request and nulls the other ten alternatives from both
				 * families.
				 */
				public void selectClear_data_exports(CLEAR_DATA_EXPORTS value) {
					this.clear_data_exports = value;
					setSet_data_exports(null);
					setGet_data_exports(null);
					setResponse_data_exports(null);
					setGet_data_exports_desc(null);
					setResponse_data_exports_desc(null);
					setSet_data_export_options(null);
					setGet_data_export_options(null);
					setResponse_data_export_options(null);
					setGet_data_export_options_desc(null);
					setResponse_data_export_options_desc(null);
				}
				/**
				 * Alternative [4], the exports description request.
				 */
				@ASN1Element(name = "get-data-exports-desc", hasTag = true, tag = 4, hasDefaultValue = false, isOptional = false)
				private GET_DATA_EXPORTS_DESC get_data_exports_desc = null;
				
				public GET_DATA_EXPORTS_DESC getGet_data_exports_desc() {
					return this.get_data_exports_desc;
				}
				
				public boolean isGet_data_exports_descSelected() {
					return this.get_data_exports_desc != null;
				}
				
				private void setGet_data_exports_desc(GET_DATA_EXPORTS_DESC value) {
					this.get_data_exports_desc = value;
				}
				
				/**
				 * Stores the exports description request and nulls the other ten, the plain
				 * exports get at [1] included.
				 */
				public void selectGet_data_exports_desc(GET_DATA_EXPORTS_DESC value) {
					this.get_data_exports_desc = value;
					setSet_data_exports(null);
					setGet_data_exports(null);
					setResponse_data_exports(null);
					setClear_data_exports(null);
					setResponse_data_exports_desc(null);
					setSet_data_export_options(null);
					setGet_data_export_options(null);
					setResponse_data_export_options(null);
					setGet_data_export_options_desc(null);
					setResponse_data_export_options_desc(null);
				}
				/**
				 * Alternative [5], closing the exports family. The options family starts at [6].
				 */
				@ASN1Element(name = "response-data-exports-desc", hasTag = true, tag = 5, hasDefaultValue = false, isOptional = false)
				private RESP_DATA_EXPORTS_DESC response_data_exports_desc = null;
				
				public RESP_DATA_EXPORTS_DESC getResponse_data_exports_desc() {
					return this.response_data_exports_desc;
				}
				
				public boolean isResponse_data_exports_descSelected() {
					return this.response_data_exports_desc != null;
				}
				
				private void setResponse_data_exports_desc(RESP_DATA_EXPORTS_DESC value) {
					this.response_data_exports_desc = value;
				}
				
				/**
				 * Stores the exports description response and nulls the other ten alternatives.
				 */
				public void selectResponse_data_exports_desc(RESP_DATA_EXPORTS_DESC value) {
					this.response_data_exports_desc = value;
					setSet_data_exports(null);
					setGet_data_exports(null);
					setResponse_data_exports(null);
					setClear_data_exports(null);
					setGet_data_exports_desc(null);
					setSet_data_export_options(null);
					setGet_data_export_options(null);
					setResponse_data_export_options(null);
					setGet_data_export_options_desc(null);
					setResponse_data_export_options_desc(null);
				}
				/**
				 * Alternative [6], the first options alternative. It is part of the same choice,
				 * not a separate structure.
				 */
				@ASN1Element(name = "set-data-export-options", hasTag = true, tag = 6, hasDefaultValue = false, isOptional = false)
				private SET_DATA_EXPORT_OPTIONS set_data_export_options = null;
				
				public SET_DATA_EXPORT_OPTIONS getSet_data_export_options() {
					return this.set_data_export_options;
				}
				
				public boolean isSet_data_export_optionsSelected() {
					return this.set_data_export_options != null;
				}
				
				private void setSet_data_export_options(SET_DATA_EXPORT_OPTIONS value) {
					this.set_data_export_options = value;
				}
				
				/**
				 * Stores the options set request and nulls all six exports alternatives and the
				 * four other options alternatives.
				 */
				public void selectSet_data_export_options(SET_DATA_EXPORT_OPTIONS value) {
					this.set_data_export_options = value;
					setSet_data_exports(null);
					setGet_data_exports(null);
					setResponse_data_exports(null);
					setClear_data_exports(null);
					setGet_data_exports_desc(null);
					setResponse_data_exports_desc(null);
					setGet_data_export_options(null);
					setResponse_data_export_options(null);
					setGet_data_export_options_desc(null);
					setResponse_data_export_options_desc(null);
				}
				/**
				 * Alternative [7], the options get request.
				 */
				@ASN1Element(name = "get-data-export-options", hasTag = true, tag = 7, hasDefaultValue = false, isOptional = false)
				private GET_DATA_EXPORT_OPTIONS get_data_export_options = null;
				
				public GET_DATA_EXPORT_OPTIONS getGet_data_export_options() {
					return this.get_data_export_options;
				}
				
				public boolean isGet_data_export_optionsSelected() {
					return this.get_data_export_options != null;
				}
				
				private void setGet_data_export_options(GET_DATA_EXPORT_OPTIONS value) {
					this.get_data_export_options = value;
				}
				
				/**
				 * Stores the options get request and nulls the other ten, so an exports request in
				 * the same object is dropped.
				 */
				public void selectGet_data_export_options(GET_DATA_EXPORT_OPTIONS value) {
					this.get_data_export_options = value;
					setSet_data_exports(null);
					setGet_data_exports(null);
					setResponse_data_exports(null);
					setClear_data_exports(null);
					setGet_data_exports_desc(null);
					setResponse_data_exports_desc(null);
					setSet_data_export_options(null);
					setResponse_data_export_options(null);
					setGet_data_export_options_desc(null);
					setResponse_data_export_options_desc(null);
				}
				/**
				 * Alternative [8], the response to an options get.
				 */
				@ASN1Element(name = "response-data-export-options", hasTag = true, tag = 8, hasDefaultValue = false, isOptional = false)
				private RESP_DATA_EXPORT_OPTIONS response_data_export_options = null;
				
				public RESP_DATA_EXPORT_OPTIONS getResponse_data_export_options() {
					return this.response_data_export_options;
				}
				
				public boolean isResponse_data_export_optionsSelected() {
					return this.response_data_export_options != null;
				}
				
				private void setResponse_data_export_options(RESP_DATA_EXPORT_OPTIONS value) {
					this.response_data_export_options = value;
				}
				
				/**
				 * Stores the options response and nulls the other ten alternatives.
				 */
				public void selectResponse_data_export_options(RESP_DATA_EXPORT_OPTIONS value) {
					this.response_data_export_options = value;
					setSet_data_exports(null);
					setGet_data_exports(null);
					setResponse_data_exports(null);
					setClear_data_exports(null);
					setGet_data_exports_desc(null);
					setResponse_data_exports_desc(null);
					setSet_data_export_options(null);
					setGet_data_export_options(null);
					setGet_data_export_options_desc(null);
					setResponse_data_export_options_desc(null);
				}
				/**
				 * Alternative [9], the options description request.
				 */
				@ASN1Element(name = "get-data-export-options-desc", hasTag = true, tag = 9, hasDefaultValue = false, isOptional = false)
				private GET_DATA_EXPORT_OPTIONS_DESC get_data_export_options_desc = null;
				
				public GET_DATA_EXPORT_OPTIONS_DESC getGet_data_export_options_desc() {
					return this.get_data_export_options_desc;
				}
				
				public boolean isGet_data_export_options_descSelected() {
					return this.get_data_export_options_desc != null;
				}
				
				private void setGet_data_export_options_desc(GET_DATA_EXPORT_OPTIONS_DESC value) {
					this.get_data_export_options_desc = value;
				}
				
				/**
				 * Stores the options description request and nulls the other ten, the plain
				 * options get at [7] included.
				 */
				public void selectGet_data_export_options_desc(GET_DATA_EXPORT_OPTIONS_DESC value) {
					this.get_data_export_options_desc = value;
					setSet_data_exports(null);
					setGet_data_exports(null);
					setResponse_data_exports(null);
					setClear_data_exports(null);
					setGet_data_exports_desc(null);
					setResponse_data_exports_desc(null);
					setSet_data_export_options(null);
					setGet_data_export_options(null);
					setResponse_data_export_options(null);
					setResponse_data_export_options_desc(null);
				}
				/**
				 * Alternative [10], the highest tag in use. A twelfth alternative would need [11].
				 */
				@ASN1Element(name = "response-data-export-options-desc", hasTag = true, tag = 10, hasDefaultValue = false, isOptional = false)
				private RESP_DATA_EXPORT_OPTIONS_DESC response_data_export_options_desc = null;
				
				public RESP_DATA_EXPORT_OPTIONS_DESC getResponse_data_export_options_desc() {
					return this.response_data_export_options_desc;
				}
				
				public boolean isResponse_data_export_options_descSelected() {
					return this.response_data_export_options_desc != null;
				}
				
				private void setResponse_data_export_options_desc(RESP_DATA_EXPORT_OPTIONS_DESC value) {
					this.response_data_export_options_desc = value;
				}
				
				/**
				 * Stores the options description response and nulls the other ten. Passing null
				 * leaves the export choice empty.
				 */
				public void selectResponse_data_export_options_desc(RESP_DATA_EXPORT_OPTIONS_DESC value) {
					this.response_data_export_options_desc = value;
					setSet_data_exports(null);
					setGet_data_exports(null);
					setResponse_data_exports(null);
					setClear_data_exports(null);
					setGet_data_exports_desc(null);
					setResponse_data_exports_desc(null);
					setSet_data_export_options(null);
					setGet_data_export_options(null);
					setResponse_data_export_options(null);
					setGet_data_export_options_desc(null);
				}
				
				/**
				 * Empty: none of the eleven alternatives has a default.
				 */
				@Override
				public void initWithDefaults() {
				}
				
				@Override
				public IASN1PreparedElementData getPreparedData() {
					// Returns the data-export choice's own metadata.
					return preparedData_Data_exportChoiceType;
				}}
      
      /**
       * Choice for schedule timers, alternative [0] of scheduling. It has set [0], get [1],
       * response [2], clear [3], description get [4] and description response [5], plus an exec
       * alternative at [6]. Seven fields share one selection state.
       */
      @ASN1PreparedElement
      @ASN1Choice(name = "timer")
      @SuppressWarnings("all")
      public static class TimerChoiceType implements IASN1PreparedElement {
        /**
         * Shared static metadata for the timer choice, built when the class is initialized.
         */
        private static IASN1PreparedElementData preparedData_TimerChoiceType = CoderFactory.getInstance().newPreparedElementData(TimerChoiceType.class);
        
        /**
         * Alternative [0]. All seven timer fields leave isImplicitTag at its default.
         */
        @ASN1Element(name = "set-schedule-timers", isOptional = false, hasTag = true, tag = 0, hasDefaultValue = false)
        private SET_SCD_TIMERS set_schedule_timers = null;
        
        @ASN1Element(name = "get-schedule-timers", isOptional = false, hasTag = true, tag = 1, hasDefaultValue = false)
        private GET_SCD_TIMERS get_schedule_timers = null;
        
        @ASN1Element(name = "response-schedule-timers", isOptional = false, hasTag = true, tag = 2, hasDefaultValue = false)
        private RESP_SCD_TIMERS response_schedule_timers = null;
        
        @ASN1Element(name = "clear-schedule-timers", isOptional = false, hasTag = true, tag = 3, hasDefaultValue = false)
        private CLEAR_SCD_TIMERS clear_schedule_timers = null;
        
        @ASN1Element(name = "get-schedule-timers-desc", isOptional = false, hasTag = true, tag = 4, hasDefaultValue = false)
        private GET_SCD_TIMERS_DESC get_schedule_timers_desc = null;
        
        @ASN1Element(name = "response-schedule-timers-desc", isOptional = false, hasTag = true, tag = 5, hasDefaultValue = false)
        private RESP_SCD_TIMERS_DESC response_schedule_timers_desc = null;
        
        /**
         * Alternative [6], the exec alternative, which shares the selection state with the six
         * timer alternatives before it.
         */
        @ASN1Element(name = "exec-schedule-timer", isOptional = false, hasTag = true, tag = 6, hasDefaultValue = false)
        private EXEC_SCD_TIMER exec_schedule_timer = null;
        
        /**
         * Returns null whenever another timer alternative is chosen.
         */
        public SET_SCD_TIMERS getSet_schedule_timers() {
          return this.set_schedule_timers;
        }
        
        /**
         * Check if 'set_schedule_timers' is selected
         */
        public boolean isSet_schedule_timersSelected() {
          // True only while set_schedule_timers is non-null. Selecting it with null leaves this
          // false.
          return this.set_schedule_timers != null;
        }
        
        /**
         * Set 'set_schedule_timers' to be selected
         */
        private void setSet_schedule_timers(final SET_SCD_TIMERS set_schedule_timers) {
          this.set_schedule_timers = set_schedule_timers;
        }
        
        /**
         * Select member 'set_schedule_timers' as choice and assign value to it
         */
        public void selectSet_schedule_timers(final SET_SCD_TIMERS set_schedule_timers) {
          // Stores the reference rather than a copy, then nulls the six other timer alternatives.
          // Each setter writes a different field, so the order of these steps does not matter.
          this.set_schedule_timers = set_schedule_timers;
          
          this.setGet_schedule_timers(null);
          this.setResponse_schedule_timers(null);
          this.setClear_schedule_timers(null);
          this.setGet_schedule_timers_desc(null);
          this.setResponse_schedule_timers_desc(null);
          this.setExec_schedule_timer(null);
        }
        
        public GET_SCD_TIMERS getGet_schedule_timers() {
          return this.get_schedule_timers;
        }
        
        /**
         * Check if 'get_schedule_timers' is selected
         */
        public boolean isGet_schedule_timersSelected() {
          return this.get_schedule_timers != null;
        }
        
        /**
         * Set 'get_schedule_timers' to be selected
         */
        private void setGet_schedule_timers(final GET_SCD_TIMERS get_schedule_timers) {
          this.get_schedule_timers = get_schedule_timers;
        }
        
        /**
         * Select member 'get_schedule_timers' as choice and assign value to it
         */
        public void selectGet_schedule_timers(final GET_SCD_TIMERS get_schedule_timers) {
          // Stores the get request, then clears set, response, clear, both description
          // alternatives and the exec alternative.
          this.get_schedule_timers = get_schedule_timers;
          
          this.setSet_schedule_timers(null);
          this.setResponse_schedule_timers(null);
          this.setClear_schedule_timers(null);
          this.setGet_schedule_timers_desc(null);
          this.setResponse_schedule_timers_desc(null);
          this.setExec_schedule_timer(null);
        }
        
        public RESP_SCD_TIMERS getResponse_schedule_timers() {
          return this.response_schedule_timers;
        }
        
        /**
         * Check if 'response_schedule_timers' is selected
         */
        public boolean isResponse_schedule_timersSelected() {
          return this.response_schedule_timers != null;
        }
        
        /**
         * Set 'response_schedule_timers' to be selected
         */
        private void setResponse_schedule_timers(final RESP_SCD_TIMERS response_schedule_timers) {
          this.response_schedule_timers = response_schedule_timers;
        }
        
        /**
         * Select member 'response_schedule_timers' as choice and assign value to it
         */
        public void selectResponse_schedule_timers(final RESP_SCD_TIMERS response_schedule_timers) {
          // Stores the response. The request alternatives are among those cleared, so a reused
          // object carries only the reply.
          this.response_schedule_timers = response_schedule_timers;
          
          this.setSet_schedule_timers(null);
          this.setGet_schedule_timers(null);
          this.setClear_schedule_timers(null);
          this.setGet_schedule_timers_desc(null);
          this.setResponse_schedule_timers_desc(null);
          this.setExec_schedule_timer(null);
        }
        
        public CLEAR_SCD_TIMERS getClear_schedule_timers() {
          return this.clear_schedule_timers;
        }
        
        /**
         * Check if 'clear_schedule_timers' is selected
         */
        public boolean isClear_schedule_timersSelected() {
          return this.clear_schedule_timers != null;
        }
        
        /**
         * Set 'clear_schedule_timers' to be selected
         */
        private void setClear_schedule_timers(final CLEAR_SCD_TIMERS clear_schedule_timers) {
          this.clear_schedule_timers = clear_schedule_timers;
        }
        
        /**
         * Select member 'clear_schedule_timers' as choice and assign value to it
         */
        public void selectClear_schedule_timers(final CLEAR_SCD_TIMERS clear_schedule_timers) {
          // Stores the clear request and nulls the other six alternatives.
          this.clear_schedule_timers = clear_schedule_timers;
          
          this.setSet_schedule_timers(null);
          this.setGet_schedule_timers(null);
          this.setResponse_schedule_timers(null);
          this.setGet_schedule_timers_desc(null);
          this.setResponse_schedule_timers_desc(null);
          this.setExec_schedule_timer(null);
        }
        
        public GET_SCD_TIMERS_DESC getGet_schedule_timers_desc() {
          return this.get_schedule_timers_desc;
        }
        
        /**
         * Check if 'get_schedule_timers_desc' is selected
         */
        public boolean isGet_schedule_timers_descSelected() {
          return this.get_schedule_timers_desc != null;
        }
        
        /**
         * Set 'get_schedule_timers_desc' to be selected
         */
        private void setGet_schedule_timers_desc(final GET_SCD_TIMERS_DESC get_schedule_timers_desc) {
          this.get_schedule_timers_desc = get_schedule_timers_desc;
        }
        
        /**
         * Select member 'get_schedule_timers_desc' as choice and assign value to it
         */
        public void selectGet_schedule_timers_desc(final GET_SCD_TIMERS_DESC get_schedule_timers_desc) {
          // Stores the description request. The plain get at [1] is a separate alternative and is
          // cleared with the rest.
          this.get_schedule_timers_desc = get_schedule_timers_desc;
          
          this.setSet_schedule_timers(null);
          this.setGet_schedule_timers(null);
          this.setResponse_schedule_timers(null);
          this.setClear_schedule_timers(null);
          this.setResponse_schedule_timers_desc(null);
          this.setExec_schedule_timer(null);
        }
        
        public RESP_SCD_TIMERS_DESC getResponse_schedule_timers_desc() {
          return this.response_schedule_timers_desc;
        }
        
        /**
         * Check if 'response_schedule_timers_desc' is selected
         */
        public boolean isResponse_schedule_timers_descSelected() {
          return this.response_schedule_timers_desc != null;
        }
        
        /**
         * Set 'response_schedule_timers_desc' to be selected
         */
        private void setResponse_schedule_timers_desc(final RESP_SCD_TIMERS_DESC response_schedule_timers_desc) {
          this.response_schedule_timers_desc = response_schedule_timers_desc;
        }
        
        /**
         * Select member 'response_schedule_timers_desc' as choice and assign value to it
         */
        public void selectResponse_schedule_timers_desc(final RESP_SCD_TIMERS_DESC response_schedule_timers_desc) {
          // Stores the description response and nulls the other six timer alternatives.
          this.response_schedule_timers_desc = response_schedule_timers_desc;
          
          this.setSet_schedule_timers(null);
          this.setGet_schedule_timers(null);
          this.setResponse_schedule_timers(null);
          this.setClear_schedule_timers(null);
          this.setGet_schedule_timers_desc(null);
          this.setExec_schedule_timer(null);
        }
        
        public EXEC_SCD_TIMER getExec_schedule_timer() {
          return this.exec_schedule_timer;
        }
        
        /**
         * Check if 'exec_schedule_timer' is selected
         */
        public boolean isExec_schedule_timerSelected() {
          return this.exec_schedule_timer != null;
        }
        
        /**
         * Set 'exec_schedule_timer' to be selected
         */
        private void setExec_schedule_timer(final EXEC_SCD_TIMER exec_schedule_timer) {
          this.exec_schedule_timer = exec_schedule_timer;
        }
        
        /**
         * Select member 'exec_schedule_timer' as choice and assign value to it
         */
        public void selectExec_schedule_timer(final EXEC_SCD_TIMER exec_schedule_timer) {
          // Stores the exec alternative and nulls all six timer alternatives. Passing null leaves
          // the timer choice empty.
          this.exec_schedule_timer = exec_schedule_timer;
          
          this.setSet_schedule_timers(null);
          this.setGet_schedule_timers(null);
          this.setResponse_schedule_timers(null);
          this.setClear_schedule_timers(null);
          this.setGet_schedule_timers_desc(null);
          this.setResponse_schedule_timers_desc(null);
        }
        
        /**
         * Empty: no timer alternative has a default value.
         */
        @Override
        public void initWithDefaults() {
        }
        
        @Override
        public IASN1PreparedElementData getPreparedData() {
          // Returns the timer choice's shared metadata.
          return preparedData_TimerChoiceType;
        }}}
    
    /**
     * Choice for network configuration, alternative [5] of the message, with thirteen alternatives
     * tagged [0] to [12]. Five are direct request or response alternatives for the main network
     * interface and its description ([0], [1], [2], [9], [10]). The other eight are explicitly
     * tagged nested choices, one per interface or server kind, whose classes are declared inside
     * this one. Selecting any of the thirteen nulls the other twelve.
     */
    @ASN1PreparedElement
    @ASN1Choice(name = "network")
    @SuppressWarnings("all")
    public static class NetworkChoiceType implements IASN1PreparedElement {
      /**
       * Shared static metadata for the network choice. Each nested choice class keeps its own.
       */
      private static IASN1PreparedElementData preparedData_NetworkChoiceType = CoderFactory.getInstance().newPreparedElementData(NetworkChoiceType.class);
      
      /**
       * Alternative [0]. Like [1], [2], [9] and [10], it leaves isImplicitTag at its default
       * because its type is not one of the nested choice classes.
       */
      @ASN1Element(name = "set-main-network-interface", isOptional = false, hasTag = true, tag = 0, hasDefaultValue = false)
      private SET_MAIN_NETWORK_INTERFACE set_main_network_interface = null;
      
      @ASN1Element(name = "get-main-network-interface", isOptional = false, hasTag = true, tag = 1, hasDefaultValue = false)
      private GET_MAIN_NETWORK_INTERFACE get_main_network_interface = null;
      
      @ASN1Element(name = "response-main-network-interface", isOptional = false, hasTag = true, tag = 2, hasDefaultValue = false)
      private RESP_MAIN_NETWORK_INTERFACE response_main_network_interface = null;
      
      /**
       * Explicit [3], wrapping the LAN interface choice. The other nested choices at [4] to [8],
       * [11] and [12] are marked explicit in the same way.
       */
      @ASN1Element(name = "lan-interface", isOptional = false, hasTag = true, isImplicitTag = false, tag = 3, hasDefaultValue = false)
      private Lan_interfaceChoiceType lan_interface = null;
      
      @ASN1Element(name = "cellular-modem-interface", isOptional = false, hasTag = true, isImplicitTag = false, tag = 4, hasDefaultValue = false)
      private Cellular_modem_interfaceChoiceType cellular_modem_interface = null;
      
      @ASN1Element(name = "proxy-servers", isOptional = false, hasTag = true, isImplicitTag = false, tag = 5, hasDefaultValue = false)
      private Proxy_serversChoiceType proxy_servers = null;
      
      @ASN1Element(name = "ftp-servers", isOptional = false, hasTag = true, isImplicitTag = false, tag = 6, hasDefaultValue = false)
      private Ftp_serversChoiceType ftp_servers = null;
      
      @ASN1Element(name = "ntp-servers", isOptional = false, hasTag = true, isImplicitTag = false, tag = 7, hasDefaultValue = false)
      private Ntp_serversChoiceType ntp_servers = null;
      
      @ASN1Element(name = "wlan-interface", isOptional = false, hasTag = true, isImplicitTag = false, tag = 8, hasDefaultValue = false)
      private Wlan_interfaceChoiceType wlan_interface = null;
      
      /**
       * Tags [9] and [10] carry the description alternatives for the main interface, placed after
       * the nested choices. Tag numbers need not follow grouping; they only have to stay distinct
       * within this choice.
       */
      @ASN1Element(name = "get-main-network-interface-desc", isOptional = false, hasTag = true, tag = 9, hasDefaultValue = false)
      private GET_MAIN_NETWORK_INTERFACE_DESC get_main_network_interface_desc = null;
      
      @ASN1Element(name = "response-main-network-interface-desc", isOptional = false, hasTag = true, tag = 10, hasDefaultValue = false)
      private RESP_MAIN_NETWORK_INTERFACE_DESC response_main_network_interface_desc = null;
      
      /**
       * Explicit [11], wrapping the SFTP server choice.
       */
      @ASN1Element(name = "sftp-servers", isOptional = false, hasTag = true, isImplicitTag = false, tag = 11, hasDefaultValue = false)
      private Sftp_serversChoiceType sftp_servers = null;
      
      /**
       * Explicit [12], the highest network tag in use. A fourteenth alternative would need [13].
       */
      @ASN1Element(name = "firewall", isOptional = false, hasTag = true, isImplicitTag = false, tag = 12, hasDefaultValue = false)
      private FirewallChoiceType firewall = null;
      
      public SET_MAIN_NETWORK_INTERFACE getSet_main_network_interface() {
        return this.set_main_network_interface;
      }
      
      /**
       * Check if 'set_main_network_interface' is selected
       */
      public boolean isSet_main_network_interfaceSelected() {
        // True only while set_main_network_interface is non-null.
        return this.set_main_network_interface != null;
      }
      
      /**
       * Set 'set_main_network_interface' to be selected
       */
      private void setSet_main_network_interface(final SET_MAIN_NETWORK_INTERFACE set_main_network_interface) {
        this.set_main_network_interface = set_main_network_interface;
      }
      
      /**
       * Select member 'set_main_network_interface' as choice and assign value to it
       */
      public void selectSet_main_network_interface(final SET_MAIN_NETWORK_INTERFACE set_main_network_interface) {
        // Stores the set request by reference, then nulls the twelve other network alternatives,
        // the eight nested choices included.
        this.set_main_network_interface = set_main_network_interface;
        
        this.setGet_main_network_interface(null);
        this.setResponse_main_network_interface(null);
        this.setLan_interface(null);
        this.setCellular_modem_interface(null);
        this.setProxy_servers(null);
        this.setFtp_servers(null);
        this.setNtp_servers(null);
        this.setWlan_interface(null);
        this.setGet_main_network_interface_desc(null);
        this.setResponse_main_network_interface_desc(null);
        this.setSftp_servers(null);
        this.setFirewall(null);
      }
      
      public GET_MAIN_NETWORK_INTERFACE getGet_main_network_interface() {
        return this.get_main_network_interface;
      }
      
      /**
       * Check if 'get_main_network_interface' is selected
       */
      public boolean isGet_main_network_interfaceSelected() {
        return this.get_main_network_interface != null;
      }
      
      /**
       * Set 'get_main_network_interface' to be selected
       */
      private void setGet_main_network_interface(final GET_MAIN_NETWORK_INTERFACE get_main_network_interface) {
        this.get_main_network_interface = get_main_network_interface;
      }
      
      /**
       * Select member 'get_main_network_interface' as choice and assign value to it
       */
      public void selectGet_main_network_interface(final GET_MAIN_NETWORK_INTERFACE get_main_network_interface) {
        // Stores the get request and nulls the other twelve alternatives.
        this.get_main_network_interface = get_main_network_interface;
        
        this.setSet_main_network_interface(null);
        this.setResponse_main_network_interface(null);
        this.setLan_interface(null);
        this.setCellular_modem_interface(null);
        this.setProxy_servers(null);
        this.setFtp_servers(null);
        this.setNtp_servers(null);
        this.setWlan_interface(null);
        this.setGet_main_network_interface_desc(null);
        this.setResponse_main_network_interface_desc(null);
        this.setSftp_servers(null);
        this.setFirewall(null);
      }
      
      public RESP_MAIN_NETWORK_INTERFACE getResponse_main_network_interface() {
        return this.response_main_network_interface;
      }
      
      /**
       * Check if 'response_main_network_interface' is selected
       */
      public boolean isResponse_main_network_interfaceSelected() {
        return this.response_main_network_interface != null;
      }
      
      /**
       * Set 'response_main_network_interface' to be selected
       */
      private void setResponse_main_network_interface(final RESP_MAIN_NETWORK_INTERFACE response_main_network_interface) {
        this.response_main_network_interface = response_main_network_interface;
      }
      
      /**
       * Select member 'response_main_network_interface' as choice and assign value to it
       */
      public void selectResponse_main_network_interface(final RESP_MAIN_NETWORK_INTERFACE response_main_network_interface) {
        // Stores the main-interface response. The request alternatives are cleared along with the
        // nested choices.
        this.response_main_network_interface = response_main_network_interface;
        
        this.setSet_main_network_interface(null);
        this.setGet_main_network_interface(null);
        this.setLan_interface(null);
        this.setCellular_modem_interface(null);
        this.setProxy_servers(null);
        this.setFtp_servers(null);
        this.setNtp_servers(null);
        this.setWlan_interface(null);
        this.setGet_main_network_interface_desc(null);
        this.setResponse_main_network_interface_desc(null);
        this.setSftp_servers(null);
        this.setFirewall(null);
      }
      
      public Lan_interfaceChoiceType getLan_interface() {
        return this.lan_interface;
      }
      
      /**
       * Check if 'lan_interface' is selected
       */
      public boolean isLan_interfaceSelected() {
        return this.lan_interface != null;
      }
      
      /**
       * Set 'lan_interface' to be selected
       */
      private void setLan_interface(final Lan_interfaceChoiceType lan_interface) {
        this.lan_interface = lan_interface;
      }
      
      /**
       * Select member 'lan_interface' as choice and assign value to it
       */
      public void selectLan_interface(final Lan_interfaceChoiceType lan_interface) {
        // Stores the LAN interface choice and nulls the other twelve. The LAN alternative itself
        // is chosen on the Lan_interfaceChoiceType object.
        this.lan_interface = lan_interface;
        
        this.setSet_main_network_interface(null);
        this.setGet_main_network_interface(null);
        this.setResponse_main_network_interface(null);
        this.setCellular_modem_interface(null);
        this.setProxy_servers(null);
        this.setFtp_servers(null);
        this.setNtp_servers(null);
        this.setWlan_interface(null);
        this.setGet_main_network_interface_desc(null);
        this.setResponse_main_network_interface_desc(null);
        this.setSftp_servers(null);
        this.setFirewall(null);
      }
      
      public Cellular_modem_interfaceChoiceType getCellular_modem_interface() {
        return this.cellular_modem_interface;
      }
      
      /**
       * Check if 'cellular_modem_interface' is selected
       */
      public boolean isCellular_modem_interfaceSelected() {
        return this.cellular_modem_interface != null;
      }
      
      /**
       * Set 'cellular_modem_interface' to be selected
       */
      private void setCellular_modem_interface(final Cellular_modem_interfaceChoiceType cellular_modem_interface) {
        this.cellular_modem_interface = cellular_modem_interface;
      }
      
      /**
       * Select member 'cellular_modem_interface' as choice and assign value to it
       */
      public void selectCellular_modem_interface(final Cellular_modem_interfaceChoiceType cellular_modem_interface) {
        // Stores the cellular modem choice and nulls the other twelve network alternatives.
        this.cellular_modem_interface = cellular_modem_interface;
        
        this.setSet_main_network_interface(null);
        this.setGet_main_network_interface(null);
        this.setResponse_main_network_interface(null);
        this.setLan_interface(null);
        this.setProxy_servers(null);
        this.setFtp_servers(null);
        this.setNtp_servers(null);
        this.setWlan_interface(null);
        this.setGet_main_network_interface_desc(null);
        this.setResponse_main_network_interface_desc(null);
        this.setSftp_servers(null);
        this.setFirewall(null);
      }
      
      public Proxy_serversChoiceType getProxy_servers() {
        return this.proxy_servers;
      }
      
      /**
       * Check if 'proxy_servers' is selected
       */
      public boolean isProxy_serversSelected() {
        return this.proxy_servers != null;
      }
      
      /**
       * Set 'proxy_servers' to be selected
       */
      private void setProxy_servers(final Proxy_serversChoiceType proxy_servers) {
        this.proxy_servers = proxy_servers;
      }
      
      /**
       * Select member 'proxy_servers' as choice and assign value to it
       */
      public void selectProxy_servers(final Proxy_serversChoiceType proxy_servers) {
        // Stores the proxy server choice and nulls the other twelve.
        this.proxy_servers = proxy_servers;
        
        this.setSet_main_network_interface(null);
        this.setGet_main_network_interface(null);
        this.setResponse_main_network_interface(null);
        this.setLan_interface(null);
        this.setCellular_modem_interface(null);
        this.setFtp_servers(null);
        this.setNtp_servers(null);
        this.setWlan_interface(null);
        this.setGet_main_network_interface_desc(null);
        this.setResponse_main_network_interface_desc(null);
        this.setSftp_servers(null);
        this.setFirewall(null);
      }
      
      public Ftp_serversChoiceType getFtp_servers() {
        return this.ftp_servers;
      }
      
      /**
       * Check if 'ftp_servers' is selected
       */
      public boolean isFtp_serversSelected() {
        return this.ftp_servers != null;
      }
      
      /**
       * Set 'ftp_servers' to be selected
       */
      private void setFtp_servers(final Ftp_serversChoiceType ftp_servers) {
        this.ftp_servers = ftp_servers;
      }
      
      /**
       * Select member 'ftp_servers' as choice and assign value to it
       */
      public void selectFtp_servers(final Ftp_serversChoiceType ftp_servers) {
        // Stores the FTP server choice and nulls the other twelve. SFTP is a different alternative
        // at [11] and is cleared too.
        this.ftp_servers = ftp_servers;
        
        this.setSet_main_network_interface(null);
        this.setGet_main_network_interface(null);
        this.setResponse_main_network_interface(null);
        this.setLan_interface(null);
        this.setCellular_modem_interface(null);
        this.setProxy_servers(null);
        this.setNtp_servers(null);
        this.setWlan_interface(null);
        this.setGet_main_network_interface_desc(null);
        this.setResponse_main_network_interface_desc(null);
        this.setSftp_servers(null);
        this.setFirewall(null);
      }
      
      public Ntp_serversChoiceType getNtp_servers() {
        return this.ntp_servers;
      }
      
      /**
       * Check if 'ntp_servers' is selected
       */
      public boolean isNtp_serversSelected() {
        return this.ntp_servers != null;
      }
      
      /**
       * Set 'ntp_servers' to be selected
       */
      private void setNtp_servers(final Ntp_serversChoiceType ntp_servers) {
        this.ntp_servers = ntp_servers;
      }
      
      /**
       * Select member 'ntp_servers' as choice and assign value to it
       */
      public void selectNtp_servers(final Ntp_serversChoiceType ntp_servers) {
        // Stores the NTP server choice and nulls the other twelve. This is the network-level step
        // in the NTP state example: tag path [1], [5], [7], [7].
        this.ntp_servers = ntp_servers;
        
        this.setSet_main_network_interface(null);
        this.setGet_main_network_interface(null);
        this.setResponse_main_network_interface(null);
        this.setLan_interface(null);
        this.setCellular_modem_interface(null);
        this.setProxy_servers(null);
        this.setFtp_servers(null);
        this.setWlan_interface(null);
        this.setGet_main_network_interface_desc(null);
        this.setResponse_main_network_interface_desc(null);
        this.setSftp_servers(null);
        this.setFirewall(null);
      }
      
      public Wlan_interfaceChoiceType getWlan_interface() {
        return this.wlan_interface;
      }
      
      /**
       * Check if 'wlan_interface' is selected
       */
      public boolean isWlan_interfaceSelected() {
        return this.wlan_interface != null;
      }
      
      /**
       * Set 'wlan_interface' to be selected
       */
      private void setWlan_interface(final Wlan_interfaceChoiceType wlan_interface) {
        this.wlan_interface = wlan_interface;
      }
      
      /**
       * Select member 'wlan_interface' as choice and assign value to it
       */
      public void selectWlan_interface(final Wlan_interfaceChoiceType wlan_interface) {
        // Stores the WLAN interface choice and nulls the other twelve alternatives.
        this.wlan_interface = wlan_interface;
        
        this.setSet_main_network_interface(null);
        this.setGet_main_network_interface(null);
        this.setResponse_main_network_interface(null);
        this.setLan_interface(null);
        this.setCellular_modem_interface(null);
        this.setProxy_servers(null);
        this.setFtp_servers(null);
        this.setNtp_servers(null);
        this.setGet_main_network_interface_desc(null);
        this.setResponse_main_network_interface_desc(null);
        this.setSftp_servers(null);
        this.setFirewall(null);
      }
      
      public GET_MAIN_NETWORK_INTERFACE_DESC getGet_main_network_interface_desc() {
        return this.get_main_network_interface_desc;
      }
      
      /**
       * Check if 'get_main_network_interface_desc' is selected
       */
      public boolean isGet_main_network_interface_descSelected() {
        return this.get_main_network_interface_desc != null;
      }
      
      /**
       * Set 'get_main_network_interface_desc' to be selected
       */
      private void setGet_main_network_interface_desc(final GET_MAIN_NETWORK_INTERFACE_DESC get_main_network_interface_desc) {
        this.get_main_network_interface_desc = get_main_network_interface_desc;
      }
      
      /**
       * Select member 'get_main_network_interface_desc' as choice and assign value to it
       */
      public void selectGet_main_network_interface_desc(final GET_MAIN_NETWORK_INTERFACE_DESC get_main_network_interface_desc) {
        // Stores the main-interface description request. The plain get at [1] is among the twelve
        // alternatives cleared.
        this.get_main_network_interface_desc = get_main_network_interface_desc;
        
        this.setSet_main_network_interface(null);
        this.setGet_main_network_interface(null);
        this.setResponse_main_network_interface(null);
        this.setLan_interface(null);
        this.setCellular_modem_interface(null);
        this.setProxy_servers(null);
        this.setFtp_servers(null);
        this.setNtp_servers(null);
        this.setWlan_interface(null);
        this.setResponse_main_network_interface_desc(null);
        this.setSftp_servers(null);
        this.setFirewall(null);
      }
      
      public RESP_MAIN_NETWORK_INTERFACE_DESC getResponse_main_network_interface_desc() {
        return this.response_main_network_interface_desc;
      }
      
      /**
       * Check if 'response_main_network_interface_desc' is selected
       */
      public boolean isResponse_main_network_interface_descSelected() {
        return this.response_main_network_interface_desc != null;
      }
			
			public void initWithDefaults()
			{
			}
			
			/**
			 * Private writer for the description response. Other select methods call it with null
			 * to clear this alternative.
			 */
			private void setResponse_main_network_interface_desc(
					RESP_MAIN_NETWORK_INTERFACE_DESC value)
			{
				this.response_main_network_interface_desc = value;
			}
			
			/**
			 * Stores the description response and nulls the other twelve network alternatives.
			 */
			public void selectResponse_main_network_interface_desc(
					RESP_MAIN_NETWORK_INTERFACE_DESC value)
			{
				this.response_main_network_interface_desc = value;
				setSet_main_network_interface(null);
				setGet_main_network_interface(null);
				setResponse_main_network_interface(null);
				setLan_interface(null);
				setCellular_modem_interface(null);
				setProxy_servers(null);
				setFtp_servers(null);
				setNtp_servers(null);
				setWlan_interface(null);
				setGet_main_network_interface_desc(null);
				setSftp_servers(null);
				setFirewall(null);
			}
			
			/**
			 * Returns null unless SFTP servers is the chosen alternative.
			 */
			public Sftp_serversChoiceType getSftp_servers()
			{
				return sftp_servers;
			}
			
			/**
			 * Non-null test for the SFTP alternative at [11].
			 */
			public boolean isSftp_serversSelected()
			{
				return sftp_servers != null;
			}
			
			private void setSftp_servers(Sftp_serversChoiceType value)
			{
				this.sftp_servers = value;
			}
			
			/**
			 * Stores the SFTP server choice and nulls the other twelve. The FTP choice at [6] is
			 * separate and is cleared too.
			 */
			public void selectSftp_servers(Sftp_serversChoiceType value)
			{
				this.sftp_servers = value;
				setSet_main_network_interface(null);
				setGet_main_network_interface(null);
				setResponse_main_network_interface(null);
				setLan_interface(null);
				setCellular_modem_interface(null);
				setProxy_servers(null);
				setFtp_servers(null);
				setNtp_servers(null);
				setWlan_interface(null);
				setGet_main_network_interface_desc(null);
				setResponse_main_network_interface_desc(null);
				setFirewall(null);
			}
			
			/**
			 * Returns null unless the firewall is the chosen alternative.
			 */
			public FirewallChoiceType getFirewall()
			{
				return firewall;
			}
			
			public boolean isFirewallSelected()
			{
				return firewall != null;
			}
			
			private void setFirewall(FirewallChoiceType value)
			{
				this.firewall = value;
			}
			
			/**
			 * Stores the firewall choice and nulls the other twelve. Passing null leaves the
			 * network choice empty.
			 */
			public void selectFirewall(FirewallChoiceType value)
			{
				this.firewall = value;
				setSet_main_network_interface(null);
				setGet_main_network_interface(null);
				setResponse_main_network_interface(null);
				setLan_interface(null);
				setCellular_modem_interface(null);
				setProxy_servers(null);
				setFtp_servers(null);
				setNtp_servers(null);
				setWlan_interface(null);
				setGet_main_network_interface_desc(null);
				setResponse_main_network_interface_desc(null);
				setSftp_servers(null);
			}
			
			/**
			 * Returns the network choice's shared metadata.
			 */
			public IASN1PreparedElementData getPreparedData()
			{
				return preparedData_NetworkChoiceType;
			}
			
			/**
			 * Choice for SFTP servers, alternative [11] of network. It has set [0], get [1],
			 * response [2], clear [3], description get [4] and description response [5], plus a
			 * test request at [6] and the test response at [7].
			 */
			@ASN1PreparedElement
			@ASN1Choice(name = "sftp-servers")
			public static class Sftp_serversChoiceType implements
					IASN1PreparedElement
			{
				
				/**
				 * Alternative [0]. All eight SFTP fields leave isImplicitTag at its default.
				 */
				@ASN1Element(name = "set-sftp-servers", isOptional =  false , hasTag =  true , hasDefaultValue =  false , tag =  0)
				private SET_SFTP_SERVERS	set_sftp_servers	= null;
				
				@ASN1Element(name = "get-sftp-servers", isOptional =  false , hasTag =  true , hasDefaultValue =  false , tag =  1)
				private GET_SFTP_SERVERS	get_sftp_servers	= null;
				
				@ASN1Element(name = "response-sftp-servers", isOptional =  false , hasTag =  true , hasDefaultValue =  false , tag =  2)
				private RESP_SFTP_SERVERS	response_sftp_servers	= null;
				
				@ASN1Element(name = "clear-sftp-servers", isOptional =  false , hasTag =  true , hasDefaultValue =  false , tag =  3)
				private CLEAR_SFTP_SERVERS	clear_sftp_servers	= null;
				
				@ASN1Element(name = "get-sftp-servers-desc", isOptional =  false , hasTag =  true , hasDefaultValue =  false , tag =  4)
				private GET_SFTP_SERVERS_DESC	get_sftp_servers_desc	= null;
				
				@ASN1Element(name = "response-sftp-servers-desc", isOptional =  false , hasTag =  true , hasDefaultValue =  false , tag =  5)
				private RESP_SFTP_SERVERS_DESC	response_sftp_servers_desc	= null;
				
				@ASN1Element(name = "exec-sftp-test", isOptional =  false , hasTag =  true , hasDefaultValue =  false , tag =  6)
				private EXEC_SFTP_TEST	exec_sftp_test	= null;
				
				@ASN1Element(name = "response-sftp-test", isOptional =  false , hasTag =  true , hasDefaultValue =  false , tag =  7)
				private RESP_SFTP_TEST	response_sftp_test	= null;
				
				/**
				 * Static metadata for the SFTP choice, built when the class is initialized.
				 */
				private static IASN1PreparedElementData	preparedData_Sftp_serversChoiceType	= CoderFactory
																									.getInstance()
																									.newPreparedElementData(
																											Sftp_serversChoiceType.class);
				
				/**
				 * Empty: no SFTP alternative declares a default.
				 */
				public void initWithDefaults()
				{
				}
				
				public SET_SFTP_SERVERS getSet_sftp_servers()
				{
					return set_sftp_servers;
				}
				
				public boolean isSet_sftp_serversSelected()
				{
					// Non-null test. It is false while any other SFTP alternative is chosen.
					return set_sftp_servers != null;
				}
				
				private void setSet_sftp_servers(SET_SFTP_SERVERS value)
				{
					this.set_sftp_servers = value;
				}
				
				/**
				 * Stores the set request and nulls the seven other SFTP alternatives, both test
				 * alternatives included.
				 */
				public void selectSet_sftp_servers(SET_SFTP_SERVERS value)
				{
					this.set_sftp_servers = value;
					setGet_sftp_servers(null);
					setResponse_sftp_servers(null);
					setClear_sftp_servers(null);
					setGet_sftp_servers_desc(null);
					setResponse_sftp_servers_desc(null);
					setExec_sftp_test(null);
					setResponse_sftp_test(null);
				}
				
				public GET_SFTP_SERVERS getGet_sftp_servers()
				{
					return get_sftp_servers;
				}
				
				public boolean isGet_sftp_serversSelected()
				{
					return get_sftp_servers != null;
				}
				
				private void setGet_sftp_servers(GET_SFTP_SERVERS value)
				{
					this.get_sftp_servers = value;
				}
				
				/**
				 * Stores the get request and nulls the other seven alternatives.
				 */
				public void selectGet_sftp_servers(GET_SFTP_SERVERS value)
				{
					this.get_sftp_servers = value;
					setSet_sftp_servers(null);
					setResponse_sftp_servers(null);
					setClear_sftp_servers(null);
					setGet_sftp_servers_desc(null);
					setResponse_sftp_servers_desc(null);
					setExec_sftp_test(null);
					setResponse_sftp_test(null);
				}
				
				public RESP_SFTP_SERVERS getResponse_sftp_servers()
				{
					return response_sftp_servers;
				}
				
				public boolean isResponse_sftp_serversSelected()
				{
					return response_sftp_servers != null;
				}
				
				private void setResponse_sftp_servers(RESP_SFTP_SERVERS value)
				{
					this.response_sftp_servers = value;
				}
				
				/**
				 * Stores the server response and nulls the other seven, so a reused object carries
				 * only the reply.
				 */
				public void selectResponse_sftp_servers(
						RESP_SFTP_SERVERS value)
				{
					this.response_sftp_servers = value;
					setSet_sftp_servers(null);
					setGet_sftp_servers(null);
					setClear_sftp_servers(null);
					setGet_sftp_servers_desc(null);
					setResponse_sftp_servers_desc(null);
					setExec_sftp_test(null);
					setResponse_sftp_test(null);
				}
				
				public CLEAR_SFTP_SERVERS getClear_sftp_servers()
				{
					return clear_sftp_servers;
				}
				
				public boolean isClear_sftp_serversSelected()
				{
					return clear_sftp_servers != null;
				}
				
				private void setClear_sftp_servers(CLEAR_SFTP_SERVERS value)
				{
					this.clear_sftp_servers = value;
				}
				
				/**
				 * Stores the clear request and nulls the other seven alternatives.
				 */
				public void selectClear_sftp_servers(CLEAR_SFTP_SERVERS value)
				{
					this.clear_sftp_servers = value;
					setSet_sftp_servers(null);
					setGet_sftp_servers(null);
					setResponse_sftp_servers(null);
					setGet_sftp_servers_desc(null);
					setResponse_sftp_servers_desc(null);
					setExec_sftp_test(null);
					setResponse_sftp_test(null);
				}
				
				public GET_SFTP_SERVERS_DESC getGet_sftp_servers_desc()
				{
					return get_sftp_servers_desc;
				}
				
				public boolean isGet_sftp_servers_descSelected()
				{
					return get_sftp_servers_desc != null;
				}
				
				private void setGet_sftp_servers_desc(
						GET_SFTP_SERVERS_DESC value)
				{
					this.get_sftp_servers_desc = value;
				}
				
				/**
				 * Stores the description request. The plain get at [1] is among the seven
				 * alternatives cleared.
				 */
				public void selectGet_sftp_servers_desc(
						GET_SFTP_SERVERS_DESC value)
				{
					this.get_sftp_servers_desc = value;
					setSet_sftp_servers(null);
					setGet_sftp_servers(null);
					setResponse_sftp_servers(null);
					setClear_sftp_servers(null);
					setResponse_sftp_servers_desc(null);
					setExec_sftp_test(null);
					setResponse_sftp_test(null);
				}
				
				public RESP_SFTP_SERVERS_DESC getResponse_sftp_servers_desc()
				{
					return response_sftp_servers_desc;
				}
				
				public boolean isResponse_sftp_servers_descSelected()
				{
					return response_sftp_servers_desc != null;
				}
				
				private void setResponse_sftp_servers_desc(
						RESP_SFTP_SERVERS_DESC value)
				{
					this.response_sftp_servers_desc = value;
				}
				
				/**
				 * Stores the description response and nulls the other seven alternatives.
				 */
				public void selectResponse_sftp_servers_desc(
						RESP_SFTP_SERVERS_DESC value)
				{
					this.response_sftp_servers_desc = value;
					setSet_sftp_servers(null);
					setGet_sftp_servers(null);
					setResponse_sftp_servers(null);
					setClear_sftp_servers(null);
					setGet_sftp_servers_desc(null);
					setExec_sftp_test(null);
					setResponse_sftp_test(null);
				}
				
				public EXEC_SFTP_TEST getExec_sftp_test()
				{
					return exec_sftp_test;
				}
				
				public boolean isExec_sftp_testSelected()
				{
					return exec_sftp_test != null;
				}
				
				private void setExec_sftp_test(EXEC_SFTP_TEST value)
				{
					this.exec_sftp_test = value;
				}
				
				/**
				 * Stores the test request, clearing its own response at [7] and the six server
				 * alternatives.
				 */
				public void selectExec_sftp_test(EXEC_SFTP_TEST value)
				{
					this.exec_sftp_test = value;
					setSet_sftp_servers(null);
					setGet_sftp_servers(null);
					setResponse_sftp_servers(null);
					setClear_sftp_servers(null);
					setGet_sftp_servers_desc(null);
					setResponse_sftp_servers_desc(null);
					setResponse_sftp_test(null);
				}
				
				public RESP_SFTP_TEST getResponse_sftp_test()
				{
					return response_sftp_test;
				}
				
				public boolean isResponse_sftp_testSelected()
				{
					return response_sftp_test != null;
				}
				
				private void setResponse_sftp_test(RESP_SFTP_TEST value)
				{
					this.response_sftp_test = value;
				}
				
				/**
				 * Stores the test response and nulls the other seven. Passing null leaves the SFTP
				 * choice empty.
				 */
				public void selectResponse_sftp_test(RESP_SFTP_TEST value)
				{
					this.response_sftp_test = value;
					setSet_sftp_servers(null);
					setGet_sftp_servers(null);
					setResponse_sftp_servers(null);
					setClear_sftp_servers(null);
					setGet_sftp_servers_desc(null);
					setResponse_sftp_servers_desc(null);
					setExec_sftp_test(null);
				}
				
				/**
				 * Returns the SFTP choice's shared metadata.
				 */
				public IASN1PreparedElementData getPreparedData()
				{
					return preparedData_Sftp_serversChoiceType;
				}}
			
			/**
			 * Choice for firewall rules, alternative [12] of network: set [0], get [1], response
			 * [2], clear [3], description get [4] and description response [5].
			 */
			@ASN1PreparedElement
			@ASN1Choice(name = "firewall")
			public static class FirewallChoiceType implements
					IASN1PreparedElement
			{
				
				/**
				 * Alternative [0]. The tags run from [0] to [5] in declaration order.
				 */
				@ASN1Element(name = "set-firewall-rules", isOptional =  false , hasTag =  true , hasDefaultValue =  false , tag =  0)
				private SET_FIREWALL_RULES	set_firewall_rules	= null;
				
				@ASN1Element(name = "get-firewall-rules", isOptional =  false , hasTag =  true , hasDefaultValue =  false , tag =  1)
				private GET_FIREWALL_RULES	get_firewall_rules	= null;
				
				@ASN1Element(name = "response-firewall-rules", isOptional =  false , hasTag =  true , hasDefaultValue =  false , tag =  2)
				private RESP_FIREWALL_RULES	response_firewall_rules	= null;
				
				@ASN1Element(name = "clear-firewall-rules", isOptional =  false , hasTag =  true , hasDefaultValue =  false , tag =  3)
				private CLEAR_FIREWALL_RULES	clear_firewall_rules	= null;
				
				@ASN1Element(name = "get-firewall-rules-desc", isOptional =  false , hasTag =  true , hasDefaultValue =  false , tag =  4)
				private GET_FIREWALL_RULES_DESC	get_firewall_rules_desc	= null;
				
				@ASN1Element(name = "response-firewall-rules-desc", isOptional =  false , hasTag =  true , hasDefaultValue =  false , tag =  5)
				private RESP_FIREWALL_RULES_DESC	response_firewall_rules_desc	= null;
				
				/**
				 * Static metadata for the firewall choice, shared by all instances.
				 */
				private static IASN1PreparedElementData	preparedData_FirewallChoiceType	= CoderFactory
																							.getInstance()
																							.newPreparedElementData(
																									FirewallChoiceType.class);
				
				/**
				 * Empty: no firewall alternative has a default.
				 */
				public void initWithDefaults()
				{
				}
				
				public SET_FIREWALL_RULES getSet_firewall_rules()
				{
					return set_firewall_rules;
				}
				
				public boolean isSet_firewall_rulesSelected()
				{
					return set_firewall_rules != null;
				}
				
				private void setSet_firewall_rules(SET_FIREWALL_RULES value)
				{
					this.set_firewall_rules = value;
				}
				
				/**
				 * Stores the set-rules request and nulls the other five firewall alternatives.
				 */
				public void selectSet_firewall_rules(SET_FIREWALL_RULES value)
				{
					this.set_firewall_rules = value;
					setGet_firewall_rules(null);
					setResponse_firewall_rules(null);
					setClear_firewall_rules(null);
					setGet_firewall_rules_desc(null);
					setResponse_firewall_rules_desc(null);
				}
				
				public GET_FIREWALL_RULES getGet_firewall_rules()
				{
					return get_firewall_rules;
				}
				
				public boolean isGet_firewall_rulesSelected()
				{
					return get_firewall_rules != null;
				}
				
				private void setGet_firewall_rules(GET_FIREWALL_RULES value)
				{
					this.get_firewall_rules = value;
				}
				
				/**
				 * Stores the get-rules request and nulls the other five alternatives.
				 */
				public void selectGet_firewall_rules(GET_FIREWALL_RULES value)
				{
					this.get_firewall_rules = value;
					setSet_firewall_rules(null);
					setResponse_firewall_rules(null);
					setClear_firewall_rules(null);
					setGet_firewall_rules_desc(null);
					setResponse_firewall_rules_desc(null);
				}
				
				public RESP_FIREWALL_RULES getResponse_firewall_rules()
				{
					return response_firewall_rules;
				}
				
				public boolean isResponse_firewall_rulesSelected()
				{
					return response_firewall_rules != null;
				}
				
				private void setResponse_firewall_rules(
						RESP_FIREWALL_RULES value)
				{
					this.response_firewall_rules = value;
				}
				
				/**
				 * Stores the rules response and nulls the other five, the requests among them.
				 */
				public void selectResponse_firewall_rules(
						RESP_FIREWALL_RULES value)
				{
					this.response_firewall_rules = value;
					setSet_firewall_rules(null);
					setGet_firewall_rules(null);
					setClear_firewall_rules(null);
					setGet_firewall_rules_desc(null);
					setResponse_firewall_rules_desc(null);
				}
				
				public CLEAR_FIREWALL_RULES getClear_firewall_rules()
				{
					return clear_firewall_rules;
				}
				
				public boolean isClear_firewall_rulesSelected()
				{
					return clear_firewall_rules != null;
				}
				
				private void setClear_firewall_rules(
						CLEAR_FIREWALL_RULES value)
				{
					this.clear_firewall_rules = value;
				}
				
				/**
				 * Stores the clear request and nulls the other five alternatives.
				 */
				public void selectClear_firewall_rules(
						CLEAR_FIREWALL_RULES value)
				{
					this.clear_firewall_rules = value;
					setSet_firewall_rules(null);
					setGet_firewall_rules(null);
					setResponse_firewall_rules(null);
					setGet_firewall_rules_desc(null);
					setResponse_firewall_rules_desc(null);
				}
				
				public GET_FIREWALL_RULES_DESC getGet_firewall_rules_desc()
				{
					return get_firewall_rules_desc;
				}
				
				public boolean isGet_firewall_rules_descSelected()
				{
					return get_firewall_rules_desc != null;
				}
				
				private void setGet_firewall_rules_desc(
						GET_FIREWALL_RULES_DESC value)
				{
					this.get_firewall_rules_desc = value;
				}
				
				/**
				 * Stores the description request. The plain get at [1] is cleared along with the
				 * others.
				 */
				public void selectGet_firewall_rules_desc(
						GET_FIREWALL_RULES_DESC value)
				{
					this.get_firewall_rules_desc = value;
					setSet_firewall_rules(null);
					setGet_firewall_rules(null);
					setResponse_firewall_rules(null);
					setClear_firewall_rules(null);
					setResponse_firewall_rules_desc(null);
				}
				
				public RESP_FIREWALL_RULES_DESC getResponse_firewall_rules_desc()
				{
					return response_firewall_rules_desc;
				}
				
				public boolean isResponse_firewall_rules_descSelected()
				{
					return response_firewall_rules_desc != null;
				}
				
				private void setResponse_firewall_rules_desc(
						RESP_FIREWALL_RULES_DESC value)
				{
					this.response_firewall_rules_desc = value;
				}
				
				/**
				 * Stores the description response and nulls the other five. Passing null empties
				 * the choice.
				 */
				public void selectResponse_firewall_rules_desc(
						RESP_FIREWALL_RULES_DESC value)
				{
					this.response_firewall_rules_desc = value;
					setSet_firewall_rules(null);
					setGet_firewall_rules(null);
					setResponse_firewall_rules(null);
					setClear_firewall_rules(null);
					setGet_firewall_rules_desc(null);
				}
				
				/**
				 * Returns the firewall choice's shared metadata.
				 */
				public IASN1PreparedElementData getPreparedData()
				{
					return preparedData_FirewallChoiceType;
				}}

            /**
             * Choice for the WLAN interface, alternative [8] of network. It has three
             * alternatives: set [0], get [1] and response [2].
             */
            @ASN1Choice(name = "wlan-interface")
            @ASN1PreparedElement
            public static class Wlan_interfaceChoiceType implements IASN1PreparedElement {
                /**
                 * Shared static metadata for the WLAN choice.
                 */
                private static IASN1PreparedElementData preparedData_Wlan_interfaceChoiceType = CoderFactory
                        .getInstance().newPreparedElementData(Wlan_interfaceChoiceType.class);

                // WLAN Main interface data
                @ASN1Element(hasDefaultValue = false, hasTag = true, isOptional = false, name = "set-wlan-interface-main", tag = 0)
                private SET_WLAN_INTERFACE_MAIN set_wlan_interface_main = null;

                public SET_WLAN_INTERFACE_MAIN getSet_wlan_interface_main() {
                    return set_wlan_interface_main;
                }

                /**
                 * Non-null test for the set alternative.
                 */
                public boolean isSet_wlan_interface_mainSelected() {
                    return (set_wlan_interface_main != null);
                }

                private void setSet_wlan_interface_main(SET_WLAN_INTERFACE_MAIN value) {
                    this.set_wlan_interface_main = value;
                }

                /**
                 * Stores the set request and nulls get and response, the only two siblings.
                 */
                public void selectSet_wlan_interface_main(SET_WLAN_INTERFACE_MAIN value) {
                    this.set_wlan_interface_main = value;
                    this.setGet_wlan_interface_main(null);
                    this.setResponse_wlan_interface_main(null);
                }

                @ASN1Element(hasDefaultValue = false, hasTag = true, isOptional = false, name = "get-wlan-interface-main", tag = 1)
                private GET_WLAN_INTERFACE_MAIN get_wlan_interface_main = null;

                public GET_WLAN_INTERFACE_MAIN getGet_wlan_interface_main() {
                    return get_wlan_interface_main;
                }

                public boolean isGet_wlan_interface_mainSelected() {
                    return (get_wlan_interface_main != null);
                }

                private void setGet_wlan_interface_main(GET_WLAN_INTERFACE_MAIN value) {
                    this.get_wlan_interface_main = value;
                }

                /**
                 * Stores the get request and nulls set and response.
                 */
                public void selectGet_wlan_interface_main(GET_WLAN_INTERFACE_MAIN value) {
                    this.get_wlan_interface_main = value;
                    this.setSet_wlan_interface_main(null);
                    this.setResponse_wlan_interface_main(null);
                }

                @ASN1Element(hasDefaultValue = false, hasTag = true, isOptional = false, name = "response-wlan-interface-main", tag = 2)
                private RESP_WLAN_INTERFACE_MAIN response_wlan_interface_main = null;

                public RESP_WLAN_INTERFACE_MAIN getResponse_wlan_interface_main() {
                    return response_wlan_interface_main;
                }

                public boolean isResponse_wlan_interface_mainSelected() {
                    return (response_wlan_interface_main != null);
                }

                private void setResponse_wlan_interface_main(RESP_WLAN_INTERFACE_MAIN value) {
                    this.response_wlan_interface_main = value;
                }

                /**
                 * Stores the response and nulls both requests, so a reused object carries only the
                 * reply.
                 */
                public void selectResponse_wlan_interface_main(RESP_WLAN_INTERFACE_MAIN value) {
                    this.response_wlan_interface_main = value;
                    this.setSet_wlan_interface_main(null);
                    this.setGet_wlan_interface_main(null);
                }

                /**
                 * Empty: none of the three alternatives has a default.
                 */
                @Override
                public void initWithDefaults() {
                }

                @Override
                public IASN1PreparedElementData getPreparedData() {
                    return preparedData_Wlan_interfaceChoiceType;
                }}

            /**
             * Choice for NTP servers, alternative [7] of network, with nine alternatives. The
             * servers group is set [0], get [1], response [2], clear [3], description get [4] and
             * description response [5]. These are followed by an active switch at [6] and a state
             * request and response at [7] and [8].
             */
            @ASN1Choice(name = "ntp-servers")
            @ASN1PreparedElement
            public static class Ntp_serversChoiceType implements IASN1PreparedElement {
                /**
                 * Shared static metadata for the NTP choice.
                 */
                private static IASN1PreparedElementData preparedData_Ntp_serversChoiceType = CoderFactory
                        .getInstance().newPreparedElementData(Ntp_serversChoiceType.class);

                // NTP Server data
                @ASN1Element(hasDefaultValue = false, hasTag = true, isOptional = false, name = "set-ntp-servers", tag = 0)
                private SET_NTP_SERVERS set_ntp_servers = null;

                public SET_NTP_SERVERS getSet_ntp_servers() {
                    return set_ntp_servers;
                }

                /**
                 * Non-null test. It is false whenever any of the other eight NTP alternatives is
                 * chosen.
                 */
                public boolean isSet_ntp_serversSelected() {
                    return (set_ntp_servers != null);
                }

                private void setSet_ntp_servers(SET_NTP_SERVERS value) {
                    this.set_ntp_servers = value;
                }

                /**
                 * Stores the servers set request and nulls the other eight, the active switch and
                 * both state alternatives included.
                 */
                public void selectSet_ntp_servers(SET_NTP_SERVERS value) {
                    this.set_ntp_servers = value;
                    this.setGet_ntp_servers(null);
                    this.setResponse_ntp_servers(null);
                    this.setClear_ntp_servers(null);
                    this.setGet_ntp_servers_desc(null);
                    this.setResponse_ntp_servers_desc(null);
                    this.setSet_ntp_active(null);
                    this.setGet_ntp_state(null);
                    this.setResponse_ntp_state(null);
                }

                @ASN1Element(hasDefaultValue = false, hasTag = true, isOptional = false, name = "get-ntp-servers", tag = 1)
                private GET_NTP_SERVERS get_ntp_servers = null;

                public GET_NTP_SERVERS getGet_ntp_servers() {
                    return get_ntp_servers;
                }

                public boolean isGet_ntp_serversSelected() {
                    return (get_ntp_servers != null);
                }

                private void setGet_ntp_servers(GET_NTP_SERVERS value) {
                    this.get_ntp_servers = value;
                }

                /**
                 * Stores the servers get request and nulls the other eight alternatives.
                 */
                public void selectGet_ntp_servers(GET_NTP_SERVERS value) {
                    this.get_ntp_servers = value;
                    this.setSet_ntp_servers(null);
                    this.setResponse_ntp_servers(null);
                    this.setClear_ntp_servers(null);
                    this.setGet_ntp_servers_desc(null);
                    this.setResponse_ntp_servers_desc(null);
                    this.setSet_ntp_active(null);
                    this.setGet_ntp_state(null);
                    this.setResponse_ntp_state(null);
                }

                @ASN1Element(hasDefaultValue = false, hasTag = true, isOptional = false, name = "response-ntp-servers", tag = 2)
                private RESP_NTP_SERVERS response_ntp_servers = null;

                public RESP_NTP_SERVERS getResponse_ntp_servers() {
                    return response_ntp_servers;
                }

                public boolean isResponse_ntp_serversSelected() {
                    return (response_ntp_servers != null);
                }

                private void setResponse_ntp_servers(RESP_NTP_SERVERS value) {
                    this.response_ntp_servers = value;
                }

                /**
                 * Stores the servers response and nulls the other eight, so the requests are
                 * dropped.
                 */
                public void selectResponse_ntp_servers(RESP_NTP_SERVERS value) {
                    this.response_ntp_servers = value;
                    this.setSet_ntp_servers(null);
                    this.setGet_ntp_servers(null);
                    this.setClear_ntp_servers(null);
                    this.setGet_ntp_servers_desc(null);
                    this.setResponse_ntp_servers_desc(null);
                    this.setSet_ntp_active(null);
                    this.setGet_ntp_state(null);
                    this.setResponse_ntp_state(null);
                }

                @ASN1Element(hasDefaultValue = false, hasTag = true, isOptional = false, name = "clear-ntp-servers", tag = 3)
                private CLEAR_NTP_SERVERS clear_ntp_servers = null;

                public CLEAR_NTP_SERVERS getClear_ntp_servers() {
                    return clear_ntp_servers;
                }

                public boolean isClear_ntp_serversSelected() {
                    return (clear_ntp_servers != null);
                }

                private void setClear_ntp_servers(CLEAR_NTP_SERVERS value) {
                    this.clear_ntp_servers = value;
                }

                /**
                 * Stores the clear request and nulls the other eight alternatives.
                 */
                public void selectClear_ntp_servers(CLEAR_NTP_SERVERS value) {
                    this.clear_ntp_servers = value;
                    this.setSet_ntp_servers(null);
                    this.setGet_ntp_servers(null);
                    this.setResponse_ntp_servers(null);
                    this.setGet_ntp_servers_desc(null);
                    this.setResponse_ntp_servers_desc(null);
                    this.setSet_ntp_active(null);
                    this.setGet_ntp_state(null);
                    this.setResponse_ntp_state(null);
                }

                @ASN1Element(hasDefaultValue = false, hasTag = true, isOptional = false, name = "get-ntp-servers-desc", tag = 4)
                private GET_NTP_SERVERS_DESC get_ntp_servers_desc = null;

                public GET_NTP_SERVERS_DESC getGet_ntp_servers_desc() {
                    return get_ntp_servers_desc;
                }

                public boolean isGet_ntp_servers_descSelected() {
                    return (get_ntp_servers_desc != null);
                }

                private void setGet_ntp_servers_desc(GET_NTP_SERVERS_DESC value) {
                    this.get_ntp_servers_desc = value;
                }

                /**
                 * Stores the description request. The plain get at [1] is among the eight cleared.
                 */
                public void selectGet_ntp_servers_desc(GET_NTP_SERVERS_DESC value) {
                    this.get_ntp_servers_desc = value;
                    this.setSet_ntp_servers(null);
                    this.setGet_ntp_servers(null);
                    this.setResponse_ntp_servers(null);
                    this.setClear_ntp_servers(null);
                    this.setResponse_ntp_servers_desc(null);
                    this.setSet_ntp_active(null);
                    this.setGet_ntp_state(null);
                    this.setResponse_ntp_state(null);
                }

                @ASN1Element(hasDefaultValue = false, hasTag = true, isOptional = false, name = "response-ntp-servers-desc", tag = 5)
                private RESP_NTP_SERVERS_DESC response_ntp_servers_desc = null;

                public RESP_NTP_SERVERS_DESC getResponse_ntp_servers_desc() {
                    return response_ntp_servers_desc;
                }

                public boolean isResponse_ntp_servers_descSelected() {
                    return (response_ntp_servers_desc != null);
                }

                private void setResponse_ntp_servers_desc(RESP_NTP_SERVERS_DESC value) {
                    this.response_ntp_servers_desc = value;
                }

                /**
                 * Stores the description response and nulls the other eight alternatives.
                 */
                public void selectResponse_ntp_servers_desc(RESP_NTP_SERVERS_DESC value) {
                    this.response_ntp_servers_desc = value;
                    this.setSet_ntp_servers(null);
                    this.setGet_ntp_servers(null);
                    this.setResponse_ntp_servers(null);
                    this.setClear_ntp_servers(null);
                    this.setGet_ntp_servers_desc(null);
                    this.setSet_ntp_active(null);
                    this.setGet_ntp_state(null);
                    this.setResponse_ntp_state(null);
                }

                @ASN1Element(hasDefaultValue = false, hasTag = true, isOptional = false, name = "set-ntp-active", tag = 6)
                private SET_NTP_ACTIVE set_ntp_active = null;

                public SET_NTP_ACTIVE getSet_ntp_active() {
                    return set_ntp_active;
                }

                public boolean isSet_ntp_activeSelected() {
                    return (set_ntp_active != null);
                }

                private void setSet_ntp_active(SET_NTP_ACTIVE value) {
                    this.set_ntp_active = value;
                }

                /**
                 * Stores the active switch at [6] and nulls the six servers alternatives and both
                 * state alternatives.
                 */
                public void selectSet_ntp_active(SET_NTP_ACTIVE value) {
                    this.set_ntp_active = value;
                    this.setSet_ntp_servers(null);
                    this.setGet_ntp_servers(null);
                    this.setResponse_ntp_servers(null);
                    this.setClear_ntp_servers(null);
                    this.setGet_ntp_servers_desc(null);
                    this.setResponse_ntp_servers_desc(null);
                    this.setGet_ntp_state(null);
                    this.setResponse_ntp_state(null);
                }

                @ASN1Element(hasDefaultValue = false, hasTag = true, isOptional = false, name = "get-ntp-state", tag = 7)
                private GET_NTP_STATE get_ntp_state = null;

                public GET_NTP_STATE getGet_ntp_state() {
                    return get_ntp_state;
                }

                public boolean isGet_ntp_stateSelected() {
                    return (get_ntp_state != null);
                }

                private void setGet_ntp_state(GET_NTP_STATE value) {
                    this.get_ntp_state = value;
                }

                /**
                 * Stores the state request, the innermost step of the NTP state example (tag path
                 * [1], [5], [7], [7]). It nulls the other eight alternatives, its own response at
                 * [8] among them.
                 */
                public void selectGet_ntp_state(GET_NTP_STATE value) {
                    this.get_ntp_state = value;
                    this.setSet_ntp_servers(null);
                    this.setGet_ntp_servers(null);
                    this.setResponse_ntp_servers(null);
                    this.setClear_ntp_servers(null);
                    this.setGet_ntp_servers_desc(null);
                    this.setResponse_ntp_servers_desc(null);
                    this.setSet_ntp_active(null);
                    this.setResponse_ntp_state(null);
                }

                @ASN1Element(hasDefaultValue = false, hasTag = true, isOptional = false, name = "response-ntp-state", tag = 8)
                private RESP_NTP_STATE response_ntp_state = null;

                public RESP_NTP_STATE getResponse_ntp_state() {
                    return response_ntp_state;
                }

                public boolean isResponse_ntp_stateSelected() {
                    return (response_ntp_state != null);
                }

                private void setResponse_ntp_state(RESP_NTP_STATE value) {
                    this.response_ntp_state = value;
                }

                /**
                 * Stores the state response and nulls the other eight. Passing null leaves the NTP
                 * choice empty.
                 */
                public void selectResponse_ntp_state(RESP_NTP_STATE value) {
                    this.response_ntp_state = value;
                    this.setSet_ntp_servers(null);
                    this.setGet_ntp_servers(null);
                    this.setResponse_ntp_servers(null);
                    this.setClear_ntp_servers(null);
                    this.setGet_ntp_servers_desc(null);
                    this.setResponse_ntp_servers_desc(null);
                    this.setSet_ntp_active(null);
                    this.setGet_ntp_state(null);
                }

                /**
                 * Empty: none of the nine alternatives has a default.
                 */
                @Override
                public void initWithDefaults() {
                }

                @Override
                public IASN1PreparedElementData getPreparedData() {
                    return preparedData_Ntp_serversChoiceType;
                }}

			/**
			 * Choice for FTP servers, alternative [6] of network. It has the same
			 * eight-alternative layout as the SFTP choice: set [0], get [1], response [2], clear
			 * [3], description get [4] and response [5], test request [6] and test response [7].
			 */
			@ASN1PreparedElement
			@ASN1Choice( name = "ftp-servers" )
			public static class Ftp_serversChoiceType
				implements IASN1PreparedElement
			{
				
				/**
				 * Shared static metadata for the FTP choice. It is separate from the SFTP class's
				 * metadata even though the layouts match.
				 */
				private static IASN1PreparedElementData preparedData_Ftp_serversChoiceType = CoderFactory.getInstance().newPreparedElementData(Ftp_serversChoiceType.class);
				

				/**
				 * Alternative [0]. All eight FTP fields leave isImplicitTag at its default.
				 */
				@ASN1Element( name = "set-ftp-servers", isOptional =  false , hasTag =  true, tag = 0, hasDefaultValue =  false )
				private SET_FTP_SERVERS set_ftp_servers = null;
				
				@ASN1Element( name = "get-ftp-servers", isOptional =  false , hasTag =  true, tag = 1, hasDefaultValue =  false )
				private GET_FTP_SERVERS get_ftp_servers = null;
				
				@ASN1Element( name = "response-ftp-servers", isOptional =  false , hasTag =  true, tag = 2, hasDefaultValue =  false )
				private RESP_FTP_SERVERS response_ftp_servers = null;
				
				@ASN1Element( name = "clear-ftp-servers", isOptional =  false , hasTag =  true, tag = 3, hasDefaultValue =  false )
				private CLEAR_FTP_SERVERS clear_ftp_servers = null;
				
				@ASN1Element( name = "get-ftp-servers-desc", isOptional =  false , hasTag =  true, tag = 4, hasDefaultValue =  false )
				private GET_FTP_SERVERS_DESC get_ftp_servers_desc = null;
				
				@ASN1Element( name = "response-ftp-servers-desc", isOptional =  false , hasTag =  true, tag = 5, hasDefaultValue =  false )
				private RESP_FTP_SERVERS_DESC response_ftp_servers_desc = null;
				
				@ASN1Element( name = "exec-ftp-test", isOptional =  false , hasTag =  true, tag = 6, hasDefaultValue =  false )
				private EXEC_FTP_TEST exec_ftp_test = null;
				
				@ASN1Element( name = "response-ftp-test", isOptional =  false , hasTag =  true, tag = 7, hasDefaultValue =  false )
				private RESP_FTP_TEST response_ftp_test = null;
				
				
				public SET_FTP_SERVERS getSet_ftp_servers() {
					return set_ftp_servers;
				}

				public boolean isSet_ftp_serversSelected() {
					// Non-null test for the set alternative.
					return set_ftp_servers!= null;
				}			

				private void setSet_ftp_servers(final SET_FTP_SERVERS value) {
					this.set_ftp_servers = value;
				}

				/**
				 * Stores the set request and nulls the seven other FTP alternatives.
				 */
				public  void selectSet_ftp_servers(final SET_FTP_SERVERS value){
					this.set_ftp_servers = value;
					setGet_ftp_servers(null);
					setResponse_ftp_servers(null);
					setClear_ftp_servers(null);
					setGet_ftp_servers_desc(null);
					setResponse_ftp_servers_desc(null);
					setExec_ftp_test(null);
					setResponse_ftp_test(null);
				}

				
				
				public GET_FTP_SERVERS getGet_ftp_servers() {
					return get_ftp_servers;
				}

				public boolean isGet_ftp_serversSelected() {
					return get_ftp_servers!= null;
				}			

				private void setGet_ftp_servers(final GET_FTP_SERVERS value) {
					this.get_ftp_servers = value;
				}

				/**
				 * Stores the get request and nulls the other seven alternatives.
				 */
				public  void selectGet_ftp_servers(final GET_FTP_SERVERS value){
					this.get_ftp_servers = value;
					setSet_ftp_servers(null);
					setResponse_ftp_servers(null);
					setClear_ftp_servers(null);
					setGet_ftp_servers_desc(null);
					setResponse_ftp_servers_desc(null);
					setExec_ftp_test(null);
					setResponse_ftp_test(null);
				}

				
				
				public RESP_FTP_SERVERS getResponse_ftp_servers() {
					return response_ftp_servers;
				}

				public boolean isResponse_ftp_serversSelected() {
					return response_ftp_servers!= null;
				}			

				private void setResponse_ftp_servers(final RESP_FTP_SERVERS value) {
					this.response_ftp_servers = value;
				}

				/**
				 * Stores the server response and nulls the other seven, the requests included.
				 */
				public  void selectResponse_ftp_servers(final RESP_FTP_SERVERS value){
					this.response_ftp_servers = value;
					setSet_ftp_servers(null);
					setGet_ftp_servers(null);
					setClear_ftp_servers(null);
					setGet_ftp_servers_desc(null);
					setResponse_ftp_servers_desc(null);
					setExec_ftp_test(null);
					setResponse_ftp_test(null);
				}

				
				
				public CLEAR_FTP_SERVERS getClear_ftp_servers() {
					return clear_ftp_servers;
				}

				public boolean isClear_ftp_serversSelected() {
					return clear_ftp_servers!= null;
				}			

				private void setClear_ftp_servers(final CLEAR_FTP_SERVERS value) {
					this.clear_ftp_servers = value;
				}

				/**
				 * Stores the clear request and nulls the other seven alternatives.
				 */
				public  void selectClear_ftp_servers(final CLEAR_FTP_SERVERS value){
					this.clear_ftp_servers = value;
					setSet_ftp_servers(null);
					setGet_ftp_servers(null);
					setResponse_ftp_servers(null);
					setGet_ftp_servers_desc(null);
					setResponse_ftp_servers_desc(null);
					setExec_ftp_test(null);
					setResponse_ftp_test(null);
				}

				
				
				public GET_FTP_SERVERS_DESC getGet_ftp_servers_desc() {
					return get_ftp_servers_desc;
				}

				public boolean isGet_ftp_servers_descSelected() {
					return get_ftp_servers_desc!= null;
				}			

				private void setGet_ftp_servers_desc(final GET_FTP_SERVERS_DESC value) {
					this.get_ftp_servers_desc = value;
				}

				/**
				 * Stores the description request. The plain get at [1] is cleared with the rest.
				 */
				public  void selectGet_ftp_servers_desc(final GET_FTP_SERVERS_DESC value){
					this.get_ftp_servers_desc = value;
					setSet_ftp_servers(null);
					setGet_ftp_servers(null);
					setResponse_ftp_servers(null);
					setClear_ftp_servers(null);
					setResponse_ftp_servers_desc(null);
					setExec_ftp_test(null);
					setResponse_ftp_test(null);
				}

				
				
				public RESP_FTP_SERVERS_DESC getResponse_ftp_servers_desc() {
					return response_ftp_servers_desc;
				}

				public boolean isResponse_ftp_servers_descSelected() {
					return response_ftp_servers_desc!= null;
				}			

				private void setResponse_ftp_servers_desc(final RESP_FTP_SERVERS_DESC value) {
					this.response_ftp_servers_desc = value;
				}

				/**
				 * Stores the description response and nulls the other seven alternatives.
				 */
				public  void selectResponse_ftp_servers_desc(final RESP_FTP_SERVERS_DESC value){
					this.response_ftp_servers_desc = value;
					setSet_ftp_servers(null);
					setGet_ftp_servers(null);
					setResponse_ftp_servers(null);
					setClear_ftp_servers(null);
					setGet_ftp_servers_desc(null);
					setExec_ftp_test(null);
					setResponse_ftp_test(null);
				}

				
				
				public EXEC_FTP_TEST getExec_ftp_test() {
					return exec_ftp_test;
				}

				public boolean isExec_ftp_testSelected() {
					return exec_ftp_test!= null;
				}			

				private void setExec_ftp_test(final EXEC_FTP_TEST value) {
					this.exec_ftp_test = value;
				}

				/**
				 * Stores the test request and nulls the other seven, including the test response
				 * at [7].
				 */
				public  void selectExec_ftp_test(final EXEC_FTP_TEST value){
					this.exec_ftp_test = value;
					setSet_ftp_servers(null);
					setGet_ftp_servers(null);
					setResponse_ftp_servers(null);
					setClear_ftp_servers(null);
					setGet_ftp_servers_desc(null);
					setResponse_ftp_servers_desc(null);
					setResponse_ftp_test(null);
				}

				
				
				public RESP_FTP_TEST getResponse_ftp_test() {
					return response_ftp_test;
				}

				public boolean isResponse_ftp_testSelected() {
					return response_ftp_test!= null;
				}			

				private void setResponse_ftp_test(final RESP_FTP_TEST value) {
					this.response_ftp_test = value;
				}

				/**
				 * Stores the test response and nulls the other seven. Passing null empties the
				 * choice.
				 */
				public  void selectResponse_ftp_test(final RESP_FTP_TEST value){
					this.response_ftp_test = value;
					setSet_ftp_servers(null);
					setGet_ftp_servers(null);
					setResponse_ftp_servers(null);
					setClear_ftp_servers(null);
					setGet_ftp_servers_desc(null);
					setResponse_ftp_servers_desc(null);
					setExec_ftp_test(null);
				}

				
				
				/**
				 * Empty: no FTP alternative has a default value.
				 */
				public void initWithDefaults() {
				}
				
				public IASN1PreparedElementData getPreparedData(){
					return preparedData_Ftp_serversChoiceType;
				}}		
			
			

			/**
			 * Choice for proxy servers, alternative [4] of network: set [0], get [1], response
			 * [2], clear [3], description get [4] and description response [5].
			 */
			@ASN1PreparedElement
			@ASN1Choice( name = "proxy-servers" )
			public static class Proxy_serversChoiceType
				implements IASN1PreparedElement
			{
				
				/**
				 * Shared static metadata for the proxy choice.
				 */
				private static IASN1PreparedElementData preparedData_Proxy_serversChoiceType = CoderFactory.getInstance().newPreparedElementData(Proxy_serversChoiceType.class);
				

				@ASN1Element( name = "set-proxy-servers", isOptional =  false , hasTag =  true, tag = 0, hasDefaultValue =  false )
				private SET_PROXY_SERVERS set_proxy_servers = null;
				
				@ASN1Element( name = "get-proxy-servers", isOptional =  false , hasTag =  true, tag = 1, hasDefaultValue =  false )
				private GET_PROXY_SERVERS get_proxy_servers = null;
				
				@ASN1Element( name = "response-proxy-servers", isOptional =  false , hasTag =  true, tag = 2, hasDefaultValue =  false )
				private RESP_PROXY_SERVERS response_proxy_servers = null;
				
				@ASN1Element( name = "clear-proxy-servers", isOptional =  false , hasTag =  true, tag = 3, hasDefaultValue =  false )
				private CLEAR_PROXY_SERVERS clear_proxy_servers = null;
				
				@ASN1Element( name = "get-proxy-servers-desc", isOptional =  false , hasTag =  true, tag = 4, hasDefaultValue =  false )
				private GET_PROXY_SERVERS_DESC get_proxy_servers_desc = null;
				
				@ASN1Element( name = "response-proxy-servers-desc", isOptional =  false , hasTag =  true, tag = 5, hasDefaultValue =  false )
				private RESP_PROXY_SERVERS_DESC response_proxy_servers_desc = null;
				
				
				public SET_PROXY_SERVERS getSet_proxy_servers() {
					return set_proxy_servers;
				}

				public boolean isSet_proxy_serversSelected() {
					// Non-null test for the set alternative.
					return set_proxy_servers!= null;
				}			

				private void setSet_proxy_servers(final SET_PROXY_SERVERS value) {
					this.set_proxy_servers = value;
				}

				/**
				 * Stores the set request and nulls the other five proxy alternatives.
				 */
				public  void selectSet_proxy_servers(final SET_PROXY_SERVERS value){
					this.set_proxy_servers = value;
					setGet_proxy_servers(null);
					setResponse_proxy_servers(null);
					setClear_proxy_servers(null);
					setGet_proxy_servers_desc(null);
					setResponse_proxy_servers_desc(null);
				}

				
				
				public GET_PROXY_SERVERS getGet_proxy_servers() {
					return get_proxy_servers;
				}

				public boolean isGet_proxy_serversSelected() {
					return get_proxy_servers!= null;
				}			

				private void setGet_proxy_servers(final GET_PROXY_SERVERS value) {
					this.get_proxy_servers = value;
				}

				/**
				 * Stores the get request and nulls the other five alternatives.
				 */
				public  void selectGet_proxy_servers(final GET_PROXY_SERVERS value){
					this.get_proxy_servers = value;
					setSet_proxy_servers(null);
					setResponse_proxy_servers(null);
					setClear_proxy_servers(null);
					setGet_proxy_servers_desc(null);
					setResponse_proxy_servers_desc(null);
				}

				
				
				public RESP_PROXY_SERVERS getResponse_proxy_servers() {
					return response_proxy_servers;
				}

				public boolean isResponse_proxy_serversSelected() {
					return response_proxy_servers!= null;
				}			

				private void setResponse_proxy_servers(final RESP_PROXY_SERVERS value) {
					this.response_proxy_servers = value;
				}

				/**
				 * Stores the proxy response and nulls the other five, the requests among them.
				 */
				public  void selectResponse_proxy_servers(final RESP_PROXY_SERVERS value){
					this.response_proxy_servers = value;
					setSet_proxy_servers(null);
					setGet_proxy_servers(null);
					setClear_proxy_servers(null);
					setGet_proxy_servers_desc(null);
					setResponse_proxy_servers_desc(null);
				}

				
				
				public CLEAR_PROXY_SERVERS getClear_proxy_servers() {
					return clear_proxy_servers;
				}

				public boolean isClear_proxy_serversSelected() {
					return clear_proxy_servers!= null;
				}			

				private void setClear_proxy_servers(final CLEAR_PROXY_SERVERS value) {
					this.clear_proxy_servers = value;
				}

				/**
				 * Stores the clear request and nulls the other five alternatives.
				 */
				public  void selectClear_proxy_servers(final CLEAR_PROXY_SERVERS value){
					this.clear_proxy_servers = value;
					setSet_proxy_servers(null);
					setGet_proxy_servers(null);
					setResponse_proxy_servers(null);
					setGet_proxy_servers_desc(null);
					setResponse_proxy_servers_desc(null);
				}

				
				
				public GET_PROXY_SERVERS_DESC getGet_proxy_servers_desc() {
					return get_proxy_servers_desc;
				}

				public boolean isGet_proxy_servers_descSelected() {
					return get_proxy_servers_desc!= null;
				}			

				private void setGet_proxy_servers_desc(final GET_PROXY_SERVERS_DESC value) {
					this.get_proxy_servers_desc = value;
				}

				/**
				 * Stores the description request. The plain get at [1] is among those cleared.
				 */
				public  void selectGet_proxy_servers_desc(final GET_PROXY_SERVERS_DESC value){
					this.get_proxy_servers_desc = value;
					setSet_proxy_servers(null);
					setGet_proxy_servers(null);
					setResponse_proxy_servers(null);
					setClear_proxy_servers(null);
					setResponse_proxy_servers_desc(null);
				}

				
				
				public RESP_PROXY_SERVERS_DESC getResponse_proxy_servers_desc() {
					return response_proxy_servers_desc;
				}

				public boolean isResponse_proxy_servers_descSelected() {
					return response_proxy_servers_desc!= null;
				}			

				private void setResponse_proxy_servers_desc(final RESP_PROXY_SERVERS_DESC value) {
					this.response_proxy_servers_desc = value;
				}

				/**
				 * Stores the description response and nulls the other five. Passing null empties
				 * the choice.
				 */
				public  void selectResponse_proxy_servers_desc(final RESP_PROXY_SERVERS_DESC value){
					this.response_proxy_servers_desc = value;
					setSet_proxy_servers(null);
					setGet_proxy_servers(null);
					setResponse_proxy_servers(null);
					setClear_proxy_servers(null);
					setGet_proxy_servers_desc(null);
				}

				
				
				/**
				 * Empty: no proxy alternative has a default.
				 */
				public void initWithDefaults() {
				}
				
				public IASN1PreparedElementData getPreparedData(){
					return preparedData_Proxy_serversChoiceType;
				}}
            /**
             * Choice for the cellular modem interface, alternative [4] of network. It has
             * interface set [0], get [1] and response [2], and modem state get [3] and response
             * [4].
             */
            @ASN1PreparedElement
            @ASN1Choice(name = "cellular-modem-interface")
            public static class Cellular_modem_interfaceChoiceType implements IASN1PreparedElement
            {
                /**
                 * Shared static metadata for the cellular modem choice.
                 */
                private static IASN1PreparedElementData preparedData_Cellular_modem_interfaceChoiceType = CoderFactory.getInstance()
                        .newPreparedElementData(Cellular_modem_interfaceChoiceType.class);

                /**
                 * Alternative [0]. The five fields here leave isImplicitTag at its default.
                 */
                @ASN1Element(name = "set-cellular-modem-interface-main", isOptional = false, hasTag = true, tag = 0, hasDefaultValue = false)
                private SET_CELL_MODEM_INTERFACE_MAIN set_cellular_modem_interface_main = null;

                @ASN1Element(name = "get-cellular-modem-interface-main", isOptional = false, hasTag = true, tag = 1, hasDefaultValue = false)
                private GET_CELL_MODEM_INTERFACE_MAIN get_cellular_modem_interface_main = null;

                @ASN1Element(name = "response-cellular-modem-interface-main", isOptional = false, hasTag = true, tag = 2, hasDefaultValue = false)
                private RESP_CELL_MODEM_INTERFACE_MAIN response_cellular_modem_interface_main = null;

                @ASN1Element(name = "get-cellular-modem-state-main", isOptional = false, hasTag = true, tag = 3, hasDefaultValue = false)
                private GET_CELL_MODEM_STATE_MAIN get_cellular_modem_state_main = null;

                @ASN1Element(name = "response-cellular-modem-state-main", isOptional = false, hasTag = true, tag = 4, hasDefaultValue = false)
                private RESP_CELL_MODEM_STATE_MAIN response_cellular_modem_state_main = null;


                public SET_CELL_MODEM_INTERFACE_MAIN getSet_cellular_modem_interface_main()
                {
                    return set_cellular_modem_interface_main;
                }

                /**
                 * Non-null test for the interface set alternative.
                 */
                public boolean isSet_cellular_modem_interface_mainSelected()
                {
                    return set_cellular_modem_interface_main != null;
                }

                private void setSet_cellular_modem_interface_main(SET_CELL_MODEM_INTERFACE_MAIN set_cellular_modem_interface_main)
                {
                    this.set_cellular_modem_interface_main = set_cellular_modem_interface_main;
                }

                public void selectSet_cellular_modem_interface_main(SET_CELL_MODEM_INTERFACE_MAIN set_cellular_modem_interface_main)
                {
                    // Stores the interface set request and nulls the other four, both state
                    // alternatives included.
                    this.set_cellular_modem_interface_main = set_cellular_modem_interface_main;

                    this.setGet_cellular_modem_interface_main(null);
                    this.setResponse_cellular_modem_interface_main(null);
                    this.setGet_cellular_modem_state_main(null);
                    this.setResponse_cellular_modem_state_main(null);
                }

                public GET_CELL_MODEM_INTERFACE_MAIN getGet_cellular_modem_interface_main()
                {
                    return get_cellular_modem_interface_main;
                }

                public boolean isGet_cellular_modem_interface_mainSelected()
                {
                    return get_cellular_modem_interface_main != null;
                }

                private void setGet_cellular_modem_interface_main(GET_CELL_MODEM_INTERFACE_MAIN get_cellular_modem_interface_main)
                {
                    this.get_cellular_modem_interface_main = get_cellular_modem_interface_main;
                }

                public void selectGet_cellular_modem_interface_main(GET_CELL_MODEM_INTERFACE_MAIN get_cellular_modem_interface_main)
                {
                    // Stores the interface get request and nulls the other four alternatives.
                    this.get_cellular_modem_interface_main = get_cellular_modem_interface_main;

                    this.setSet_cellular_modem_interface_main(null);
                    this.setResponse_cellular_modem_interface_main(null);
                    this.setGet_cellular_modem_state_main(null);
                    this.setResponse_cellular_modem_state_main(null);
                }

                public RESP_CELL_MODEM_INTERFACE_MAIN getResponse_cellular_modem_interface_main()
                {
                    return response_cellular_modem_interface_main;
                }

                public boolean isResponse_cellular_modem_interface_mainSelected()
                {
                    return response_cellular_modem_interface_main != null;
                }

                private void setResponse_cellular_modem_interface_main(RESP_CELL_MODEM_INTERFACE_MAIN response_cellular_modem_interface_main)
                {
                    this.response_cellular_modem_interface_main = response_cellular_modem_interface_main;
                }

                public void selectResponse_cellular_modem_interface_main(RESP_CELL_MODEM_INTERFACE_MAIN response_cellular_modem_interface_main)
                {
                    // Stores the interface response and nulls the other four, the requests among
                    // them.
                    this.response_cellular_modem_interface_main = response_cellular_modem_interface_main;

                    this.setSet_cellular_modem_interface_main(null);
                    this.setGet_cellular_modem_interface_main(null);
                    this.setGet_cellular_modem_state_main(null);
                    this.setResponse_cellular_modem_state_main(null);
                }

                public GET_CELL_MODEM_STATE_MAIN getGet_cellular_modem_state_main()
                {
                    return get_cellular_modem_state_main;
                }

                public boolean isGet_cellular_modem_state_mainSelected()
                {
                    return get_cellular_modem_state_main != null;
                }

                private void setGet_cellular_modem_state_main(GET_CELL_MODEM_STATE_MAIN get_cellular_modem_state_main)
                {
                    this.get_cellular_modem_state_main = get_cellular_modem_state_main;
                }

                public void selectGet_cellular_modem_state_main(GET_CELL_MODEM_STATE_MAIN get_cellular_modem_state_main)
                {
                    // Stores the state request and nulls the three interface alternatives and its
                    // own response at [4].
                    this.get_cellular_modem_state_main = get_cellular_modem_state_main;

                    this.setSet_cellular_modem_interface_main(null);
                    this.setGet_cellular_modem_interface_main(null);
                    this.setResponse_cellular_modem_interface_main(null);
                    this.setResponse_cellular_modem_state_main(null);
                }

                public RESP_CELL_MODEM_STATE_MAIN getResponse_cellular_modem_state_main()
                {
                    return response_cellular_modem_state_main;
                }

                public boolean isResponse_cellular_modem_state_mainSelected()
                {
                    return response_cellular_modem_state_main != null;
                }

                private void setResponse_cellular_modem_state_main(RESP_CELL_MODEM_STATE_MAIN response_cellular_modem_state_main)
                {
                    this.response_cellular_modem_state_main = response_cellular_modem_state_main;
                }

                public void selectResponse_cellular_modem_state_main(RESP_CELL_MODEM_STATE_MAIN response_cellular_modem_state_main)
                {
                    // Stores the state response and nulls the other four. Passing null empties the
                    // choice.
                    this.response_cellular_modem_state_main = response_cellular_modem_state_main;

                    this.setSet_cellular_modem_interface_main(null);
                    this.setGet_cellular_modem_interface_main(null);
                    this.setResponse_cellular_modem_interface_main(null);
                    this.setGet_cellular_modem_state_main(null);
                }

                /**
                 * Empty: none of the five alternatives has a default.
                 */
                @Override
                public void initWithDefaults()
                {
                }

                @Override
                public IASN1PreparedElementData getPreparedData()
                {
                    return preparedData_Cellular_modem_interfaceChoiceType;
                }}

            /**
             * Choice for the LAN interface, alternative [3] of network: set [0], get [1], response
             * [2], description get [3] and description response [4].
             */
            @ASN1PreparedElement
            @ASN1Choice(name = "lan-interface")
            public static class Lan_interfaceChoiceType implements IASN1PreparedElement
            {
                /**
                 * Shared static metadata for the LAN choice.
                 */
                private static IASN1PreparedElementData preparedData_Lan_interfaceChoiceType = CoderFactory.getInstance()
                        .newPreparedElementData(Lan_interfaceChoiceType.class);

                /**
                 * Set [0] and response [2] are marked isImplicitTag = false, while get [1] and the
                 * two description alternatives leave the flag at its default. The two groups can
                 * therefore be wrapped differently on the wire, and changing either flag changes
                 * the encoding.
                 */
                @ASN1Element(name = "set-lan-interface-main", isOptional = false, hasTag = true, isImplicitTag = false, tag = 0, hasDefaultValue = false)
                private SET_LAN_INTERFACE_MAIN set_lan_interface_main = null;

                @ASN1Element(name = "get-lan-interface-main", isOptional = false, hasTag = true, tag = 1, hasDefaultValue = false)
                private GET_LAN_INTERFACE_MAIN get_lan_interface_main = null;

                @ASN1Element(name = "response-lan-interface-main", isOptional = false, hasTag = true, isImplicitTag = false, tag = 2, hasDefaultValue = false)
                private RESP_LAN_INTERFACE_MAIN response_lan_interface_main = null;

                @ASN1Element(name = "get-lan-interface-main-desc", isOptional = false, hasTag = true, tag = 3, hasDefaultValue = false)
                private GET_LAN_INTERFACE_MAIN_DESC get_lan_interface_main_desc = null;

                @ASN1Element(name = "response-lan-interface-main-desc", isOptional = false, hasTag = true, tag = 4, hasDefaultValue = false)
                private RESP_LAN_INTERFACE_MAIN_DESC response_lan_interface_main_desc = null;


                public SET_LAN_INTERFACE_MAIN getSet_lan_interface_main()
                {
                    return set_lan_interface_main;
                }

                /**
                 * Non-null test for the set alternative.
                 */
                public boolean isSet_lan_interface_mainSelected()
                {
                    return set_lan_interface_main != null;
                }

                private void setSet_lan_interface_main(SET_LAN_INTERFACE_MAIN set_lan_interface_main)
                {
                    this.set_lan_interface_main = set_lan_interface_main;
                }

                public void selectSet_lan_interface_main(SET_LAN_INTERFACE_MAIN set_lan_interface_main)
                {
                    // Stores the set request and nulls the other four LAN alternatives.
                    this.set_lan_interface_main = set_lan_interface_main;

                    this.setGet_lan_interface_main(null);
                    this.setResponse_lan_interface_main(null);
                    this.setGet_lan_interface_main_desc(null);
                    this.setResponse_lan_interface_main_desc(null);
                }

                public GET_LAN_INTERFACE_MAIN getGet_lan_interface_main()
                {
                    return get_lan_interface_main;
                }

                public boolean isGet_lan_interface_mainSelected()
                {
                    return get_lan_interface_main != null;
                }

                private void setGet_lan_interface_main(GET_LAN_INTERFACE_MAIN get_lan_interface_main)
                {
                    this.get_lan_interface_main = get_lan_interface_main;
                }

                public void selectGet_lan_interface_main(GET_LAN_INTERFACE_MAIN get_lan_interface_main)
                {
                    // Stores the get request and nulls the other four alternatives.
                    this.get_lan_interface_main = get_lan_interface_main;

                    this.setSet_lan_interface_main(null);
                    this.setResponse_lan_interface_main(null);
                    this.setGet_lan_interface_main_desc(null);
                    this.setResponse_lan_interface_main_desc(null);
                }

                public RESP_LAN_INTERFACE_MAIN getResponse_lan_interface_main()
                {
                    return response_lan_interface_main;
                }

                public boolean isResponse_lan_interface_mainSelected()
                {
                    return response_lan_interface_main != null;
                }

                private void setResponse_lan_interface_main(RESP_LAN_INTERFACE_MAIN response_lan_interface_main)
                {
                    this.response_lan_interface_main = response_lan_interface_main;
                }

                public void selectResponse_lan_interface_main(RESP_LAN_INTERFACE_MAIN response_lan_interface_main)
                {
                    // Stores the response and nulls the other four, the requests included.
                    this.response_lan_interface_main = response_lan_interface_main;

                    this.setSet_lan_interface_main(null);
                    this.setGet_lan_interface_main(null);
                    this.setGet_lan_interface_main_desc(null);
                    this.setResponse_lan_interface_main_desc(null);
                }

                public GET_LAN_INTERFACE_MAIN_DESC getGet_lan_interface_main_desc()
                {
                    return get_lan_interface_main_desc;
                }

                public boolean isGet_lan_interface_main_descSelected()
                {
                    return get_lan_interface_main_desc != null;
                }

                private void setGet_lan_interface_main_desc(GET_LAN_INTERFACE_MAIN_DESC get_lan_interface_main_desc)
                {
                    this.get_lan_interface_main_desc = get_lan_interface_main_desc;
                }

                public void selectGet_lan_interface_main_desc(GET_LAN_INTERFACE_MAIN_DESC get_lan_interface_main_desc)
                {
                    // Stores the description request and nulls the other four, the plain get at
                    // [1] among them.
                    this.get_lan_interface_main_desc = get_lan_interface_main_desc;

                    this.setSet_lan_interface_main(null);
                    this.setGet_lan_interface_main(null);
                    this.setResponse_lan_interface_main(null);
                    this.setResponse_lan_interface_main_desc(null);
                }

                public RESP_LAN_INTERFACE_MAIN_DESC getResponse_lan_interface_main_desc()
                {
                    return response_lan_interface_main_desc;
                }

                public boolean isResponse_lan_interface_main_descSelected()
                {
                    return response_lan_interface_main_desc != null;
                }

                private void setResponse_lan_interface_main_desc(RESP_LAN_INTERFACE_MAIN_DESC response_lan_interface_main_desc)
                {
                    this.response_lan_interface_main_desc = response_lan_interface_main_desc;
                }

                public void selectResponse_lan_interface_main_desc(RESP_LAN_INTERFACE_MAIN_DESC response_lan_interface_main_desc)
                {
                    // Stores the description response and nulls the other four. Passing null
                    // empties the choice.
                    this.response_lan_interface_main_desc = response_lan_interface_main_desc;

                    this.setSet_lan_interface_main(null);
                    this.setGet_lan_interface_main(null);
                    this.setResponse_lan_interface_main(null);
                    this.setGet_lan_interface_main_desc(null);
                }

                /**
                 * Empty: no LAN alternative has a default.
                 */
                @Override
                public void initWithDefaults()
                {
                }

                @Override
                public IASN1PreparedElementData getPreparedData()
                {
                    return preparedData_Lan_interfaceChoiceType;
                }}}

        /**
         * Choice for system commands, alternative [4] of the message, with twenty-two alternatives
         * tagged [0] to [21]. Three exec alternatives come first, followed by request and response
         * groups for uptime, temperature, system time, an encryption key, the log level, the log
         * itself and an SSH service. All twenty-two share one selection state, so each select
         * method clears twenty-one fields.
         */
        @ASN1PreparedElement
        @ASN1Choice(name = "system")
        public static class SystemChoiceType
                implements IASN1PreparedElement
        {
            /**
             * Shared static metadata for the system choice.
             */
            private static IASN1PreparedElementData preparedData_SystemChoiceType = CoderFactory.getInstance()
                    .newPreparedElementData(SystemChoiceType.class);

            /**
             * Alternative [0]. All twenty-two fields leave isImplicitTag at its default.
             */
            @ASN1Element(name = "exec-system-reboot", isOptional = false, hasTag = true, tag = 0, hasDefaultValue = false)
            private EXEC_SYS_REBOOT exec_system_reboot = null;

            @ASN1Element(name = "exec-system-shutdown", isOptional = false, hasTag = true, tag = 1, hasDefaultValue = false)
            private EXEC_SYS_SHUTDOWN exec_system_shutdown = null;

            @ASN1Element(name = "exec-system-firmware-update", isOptional = false, hasTag = true, tag = 2, hasDefaultValue = false)
            private EXEC_SYS_FW_UPDATE exec_system_firmware_update = null;

            @ASN1Element(name = "get-up-time", isOptional = false, hasTag = true, tag = 3, hasDefaultValue = false)
            private GET_UP_TIME get_up_time = null;

            @ASN1Element(name = "response-up-time", isOptional = false, hasTag = true, tag = 4, hasDefaultValue = false)
            private RESP_UP_TIME response_up_time = null;

            @ASN1Element(name = "get-system-temperature", isOptional = false, hasTag = true, tag = 5, hasDefaultValue = false)
            private GET_SYS_TEMP get_system_temperature = null;

            @ASN1Element(name = "response-system-temperature", isOptional = false, hasTag = true, tag = 6, hasDefaultValue = false)
            private RESP_SYS_TEMP response_system_temperature = null;

            @ASN1Element(name = "set-system-time", isOptional = false, hasTag = true, tag = 7, hasDefaultValue = false)
            private SET_SYS_TIME set_system_time = null;

            @ASN1Element(name = "get-system-time", isOptional = false, hasTag = true, tag = 8, hasDefaultValue = false)
            private GET_SYS_TIME get_system_time = null;

            @ASN1Element(name = "response-system-time", isOptional = false, hasTag = true, tag = 9, hasDefaultValue = false)
            private RESP_SYS_TIME response_system_time = null;

            /**
             * Alternatives [10] to [12] form the set, get and response group for the encryption
             * key. They are ordinary choice members like the rest.
             */
            @ASN1Element(name = "set-aes-128-encryption-key", isOptional = false, hasTag = true, tag = 10, hasDefaultValue = false)
            private SET_AES_128_ENCRYPTION_KEY set_aes_128_encryption_key = null;

            @ASN1Element(name = "get-aes-128-encryption-key", isOptional = false, hasTag = true, tag = 11, hasDefaultValue = false)
            private GET_AES_128_ENCRYPTION_KEY get_aes_128_encryption_key = null;

            @ASN1Element(name = "response-aes-128-encryption-key", isOptional = false, hasTag = true, tag = 12, hasDefaultValue = false)
            private RESP_AES_128_ENCRYPTION_KEY response_aes_128_encryption_key = null;

            @ASN1Element(name = "set-log-level", isOptional = false, hasTag = true, tag = 13, hasDefaultValue = false)
            private SET_LOG_LEVEL set_log_level = null;

            @ASN1Element(name = "get-log-level", isOptional = false, hasTag = true, tag = 14, hasDefaultValue = false)
            private GET_LOG_LEVEL get_log_level = null;

            @ASN1Element(name = "response-log-level", isOptional = false, hasTag = true, tag = 15, hasDefaultValue = false)
            private RESP_LOG_LEVEL response_log_level = null;

            /**
             * The log group has three alternatives: get at [16], stream at [17] and response at
             * [18]. Each is a separate alternative in the same choice.
             */
            @ASN1Element(name = "get-log", isOptional = false, hasTag = true, tag = 16, hasDefaultValue = false)
            private GET_LOG get_log = null;

            @ASN1Element(name = "stream-log", isOptional = false, hasTag = true, tag = 17, hasDefaultValue = false)
            private STREAM_LOG stream_log = null;

            @ASN1Element(name = "response-log", isOptional = false, hasTag = true, tag = 18, hasDefaultValue = false)
            private RESP_LOG response_log = null;

            @ASN1Element(name = "set-ssh-service", isOptional = false, hasTag = true, tag = 19, hasDefaultValue = false)
            private SET_SSH_SERVICE set_ssh_service = null;

            @ASN1Element(name = "get-ssh-service", isOptional = false, hasTag = true, tag = 20, hasDefaultValue = false)
            private GET_SSH_SERVICE get_ssh_service = null;

            /**
             * Alternative [21], the highest tag in use. A twenty-third alternative would need
             * [22].
             */
            @ASN1Element(name = "response-ssh-service", isOptional = false, hasTag = true, tag = 21, hasDefaultValue = false)
            private RESP_SSH_SERVICE response_ssh_service = null;


            public EXEC_SYS_REBOOT getExec_system_reboot()
            {
                return exec_system_reboot;
            }

            public boolean isExec_system_rebootSelected()
            {
                // Non-null test. It is false while any of the other twenty-one alternatives is
                // chosen.
                return exec_system_reboot != null;
            }

            private void setExec_system_reboot(EXEC_SYS_REBOOT exec_system_reboot)
            {
                this.exec_system_reboot = exec_system_reboot;
            }

            /**
             * Stores the first exec alternative and nulls the other twenty-one, both other exec
             * alternatives included.
             */
            public void selectExec_system_reboot(EXEC_SYS_REBOOT exec_system_reboot)
            {
                this.exec_system_reboot = exec_system_reboot;

                this.setExec_system_shutdown(null);
                this.setExec_system_firmware_update(null);
                this.setGet_up_time(null);
                this.setResponse_up_time(null);
                this.setGet_system_temperature(null);
                this.setResponse_system_temperature(null);
                this.setSet_system_time(null);
                this.setGet_system_time(null);
                this.setResponse_system_time(null);
                this.setSet_aes_128_encryption_key(null);
                this.setGet_aes_128_encryption_key(null);
                this.setResponse_aes_128_encryption_key(null);
                this.setSet_log_level(null);
                this.setGet_log_level(null);
                this.setResponse_log_level(null);
                this.setGet_log(null);
                this.setStream_log(null);
                this.setResponse_log(null);
                this.setSet_ssh_service(null);
                this.setGet_ssh_service(null);
                this.setResponse_ssh_service(null);
            }

            public EXEC_SYS_SHUTDOWN getExec_system_shutdown()
            {
                return exec_system_shutdown;
            }

            public boolean isExec_system_shutdownSelected()
            {
                return exec_system_shutdown != null;
            }

            private void setExec_system_shutdown(EXEC_SYS_SHUTDOWN exec_system_shutdown)
            {
                this.exec_system_shutdown = exec_system_shutdown;
            }

            /**
             * Stores the second exec alternative and nulls the other twenty-one.
             */
            public void selectExec_system_shutdown(EXEC_SYS_SHUTDOWN exec_system_shutdown)
            {
                this.exec_system_shutdown = exec_system_shutdown;

                this.setExec_system_reboot(null);
                this.setExec_system_firmware_update(null);
                this.setGet_up_time(null);
                this.setResponse_up_time(null);
                this.setGet_system_temperature(null);
                this.setResponse_system_temperature(null);
                this.setSet_system_time(null);
                this.setGet_system_time(null);
                this.setResponse_system_time(null);
                this.setSet_aes_128_encryption_key(null);
                this.setGet_aes_128_encryption_key(null);
                this.setResponse_aes_128_encryption_key(null);
                this.setSet_log_level(null);
                this.setGet_log_level(null);
                this.setResponse_log_level(null);
                this.setGet_log(null);
                this.setStream_log(null);
                this.setResponse_log(null);
                this.setSet_ssh_service(null);
                this.setGet_ssh_service(null);
                this.setResponse_ssh_service(null);
            }

            public EXEC_SYS_FW_UPDATE getExec_system_firmware_update()
            {
                return exec_system_firmware_update;
            }

            public boolean isExec_system_firmware_updateSelected()
            {
                return exec_system_firmware_update != null;
            }

            private void setExec_system_firmware_update(EXEC_SYS_FW_UPDATE exec_system_firmware_update)
            {
                this.exec_system_firmware_update = exec_system_firmware_update;
            }

            /**
             * Stores the third exec alternative and nulls the other twenty-one alternatives.
             */
            public void selectExec_system_firmware_update(EXEC_SYS_FW_UPDATE exec_system_firmware_update)
            {
                this.exec_system_firmware_update = exec_system_firmware_update;

                this.setExec_system_reboot(null);
                this.setExec_system_shutdown(null);
                this.setGet_up_time(null);
                this.setResponse_up_time(null);
                this.setGet_system_temperature(null);
                this.setResponse_system_temperature(null);
                this.setSet_system_time(null);
                this.setGet_system_time(null);
                this.setResponse_system_time(null);
                this.setSet_aes_128_encryption_key(null);
                this.setGet_aes_128_encryption_key(null);
                this.setResponse_aes_128_encryption_key(null);
                this.setSet_log_level(null);
                this.setGet_log_level(null);
                this.setResponse_log_level(null);
                this.setGet_log(null);
                this.setStream_log(null);
                this.setResponse_log(null);
                this.setSet_ssh_service(null);
                this.setGet_ssh_service(null);
                this.setResponse_ssh_service(null);
            }

            public GET_UP_TIME getGet_up_time()
            {
                return get_up_time;
            }

            public boolean isGet_up_timeSelected()
            {
                // Non-null test for the uptime request.
                return get_up_time != null;
            }

            private void setGet_up_time(GET_UP_TIME get_up_time)
            {
                this.get_up_time = get_up_time;
            }

			// === Begin get-up-time

			public void selectGet_up_time(GET_UP_TIME value) {
				// Stores the uptime request and nulls the other twenty-one, its own response at
				// [4] among them.
				this.get_up_time = value;

				setExec_system_reboot(null);
				setExec_system_shutdown(null);
				setExec_system_firmware_update(null);
				setResponse_up_time(null);
				setGet_system_temperature(null);
				setResponse_system_temperature(null);
				setSet_system_time(null);
				setGet_system_time(null);
				setResponse_system_time(null);
				setSet_aes_128_encryption_key(null);
				setGet_aes_128_encryption_key(null);
				setResponse_aes_128_encryption_key(null);
				setSet_log_level(null);
				setGet_log_level(null);
				setResponse_log_level(null);
				setGet_log(null);
				setStream_log(null);
				setResponse_log(null);
				setSet_ssh_service(null);
				setGet_ssh_service(null);
				setResponse_ssh_service(null);
			}

			// === Begin response-up-time

			public RESP_UP_TIME getResponse_up_time() {
				return response_up_time;
			}

			public boolean isResponse_up_timeSelected() {
				return (response_up_time != null);
			}

			private void setResponse_up_time(RESP_UP_TIME value) {
				this.response_up_time = value;
			}

			public void selectResponse_up_time(RESP_UP_TIME value) {
				// Stores the uptime response and nulls the other twenty-one, so a reused object
				// carries no stale request.
				this.response_up_time = value;

				setExec_system_reboot(null);
				setExec_system_shutdown(null);
				setExec_system_firmware_update(null);
				setGet_up_time(null);
				setGet_system_temperature(null);
				setResponse_system_temperature(null);
				setSet_system_time(null);
				setGet_system_time(null);
				setResponse_system_time(null);
				setSet_aes_128_encryption_key(null);
				setGet_aes_128_encryption_key(null);
				setResponse_aes_128_encryption_key(null);
				setSet_log_level(null);
				setGet_log_level(null);
				setResponse_log_level(null);
				setGet_log(null);
				setStream_log(null);
				setResponse_log(null);
				setSet_ssh_service(null);
				setGet_ssh_service(null);
				setResponse_ssh_service(null);
			}

			// === Begin get-system-temperature

			public GET_SYS_TEMP getGet_system_temperature() {
				return get_system_temperature;
			}

			public boolean isGet_system_temperatureSelected() {
				return (get_system_temperature != null);
			}

			private void setGet_system_temperature(GET_SYS_TEMP value) {
				this.get_system_temperature = value;
			}

			public void selectGet_system_temperature(GET_SYS_TEMP value) {
				// Stores the temperature request and nulls the other twenty-one alternatives.
				this.get_system_temperature = value;

				setExec_system_reboot(null);
				setExec_system_shutdown(null);
				setExec_system_firmware_update(null);
				setGet_up_time(null);
				setResponse_up_time(null);
				setResponse_system_temperature(null);
				setSet_system_time(null);
				setGet_system_time(null);
				setResponse_system_time(null);
				setSet_aes_128_encryption_key(null);
				setGet_aes_128_encryption_key(null);
				setResponse_aes_128_encryption_key(null);
				setSet_log_level(null);
				setGet_log_level(null);
				setResponse_log_level(null);
				setGet_log(null);
				setStream_log(null);
				setResponse_log(null);
				setSet_ssh_service(null);
				setGet_ssh_service(null);
				setResponse_ssh_service(null);
			}

			// === Begin response-system-temperature

			public RESP_SYS_TEMP getResponse_system_temperature() {
				return response_system_temperature;
			}

			public boolean isResponse_system_temperatureSelected() {
				return (response_system_temperature != null);
			}

			private void setResponse_system_temperature(RESP_SYS_TEMP value) {
				this.response_system_temperature = value;
			}

			public void selectResponse_system_temperature(
					RESP_SYS_TEMP value) {
				// Stores the temperature response and nulls the other twenty-one.
				this.response_system_temperature = value;

				setExec_system_reboot(null);
				setExec_system_shutdown(null);
				setExec_system_firmware_update(null);
				setGet_up_time(null);
				setResponse_up_time(null);
				setGet_system_temperature(null);
				setSet_system_time(null);
				setGet_system_time(null);
				setResponse_system_time(null);
				setSet_aes_128_encryption_key(null);
				setGet_aes_128_encryption_key(null);
				setResponse_aes_128_encryption_key(null);
				setSet_log_level(null);
				setGet_log_level(null);
				setResponse_log_level(null);
				setGet_log(null);
				setStream_log(null);
				setResponse_log(null);
				setSet_ssh_service(null);
				setGet_ssh_service(null);
				setResponse_ssh_service(null);
			}

			// === Begin set-system-time

			public SET_SYS_TIME getSet_system_time() {
				return set_system_time;
			}

			public boolean isSet_system_timeSelected() {
				return (set_system_time != null);
			}

			private void setSet_system_time(SET_SYS_TIME value) {
				this.set_system_time = value;
			}

			public void selectSet_system_time(SET_SYS_TIME value) {
				// Stores the system time set request. The get and response time alternatives at
				// [8] and [9] are cleared with the rest.
				this.set_system_time = value;

				setExec_system_reboot(null);
				setExec_system_shutdown(null);
				setExec_system_firmware_update(null);
				setGet_up_time(null);
				setResponse_up_time(null);
				setGet_system_temperature(null);
				setResponse_system_temperature(null);
				setGet_system_time(null);
				setResponse_system_time(null);
				setSet_aes_128_encryption_key(null);
				setGet_aes_128_encryption_key(null);
				setResponse_aes_128_encryption_key(null);
				setSet_log_level(null);
				setGet_log_level(null);
				setResponse_log_level(null);
				setGet_log(null);
				setStream_log(null);
				setResponse_log(null);
				setSet_ssh_service(null);
				setGet_ssh_service(null);
				setResponse_ssh_service(null);
			}

			// === Begin get-system-time

			public GET_SYS_TIME getGet_system_time() {
				return get_system_time;
			}

			public boolean isGet_system_timeSelected() {
				return (get_system_time != null);
			}

			private void setGet_system_time(GET_SYS_TIME value) {
				this.get_system_time = value;
			}

			public void selectGet_system_time(GET_SYS_TIME value) {
				// Stores the system time get request and nulls the other twenty-one.
				this.get_system_time = value;

				setExec_system_reboot(null);
				setExec_system_shutdown(null);
				setExec_system_firmware_update(null);
				setGet_up_time(null);
				setResponse_up_time(null);
				setGet_system_temperature(null);
				setResponse_system_temperature(null);
				setSet_system_time(null);
				setResponse_system_time(null);
				setSet_aes_128_encryption_key(null);
				setGet_aes_128_encryption_key(null);
				setResponse_aes_128_encryption_key(null);
				setSet_log_level(null);
				setGet_log_level(null);
				setResponse_log_level(null);
				setGet_log(null);
				setStream_log(null);
				setResponse_log(null);
				setSet_ssh_service(null);
				setGet_ssh_service(null);
				setResponse_ssh_service(null);
			}

			// === Begin response-system-time

			public RESP_SYS_TIME getResponse_system_time() {
				return response_system_time;
			}

			public boolean isResponse_system_timeSelected() {
				return (response_system_time != null);
			}

			private void setResponse_system_time(RESP_SYS_TIME value) {
				this.response_system_time = value;
			}

			public void selectResponse_system_time(RESP_SYS_TIME value) {
				// Stores the system time response and nulls the other twenty-one alternatives.
				this.response_system_time = value;

				setExec_system_reboot(null);
				setExec_system_shutdown(null);
				setExec_system_firmware_update(null);
				setGet_up_time(null);
				setResponse_up_time(null);
				setGet_system_temperature(null);
				setResponse_system_temperature(null);
				setSet_system_time(null);
				setGet_system_time(null);
				setSet_aes_128_encryption_key(null);
				setGet_aes_128_encryption_key(null);
				setResponse_aes_128_encryption_key(null);
				setSet_log_level(null);
				setGet_log_level(null);
				setResponse_log_level(null);
				setGet_log(null);
				setStream_log(null);
				setResponse_log(null);
				setSet_ssh_service(null);
				setGet_ssh_service(null);
				setResponse_ssh_service(null);
			}

			// === Begin set-aes-128-encryption-key

			public SET_AES_128_ENCRYPTION_KEY getSet_aes_128_encryption_key() {
				return set_aes_128_encryption_key;
			}

			public boolean isSet_aes_128_encryption_keySelected() {
				return (set_aes_128_encryption_key != null);
			}

			private void setSet_aes_128_encryption_key(
					SET_AES_128_ENCRYPTION_KEY value) {
				this.set_aes_128_encryption_key = value;
			}

			public void selectSet_aes_128_encryption_key(
					SET_AES_128_ENCRYPTION_KEY value) {
				// Stores the key set request and nulls the other twenty-one, the get and response
				// key alternatives included.
				this.set_aes_128_encryption_key = value;

				setExec_system_reboot(null);
				setExec_system_shutdown(null);
				setExec_system_firmware_update(null);
				setGet_up_time(null);
				setResponse_up_time(null);
				setGet_system_temperature(null);
				setResponse_system_temperature(null);
				setSet_system_time(null);
				setGet_system_time(null);
				setResponse_system_time(null);
				setGet_aes_128_encryption_key(null);
				setResponse_aes_128_encryption_key(null);
				setSet_log_level(null);
				setGet_log_level(null);
				setResponse_log_level(null);
				setGet_log(null);
				setStream_log(null);
				setResponse_log(null);
				setSet_ssh_service(null);
				setGet_ssh_service(null);
				setResponse_ssh_service(null);
			}

			// === Begin get-aes-128-encryption-key

			public GET_AES_128_ENCRYPTION_KEY getGet_aes_128_encryption_key() {
				return get_aes_128_encryption_key;
			}

			public boolean isGet_aes_128_encryption_keySelected() {
				return (get_aes_128_encryption_key != null);
			}

			private void setGet_aes_128_encryption_key(
					GET_AES_128_ENCRYPTION_KEY value) {
				this.get_aes_128_encryption_key = value;
			}

			public void selectGet_aes_128_encryption_key(
					GET_AES_128_ENCRYPTION_KEY value) {
				// Stores the key get request and nulls the other twenty-one alternatives.
				this.get_aes_128_encryption_key = value;

				setExec_system_reboot(null);
				setExec_system_shutdown(null);
				setExec_system_firmware_update(null);
				setGet_up_time(null);
				setResponse_up_time(null);
				setGet_system_temperature(null);
				setResponse_system_temperature(null);
				setSet_system_time(null);
				setGet_system_time(null);
				setResponse_system_time(null);
				setSet_aes_128_encryption_key(null);
				setResponse_aes_128_encryption_key(null);
				setSet_log_level(null);
				setGet_log_level(null);
				setResponse_log_level(null);
				setGet_log(null);
				setStream_log(null);
				setResponse_log(null);
				setSet_ssh_service(null);
				setGet_ssh_service(null);
				setResponse_ssh_service(null);
			}

			// === Begin response-aes-128-encryption-key

			public RESP_AES_128_ENCRYPTION_KEY getResponse_aes_128_encryption_key() {
				return response_aes_128_encryption_key;
			}

			public boolean isResponse_aes_128_encryption_keySelected() {
				return (response_aes_128_encryption_key != null);
			}

			private void setResponse_aes_128_encryption_key(
					RESP_AES_128_ENCRYPTION_KEY value) {
				this.response_aes_128_encryption_key = value;
			}

			public void selectResponse_aes_128_encryption_key(
					RESP_AES_128_ENCRYPTION_KEY value) {
				// Stores the key response and nulls the other twenty-one, so the key request does
				// not remain beside it.
				this.response_aes_128_encryption_key = value;

				setExec_system_reboot(null);
				setExec_system_shutdown(null);
				setExec_system_firmware_update(null);
				setGet_up_time(null);
				setResponse_up_time(null);
				setGet_system_temperature(null);
				setResponse_system_temperature(null);
				setSet_system_time(null);
				setGet_system_time(null);
				setResponse_system_time(null);
				setSet_aes_128_encryption_key(null);
				setGet_aes_128_encryption_key(null);
				setSet_log_level(null);
				setGet_log_level(null);
				setResponse_log_level(null);
				setGet_log(null);
				setStream_log(null);
				setResponse_log(null);
				setSet_ssh_service(null);
				setGet_ssh_service(null);
				setResponse_ssh_service(null);
			}

			// === Begin set-log-level

			public SET_LOG_LEVEL getSet_log_level() {
				return set_log_level;
			}

			public boolean isSet_log_levelSelected() {
				return (set_log_level != null);
			}

			private void setSet_log_level(SET_LOG_LEVEL value) {
				this.set_log_level = value;
			}

			public void selectSet_log_level(SET_LOG_LEVEL value) {
				// Stores the log level set request and nulls the other twenty-one alternatives.
				this.set_log_level = value;

				setExec_system_reboot(null);
				setExec_system_shutdown(null);
				setExec_system_firmware_update(null);
				setGet_up_time(null);
				setResponse_up_time(null);
				setGet_system_temperature(null);
				setResponse_system_temperature(null);
				setSet_system_time(null);
				setGet_system_time(null);
				setResponse_system_time(null);
				setSet_aes_128_encryption_key(null);
				setGet_aes_128_encryption_key(null);
				setResponse_aes_128_encryption_key(null);
				setGet_log_level(null);
				setResponse_log_level(null);
				setGet_log(null);
				setStream_log(null);
				setResponse_log(null);
				setSet_ssh_service(null);
				setGet_ssh_service(null);
				setResponse_ssh_service(null);
			}

			// === Begin get-log-level

			public GET_LOG_LEVEL getGet_log_level() {
				return get_log_level;
			}

			public boolean isGet_log_levelSelected() {
				return (get_log_level != null);
			}

			private void setGet_log_level(GET_LOG_LEVEL value) {
				this.get_log_level = value;
			}

			public void selectGet_log_level(GET_LOG_LEVEL value) {
				// Stores the log level get request and nulls the other twenty-one.
				this.get_log_level = value;

				setExec_system_reboot(null);
				setExec_system_shutdown(null);
				setExec_system_firmware_update(null);
				setGet_up_time(null);
				setResponse_up_time(null);
				setGet_system_temperature(null);
				setResponse_system_temperature(null);
				setSet_system_time(null);
				setGet_system_time(null);
				setResponse_system_time(null);
				setSet_aes_128_encryption_key(null);
				setGet_aes_128_encryption_key(null);
				setResponse_aes_128_encryption_key(null);
				setSet_log_level(null);
				setResponse_log_level(null);
				setGet_log(null);
				setStream_log(null);
				setResponse_log(null);
				setSet_ssh_service(null);
				setGet_ssh_service(null);
				setResponse_ssh_service(null);
			}

			// === Begin response-log-level

			public RESP_LOG_LEVEL getResponse_log_level() {
				return response_log_level;
			}

			public boolean isResponse_log_levelSelected() {
				return (response_log_level != null);
			}

			private void setResponse_log_level(RESP_LOG_LEVEL value) {
				this.response_log_level = value;
			}

			public void selectResponse_log_level(RESP_LOG_LEVEL value) {
				// Stores the log level response and nulls the other twenty-one alternatives.
				this.response_log_level = value;

				setExec_system_reboot(null);
				setExec_system_shutdown(null);
				setExec_system_firmware_update(null);
				setGet_up_time(null);
				setResponse_up_time(null);
				setGet_system_temperature(null);
				setResponse_system_temperature(null);
				setSet_system_time(null);
				setGet_system_time(null);
				setResponse_system_time(null);
				setSet_aes_128_encryption_key(null);
				setGet_aes_128_encryption_key(null);
				setResponse_aes_128_encryption_key(null);
				setSet_log_level(null);
				setGet_log_level(null);
				setGet_log(null);
				setStream_log(null);
				setResponse_log(null);
				setSet_ssh_service(null);
				setGet_ssh_service(null);
				setResponse_ssh_service(null);
			}

			// === Begin get-log

			public GET_LOG getGet_log() {
				return get_log;
			}

			public boolean isGet_logSelected() {
				return (get_log != null);
			}

			private void setGet_log(GET_LOG value) {
				this.get_log = value;
			}

			public void selectGet_log(GET_LOG value) {
				// Stores the log get request. The stream alternative at [17] and the response at
				// [18] are cleared along with the rest.
				this.get_log = value;

				setExec_system_reboot(null);
				setExec_system_shutdown(null);
				setExec_system_firmware_update(null);
				setGet_up_time(null);
				setResponse_up_time(null);
				setGet_system_temperature(null);
				setResponse_system_temperature(null);
				setSet_system_time(null);
				setGet_system_time(null);
				setResponse_system_time(null);
				setSet_aes_128_encryption_key(null);
				setGet_aes_128_encryption_key(null);
				setResponse_aes_128_encryption_key(null);
				setSet_log_level(null);
				setGet_log_level(null);
				setResponse_log_level(null);
				setStream_log(null);
				setResponse_log(null);
				setSet_ssh_service(null);
				setGet_ssh_service(null);
				setResponse_ssh_service(null);
			}

			// === Begin stream-log

			public STREAM_LOG getStream_log() {
				return stream_log;
			}

			public boolean isStream_logSelected() {
				return (stream_log != null);
			}

			private void setStream_log(STREAM_LOG value) {
				this.stream_log = value;
			}

			public void selectStream_log(STREAM_LOG value) {
				// Stores the stream-log alternative and nulls the other twenty-one, get-log and
				// response-log included.
				this.stream_log = value;

				setExec_system_reboot(null);
				setExec_system_shutdown(null);
				setExec_system_firmware_update(null);
				setGet_up_time(null);
				setResponse_up_time(null);
				setGet_system_temperature(null);
				setResponse_system_temperature(null);
				setSet_system_time(null);
				setGet_system_time(null);
				setResponse_system_time(null);
				setSet_aes_128_encryption_key(null);
				setGet_aes_128_encryption_key(null);
				setResponse_aes_128_encryption_key(null);
				setSet_log_level(null);
				setGet_log_level(null);
				setResponse_log_level(null);
				setGet_log(null);
				setResponse_log(null);
				setSet_ssh_service(null);
				setGet_ssh_service(null);
				setResponse_ssh_service(null);
			}

			// === Begin response-log

			public RESP_LOG getResponse_log() {
				return response_log;
			}

			public boolean isResponse_logSelected() {
				return (response_log != null);
			}

			private void setResponse_log(RESP_LOG value) {
				this.response_log = value;
			}


            public void selectResponse_log(RESP_LOG val) {
                // Stores the log response and nulls the other twenty-one alternatives.
                this.response_log = val;
                this.setExec_system_reboot(null);
                this.setExec_system_shutdown(null);
                this.setExec_system_firmware_update(null);
                this.setGet_up_time(null);
                this.setResponse_up_time(null);
                this.setGet_system_temperature(null);
                this.setResponse_system_temperature(null);
                this.setSet_system_time(null);
                this.setGet_system_time(null);
                this.setResponse_system_time(null);
                this.setSet_aes_128_encryption_key(null);
                this.setGet_aes_128_encryption_key(null);
                this.setResponse_aes_128_encryption_key(null);
                this.setSet_log_level(null);
                this.setGet_log_level(null);
                this.setResponse_log_level(null);
                this.setGet_log(null);
                this.setStream_log(null);
                this.setSet_ssh_service(null);
                this.setGet_ssh_service(null);
                this.setResponse_ssh_service(null);
            }


            public SET_SSH_SERVICE getSet_ssh_service() {
                return set_ssh_service;
            }

            public boolean isSet_ssh_serviceSelected() {
                return set_ssh_service != null;
            }

            private void setSet_ssh_service(SET_SSH_SERVICE set_ssh_service) {
                this.set_ssh_service = set_ssh_service;
            }

            public void selectSet_ssh_service(SET_SSH_SERVICE val) {
                // Stores the SSH service set request and nulls the other twenty-one.
                this.set_ssh_service = val;
                this.setExec_system_reboot(null);
                this.setExec_system_shutdown(null);
                this.setExec_system_firmware_update(null);
                this.setGet_up_time(null);
                this.setResponse_up_time(null);
                this.setGet_system_temperature(null);
                this.setResponse_system_temperature(null);
                this.setSet_system_time(null);
                this.setGet_system_time(null);
                this.setResponse_system_time(null);
                this.setSet_aes_128_encryption_key(null);
                this.setGet_aes_128_encryption_key(null);
                this.setResponse_aes_128_encryption_key(null);
                this.setSet_log_level(null);
                this.setGet_log_level(null);
                this.setResponse_log_level(null);
                this.setGet_log(null);
                this.setStream_log(null);
                this.setResponse_log(null);
                this.setGet_ssh_service(null);
                this.setResponse_ssh_service(null);
            }


            public GET_SSH_SERVICE getGet_ssh_service() {
                return get_ssh_service;
            }

            public boolean isGet_ssh_serviceSelected() {
                return get_ssh_service != null;
            }

            private void setGet_ssh_service(GET_SSH_SERVICE get_ssh_service) {
                this.get_ssh_service = get_ssh_service;
            }

            public void selectGet_ssh_service(GET_SSH_SERVICE val) {
                // Stores the SSH service get request and nulls the other twenty-one alternatives.
                this.get_ssh_service = val;
                this.setExec_system_reboot(null);
                this.setExec_system_shutdown(null);
                this.setExec_system_firmware_update(null);
                this.setGet_up_time(null);
                this.setResponse_up_time(null);
                this.setGet_system_temperature(null);
                this.setResponse_system_temperature(null);
                this.setSet_system_time(null);
                this.setGet_system_time(null);
                this.setResponse_system_time(null);
                this.setSet_aes_128_encryption_key(null);
                this.setGet_aes_128_encryption_key(null);
                this.setResponse_aes_128_encryption_key(null);
                this.setSet_log_level(null);
                this.setGet_log_level(null);
                this.setResponse_log_level(null);
                this.setGet_log(null);
                this.setStream_log(null);
                this.setResponse_log(null);
                this.setSet_ssh_service(null);
                this.setResponse_ssh_service(null);
            }


            public RESP_SSH_SERVICE getResponse_ssh_service() {
                return response_ssh_service;
            }

            public boolean isResponse_ssh_serviceSelected() {
                return response_ssh_service != null;
            }

            private void setResponse_ssh_service(RESP_SSH_SERVICE response_ssh_service) {
                this.response_ssh_service = response_ssh_service;
            }

            public void selectResponse_ssh_service(RESP_SSH_SERVICE val) {
                // Stores the SSH service response and nulls the other twenty-one. Passing null
                // leaves the system choice empty.
                this.response_ssh_service = val;
                this.setExec_system_reboot(null);
                this.setExec_system_shutdown(null);
                this.setExec_system_firmware_update(null);
                this.setGet_up_time(null);
                this.setResponse_up_time(null);
                this.setGet_system_temperature(null);
                this.setResponse_system_temperature(null);
                this.setSet_system_time(null);
                this.setGet_system_time(null);
                this.setResponse_system_time(null);
                this.setSet_aes_128_encryption_key(null);
                this.setGet_aes_128_encryption_key(null);
                this.setResponse_aes_128_encryption_key(null);
                this.setSet_log_level(null);
                this.setGet_log_level(null);
                this.setResponse_log_level(null);
                this.setGet_log(null);
                this.setStream_log(null);
                this.setResponse_log(null);
                this.setSet_ssh_service(null);
                this.setGet_ssh_service(null);
            }


            /**
             * Empty: none of the twenty-two alternatives has a default.
             */
            @Override
            public void initWithDefaults() {
            }

            @Override
            public IASN1PreparedElementData getPreparedData() {
                // Returns the system choice's shared metadata.
                return preparedData_SystemChoiceType;
            }}


        /**
         * Choice for features, alternative [3] of the message, with just a request at [0] and its
         * response at [1].
         */
        @ASN1PreparedElement
        @ASN1Choice(name = "features")
        public static class FeaturesChoiceType implements IASN1PreparedElement {


            /**
             * Alternative [0]. Both feature fields leave isImplicitTag at its default.
             */
            @ASN1Element(name = "get-feature-set", isOptional = false, hasTag = true, tag = 0, hasDefaultValue = false)
            private GET_FEATURE_SET get_feature_set = null;

            @ASN1Element(name = "response-feature-set", isOptional = false, hasTag = true, tag = 1, hasDefaultValue = false)
            private RESP_FEATURE_SET response_feature_set = null;


            public GET_FEATURE_SET getGet_feature_set() {
                return get_feature_set;
            }

            /**
             * Non-null test. With two alternatives, after a non-null select exactly one of the two
             * checks is true.
             */
            public boolean isGet_feature_setSelected() {
                return get_feature_set != null;
            }

            private void setGet_feature_set(GET_FEATURE_SET get_feature_set) {
                this.get_feature_set = get_feature_set;
            }

            /**
             * Stores the request and nulls the response, the only sibling.
             */
            public void selectGet_feature_set(GET_FEATURE_SET val) {
                this.get_feature_set = val;
                this.setResponse_feature_set(null);
            }


            public RESP_FEATURE_SET getResponse_feature_set() {
                return response_feature_set;
            }

            public boolean isResponse_feature_setSelected() {
                return response_feature_set != null;
            }

            private void setResponse_feature_set(RESP_FEATURE_SET response_feature_set) {
                this.response_feature_set = response_feature_set;
            }

            /**
             * Stores the response and nulls the request, so a reused object carries only the
             * reply.
             */
            public void selectResponse_feature_set(RESP_FEATURE_SET val) {
                this.response_feature_set = val;
                this.setGet_feature_set(null);
            }


            /**
             * Empty: neither alternative has a default.
             */
            @Override
            public void initWithDefaults() {
            }


            /**
             * Static metadata for the features choice, built when the class is initialized.
             */
            private static IASN1PreparedElementData preparedData_FeaturesChoiceType = CoderFactory.getInstance().newPreparedElementData(FeaturesChoiceType.class);

            @Override
            public IASN1PreparedElementData getPreparedData() {
                return preparedData_FeaturesChoiceType;
            }}


        /**
         * Choice for identification, alternative [2] of the message. It has an identification get
         * [0] and response [1], a name set [2], and a way-of-life set, get and response at [3],
         * [4] and [5].
         */
        @ASN1PreparedElement
        @ASN1Choice(name = "identification")
        public static class IdentificationChoiceType implements IASN1PreparedElement {


            /**
             * Alternative [0]. The six fields here leave isImplicitTag at its default.
             */
            @ASN1Element(name = "get-identification", isOptional = false, hasTag = true, tag = 0, hasDefaultValue = false)
            private GET_IDENT get_identification = null;
            @ASN1Element(name = "response-identification", isOptional = false, hasTag = true, tag = 1, hasDefaultValue = false)
            private RESP_IDENT response_identification = null;
            @ASN1Element(name = "set-identification-name", isOptional = false, hasTag = true, tag = 2, hasDefaultValue = false)
            private SET_IDENT_NAME set_identification_name = null;
            @ASN1Element(name = "set-way-of-life", isOptional = false, hasTag = true, tag = 3, hasDefaultValue = false)
            private SET_WAY_OF_LIFE set_way_of_life = null;
            @ASN1Element(name = "get-way-of-life", isOptional = false, hasTag = true, tag = 4, hasDefaultValue = false)
            private GET_WAY_OF_LIFE get_way_of_life = null;
            @ASN1Element(name = "response-way-of-life", isOptional = false, hasTag = true, tag = 5, hasDefaultValue = false)
            private RESP_WAY_OF_LIFE response_way_of_life = null;


            public GET_IDENT getGet_identification() {
                return get_identification;
            }

            /**
             * Non-null test for the identification request.
             */
            public boolean isGet_identificationSelected() {
                return get_identification != null;
            }

            private void setGet_identification(GET_IDENT get_identification) {
                this.get_identification = get_identification;
            }

            /**
             * Stores the identification request and nulls the other five alternatives.
             */
            public void selectGet_identification(GET_IDENT val) {
                this.get_identification = val;
                this.setResponse_identification(null);
                this.setSet_identification_name(null);
                this.setSet_way_of_life(null);
                this.setGet_way_of_life(null);
                this.setResponse_way_of_life(null);
            }


            public RESP_IDENT getResponse_identification() {
                return response_identification;
            }

            public boolean isResponse_identificationSelected() {
                return response_identification != null;
            }

            private void setResponse_identification(RESP_IDENT response_identification) {
                this.response_identification = response_identification;
            }

            /**
             * Stores the identification response and nulls the other five, the request included.
             */
            public void selectResponse_identification(RESP_IDENT val) {
                this.response_identification = val;
                this.setGet_identification(null);
                this.setSet_identification_name(null);
                this.setSet_way_of_life(null);
                this.setGet_way_of_life(null);
                this.setResponse_way_of_life(null);
            }


            public SET_IDENT_NAME getSet_identification_name() {
                return set_identification_name;
            }

            public boolean isSet_identification_nameSelected() {
                return set_identification_name != null;
            }

            private void setSet_identification_name(SET_IDENT_NAME set_identification_name) {
                this.set_identification_name = set_identification_name;
            }

            /**
             * Stores the name set request and nulls the other five alternatives.
             */
            public void selectSet_identification_name(SET_IDENT_NAME val) {
                this.set_identification_name = val;
                this.setGet_identification(null);
                this.setResponse_identification(null);
                this.setSet_way_of_life(null);
                this.setGet_way_of_life(null);
                this.setResponse_way_of_life(null);
            }


            public SET_WAY_OF_LIFE getSet_way_of_life() {
                return set_way_of_life;
            }

            public boolean isSet_way_of_lifeSelected() {
                return set_way_of_life != null;
            }

            private void setSet_way_of_life(SET_WAY_OF_LIFE set_way_of_life) {
                this.set_way_of_life = set_way_of_life;
            }

            /**
             * Stores the way-of-life set request and nulls the other five.
             */
            public void selectSet_way_of_life(SET_WAY_OF_LIFE val) {
                this.set_way_of_life = val;
                this.setGet_identification(null);
                this.setResponse_identification(null);
                this.setSet_identification_name(null);
                this.setGet_way_of_life(null);
                this.setResponse_way_of_life(null);
            }


            public GET_WAY_OF_LIFE getGet_way_of_life() {
                return get_way_of_life;
            }

            public boolean isGet_way_of_lifeSelected() {
                return get_way_of_life != null;
            }

            private void setGet_way_of_life(GET_WAY_OF_LIFE get_way_of_life) {
                this.get_way_of_life = get_way_of_life;
            }

            /**
             * Stores the way-of-life get request and nulls the other five, its response at [5]
             * among them.
             */
            public void selectGet_way_of_life(GET_WAY_OF_LIFE val) {
                this.get_way_of_life = val;
                this.setGet_identification(null);
                this.setResponse_identification(null);
                this.setSet_identification_name(null);
                this.setSet_way_of_life(null);
                this.setResponse_way_of_life(null);
            }


            public RESP_WAY_OF_LIFE getResponse_way_of_life() {
                return response_way_of_life;
            }

            public boolean isResponse_way_of_lifeSelected() {
                return response_way_of_life != null;
            }

            private void setResponse_way_of_life(RESP_WAY_OF_LIFE response_way_of_life) {
                this.response_way_of_life = response_way_of_life;
            }

            /**
             * Stores the way-of-life response and nulls the other five. Passing null empties the
             * choice.
             */
            public void selectResponse_way_of_life(RESP_WAY_OF_LIFE val) {
                this.response_way_of_life = val;
                this.setGet_identification(null);
                this.setResponse_identification(null);
                this.setSet_identification_name(null);
                this.setSet_way_of_life(null);
                this.setGet_way_of_life(null);
            }


            /**
             * Empty: none of the six alternatives has a default.
             */
            @Override
            public void initWithDefaults() {
            }


            /**
             * Static metadata for the identification choice.
             */
            private static IASN1PreparedElementData preparedData_IdentificationChoiceType = CoderFactory.getInstance().newPreparedElementData(IdentificationChoiceType.class);

            @Override
            public IASN1PreparedElementData getPreparedData() {
                return preparedData_IdentificationChoiceType;
            }}


        /**
         * Choice for confirmations, alternative [1] of the message: acknowledge [0],
         * not-acknowledge [1], apply [2] and abort [3].
         */
        @ASN1PreparedElement
        @ASN1Choice(name = "confirmation")
        public static class ConfirmationChoiceType implements IASN1PreparedElement {


            /**
             * Alternative [0]. Acknowledge, not-acknowledge and apply leave isImplicitTag at its
             * default.
             */
            @ASN1Element(name = "acknowledge", isOptional = false, hasTag = true, tag = 0, hasDefaultValue = false)
            private ACK acknowledge = null;
            @ASN1Element(name = "not-acknowledge", isOptional = false, hasTag = true, tag = 1, hasDefaultValue = false)
            private NACK not_acknowledge = null;
            @ASN1Element(name = "apply", isOptional = false, hasTag = true, tag = 2, hasDefaultValue = false)
            private APPLY apply = null;
            /**
             * Abort alone is marked isImplicitTag = false, so its [3] tag wraps the ABORT encoding
             * instead of following the default mode its three siblings use.
             */
            @ASN1Element(name = "abort", isOptional = false, hasTag = true, tag = 3, isImplicitTag = false, hasDefaultValue = false)
            private ABORT abort = null;


            public ACK getAcknowledge() {
                return acknowledge;
            }

            /**
             * Non-null test. After a non-null select, exactly one of the four confirmation checks
             * is true.
             */
            public boolean isAcknowledgeSelected() {
                return acknowledge != null;
            }

            private void setAcknowledge(ACK acknowledge) {
                this.acknowledge = acknowledge;
            }

            /**
             * Stores the acknowledge value and nulls not-acknowledge, apply and abort.
             */
            public void selectAcknowledge(ACK val) {
                this.acknowledge = val;
                this.setNot_acknowledge(null);
                this.setApply(null);
                this.setAbort(null);
            }


            public NACK getNot_acknowledge() {
                return not_acknowledge;
            }

            public boolean isNot_acknowledgeSelected() {
                return not_acknowledge != null;
            }

            private void setNot_acknowledge(NACK not_acknowledge) {
                this.not_acknowledge = not_acknowledge;
            }

            /**
             * Stores the not-acknowledge value and nulls the three other confirmations.
             */
            public void selectNot_acknowledge(NACK val) {
                this.not_acknowledge = val;
                this.setAcknowledge(null);
                this.setApply(null);
                this.setAbort(null);
            }


            public APPLY getApply() {
                return apply;
            }

            public boolean isApplySelected() {
                return apply != null;
            }

            private void setApply(APPLY apply) {
                this.apply = apply;
            }

            /**
             * Stores the apply value and nulls acknowledge, not-acknowledge and abort.
             */
            public void selectApply(APPLY val) {
                this.apply = val;
                this.setAcknowledge(null);
                this.setNot_acknowledge(null);
                this.setAbort(null);
            }


            public ABORT getAbort() {
                return abort;
            }

            public boolean isAbortSelected() {
                return abort != null;
            }

            private void setAbort(ABORT abort) {
                this.abort = abort;
            }

            /**
             * Stores the abort value and nulls the other three. Passing null leaves no
             * confirmation chosen.
             */
            public void selectAbort(ABORT val) {
                this.abort = val;
                this.setAcknowledge(null);
                this.setNot_acknowledge(null);
                this.setApply(null);
            }


            /**
             * Empty: no confirmation alternative has a default.
             */
            @Override
            public void initWithDefaults() {
            }


            /**
             * Static metadata for the confirmation choice.
             */
            private static IASN1PreparedElementData preparedData_ConfirmationChoiceType = CoderFactory.getInstance().newPreparedElementData(ConfirmationChoiceType.class);

            @Override
            public IASN1PreparedElementData getPreparedData() {
                return preparedData_ConfirmationChoiceType;
            }}


        /**
         * Choice for authentication, alternative [0] of the message. It has login [0], logout [1],
         * a user-level get and response at [2] and [3], and three password set requests for system
         * [4], service [5] and user [6].
         */
        @ASN1PreparedElement
        @ASN1Choice(name = "authentication")
        public static class AuthenticationChoiceType implements IASN1PreparedElement {


            /**
             * Alternative [0]. The seven fields here leave isImplicitTag at its default.
             */
            @ASN1Element(name = "login", isOptional = false, hasTag = true, tag = 0, hasDefaultValue = false)
            private LOGIN login = null;
            @ASN1Element(name = "logout", isOptional = false, hasTag = true, tag = 1, hasDefaultValue = false)
            private LOGOUT logout = null;
            @ASN1Element(name = "get-user-level", isOptional = false, hasTag = true, tag = 2, hasDefaultValue = false)
            private GET_USER_LEVEL get_user_level = null;
            @ASN1Element(name = "response-user-level", isOptional = false, hasTag = true, tag = 3, hasDefaultValue = false)
            private RESP_USER_LEVEL response_user_level = null;
            @ASN1Element(name = "set-system-password", isOptional = false, hasTag = true, tag = 4, hasDefaultValue = false)
            private SET_SYS_PWD set_system_password = null;
            @ASN1Element(name = "set-service-password", isOptional = false, hasTag = true, tag = 5, hasDefaultValue = false)
            private SET_SVC_PWD set_service_password = null;
            @ASN1Element(name = "set-user-password", isOptional = false, hasTag = true, tag = 6, hasDefaultValue = false)
            private SET_USER_PWD set_user_password = null;


            public LOGIN getLogin() {
                return login;
            }

            /**
             * Non-null test. It is false whenever another of the seven authentication alternatives
             * is chosen.
             */
            public boolean isLoginSelected() {
                return login != null;
            }

            private void setLogin(LOGIN login) {
                this.login = login;
            }

            /**
             * Stores the login value and nulls the other six alternatives.
             */
            public void selectLogin(LOGIN val) {
                this.login = val;
                this.setLogout(null);
                this.setGet_user_level(null);
                this.setResponse_user_level(null);
                this.setSet_system_password(null);
                this.setSet_service_password(null);
                this.setSet_user_password(null);
            }


            public LOGOUT getLogout() {
                return logout;
            }

            public boolean isLogoutSelected() {
                return logout != null;
            }

            private void setLogout(LOGOUT logout) {
                this.logout = logout;
            }

            /**
             * Stores the logout value and nulls the other six, login included.
             */
            public void selectLogout(LOGOUT val) {
                this.logout = val;
                this.setLogin(null);
                this.setGet_user_level(null);
                this.setResponse_user_level(null);
                this.setSet_system_password(null);
                this.setSet_service_password(null);
                this.setSet_user_password(null);
            }


            public GET_USER_LEVEL getGet_user_level() {
                return get_user_level;
            }

            public boolean isGet_user_levelSelected() {
                return get_user_level != null;
            }

            private void setGet_user_level(GET_USER_LEVEL get_user_level) {
                this.get_user_level = get_user_level;
            }

            /**
             * Stores the user-level request and nulls the other six alternatives.
             */
            public void selectGet_user_level(GET_USER_LEVEL val) {
                this.get_user_level = val;
                this.setLogin(null);
                this.setLogout(null);
                this.setResponse_user_level(null);
                this.setSet_system_password(null);
                this.setSet_service_password(null);
                this.setSet_user_password(null);
            }


            public RESP_USER_LEVEL getResponse_user_level() {
                return response_user_level;
            }

            public boolean isResponse_user_levelSelected() {
                return response_user_level != null;
            }

            private void setResponse_user_level(RESP_USER_LEVEL response_user_level) {
                this.response_user_level = response_user_level;
            }

            /**
             * Stores the user-level response and nulls the other six, the request among them.
             */
            public void selectResponse_user_level(RESP_USER_LEVEL val) {
                this.response_user_level = val;
                this.setLogin(null);
                this.setLogout(null);
                this.setGet_user_level(null);
                this.setSet_system_password(null);
                this.setSet_service_password(null);
                this.setSet_user_password(null);
            }


            public SET_SYS_PWD getSet_system_password() {
                return set_system_password;
            }

            public boolean isSet_system_passwordSelected() {
                return set_system_password != null;
            }

            private void setSet_system_password(SET_SYS_PWD set_system_password) {
                this.set_system_password = set_system_password;
            }

            /**
             * Stores the system password request and nulls the other six. The service and user
             * password alternatives are separate and are cleared too.
             */
            public void selectSet_system_password(SET_SYS_PWD val) {
                this.set_system_password = val;
                this.setLogin(null);
                this.setLogout(null);
                this.setGet_user_level(null);
                this.setResponse_user_level(null);
                this.setSet_service_password(null);
                this.setSet_user_password(null);
            }


            public SET_SVC_PWD getSet_service_password() {
                return set_service_password;
            }

            public boolean isSet_service_passwordSelected() {
                return set_service_password != null;
            }

            private void setSet_service_password(SET_SVC_PWD set_service_password) {
                this.set_service_password = set_service_password;
            }

            /**
             * Stores the service password request and nulls the other six alternatives.
             */
            public void selectSet_service_password(SET_SVC_PWD val) {
                this.set_service_password = val;
                this.setLogin(null);
                this.setLogout(null);
                this.setGet_user_level(null);
                this.setResponse_user_level(null);
                this.setSet_system_password(null);
                this.setSet_user_password(null);
            }


            public SET_USER_PWD getSet_user_password() {
                return set_user_password;
            }

            public boolean isSet_user_passwordSelected() {
                return set_user_password != null;
            }

            private void setSet_user_password(SET_USER_PWD set_user_password) {
                this.set_user_password = set_user_password;
            }

            /**
             * Stores the user password request and nulls the other six. Passing null leaves the
             * authentication choice empty.
             */
            public void selectSet_user_password(SET_USER_PWD val) {
                this.set_user_password = val;
                this.setLogin(null);
                this.setLogout(null);
                this.setGet_user_level(null);
                this.setResponse_user_level(null);
                this.setSet_system_password(null);
                this.setSet_service_password(null);
            }


            /**
             * Empty: no authentication alternative has a default.
             */
            @Override
            public void initWithDefaults() {
            }


            /**
             * Static metadata for the authentication choice.
             */
            private static IASN1PreparedElementData preparedData_AuthenticationChoiceType = CoderFactory.getInstance().newPreparedElementData(AuthenticationChoiceType.class);

            @Override
            public IASN1PreparedElementData getPreparedData() {
                return preparedData_AuthenticationChoiceType;
            }}}

	
	
	/**
	 * Metadata for the PDU class itself, built once when PDU is initialized and shared by every
	 * PDU instance.
	 */
	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(PDU.class);		
	/**
	 * Element [0] of the sequence. It is mandatory and leaves isImplicitTag at its default.
	 */
	@ASN1Element(name = "header", isOptional = false , hasTag = true, tag = 0, hasDefaultValue = false )
	private PDU_HEAD header = null;
	public PDU_HEAD getHeader() {			
		return header;
	}
	
	

	/**
	 * Public and unguarded: it stores the reference as given, and a later call simply replaces it.
	 * No sibling is cleared because a sequence has no alternatives.
	 */
	public void setHeader(PDU_HEAD value) {
	
		this.header = value;
	}
	
	/**
	 * Element [1], explicitly tagged because its type is the MessageChoiceType choice. The [1]
	 * wrapper therefore surrounds the chosen group's own tag, which under BER gives the
	 * constructed byte 0xA1 before the group's tag.
	 */
	@ASN1Element(name = "message", isOptional = false , hasTag = true, isImplicitTag = false, tag = 1, hasDefaultValue = false )
	private MessageChoiceType message = null;
	public MessageChoiceType getMessage() {			
		return message;
	}
	
	

	/**
	 * Stores the message choice by reference. The choice can be filled in before or after this
	 * call, because later select calls on the same object show up here.
	 */
	public void setMessage(MessageChoiceType value) {
	
		this.message = value;
	}
	

	/**
	 * Empty: neither element has a default, so a new PDU has both header and message null until
	 * their setters run.
	 */
	@Override
	public void initWithDefaults() {
	}//initWithDefaults

	
	/* (non-Javadoc)
	 * @see org.bn.coders.IASN1PreparedElement#getPreparedData()
	 */
	@Override
	public IASN1PreparedElementData getPreparedData() {
		// Returns the PDU metadata built by the static initializer.
		return preparedData;
	}}
