package com.bridetra.metering.asn1.ti2;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1Choice;
import org.bn.annotations.ASN1Element;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.annotations.ASN1Sequence;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

/**
 * The top-level PDU sequence. The nested classes follow the ASN.1 path from message to network,
 * and then to either wlan-interface or ntp-servers.
 */
@ASN1PreparedElement
@ASN1Sequence(isSet = false, name = "PDU")
public class PDU implements IASN1PreparedElement {

    /**
     * The message choice; network is one of its alternatives.
     */
    @ASN1Choice(name = "message")
    @ASN1PreparedElement
    public static class MessageChoiceType implements IASN1PreparedElement {

        /**
         * The network choice; wlan-interface and ntp-servers are its nested alternative types.
         */
        @ASN1Choice(name = "network")
        @ASN1PreparedElement
        public static class NetworkChoiceType implements IASN1PreparedElement {

            /**
             * An ASN.1 CHOICE with three alternatives, held as three nullable fields with context
             * tags 0 to 2. The non-null field is the selected alternative.
             */
            @ASN1Choice(name = "wlan-interface")
            @ASN1PreparedElement
            public static class Wlan_interfaceChoiceType implements IASN1PreparedElement {
                /**
                 * Built once, when the class loads, and shared by every instance. getPreparedData
                 * hands this same object to the coder on each call.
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
                 * Only a null check: it is true exactly while this field is non-null and turns
                 * false as soon as another alternative is selected.
                 */
                public boolean isSet_wlan_interface_mainSelected() {
                    return (set_wlan_interface_main != null);
                }

                /**
                 * A plain field write that does not clear the other alternatives. It stays private
                 * so outside callers must go through the select method and cannot break the
                 * one-of-three rule.
                 */
                private void setSet_wlan_interface_main(SET_WLAN_INTERFACE_MAIN value) {
                    this.set_wlan_interface_main = value;
                }

                /**
                 * Sets this alternative and clears the other two. Passing null leaves all three
                 * fields null, so afterwards no alternative reports itself as selected.
                 */
                public void selectSet_wlan_interface_main(SET_WLAN_INTERFACE_MAIN value) {
                    this.set_wlan_interface_main = value;
                    this.setGet_wlan_interface_main(null);
                    this.setResponse_wlan_interface_main(null);
                }

                /**
                 * Tags must stay unique within this choice because the tag alone tells the
                 * alternatives apart in the encoding. Renumbering one changes the bytes produced,
                 * and data encoded under the old numbers no longer maps to the same alternative.
                 */
                @ASN1Element(hasDefaultValue = false, hasTag = true, isOptional = false, name = "get-wlan-interface-main", tag = 1)
                private GET_WLAN_INTERFACE_MAIN get_wlan_interface_main = null;

                /**
                 * Returns null unless this is the selected alternative, so callers should check
                 * the matching is...Selected method first.
                 */
                public GET_WLAN_INTERFACE_MAIN getGet_wlan_interface_main() {
                    return get_wlan_interface_main;
                }

                public boolean isGet_wlan_interface_mainSelected() {
                    return (get_wlan_interface_main != null);
                }

                private void setGet_wlan_interface_main(GET_WLAN_INTERFACE_MAIN value) {
                    this.get_wlan_interface_main = value;
                }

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

                public void selectResponse_wlan_interface_main(RESP_WLAN_INTERFACE_MAIN value) {
                    this.response_wlan_interface_main = value;
                    this.setSet_wlan_interface_main(null);
                    this.setGet_wlan_interface_main(null);
                }

                /**
                 * Empty because a choice has no default alternative. A freshly built instance has
                 * nothing selected until a select method is called.
                 */
                @Override
                public void initWithDefaults() {
                }

                /**
                 * Returns the shared class-level data, not data held per instance.
                 */
                @Override
                public IASN1PreparedElementData getPreparedData() {
                    return preparedData_Wlan_interfaceChoiceType;
                }
            }

            /**
             * An ASN.1 CHOICE with nine alternatives, held as nine nullable fields with context
             * tags 0 to 8. At most one of them is non-null at any time.
             */
            @ASN1Choice(name = "ntp-servers")
            @ASN1PreparedElement
            public static class Ntp_serversChoiceType implements IASN1PreparedElement {
                /**
                 * Built once per class and shared by all instances, in the same way as the
                 * wlan-interface choice.
                 */
                private static IASN1PreparedElementData preparedData_Ntp_serversChoiceType = CoderFactory
                        .getInstance().newPreparedElementData(Ntp_serversChoiceType.class);

                // NTP Server data
                @ASN1Element(hasDefaultValue = false, hasTag = true, isOptional = false, name = "set-ntp-servers", tag = 0)
                private SET_NTP_SERVERS set_ntp_servers = null;

                public SET_NTP_SERVERS getSet_ntp_servers() {
                    return set_ntp_servers;
                }

                public boolean isSet_ntp_serversSelected() {
                    return (set_ntp_servers != null);
                }

                private void setSet_ntp_servers(SET_NTP_SERVERS value) {
                    this.set_ntp_servers = value;
                }

                /**
                 * Every select method keeps the choice rule: it sets the chosen field and nulls
                 * all eight other alternatives, so at most one of the nine is non-null. A new
                 * alternative needs its own null reset added to every select method here. Without
                 * that, two alternatives could be non-null at once.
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
                 * The last select call wins. For example, selectGet_ntp_state followed by
                 * selectResponse_ntp_state leaves only response_ntp_state set, and get_ntp_state
                 * is back to null.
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
                 * Left empty for the same reason: all nine fields start as null, so nothing is
                 * selected by default.
                 */
                @Override
                public void initWithDefaults() {
                }

                @Override
                public IASN1PreparedElementData getPreparedData() {
                    return preparedData_Ntp_serversChoiceType;
                }
            }

        }

    }

}
