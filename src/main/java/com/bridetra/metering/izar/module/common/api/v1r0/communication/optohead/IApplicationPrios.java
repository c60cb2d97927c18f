package com.bridetra.metering.izar.module.common.api.v1r0.communication.optohead;

import com.bridetra.metering.izar.module.common.api.v1r0.communication.IApplicationLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.exception.LoginException;
import com.bridetra.metering.izar.obfuscation.KeepImplementations;

import java.io.IOException;

/**
 * Handle the applicationlayer for an optical model.
 * 
 */
@KeepImplementations
public interface IApplicationPrios extends IApplicationLayer {

	/** Send a login message to the optical interface */
	public void sendLogin(byte[] password) throws IOException, LoginException;

	/**
	 * Send a system information request to the OLR interface. This will send
	 * SND_ReadProductionNumber to the optical angular base station
	 */
	public void sendReadProductionNumber() throws IOException;

	/**
	 * Send a data request to the OLR interface. This will send SND_ReadingData
	 * to the optical angular base station
	 * 
	 * @param startAddress
	 *            Start address to read
	 * @param numberOfBytesToRead
	 *            Number of bytes which has to be read
	 * @throws IOException
	 *             When the connection to the target device is lost
	 */
	public void sendReadingData(int startAddress, int numberOfBytesToRead)
			throws IOException;

	/**
	 * Send a request for a custom response trough the OOP interface
	 * 
	 * @param reply
	 *            Byte stream which has to be send.
	 * @param numberOfBytesToRead
	 *            Number of bytes which has to be read
	 */
	public void sendCustomReadingData(byte[] reply, int numberOfBytesToRead)
			throws IOException;

	/**
	 * Send a payload message, manly used for a reset to the OLR interface
	 */
	public void sendStandardReply() throws IOException;

	/** Send a telegram which start the sending process in the OLR interface */
	public void sendStartRadioSending() throws IOException;

	/** Send command to read the device type in the OLR interface */
	public void sendReadDecoder() throws IOException;

	/** Send a radio telegram to the OLR interface */
	public void sendRadioTelegram() throws IOException;

	/**
	 * Send a track telegram request to the OLR interface device address and
	 * number of sent packages gets incremented
	 * 
	 * @param devAddress
	 *            Device address for track telegram request
	 * @param secTelegram
	 *            Secure telegram as byte array
	 * @throws IOException
	 *             When the connection to the target device is lost
	 */
	public void sendWritingData(int devAddress, byte[] secTelegram) throws IOException;

	/**
	 * Send a track telegram request to the OLR interface device address and
	 * number of sent packages gets incremented
	 * 
	 * @param address
	 *            Device address for track telegram request
	 * @param secTelegram
	 *            Secure telegram as byte array
	 * @throws IOException
	 *             When the connection to the target device is lost
	 */
	public void sendWritingDataMultiframe(int address, byte[] secTelegram) throws IOException;
	
	
	/**
	 * Send a command for test purposes
	 * @param command
	 * @throws IOException
	 */
	public void sendTestFunction(byte[] command) throws IOException;
}
