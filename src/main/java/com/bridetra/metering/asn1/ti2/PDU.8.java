package com.bridetra.metering.asn1.ti2;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1Choice;
import org.bn.annotations.ASN1Element;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.annotations.ASN1Sequence;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

/**
 * Top-level SEQUENCE; the nested types below define the message, network, ftp-servers and
 * proxy-servers choices.
 */
@ASN1PreparedElement
@ASN1Sequence( name = "PDU", isSet = false )
public class PDU
	implements IASN1PreparedElement
{

	/**
	 * Holds the nested choice types. The static classes can be used without an instance of this
	 * class.
	 */
	@ASN1PreparedElement
	@ASN1Choice( name = "message" )
	public static class MessageChoiceType
		implements IASN1PreparedElement
	{

		/**
		 * Groups the ftp-servers and proxy-servers choices. Each one keeps its own rule that only
		 * one alternative is set.
		 */
		@ASN1PreparedElement
		@ASN1Choice( name = "network" )
		public static class NetworkChoiceType
			implements IASN1PreparedElement
		{

			/**
			 * CHOICE with eight alternatives: at most one field should be non-null at a time, and
			 * that field is the one written. The tag numbers 0 to 7 tell the alternatives apart on
			 * the wire, so renumbering or reordering them changes the encoding.
			 */
			@ASN1PreparedElement
			@ASN1Choice( name = "ftp-servers" )
			public static class Ftp_serversChoiceType
				implements IASN1PreparedElement
			{
				
				/**
				 * Built once when the class is loaded and shared by every instance;
				 * getPreparedData hands out this same object.
				 */
				private static IASN1PreparedElementData preparedData_Ftp_serversChoiceType = CoderFactory.getInstance().newPreparedElementData(Ftp_serversChoiceType.class);
				

				/**
				 * A new instance has every alternative null, so nothing counts as selected until
				 * one of the select methods is called.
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

				/**
				 * Selection is read only from nullness, so an alternative selected with a null
				 * value reports false here, like every other alternative.
				 */
				public boolean isSet_ftp_serversSelected() {
					return set_ftp_servers!= null;
				}			

				/**
				 * Private because it clears nothing else: called on its own it could leave two
				 * alternatives non-null. Only the select methods use it, each passing null.
				 */
				private void setSet_ftp_servers(final SET_FTP_SERVERS value) {
					this.set_ftp_servers = value;
				}

				/**
				 * Stores the value and then nulls the other seven alternatives, which keeps the
				 * one-selected rule. The order does not matter because each step writes a
				 * different field. Passing null clears all eight fields.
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
				 * Same pattern as selectSet_ftp_servers: keep this alternative and null the other
				 * seven. When an alternative is added, every select method must also null the new
				 * field.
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
				 * The list of cleared fields leaves out only the field this method sets. The same
				 * holds for every select method.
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
				 * Empty because no alternative has a default value; the object stays with nothing
				 * selected.
				 */
				public void initWithDefaults() {
				}
				
				/**
				 * Returns the shared static metadata, not a copy made for this instance.
				 */
				public IASN1PreparedElementData getPreparedData(){
					return preparedData_Ftp_serversChoiceType;
				}
							

			}		
			
			

			/**
			 * CHOICE with six alternatives tagged 0 to 5, following the same rules as the
			 * ftp-servers choice. It has no test alternatives, so each select method here nulls
			 * five fields, not seven.
			 */
			@ASN1PreparedElement
			@ASN1Choice( name = "proxy-servers" )
			public static class Proxy_serversChoiceType
				implements IASN1PreparedElement
			{
				
				/**
				 * Shared by all instances and created when the class is first loaded.
				 */
				private static IASN1PreparedElementData preparedData_Proxy_serversChoiceType = CoderFactory.getInstance().newPreparedElementData(Proxy_serversChoiceType.class);
				

				/**
				 * Tag numbers here start again at 0 because they only need to be distinct within
				 * this choice. The same numbers in the ftp-servers choice do not clash with them.
				 */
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
					return set_proxy_servers!= null;
				}			

				private void setSet_proxy_servers(final SET_PROXY_SERVERS value) {
					this.set_proxy_servers = value;
				}

				/**
				 * Keeps this alternative and nulls the other five. A null argument leaves nothing
				 * selected.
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

				public  void selectResponse_proxy_servers_desc(final RESP_PROXY_SERVERS_DESC value){
					this.response_proxy_servers_desc = value;
					setSet_proxy_servers(null);
					setGet_proxy_servers(null);
					setResponse_proxy_servers(null);
					setClear_proxy_servers(null);
					setGet_proxy_servers_desc(null);
				}

				
				
				/**
				 * No defaults to apply; a fresh instance has no alternative selected.
				 */
				public void initWithDefaults() {
				}
				
				public IASN1PreparedElementData getPreparedData(){
					return preparedData_Proxy_serversChoiceType;
				}
							

			}		
			
		}		
		
	}		
	
}
