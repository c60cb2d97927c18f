package com.bridetra.metering.asn1.ti2;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1Choice;
import org.bn.annotations.ASN1Element;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.annotations.ASN1Sequence;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

/**
 * The PDU SEQUENCE (isSet = false, so field order matters) holds the message CHOICE. Its branches
 * are in turn CHOICEs, one per functional area.
 */
@ASN1PreparedElement
@ASN1Sequence(name = "PDU", isSet = false )
public class PDU implements IASN1PreparedElement {
	
	/**
	 * This is the top-level message CHOICE. Each nested class below is one alternative family, and
	 * each nesting level adds its own tag around the chosen leaf element.
	 */
	@ASN1PreparedElement
    @ASN1Choice(name = "message" )
    public static class MessageChoiceType  implements IASN1PreparedElement {
        
		/**
		 * This CHOICE covers the reception-filter request, response and clear operations. Exactly
		 * one of the six fields should be non-null when the value is encoded.
		 */
		@ASN1PreparedElement
        @ASN1Choice(name = "metering-data-reception" )
        public static class Metering_data_receptionChoiceType  implements IASN1PreparedElement {
            
            /**
             * The context tags 0 to 5 are what tell the alternatives apart when encoded. They must
             * stay unique within this CHOICE. Renumbering or reordering them changes the wire
             * format for every peer.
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
            
            /**
             * The stored reference itself is returned, so changes made to the result show up in
             * this CHOICE.
             */
            public SET_REC_FILTERS getSet_reception_filters() {
                return set_reception_filters;
            }
    
            /**
             * This check is based only on whether the field is null. A decoded or freshly selected
             * value makes it true, and selecting any sibling makes it false again.
             */
            public boolean isSet_reception_filtersSelected() {
                return set_reception_filters != null;
            }
    
            /**
             * This setter is private because it only assigns one field and leaves the other
             * alternatives as they are. Inside the class it is used only to clear siblings.
             * Callers change the selection through the matching select method, which keeps the
             * one-of rule.
             */
            private void setSet_reception_filters(SET_REC_FILTERS value) {
                this.set_reception_filters = value;
            }

    
            /**
             * This CHOICE has no separate discriminator field. The selected alternative is simply
             * the one non-null field, so select assigns this field and nulls every sibling. If a
             * sibling were left set, the is...Selected checks could report two alternatives at
             * once. Passing null here leaves no alternative selected.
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

    
            public void selectResponse_reception_filters_desc(RESP_REC_FILTERS_DESC value) {
                this.response_reception_filters_desc = value;
    
                this.setSet_reception_filters(null);
                this.setGet_reception_filters(null);
                this.setResponse_reception_filters(null);
                this.setClear_reception_filters(null);
                this.setGet_reception_filters_desc(null);
            }
            
					/**
					 * Nothing needs setting up here because no alternative has a default value. A
					 * fresh instance has no alternative selected until a select method is called.
					 */
					public void initWithDefaults() {
					}
					/**
					 * The prepared coder metadata is built once per class, when the class is
					 * initialised, and shared by every instance. getPreparedData returns this same
					 * object, so it describes the type, not any single value.
					 */
					private static IASN1PreparedElementData preparedData_Metering_data_receptionChoiceType = CoderFactory.getInstance().newPreparedElementData(Metering_data_receptionChoiceType.class);
					public IASN1PreparedElementData getPreparedData() {
						return preparedData_Metering_data_receptionChoiceType;
					}
			}
        
		/**
		 * This CHOICE has a single alternative, r36, and keeps the same select and is...Selected
		 * pattern as the other CHOICEs.
		 */
		@ASN1PreparedElement
        @ASN1Choice(name = "transceiver-modules" )
        public static class Transceiver_modulesChoiceType  implements IASN1PreparedElement {
            
            /**
             * The explicit tag (isImplicitTag = false) is needed because R36ChoiceType is itself a
             * CHOICE. ASN.1 does not allow an untagged CHOICE to be tagged implicitly, since its
             * own alternative tag has to stay on the wire to show which branch was chosen. Do not
             * switch this to implicit.
             */
            @ASN1Element(name = "r36", isOptional =  false , hasTag =  true, isImplicitTag = false, tag = 0, hasDefaultValue =  false )
            private R36ChoiceType r36  = null;
            
