package com.bridetra.metering.asn1.ti2;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1Choice;
import org.bn.annotations.ASN1Element;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.annotations.ASN1Sequence;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

/**
 * Root element, declared as an ASN.1 SEQUENCE (isSet false) rather than a SET.
 */
@ASN1PreparedElement
@ASN1Sequence(name = "PDU", isSet = false )
public class PDU implements
		IASN1PreparedElement
{
	
	/**
	 * CHOICE named message. It follows the same rule as the nested choices: at most one
	 * alternative is non-null at a time.
	 */
	@ASN1PreparedElement
	@ASN1Choice(name = "message")
	public static class MessageChoiceType implements
			IASN1PreparedElement
	{
		
		/**
		 * CHOICE type: the selected alternative is the single non-null field. The select methods
		 * keep that rule by assigning one field and nulling every other alternative. Writing
		 * fields any other way can leave two alternatives set at once.
		 */
		@ASN1PreparedElement
		@ASN1Choice(name = "network")
		public static class NetworkChoiceType implements
				IASN1PreparedElement
		{
			
			/**
			 * Context tag 10 is what identifies this alternative inside the choice. Every
			 * alternative here needs a distinct tag, or a decoder cannot tell which one was sent.
			 */
			@ASN1Element(name = "response-main-network-interface-desc", isOptional =  false , hasTag =  true , hasDefaultValue =  false , tag =  10)
			private RESP_MAIN_NETWORK_INTERFACE_DESC	response_main_network_interface_desc	= null;
			
			/**
			 * Explicit tag 11 is needed because this alternative is itself a CHOICE. A CHOICE has
			 * no tag of its own for an implicit tag to replace, so the outer tag wraps the inner
			 * one and the decoder can still see which inner alternative follows.
			 */
			@ASN1Element(name = "sftp-servers", isOptional =  false , hasTag =  true , hasDefaultValue =  false , tag =  11, isImplicitTag=false)
			private Sftp_serversChoiceType	sftp_servers	= null;
			
			/**
			 * Explicit tag 12 is needed for the same reason as sftp-servers: the alternative is a
			 * nested CHOICE whose own inner tag must stay visible on the wire.
			 */
			@ASN1Element(name = "firewall", isOptional =  false , hasTag =  true , hasDefaultValue =  false , tag =  12, isImplicitTag=false)
			private FirewallChoiceType	firewall	= null;
			
			/**
			 * Built once when the class is initialised and shared by all instances.
			 * getPreparedData hands this same object to the coder on every call.
			 */
			private static IASN1PreparedElementData	preparedData_NetworkChoiceType	= CoderFactory
																							.getInstance()
																							.newPreparedElementData(
																									NetworkChoiceType.class);
			
			/**
			 * A CHOICE has no default alternative, so this does nothing. A new instance has no
			 * alternative selected until one of the select methods is called.
			 */
			public void initWithDefaults()
			{
			}
			
			/**
			 * Assigns only this field and leaves the other alternatives untouched. It stays
			 * private so outside code must go through a select method and cannot end up with two
			 * alternatives set.
			 */
			private void setResponse_main_network_interface_desc(
					RESP_MAIN_NETWORK_INTERFACE_DESC value)
			{
				this.response_main_network_interface_desc = value;
			}
			
			/**
			 * Makes this the only selected alternative by nulling all the others. Passing null
			 * clears every alternative, so afterwards nothing is selected and every isXSelected
			 * returns false.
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
			
			public Sftp_serversChoiceType getSftp_servers()
			{
				return sftp_servers;
			}
			
			/**
			 * Selection is only a null check, so any non-null value counts as chosen whatever it
			 * contains.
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
			 * The new value is stored before the others are cleared. None of the clearing calls
			 * touch sftp_servers, so the value survives the sequence.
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
			 * Clears the twelve other alternatives, so afterwards only isFirewallSelected can
			 * return true (or none, if value is null).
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
			
			public IASN1PreparedElementData getPreparedData()
			{
				return preparedData_NetworkChoiceType;
			}
			
			/**
			 * Nested CHOICE with eight alternatives, tags 0 to 7. These tags need to be unique
			 * only within this choice, because the explicit outer tag 11 wraps them. That is why
			 * FirewallChoiceType can reuse 0 to 5.
			 */
			@ASN1PreparedElement
			@ASN1Choice(name = "sftp-servers")
			public static class Sftp_serversChoiceType implements
					IASN1PreparedElement
			{
				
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
				
				private static IASN1PreparedElementData	preparedData_Sftp_serversChoiceType	= CoderFactory
																									.getInstance()
																									.newPreparedElementData(
																											Sftp_serversChoiceType.class);
				
				/**
				 * Nothing to default, for the same reason as in NetworkChoiceType: no alternative
				 * is selected until a select call.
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
					return set_sftp_servers != null;
				}
				
				/**
				 * Changes only this field; it does not keep the one-alternative rule by itself.
				 */
				private void setSet_sftp_servers(SET_SFTP_SERVERS value)
				{
					this.set_sftp_servers = value;
				}
				
				/**
				 * With eight alternatives, selecting one always nulls the other seven. A null
				 * argument therefore leaves the choice empty.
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
				 * Clears the seven other alternatives, including exec_sftp_test. Because of this,
				 * a test request and its response never sit in the same instance.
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
				
				public IASN1PreparedElementData getPreparedData()
				{
					return preparedData_Sftp_serversChoiceType;
				}
				
			}
			
			/**
			 * Nested CHOICE with six alternatives, tags 0 to 5, wrapped by the explicit outer tag
			 * 12. These numbers only have to differ from each other, not from the ones in
			 * Sftp_serversChoiceType.
			 */
			@ASN1PreparedElement
			@ASN1Choice(name = "firewall")
			public static class FirewallChoiceType implements
					IASN1PreparedElement
			{
				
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
				
				private static IASN1PreparedElementData	preparedData_FirewallChoiceType	= CoderFactory
																							.getInstance()
																							.newPreparedElementData(
																									FirewallChoiceType.class);
				
				/**
				 * Nothing to default here either, for the same reason as the other choices: a new
				 * instance has none of the six alternatives selected.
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
				
				/**
				 * Changes only this field; the select methods are what keep the other five null.
				 */
				private void setSet_firewall_rules(SET_FIREWALL_RULES value)
				{
					this.set_firewall_rules = value;
				}
				
				/**
				 * With six alternatives, selecting one always nulls the other five. A null
				 * argument leaves nothing selected.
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
				 * Clears the five other alternatives, so a request for rule descriptions and their
				 * response are never both present.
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
				
				public IASN1PreparedElementData getPreparedData()
				{
					return preparedData_FirewallChoiceType;
				}
				
			}
			
		}
		
	}
	
}
