/*
 * Runs the MQTT connection on a dedicated thread. start spawns the thread once configure has
 * created a client, and run then loops: it connects, subscribes to the device's topics and polls
 * the connected flag until stop clears running. connectionLost clears connected, which ends the
 * polling and leads to mqttConnClosed; that method reports DISCONNECTED and pauses before the next
 * attempt, for a shorter time when the last attempt went through the proxy. running and connected
 * are volatile because stop and connectionLost change them from other threads. On exit the client
 * is force-disconnected and closed.
 */
package com.bridetra.metering.izar.mobile.core.plugin.izarnet.mqtt.manager.paho;

import com.bridetra.metering.izar.mobile.core.plugin.izarnet.mqtt.common.ConnContext;
import com.bridetra.metering.izar.mobile.core.plugin.izarnet.mqtt.common.ICommunicationListener;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.common.EnumIzarSystemDevices;

import java.net.SocketException;
import java.net.SocketTimeoutException;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttAsyncClient;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * MQTT communication manager
 *
 */
public final class ManagerMQTTPahoImpl extends AbstractManagerMQTTPaho implements Runnable {

	private static final Logger LOG = LoggerFactory.getLogger(ManagerMQTTPahoImpl.class);
	/**
	 * Pause in seconds after a disconnect when the last attempt was direct.
	 */
	private static final int RETRY_INTERVAL = 15; // seconds
	/**
	 * Polling step used both by the connection watch and by wait, so stop takes effect within
	 * about one step once nothing is blocking.
	 */
	private static final int THREAD_SLEEP = 250; // milliseconds

	private volatile boolean running;
	private volatile boolean connected;

	/**
	 * Normal constructor
	 *
	 * @param context connection context
	 */
	public ManagerMQTTPahoImpl(final ConnContext context) {
		this(context, null);
	}

	/**
	 * Constructor, backdoor available
	 *
	 * @param context              connection context
	 * @param factory              an overrider of the MQTT client factory
	 */
	public ManagerMQTTPahoImpl(final ConnContext context, final IMqttClientFactory factory) {
		super(context, factory);
	}

	/**
	 * Full constructor : backdoor available
	 *
	 * @param context                 connection context
	 * @param factory                 an overrider of the MQTT client factory
	 * @param useVolatilePersistentMng enable persistent in memory, if defined
	 */
	public ManagerMQTTPahoImpl(final ConnContext context, final IMqttClientFactory factory, final boolean useVolatilePersistentMng) {
		super(context, factory, useVolatilePersistentMng);
	}

	@Override
	public void start() {
		// Without a prior configure there is no client, and start does nothing.
		if (this.mqtt != null) {
			new Thread(this, "DM-G5_connection").start();
		}
	}

	@Override
	public void stop() {
		LOG.info("Stop required for the G5 conncetor !");
		// Only clears the flag; the run thread notices it at its next poll step, or after a
		// blocking connect or subscribe returns, and then closes the client.
		this.running = false;
	}

	@Override
	public void run() {
		LOG.info("Starting G5 connector...");
		this.running = true;

		try {
			LOG.info("Try to open G5 connection...");

			LOG.info(" - Server    : {}", this.mqtt.getServerURI());
			LOG.info(" - UserName  : {}", this.opts.getUserName());

			final int mqttVersion = this.opts.getMqttVersion();
			// Paho encodes MQTT 3.1.1 as version 4, the value configure sets.
			if (mqttVersion == 4) {
				LOG.info(" - MQTT ver. : v3.1.1");
			} else {
				LOG.info(" - MQTT ver. : {}", mqttVersion);
			}

			while (this.running) {
				try {
					this.connected = false;
					// waitForCompletion blocks until the connect ends. On failure, onFailure
					// forces a disconnect and the MqttException lands in the generic catch below.
					this.mqtt.connect(this.opts, null, new IMqttActionListener() {
						public void onSuccess(IMqttToken token) {
							LOG.info("G5 connection opened...");
						}

						public void onFailure(IMqttToken token, Throwable exc) {
							LOG.info("Try to close G5 connection...");
							try {
								mqtt.disconnectForcibly(1, 1);
							} catch (Exception ex) {
								LOG.debug(ex.getMessage(), ex);
							}
						}
					}).waitForCompletion();

					// The state is read back from the client rather than assumed.
					this.connected = this.mqtt.isConnected();
					if (this.connected) {
						LOG.info("G5 connection opened !");
						this.connectionTS = System.currentTimeMillis();
						if (this.context.getListener() != null) {
							this.context.getListener().onStatusChange(ICommunicationListener.EnumCommStatus.CONNECTED);
						}
						// automatic re-subscription
						final String topicPrefix = customerUid + '/' + this.deviceId ;
						subscribe(mqtt, topicPrefix + "/registry");
						subscribe(mqtt, topicPrefix + "/adminReq");
						subscribe(mqtt, topicPrefix + "/monitoring");
						subscribe(mqtt, topicPrefix + "/meterdata");
						if (this.deviceType.equals(EnumIzarSystemDevices.IZAR_MOCA_MOBILE_V2.getTypeIdentifierStr())) {
							// if: MOCa Android app, then: Subscribe to: /adminResp
							subscribe(mqtt, topicPrefix + "/adminResp");
						}
					}

					// Polls until stop or connectionLost clears a flag; when the connect did not
					// succeed, connected is false and this loop is skipped.
					while (this.running && this.connected) {
						Thread.sleep(THREAD_SLEEP);
					}

					// When stopped, the pause is skipped here, because the finally block calls
					// mqttConnClosed.
					if (this.running) {
						LOG.info("G5 connection closed...");
						mqttConnClosed();
					}

				} catch (InterruptedException ex) {
					LOG.warn("interrupted...");
					// Restores the interrupt status; the outer loop keeps going as long as running
					// is true.
					Thread.currentThread().interrupt();
				} catch (Exception exc) {
					if (LOG.isDebugEnabled()) {
						LOG.debug("G5 connection closed details:", exc);
						logConnectionError(exc);
					} else {
						LOG.info("G5 connection closed... {}", exc.getMessage());
					}
					this.connected = false;
					mqttConnClosed();
				}
			}
		} finally {
			// Always runs when the loop ends or throws: it force-disconnects, closes the client
			// and reports DISCONNECTED.
			if (this.mqtt != null) {
				try {
					this.mqtt.disconnectForcibly(1, 1);
				} catch (Exception ex) {
					LOG.debug(ex.getMessage(), ex);
				}
				try {
					this.mqtt.close();
				} catch (MqttException ex) {
					LOG.warn("Closing G5 connector in error", ex);
				}
				mqttConnClosed();
			}
		}
	}

