package com.bridetra.metering.izar.mobile.core.plugin.izarnet.mqtt.manager.common;

import com.bridetra.metering.izar.com.lib.g5.mq.common.G5MqMessageHeader;
import com.bridetra.metering.izar.mobile.core.plugin.izarnet.mqtt.common.AbstractMessageManager;
import com.bridetra.metering.izar.mobile.core.plugin.izarnet.mqtt.common.ConnContext;
import com.bridetra.metering.izar.mobile.core.plugin.izarnet.mqtt.common.EnumG5ContentType;
import com.bridetra.metering.izar.mobile.core.plugin.izarnet.mqtt.common.IMQManager;
import com.bridetra.metering.izar.mobile.core.plugin.izarnet.mqtt.utils.MessageUuidUtils;
import com.bridetra.metering.izar.module.common.api.v1r0.common.Base64;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.AbstractResponseCallback;
import com.bridetra.metering.izar.module.internal.utils.XmlDateUtils;
import com.bridetra.metering.izar.schemas.services.registry.mq.v2r0.DmGetTokenRequest;
import com.bridetra.metering.izar.schemas.services.registry.mq.v2r0.DmGetTokenResponse;
import com.bridetra.metering.izar.schemas.services.registry.mq.v2r0.DmMessageFromRegistry;
import com.bridetra.metering.izar.schemas.services.registry.mq.v2r0.DmMessageToRegistry;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.ArrayUtils;
import thirdparty.org.apache.commons.lang3.StringUtils;
import thirdparty.org.apache.commons.lang3.tuple.Pair;

/**
 * Keeps pending registry response callbacks keyed by request UUID. Subclasses do the actual
 * sending of serialized bytes.
 */
public abstract class AbstractMessageSender implements IMQManager {

	private static final Logger LOG = LoggerFactory.getLogger(AbstractMessageSender.class);

	private static final String LOG_UUID_NOT_NULL = "Request UUID must not be null !";
	public static final String UNSUPPORTED_VERSION_OF_REGISTRY_SCHEMA = "Unsupported version of RegistrySchema";

	/**
	 * Concurrent map, so replies may look up callbacks from another thread. An entry leaves the
	 * map when fetched through getCallbackForUuid or when its send fails.
	 */
	private final Map<String, AbstractResponseCallback<?>> callbacks;
	private final ConnContext context;

	/**
	 * Public constructor
	 * 
	 * @param context Provides information to the mqtt manager's services and process
	 */
	public AbstractMessageSender(ConnContext context) {
		this.callbacks = new ConcurrentHashMap<>();
		this.context = context;
	}

	public Map<String, AbstractResponseCallback<?>> getCallbacks() {
		return callbacks;
	}

	/**
	 * Sends a message to a destination (can be recipient or g5 application) with/without token(s) if token is needed
	 * 
	 * @param destination Receiver of the message
	 * @param xmlMessage Payload of the message
	 * @param compression G5 Payload subtype
	 * @param contentType Kind of G5 content
	 * @param withToken Boolean used to know if a token is needed
	 * @param callback Callback related to message sending
	 * 
	 * @return The size of the message is returned
	 * 
	 * @throws IOException
	 */
	@Override
	public int sendMessage(final String destination, final Object xmlMessage, int compression, final EnumG5ContentType contentType, boolean withToken, final IMQDeliveryCallback callback) throws IOException {
		final Pair<G5MqMessageHeader, byte[]> messageData;
		int messageSize;
		// With a token, header and payload are serialized apart so the header can be flagged
		// later. Nothing is sent until the registry answers. The returned size counts payload
		// bytes only, without header or token.
		if (withToken) {
			messageData = context.getMsgSerializer().serializePayload(destination, xmlMessage, compression);
			byte[] msgData = messageData.getRight();
			messageSize = msgData.length;
			DmMessageToRegistry req = new DmMessageToRegistry();
			DmGetTokenRequest request = new DmGetTokenRequest();
			request.setRequestUid(UUID.randomUUID().toString().toUpperCase(Locale.US));
			request.setDate(XmlDateUtils.INSTANCE.getCurrentDate());
			request.setLocale(context.getClientInfo().getLocale());
			request.setTokenRecipientUid(destination);
			req.setGetTokenRequest(request);

			// The message goes out only from onResponse. On a registry error it is logged and
			// dropped, and the delivery callback, if any, gets the error.
			sendRegistryRequest(req, new AbstractResponseCallback<DmMessageFromRegistry>(DmMessageFromRegistry.class) {
				@Override
				public void onResponse(DmMessageFromRegistry response) {
					manageTokenResponse(destination, contentType, messageData, response.getGetTokenResponse(), callback);
				}

				@Override
				public void onError(IOException exc) {
					LOG.error(exc.getMessage(), exc);
					if (callback != null) {
						callback.onFailure(exc);
					}
				}
			}, null);

		} else {
			byte[] msgData = context.getMsgSerializer().serialize(destination, xmlMessage, compression);
			messageSize = msgData.length;
			sendMessage(destination, contentType, msgData, callback);
		}

		return messageSize;
	}

