package com.bridetra.metering.izar.module.internal.iface.device.runtimemodel.ram.util;

import com.bridetra.metering.izar.device.module.framework.devicemodel.api.DataOrderType;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexStringException;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.ram.api.IRAMByteValue;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.ram.api.IRAMValue;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.ram.api.IRamCache;

import java.util.Arrays;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Holds utility methods for getting ram values from a real meter device.
 * Provides also a method for setting the ram values of the model with an array of bytes.
 * These functionalities are bundled to reduce access to the underlying ram data to one single access point.
 */
public final class RamValueUtil {

	private static final Logger LOG = LoggerFactory.getLogger(RamValueUtil.class);

	private static final int BITS_PER_BYTE = 8;
	private static final int FIRST_BIT = 0x01;
	/**
	 * Used only as a loop bound: shifting a bit up from 0x01 stops after 0x80, since 0x100 exceeds
	 * this.
	 */
	private static final int LAST_BIT = 0x90;
	/**
	 * Once the output bit passes this, packing moves on to the previous byte.
	 */
	private static final int SWITCH_BIT = 0x80;
	private static final int FF_BYTE = 0xFF;
	
	/**
	 * Holds the singleton instance of the ram util to access the util api.
	 */
	public static final RamValueUtil INSTANCE = new RamValueUtil();

	/**
	 * Hidden constructor.
	 */
	private RamValueUtil() {
	}

	/**
	 * Retrieves the ram values from the submitted ramvalue from a real meter device.<br/>
	 * If the ram value {@link IRAMValue#getMask()} is not empty, it returns only the <b>set</b> values of the bitmask.
	 *
	 * @param ramValue
	 *            the ram value the values are requested for
	 * @return byte array containing the ram values
	 * @throws IndexOutOfBoundsException
	 * 			if no {@link IRAMByteValue} exists for the mapped offsets of the given {@link IRAMValue}
	 * @throws NullPointerException
	 * 			if the given {@link IRAMValue} has no container to access the right {@link Ram} from 
	 * in which it can get its values
	 * @see #getCalculatedMask(IRAMValue)
	 * @see #getCalculatedSize(IRAMValue)
	 */
	public byte[] getRamValueBytes(IRAMValue ramValue) {
		// The container must be the IRamCache whose offset cache maps absolute offsets to RAM
		// bytes.
		final IRamCache ramManager = (IRamCache)ramValue.eContainer();
		final int offset = (int)ramValue.getOffset();
		final long length = getCalculatedSize(ramValue);
		final boolean revert = ramValue.getByteOrder() == DataOrderType.LSB_FIRST;

		byte[] result = new byte[(int)length];
		for (int i = 0; i < length; i++) {
			// A missing byte throws instead of being read as zero.
			final IRAMByteValue ramByteValue = ramManager.getOffsetRAMByteValueCache().get(offset+i);
			if (ramByteValue == null) {
				throw new IndexOutOfBoundsException("No RamByteValue found for offset "+(offset+i));
			}
			// For LSB_FIRST the RAM bytes are reversed so that result is most-significant-first:
			// 0x12 at offset and 0x34 at offset+1 give {0x34, 0x12}. The mask is indexed in this
			// same order.
			if(revert) {
				result[(int) (length-1-i)] = ramByteValue.getValue();
			} else {
				result[i] = ramByteValue.getValue();
			} 
		}
		byte[] mask = ramValue.getCalculatedMask();
		if (mask.length > 0) {
			// collect the masked bits, right-aligned, into maskedvalue
			int setbit = 1;
			byte[] maskedvalue = new byte[(int)length];
			int whichbyte = (int)length-1;
			int maskbits = 0;
			// Packs the mask-selected bits right-aligned. Mask bits are visited from the last
			// byte's bit 0 upward and fill maskedvalue from its last byte's bit 0. Example: value
			// {0xAB, 0xCD} with mask {0x0F, 0xF0} packs to 0xBC.
			for (int i = (int)length-1; i >= 0; i--) {
				for (int iteratemask=1; iteratemask < LAST_BIT ; iteratemask <<= 1) {
					if ((iteratemask & mask[i]) == iteratemask) {
						maskbits++;
						if ((mask[i] & result[i] & iteratemask) != 0) maskedvalue[whichbyte] |= setbit;
						setbit <<= 1;
						if (setbit > SWITCH_BIT) {
							whichbyte--;
							setbit = FIRST_BIT;
						}
					}
				}
			}
			
			// Drops the leading bytes that the packing left fully empty. With 2 bytes and 8 mask
			// bits, zerobytes is (16 - 8) / 8 = 1, so one byte remains.
			int zerobytes = (int)((length*BITS_PER_BYTE - (long)maskbits) / BITS_PER_BYTE);
			result = HexString.getSlice(maskedvalue, zerobytes, maskedvalue.length);
		}
		return result;
	}