	private void logConnectionError(final Exception exc) {
		// A socket timeout or socket error cause is logged as a timeout. Otherwise an
		// MqttException is logged with its reason code and cause, and any other exception is
		// logged as a warning.
		final Throwable source = exc.getCause();
		if ((source instanceof SocketTimeoutException) || (source instanceof SocketException)) {
			LOG.warn("Timeout on the MQTT connection");
		} else {
			if (exc instanceof MqttException) {
				final MqttException mqEx = (MqttException) exc;

				final Throwable cause = mqEx.getCause();
				if (cause == null) {
					LOG.error("MQTT error {}", mqEx.getReasonCode(), exc);
				} else {
					LOG.error("MQTT error {} reason {}", mqEx.getReasonCode(), cause.getMessage(), cause);
				}

			} else {
				LOG.warn(exc.getMessage(), exc);
			}
		}
	}

	private static void subscribe(final IMqttAsyncClient client, final String topic) {
		try {
			// Blocks until the subscribe completes; a failure is only logged, so one failing topic
			// does not stop the others or drop the connection.
			client.subscribe(topic, 1).waitForCompletion();
		} catch (Exception ex) {
			LOG.warn("unable to subscribe to {}", topic);
			LOG.debug(ex.getMessage(), ex);
		}
	}

	protected void mqttConnClosed() {
		// Resets the timestamp so that getUptime reports 0 while disconnected.
		this.connectionTS = -1;

		if (this.context.getListener() != null) {
			this.context.getListener().onStatusChange(ICommunicationListener.EnumCommStatus.DISCONNECTED);
		}

		// configure sets socketFactory before it creates the client that run needs, so the factory
		// is present here.
		if (this.socketFactory.isLastRetryDirect()) {
			LOG.info("Last G5 connection without proxy, retry in {}s...", RETRY_INTERVAL);
			wait(RETRY_INTERVAL);
		} else {
			LOG.info("Last G5 connection with proxy, retry ASAP without...");
			wait(1);
		}

	}

	private void wait(final int second) {
		// Example: wait(15) gives 15 * 1000 / 250 = 60 sleeps; clearing running ends the loop
		// early, so stop does not wait out the full pause.
		int loop = second * 1000 / THREAD_SLEEP;
		for (int index = 0; this.running && index < loop; index++) {
			try {
				Thread.sleep(THREAD_SLEEP);
			} catch (InterruptedException ex) {
				LOG.warn("interrupted...");
				Thread.currentThread().interrupt();
			}
		}
	}

	@Override
	public void connectionLost(final Throwable exc) {
		if (exc instanceof MqttException) {
			final MqttException mqttEx = (MqttException) exc;
			LOG.info("MQTT connection lost! (Paho error code {}", mqttEx.getReasonCode());
			LOG.debug(mqttEx.getMessage(), mqttEx);
		} else {
			LOG.info("MQTT connection lost!");
			LOG.warn(exc.getMessage(), exc);
		}
		this.connected = false;
	}

	@Override
	public Logger getLog() {
		return LOG;
	}
}
