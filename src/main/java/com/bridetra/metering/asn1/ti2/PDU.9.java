package com.bridetra.metering.asn1.ti2;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1Choice;
import org.bn.annotations.ASN1Element;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.annotations.ASN1Sequence;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

/**
 * Root message type, encoded as an ASN.1 SEQUENCE because isSet is false, so its components go on
 * the wire in declaration order. The nested static classes are the CHOICE types that give the
 * message its content. Each of them treats "field is non-null" as "this alternative is selected".
 */
@ASN1PreparedElement
@ASN1Sequence(name = "PDU", isSet = false)
public class PDU implements IASN1PreparedElement
{
    /**
     * CHOICE named "message". Like every choice here, a valid value has exactly one alternative
     * non-null before it is encoded.
     */
    @ASN1PreparedElement
    @ASN1Choice(name = "message")
    public static class MessageChoiceType implements IASN1PreparedElement
    {
        /**
         * CHOICE named "network". It groups the per-interface choices below, and each of those
         * keeps its own tag numbering.
         */
        @ASN1PreparedElement
        @ASN1Choice(name = "network")
        public static class NetworkChoiceType implements IASN1PreparedElement
        {
            /**
             * CHOICE of the cellular modem operations. There are five alternatives with context
             * tags 0 to 4. Tag numbers only have to be unique within this class; tag 0 here and
             * tag 0 in the LAN or system choice do not clash. When a message is decoded, the tag
             * decides which field is filled. Renumbering a tag or reusing one therefore changes
             * the wire format and breaks exchange with peers that use the old numbering.
             */
            @ASN1PreparedElement
            @ASN1Choice(name = "cellular-modem-interface")
            public static class Cellular_modem_interfaceChoiceType implements IASN1PreparedElement
            {
                /**
                 * Built once, when the class is initialised, and shared by every instance through
                 * getPreparedData. If building it throws, class initialisation fails and the class
                 * cannot be used at all. The class literal passed in must stay this class, or the
                 * coder would read the annotations of a different type.
                 */
                private static IASN1PreparedElementData preparedData_Cellular_modem_interfaceChoiceType = CoderFactory.getInstance()
                        .newPreparedElementData(Cellular_modem_interfaceChoiceType.class);

                /**
                 * isOptional is false on every alternative, because presence in a CHOICE comes
                 * from which field is selected, not from an optional flag. hasDefaultValue is
                 * false everywhere, so no alternative is filled in implicitly.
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
                 * The selection test is only a null check. A getter returns null for any
                 * alternative that is not selected, so callers should test with this method first
                 * rather than dereference the getter.
                 */
                public boolean isSet_cellular_modem_interface_mainSelected()
                {
                    return set_cellular_modem_interface_main != null;
                }

                /**
                 * Private, and it changes only its own field. Inside this class it is only ever
                 * called with null, to clear this alternative. Using it to store a value would
                 * leave the previously selected field set as well, and two alternatives would then
                 * be non-null.
                 */
                private void setSet_cellular_modem_interface_main(SET_CELL_MODEM_INTERFACE_MAIN set_cellular_modem_interface_main)
                {
                    this.set_cellular_modem_interface_main = set_cellular_modem_interface_main;
                }

                /**
                 * Public way to pick an alternative. The chosen field is stored first and then
                 * every other field is cleared. For example, selecting "get" and then "set" leaves
                 * only the "set" field non-null. When an alternative is added, each select method
                 * has to clear it as well, or an old selection can survive beside the new one.
                 * Passing null clears every field, and the choice is left with nothing selected.
                 */
                public void selectSet_cellular_modem_interface_main(SET_CELL_MODEM_INTERFACE_MAIN set_cellular_modem_interface_main)
                {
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
                    this.response_cellular_modem_state_main = response_cellular_modem_state_main;

                    this.setSet_cellular_modem_interface_main(null);
                    this.setGet_cellular_modem_interface_main(null);
                    this.setResponse_cellular_modem_interface_main(null);
                    this.setGet_cellular_modem_state_main(null);
                }

                /**
                 * Empty because no alternative has a default value. A fresh instance therefore
                 * starts with all fields null, that is, with no alternative selected.
                 */
                @Override
                public void initWithDefaults()
                {
                }

                /**
                 * Returns the shared static metadata rather than building new data for each
                 * instance, so calling it on every encode or decode adds no extra work.
                 */
                @Override
                public IASN1PreparedElementData getPreparedData()
                {
                    return preparedData_Cellular_modem_interfaceChoiceType;
                }

            }

