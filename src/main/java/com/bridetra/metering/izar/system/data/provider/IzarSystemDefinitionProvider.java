package com.bridetra.metering.izar.system.data.provider;

import com.bridetra.metering.izar.module.common.api.v1r0.common.EnumDeviceCategory;
import com.bridetra.metering.izar.system.data.IzarSystemData;
import com.bridetra.metering.izar.system.data.device.control.DeviceDefinitionReference;
import com.bridetra.metering.izar.system.data.device.control.DeviceDefinitionsReader;
import com.bridetra.metering.izar.system.data.device.entity.DeviceDefinitions;
import com.bridetra.metering.izar.system.data.devicetype.control.DeviceTypeDefinitionsReader;
import com.bridetra.metering.izar.system.data.devicetype.control.DeviceTypeReference;
import com.bridetra.metering.izar.system.data.devicetype.entity.DeviceTypeDefinition;
import com.bridetra.metering.izar.system.data.devicetype.entity.DeviceTypeDefinitions;
import com.bridetra.metering.izar.system.data.dictionary.control.DictionaryReader;
import com.bridetra.metering.izar.system.data.dictionary.entity.Dictionary;
import com.bridetra.metering.izar.system.data.dictionary.entity.Entry;
import com.bridetra.metering.izar.system.data.dictionary.entity.EntryType;
import com.bridetra.metering.izar.system.data.security.RadioFrameAesKeyService;
import com.bridetra.metering.izar.system.data.semantic.control.SemanticReference;
import com.bridetra.metering.izar.system.data.semantic.entity.ReverseMapping;
import com.bridetra.metering.izar.system.data.semantic.entity.SemanticDefinition;
import com.bridetra.metering.izar.system.data.unit.control.UnitCalculator;
import com.bridetra.metering.izar.system.data.unit.control.UnitDefinitionReader;
import com.bridetra.metering.izar.system.data.unit.entity.CsiUnit;
import com.bridetra.metering.izar.system.data.unit.entity.CsiUnitExtension;
import com.bridetra.metering.izar.system.data.unit.entity.TargetUnit;
import com.bridetra.metering.izar.system.data.unit.entity.UnitDefinition;
import com.bridetra.metering.izar.system.data.unit.entity.UnitDefinitions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.NavigableSet;
import java.util.Set;
import java.util.TreeSet;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 *
 * IzarSystemDefinitionProvider offers access to the various definitions.
 */
public final class IzarSystemDefinitionProvider
{

	public static final IzarSystemDefinitionProvider INSTANCE;
	/**
	 * All definitions are read once, when the class initialises, and every method below works on
	 * that same loaded data.
	 */
	static
	{
		INSTANCE = new IzarSystemDefinitionProvider();
	}

	private final DeviceTypeReference deviceTypeReference;
	private final DeviceDefinitionReference deviceDefinitionReference;
	private final SemanticReference semanticReference;
	private final UnitCalculator unitCalculator;
	private final Dictionary dictionary;

	/**
	 * A null collection counts as empty, so callers can test and index in one step.
	 */
	private static boolean isNotEmpty(Collection<?> collection)
	{
		Collection<?> coll = collection;
		return (coll != null) && !coll.isEmpty();
	}

	private IzarSystemDefinitionProvider()
	{
		final DeviceTypeDefinitions deviceTypeDefinitions;
		final DeviceDefinitions deviceDefinitions;
		UnitDefinitions unittable;

		final Dictionary tmpDictionary;

		deviceTypeDefinitions = DeviceTypeDefinitionsReader.getDefaultDeviceTypeDefinitionsQuietly();

		deviceDefinitions = DeviceDefinitionsReader.getDefaultDeviceDefinitionsQuietly();

		unittable = UnitDefinitionReader.getDefaultUnitDefinitionsQuietly();

		tmpDictionary = DictionaryReader.getDefaultDictionaryQuietly();

		// The same dictionary instance is given to IzarSystemData and kept in the dictionary
		// field. getAllSemanticIDs therefore lists entries from the data the references were built
		// from.
		final IzarSystemData definition = new IzarSystemData(tmpDictionary, unittable, deviceTypeDefinitions,
				deviceDefinitions);

		deviceTypeReference = definition.getMediumReference();
		deviceDefinitionReference = definition.getDeviceDefinitionReference();
		semanticReference = definition.getSemanticReference();
		unitCalculator = definition.getUnitCalculator();

		dictionary = tmpDictionary;

	}

