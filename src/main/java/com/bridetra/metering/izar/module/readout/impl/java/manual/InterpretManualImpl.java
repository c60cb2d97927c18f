/*
 * Turns a raw manual telegram into reading data. interpretFull first attaches a frame description
 * marked as a manual, unencrypted telegram, then parses the raw bytes and builds a meter
 * identifier from the device id string. Manufacturer, medium and version are filled according to
 * the concrete address type. Each telegram value is matched to a semantic through the system
 * definition provider, grouped into a time point by storage number, and stored as a measurement
 * whose unit comes from the unit id and its extensions. The parsing level is raised from head-only
 * to full cleartext only when that whole path completes; an exception during parsing or
 * interpretation is logged and flags a frame format error instead of propagating.
 */
package com.bridetra.metering.izar.module.readout.impl.java.manual;

import com.bridetra.metering.izar.license.api.LicenseService;
import com.bridetra.metering.izar.module.common.api.v1r0.EnumTelegramType;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.CustomTimeZone;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.RawMessage;
import com.bridetra.metering.izar.module.common.api.v1r0.common.Identifiable;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexStringException;
import com.bridetra.metering.izar.module.common.api.v1r0.mbus.Manufacturer;
import com.bridetra.metering.izar.module.common.api.v1r0.mbus.MbusSecondaryAddress;
import com.bridetra.metering.izar.module.common.api.v1r0.spde.SappelPriosAddress;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DatePoint;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DateTimePoint;
import com.bridetra.metering.izar.module.internal.readout.address.AddressFactory;
import com.bridetra.metering.izar.module.internal.readout.address.ManualMeterAddress;
import com.bridetra.metering.izar.module.internal.readout.address.mbus.DinMeterAddress;
import com.bridetra.metering.izar.module.internal.readout.address.mbus.MbusManufacturerSpecificMeterAddress;
import com.bridetra.metering.izar.module.internal.readout.address.mbus.MbusMeterAddress;
import com.bridetra.metering.izar.module.internal.readout.address.prios.RawSappelMeterAddress;
import com.bridetra.metering.izar.module.internal.readout.address.prios.SpdeMeterAddress;
import com.bridetra.metering.izar.module.internal.readout.bean.FrameDescManual;
import com.bridetra.metering.izar.module.internal.readout.bean.ReadingData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.AbstractReadingData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EnumEncryptionStatus;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EnumParsingLevel;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.IzarEui64;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.Measurement;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementQuantity;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDescMBus;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.ISemanticValue;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticStrImpl;
import com.bridetra.metering.izar.module.readout.api.v1r0.iface.IInterpretManual;
import com.bridetra.metering.izar.module.readout.impl.java.mbus.MBusInterpretPluginManager;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.meterdata.legacy.IzarLegacyManualMeterData;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.meterdata.legacy.ManualTelegram;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.meterdata.legacy.ManualTelegramData;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.meterdata.legacy.ManualTelegramValue;
import com.bridetra.metering.izar.module.unit.api.AdvUnits;
import com.bridetra.metering.izar.system.data.dictionary.entity.SemanticIdentifier;
import com.bridetra.metering.izar.system.data.provider.IzarSystemDefinitionProvider;
import com.bridetra.metering.izar.system.data.semantic.entity.SemanticDefinition;

import java.util.ArrayList;
import java.util.List;

import javax.measure.Unit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Implementation of IInterpretManual.
 *
 */
public class InterpretManualImpl implements IInterpretManual {
    /** Logger. */
    private static final Logger LOG = LoggerFactory.getLogger(InterpretManualImpl.class);

    /**
     * Constructor.
     */
    public InterpretManualImpl() {
        // A failed license check throws IllegalStateException, so no instance can be created
        // without a valid license.
        if (!LicenseService.getInstance().validate()) {
            throw new IllegalStateException("Invalid license");
        }
    }

