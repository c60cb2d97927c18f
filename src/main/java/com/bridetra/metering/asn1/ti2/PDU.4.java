package com.bridetra.metering.asn1.ti2;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1Choice;
import org.bn.annotations.ASN1Element;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.annotations.ASN1Sequence;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

/**
 * This is the top-level sequence, and the choice types for its message field are nested inside it.
 */
@ASN1PreparedElement
@ASN1Sequence(name = "PDU", isSet = false)
public class PDU implements IASN1PreparedElement {
	
	/**
	 * The message choice nests the scheduling choice type.
	 */
	@ASN1PreparedElement
	@ASN1Choice(name = "message")
	public static class MessageChoiceType implements IASN1PreparedElement {
		
		/**
		 * The scheduling choice groups the data-import and data-export choices as nested types.
		 */
		@ASN1PreparedElement
		@ASN1Choice(name = "scheduling")
		public static class SchedulingChoiceType implements IASN1PreparedElement {
			
			/**
			 * This choice holds the data-import alternatives, with tags 0 to 5. At most one of
			 * them is set at a time.
			 */
			@ASN1PreparedElement
			@ASN1Choice(name = "data-import")
			public static class Data_importChoiceType implements IASN1PreparedElement {
				
				/**
				 * The coder metadata is built once, when the class is loaded, and one shared
				 * instance serves every object of this type. An error raised while building it
				 * surfaces when the class is first used.
				 */
				private static IASN1PreparedElementData preparedData_Data_importChoiceType = CoderFactory.getInstance().newPreparedElementData(Data_importChoiceType.class);
				
				/**
				 * The context tags 0 to 5 tell the alternatives apart on the wire. Each tag must
				 * stay unique within this choice, and renumbering one changes the encoding that
				 * peers expect.
				 */
				@ASN1Element(name = "set-data-imports", hasTag = true, tag = 0, hasDefaultValue = false, isOptional = false)
				private SET_DATA_IMPORTS set_data_imports = null;
				
				public SET_DATA_IMPORTS getSet_data_imports() {
					return this.set_data_imports;
				}
				
				/**
				 * Selected only means non-null. A choice that was never assigned, or was assigned
				 * null, reports false for every alternative.
				 */
				public boolean isSet_data_importsSelected() {
					return this.set_data_imports != null;
				}
				
				/**
				 * This private setter does not clear the other alternatives. Only the select
				 * methods keep the one-alternative rule, so outside callers must go through them.
				 */
				private void setSet_data_imports(SET_DATA_IMPORTS value) {
					this.set_data_imports = value;
				}
				
				/**
				 * Selecting an alternative stores the value and then clears the other five, so at
				 * most one field of this choice is ever non-null. Passing null leaves nothing
				 * selected, and every isXSelected check then returns false.
				 */
				public void selectSet_data_imports(SET_DATA_IMPORTS value) {
					this.set_data_imports = value;
					// Each clearing call touches a different field, so their order does not
					// matter. A new alternative must be cleared here and in every other select
					// method, or two alternatives could end up set at once.
					setGet_data_imports(null);
					setResponse_data_imports(null);
					setClear_data_imports(null);
					setGet_data_imports_desc(null);
					setResponse_data_imports_desc(null);
				}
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
				
				public void selectGet_data_imports(GET_DATA_IMPORTS value) {
					this.get_data_imports = value;
					setSet_data_imports(null);
					setResponse_data_imports(null);
					setClear_data_imports(null);
					setGet_data_imports_desc(null);
					setResponse_data_imports_desc(null);
				}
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
				
				public void selectResponse_data_imports(RESP_DATA_IMPORTS value) {
					this.response_data_imports = value;
					setSet_data_imports(null);
					setGet_data_imports(null);
					setClear_data_imports(null);
					setGet_data_imports_desc(null);
					setResponse_data_imports_desc(null);
				}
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
				