	/**
	 * @return a list of all general device category identified in software
	 */
	public List<String> getAllGeneralMedia()
	{
		// The result comes from the enum constants in declaration order and does not depend on the
		// loaded definitions.
		final List<String> result = new ArrayList<>();
		for (final EnumDeviceCategory medium : EnumDeviceCategory.values())
		{
			result.add(medium.name());
		}
		return result;
	}

	/**
	 * @return a list of manufacturer codes
	 */
	public List<String> getAllManObject()
	{
		return deviceDefinitionReference.getAllManufacturerCodes();
	}

	/**
	 * @return All defined media (device types) in IZAR
	 */
	public Set<String> getAllMedia()
	{

		return deviceTypeReference.getAllDeviceTypes();
	}

	/**
	 * 
	 * @return all defined semantic ID
	 */
	public List<String> getAllSemanticIDs()
	{
		final List<String> result = new ArrayList<>();
		// Only SEMANTIC entries are kept, in dictionary order, and repeated semantic IDs are not
		// removed.
		for (final Entry entry : dictionary.getEntries())
		{
			if (entry.getEntryType() == EntryType.SEMANTIC)
			{
				result.add(entry.getSemanticId());
			}

		}
		return result;

	}

	/**
	 * 
	 * @param zweinfo
	 *            semantic ID
	 * @return a list of all available units for a semantic ID(usually one).
	 */
	public List<String> getAllUnitsToSemanticId(final String zweinfo)
	{
		final List<String> result = new ArrayList<>();

		// A null semantic ID gives an empty list without querying the references.
		if (zweinfo != null)
		{
			// The HashSet drops repeated target unit names, so the order is unspecified.
			// getAllUntisToASemanticID keeps order and duplicates instead.
			final Set<String> targetUnitNames = new HashSet<>();
			final String normUnit = semanticReference.getNormUnit(zweinfo);
			final List<TargetUnit> targetUnits = unitCalculator.getTargetUnits(normUnit);
			if (targetUnits != null)
			{
				for (final TargetUnit targetUnit : targetUnits)
				{
					targetUnitNames.add(targetUnit.getName());
				}
			}
			result.addAll(targetUnitNames);
		}
		return result;
	}

	/**
	 * 
	 * @return All available semantic units
	 */
	public Set<String> getAllUntis()
	{
		return unitCalculator.getAllUnits();

	}

	/**
	 * Returns all available units based on a semantic ID
	 * 
	 * @param zweinfo
	 * @return All available units in a semantic ID context
	 */
	public List<String> getAllUntisToASemanticID(final String zweinfo)
	{
		// Unlike getAllUnitsToSemanticId, this keeps the order and duplicates of the target units
		// and passes a null zweinfo on to the lookup.
		final List<String> result = new ArrayList<>();
		final String normUnit = semanticReference.getNormUnit(zweinfo);
		final List<TargetUnit> targetUnits = unitCalculator.getTargetUnits(normUnit);
		if (targetUnits != null)
		{
			for (final TargetUnit targetUnit : targetUnits)
			{
				result.add(targetUnit.getName());
			}
		}
		return result;
	}

	/**
	 * 
	 * @param zweinfo
	 *            semantic info
	 * @return the CSI dimension extension to the semantic id
	 **/
	public String getCSIDimensionExtensionToSemanticId(final String zweinfo)
	{
		// The result stays null when no reverse mapping exists for the semantic ID.
		String result = null;

		final ReverseMapping reverseMapping = semanticReference.getReverseMappingToSemanticId(zweinfo);
		if (reverseMapping != null)
		{
			result = reverseMapping.getCsiDimensionExtension();
		}
		return result;
	}

