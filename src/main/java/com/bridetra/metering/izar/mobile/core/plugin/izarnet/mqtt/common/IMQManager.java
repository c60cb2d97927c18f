package com.bridetra.metering.izar.mobile.core.plugin.izarnet.mqtt.common;

import com.bridetra.metering.izar.module.common.api.v1r0.communication.AbstractResponseCallback;

import java.io.IOException;

/**
 * The IMQManager.
 *
 */
public interface IMQManager {

	/**
	 * Configure.
	 *
	 * @param url
	 *            the url
	 * @param login
	 *            the login
	 * @param passwd
	 *            the passwd
	 * @param cacheDir
	 *            the cache dir
	 * @param proxyService
	 *            the proxyService
	 * @param tmpDir
	 *            the tmp dir
	 * @throws IOException
	 *             signals a connection exception
	 */
	void configure(String url, String login, String passwd, String cacheDir, IProxyService proxyService, String tmpDir)
			throws IOException;

	/**
	 * Register message manager.
	 *
	 * @param messageManager
	 *            the message manager
	 */
	void registerMessageManager(final AbstractMessageManager messageManager);

	/**
	 * Send message.
	 *
	 * @param topic
	 *            the topic
	 * @param messageData
	 *            the message data
	 * @param qos
	 *            the qos
	 * @param contentType
	 *            the content type
	 * @param ack
	 *            boolean indicating whether a ACK is expected
	 * @param deliveryCallback
	 *            the delivery result of the MQ message
	 * @return the message id of the transmitted message
	 * @throws IOException
	 *             signals a connection exception
	 */
	int sendMessage(String topic, Object messageData, int qos, EnumG5ContentType contentType,
			boolean ack, IMQDeliveryCallback deliveryCallback) throws IOException;

	/**
	 * Sends a message of {@link EnumG5ContentType}. The topic qos and the DMCipherMode
	 * are set according to the content type.
	 * 
	 * @param remoteTopic the topic
	 * @param contentType the content type
	 * @param hazelcastEvent a Event object from hazeclcast
	 * @param deliveryCallback the delivery result of the MQ message
	 * @throws IOException
	 *             signals a connection exception
	 */
	void sendMessage(String remoteTopic, EnumG5ContentType contentType, byte[] hazelcastEvent,
			IMQDeliveryCallback deliveryCallback) throws IOException;

	/**
	 * Start.
	 *
	 * @throws IOException
	 *             signals a connection exception
	 */
	void start() throws IOException;

	/**
	 * Stop.
	 */
	void stop();

	/** @return {@link ConnContext} */
	ConnContext getContext();

	/** @return the number of transmitted messages */
	long getCountTx();

	/** @return the number of received messages */
	long getCountRx();
	
	/** @return the uptime for MQ connection */
	long getUptime();
	
	/**
	 * @return true if the MQTT connection instance use proxy
	 */
	boolean isUseProxy();

	/**
	 * @return the customerUid to which this entity is attached
	 */
	String getCustomerUid();

	/**
	 * @return the name of the MQTT connection instance
	 */
	String getInstanceName();

	/**
	 * Register callback for a given request message.
	 *
	 * @param callbackId
	 *            the callback id
	 * @param callback
	 *            the callback
	 */
	void registerCallback(String callbackId, AbstractResponseCallback<?> callback);

	/**
	 * Returns registered callback for given callback id or null is missing.
	 *
	 * @param callbackId
	 *            the callback id
	 * @return the callback
	 */
	AbstractResponseCallback<?> getCallbackForUuid(String callbackId);

	/**
	 *
	 * Send the specified registry request.
	 *
	 * @param <T>
	 *            the type of the request message
	 * @param <U>
	 *            the type of the response message
	 * @param initRequest
	 *            the init message
	 * @param responseCallback
	 *            the callback that will be notified when receiveing the related response
	 *            message
	 * @param deliveryCallback
	 *            the delivery result of the MQ message
	 */
	<T, U> void sendRegistryRequest(T initRequest, AbstractResponseCallback<U> responseCallback,
			IMQDeliveryCallback deliveryCallback);

	/**
	 *
	 * Callback interface used to notify the result of a message delivery.
	 *         onSuccess or onFailure is invoked.
	 */
	interface IMQDeliveryCallback {
		/**
		 * Notify success.
		 *         where the message has been delivered.
		 */
		void onSuccess();
		/**
		 * Notify failure.
		 *
		 * @param e
		 *            the error cause
		 */
		void onFailure(Throwable e);
	}

}