    /**
     * interpret a manual telegram (mbus like), i.e. framdesc, measurements (with interpretation data),
     * communication status data.
     *
     * @param message
     *            the RawMessage
     * @return the AbstractReadingData<AbstractFrameDescMBus, ISemanticValue>
     */
    @Override
    public AbstractReadingData<AbstractFrameDescMBus, ISemanticValue> interpretFull(RawMessage message) {
        final ReadingData<AbstractFrameDescMBus, ISemanticValue> result = new ReadingData<>(message);
        // Starting at HEAD_ONLY means every early return or caught error leaves the result at that
        // level.
        result.setFrameParsingLevel(EnumParsingLevel.HEAD_ONLY);

        // The frame description is attached before parsing, so even a failed result carries type
        // MANUAL and NOT_ENCRYPTED.
        final FrameDescManual frameDesc = new FrameDescManual();
        frameDesc.setFrameType(EnumTelegramType.MANUAL);
        frameDesc.setEncryptionStatus(EnumEncryptionStatus.NOT_ENCRYPTED);
        result.setFrameDescription(frameDesc);

        try {
            final ManualTelegram manualTelegram = IzarLegacyManualMeterData
                    .fromManualTelegramBytes(message.getRawFrame());

            final ManualTelegramData telegramData = manualTelegram.getMbd();
            // A telegram without a data block returns the head-only result without setting the
            // format error flag.
            if (telegramData == null) {
                return result;
            }

            final String deviceId = telegramData.getDeviceId().getIds();
            // A null or empty device id yields no identifier and no measurements, and the result
            // is flagged as a format error.
            if (deviceId != null && !deviceId.isEmpty()) {
                final Identifiable mainUnitIdentifier = AddressFactory.getIdentifierFromUid(deviceId);
                fillFrameDescFromIdentifier(frameDesc, mainUnitIdentifier);
                interpretMeasurements(result, mainUnitIdentifier, telegramData);
                // Status interpretation runs on the same result after the measurements have been
                // added. The level is raised only once both steps have finished without an
                // exception.
                MBusInterpretPluginManager.INSTANCE.interpretStatus(result);
                result.setFrameParsingLevel(EnumParsingLevel.FULL_CLEARTEXT);
            } else {
                result.setFrameFormatError(true);
            }

        } catch (final Exception e) {
            // Parse and interpretation failures are logged and flagged rather than rethrown, so
            // callers always receive a result object.
            LOG.error("Error during manual telegram interpretation", e);
            result.setFrameFormatError(true);
        }

        return result;
    }

    @SuppressWarnings("PMD.CyclomaticComplexity")
    private void interpretMeasurements(ReadingData<AbstractFrameDescMBus, ISemanticValue> result,
            Identifiable mainUnitIdentifier, ManualTelegramData telegramData) {
        final List<ManualTelegramValue> values = telegramData.getValues();
        // A value whose semantic cannot be resolved is skipped entirely, and this check comes
        // before the data type test, so it applies to due-date values as well.
        for (ManualTelegramValue value : values) {
            final ISemanticValue semantic = retrieveSemantic(value);
            if (semantic == null) {
                continue;
            }

            Measurement<ISemanticValue> timePoint;
            // Values with the same storage number are collected in the time point returned for
            // that number and the main identifier.
            timePoint = result.getOrCreateTimePoint4Uid(value.getStorageNumber(), mainUnitIdentifier);

            // Only storage number 0 falls back to the telegram timestamp, read as GMT, and only
            // while no time point is set. For example, if two values share storage 0, the first
            // one sets the timestamp and the second finds it already present.
            if (value.getStorageNumber() == 0 && timePoint.getTimePoint() == null) {
                timePoint.setTimePoint(new DateTimePoint(telegramData.getTimestamp().getMss(), CustomTimeZone.GMT));
            }

            // Data type 6 carries a date in the HexString type G format and replaces the time
            // point, even one already set from the telegram timestamp. A parse failure is logged
            // and adds no measurement.
            if (value.getDataType() == 6) {
                try {
                    final DatePoint dueDateTimestamp = new HexString(value.getVal().getD()).getTypeG();
                    timePoint.setTimePoint(dueDateTimestamp);
                } catch (final HexStringException e) {
                    LOG.error("Could not parse due date timestamp {} as date: {}", value.getVal().getD(),
                            e.getMessage());
                }
            } else if (value.getFormatted() == null) {
                // A value without a formatted number is logged and produces no measurement.
                LOG.warn("Cannot create measurement quantity from null value for semantic {}", semantic.getUid());
            } else {
                final Unit<?> currentUnit = getCurrentUnit(value);
                // When no unit can be resolved, the measurement is dropped without a log entry.
                if (currentUnit != null) {
                    final MeasurementQuantity<?, ISemanticValue> measurementQuantity = new MeasurementQuantity<>(
                            value.getFormatted(), value.getExponent(), currentUnit);
                    measurementQuantity.setSemantic(semantic);
                    timePoint.addMeasurement(measurementQuantity);
                }
            }
        }
    }