	/**
	 * Sets new ram values in the submitted ramvalue, by altering the simulated readout in the submitted 
	 * {@link IDeviceModelDynamicConfiguration#getRam() DeviceModelDynamicConfiguration}.<br/>
	 * Note: Only the set bits within an ramvalue's <code>getMask()</code> are altered, all others remain unchaned! 
	 * @param ramValue
	 *              the ram value to be altered; must not be <code>null</code>,
	 *              otherwise a <code>NullPointerException</code> is thrown.
	 * @param newValue
	 *              the values to change the ram-values to; must not be <code>null</code>,
	 *              otherwise a <code>NullPointerException</code> is thrown.
	 * @throws IndexOutOfBoundsException
	 * 			if no {@link IRAMByteValue} exists for the mapped offsets of the given {@link IRAMValue}
	 * @throws NullPointerException
	 * 			if one or both of the given <tt>ramValue</tt> and <tt>newValue</tt> is <tt>null</tt>
	 			if the given {@link IRAMValue} has no container to access the right {@link Ram} from 
	 * in which it can get its values
	 */
	public void setRamValueBytes(IRAMValue ramValue, int... newValue) {
		if (newValue == null){
			throw new NullPointerException("Given value is null");
		}
		byte[] newValueBytes = new byte[newValue.length];
		for(int i = 0; i < newValue.length; i++) {
			// Only the low 8 bits of each int are kept, so 0x1FF and -1 both become 0xFF.
			newValueBytes[i] = (byte) (newValue[i] & FF_BYTE);
		}
		setRamValueBytes(ramValue, newValueBytes);
	}

