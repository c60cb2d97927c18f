package com.bridetra.metering.asn1.ti2;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1Choice;
import org.bn.annotations.ASN1Element;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.annotations.ASN1Sequence;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

 /**
  * Maps the ASN.1 SEQUENCE "PDU". Because isSet is false, it is a SEQUENCE and not a SET, so its
  * components are encoded in declaration order.
  */
 @ASN1PreparedElement
  @ASN1Sequence(name = "PDU", isSet = false )
  public class PDU implements IASN1PreparedElement
	{
		  
		/* ######################################################################### */
	    /* Class for Choice CHOICE (OptioncType) */
	    /* ######################################################################### */
		@ASN1PreparedElement
	    @ASN1Choice(name = "message")
	    public static class MessageChoiceType implements IASN1PreparedElement {
	    	
	    	
	    	/**
	    	 * The tag is explicit because the alternative is itself a CHOICE. ASN.1 does not allow
	    	 * a CHOICE to be tagged implicitly, since its own tag is needed to tell which
	    	 * alternative was sent.
	    	 */
	    	@ASN1Element(name = "system", isOptional = false, hasTag = true, isImplicitTag = false, tag = 4, hasDefaultValue = false )
	        private SystemChoiceType system = null;
			
	    	/**
	    	 * A CHOICE between two nested choices. At most one field is non-null at a time, and
	    	 * the non-null field is the selected alternative. If both are null, nothing is
	    	 * selected and there is nothing to encode.
	    	 */
	    	@ASN1Choice(name = "device-management")
	    	@ASN1PreparedElement
			public static class Device_managementChoiceType implements IASN1PreparedElement {

				/**
				 * Built once, when the class is initialised, from this class's annotations.
				 * getPreparedData hands out this shared instance, so the annotations are not
				 * scanned again for every element.
				 */
				private static IASN1PreparedElementData preparedData_Device_managementChoiceType = CoderFactory.getInstance().newPreparedElementData(Device_managementChoiceType.class);
				/**
				 * Tags 0 and 1 must stay distinct, because the decoder uses the tag to pick the
				 * alternative. Both are explicit for the same reason as "system": each alternative
				 * is a CHOICE.
				 */
				@ASN1Element(name = "radio-reception-list", isOptional = false, hasTag = true, isImplicitTag = false, tag = 0, hasDefaultValue = false)
				private Radio_reception_listChoiceType radio_reception_list = null;

				@ASN1Element(name = "device-list", isOptional = false, hasTag = true, isImplicitTag = false, tag = 1, hasDefaultValue = false)
				private Device_listChoiceType device_list = null;

				public Radio_reception_listChoiceType getRadio_reception_list() {
					return this.radio_reception_list;
				}

				/**
				 * The selected alternative is identified only by a non-null check. A value
				 * selected as null therefore reads back as not selected.
				 */
				public boolean isRadio_reception_listSelected() {
					return this.radio_reception_list != null;
				}

				/**
				 * This setter does not clear the other alternative; only the select methods keep
				 * the one-of rule. It stays private so that callers cannot leave both alternatives
				 * set.
				 */
				private void setRadio_reception_list(Radio_reception_listChoiceType value) {
					this.radio_reception_list = value;
				}

				/**
				 * Passing null here clears both fields, so it can be used to deselect everything.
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

				public void selectDevice_list(Device_listChoiceType value) {
					this.device_list = value;
					setRadio_reception_list(null); 
				}

				/**
				 * No alternative has a default value, so nothing is selected after initialisation.
				 */
				@Override
				public void initWithDefaults() {
				}

				@Override
				public IASN1PreparedElementData getPreparedData() {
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
			    	 * Shared prepared metadata, created once per class, just as in the enclosing
			    	 * choice.
			    	 */
			    	private static IASN1PreparedElementData preparedData_Device_listChoiceType = CoderFactory.getInstance().newPreparedElementData(Device_listChoiceType.class);
			    	/**
			    	 * The context tags 0 to 4 are what a decoder uses to tell the five device-list
			    	 * messages apart. Renumbering one changes the encoding on the wire.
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

					public boolean isGet_devicesSelected() {
						return this.get_devices != null;
					}

					private void setGet_devices(GET_DEVICES value) {
						this.get_devices = value;
					}

					/**
					 * Every select method nulls all the other alternatives. If an alternative is
					 * added, each select method in this class needs a matching clear, or two
					 * alternatives could end up set together.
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
					 * Same rule as selectGet_devices: set one field, null the other four.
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
					 * Same rule as selectGet_devices: set one field, null the other four.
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
					 * Same rule as selectGet_devices: set one field, null the other four.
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
					 * Same rule as selectGet_devices: set one field, null the other four.
					 */
					public void selectResponse_device_lifetime(RESP_DEVICE_LIFETIME value) {
						this.response_device_lifetime = value;
						setGet_devices(null); 
						setResponse_devices(null); 
						setSet_device_lifetime(null); 
						setGet_device_lifetime(null);
					}

					
					/**
					 * No defaults, so a freshly initialised list has no alternative selected.
					 */
					@Override
					public void initWithDefaults() {
					}

					@Override
					public IASN1PreparedElementData getPreparedData() {
						return preparedData_Device_listChoiceType;
					}
			    }
			    
			    /* ######################################################################### */
			    /* Class for Choice CHOICE (OptioncType) */
			    /* radio-reception-list */
			    /* ######################################################################### */
			    
				@ASN1PreparedElement
				@ASN1Choice(name = "radio-reception-list")
				 public static class Radio_reception_listChoiceType implements IASN1PreparedElement {
				      
					/**
					 * Shared prepared metadata, created once per class from its annotations.
					 */
					private static IASN1PreparedElementData preparedData_Radio_reception_listChoiceType = CoderFactory.getInstance().newPreparedElementData(Radio_reception_listChoiceType.class);
				      
				      /**
				       * The five radio-reception-list alternatives carry the distinct context tags
				       * 0 to 4. The tag number alone tells which one was received.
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

					  /**
					   * Selected means non-null, so passing null to the matching select method
					   * leaves this choice empty.
					   */
					  public boolean isGet_radio_reception_listSelected() {
						  return this.get_radio_reception_list != null;
					  }

					  private void setGet_radio_reception_list(GET_RADIO_RECEPTION_LIST value) {
						  this.get_radio_reception_list = value;
					  }

					  /**
					   * Nulls the other four alternatives, which keeps the choice at most one set.
					   * The assignment and the clears touch different fields, so their order does
					   * not matter.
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
					   * Same one-of rule: this field is set and the other four are nulled.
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
					   * Same one-of rule: this field is set and the other four are nulled.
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
					   * Same one-of rule: this field is set and the other four are nulled.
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
					   * Same one-of rule: this field is set and the other four are nulled.
					   */
					  public void selectResponse_radio_reception_list_desc(RESP_RADIO_RECEPTION_LIST_DESC value) {
						  this.response_radio_reception_list_desc = value;
						  setGet_radio_reception_list(null); 
						  setResponse_radio_reception_list(null); 
						  setClear_radio_reception_list(null); 
						  setGet_radio_reception_list_desc(null); 
					  }
					  

					
					/**
					 * Nothing to default. None of the five alternatives is selected until a select
					 * method is called.
					 */
					@Override
					public void initWithDefaults() {
					}

					@Override
					public IASN1PreparedElementData getPreparedData() {
						return preparedData_Radio_reception_listChoiceType;
					}
					
				}

				
				
			}
			
			/* ######################################################################### */
		    /* Class for Choice CHOICE (OptioncType) */
		    /* target-specific */
		    /* ######################################################################### */
			@ASN1PreparedElement
		    @ASN1Choice(name = "target-specific")
		    public static class Target_specificChoiceType implements IASN1PreparedElement {
				
		    	/**
		    	 * Shared prepared metadata, created once per class from its annotations.
		    	 */
		    	private static IASN1PreparedElementData preparedData_Target_specificChoiceType = CoderFactory.getInstance().newPreparedElementData(Target_specificChoiceType.class);
		    	/**
		    	 * Six alternatives with the context tags 0 to 5. They pair a command with its
		    	 * response at the system, service and user levels, and each tag must stay unique
		    	 * within this choice.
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
				 * Nulls the other five alternatives. With six fields, each select method must
				 * clear exactly five others.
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
				 * Same one-of rule: this field is set and the other five are nulled.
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
				 * Same one-of rule: this field is set and the other five are nulled.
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
				 * Same one-of rule: this field is set and the other five are nulled.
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
				 * Same one-of rule: this field is set and the other five are nulled.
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
				 * Same one-of rule: this field is set and the other five are nulled.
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
				 * No defaults, so after initialisation no target-specific alternative is selected.
				 */
				@Override
				public void initWithDefaults() {
				}

				@Override
				public IASN1PreparedElementData getPreparedData() {
					return preparedData_Target_specificChoiceType;
				}
			}
	        
	    }
	}
