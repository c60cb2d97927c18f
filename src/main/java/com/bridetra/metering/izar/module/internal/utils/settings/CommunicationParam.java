package com.bridetra.metering.izar.module.internal.utils.settings;

import com.bridetra.metering.izar.module.common.api.v1r0.communication.EnumPhysicalLayer;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Mutable holder of connection settings. No setter checks its input, so strings and enums stay
 * null, flags false and sleep times 0 until set.
 */
public final class CommunicationParam implements ISettingsParam {


	private boolean	massConfiguration;
	private String addrOptoSerial;
	private String addrOptoMac;
	private String addrBtrSerial;
	private String addrBtrMac;
    private EnumPhysicalLayer addrBtrType;
    private EnumPhysicalLayer addrOptoType;
	private boolean	serialOptoHeadSelected;
	/**
	 * Both sleep times are in milliseconds and are 0 until set.
	 */
	private long sleepTimeRead;
	private long sleepTimeReadBtr;
	private boolean techemOptoHead;
	private boolean rdcMotion;
	private boolean highresolutionTests;
    private boolean mdcTW;

    private boolean autoResetAlarmsOnWrite;
    private boolean autoSyncTimeOnWrite;


	/**
	 * the address of the optical module in bluetooth connection
	 * @param addrBtrMac the addrBtrMac to set
	 */
    public void setAddrBtrMac(String addrBtrMac) {
        this.addrBtrMac = addrBtrMac;
    }

	/**
	 * the serial number of meter in bluetooth connection
	 * @param addrBtrSerial the addrBtrSerial to set
	 */
    public void setAddrBtrSerial(String addrBtrSerial) {
        this.addrBtrSerial = addrBtrSerial;
    }

    public void setAddrBtrType(EnumPhysicalLayer addrBtrType) {
        this.addrBtrType = addrBtrType;
    }

    public void setAddrOptoMac(String addrOptoMac) {
        this.addrOptoMac = addrOptoMac;
    }

    public void setAddrOptoSerial(String addrOptoSerial) {
        this.addrOptoSerial = addrOptoSerial;
    }

    public void setAddrOptoType(EnumPhysicalLayer addrOptoType) {
        this.addrOptoType = addrOptoType;
    }

    public void setAutoResetAlarmsOnWrite(boolean autoResetAlarmsOnWrite) {
        this.autoResetAlarmsOnWrite = autoResetAlarmsOnWrite;
    }

    public void setAutoSyncTimeOnWrite(boolean autoSyncTimeOnWrite) {
        this.autoSyncTimeOnWrite = autoSyncTimeOnWrite;
    }

    /**
	 * activation of all registers to read<br>
	 * high accuracy values
	 * @param highresolutionTests the highresolutionTests to set
	 */
	public void setHighresolutionTests(boolean highresolutionTests) {
		this.highresolutionTests = highresolutionTests;
	}

	/**
	 * for internal test support
	 * @param massConfiguration the massConfiguration to set
	 */
	public void setMassConfiguration(boolean massConfiguration) {
		this.massConfiguration = massConfiguration;
	}
	
	public void setMdcTW(boolean mdcTW)
	{
		this.mdcTW = mdcTW;
	}

	/**
	 * configuration for battery operated meters
	 * @param rdcMotion the rdcMotion to set
	 */
	public void setRdcMotion(boolean rdcMotion) {
		this.rdcMotion = rdcMotion;
	}

	/**
	 * using serial port for opto connection<br>
	 * @param serialOptoHeadSelected the serialOptoHeadSelected to set
	 */
	public void setSerialOptoHeadSelected(boolean serialOptoHeadSelected) {
		this.serialOptoHeadSelected = serialOptoHeadSelected;
	}

	/**
	 * in case of SerialOptoHeadSelected is selected this pause time[ms] is used<br>
	 * when sending serial command to mainboard for sleeping
	 * @param sleepTimeRead the sleepTimeRead to set in milliseconds
	 */
	public void setSleepTimeRead(long sleepTimeRead) {
		this.sleepTimeRead = sleepTimeRead;
	}

