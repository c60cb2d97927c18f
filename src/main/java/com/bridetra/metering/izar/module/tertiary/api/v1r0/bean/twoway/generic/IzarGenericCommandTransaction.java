package com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.twoway.generic;

import com.bridetra.metering.izar.module.common.api.v1r0.bean.EnumTransmissionEncoding;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.twoway.common.IzarBasicCommandTransactionInfo;
import com.bridetra.metering.izar.obfuscation.Keep;

import java.util.ArrayList;
import java.util.List;

/**
 * Bean describing a commanding transaction.
 * <p/>
 * A command transaction can contain several commands for the same device.
 */
@Keep
public class IzarGenericCommandTransaction {

	/**
	 * UUID of the transaction (may be derived from the TI2 command).
	 */
	private final String transactionUuid;
	
	/**
	 * Protocol media type expected for the encoded protocol commands.
	 */
	private final String protocolMediaType;
	
	/**
	 * Optional encoding to use when sending the commands.
	 */
	private EnumTransmissionEncoding physical;
	
	/**
	 * Out-of-band parameters of the commands
	 */
	private IzarBasicCommandTransactionInfo generic;
	
	/**
	 * Commands to send to the device(s)
	 */
	private final List<HexString> commands = new ArrayList<HexString>();
	
	/**
	 * Constructor
	 * 
	 * @param transactionUuid UUID of the transaction (may be derived from the TI2 command)
	 * @param protocolMediaType Protocol media type expected for the encoded protocol commands
	 */
	public IzarGenericCommandTransaction(final String transactionUuid,
			final String protocolMediaType) {
		// Both identifiers are final and unchecked; the command list starts empty, and it is valid
		// to keep it empty.
		this.transactionUuid = transactionUuid;
		this.protocolMediaType = protocolMediaType;
	}

	/**
	 * Adds a command to the list of commands to execute, all being targeted to the same device.
	 * 
	 * @param aplCommand Hex-encoded APL request
	 */
	public void addPlainAplCommand(final HexString aplCommand) {
		// Commands keep insertion order, and duplicates and null entries are accepted as they are.
		commands.add(aplCommand);
	}
	
	/**
	 * @return UUID of the transaction
	 */
	public String getTransactionUuid() {
		return transactionUuid;
	}

	/**
	 * @return the protocolMediaType
	 */
	public String getProtocolMediaType() {
		return protocolMediaType;
	}

	/**
	 * @return Force encoding
	 */
	public EnumTransmissionEncoding getPhysical() {
		return physical;
	}

	/**
	 * @param encoding Force encoding
	 */
	public void setPhysical(final EnumTransmissionEncoding encoding) {
		// Null means no encoding is forced.
		this.physical = encoding;
	}

	/**
	 * @return Out-of-band parameters of the commands
	 */
	public IzarBasicCommandTransactionInfo getGeneric() {
		return generic;
	}

	/**
	 * @param generic Out-of-band parameters of the commands
	 */
	public void setGeneric(final IzarBasicCommandTransactionInfo generic) {
		// Null until set; the transaction does not create default out-of-band parameters.
		this.generic = generic;
	}

	/**
	 * @return Commands to send to the device(s)
	 */
	public List<HexString> getCommands() {
		// Returns the backing list itself, so elements added through it become part of this
		// transaction.
		return commands;
	}
	
}
