package com.bridetra.metering.asn1.ti2;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1Choice;
import org.bn.annotations.ASN1Element;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.annotations.ASN1Sequence;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

/**
 * The PDU maps to an ASN.1 SEQUENCE (isSet = false), so its components are encoded in the order
 * they are declared, not sorted by tag.
 */
@SuppressWarnings("all")
@ASN1PreparedElement
@ASN1Sequence(name = "PDU", isSet = false)
public class PDU implements IASN1PreparedElement {
  /**
   * This is the CHOICE named "message". Each nested static class stands for one nested CHOICE, and
   * the annotations describe how it is encoded.
   */
  @ASN1PreparedElement
  @ASN1Choice(name = "message")
  @SuppressWarnings("all")
  public static class MessageChoiceType implements IASN1PreparedElement {
    /**
     * Scheduling is a CHOICE whose only alternative shown is the timer group. That group is itself
     * a CHOICE, carried under explicit context tag 0.
     */
    @ASN1PreparedElement
    @ASN1Choice(name = "scheduling")
    @SuppressWarnings("all")
    public static class SchedulingChoiceType implements IASN1PreparedElement {
      /**
       * The tag here is explicit because the component type is itself a CHOICE. ASN.1 does not
       * allow a CHOICE to be implicitly tagged, since the inner alternative's own tag is needed to
       * tell which one was sent.
       */
      @ASN1Element(name = "timer", isOptional = false, hasTag = true, isImplicitTag = false, tag = 0, hasDefaultValue = false)
      private TimerChoiceType timer = null;
      
      /**
       * This CHOICE groups the schedule timer requests and responses. Exactly one of its seven
       * fields should be non-null when it is encoded.
       */
      @ASN1PreparedElement
      @ASN1Choice(name = "timer")
      @SuppressWarnings("all")
      public static class TimerChoiceType implements IASN1PreparedElement {
        /**
         * The prepared element data is built once per class, when the class is initialised, and
         * shared by every instance. getPreparedData returns this same object rather than building
         * a new one on each call.
         */
        private static IASN1PreparedElementData preparedData_TimerChoiceType = CoderFactory.getInstance().newPreparedElementData(TimerChoiceType.class);
        
        /**
         * Context tags 0 to 6 are what tell the alternatives apart on the wire. Each tag must stay
         * unique within this CHOICE and agree with the peer's definition. Renumbering one changes
         * the encoded bytes and breaks compatibility.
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
        
        @ASN1Element(name = "exec-schedule-timer", isOptional = false, hasTag = true, tag = 6, hasDefaultValue = false)
        private EXEC_SCD_TIMER exec_schedule_timer = null;
        
        /**
         * Returns null whenever another alternative is selected, so callers should check
         * isSet_schedule_timersSelected first.
         */
        public SET_SCD_TIMERS getSet_schedule_timers() {
          return this.set_schedule_timers;
        }
        
        /**
         * Check if 'set_schedule_timers' is selected
         */
        public boolean isSet_schedule_timersSelected() {
          // The class keeps no separate selection index; which alternative is selected is decided
          // only by which field is non-null. When every field is null, all seven isXxxSelected
          // methods return false.
          return this.set_schedule_timers != null;
        }
        
        /**
         * Set 'set_schedule_timers' to be selected
         */
        private void setSet_schedule_timers(final SET_SCD_TIMERS set_schedule_timers) {
          // Unlike the select methods, this setter does not clear the siblings, despite its
          // comment. It is private, and the class only calls it with null to clear a sibling.
          // Calling it with a non-null value would leave two alternatives set at the same time.
          this.set_schedule_timers = set_schedule_timers;
        }
        
        /**
         * Select member 'set_schedule_timers' as choice and assign value to it
         */
        public void selectSet_schedule_timers(final SET_SCD_TIMERS set_schedule_timers) {
          // This is the pattern every select method follows: store the new value, then null every
          // sibling, so at most one alternative of the CHOICE is non-null afterwards. The order of
          // the two steps does not matter, because each field has its own type and no sibling can
          // hold the same reference. Passing null here clears every alternative, so the object
          // ends up with nothing selected.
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
          // This clears the six other timer alternatives, so a value selected earlier, such as a
          // set request, is dropped when a get request is selected.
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
          // A response alternative selected here replaces any request alternative that was set
          // before. The same object cannot hold a request and its response together.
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
          // Selecting the desc response drops any desc request or plain timer message that was
          // held before.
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
          // This is the last alternative of the timer CHOICE, and its select method clears the
          // other six. Every other select method also clears exec_schedule_timer, which keeps the
          // rule of one non-null alternative across all seven.
          this.exec_schedule_timer = exec_schedule_timer;
          
          this.setSet_schedule_timers(null);
          this.setGet_schedule_timers(null);
          this.setResponse_schedule_timers(null);
          this.setClear_schedule_timers(null);
          this.setGet_schedule_timers_desc(null);
          this.setResponse_schedule_timers_desc(null);
        }
        