	/**
	 * in case of SerialOptoHeadSelected is selected this pause time[ms] is used<br>
	 * when sending serial command to mainboard for wakeup (bluetooth)
	 * @param sleepTimeReadBTR the sleepTimeReadBTR to set in milliseconds
	 */
	public void setSleepTimeReadBtr(long sleepTimeReadBTR) {
		this.sleepTimeReadBtr = sleepTimeReadBTR;
	}

	/**
	 * activate if techem head is present
	 * @param techemOptoHead the techemOptoHead to set
	 */
	public void setTechemOptoHead(boolean techemOptoHead) {
		this.techemOptoHead = techemOptoHead;
	}

	/**
	 * bluetooth address of optical module
	 * @return the addrBtrMac
	 */
	public String getAddrBtrMac() {
		return addrBtrMac;
	}

	/**
	 * serial number of meter for bluetooth searching<br>
	 * in bluetooth connection this is the name
	 * @return the addrBtrSerial
	 */
	public String getAddrBtrSerial() {
		return addrBtrSerial;
	}

    public EnumPhysicalLayer getAddrBtrType() {
        return addrBtrType;
    }

    /**
	 * the address of the optical module
	 * @return the addrOptoMac
	 */
	public String getAddrOptoMac() {
		return addrOptoMac;
	}

	/**
	 * the serial number of connected meter
	 * @return the addrOptoSerial
	 */
	public String getAddrOptoSerial() {
		return addrOptoSerial;
	}

    public EnumPhysicalLayer getAddrOptoType() {
        return addrOptoType;
    }

    /**
	 * for internal test support
	 * @return the massConfiguration
	 */
	public boolean isMassConfiguration() {
		return massConfiguration;
	}

	/**
	 * com port is used if selected<br>
	 * btr (bluetooth radio) if not selected
	 * @return the serialOptoHeadSelected
	 */
	public boolean isSerialOptoHeadSelected() {
		return serialOptoHeadSelected;
	}

	/**
	 * in case of SerialOptoHeadSelected is selected this time[ms] is used<br>
	 * when sending serial command to mainboard for sleeping
	 * @return the sleepTimeRead
	 */
	public long getSleepTimeRead() {
		return sleepTimeRead;
	}

	/**
	 * in case of SerialOptoHeadSelected is selected this time[ms] is used<br>
	 * when sending serial command to mainboard for wakeup
	 * @return the sleepTimeReadBTR
	 */
	public long getSleepTimeReadBtr() {
		return sleepTimeReadBtr;
	}

	/**
	 * activate if techem head is present
	 * @return the techemOptoHead
	 */
	public boolean isTechemOptoHead() {
		return techemOptoHead;
	}

	/**
	 * configuration for battery operated meters
	 * @return the rdcMotion
	 */
	public boolean isRdcMotion() {
		return rdcMotion;
	}

	/**
	 * @return the highresolutionTests
	 */
	public boolean isHighresolutionTests() {
		return highresolutionTests;
	}

	/**
	 * @return the mdcTW
	 */
	public boolean isMdcTW()
	{
		return mdcTW;
	}

    public boolean isAutoResetAlarmsOnWrite() {
        return autoResetAlarmsOnWrite;
    }

    public boolean isAutoSyncTimeOnWrite() {
        return autoSyncTimeOnWrite;
    }

	/**
	 * @return pure address of device
	 */
	public String getPureAdress()
	{
		// Only addrBtrType, addrBtrMac, addrBtrSerial and mdcTW decide the result. The Opto fields
		// are not read here.
		String addr;

        // Enum constants are compared by identity, so a null addrBtrType falls through to the
        // serial branch. The MAC is returned as stored, null included.
        if (addrBtrType == EnumPhysicalLayer.BLUETOOTH) {
            addr = addrBtrMac;
        }
        else if (addrBtrType == EnumPhysicalLayer.ETHERNET && isMdcTW()) {
            addr = "192.168.3.1";
        }
        else {
            // isEmpty is true for both null and "", so neither reaches substring.
            if (StringUtils.isEmpty(addrBtrSerial)) {
                addr = null;
            }
            else {
                // Drops the first three characters, so "ABC12345" gives "12345". A serial of
                // exactly three characters gives "", and one of one or two characters throws
                // StringIndexOutOfBoundsException.
                addr = getAddrBtrSerial().substring(3);
            }
        }

		return addr;
	}

}
