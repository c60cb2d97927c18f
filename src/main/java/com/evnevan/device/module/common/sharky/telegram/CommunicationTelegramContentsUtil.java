package com.evnevan.device.module.common.sharky.telegram;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.EnumHexStringErr;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexStringException;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumParameterErrorMessage;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.ParameterRuntimeException;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.parameter.enums.EnumRadioParams;
import com.bridetra.metering.izar.module.internal.iface.device.common.IGenericRamData;
import com.bridetra.metering.izar.module.internal.iface.device.enums.IEnumParameters;
import com.evnevan.device.module.common.sharky.ISharkyVariant;
import com.evnevan.device.module.common.types.SelectableDataRecord;
import com.evnevan.device.module.common.types.SelectableDataRecordsList;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Utility to parse and create telegram definitions and to calculate the
 * length of data records.
 */
public class CommunicationTelegramContentsUtil {

	private final static Logger LOG = LoggerFactory.getLogger(CommunicationTelegramContentsUtil.class);

	/**
	 * Fixed-length entries add their own length. Other entries use the first calculator whose
	 * match returns true. An empty collection yields 0.
	 */
	public <E extends IEnumParameters> int getDataRecordsLength(final Collection<CommunicationTelegramContentsEnumeration> dataRecordList, final IGenericRamData<E> genericRamData, final List<AbstractLengthCalculator> lengthCalculators) {

		int length = 0;
		for (final CommunicationTelegramContentsEnumeration contentelement : dataRecordList) {

			if (contentelement.isLengthFixed()) {
				length += contentelement.getLength();
			} else {
				int lengthToAdd = 0;

				for (final AbstractLengthCalculator lengthCalculator : lengthCalculators) {
					if (lengthCalculator.match(contentelement)) {
						lengthToAdd = lengthCalculator.calculate(genericRamData, contentelement);
						break;
					}
				}
				// A 0 here means no calculator matched or one returned 0; both are treated as an
				// error rather than a zero-length record.
				if (lengthToAdd == 0) {
					throw new ParameterRuntimeException(EnumRadioParams.TELEGRAM_LENGTH_FIXED, EnumParameterErrorMessage.PARAMETER_NULL);
				}
				length += lengthToAdd;
			}
		}

		return length;
	}

	/**
	 * Filter the data records by VMTs.
	 * 
	 * @param isVmt
	 *            true if only the VMTs are needed.
	 * @param isR4
	 *            true if telegram revision 4 is active
	 * @param sharkyVariant
	 *            variant of the device
	 * @param isMbus
	 *            false if the manufacturer serial number is to be left out
	 * @return the filtered data records
	 */
	public final List<SelectableDataRecord> searchByVmt(final boolean isVmt, final boolean isR4, final ISharkyVariant sharkyVariant, final boolean isMbus) {

		final List<SelectableDataRecord> filteredElements = new ArrayList<>();

		for (final CommunicationTelegramContentsEnumeration element : CommunicationTelegramContentsEnumeration.VALUES) {
			// R3 offers only entries that have an R3 subtable (not MIN_VALUE); R4 offers every
			// entry.
			final boolean hasRequiredSubtable = (isR4 ? true : element.getSubtableR3() != Integer.MIN_VALUE);

			if ((!isVmt || element.isVmt()) && hasRequiredSubtable) {
				if (sharkyVariant.isSharky774()) {
					final List<String> args = element.getDataRecord().getArgs();
					// On the 774 variant, records whose arguments name pulse input 1 or 2 are left
					// out.
					if (!args.contains(SelectableDataRecordsList.PULSEIN_1.getName()) && !args.contains(SelectableDataRecordsList.PULSEIN_2.getName())) {
						filteredElements.add(element.getDataRecord());
					}
				} else {
					filteredElements.add(element.getDataRecord());
				}
			}
		}

		if (sharkyVariant.isSharky774()) {
			// List.remove drops only the first equal element and ignores absent ones.
			filteredElements.remove(CommunicationTelegramContentsEnumeration.IMPULSE_INPUT_1.getDataRecord());
			filteredElements.remove(CommunicationTelegramContentsEnumeration.IMPULSE_INPUT_2.getDataRecord());
			filteredElements.remove(CommunicationTelegramContentsEnumeration.IMPULSE_INPUT_1_OR_LEAK_MODUL.getDataRecord());
			filteredElements.remove(CommunicationTelegramContentsEnumeration.IMPULSE_INPUT_2_OR_LEAK_MODUL.getDataRecord());
			filteredElements.remove(CommunicationTelegramContentsEnumeration.LEAK_FLOW_RATE.getDataRecord());
			filteredElements.remove(CommunicationTelegramContentsEnumeration.LEAK_FLOW_RATE_LEAK.getDataRecord());
		}

		if (!isMbus) {
			filteredElements.remove(CommunicationTelegramContentsEnumeration.MANUFACTURER_SERIAL_NUMBER.getDataRecord());
		}

		return filteredElements;
	}