				public void selectClear_data_imports(CLEAR_DATA_IMPORTS value) {
					this.clear_data_imports = value;
					setSet_data_imports(null);
					setGet_data_imports(null);
					setResponse_data_imports(null);
					setGet_data_imports_desc(null);
					setResponse_data_imports_desc(null);
				}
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
				
				public void selectGet_data_imports_desc(GET_DATA_IMPORTS_DESC value) {
					this.get_data_imports_desc = value;
					setSet_data_imports(null);
					setGet_data_imports(null);
					setResponse_data_imports(null);
					setClear_data_imports(null);
					setResponse_data_imports_desc(null);
				}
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
				
				public void selectResponse_data_imports_desc(RESP_DATA_IMPORTS_DESC value) {
					this.response_data_imports_desc = value;
					setSet_data_imports(null);
					setGet_data_imports(null);
					setResponse_data_imports(null);
					setClear_data_imports(null);
					setGet_data_imports_desc(null);
				}
				
				/**
				 * This is empty because no alternative declares a default value, so a new instance
				 * starts with nothing selected.
				 */
				@Override
				public void initWithDefaults() {
				}
				
				/**
				 * This returns the shared class-level metadata rather than building new data on
				 * each call.
				 */
				@Override
				public IASN1PreparedElementData getPreparedData() {
					return preparedData_Data_importChoiceType;
				}
			}
			
			/**
			 * This choice holds the data-export alternatives, with tags 0 to 10, including the
			 * export-option messages. At most one of them is set at a time.
			 */
			@ASN1PreparedElement
			@ASN1Choice(name = "data-export")
			public static class Data_exportChoiceType implements IASN1PreparedElement {
				
				/**
				 * The coder metadata is built once, when the class is loaded, and it is shared by
				 * all instances, as in the data-import choice.
				 */
				private static IASN1PreparedElementData preparedData_Data_exportChoiceType = CoderFactory.getInstance().newPreparedElementData(Data_exportChoiceType.class);
				
				/**
				 * These tags restart at 0 and repeat the numbers used in the data-import choice.
				 * That is allowed because each choice has its own tag space.
				 */
				@ASN1Element(name = "set-data-exports", hasTag = true, tag = 0, hasDefaultValue = false, isOptional = false)
				private SET_DATA_EXPORTS set_data_exports = null;
				
				public SET_DATA_EXPORTS getSet_data_exports() {
					return this.set_data_exports;
				}
				
				public boolean isSet_data_exportsSelected() {
					return this.set_data_exports != null;
				}
				
				private void setSet_data_exports(SET_DATA_EXPORTS value) {
					this.set_data_exports = value;
				}
				
				public void selectSet_data_exports(SET_DATA_EXPORTS value) {
					this.set_data_exports = value;
					setGet_data_exports(null);
					setResponse_data_exports(null);
					setClear_data_exports(null);
					setGet_data_exports_desc(null);
					setResponse_data_exports_desc(null);
					// The export choice has eleven alternatives, so every select method clears the
					// ten others. The five option alternatives with tags 6 to 10 are cleared in
					// the same way as the five export ones.
					setSet_data_export_options(null);
					setGet_data_export_options(null);
					setResponse_data_export_options(null);
					setGet_data_export_options_desc(null);
					setResponse_data_export_options_desc(null);
				}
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
				 * The option alternatives continue the tag numbering at 6, after the five export
				 * alternatives. Reusing a number from 0 to 10 here would make two alternatives
				 * share a tag within this choice.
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
				 * This is empty because no alternative declares a default value, so a new instance
				 * starts with no alternative selected.
				 */
				@Override
				public void initWithDefaults() {
				}
				
				/**
				 * This returns the metadata built once for the class, shared by all instances.
				 */
				@Override
				public IASN1PreparedElementData getPreparedData() {
					return preparedData_Data_exportChoiceType;
				}
			}
			
		}
		
	}
}