    /**
     * The meter id is set for every identifier type. The other fields depend on the first matching
     * subtype, and an unmatched type leaves only the meter id set.
     */
    private void fillFrameDescFromIdentifier(FrameDescManual frameDesc, Identifiable mainUnitIdentifier) {
        frameDesc.setMeterId(mainUnitIdentifier);

        if (mainUnitIdentifier instanceof ManualMeterAddress) {
            fillMediumByte(frameDesc, ((ManualMeterAddress) mainUnitIdentifier).getType());

        } else if (mainUnitIdentifier instanceof MbusMeterAddress) {
            final MbusSecondaryAddress secondaryAddress = ((MbusMeterAddress) mainUnitIdentifier)
                    .getMbusSecondaryAddress();
            // A missing secondary address leaves manufacturer, medium and version unset.
            if (secondaryAddress != null) {
                fillManufacturerInformation(frameDesc, secondaryAddress.getManufacturer());
                fillMediumByte(frameDesc, secondaryAddress.getType());
                fillVersion(frameDesc, secondaryAddress.getVersion());
            }

        } else if (mainUnitIdentifier instanceof MbusManufacturerSpecificMeterAddress) {
            fillManufacturerInformation(frameDesc, ((MbusManufacturerSpecificMeterAddress) mainUnitIdentifier)
                    .getManufacturer());

        } else if (mainUnitIdentifier instanceof DinMeterAddress) {
            final DinMeterAddress dinMeterAddress = ((DinMeterAddress) mainUnitIdentifier);
            fillManufacturerInformation(frameDesc, dinMeterAddress.getManufacturer());
            fillVersion(frameDesc, dinMeterAddress.getVersion());

        } else if (mainUnitIdentifier instanceof SpdeMeterAddress) {
            final SappelPriosAddress sappelPriosAddress = ((SpdeMeterAddress) mainUnitIdentifier).getSappelPriosAddress();
            fillFrameDescFromSappelPriosAddress(frameDesc, sappelPriosAddress);

        } else if (mainUnitIdentifier instanceof RawSappelMeterAddress) {
            final SappelPriosAddress sappelPriosAddress = ((RawSappelMeterAddress) mainUnitIdentifier)
                    .getSappelPriosAddress();
            fillFrameDescFromSappelPriosAddress(frameDesc, sappelPriosAddress);

        } else if (mainUnitIdentifier instanceof IzarEui64) {
            // For EUI-64 identifiers only the organizationally unique identifier is stored as
            // manufacturer, and no manufacturer name is looked up.
            frameDesc.setManufacturer(((IzarEui64) mainUnitIdentifier).getOrganizationallyUniqueIdentifier());
        }
    }

    private void fillVersion(final FrameDescManual frameDesc, byte version) {
        // Masking with 0xFF turns the signed byte into the range 0 to 255; for example, byte -1
        // becomes 255.
        frameDesc.setVersion(version & 0xFF);
    }

    private void fillMediumByte(final FrameDescManual frameDesc, byte type) {
        // The same masking runs before hex formatting, so byte -128 is formatted as 128 rather
        // than as a negative number.
        frameDesc.setMediumByte(HexString.getString(new int[] { type & 0xFF }));
    }

    private void fillFrameDescFromSappelPriosAddress(final FrameDescManual frameDesc,
            final SappelPriosAddress sappelPriosAddress) {
        // A null Sappel/Prios address leaves manufacturer and medium unset.
        if (sappelPriosAddress != null) {
            fillManufacturerInformation(frameDesc, sappelPriosAddress.getManufacturer());
            fillMediumByte(frameDesc, sappelPriosAddress.getType());
        }
    }

