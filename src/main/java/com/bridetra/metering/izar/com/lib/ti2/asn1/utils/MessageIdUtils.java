/*
 * Builds, once at class load, a map from the names of Ti2MessageIdUtils' int-array constants to
 * byte arrays, and looks message IDs up by a telegram class's simple name, so a class gets an ID
 * only if it shares its name with such a constant.
 */
package com.bridetra.metering.izar.com.lib.ti2.asn1.utils;

import com.bridetra.metering.asn1.ti2.Ti2MessageIdUtils;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import org.bn.coders.IASN1PreparedElement;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class MessageIdUtils {
	private static final Logger LOG = LoggerFactory
			.getLogger(MessageIdUtils.class);

	public static final MessageIdUtils INSTANCE = new MessageIdUtils();

	private final Map<String, byte[]> messageIds;

	private MessageIdUtils() {
		this.messageIds = new HashMap<String, byte[]>();

		for (Field field : Ti2MessageIdUtils.class.getDeclaredFields()) {
			// 25 equals exactly public | static | final, so fields with any further modifier are
			// skipped.
			if (field.getModifiers() == 25 && field.getType() == int[].class) {
				LOG.debug("Found new TI2 message: {}", field.getName());
				try {
					this.messageIds.put(field.getName(),
							convert((int[]) field.get(null)));
				} catch (Exception ex) {
					LOG.error(ex.getMessage(), ex);
				}
			}
		}
	}

	private byte[] convert(int[] input) {
		byte[] result = new byte[input.length];

		for (int i = 0; i < input.length; ++i) {
			// Keeps only the low 8 bits, so 0xFF becomes byte -1.
			result[i] = (byte) (input[i] & 0xFF);
		}

		return result;
	}

	public <T extends IASN1PreparedElement> byte[] getMessageId(Class<T> clazz) {
		return this.messageIds.get(clazz.getSimpleName());
	}
}
