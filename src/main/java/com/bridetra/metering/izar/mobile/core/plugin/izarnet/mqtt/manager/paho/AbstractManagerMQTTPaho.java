/*
 * Wraps an asynchronous Paho MQTT client as a message sender. configure builds a TLS socket
 * factory that is routed through the proxy service. It then replaces any existing client with a
 * new one that uses memory or per-instance file persistence, and prepares the connect options that
 * subclasses use to open the connection. sendMessage maps a destination to a customer-scoped topic
 * and QoS and relays the asynchronous publish result to the caller's callback, while
 * messageArrived hands each incoming payload to the context's message manager. The byte counters
 * and the connection timestamp are shared with subclasses, and configure must run before sending
 * because it creates the client and resets the counters.
 */
package com.bridetra.metering.izar.mobile.core.plugin.izarnet.mqtt.manager.paho;

import com.bridetra.metering.izar.mobile.core.plugin.izarnet.mqtt.common.ClientInfo;
import com.bridetra.metering.izar.mobile.core.plugin.izarnet.mqtt.common.ConnContext;
import com.bridetra.metering.izar.mobile.core.plugin.izarnet.mqtt.common.EnumG5ContentType;
import com.bridetra.metering.izar.mobile.core.plugin.izarnet.mqtt.common.ICommunicationListener;
import com.bridetra.metering.izar.mobile.core.plugin.izarnet.mqtt.common.IMQManager;
import com.bridetra.metering.izar.mobile.core.plugin.izarnet.mqtt.common.IProxyService;
import com.bridetra.metering.izar.mobile.core.plugin.izarnet.mqtt.manager.common.AbstractMessageSender;
import com.bridetra.metering.izar.mobile.core.plugin.izarnet.mqtt.manager.common.SSLTunnelSocketFactory;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.security.SecureRandom;

import javax.net.ssl.SSLContext;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttAsyncClient;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttClientPersistence;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

public abstract class AbstractManagerMQTTPaho extends AbstractMessageSender implements MqttCallback {

	private static final Logger LOG = LoggerFactory.getLogger(AbstractManagerMQTTPaho.class);

	protected IMqttAsyncClient mqtt;
	protected MqttConnectOptions opts;
	protected SSLTunnelSocketFactory socketFactory;

	/**
	 * Running byte totals of payloads sent and received. configure resets both to zero, and
	 * sendMessage adds the length before the publish is attempted.
	 */
	protected long countTx;
	protected long countRx;

	private String instanceName;
	/**
	 * Epoch milliseconds of the last successful connection, set by subclasses; -1, or any value
	 * not above zero, makes getUptime return 0.
	 */
	protected long connectionTS = -1;
	private final boolean useVolatilePersistentMng;
	protected final String deviceId;
	protected final String deviceType;
	protected final IMqttClientFactory factory;
	protected final ConnContext context;
	/**
	 * Set by configure; it prefixes every topic and is appended after '@' to both the client id
	 * and the user name.
	 */
	protected String customerUid;

	@Override
	public long getCountTx() {
		return countTx;
	}