	/**
	 * A null response or an empty token sends header plus payload unchanged. Otherwise the layout
	 * is header, token, payload. IOExceptions are logged and handed to the delivery callback, if
	 * any.
	 */
	final protected void manageTokenResponse(String destination, final EnumG5ContentType contentType, final Pair<G5MqMessageHeader, byte[]> messageData, final DmGetTokenResponse response, IMQDeliveryCallback callback) {
		try {
			byte[] data = messageData.getRight();
			G5MqMessageHeader header = messageData.getLeft();
			byte[] result;
			try (ByteArrayOutputStream output = new ByteArrayOutputStream()) {
				if (response == null) {
					header.write(output);
					output.write(data);
				} else {
					byte[] token = Base64.decode(response.getToken());
					if (ArrayUtils.isEmpty(token)) {
						header.write(output);
						output.write(data);
					} else {
						// flag 2: header is followed by a token
						header.activateFormatFlag(2);
						// The flag must be set before the header is written, or the written bytes
						// would not carry it.
						header.write(output);
						output.write(token);
						output.write(data);
					}
				}
				result = output.toByteArray();
			}
			sendMessage(destination, contentType, result, callback);
		} catch (IOException exc) {
			LOG.error(exc.getMessage(), exc);
			if (callback != null) {
				callback.onFailure(exc);
			}
		}
	}

	@Override
	public void registerMessageManager(AbstractMessageManager manager) {
		context.getMsgManager().getManagers().add(manager);
	}

	@Override
	public void registerCallback(String messageUuid, AbstractResponseCallback<?> callback) {
		// Empty UUIDs and null callbacks are ignored. A second callback for the same UUID replaces
		// the first.
		if (StringUtils.isNotEmpty(messageUuid) && callback != null) {
			callbacks.put(messageUuid, callback);
		}
	}

	@Override
	public <T, U> void sendRegistryRequest(T request, AbstractResponseCallback<U> callback, IMQDeliveryCallback sendCallback) {
		String uuid = null;
		// Both v1r0 and v2r0 registry messages are accepted. Any other type leaves uuid null and
		// ends in the branch below.
		if (request instanceof com.bridetra.metering.izar.schemas.services.registry.mq.v1r0.DmMessageToRegistry) {
			uuid = MessageUuidUtils.INSTANCE.extractReqUUID((com.bridetra.metering.izar.schemas.services.registry.mq.v1r0.DmMessageToRegistry) request);
		} else if (request instanceof DmMessageToRegistry) {
			uuid = MessageUuidUtils.INSTANCE.extractReqUUID((DmMessageToRegistry) request);
		} else {
			LOG.warn(UNSUPPORTED_VERSION_OF_REGISTRY_SCHEMA);
		}

		// A request without a UUID is never sent. The callback, if any, gets the error instead.
		if (StringUtils.isEmpty(uuid)) {
			if (callback == null) {
				LOG.warn(LOG_UUID_NOT_NULL);
			} else {
				callback.onError(new IOException(LOG_UUID_NOT_NULL));
			}
			return;
		}

		// Registered before sending so that a quick reply already finds its callback.
		if (callback != null) {
			callbacks.put(uuid, callback);
		}

		try {
			// Registry requests always go without a token, with compression 128 and no content
			// type.
			sendMessage("registry", request, 128, null, false, sendCallback);
		} catch (IOException exc) {
			// Removed so a failed request leaves no stale entry. If the entry is already gone, the
			// failure is only logged.
			AbstractResponseCallback<?> back = callbacks.remove(uuid);
			if (back == null) {
				LOG.warn(exc.getMessage(), exc);
			} else {
				back.onError(exc);
			}
		}
	}

	@Override
	public AbstractResponseCallback<?> getCallbackForUuid(String messageUuid) {
		// Removal makes each callback fire at most once. A second lookup for the same UUID returns
		// null.
		return callbacks.remove(messageUuid);
	}

}
