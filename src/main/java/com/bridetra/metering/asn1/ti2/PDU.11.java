package com.bridetra.metering.asn1.ti2;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1Choice;
import org.bn.annotations.ASN1Element;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.annotations.ASN1Sequence;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

/**
 * isSet = false marks PDU as an ASN.1 SEQUENCE rather than a SET.
 */
@ASN1PreparedElement
@ASN1Sequence(name = "PDU", isSet = false)
public class PDU implements IASN1PreparedElement {

    /**
     * Each nested class is a separate CHOICE, so tag numbers such as 0 and 1 can recur across the
     * groups without clashing.
     */
    @ASN1PreparedElement
    @ASN1Choice(name = "message")
    public static class MessageChoiceType implements IASN1PreparedElement {

        /**
         * At most one alternative is non-null at a time, and the selected alternative is simply
         * the field that is non-null. Each select method assigns its own field and nulls every
         * other one. Adding an alternative therefore means adding its clear call to every other
         * select method, or two isXSelected methods could both return true.
         */
        @ASN1PreparedElement
        @ASN1Choice(name = "system")
        public static class SystemChoiceType implements IASN1PreparedElement {


            /**
             * Context tags 18 to 21 are what tell these alternatives apart on the wire, so each
             * must stay unique within this choice. The tag comes from the annotation, not from the
             * field order, so reordering fields does not change the encoding.
             */
            @ASN1Element(name = "response-log", isOptional = false, hasTag = true, tag = 18, hasDefaultValue = false)
            private RESP_LOG response_log = null;

            @ASN1Element(name = "set-ssh-service", isOptional = false, hasTag = true, tag = 19, hasDefaultValue = false)
            private SET_SSH_SERVICE set_ssh_service = null;

            @ASN1Element(name = "get-ssh-service", isOptional = false, hasTag = true, tag = 20, hasDefaultValue = false)
            private GET_SSH_SERVICE get_ssh_service = null;

            @ASN1Element(name = "response-ssh-service", isOptional = false, hasTag = true, tag = 21, hasDefaultValue = false)
            private RESP_SSH_SERVICE response_ssh_service = null;