	/**
	 * Parse a revision 3 or older telegram definition.
	 * 
	 * @param telegramdefinition
	 *            hexadecimal telegram definition to parse.
	 * @return contents of the telegram definition, never <code>null</code>.
	 */
	public final Set<CommunicationTelegramContentsEnumeration> parseTelegramDefinitionR3(final HexString telegramdefinition) {
		// The telegram id is only consulted for R4, so R3 definitions are always 32 bytes.
		return parseTelegramDefinition(telegramdefinition, false, Integer.MIN_VALUE);
	}

	/**
	 * Parse a revision 4 telegram definition
	 * 
	 * @param telegramdefinition
	 *            hexadecimal telegram definition to parse.
	 * @param telegramId
	 *            id of the telegram, determines the definition length
	 * @return contents of the telegram definition, never <code>null</code>.
	 */
	public final Set<CommunicationTelegramContentsEnumeration> parseTelegramDefinitionR4(final HexString telegramdefinition, final int telegramId) {
		return parseTelegramDefinition(telegramdefinition, true, telegramId);
	}

	/**
	 * Create a revision 3 or older telegram definition for the contents
	 * 
	 * @param contents
	 *            contents of the telegram definition.
	 * @return corresponding hexadecimal telegram definition bytes.
	 */
	public final HexString getTelegramDefinitionR3(final List<CommunicationTelegramContentsEnumeration> contents) {
		return getTelegramDefinition(contents, false, Integer.MIN_VALUE);
	}

	/**
	 * Create a revision 4 telegram definition for the contents
	 * 
	 * @param contents
	 *            contents of the telegram definition.
	 * @param telegramId
	 *            id of the telegram, determines the definition length
	 * @return corresponding hexadecimal telegram definition bytes.
	 */
	public final HexString getTelegramDefinitionR4(final List<CommunicationTelegramContentsEnumeration> contents, final int telegramId) {
		return getTelegramDefinition(contents, true, telegramId);
	}

