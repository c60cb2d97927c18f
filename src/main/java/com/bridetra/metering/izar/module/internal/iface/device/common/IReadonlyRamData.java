package com.bridetra.metering.izar.module.internal.iface.device.common;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.device.enums.IEnumParameters;
import com.bridetra.metering.izar.obfuscation.KeepName;

import java.util.Map;

/**
 * Read-only access to meter RAM, by raw address or by a parameter of E. IGenericRamData adds the
 * changing side (setModified, clearModifications, setRamVariableValue, writeRam), so code holding
 * only this type has no method here to change the data. isAvailable, isModified and
 * getModifiedBits return boxed Boolean and Byte. Unboxing such a result throws
 * NullPointerException if it is null.
 */
@KeepName
public interface IReadonlyRamData<E extends IEnumParameters> {

    /**
     * Read RAM meter data.
     *
     * @param address Address on the RAM
     * @param length Number of byte to read
     * @return byte array in miniwobus order
     */
    byte[] readRam(int address, int length);

    /**
     * Check availability of variables
     *
     * @param parameterList
     *            List of parameters for the variables which should be checked for availability.
     * @return true if all variables are available.
     */
    Boolean isAvailable(final E... parameterList);

    /**
     * Check modification state of variables determined by parameter list.
     *
     * @param parameterList
     *            List of parameters for the variables which should be checked.
     * @return true if all variables are modified
     */
    Boolean isModified(final E... parameterList);

    /**
     * Access modification bits of concerned ram addresses.
     *
     * @param ramAddress
     *            any address of ram
     * @return modification bits for 16 consecutive bytes (if given address is not a multple of 16 the preceeding bytes
     *         are included)
     */
    Byte getModifiedBits(final long ramAddress);

    /**
     * Returns offset of first ram byte to be modified according to modification bits for a given ram variable.
     *
     * @param param
     *            owning parameter
     * @return byte offset
     */
    long getRamVariableOffset(final E param);

    /**
     * Returns necessary size of meter RAM to store modified ram variable
     *
     * @param param
     *            owning parameter
     * @return number of bytes
     */
    long getRamVariableSize(final E param);

    /**
     * Returns ram variable value for a specific parameter
     *
     * @param param
     *            owning parameter
     * @return ram variable value
     */
    HexString getRamVariableValue(final E param);

	/**
	 * Gets a list of all modified RAM areas.
	 *
	 * @return List with all modified areas. It's sorted and aggregated as much as possible. Each modification area
	 *         entry consists of the byte offset in RAM and the data to modify. Might be empty, but not null.
	 */
	Map<E, byte[]> retrieveModifiedVariables();

	/**
	 * Gets a list of modification bits.
	 *
	 * @return List of modificatoin bits. Each modification bit consist of the byte offest and the change bits. The
	 *         change bits are 16 bits long. Might be empty, but not null.
	 */
	Map<Integer, byte[]> retrieveModificationMap();

}