            /**
             * Selects response_log and clears every other alternative of this choice. Passing null
             * clears them all, so nothing is selected afterwards.
             */
            public void selectResponse_log(RESP_LOG val) {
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


            /**
             * Returns null whenever a different alternative of this choice is selected.
             */
            public SET_SSH_SERVICE getSet_ssh_service() {
                return set_ssh_service;
            }

            /**
             * Selection is only a null test, so after selectSet_ssh_service(null) this returns
             * false.
             */
            public boolean isSet_ssh_serviceSelected() {
                return set_ssh_service != null;
            }

            /**
             * Private, so outside code cannot fill in this field without the matching select
             * method clearing the others. Within the class it is used only to clear the field when
             * another alternative is selected.
             */
            private void setSet_ssh_service(SET_SSH_SERVICE set_ssh_service) {
                this.set_ssh_service = set_ssh_service;
            }

            /**
             * The new value is assigned before the others are cleared. The order is harmless
             * because each setter writes only its own field and this list leaves out
             * set_ssh_service.
             */
            public void selectSet_ssh_service(SET_SSH_SERVICE val) {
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


            /**
             * Returns null whenever a different alternative of this choice is selected.
             */
            public GET_SSH_SERVICE getGet_ssh_service() {
                return get_ssh_service;
            }

            public boolean isGet_ssh_serviceSelected() {
                return get_ssh_service != null;
            }

            private void setGet_ssh_service(GET_SSH_SERVICE get_ssh_service) {
                this.get_ssh_service = get_ssh_service;
            }

            /**
             * Selects get_ssh_service and nulls all other alternatives. A null argument leaves
             * nothing selected.
             */
            public void selectGet_ssh_service(GET_SSH_SERVICE val) {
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

            /**
             * Selects response_ssh_service and nulls all other alternatives. A null argument
             * leaves nothing selected.
             */
            public void selectResponse_ssh_service(RESP_SSH_SERVICE val) {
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
             * Empty because no alternative in this choice declares a default value; every element
             * has hasDefaultValue = false.
             */
            @Override
            public void initWithDefaults() {
            }


            /**
             * Built once, when the class is initialised from SystemChoiceType.class, and shared by
             * every instance. Annotation changes on these fields therefore reach the coder through
             * this object.
             */
            private static IASN1PreparedElementData preparedData_SystemChoiceType = CoderFactory.getInstance().newPreparedElementData(SystemChoiceType.class);

            @Override
            public IASN1PreparedElementData getPreparedData() {
                return preparedData_SystemChoiceType;
            }


        }


        /**
         * Two alternatives with tags 0 and 1, and each select method clears the other one.
         */
        @ASN1PreparedElement
        @ASN1Choice(name = "features")
        public static class FeaturesChoiceType implements IASN1PreparedElement {


            /**
             * Tags 0 and 1 only need to be distinct within this choice. The same numbers used in
             * other groups do not conflict.
             */
            @ASN1Element(name = "get-feature-set", isOptional = false, hasTag = true, tag = 0, hasDefaultValue = false)
            private GET_FEATURE_SET get_feature_set = null;

            @ASN1Element(name = "response-feature-set", isOptional = false, hasTag = true, tag = 1, hasDefaultValue = false)
            private RESP_FEATURE_SET response_feature_set = null;


            public GET_FEATURE_SET getGet_feature_set() {
                return get_feature_set;
            }

            public boolean isGet_feature_setSelected() {
                return get_feature_set != null;
            }

            private void setGet_feature_set(GET_FEATURE_SET get_feature_set) {
                this.get_feature_set = get_feature_set;
            }

            /**
             * Passing null clears both alternatives, leaving the choice with nothing selected.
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
             * Selecting the response clears any pending get_feature_set, so only one of the two is
             * ever reported as selected.
             */
            public void selectResponse_feature_set(RESP_FEATURE_SET val) {
                this.response_feature_set = val;
                this.setGet_feature_set(null);
            }


            @Override
            public void initWithDefaults() {
            }


            /**
             * Created once for the class and returned by getPreparedData for every instance.
             */
            private static IASN1PreparedElementData preparedData_FeaturesChoiceType = CoderFactory.getInstance().newPreparedElementData(FeaturesChoiceType.class);

            @Override
            public IASN1PreparedElementData getPreparedData() {
                return preparedData_FeaturesChoiceType;
            }


        }


        /**
         * Six alternatives with tags 0 to 5. Each select method nulls the other five, so a new
         * alternative needs a clear call added to all six of them.
         */
        @ASN1PreparedElement
        @ASN1Choice(name = "identification")
        public static class IdentificationChoiceType implements IASN1PreparedElement {


            /**
             * Tags 0 to 5 must stay distinct within this choice, because the tag is what tells the
             * decoder which field to fill.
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

            public boolean isGet_identificationSelected() {
                return get_identification != null;
            }

            private void setGet_identification(GET_IDENT get_identification) {
                this.get_identification = get_identification;
            }

            /**
             * Selects get_identification and clears the other five alternatives. A null argument
             * leaves nothing selected.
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
             * Selects set_identification_name and clears the other five alternatives. A null
             * argument leaves nothing selected.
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
             * Selects set_way_of_life and clears the other five alternatives. A null argument
             * leaves nothing selected.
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

            public void selectResponse_way_of_life(RESP_WAY_OF_LIFE val) {
                this.response_way_of_life = val;
                this.setGet_identification(null);
                this.setResponse_identification(null);
                this.setSet_identification_name(null);
                this.setSet_way_of_life(null);
                this.setGet_way_of_life(null);
            }


            @Override
            public void initWithDefaults() {
            }


            /**
             * Created once for the class and returned by getPreparedData for every instance.
             */
            private static IASN1PreparedElementData preparedData_IdentificationChoiceType = CoderFactory.getInstance().newPreparedElementData(IdentificationChoiceType.class);

            @Override
            public IASN1PreparedElementData getPreparedData() {
                return preparedData_IdentificationChoiceType;
            }


        }


        /**
         * Four alternatives with tags 0 to 3, and each select method clears the other three.
         */
        @ASN1PreparedElement
        @ASN1Choice(name = "confirmation")
        public static class ConfirmationChoiceType implements IASN1PreparedElement {


            /**
             * Tags 0 to 2 here rely on the annotation's tagging default, unlike abort below, which
             * sets isImplicitTag = false explicitly.
             */
            @ASN1Element(name = "acknowledge", isOptional = false, hasTag = true, tag = 0, hasDefaultValue = false)
            private ACK acknowledge = null;
            @ASN1Element(name = "not-acknowledge", isOptional = false, hasTag = true, tag = 1, hasDefaultValue = false)
            private NACK not_acknowledge = null;
            @ASN1Element(name = "apply", isOptional = false, hasTag = true, tag = 2, hasDefaultValue = false)
            private APPLY apply = null;
            /**
             * Only abort sets isImplicitTag = false, so its context tag 3 wraps ABORT's own
             * encoding instead of replacing ABORT's tag. The other side must use the same explicit
             * tagging for this alternative to decode it.
             */
            @ASN1Element(name = "abort", isOptional = false, hasTag = true, tag = 3, isImplicitTag = false, hasDefaultValue = false)
            private ABORT abort = null;


            public ACK getAcknowledge() {
                return acknowledge;
            }

            public boolean isAcknowledgeSelected() {
                return acknowledge != null;
            }

            private void setAcknowledge(ACK acknowledge) {
                this.acknowledge = acknowledge;
            }

            /**
             * Selects acknowledge and clears not_acknowledge, apply and abort. A null argument
             * leaves nothing selected.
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
             * Selects abort and clears the other three alternatives. Its explicit tagging affects
             * only how the value is encoded, not how it is selected.
             */
            public void selectAbort(ABORT val) {
                this.abort = val;
                this.setAcknowledge(null);
                this.setNot_acknowledge(null);
                this.setApply(null);
            }


            @Override
            public void initWithDefaults() {
            }


            /**
             * Created once for the class and returned by getPreparedData for every instance.
             */
            private static IASN1PreparedElementData preparedData_ConfirmationChoiceType = CoderFactory.getInstance().newPreparedElementData(ConfirmationChoiceType.class);

            @Override
            public IASN1PreparedElementData getPreparedData() {
                return preparedData_ConfirmationChoiceType;
            }


        }


        /**
         * Seven alternatives with tags 0 to 6. Each select method nulls the other six, so a new
         * alternative needs a clear call added to every existing select method.
         */
        @ASN1PreparedElement
        @ASN1Choice(name = "authentication")
        public static class AuthenticationChoiceType implements IASN1PreparedElement {


            /**
             * Tags 0 to 6 must stay distinct within this choice. Their overlap with the other
             * groups' tags does not matter, because each choice decodes its own alternatives.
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

            public boolean isLoginSelected() {
                return login != null;
            }

            private void setLogin(LOGIN login) {
                this.login = login;
            }

            /**
             * Selects login and clears the other six alternatives. A null argument leaves nothing
             * selected.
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
             * Selects set_system_password and clears the other six alternatives. A null argument
             * leaves nothing selected.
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
             * Selects set_user_password and clears the other six alternatives. A null argument
             * leaves nothing selected.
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
             * Empty because none of the seven alternatives declares a default value.
             */
            @Override
            public void initWithDefaults() {
            }


            /**
             * Created once for the class and returned by getPreparedData for every instance.
             */
            private static IASN1PreparedElementData preparedData_AuthenticationChoiceType = CoderFactory.getInstance().newPreparedElementData(AuthenticationChoiceType.class);

            @Override
            public IASN1PreparedElementData getPreparedData() {
                return preparedData_AuthenticationChoiceType;
            }


        }


    }
}