	private static final Set<CommunicationTelegramContentsEnumeration> parseTelegramDefinition(final HexString telegramdefinition, final boolean isR4, final int telegramId) {
		final int maxdefinitionbytes;
		// R4 definitions are 40 bytes except for telegram id 4; everything else is 32. The input
		// must have exactly this size.
		if (isR4 && telegramId != 4) {
			maxdefinitionbytes = 40;
		} else {
			maxdefinitionbytes = 32;
		}
		int byteindex = 0;

		if (telegramdefinition.getByteCount() != maxdefinitionbytes) {
			throw new HexStringException(EnumHexStringErr.LENGTHS_DO_NOT_MATCH);
		}

		final Set<CommunicationTelegramContentsEnumeration> telegramcontents = new LinkedHashSet<>();
		final byte[] bytes = telegramdefinition.getByteArray();
		// -64 is 0xC0 as a signed Java byte. A leading 0 yields an empty set; any other leading
		// value throws.
		if (bytes[byteindex] == 0) {
			// no entry of datarecords --> do nothing;
		} else if (bytes[byteindex] != -64) {
			throw new HexStringException(EnumHexStringErr.CANNOT_PARSE_VALUE);
		} else {
			byteindex++;
			boolean endfound = false;

			while (byteindex < bytes.length && !endfound) {
				CommunicationTelegramContentsEnumeration nextelement = null;
				// The upper two bits carry the 0xC0 marker; the subtable id is the lower six bits.
				final int maskedsubtable = bytes[byteindex] & 0x3F;

				// R4 numbers these subtables one higher than R3. These bounds must match the ones
				// in getTelegramDefinition.
				final int subtableLogFirst = isR4 ? 39 : 38;
				final int subtableLogLast = isR4 ? 53 : 52;

				if (!endfound) {
					if (maskedsubtable == CommunicationTelegramContentsEnumeration.END_OF_TEL.getSubtable(isR4)) {
						endfound = true;
					} else {
						boolean subtablefound = false;
						for (final CommunicationTelegramContentsEnumeration elt1 : CommunicationTelegramContentsEnumeration.VALUES) {
							if (elt1.getSubtable(isR4) == maskedsubtable) {
								// log subtable - two bytes need to be parsed
								if (maskedsubtable >= subtableLogFirst && maskedsubtable <= subtableLogLast) {
									// Log subtables carry a storage id in the next byte. Advancing
									// here makes the loop's increment step past it. If no entry
									// has both this subtable and storage id, the record is logged
									// as unknown.
									if (byteindex + 1 >= bytes.length) {
										break;
									}
									final int storageid = bytes[byteindex + 1] & 0xFF;
									byteindex++;
									LOG.debug("Found subtable {} with storage id {}.", maskedsubtable, storageid);
									// find subtable and storage id
									for (final CommunicationTelegramContentsEnumeration elt2 : CommunicationTelegramContentsEnumeration.VALUES) {
										if (elt2.getSubtable(isR4) == maskedsubtable && elt2.getStorageId() == storageid) {
											nextelement = elt2;
											subtablefound = true;
											LOG.debug("Nextelement {}", nextelement);
											break;
										}
									}
								} else {
									// normal subtable, only one byte
									if (LOG.isDebugEnabled()) {
										LOG.debug("Found subtable {}.", maskedsubtable);
									}
									nextelement = elt1;
									subtablefound = true;
									LOG.debug("Nextelement {}", nextelement);
								}
								break;
							}
						}

						if (!endfound && subtablefound) {
							telegramcontents.add(nextelement);
						} else if (!endfound && !subtablefound) {
							// Unknown subtables are only logged and skipped; parsing continues.
							LOG.error("Unknown subtable found with ID {}", maskedsubtable);
						}
					}
				}
				byteindex++;
			}
			// malformed telegram definition
			if (!endfound) {
				// Without the end marker the whole result is discarded and an empty set is
				// returned, not a partial one.
				LOG.error("Wrong end of telegram found");
				return new LinkedHashSet<>();
			}
		}
		return telegramcontents;
	}

	public final CommunicationTelegramContentsEnumeration searchByDataRecord(final SelectableDataRecord metricsDataRecord) {

		return CommunicationTelegramContentsEnumeration.queryDataRecordMap(metricsDataRecord);
	}