	/**
	 * Sets new ram values in the submitted ramvalue, by altering the simulated readout in the submitted 
	 * {@link IDeviceModelDynamicConfiguration#getRam() DeviceModelDynamicConfiguration}.<br/>
	 * Note: Only the set bits within an ramvalue's <code>getMask()</code> are altered, all others remain unchaned! 
	 * @param ramValue
	 *              the ram value to be altered; must not be <code>null</code>,
	 *              otherwise a <code>NullPointerException</code> is thrown.
	 * @param newValue
	 *              the values to change the ram-values to; must not be <code>null</code>,
	 *              otherwise a <code>NullPointerException</code> is thrown.
	 * @throws IndexOutOfBoundsException
	 * 			if no {@link IRAMByteValue} exists for the mapped offsets of the given {@link IRAMValue}
	 * @throws NullPointerException
	 * 			if one or both of the given <tt>ramValue</tt> and <tt>newValue</tt> is <tt>null</tt>
	 */
	public void setRamValueBytes(IRAMValue ramValue, byte... newValue) {
		if (newValue == null){
			throw new NullPointerException("Given value is null");
		}
		long length = getCalculatedSize(ramValue);
		byte[] tmp;
		// A shorter input is left-padded with zeros: length 4 and {0x12, 0x34} become {0x00, 0x00,
		// 0x12, 0x34}.
		if (newValue.length < length) {
			byte[] newvalue = new byte[(int)length];
			//pad 'newValue' with leading zero bytes to fit the RAM value
			int difference = (int)length-newValue.length;
			System.arraycopy(newValue, 0, newvalue, difference, newValue.length);
			tmp = newvalue;
		} else if (newValue.length > length) {			
			throw new IndexOutOfBoundsException("Given values length "+newValue.length+" is bigger than ram values length "+length);
		}else {
			tmp = newValue;
		}
		int bytecount = (int) length;
		int bitcounter=0;

		byte mask[] = ramValue.getCalculatedMask();
		if (bytecount > 0) {  
	
			// This pass only reads the mask, so a mask shorter than length fails here with the
			// values logged. bitcounter is reset before the spreading pass.
			for (int bytecounter1 = 0; bytecounter1 < bytecount; bytecounter1++)
				for (int bitindex = FIRST_BIT; bitindex < LAST_BIT ; bitindex <<= 1) {
					try {
						if ((mask[bytecounter1 ] & bitindex) == bitindex) {
							bitcounter++;
							if (bitcounter>7) bitcounter=0;
						};
					} catch (IndexOutOfBoundsException ex) {
						LOG.error("Masking parameter {} failed. OldVal={}, Mask={}, NewVal={}", ramValue.getName(), HexString.getString(getRamValueBytes(ramValue)), 
							HexString.getString(ramValue.getCalculatedMask()), HexString.getString(newValue));
						throw ex;
					}
				}

			try {
				byte padnewvalue[] =tmp;
				byte result[] = new byte[(int)length];
				int bytecounter = bytecount-1;
				bitcounter = 0;
			
				// spread the bits of the new value onto the set bits of the mask
				for (int bytecounter1 = bytecount-1; bytecounter1 >= 0; bytecounter1--)
					for (int bitindex = FIRST_BIT; bitindex < LAST_BIT ; bitindex <<= 1) {
						if ((mask[bytecounter1 ] & bitindex) == bitindex) {
							int setbyte = padnewvalue[bytecounter] & FF_BYTE;
							setbyte >>= bitcounter;
							setbyte &= FIRST_BIT;
							if (setbyte != 0) result[bytecounter1] |= bitindex;
							bitcounter++;
							if (bitcounter>7) {
								bitcounter=0;
								bytecounter--;
							}
						}
					}
				tmp=result;
			} catch (IndexOutOfBoundsException ex) {
				LOG.error("Masking parameter {} failed. OldVal={}, Mask={}, NewVal={}", ramValue.getName(), HexString.getString(getRamValueBytes(ramValue)), 
					HexString.getString(ramValue.getCalculatedMask()), HexString.getString(newValue));
				throw ex;
			}
		}
		
		// if no mask used, then newValue = tmp
		// final adjust upper and LSB bits:
		int ramByteValueMask;
		int ramByteValueNew;
		int ramByteValueOld;
		int modificationMask;
		int result;
		int newModifiedBits;
		
		final IRamCache ramManager = (IRamCache)ramValue.eContainer();
		final boolean revert = ramValue.getByteOrder() == DataOrderType.LSB_FIRST;
		final int offset = (int)ramValue.getOffset();
		for (int i = 0; i < length; i++) {
			final IRAMByteValue ramByteValue = ramManager.getOffsetRAMByteValueCache().get(offset+i);
			ramByteValueOld = ramByteValue.getValue() & FF_BYTE;
			modificationMask = ramByteValue.getModifiedBits() & FF_BYTE;
			if(revert) {
				// Mask and tmp are most-significant-first, so for LSB_FIRST the byte at offset+i
				// takes index length-1-i.
				ramByteValueMask = mask[(int) (length-1-i)] & FF_BYTE;
				ramByteValueNew = tmp[(int) (length-1-i)];
			} else {
				ramByteValueMask = mask[i] & FF_BYTE;
				ramByteValueNew = tmp[i];
			}
			// Bits outside the mask keep the old RAM value. tmp holds only mask bits, so only
			// those bits can change.
			result = ramByteValueOld & ~ramByteValueMask;  
			result &= FF_BYTE; //consider only 1st bits1-8 of mask
			result |= ramByteValueNew;
			// Every mask bit is marked modified, even where the written bit equals the old one,
			// and earlier marks are kept.
			newModifiedBits = modificationMask | ramByteValueMask;

			ramByteValue.setValue((byte) (result & FF_BYTE));  
			ramByteValue.setModifiedBits((byte) (newModifiedBits & FF_BYTE));  // or of both modified bitfields		    
		}
	}