	/**
	 * 
	 * @param zweinfo
	 *            semantic Id
	 * @return the CSI dimension to semantic id
	 */
	public String getCSIDimensionToSemanticId(final String zweinfo)
	{
		String result = null;
		final ReverseMapping reverseMapping = semanticReference.getReverseMappingToSemanticId(zweinfo);
		if (reverseMapping != null)
		{
			result = reverseMapping.getCsiDimension();
		}
		return result;
	}

	/**
	 * 
	 * @param unittableUnit
	 *            unit name
	 * @return the first CSI Unit Extension
	 */
	public String getCSIUnitExtensionsToUnitName(final String unittableUnit)
	{
		String result = null;
		// The lookup is by target unit name. getCSIUnitExtensionToNormalisedUnit looks up by
		// normalised unit instead.
		final TargetUnit targetUnit = unitCalculator.getTargetUnitToTargetUnitName(unittableUnit);
		if (targetUnit != null)
		{
			final List<CsiUnit> csiUnits = targetUnit.getCsiUnit();
			if (isNotEmpty(csiUnits))
			{
				// Only the first CSI unit and its first extension are read. A null first element
				// or a missing extension yields null.
				final CsiUnit csiUnit = csiUnits.get(0);
				if (csiUnit != null)
				{
					final CsiUnitExtension ext = csiUnit.getFirstCsiUnitExtensions();
					if (ext != null)
					{
						result = ext.getName();
					}
				}
			}
		}
		return result;
	}

	/**
	 * 
	 * @param unittableUnit
	 * @return the first CSI Unit Extension
	 */
	public String getCSIUnitExtensionToNormalisedUnit(final String unittableUnit)
	{
		String result = null;
		// The argument is treated as a normalised unit and resolved to the first target unit that
		// has a CSI unit.
		final TargetUnit targetUnit = unitCalculator.getFirstTargetUnitWithCSIUnitToNormalisedUnit(unittableUnit);
		if (targetUnit != null)
		{
			final List<CsiUnit> csiUnits = targetUnit.getCsiUnit();
			if (isNotEmpty(csiUnits))
			{
				final CsiUnit csiUnit = csiUnits.get(0);
				if (csiUnit != null)
				{
					final CsiUnitExtension ext = csiUnit.getFirstCsiUnitExtensions();
					if (ext != null)
					{
						result = ext.getName();
					}
				}
			}

		}

		return result;
	}

	/**
	 * 
	 * @param normedUnit
	 *            e.g. eur
	 * @return the first CSI Unit to a normalized unit.
	 **/
	public String getCSIUnitToNormalisedUnit(final String normedUnit)
	{
		String result = null;
		final TargetUnit targetUnit = unitCalculator.getFirstTargetUnitWithCSIUnitToNormalisedUnit(normedUnit);
		if (targetUnit != null)
		{

			final List<CsiUnit> csiUnits = targetUnit.getCsiUnit();
			if (isNotEmpty(csiUnits))
			{
				// Only the name of the first CSI unit is returned.
				result = csiUnits.get(0).getName();
			}
		}
		return result;
	}

	/**
	 * @param mediumAsString
	 *            key
	 * @return the device type byte
	 */
	public String getDeviceTypeByte(final String mediumAsString)
	{
		String result;
		// A null or empty key returns null without a lookup.
		if (StringUtils.isEmpty(mediumAsString))
		{
			result = null;
		}
		else
		{
			final DeviceTypeDefinition devType;

			devType = deviceTypeReference.getDeviceTypeByStringKey(mediumAsString);
			if (devType == null)
			{
				result = null;
			}
			else
			{
				result = devType.getHexString();
			}
		}

		return result;
	}

	/**
	 * Gives the list of byte for a given general medium
	 * 
	 * @param medium
	 *            Desired {@link EnumDeviceCategory}
	 * @return the list of device type bytes falling in this category
	 */
	public List<String> getDeviceTypeBytesToGeneralMedium(final EnumDeviceCategory medium)
	{
		final List<String> result = new ArrayList<>();

		final Set<DeviceTypeDefinition> deviceTypeDefinitionsToMedium = deviceTypeReference
				.getDeviceTypeDefintionsToGeneralMedium(medium);
		for (final DeviceTypeDefinition deviceTypeDefinition : deviceTypeDefinitionsToMedium)
		{
			result.add(deviceTypeDefinition.getHexString());
		}
		return result;
	}