	private static HexString getTelegramDefinition(final List<CommunicationTelegramContentsEnumeration> contents, final boolean isR4, final int telegramId) {
		final int maxdefinitionbytes;
		if (isR4 && telegramId != 4) {
			maxdefinitionbytes = 40;
		} else {
			maxdefinitionbytes = 32;
		}

		final int[] bytes = new int[maxdefinitionbytes];
		int index = 0;

		final Set<CommunicationTelegramContentsEnumeration> definitionset = new LinkedHashSet<>();
		// The LinkedHashSet drops duplicates but keeps the caller's order, which becomes the byte
		// order written.
		definitionset.addAll(contents);

		if (!isR4) {
			// The ownership number is only encoded in R4 definitions.
			definitionset.remove(CommunicationTelegramContentsEnumeration.OWNERSHIP_NUMBER);
		}

		// search for log subtables to add their DateVif subtables
		for (int storageId = 1; storageId < 29; storageId++) {
			// the flags are reset for every storage id
			boolean foundTime = false;
			boolean foundPeriodicalLog = false;

			// For each storage id from 1 to 28, note whether a time record (subtable 42 in R3, 43
			// in R4) or a log record is present.
			for (final CommunicationTelegramContentsEnumeration element : definitionset) {
				final int subtableTime = isR4 ? 43 : 42;
				final int subtableLogFirst = isR4 ? 39 : 38;
				final int subtableLogLast = isR4 ? 53 : 52;
				if (element.getStorageId() == storageId) {
					if (element.getSubtable(isR4) == subtableTime) {
						foundTime = true;
					} else if (element.getSubtable(isR4) >= subtableLogFirst && element.getSubtable(isR4) <= subtableLogLast) {
						foundPeriodicalLog = true;
					}
				}
			}

			SelectableDataRecord storagestring;

			// Storage ids 1 to 4 are due dates; higher ids map to history log storageId - 4, e.g.
			// storage id 7 gives history log 3.
			switch (storageId) {
			case 1:
				storagestring = SelectableDataRecordsList.DUEDATE_1;
				break;
			case 2:
				storagestring = SelectableDataRecordsList.DUEDATE_1_PREVIOUS;
				break;
			case 3:
				storagestring = SelectableDataRecordsList.DUEDATE_2;
				break;
			case 4:
				storagestring = SelectableDataRecordsList.DUEDATE_2_PREVIOUS;
				break;
			default:
				final int localindex = storageId - 4;
				storagestring = SelectableDataRecord.create(SelectableDataRecordsList.HISTORYLOG).add(localindex).create();
				break;
			}

			if (foundPeriodicalLog && !foundTime) {
				// A log without its time record gets a 6-byte fixed date record with the same
				// storage id, added after the caller's entries. The add happens after the scan has
				// finished, so the set is not modified while being iterated.
				definitionset.add(new CommunicationTelegramContentsEnumeration(42, 43, SelectableDataRecord.create(storagestring).add(SelectableDataRecordsList.DATE).create(), 6, true, storageId));
			}

		}
		// if a telegram definition is empty, energy is added by default
		if (definitionset.isEmpty()) {
			definitionset.add(CommunicationTelegramContentsEnumeration.ENERGY);
		}

		final CommunicationTelegramContentsEnumeration[] filtereddefinitions = definitionset.toArray(new CommunicationTelegramContentsEnumeration[definitionset.size()]);
		// The first byte is the header subtable with the 0xC0 marker set.
		bytes[index++] = CommunicationTelegramContentsEnumeration.HEADER.getSubtable(isR4) | 0xC0;

		// The loop stops two bytes short of the end to leave room for the end marker and the 0x00.
		// With 32 bytes, entries fill indices 1 to 29 at most.
		for (int i = 0; index < maxdefinitionbytes - 2 && i < filtereddefinitions.length; i++, index++) {
			final int sub = filtereddefinitions[i].getSubtable(isR4);
			// subtables without storage id
			if (filtereddefinitions[i].getStorageId() == 0) {
				bytes[index] = sub | 0xC0;
			} else {
				// A record with a storage id needs two bytes and is dropped if only one slot is
				// left. The index-- cancels the loop's index++ so the slot stays free for a later
				// entry without a storage id.
				if (index < maxdefinitionbytes - 3) {
					bytes[index] = sub | 0xC0;
					index++;
					bytes[index] = filtereddefinitions[i].getStorageId();
				} else {
					// ignore the data record because the max definition bytes are exceeded
					LOG.info("Ignored value {} because the max definition bytes are exceeded", filtereddefinitions[i]);
					index--;
				}
			}
		}

		bytes[index++] = CommunicationTelegramContentsEnumeration.END_OF_TEL.getSubtable(isR4) | 0xC0;
		// The end marker is followed by 0x00, then 0xFF padding up to the fixed definition length.
		bytes[index++] = 0x00;
		while (index < maxdefinitionbytes) {
			bytes[index] = 0xFF;
			index++;
		}
		return new HexString(bytes);
	}

}