		/**
		 * This nested CHOICE holds the r36 module operations. It uses the same one-non-null-field
		 * rule and its own tag space, 0 to 5, which is separate from the outer tags.
		 */
		@ASN1PreparedElement
        @ASN1Choice(name = "r36" )
        public static class R36ChoiceType  implements IASN1PreparedElement {
            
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
    
            public boolean isGet_r36_modulesSelected() {
                return get_r36_modules != null;
            }
    
            private void setGet_r36_modules(GET_R36_MODS value) {
                this.get_r36_modules = value;
            }

    
            /**
             * The new value is assigned first and then the five siblings are cleared. Each step
             * touches a different field, so the order does not change the result.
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

    
            public void selectResponse_r36_module_options(RESP_R36_MOD_OPTIONS value) {
                this.response_r36_module_options = value;
    
                this.setGet_r36_modules(null);
                this.setResponse_r36_modules(null);
                this.setExec_r36_module_reset(null);
                this.setSet_r36_module_options(null);
                this.setGet_r36_module_options(null);
            }
            
					public void initWithDefaults() {
					}
					private static IASN1PreparedElementData preparedData_R36ChoiceType = CoderFactory.getInstance().newPreparedElementData(R36ChoiceType.class);
					public IASN1PreparedElementData getPreparedData() {
						return preparedData_R36ChoiceType;
					}
			}
            
            /**
             * This returns the inner CHOICE. Its own selection is separate from and independent of
             * this one.
             */
            public R36ChoiceType getR36() {
                return r36;
            }
    
            public boolean isR36Selected() {
                return r36 != null;
            }
    
            private void setR36(R36ChoiceType value) {
                this.r36 = value;
            }

    
            /**
             * No siblings are cleared here because r36 is the only alternative of this CHOICE. If
             * another alternative is added, this method and the new select method must clear each
             * other's fields.
             */
            public void selectR36(R36ChoiceType value) {
                this.r36 = value;
    
            }
            
					public void initWithDefaults() {
					}
					private static IASN1PreparedElementData preparedData_Transceiver_modulesChoiceType = CoderFactory.getInstance().newPreparedElementData(Transceiver_modulesChoiceType.class);
					public IASN1PreparedElementData getPreparedData() {
						return preparedData_Transceiver_modulesChoiceType;
					}
			}
        
		/**
		 * This CHOICE selects among the timer, data-export and data-import groups. Each of these
		 * is itself a nested CHOICE.
		 */
		@ASN1PreparedElement
        @ASN1Choice(name = "scheduling" )
        public static class SchedulingChoiceType  implements IASN1PreparedElement {
            
            /**
             * Timer, data-export and data-import are nested CHOICE types, so each uses an explicit
             * context tag. The outer tag [0], [1] or [2] wraps the inner alternative's own tag.
             */
            @ASN1Element(name = "timer", isOptional =  false , hasTag =  true, isImplicitTag = false, tag = 0, hasDefaultValue =  false )
            private TimerChoiceType timer  = null;
            
            @ASN1Element(name = "data-export", isOptional =  false , hasTag =  true, isImplicitTag = false, tag = 1, hasDefaultValue =  false )
            private Data_exportChoiceType data_export  = null;
            
            @ASN1Element(name = "data-import", isOptional =  false , hasTag =  true, isImplicitTag = false, tag = 2, hasDefaultValue =  false )
            private Data_importChoiceType data_import  = null;
            
            public TimerChoiceType getTimer() {
                return timer;
            }
    
            public boolean isTimerSelected() {
                return timer != null;
            }
    
            private void setTimer(TimerChoiceType value) {
                this.timer = value;
            }

    
            /**
             * Selecting timer clears data_export and data_import, so only one scheduling group is
             * ever set through these methods.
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

    
            public void selectData_import(Data_importChoiceType value) {
                this.data_import = value;
    
                this.setTimer(null);
                this.setData_export(null);
            }
            
					public void initWithDefaults() {
					}
					/**
					 * This is computed once for the class, the same way as the other prepared data
					 * fields.
					 */
					private static IASN1PreparedElementData preparedData_SchedulingChoiceType = CoderFactory.getInstance().newPreparedElementData(SchedulingChoiceType.class);
					public IASN1PreparedElementData getPreparedData() {
						return preparedData_SchedulingChoiceType;
					}
			}
			
    }
			}