	/**
	 * Gives a list of byte for a given list of medium.
	 * 
	 * @param generalmedia
	 *            Reference to the desired medium
	 * @return Result reference with the byte values
	 */
	public List<String> getDeviceTypeBytesToListGeneralMedia(final List<String> generalmedia)
	{
		final List<String> result = new ArrayList<>();
		if (generalmedia != null)
		{
			for (final String medium : generalmedia)
			{
				// valueOf matches constant names exactly and is case-sensitive. A name that is not
				// an EnumDeviceCategory constant throws IllegalArgumentException, and a null
				// element throws NullPointerException. Bytes are appended in input order, so a
				// repeated medium repeats its bytes.
				result.addAll(getDeviceTypeBytesToGeneralMedium(EnumDeviceCategory.valueOf(medium)));
			}
		}
		return result;
	}

	/**
	 * @param mediumAsByte
	 *            mediumAsByte
	 * @return the device type key
	 */
	public String getDeviceTypeKey(final Integer mediumAsByte)
	{
		final String result;
		final DeviceTypeDefinition deviceTypeDefinition = deviceTypeReference.getDeviceTypeDefinition(mediumAsByte);
		if (deviceTypeDefinition == null)
		{
			// An unknown byte yields "UNKNOWN_MEDIUM", while the String overload yields "" for an
			// unknown key.
			result = "UNKNOWN_MEDIUM";
		}
		else
		{
			result = deviceTypeDefinition.getNormString();
		}
		return result;

	}

	/**
	 * @param mediumAsString
	 *            MedumFrom string
	 * @return he normalized device type key.
	 */
	public String getDeviceTypeKey(final String mediumAsString)
	{
		final DeviceTypeDefinition devType;

		devType = deviceTypeReference.getDeviceTypeDefinition(mediumAsString);

		// "" rather than null when the key is unknown.
		return devType == null ? "" : devType.getNormString();
	}

	/**
	 * @param initalKey
	 *            a custom AES key as hex string
	 * @return the byte array of the padded AES key
	 */
	public byte[] getFilledHydrometerKey(final String initalKey)
	{
		return RadioFrameAesKeyService.getPaddedCustomHydrometerAesKey(initalKey);
	}

	/**
	 * @param initalKey
	 *            a custom AES key as hex string
	 * @return the byte array of the padded AES key
	 */
	public byte[] getFilledSAPKey(final String initalKey)
	{
		return RadioFrameAesKeyService.getPaddedCustomSappelAesKey(initalKey);
	}

	/**
	 * @param key
	 *            a manufacturer code
	 * @return the manufacturer name
	 */
	public String getFullManufacturerName(final String key)
	{
		return deviceDefinitionReference.getManufacturerNameFromCode(key);
	}

	/**
	 * @param manuName
	 *            a manufacturer name
	 * @return the firsst code to the manufacturer name
	 */
	public String geManufacturerCodeFromName(final String manuName)
	{
		return deviceDefinitionReference.getManufacturerCodeFromName(manuName);
	}

	/**
	 * @param zweinfo
	 *            an semantic ID
	 * @return the function field
	 */
	public int getFunctionFieldToSemanticId(final String zweinfo)
	{
		// -1 is returned when no reverse mapping exists.
		int result = -1;
		final ReverseMapping reverseMapping = semanticReference.getReverseMappingToSemanticId(zweinfo);
		if (reverseMapping != null)
		{
			result = reverseMapping.getFunctionField();
		}
		return result;
	}

	/**
	 * Determine the type of medium for a given device type
	 * 
	 * @param key
	 *            a devie type (no byte)
	 * @return the medium of a medium result reference
	 */
	public String getGeneralMediaToDeviceType(final String key)
	{
		final EnumDeviceCategory medium = deviceTypeReference.getMediumFromStringKey(key);
		// An unknown key falls back to OTHER, so this never returns null.
		return medium == null ? EnumDeviceCategory.OTHER.name() : medium.name();
	}