        /**
         * None of the alternatives has a default value, so nothing is set here. A new instance has
         * every field null, and so has no alternative selected until a select method is called.
         */
        @Override
        public void initWithDefaults() {
        }
        
        /**
         * The encoder gets the shared per-class data through this method, so it must return the
         * static field rather than data built from the instance.
         */
        @Override
        public IASN1PreparedElementData getPreparedData() {
          return preparedData_TimerChoiceType;
        }
      }
    }
    
    /**
     * This CHOICE mixes two kinds of alternatives: single message types such as the
     * set/get/response of the main interface, and nested CHOICE groups such as lan, cellular,
     * proxy, ftp, ntp, wlan, sftp and firewall.
     */
    @ASN1PreparedElement
    @ASN1Choice(name = "network")
    @SuppressWarnings("all")
    public static class NetworkChoiceType implements IASN1PreparedElement {
      private static IASN1PreparedElementData preparedData_NetworkChoiceType = CoderFactory.getInstance().newPreparedElementData(NetworkChoiceType.class);
      
      /**
       * Context tags 0 to 12 are in use in this CHOICE. Each must stay unique and agree with the
       * peer's definition. The tag, not the field's position in the class, is what identifies the
       * alternative when decoding.
       */
      @ASN1Element(name = "set-main-network-interface", isOptional = false, hasTag = true, tag = 0, hasDefaultValue = false)
      private SET_MAIN_NETWORK_INTERFACE set_main_network_interface = null;
      
      @ASN1Element(name = "get-main-network-interface", isOptional = false, hasTag = true, tag = 1, hasDefaultValue = false)
      private GET_MAIN_NETWORK_INTERFACE get_main_network_interface = null;
      
      @ASN1Element(name = "response-main-network-interface", isOptional = false, hasTag = true, tag = 2, hasDefaultValue = false)
      private RESP_MAIN_NETWORK_INTERFACE response_main_network_interface = null;
      
      /**
       * Alternatives whose type is a nested CHOICE use explicit tags (isImplicitTag = false), for
       * the same reason as the timer element. The plain message alternatives leave isImplicitTag
       * unset.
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
       * The desc request and response take tags 9 and 10 and sit after wlan-interface. New
       * alternatives must take a tag number that is not already used here.
       */
      @ASN1Element(name = "get-main-network-interface-desc", isOptional = false, hasTag = true, tag = 9, hasDefaultValue = false)
      private GET_MAIN_NETWORK_INTERFACE_DESC get_main_network_interface_desc = null;
      
      @ASN1Element(name = "response-main-network-interface-desc", isOptional = false, hasTag = true, tag = 10, hasDefaultValue = false)
      private RESP_MAIN_NETWORK_INTERFACE_DESC response_main_network_interface_desc = null;
      
      @ASN1Element(name = "sftp-servers", isOptional = false, hasTag = true, isImplicitTag = false, tag = 11, hasDefaultValue = false)
      private Sftp_serversChoiceType sftp_servers = null;
      
      @ASN1Element(name = "firewall", isOptional = false, hasTag = true, isImplicitTag = false, tag = 12, hasDefaultValue = false)
      private FirewallChoiceType firewall = null;
      
      /**
       * Returns null whenever another network alternative is selected. Check the matching
       * isXxxSelected method before using the value.
       */
      public SET_MAIN_NETWORK_INTERFACE getSet_main_network_interface() {
        return this.set_main_network_interface;
      }
      
      /**
       * Check if 'set_main_network_interface' is selected
       */
      public boolean isSet_main_network_interfaceSelected() {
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
        // NetworkChoiceType has thirteen alternatives, so each select method clears the other
        // twelve. A new alternative needs its own select method, plus a clearing call in all
        // thirteen existing select methods. Without that, two fields could be non-null together.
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
        // This clears the other twelve network alternatives, including any nested CHOICE group
        // such as lan or wlan that was selected earlier.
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
        // Selecting lan_interface only records which network alternative is chosen. The nested
        // Lan_interfaceChoiceType object carries its own selection, which this class neither sets
        // nor checks.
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
        // Selecting proxy_servers drops whichever alternative was set before. Any nested selection
        // inside that dropped group is lost with it.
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
      
      /**
       * Returns null unless the desc response is the selected network alternative.
       */
      public RESP_MAIN_NETWORK_INTERFACE_DESC getResponse_main_network_interface_desc() {
        return this.response_main_network_interface_desc;
      }
      
      /**
       * Check if 'response_main_network_interface_desc' is selected
       */
      public boolean isResponse_main_network_interface_descSelected() {
        // As with every alternative, being selected just means this field is non-null.
        return this.response_main_network_interface_desc != null;
      }
      
    }
    
  }
  
}