            /**
             * CHOICE of the LAN interface operations, with context tags 0 to 4. Select methods
             * follow the same rule as the cellular choice: store one field and null the other
             * four.
             */
            @ASN1PreparedElement
            @ASN1Choice(name = "lan-interface")
            public static class Lan_interfaceChoiceType implements IASN1PreparedElement
            {
                private static IASN1PreparedElementData preparedData_Lan_interfaceChoiceType = CoderFactory.getInstance()
                        .newPreparedElementData(Lan_interfaceChoiceType.class);

                /**
                 * This alternative and the one with tag 2 give isImplicitTag = false explicitly.
                 * The others take the annotation's default. Whether the two groups are encoded
                 * with the same tagging mode therefore depends on that default, and changing the
                 * flag on any alternative changes its bytes on the wire.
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
                    this.response_lan_interface_main_desc = response_lan_interface_main_desc;

                    this.setSet_lan_interface_main(null);
                    this.setGet_lan_interface_main(null);
                    this.setResponse_lan_interface_main(null);
                    this.setGet_lan_interface_main_desc(null);
                }

                @Override
                public void initWithDefaults()
                {
                }

                @Override
                public IASN1PreparedElementData getPreparedData()
                {
                    return preparedData_Lan_interfaceChoiceType;
                }

            }
        }

        /**
         * CHOICE of the system operations. It has twenty-two alternatives with context tags 0 to
         * 21, in declaration order. A new alternative takes tag 22 and must also be cleared in
         * every existing select method. Each of those methods currently nulls twenty-one other
         * fields.
         */
        @ASN1PreparedElement
        @ASN1Choice(name = "system")
        public static class SystemChoiceType
                implements IASN1PreparedElement
        {
            /**
             * Same rule as the other choices: metadata is created once per class and shared by all
             * instances.
             */
            private static IASN1PreparedElementData preparedData_SystemChoiceType = CoderFactory.getInstance()
                    .newPreparedElementData(SystemChoiceType.class);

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
             * The set, get and response alternatives for the key are separate fields with tags 10,
             * 11 and 12. Only one of them can be selected at a time, so a single message never
             * carries both a key request and its response.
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

            @ASN1Element(name = "get-log", isOptional = false, hasTag = true, tag = 16, hasDefaultValue = false)
            private GET_LOG get_log = null;

            /**
             * The log has three alternatives: a request, a stream and a response, on tags 16, 17
             * and 18. Each is a different choice value, and selecting one clears the other two.
             */
            @ASN1Element(name = "stream-log", isOptional = false, hasTag = true, tag = 17, hasDefaultValue = false)
            private STREAM_LOG stream_log = null;

            @ASN1Element(name = "response-log", isOptional = false, hasTag = true, tag = 18, hasDefaultValue = false)
            private RESP_LOG response_log = null;

            @ASN1Element(name = "set-ssh-service", isOptional = false, hasTag = true, tag = 19, hasDefaultValue = false)
            private SET_SSH_SERVICE set_ssh_service = null;

            @ASN1Element(name = "get-ssh-service", isOptional = false, hasTag = true, tag = 20, hasDefaultValue = false)
            private GET_SSH_SERVICE get_ssh_service = null;

            @ASN1Element(name = "response-ssh-service", isOptional = false, hasTag = true, tag = 21, hasDefaultValue = false)
            private RESP_SSH_SERVICE response_ssh_service = null;


            public EXEC_SYS_REBOOT getExec_system_reboot()
            {
                return exec_system_reboot;
            }

            public boolean isExec_system_rebootSelected()
            {
                return exec_system_reboot != null;
            }

            private void setExec_system_reboot(EXEC_SYS_REBOOT exec_system_reboot)
            {
                this.exec_system_reboot = exec_system_reboot;
            }

            /**
             * Stores the reboot alternative and then clears all twenty-one others. The list of
             * cleared fields must name every field except this one. If one is missed, an earlier
             * selection stays non-null beside the new one.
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
             * Same pattern, with the shutdown field kept and all other fields, including reboot,
             * set to null.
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
             * Same pattern, with the firmware update field kept and the remaining twenty-one
             * fields cleared.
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

            /**
             * Returns null unless the up-time request is the selected alternative.
             */
            public GET_UP_TIME getGet_up_time()
            {
                return get_up_time;
            }

            public boolean isGet_up_timeSelected()
            {
                return get_up_time != null;
            }

            /**
             * Private clear-only setter. The select methods call it with null to drop this
             * alternative when another one is picked.
             */
            private void setGet_up_time(GET_UP_TIME get_up_time)
            {
                this.get_up_time = get_up_time;
            }
        }
    }
}
