package com.bridetra.metering.izar.module.internal.iface.device.common;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.device.enums.IEnumParameters;
import com.bridetra.metering.izar.obfuscation.KeepName;

/**
 * Generic meter RAM data implementation for modifying interface.
 *
 *
 *
 * @param <E>
 *            Enumeration with all possible addresses and their lengths.
 */
@KeepName
public interface IGenericRamData<E extends IEnumParameters> extends IReadonlyRamData<E> {

	/**
	 * Setting modification state for variables determined by the given parameter list.
	 *
	 * @param inModified
	 *            If true variables are marked modified, otherwise they are marked as not modified.
	 * @param parameterList
	 *            List of parameters for the variables for which the state should be set.
	 */
	void setModified(final boolean inModified, final E... parameterList);

	/**
	 * Clear all internal modification information, i.e. change table and modification bits.
	 */
	void clearModifications();

	/**
	 * Sets the ram variable value for a specific parameter.
	 *
	 * @param parameter
	 *            owning parameter
	 * @param value
	 *            new value
	 */
    void setRamVariableValue(final E parameter, final HexString value);

	/**
	 * Write RAM meter data.
	 *
	 * @param address Address of the RAM (local!)
	 * @param data new data
	 */
	void writeRam(int address, byte[] data);

}
