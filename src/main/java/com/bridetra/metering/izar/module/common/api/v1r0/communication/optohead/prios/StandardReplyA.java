/*
 * Decodes a 14-byte PRIOS Standard Reply A into fixed-position fields and one device address. The
 * constructor first lets the base class check the length, then reads the bytes in order with a
 * running position. Finally it inspects the manufacturer bytes at positions 2 and 3: for the SAP
 * manufacturer it builds a Sappel PRIOS address, otherwise an M-Bus secondary address. Exactly one
 * of the two address fields is set, and the other stays null.
 */
package com.bridetra.metering.izar.module.common.api.v1r0.communication.optohead.prios;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.mbus.Manufacturer;
import com.bridetra.metering.izar.module.common.api.v1r0.mbus.MbusSecondaryAddress;
import com.bridetra.metering.izar.module.common.api.v1r0.spde.SappelPriosAddress;
import com.bridetra.metering.izar.obfuscation.Keep;

import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Representation of the Standard Reply Byte A received from the PRIOS.
 * 
 */
@Keep
public final class StandardReplyA extends AbstractPriosTelegram {
	
	/** The length of this telegram. */
	public static final int TELLENGTH = 14;
	
	private static final Logger LOG = LoggerFactory.getLogger(StandardReplyA.class);

	private final byte[] alarms = new byte[2];
	private final byte ciField;
	private final byte medium;
	private final byte generationOfMeter;
	private final byte mainVersion;
	@Deprecated
	private final byte[] manufacturer = new byte[2];
	private final byte radioModuleType;
	private final byte repetitionPeriod;
	@Deprecated
	private final byte[] serialNumber = new byte[4];
	private SappelPriosAddress sappelPriosAddress; 
	private MbusSecondaryAddress mbusSecondaryAddress;

	public StandardReplyA(byte[] telegram) throws IOException {
		super(telegram, TELLENGTH);

		// The guard avoids building the hex string when debug logging is off.
		if (LOG.isDebugEnabled()) {
			LOG.debug("Standard Reply A: {}", new HexString(telegram).getHumanReadableString());
		}

		// Byte layout: 0 radio module type, 1 main version, 2-3 manufacturer, 4 generation, 5
		// medium, 6-9 serial number, 10 CI field, 11 repetition period, 12-13 alarms.
		int bytePos = 0;
		radioModuleType = telegram[bytePos++];
		mainVersion = telegram[bytePos++];
		manufacturer[0] = telegram[bytePos++];
		manufacturer[1] = telegram[bytePos++];
		generationOfMeter = telegram[bytePos++];
		medium = telegram[bytePos++];
		// bytePos is 6 here; the four serial bytes are copied reversed, so telegram[9] lands in
		// serialNumber[0], and bytePos is advanced separately afterwards.
		serialNumber[0] = telegram[bytePos + 3];
		serialNumber[1] = telegram[bytePos + 2];
		serialNumber[2] = telegram[bytePos + 1];
		serialNumber[3] = telegram[bytePos + 0];
		bytePos += serialNumber.length;
		ciField = telegram[bytePos++];
		repetitionPeriod = telegram[bytePos++];
		// bytePos is 12 here; the two alarm bytes are also swapped, so alarms[0] takes
		// telegram[13].
		alarms[0] = telegram[bytePos + 1];
		alarms[1] = telegram[bytePos + 0];

		byte[] rawManufacturer = new byte[2];
		rawManufacturer[0] = telegram[2];
		rawManufacturer[1] = telegram[3];
		
		if(isSapManufacturer(rawManufacturer)) {
		    // For SAP the identification is the six bytes at positions 4 to 9 in wire order, which
		    // covers generation, medium and the unreversed serial bytes.
		    byte[] id = new byte[6];
		    bytePos = 4;
	        id[0] = telegram[bytePos++];
	        id[1] = telegram[bytePos++];
	        id[2] = telegram[bytePos++];
	        id[3] = telegram[bytePos++];
	        id[4] = telegram[bytePos++];
	        id[5] = telegram[bytePos++];
		    sappelPriosAddress = new SappelPriosAddress(rawManufacturer, id);
		    
		    if (LOG.isDebugEnabled()) {
	            LOG.debug("Determine device identification using Sappel Meter Encoding Algorithm (Sappel PRIOS Address). {}", 
	                    sappelPriosAddress);
	        }
		}else {
		    byte[] rawSerialNumber = new byte[4];
		    // Otherwise serial bytes 6 to 9 are passed in wire order, unlike the reversed
		    // serialNumber field, together with the medium and generation already read.
		    bytePos = 6;
		    rawSerialNumber[0] = telegram[bytePos++];
		    rawSerialNumber[1] = telegram[bytePos++];
		    rawSerialNumber[2] = telegram[bytePos++];
		    rawSerialNumber[3] = telegram[bytePos++];
		    mbusSecondaryAddress = new MbusSecondaryAddress(rawManufacturer, rawSerialNumber, medium, generationOfMeter);
		    
		    if (LOG.isDebugEnabled()) {
	            LOG.debug("Determine device identification using Hydrometer Standard algorithm (MBus Secondary Address). {}", 
	                    mbusSecondaryAddress);
	        }
		}
	}
	
    /**
     * Interprets the two bytes through Manufacturer and compares its id with "SAP"; calling equals
     * on the literal yields false rather than an exception when the id is null.
     */
    public static boolean isSapManufacturer(final byte[] manufacturerBytesLsbFirst) {
        return "SAP".equals(new Manufacturer(manufacturerBytesLsbFirst).getManufacturerId());
    }

	public byte[] getAlarms() {
		return alarms.clone();
	}

	public byte getCiField() {
		return ciField;
	}

	public byte getMedium() {
		return medium;
	}

	public byte getGenerationOfMeter() {
		return generationOfMeter;
	}

	public byte getMainVersion() {
		return mainVersion;
	}

	/**
	 * Returns the LSB first manufacturer code
	 * @return the LSB first manufacturer code
	 */
	@Deprecated
	public byte[] getManufacturer() {
		return manufacturer.clone();
	}

	public byte getRadioModuleType() {
		return radioModuleType;
	}

	public byte getRepetitionPeriod() {
		return repetitionPeriod;
	}

	/**
	 * Returns the MSB first serialnumber
	 * @return the MSB first serialnumber
	 */
	@Deprecated
	public byte[] getSerialNumber() {
		return serialNumber.clone();
	}

    /**
     * A secondary address according to the M-Bus guideline.
     *
     * @return MBusSecondaryAddress if it is not null (determine device identification using Hydrometer Standard
     * algorithm).
     */
    public MbusSecondaryAddress getMbusSecondaryAddress() {
        // Null when the manufacturer was SAP.
        return mbusSecondaryAddress;
    }

    /**
     * Returns the sappel prios address.
     * @return SappelPriosAddress if it is not null (according to the Sappel Meter Encoding Guideline).
     */
    public SappelPriosAddress getSappelPriosAddress() {
        // Null unless the manufacturer was SAP.
        return sappelPriosAddress;
    }
}
