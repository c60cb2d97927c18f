package com.bridetra.metering.izar.module.common.api.v1r0.communication.optohead.hygroup;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.mbus.MbusSecondaryAddress;
import com.bridetra.metering.izar.obfuscation.Keep;

import java.io.IOException;
import java.io.StreamCorruptedException;
import java.text.ParseException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Keep
public final class SetupAnswer extends AbstractHygroupIrdaTelegram {
	private static final Logger LOG = LoggerFactory.getLogger(SetupAnswer.class);
	
	/**
	 * 1 C-field byte plus 23 payload bytes: 4 identification, 2 manufacturer, generation, type,
	 * access number, status, 2 signature, 3 version and 8 fabrication bytes.
	 */
	public static final byte SETUP_TELEGRAM_LENGTH = 24;
	private static final int IDENTIFICATION_NUMBER_SIZE = 4;
	private static final int MANUFACTURER_ID_SIZE = 2;
	private static final int SIGNATURE_SIZE = 2;
	private static final int FABRICATION_NUMBER_SIZE = 8;

	private byte[] identificationNumber = new byte[IDENTIFICATION_NUMBER_SIZE];
	private byte generationOfMeter;
	private byte deviceType;

	private byte accessNumber;
	private byte status;
	private byte[] manufacturerID = new byte[MANUFACTURER_ID_SIZE];
	private byte[] signature = new byte[SIGNATURE_SIZE];

	private byte softwareMainVersion;
	private byte softwareSubVersion;
	private byte softwarePatchVersion;
	private byte[] fabricationNumber = new byte[FABRICATION_NUMBER_SIZE];
	private MbusSecondaryAddress mbusSecondaryAddress;

	/**
	 * Constructor with the communication packet of a {@link SetupAnswer}
	 * 
	 * @param answer
	 *            The {@link SetupAnswer}
	 * @throws IOException
	 *             On read stream error
	 */
	public SetupAnswer(byte[] answer) throws IOException {
		super(answer);

		// Both CFIELDSETUP and CFIELDSETUP_OLD are accepted, although the message names only
		// CFIELDSETUP.
		if (getCField() != CFIELDSETUP && getCField() != CFIELDSETUP_OLD) {
			LOG.error(HexString.getHumanReadableString(answer));
			throw new StreamCorruptedException("Wrong C-Field "
					+ getCField() + " but awaited "
					+ CFIELDSETUP);
		}
		// Starts at 1 to skip the C-field, which the superclass has already read.
		int index = 1;
		// This check must stay before the reads below, which would otherwise run past the end of a
		// short frame.
		if (answer.length != SETUP_TELEGRAM_LENGTH) {
			throw new StreamCorruptedException("Wrong message length " + answer.length + " awaited " + SETUP_TELEGRAM_LENGTH);
		}
		// Bytes are stored in reverse order: wire bytes 11 22 33 44 become {44, 33, 22, 11}. The
		// fabrication number is stored the same way.
		for (int i = identificationNumber.length; i > 0; i--)
			identificationNumber[i - 1] = answer[index++];
		manufacturerID[0] = answer[index++];
		manufacturerID[1] = answer[index++];
		generationOfMeter = answer[index++];
		deviceType = answer[index++];
		accessNumber = answer[index++];
		status = answer[index++];
		// The two signature bytes are swapped too, so the first wire byte ends up in signature[1].
		signature[1] = answer[index++];
		signature[0] = answer[index++];
		softwareMainVersion = answer[index++];
		softwareSubVersion = answer[index++];
		softwarePatchVersion = answer[index++];
		for (int i = fabricationNumber.length; i > 0; i--)
			fabricationNumber[i - 1] = answer[index++];
		
		// This call must come last, after the identification, manufacturer, type and generation
		// fields are filled.
		mbusSecondaryAddress = determineMbusSecondaryAddress();
	}

	/**
	 * Builds the address from the current fields. Manufacturer is passed in wire order, and
	 * identification is reversed back, so {44, 33, 22, 11} becomes 11 22 33 44 again.
	 */
	private MbusSecondaryAddress determineMbusSecondaryAddress() {
		byte[] manufacturer = new byte[] { manufacturerID[0], manufacturerID[1] };
		// identification number is stored reversed
		byte[] identification = new byte[] { identificationNumber[3], identificationNumber[2],
				identificationNumber[1], identificationNumber[0] };
		MbusSecondaryAddress addr = new MbusSecondaryAddress(manufacturer,
				identification, deviceType, generationOfMeter);
		if (LOG.isDebugEnabled()) LOG.debug("{}", addr);
		return addr;
	}

	/**
	 * @return the generationOfMeter
	 */
	public byte getGenerationOfMeter() {
		return generationOfMeter;
	}

	/**
	 * @param generationOfMeter
	 *            the generationOfMeter to set
	 */
	public void setGenerationOfMeter(byte generationOfMeter) {
		this.generationOfMeter = generationOfMeter;
	}