	/**
	 * @param meter
	 *            Meterkey
	 * @return the Generation
	 */
	public String getGenerationByDeviceKey(final String meter)
	{
		return deviceDefinitionReference.getGenerationByDeviceKey(meter);
	}

	/**
	 * @param deviceType
	 *            device
	 * @return the first byte major group
	 */
	public String getMajorSemanticIdToDeviceType(final String deviceType)
	{
		String result = null;
		final DeviceTypeDefinition deviceTypeDefinition = deviceTypeReference.getDeviceTypeByStringKey(deviceType);
		if (deviceTypeDefinition != null)
		{
			result = deviceTypeDefinition.getMajorTagType();
		}
		return result;
	}

	/**
	 * @param meter
	 *            device
	 * @return the manufacuterer code
	 */
	public String getManuByDeviceKey(final String meter)
	{
		return deviceDefinitionReference.getManuByDeviceKey(meter);
	}

	/**
	 * @return a list device byte gas
	 */
	public List<String> getMediaBytesToGeneralMediumGas()
	{
		return getDeviceTypeBytesToGeneralMedium(EnumDeviceCategory.GAS);
	}

	/**
	 * @return a list of device byte heat
	 */
	public List<String> getMediaBytesToGeneralMediumHeat()
	{
		return getDeviceTypeBytesToGeneralMedium(EnumDeviceCategory.HEAT);
	}

	/**
	 * @return a list of device byte other
	 */
	public List<String> getMediaBytesToGeneralMediumOther()
	{
		return getDeviceTypeBytesToGeneralMedium(EnumDeviceCategory.OTHER);
	}

	/**
	 * @return a list of device byte power
	 */
	public List<String> getMediaBytesToGeneralMediumPower()
	{
		return getDeviceTypeBytesToGeneralMedium(EnumDeviceCategory.POWER);
	}

	/**
	 * @return a list of device byte water
	 */
	public List<String> getMediaBytesToGeneralMediumWater()
	{
		return getDeviceTypeBytesToGeneralMedium(EnumDeviceCategory.WATER);
	}

	/**
	 * Determine the device category (GAS, HEAT,.....) as string from a given hex string
	 * 
	 * @param mediumAsHexString
	 *            Hex input string, e.g. "03"
	 * @return Device category as string, null if not found
	 */
	public String getMediumTypeFromHexCode(final String mediumAsHexString)
	{
		final EnumDeviceCategory mediumFromHexKey = deviceTypeReference.getMediumFromHexKey(mediumAsHexString);
		// null when the hex key maps to no category.
		return mediumFromHexKey == null ? null : mediumFromHexKey.name();
	}

	/**
	 * Enables getting the device key (=meter name) for a given Manufacturer and generation
	 * 
	 * @param manu
	 *            extracted manufacturer name, e.g. KAM
	 * @param frameGeneration
	 *            extracted WMMBUS generation, e.g. 8
	 * @return the corresponding Meter name
	 */
	public String getMeterName(final String manu, final int frameGeneration)
	{
		return deviceDefinitionReference.getDeviceKey(manu, frameGeneration);
	}

	/**
	 * Gives the alarm type of an given manufacturer and a given hardware version
	 * 
	 * @param manu
	 *            Manufacturer
	 * @param hw
	 *            Hardware version
	 * @return Alarm type or null
	 */
	public String getAlarmType(final String manu, final String hw)
	{
		return deviceDefinitionReference.getAlarmType(manu, hw);
	}

	/**
	 * Enables getting the device key (=meter name) for a given Manufacturer and generation
	 * 
	 * @param manu
	 *            extracted manufacturer name, e.g. KAM
	 * @param frameGeneration
	 *            extracted WMMBUS generation, e.g. "FC"
	 * @return the corresponding Meter name, "UNDEF" if not found
	 */
	public String getMeterName(final String manu, final String frameGeneration)
	{
		// A null or empty device key becomes "UNDEF". The int overload returns the lookup result
		// unchanged.
		return StringUtils.defaultIfEmpty(deviceDefinitionReference.getDeviceKey(manu, frameGeneration), "UNDEF");
	}

