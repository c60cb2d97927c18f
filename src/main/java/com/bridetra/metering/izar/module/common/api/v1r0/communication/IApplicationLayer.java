package com.bridetra.metering.izar.module.common.api.v1r0.communication;

import com.bridetra.metering.izar.obfuscation.Keep;

import java.io.IOException;

/**
 * Application layer interface.
 */
@Keep
public interface IApplicationLayer {

	/**
	 * Add a communication status listener.
	 * @param listener listener to be added
	 */
	void addListener(IApplicationLayerStatusListener listener);

	/**
	 * Get the current writer reader.
	 * @return the current writer reader
	 */
	ICommunicationWriterReader getCommunicationWriterReader();

	/**
	 * Get the parameters.
	 * 
	 * @return the parameters
	 */
	ConfigurationCommunicationSettings getParams();

	/**
	 * Get the status of the communication.
	 * @return the status of the communication
	 */
	EnumConnectionServiceStatus getStatus();

	/**
	 * Read data.
	 *
	 * @return object read
	 * @throws IOException e.g. receive timeout
	 */
	<T> T read() throws IOException;

	/**
	 * Release connection.
	 */
	void release();

	/**
	 * Remove a listener.
	 * @param listener listener to be removed
	 * @return <code>true</code> if listener was removed successfully, <code>false</code> else
	 */
	boolean removeListener(IApplicationLayerStatusListener listener);

	/**
	 * Reserve the connection with the given params.
	 * 
	 * @param params link parameters
	 * @throws IOException e.g. system error, timeout
	 */
	void reserve(ConfigurationCommunicationSettings params) throws IOException;

	/**
	 * Set the new writer reader.
	 * 
	 * @param writerReader the new writer reader
	 */
	void setCommunicationWriterReader(ICommunicationWriterReader writerReader);

	/**
	 * Set params.
	 * 
	 * @param params link parameters
	 */
	void setParams(ConfigurationCommunicationSettings params);

	/**
	 * Set the new physical writer reader.
	 * 
	 * @param writerReader the new physical writer reader
	 * @deprecated
	 */
	@Deprecated
	void setPhysicalWriterReader(IPhysicalWriterReader writerReader);

	/**
	 * Shutdown.
	 */
	void shutDown();

	/**
	 * Stop a blocked open.
	 */
	void stopOpen();

	/**
	 * Write data.
	 *
	 * @param addresses addresses
	 * @param data data to write
	 *
	 * @throws IOException e.g. system error, timeout
	 */
	void write(byte[] data, Integer... addresses) throws IOException;

	/**
	 * Same as method write() but not applying any retries.
	 * @param addresses addresses
	 * @param data data to write
	 *
	 * @throws IOException e.g. system error, timeout
	 */
	void writeWithoutRetries(byte[] data, Integer... addresses) throws IOException;

}