    private void fillManufacturerInformation(final FrameDescManual frameDesc,
                                             Manufacturer manufacturer) {
        // A null manufacturer leaves both the manufacturer id and the full name unset.
        if (manufacturer != null) {
            frameDesc.setManufacturer(manufacturer.getManufacturerId());
            frameDesc.setManufacturerName(
                    IzarSystemDefinitionProvider.INSTANCE.getFullManufacturerName(manufacturer.getManufacturerId()));
        }
    }

    private Unit<?> getCurrentUnit(ManualTelegramValue value) {
        final List<String> unitExtensions = getUnitExtensions(value);
        // The provider may map the unit id together with its extensions to a target unit. When no
        // target is found, the raw unit id is used instead.
        final String targetUnit = IzarSystemDefinitionProvider.INSTANCE.getTargetUnit(value.getUnit().getId(),
                unitExtensions);
        final String currentUnitName = (targetUnit == null) ? value.getUnit().getId() : targetUnit;
        return parseUnitString(currentUnitName);
    }

    private List<String> getUnitExtensions(ManualTelegramValue value) {
        final List<ManualTelegramValue.UnitExtension> unitExts = value.getUnitEx();
        // Extension ids are collected in their original order for the target unit lookup.
        final List<String> unitExtensions = new ArrayList<>(unitExts.size());
        for (final ManualTelegramValue.UnitExtension unitExt : unitExts) {
            unitExtensions.add(unitExt.getId());
        }
        return unitExtensions;
    }

    private ISemanticValue retrieveSemantic(ManualTelegramValue value) {
        final List<ManualTelegramValue.DimensionExtension> dimExts = value.getDimExt();
        final List<String> dimensionExtensions = new ArrayList<>(dimExts.size());
        for (final ManualTelegramValue.DimensionExtension dimExt : dimExts) {
            dimensionExtensions.add(dimExt.getId());
        }

        // The semantic is looked up by dimension id, dimension extension ids, tariff number and
        // function field together.
        final SemanticDefinition semanticDefinition = IzarSystemDefinitionProvider.INSTANCE.getSemanticDefinition(value.getDim()
                .getId(), dimensionExtensions, value.getTariffNumber(), value
                .getFunctionField());

        if (semanticDefinition == null) {
            // Only the first dimension extension is logged, or "--" when there is none, even
            // though all extensions were used in the lookup.
            LOG.error("Could not find semantic definition for the given parameters (dim: {}, dim ext: {}, tariff: {}, function: {}.",
                    value.getDim().getId(), (value.getDimExt().isEmpty() ? "--" : value.getDimExt().get(0).getId()),
                    value.getTariffNumber(), value.getFunctionField());
            return null;
        }

        final List<SemanticIdentifier> semanticIdentifiers = semanticDefinition.getSemanticIdentifiers();
        if (semanticIdentifiers.isEmpty()) {
            LOG.warn("Semantic definition {} does not have a semantic identifier.",
                    semanticDefinition.getSemanticId());
            return null;
        }

        // Only the first semantic identifier is used, and its uid is passed as both constructor
        // arguments.
        final String semanticUid = semanticIdentifiers.get(0)
                .getUid();
        return new SemanticStrImpl(semanticUid, semanticUid);
    }

    private Unit<?> parseUnitString(final String unit) {
        String unitString = unit;

        // A null unit name returns null, which the caller treats as an unresolved unit and
        // therefore drops the measurement.
        if (unitString == null) {
            return null;
        }

        // Only the aliases "sec" and "hour" are matched case-insensitively and replaced by "s" and
        // "h"; for example, "HOUR" becomes "h". Any other string reaches the formatter unchanged,
        // case included.
        if ("sec".equalsIgnoreCase(unitString)) {
            unitString = "s";
        }
        if ("hour".equalsIgnoreCase(unitString)) {
            unitString = "h";
        }
        return AdvUnits.FORMATTER.parse(unitString);
    }
}