	@Override
	public long getCountRx() {
		return countRx;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public String getDeviceType() {
		return deviceType;
	}

	@Override
	public ConnContext getContext() {
		return context;
	}

	@Override
	public String getInstanceName() {
		return instanceName;
	}

	/**
	 * use memory for MQTT persistence, instead of file persistence
	 */
	public boolean isUseVolatilePersistentMng() {
		return useVolatilePersistentMng;
	}

	@Override
	public String getCustomerUid() {
		return customerUid;
	}

	/**
	 * Normal constructor
	 *
	 * @param context connection context
	 */
	public AbstractManagerMQTTPaho(final ConnContext context) {
		this(context, null, false);
	}

	/**
	 * Constructor, backdoor available
	 *
	 * @param context              connection context
	 * @param factory              an overrider of the MQTT client factory
	 */
	public AbstractManagerMQTTPaho(final ConnContext context, final IMqttClientFactory factory) {
		this(context, factory, false);
	}

	/**
	 * Full constructor : backdoor available
	 *
	 * @param context                 connection context
	 * @param factory                 an overrider of the MQTT client factory
	 * @param useVolatilePersistentMng enable persistent in memory, if defined
	 */
	public AbstractManagerMQTTPaho(final ConnContext context, final IMqttClientFactory factory, final boolean useVolatilePersistentMng) {
		super(context);
		this.useVolatilePersistentMng = useVolatilePersistentMng;
		// A null factory falls back to the shared default, which builds a plain MqttAsyncClient.
		this.factory = factory == null ? DefaultMqttClientFactoryImpl.INSTANCE : factory;
		this.context = context;
		ClientInfo clientInfo = context.getClientInfo();
		// A null or empty device uid or type gets a fixed default, so both fields are non-empty;
		// they feed the client id and the subscription topics.
		this.deviceId = StringUtils.defaultIfEmpty(clientInfo.getDeviceUid(), "S000000000000");
		this.deviceType = StringUtils.defaultIfEmpty(clientInfo.getDeviceType(), "30");
	}

	@Override
	public long getUptime() {
		final long result;
		// Example: a connection made at 10000 ms and queried at 70000 ms gives an uptime of 60000
		// ms.
		if (connectionTS > 0) {
			result = System.currentTimeMillis() - connectionTS;
		} else {
			result = 0;
		}
		return result;
	}

	@Override
	public void configure(final String url, final String login, final String passwd, final String cusId,
			final IProxyService service, final String instanceName) throws IOException {
		this.instanceName = instanceName;
		try {
			// The TLS context's socket factory is wrapped by the tunnel factory, so connections
			// can go directly or through the proxy service.
			final SSLContext sslContext = SSLContext.getInstance("TLS");
			// default trust managers of the platform
			sslContext.init(null, null, new SecureRandom());

			this.customerUid = cusId;
			final URI remote = new URI(StringUtils.replacePattern(url, "^tls://", "ssl://"));
			// Each instance name gets its own queue directory; mkdirs returns false when the
			// directory already exists, so only a fresh creation is logged.
			File queueDir = new File(this.context.getQueueDir(), instanceName);
			if (queueDir.mkdirs()) {
				LOG.info("Creating queue in {}", queueDir.getAbsolutePath());
			}

			MqttClientPersistence persistence;
			this.socketFactory = new SSLTunnelSocketFactory(service, sslContext.getSocketFactory());
			final String serverUri = remote.toString();

			// Calling configure again replaces the client. The previous one is force-disconnected
			// with 1 ms quiesce and disconnect timeouts, any error is ignored, and it is closed
			// before the new one is built.
			if (this.mqtt != null) {
				try {
					this.mqtt.disconnectForcibly(1, 1);
				} catch (Exception ex) {
					LOG.debug("disconnection in error", ex);
				}
				this.mqtt.close();
			}

			if (this.useVolatilePersistentMng) {
				persistence = new MemoryPersistence();
			} else {
				persistence = new IzarNetFilePersistence(queueDir.getAbsolutePath());
			}

			// The client id is deviceId@cusId, for example S000000000000@C1 when the device uid is
			// empty and cusId is C1.
			this.mqtt = this.factory.create(serverUri, this.deviceId + '@' + cusId, persistence);
			this.mqtt.setCallback(this);

			this.opts = new MqttConnectOptions();
			// The session is kept across connects, and automatic reconnect is off because the
			// subclass run loop reconnects and re-subscribes itself.
			this.opts.setCleanSession(false);
			
			this.opts.setSocketFactory(this.socketFactory);
			opts.setMqttVersion(MqttConnectOptions.MQTT_VERSION_3_1_1);
			// A null password becomes an empty char array instead of failing.
			opts.setPassword(StringUtils.trimToEmpty(passwd).toCharArray());
			opts.setUserName(login + '@' + cusId);
			opts.setAutomaticReconnect(false);
			opts.setMaxInflight(100);
			opts.setHttpsHostnameVerificationEnabled(true);

			this.countTx = 0L;
			this.countRx = 0L;

			if (this.context.getListener() != null) {
				this.context.getListener().onStatusChange(ICommunicationListener.EnumCommStatus.STOPPED);
			}

		} catch (Exception ex) {
			throw new IOException(ex);
		}
	}

	public abstract Logger getLog();

	@Override
	public void messageArrived(final String topicParam, final MqttMessage message) throws Exception {
		try {
			// Handler and listener errors are caught and logged separately, so a failing handler
			// still lets the listener be notified and nothing is thrown back to the MQTT client.
			String topic = StringUtils.trimToEmpty(topicParam);
			try {
				byte[] payload = message.getPayload();
				int len = payload.length;
				this.countRx += len;
				// countRx grows by the payload length; the handler receives the trimmed topic, a
				// stream over the payload and its length.
				context.getMsgManager().manageIncomingMessage(this, topic, new ByteArrayInputStream(payload), len);
			} catch (Exception ex) {
				LOG.error(ex.getMessage(), ex);
			}

			if (context.getListener() != null) {
				try {
					this.context.getListener().onIncomingData(1);
				} catch (Exception ex) {
					LOG.error(ex.getMessage(), ex);
				}
			}
		} catch (Exception ex) {
			LOG.error(ex.getMessage(), ex);
		}
	}

	@Override
	public void sendMessage(final String destination, final EnumG5ContentType contentType, final byte[] messageData,
	                        final IMQManager.IMQDeliveryCallback callback) throws IOException {
		String topic;
		int qos;
		// Example with customerUid C1: "registry" is published to C1/registry at QoS 0 with no
		// suffix, while "dev" goes to C1/dev followed by the content type's suffix at QoS 1.
		if ("registry".equals(destination)) {
			topic = this.customerUid + '/' + "registry";
			qos = 0;
		} else {
			topic = this.customerUid + '/' + destination + contentType.getTopicSuffix();
			qos = 1;
		}
		this.countTx += messageData.length;
		MqttMessage msg = new MqttMessage(messageData);
		msg.setQos(qos);
		try {
			// publish is asynchronous: the callback, which may be null, fires later from the
			// action listener, whereas the outgoing-data listener is notified as soon as the
			// publish is queued.
			this.mqtt.publish(topic, msg, null, new IMqttActionListener() {
				public void onSuccess(IMqttToken token) {
					if (callback != null) {
						callback.onSuccess();
					}
				}

				public void onFailure(IMqttToken token, Throwable exception) {
					if (callback != null) {
						callback.onFailure(exception);
					}
				}
			});

			if (this.context.getListener() != null) {
				try {
					this.context.getListener().onOutgoingData(1);
				} catch (Exception ex) {
					LOG.error(ex.getMessage(), ex);
				}
			}

		} catch (MqttException exc) {
			throw new IOException(exc);
		}
	}

	@Override
	public boolean isUseProxy() {
		// Returns false before configure has created a socket factory; afterwards it returns true
		// when the factory's last attempt was not direct.
		return this.socketFactory == null ? false : !this.socketFactory.isLastRetryDirect();
	}

	@Override
	public void deliveryComplete(final IMqttDeliveryToken token) {
		// Logs at debug level through the subclass logger, joining all topics of the delivered
		// message.
		getLog().debug("Outgoing message to {}", StringUtils.join(token.getTopics()));
	}

}
