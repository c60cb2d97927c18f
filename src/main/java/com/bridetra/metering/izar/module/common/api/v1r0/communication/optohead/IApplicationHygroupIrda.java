package com.bridetra.metering.izar.module.common.api.v1r0.communication.optohead;

import com.bridetra.metering.izar.module.common.api.v1r0.communication.IApplicationLayer;
import com.bridetra.metering.izar.obfuscation.KeepImplementations;

import java.io.IOException;

/**
 * Handle the applicationlayer for an Hygroup Irda Connector
 * 
 */
@KeepImplementations
public interface IApplicationHygroupIrda extends IApplicationLayer {

	/**
	 * Send a setup answer trough the OLR interface to the meter
	 * 
	 * @throws IOException
	 *             On communication error
	 */
	public void sendSetupAnswer() throws IOException;
	

	/**
	 * Send a setup answer without reading back the response of the meter
	 * 
	 * @throws IOException
	 *             On communication error
	 */
	public void sendSetupAnswerWithoutReading() throws IOException;	
	

	/**
	 * Send a request with custom specified data to the OLR interface
	 * 
	 * @param dataToSend
	 *            Byte stream which should be send trough the OLR interface
	 */
	public void writeRaw(byte[] dataToSend, Integer... delaySetting);

	

	/**
	 * Shut down the Applicationlayer and release all connected resource<br>
	 * Moreover stop all connections
	 */
	@Override
	public void shutDown();
}
