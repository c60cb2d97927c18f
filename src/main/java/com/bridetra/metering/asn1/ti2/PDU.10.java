package com.bridetra.metering.asn1.ti2;
import org.bn.annotations.ASN1Choice;
import org.bn.annotations.ASN1Element;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.annotations.ASN1Sequence;
import org.bn.coders.IASN1PreparedElement;

/**
 * Root protocol data unit. isSet = false makes it an ASN.1 SEQUENCE, so its components are encoded
 * in declaration order rather than as an unordered SET.
 */
@ASN1PreparedElement
@ASN1Sequence(name = "PDU", isSet = false)
public class PDU implements IASN1PreparedElement {

	// === Begin Message-Choice-Type

	@ASN1PreparedElement
	@ASN1Choice(name = "message")
	public static class MessageChoiceType implements IASN1PreparedElement {

		// === Begin System-Message-Choice-Type

		@ASN1PreparedElement
		@ASN1Choice(name = "system")
		public static class SystemChoiceType implements
				IASN1PreparedElement {

			/**
			 * Each field below is one alternative of the "system" CHOICE. The alternative that is
			 * currently selected is the single field that is not null, so at most one field may be
			 * non-null at a time. The context tags 3 to 18 are what a decoder uses to map the wire
			 * data back to a field. They must stay unique within this choice and must not be
			 * renumbered, or encoded messages stop matching this class.
			 */
			@ASN1Element(name = "get-up-time", isOptional = false, hasTag = true, tag = 3, hasDefaultValue = false)
			private GET_UP_TIME get_up_time = null;

			/**
			 * Request and response alternatives take consecutive tags. For example, get-up-time is
			 * 3 and response-up-time is 4, and get-system-time is 8 and response-system-time is 9.
			 */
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
			 * The set, get and response alternatives for the AES-128 key take tags 10, 11 and 12.
			 * They follow the same one-selected rule as every other alternative.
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

			@ASN1Element(name = "stream-log", isOptional = false, hasTag = true, tag = 17, hasDefaultValue = false)
			private STREAM_LOG stream_log = null;

			@ASN1Element(name = "response-log", isOptional = false, hasTag = true, tag = 18, hasDefaultValue = false)
			private RESP_LOG response_log = null;

			// === Begin get-up-time

			public void selectGet_up_time(GET_UP_TIME value) {
				// The new value is stored first and every other alternative is cleared afterwards.
				// Because this field's own setter is not in the clear list, the order does not
				// affect the result. Passing null here leaves no alternative selected at all.
				this.get_up_time = value;

				// This list must name every alternative except the one being selected. If an
				// alternative is added to the choice, its clearing call has to go into every
				// select method. Otherwise two fields could be non-null at once, and the encoder
				// would not know which one to write.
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

			/**
			 * Selection is inferred purely from the field being non-null. If the field was
			 * selected with a null value, this returns false even though selectResponse_up_time
			 * was the last call.
			 */
			public boolean isResponse_up_timeSelected() {
				return (response_up_time != null);
			}

			/**
			 * This setter is private and does not clear the other alternatives. The select methods
			 * call it only with null, to drop this alternative when a different one is chosen.
			 * Calling it with a value from anywhere else could leave two alternatives set.
			 */
			private void setResponse_up_time(RESP_UP_TIME value) {
				this.response_up_time = value;
			}

			/**
			 * This follows the same pattern as every select method: assign this alternative, then
			 * null out all the others to keep the one-selected rule.
			 */
			public void selectResponse_up_time(RESP_UP_TIME value) {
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

			/**
			 * Like the other select methods, this replaces any earlier choice. A previously
			 * selected request or response is discarded without notice.
			 */
			public void selectResponse_system_temperature(
					RESP_SYS_TEMP value) {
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

			/**
			 * Selecting set-system-time clears get-system-time and response-system-time as well. A
			 * single message therefore carries either the set request, the get request or the
			 * response, never a combination.
			 */
			public void selectSet_system_time(SET_SYS_TIME value) {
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

			/**
			 * Selecting the set-key request discards any get-key request or key response held in
			 * this instance, and vice versa. The same rule covers every request and response pair
			 * in this choice.
			 */
			public void selectSet_aes_128_encryption_key(
					SET_AES_128_ENCRYPTION_KEY value) {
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
				// This returns the stored reference as it is, so changes the caller makes to the
				// returned object are visible through this choice.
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

			/**
			 * Set-log-level, get-log-level and response-log-level use tags 13, 14 and 15.
			 * Selecting any one of them clears the other two along with all remaining
			 * alternatives.
			 */
			public void selectSet_log_level(SET_LOG_LEVEL value) {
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

			/**
			 * Get-log (tag 16), stream-log (tag 17) and response-log (tag 18) are separate
			 * alternatives. Selecting get-log clears a stream-log or response-log held in the same
			 * instance.
			 */
			public void selectGet_log(GET_LOG value) {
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

			/**
			 * Stream-log is an alternative in its own right and is not nested in response-log.
			 * Selecting it clears response-log and every other alternative.
			 */
			public void selectStream_log(STREAM_LOG value) {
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

			/**
			 * As with the other alternatives, this is true only while response_log holds a
			 * non-null value.
			 */
			public boolean isResponse_logSelected() {
				return (response_log != null);
			}

			/**
			 * Private like the other setters. Within this class it is only called with null, from
			 * the select methods of the other alternatives.
			 */
			private void setResponse_log(RESP_LOG value) {
				this.response_log = value;
			}

		}
		// === End Message-Choice-Type

	}
}