	/**
	 * @param zweinfo
	 *            zweinfo
	 * @return the normalized unit
	 */
	public String getNormalizedUnitToSemanticId(final String zweinfo)
	{
		return semanticReference.getNormUnit(zweinfo);
	}

	/**
	 * @param csiOrgValue
	 *            csiOrgValue
	 * @param csiUnit
	 *            csiUnit
	 * @param csiUnitExtensions
	 *            csiUnitExtensions
	 * @return normered value
	 */
	public double getNormalizedValue(double csiOrgValue, String csiUnit, List<String> csiUnitExtensions)
	{
		// The TreeSet sorts the extensions and removes duplicates, so input order and repeats do
		// not change the lookup. A null list or a null element throws NullPointerException.
		final NavigableSet<String> unitDimensionExtensions = new TreeSet<>();

		for (final String unitExtension : csiUnitExtensions)
		{
			unitDimensionExtensions.add(unitExtension);
		}

		return unitCalculator.normalizeValue(csiOrgValue, csiUnit, unitDimensionExtensions);
	}

	/**
	 * @param normedUnit
	 * @return the normalised unit to the given unit
	 */
	public String getNormUnitToUnit(final String normedUnit)
	{
		return unitCalculator.getNormalisedUnitToUnit(normedUnit);
	}

	/**
	 * @param deviceType
	 * @return the Second byte group
	 */
	public String getSecondSemanticIdToDeviceType(final String deviceType)
	{
		String result = null;

		final DeviceTypeDefinition deviceTypeDefinition = deviceTypeReference.getDeviceTypeByStringKey(deviceType);
		if (deviceTypeDefinition != null)
		{
			result = deviceTypeDefinition.getSecondaryTagType();
		}
		return result;
	}

	/**
	 * 
	 * @param semanticID
	 *            device type key
	 * @return the Medium
	 */
	public EnumDeviceCategory getMediumToDeviceType(final String semanticID)
	{
		EnumDeviceCategory result = null;

		final DeviceTypeDefinition deviceTypeDefinition = deviceTypeReference.getDeviceTypeByStringKey(semanticID);
		if (deviceTypeDefinition != null)
		{
			result = deviceTypeDefinition.getMedium();
		}
		return result;
	}

	/**
	 * 
	 * @param mediumAsByte
	 *            a device type byte
	 * @return the corresponding i major group
	 */
	public String getMajorSemanticIdToDeviceType(final int mediumAsByte)
	{
		String result = null;
		final DeviceTypeDefinition deviceTypeDefinition = deviceTypeReference
				.getDeviceTypeDefinition(Integer.valueOf(mediumAsByte));
		if (deviceTypeDefinition != null)
		{
			result = deviceTypeDefinition.getMajorTagType();
		}
		return result;
	}

	/**
	 * @param csiDimension
	 * @param csiDimensionExtensions
	 * @param tariff
	 * @param function
	 * @return a semantic ID for the mapping
	 */
	public String getSemanticID(String csiDimension, List<String> csiDimensionExtensions, int tariff,
			int function)
	{
		return semanticReference.getSemanticId(csiDimension, csiDimensionExtensions, tariff, function);

	}

	/**
	 * @param csiDimension
	 * @param csiDimensionExtensions
	 * @param tariff
	 * @param function
	 * @return The SemanticDefintion to the given parameters
	 */
	public SemanticDefinition getSemanticDefinition(String csiDimension, List<String> csiDimensionExtensions, int tariff,
			int function)
	{
		return semanticReference.getSemanticDefinition(csiDimension, csiDimensionExtensions, tariff, function);

	}

	/**
	 * Gives the semantic ID for a give name
	 * 
	 * @param semanticName
	 *            SemanticName
	 * @return The SemanticID
	 */
	public String getSemanticIdFromName(String semanticName)
	{
		return semanticReference.getSemanticIdFromName(semanticName);
	}