	/**
	 * @return the deviceType
	 */
	public byte getDeviceType() {
		return deviceType;
	}

	/**
	 * @param deviceType
	 *            the deviceType to set
	 */
	public void setDeviceType(byte deviceType) {
		this.deviceType = deviceType;
	}

	/**
	 * @return the accessNumber
	 */
	public byte getAccessNumber() {
		return accessNumber;
	}

	/**
	 * @param accessNumber
	 *            the accessNumber to set
	 */
	public void setAccessNumber(byte accessNumber) {
		this.accessNumber = accessNumber;
	}

	/**
	 * @return the status
	 */
	public byte getStatus() {
		return status;
	}

	/**
	 * @param status
	 *            the status to set
	 */
	public void setStatus(byte status) {
		this.status = status;
	}

	/**
	 * @return the softwareMainVersion
	 */
	public byte getSoftwareMainVersion() {
		return softwareMainVersion;
	}

	/**
	 * @param softwareMainVersion
	 *            the softwareMainVersion to set
	 */
	public void setSoftwareMainVersion(byte softwareMainVersion) {
		this.softwareMainVersion = softwareMainVersion;
	}

	/**
	 * @return the softwareSubVersion
	 */
	public byte getSoftwareSubVersion() {
		return softwareSubVersion;
	}

	/**
	 * @param softwareSubVersion
	 *            the softwareSubVersion to set
	 */
	public void setSoftwareSubVersion(byte softwareSubVersion) {
		this.softwareSubVersion = softwareSubVersion;
	}

	/**
	 * @return the softwarePatchVersion
	 */
	public byte getSoftwarePatchVersion() {
		return softwarePatchVersion;
	}

	/**
	 * @param softwarePatchVersion
	 *            the softwarePatchVersion to set
	 */
	public void setSoftwarePatchVersion(byte softwarePatchVersion) {
		this.softwarePatchVersion = softwarePatchVersion;
	}

	/**
	 * @return the identificationNumber
	 */
	public byte[] getIdentificationNumber() {
		return identificationNumber == null ? null : identificationNumber.clone();
	}

	/**
	 * @return the manufacturerID
	 */
	public byte[] getManufacturerID() {
		return manufacturerID == null ? null : manufacturerID.clone();
	}

	/**
	 * @return the signature
	 */
	public byte[] getSignature() {
		return signature == null ? null : signature.clone();
	}

	/**
	 * @return the fabricationNumber
	 */
	public byte[] getFabricationNumber() {
		return fabricationNumber == null ? null : fabricationNumber.clone();
	}

	/**
	 * @return the mbusSecondaryAddress
	 */
	public MbusSecondaryAddress getMbusSecondaryAddress()
	{
		return mbusSecondaryAddress;
	}

	/**
	 * @param identificationNumber
	 *            the identificationNumber to set
	 * @throws ParseException
	 *             Wrong size was given
	 */
	public void setIdentificationNumber(byte[] identificationNumber) throws ParseException {
		// A null argument throws NullPointerException here, not ParseException.
		if (IDENTIFICATION_NUMBER_SIZE != identificationNumber.length)
			throw new ParseException("Wrong size for the identification number", 0);
		this.identificationNumber = identificationNumber.clone();
		// Only the identification and manufacturer setters rebuild the address; setDeviceType and
		// setGenerationOfMeter leave it unchanged.
		mbusSecondaryAddress = determineMbusSecondaryAddress();
	}

	/**
	 * @param manufacturerID
	 *            the manufacturerID to set
	 * @throws ParseException
	 *             Wrong size was given
	 */
	public void setManufacturerID(byte[] manufacturerID)
			throws ParseException {
		if (MANUFACTURER_ID_SIZE != manufacturerID.length)
			throw new ParseException("Wrong size for the manufacturer", 0);
		this.manufacturerID = manufacturerID.clone();
		mbusSecondaryAddress = determineMbusSecondaryAddress();
	}

	/**
	 * @param signature
	 *            the signature to set
	 * @throws ParseException
	 *             Wrong size was given
	 */
	public void setSignature(byte[] signature) throws ParseException {
		if (SIGNATURE_SIZE != signature.length)
			throw new ParseException("Wrong size for the signature", 0);
		// The signature and fabrication number are not part of the secondary address, so no
		// rebuild follows.
		this.signature = signature.clone();
	}

	/**
	 * @param fabricationNumber
	 *            the fabricationNumber to set
	 * @throws ParseException
	 *             Wrong size was given
	 */
	public void setFabricationNumber(byte[] fabricationNumber)
			throws ParseException {
		if (FABRICATION_NUMBER_SIZE != fabricationNumber.length)
			throw new ParseException(
					"Wrong size for the fabrication number", 0);
		this.fabricationNumber = fabricationNumber.clone();
	}
}