	/**
	 * Returns the size of the value, or <code>Integer.MIN_VALUE</code>, if the size could not be determined from the value's specification.
	 * For this, it first checks if the ram value {@link IRAMValue#getMask()}
	 * is neither empty, nor <code>null</code>. The length of the mask is then taken as size. If no mask is available, it
	 * checks if the ram value {@link IRAMValue#getSize()} 
	 * is greater 0. If also not, <code>Integer.MIN_VALUE</code> is returned.
	 * @param ramValue
	 *              the ram value the size is requested for
	 * @return the size of the value, or <code>Integer.MIN_VALUE</code>, if the size could not be determined from the value's specification
	 */
	public int getCalculatedSize(IRAMValue ramValue) {
		final boolean hasMask = ramValue.getMask() != null && !ramValue.getMask().isEmpty();
		final boolean hasSize = ramValue.getSize() > 0;
		int length;
		// A parsable mask defines the size even when getSize differs. An unparsable mask gives
		// Integer.MIN_VALUE without falling back to getSize.
		if (hasMask) {
			try {
				final HexString hexMask = new HexString(ramValue.getMask());
				length = hexMask.getByteCount();
			} catch (HexStringException exc) {
				LOG.error(exc.getMessage());
				length = Integer.MIN_VALUE;
			}
		} else if (hasSize) {
			length = (int) ramValue.getSize();
		} else {
			length = Integer.MIN_VALUE;
		}
		return length;
	}

	/**
	 * Returns a byte array containing the mask of the given ram value according to the ram value specification.
	 * For determining a mask for the <b>returned ram value</b> the following checks are made: <br/>
	 * It first checks, if the ram value {@link IRAMValue#getMask()} is neither
	 * empty, nor <code>null</code>. If so, the mask for the <b>returned ram value</b> is parsed from it.
	 * If that is not the case, a mask for the <b>returned ram value</b> is reconstructed, if
	 * the ram value {@link IRAMValue#getSize()} greater 0.
	 * If non of this helps, a byte array of length 0 is returned.
	 * @param ramValue
	 *              the ram value the mask is requested for
	 * @return byte array containing the mask of the given ram value
	 */
	public byte[] getCalculatedMask(IRAMValue ramValue) {
		byte[] mask;
		String valueMask = ramValue.getMask();
		if (StringUtils.isNoneEmpty(valueMask)) {
			try {
				mask = HexString.getByteArray(valueMask);
			} catch (HexStringException exc) {
				LOG.error("Could not make byte array of ram value's mask.", exc);
				mask = new byte[0];
			}
		} else if (ramValue.getSize() > 0) {
			final int length = (int) ramValue.getSize();
			// Without a mask every bit of the getSize bytes is selected: size 3 gives {0xFF, 0xFF,
			// 0xFF}.
			mask = new byte[length];
			Arrays.fill(mask, (byte) FF_BYTE);
		} else {
			mask = new byte[0];
		}
		return mask;
	}


	/**
	 *  Checks if the RAM was modified meanwhile.
	 *  Helper functionality to allow discarding application call
	 * (i.e. web-page) to keep modifications read-only.
	 *
	 * @param ramValue the ram value to be checked; must not be <code>null</code>
	 * @return <code>true</code> if a modification in the ram exist, otherwise false
	 */
	public boolean isModified(IRAMValue ramValue) {
		boolean modified = false;
		final IRamCache ramManager = (IRamCache)ramValue.eContainer();
		final int offset = (int)ramValue.getOffset();
		long length = getCalculatedSize(ramValue);
		boolean revert = ramValue.getByteOrder() == DataOrderType.LSB_FIRST;
		final byte[] mask = getCalculatedMask(ramValue);

		// Stops at the first byte whose modified bits overlap the mask. With an undeterminable
		// size, length is negative and the result is false.
		for (int i = 0; !modified && i < length; i++) {
			final IRAMByteValue ramByteValue = ramManager.getOffsetRAMByteValueCache().get(offset+i);
			if (ramByteValue == null) {
				throw new IndexOutOfBoundsException("No RamByteValue found for offset "+(offset+i));
			}
			final byte modifiedBits = ramByteValue.getModifiedBits();

			byte maskedBits;
			if(revert) {
				// Uses the same index mapping as setRamValueBytes, so each RAM byte is checked
				// against the mask byte that was written to it.
				maskedBits = mask[(int) (length-1-i)];
			} else {
				maskedBits = mask[i];
			}
			modified |= (modifiedBits & maskedBits) != 0;
		}
		return modified;
	}
	
}