	/**
	 * obtains the SPDE meter name
	 * 
	 * @param cfield
	 *            extracted C-Field, e.g. "39"
	 * @param key
	 *            description extracted for subcode
	 * @return The SPDE Meter name
	 */
	public String getSPDEMeterName(final String cfield, final String key)
	{
		return deviceDefinitionReference.getSPDEDeviceKey(cfield, key);
	}

	/**
	 * @param csiUnit
	 * @param csiUnitExtensions
	 * @return The targer unit as string
	 */
	public String getTargetUnit(String csiUnit, List<String> csiUnitExtensions)
	{
		// Extensions are sorted and deduplicated as in getNormalizedValue, and the same null rules
		// apply.
		final NavigableSet<String> unitDimensionExtensions = new TreeSet<>();

		for (final String unitExtension : csiUnitExtensions)
		{
			unitDimensionExtensions.add(unitExtension);
		}
		final TargetUnit targetUnit = unitCalculator.getTargetUnit(csiUnit, unitDimensionExtensions);

		// null when no target unit matches the CSI unit and extensions.
		if (targetUnit == null)
		{
			return null;
		}
		else
		{
			return targetUnit.getName();

		}

	}

	/**
	 * Getting the tariff to a semantic ID
	 * 
	 * @param zweinfo
	 *            semantic ID
	 * @return the tariff, -1 if not found
	 **/
	public int getTariffFieldToSemanticId(final String zweinfo)
	{
		// -1 is returned when no reverse mapping exists.
		int result = -1;
		final ReverseMapping reverseMapping = semanticReference.getReverseMappingToSemanticId(zweinfo);
		if (reverseMapping != null)
		{
			result = reverseMapping.getTariff();
		}
		return result;

	}

	/**
	 * @param deviceType
	 * @return the third byte group
	 */
	public String getThirdSemanticIdToDeviceType(final String deviceType)
	{
		String result = null;

		final DeviceTypeDefinition deviceTypeDefinition = deviceTypeReference.getDeviceTypeByStringKey(deviceType);
		if (deviceTypeDefinition != null)
		{
			result = deviceTypeDefinition.getThirdTagType();
		}
		return result;
	}

	/**
	 * @param csiUnit
	 * @param csiValue
	 * @param normedUnit
	 * @return the transformed value
	 */
	public double getTransformedValueToANormalisedUnit(final String csiUnit, final double csiValue,
			final String normedUnit)
	{
		// 0.0 is returned when no target unit with a CSI unit exists for normedUnit. Callers
		// cannot tell this apart from a converted value of zero.
		double result = 0.0d;
		final TargetUnit targetUnit = unitCalculator.getFirstTargetUnitWithCSIUnitToNormalisedUnit(normedUnit);
		if (targetUnit != null)
		{
			result = unitCalculator.targetValue(csiUnit, csiValue, targetUnit.getName());
		}
		return result;
	}

	/**
	 * @param csiUnit
	 * @param csiValue
	 * @param unit
	 * @return the converted value
	 */
	public double getTransformedValueToAnyUnit(final String csiUnit, final double csiValue, final String unit)
	{

		return unitCalculator.targetValue(csiUnit, csiValue, unit);
	}

	/**
	 * @param csiUnit
	 * @param csiUnitExtensions
	 * @return the unit as string
	 */
	public String getUnitString(final String csiUnit, List<String> csiUnitExtensions)
	{
		// Extensions are sorted and deduplicated as in getNormalizedValue, and the same null rules
		// apply.
		final NavigableSet<String> unitDimensionExtensions = new TreeSet<>();
		for (final String extension : csiUnitExtensions)
		{
			unitDimensionExtensions.add(extension);
		}
		final UnitDefinition unitDefinition = unitCalculator.getUnitDefintion(csiUnit, unitDimensionExtensions);

		// null when no unit definition matches the CSI unit and extensions.
		if (unitDefinition == null)
		{
			return null;
		}
		else
		{
			return unitDefinition.getNormalizedUnit();
		}

	}

}
