/*
 * Converts a parsed device manager generic key file into one neutral IzarProvisionInformation. The
 * public repack entry point first copies the file-level orders, then handles each device in turn:
 * it identifies the device, unpacks its encrypted keys, copies its vendor device data and orders,
 * and resolves an optional paired device. The private repack overloads each copy one vendor entity
 * field by field into its Izar counterpart and call each other for nested parts. All methods are
 * static, and the only shared state is the logger.
 */
package com.bridetra.metering.izar.com.dm;

import com.bridetra.metering.izar.com.DurationFormatter;
import com.bridetra.metering.izar.com.KeyExchangeNeutralizer;
import com.bridetra.metering.izar.com.dto.IzarDeliveryDataType;
import com.bridetra.metering.izar.com.dto.IzarDeviceInformation;
import com.bridetra.metering.izar.com.dto.IzarEncryptedKey;
import com.bridetra.metering.izar.com.dto.IzarKeyTypeExtractor;
import com.bridetra.metering.izar.com.dto.IzarProvisionInformation;
import com.bridetra.metering.izar.com.dto.IzarTaggedValue;
import com.bridetra.metering.izar.com.dto.IzarTaggedValues;
import com.bridetra.metering.izar.com.dto.devicedata.IzarAddressType;
import com.bridetra.metering.izar.com.dto.devicedata.IzarApprovalDataType;
import com.bridetra.metering.izar.com.dto.devicedata.IzarCustomerDataType;
import com.bridetra.metering.izar.com.dto.devicedata.IzarDeviceData;
import com.bridetra.metering.izar.com.dto.devicedata.IzarDeviceInterfaceType;
import com.bridetra.metering.izar.com.dto.devicedata.IzarHardwareDataType;
import com.bridetra.metering.izar.com.dto.devicedata.IzarManufacturerDataType;
import com.bridetra.metering.izar.com.dto.devicedata.IzarMbusAddress;
import com.bridetra.metering.izar.com.dto.devicedata.IzarMetrologicalDataType;
import com.bridetra.metering.izar.com.dto.devicedata.IzarPairing;
import com.bridetra.metering.izar.com.dto.devicedata.IzarProductionData;
import com.bridetra.metering.izar.com.dto.devicedata.IzarProductionFITDataType;
import com.bridetra.metering.izar.com.dto.devicedata.IzarProductionUSDataType;
import com.bridetra.metering.izar.com.dto.devicedata.IzarSystemData;
import com.bridetra.metering.izar.com.dto.order.IzarCommercialDataType;
import com.bridetra.metering.izar.com.dto.order.IzarDeliveryVendorDataType;
import com.bridetra.metering.izar.com.dto.order.IzarOrder;
import com.bridetra.metering.izar.com.dto.order.IzarOrderCustomerDataType;
import com.bridetra.metering.izar.com.dto.order.IzarOrderDataType;
import com.bridetra.metering.izar.dm.xml.generic.key.exchange.xml.entity.vendor.DmVendorData;
import com.bridetra.metering.izar.module.internal.readout.address.mbus.MbusMeterAddress;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EUI64;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.IzarEui64;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.IzarKeyType;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.common.EnumIzarDeviceType;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.device.IzarMeter;
import com.bridetra.metering.izar.modules.dm.generic.key.exchange.xml.entity.CryptoKey;
import com.bridetra.metering.izar.modules.dm.generic.key.exchange.xml.entity.DMGenericKeyFile;
import com.bridetra.metering.izar.modules.dm.generic.key.exchange.xml.entity.DeviceId;
import com.bridetra.metering.izar.modules.dm.generic.key.exchange.xml.entity.DeviceType;
import com.bridetra.metering.izar.modules.dm.generic.key.exchange.xml.entity.KeyList;
import com.bridetra.metering.izar.modules.dm.generic.key.exchange.xml.entity.MbusAddress;
import com.bridetra.metering.izar.modules.dm.generic.key.exchange.xml.entity.Pairing;
import com.bridetra.metering.izar.modules.dm.generic.key.exchange.xml.entity.VendorData;
import com.bridetra.metering.izar.modules.dm.generic.key.exchange.xml.entity.vendor.DeviceData;
import com.bridetra.metering.izar.modules.dm.generic.key.exchange.xml.entity.vendor.DmAdditionalField;
import com.bridetra.metering.izar.modules.dm.generic.key.exchange.xml.entity.vendor.DmAdditionalFields;
import com.bridetra.metering.izar.modules.dm.generic.key.exchange.xml.entity.vendor.DmApprovalDataType;
import com.bridetra.metering.izar.modules.dm.generic.key.exchange.xml.entity.vendor.DmCommercialDataType;
import com.bridetra.metering.izar.modules.dm.generic.key.exchange.xml.entity.vendor.DmCustomerDataType;
import com.bridetra.metering.izar.modules.dm.generic.key.exchange.xml.entity.vendor.DmDeliveryDataType;
import com.bridetra.metering.izar.modules.dm.generic.key.exchange.xml.entity.vendor.DmDeliveryVendorDataType;
import com.bridetra.metering.izar.modules.dm.generic.key.exchange.xml.entity.vendor.DmDeviceInterfaceType;
import com.bridetra.metering.izar.modules.dm.generic.key.exchange.xml.entity.vendor.DmHardwareDataType;
import com.bridetra.metering.izar.modules.dm.generic.key.exchange.xml.entity.vendor.DmManufacturerDataType;
import com.bridetra.metering.izar.modules.dm.generic.key.exchange.xml.entity.vendor.DmMbusAddress;
import com.bridetra.metering.izar.modules.dm.generic.key.exchange.xml.entity.vendor.DmMetrologicalDataType;
import com.bridetra.metering.izar.modules.dm.generic.key.exchange.xml.entity.vendor.DmOrderCustomerDataType;
import com.bridetra.metering.izar.modules.dm.generic.key.exchange.xml.entity.vendor.DmOrderDataType;
import com.bridetra.metering.izar.modules.dm.generic.key.exchange.xml.entity.vendor.DmPairing;
import com.bridetra.metering.izar.modules.dm.generic.key.exchange.xml.entity.vendor.DmProductionFITDataType;
import com.bridetra.metering.izar.modules.dm.generic.key.exchange.xml.entity.vendor.DmProductionUSDataType;
import com.bridetra.metering.izar.modules.dm.generic.key.exchange.xml.entity.vendor.Order;
import com.bridetra.metering.izar.modules.dm.generic.key.exchange.xml.entity.xmlenc.EncryptedDataType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Holds only static methods and no instance state, so the order of calls between conversions does
 * not matter.
 */
class GenericKeyExchangeNeutralizer {

    /**
     * Used for the skipped-device error and the optional timing message at the end of the
     * conversion.
     */
    private static final Logger LOG = LoggerFactory.getLogger(GenericKeyExchangeNeutralizer.class);

    /**
     * Converts a generic device manager file into a (neutral) {@link IzarProvisionInformation}
     *
     * @param dmGenericKeyFile The device manager file to convert
     * @return A neutral {@link IzarProvisionInformation} instance
     */
    public static IzarProvisionInformation repack(DMGenericKeyFile dmGenericKeyFile) {
        // The start time is taken before any work so that the debug message at the end covers the
        // whole conversion.
        long start = System.currentTimeMillis();
        IzarProvisionInformation izarProvisionInformation = new IzarProvisionInformation();

        // instanceof is false for null, so a file with no order data, or with a different
        // VendorData subtype, simply yields no file-level orders.
        if (dmGenericKeyFile.getOrderData() instanceof DmVendorData) {
            DmVendorData dmVendorData = (DmVendorData) dmGenericKeyFile.getOrderData();
            // Each order is converted on its own and added in file order; these orders belong to
            // the whole file, not to any one device.
            for (Order order : dmVendorData.getOrderList()) {
                IzarOrder izarOrderData = repack(order);
                izarProvisionInformation.addOrderData(izarOrderData);
            }
        }

        // Devices are handled in file order, and each identified device yields exactly one
        // IzarDeviceInformation.
        for (DeviceType d : dmGenericKeyFile.getDevice()) {
            IzarMeter device = parseDeviceInformation(d);
            // A device with no DIN address, M-Bus address or EUI-64 is dropped entirely, so its
            // keys, data and orders are never converted.
            if (device == null) {
                LOG.error("Could not parse device identification from device type. Skipping.");
                continue;
            }

            // Keys are unpacked before the vendor data, so a key size that cannot be parsed aborts
            // the whole conversion for this device and all later ones.
            List<IzarEncryptedKey> izarEncryptedKeys = parseIzarEncryptionKeys(d.getDeviceKey());
            List<IzarDeviceData>   izarDeviceDataList = new ArrayList<>();
            List<IzarOrder>        izarOrderDataList  = new ArrayList<>();
            // Device data and orders use the same instanceof check as the file-level orders; for
            // any other VendorData the two lists stay empty rather than null.
            VendorData deviceData = d.getDeviceData();

            if (deviceData instanceof DmVendorData) {
                DmVendorData dmVendorData = (DmVendorData) deviceData;
                for (DeviceData gkfDeviceData : dmVendorData.getDeviceDataList()) {

                    IzarDeviceData izarDeviceData = repack(gkfDeviceData);
                    izarDeviceDataList.add(izarDeviceData);
                }

                // These orders stay attached to this device and are kept apart from the file-level
                // orders added at the top of the method.
                for (Order order : dmVendorData.getOrderList()) {
                    IzarOrder izarOrderData = repack(order);
                    izarOrderDataList.add(izarOrderData);
                }
            }

            // Remains null when there is no pairing, or when the pairing has neither a DIN address
            // nor an electronical meter.
            IzarMeter pairedDevice = null;
            if (d.getPairedDevice() != null) {
                pairedDevice = parsePairingInformation(d.getPairedDevice());
            }

            // The identity, the optional pairing, the keys, the device data and the orders are
            // bundled in this constructor order.
            IzarDeviceInformation deviceInformation = new IzarDeviceInformation(
                            device,
                            pairedDevice,
                            izarEncryptedKeys,
                            izarDeviceDataList,
                            izarOrderDataList);

            izarProvisionInformation.addIzarDeviceInformation(deviceInformation);
        }

        // The guard avoids formatting the duration string when debug output is off.
        if (LOG.isDebugEnabled()) {
            LOG.debug("Transforming took: {}", DurationFormatter.between(start, System.currentTimeMillis()));
        }

        return izarProvisionInformation;
    }

    // ##################################################################################################
    // Methods for repacking
    // ##################################################################################################


    /**
     * Repacks a generic device manager file order into a neutral order.
     */
    private static IzarOrder repack(Order order) {
        // The commercial data list is iterated without a null check, so every order is expected to
        // carry a list, even an empty one.
        List<IzarCommercialDataType> izarCommercialDataTypes = new ArrayList<>();
        for (DmCommercialDataType dmCommercialDataType : order.getCommercialData()) {
            IzarCommercialDataType izarCommercialDataType = repack(dmCommercialDataType);
            izarCommercialDataTypes.add(izarCommercialDataType);
        }

        // Tagged values keep their document order and any duplicate keys, unlike toHashMap, where
        // a later key overwrites an earlier one.
        IzarTaggedValues izarTaggedValues = new IzarTaggedValues();
        DmAdditionalFields keyValues = order.getKeyValues();
        // A missing key-value block gives an empty IzarTaggedValues, never null.
        if (keyValues != null) {
            for (DmAdditionalField dmAdditionalField : keyValues.getFields()) {
                IzarTaggedValue izarTaggedValue = new IzarTaggedValue();
                izarTaggedValue.setKey(dmAdditionalField.getKey());
                izarTaggedValue.setValue(dmAdditionalField.getValue());
                izarTaggedValues.addMetaData(izarTaggedValue);
            }
        }

        return new IzarOrder(izarCommercialDataTypes, izarTaggedValues);
    }


    /**
     * Repacks a generic device manager file commercial data type into a neutral commercial data type.
     */
    private static IzarCommercialDataType repack(DmCommercialDataType source) {
        // Each part goes to the overload that matches its declared type. The delivery data
        // overload returns null for null, while the order data, order customer and delivery vendor
        // overloads read their argument directly and need it to be non-null.
        IzarOrderDataType izarOrderDataType = repack(source.getOrderData());
        IzarOrderCustomerDataType izarOrderCustomerDataType = repack(source.getOrderCustomerData());
        IzarDeliveryDataType izarDeliveryDataType = repack(source.getDeliveryData());
        IzarDeliveryVendorDataType izarDeliveryVendorDataType = repack(source.getDeliveryVendorData());

        // The cdIndex is passed through unchanged.
        return new IzarCommercialDataType(
                izarOrderDataType,
                izarOrderCustomerDataType,
                izarDeliveryDataType,
                izarDeliveryVendorDataType,
                source.getCdIndex());
    }


    /**
     * Repacks a generic device manager file delivery vendor data type into a neutral delivery vendor data type.
     */
    private static IzarDeliveryVendorDataType repack(DmDeliveryVendorDataType source) {
        // No null check here, so the caller must supply vendor data. The nine fields are copied
        // one to one and positionally, without validation.
        return new IzarDeliveryVendorDataType(
                source.getVendor(),
                source.getVendorStreet(),
                source.getVendorZIP(),
                source.getVendorCity(),
                source.getVendorSupplement(),
                source.getVendorContactSurname(),
                source.getVendorContactFirstname(),
                source.getVendorContactPhone(),
                source.getVendorContactEmail());
    }


    /**
     * Repacks a generic device manager file order customer data type into a neutral order customer data type.
     */
    private static IzarOrderCustomerDataType repack(DmOrderCustomerDataType source) {
        // Like the vendor overload, this expects a non-null source and copies nine positional
        // fields.
        return new IzarOrderCustomerDataType(
                source.getCustomer(),
                source.getCustomerStreet(),
                source.getCustomerZIP(),
                source.getCustomerCity(),
                source.getCustomerSupplement(),
                source.getCustomerContactSurname(),
                source.getCustomerContactFirstname(),
                source.getCustomerContactPhone(),
                source.getCustomerContactEmail());
    }

    /**
     * Repacks a generic device manager file order data type into a neutral order data type.
     */
    private static IzarOrderDataType repack(DmOrderDataType source) {
        // This expects a non-null source; the order number, date and remark are copied as they
        // are.
        return new IzarOrderDataType(
                source.getOrderNumber(),
                source.getOrderDate(),
                source.getOrderRemark());
    }


    /**
     * Repacks a generic device manager file device data into a neutral device data.
     */
    private static IzarDeviceData repack(DeviceData gkfDeviceData) {
        // Only the manufacturer overload reads its argument without a null check. Customer,
        // delivery, hardware, metrological, system and production data may be absent and then
        // become null, while the approval list becomes empty.
        IzarManufacturerDataType izarManufacturerDataType = repack(gkfDeviceData.getManufacturerData());
        IzarCustomerDataType izarCustomerDataType = repack(gkfDeviceData.getCustomerData());
        IzarDeliveryDataType izarDeliveryDataType = repack(gkfDeviceData.getDeliveryData());
        IzarHardwareDataType izarHardwareDataType = repack(gkfDeviceData.getHardwareData());
        IzarMetrologicalDataType izarMetrologicalDataType = repack(gkfDeviceData.getMetrologicalData());
        // The approval list is never null: it is either filled or an immutable empty list.
        List<IzarApprovalDataType> izarApprovalDataTypes = repack(gkfDeviceData.getApprovalData());
        IzarSystemData izarSystemData = repack(gkfDeviceData.getSystemData());
        IzarProductionData izarProductionData = repack(gkfDeviceData.getProductionData());
        // Device-level key values become a map in which a later duplicate key overwrites an
        // earlier one.
        Map<String, String> keyValues = toHashMap(gkfDeviceData.getKeyValues());

        return new IzarDeviceData(
                izarManufacturerDataType,
                izarCustomerDataType,
                izarDeliveryDataType,
                izarHardwareDataType,
                izarMetrologicalDataType,
                izarApprovalDataTypes,
                izarSystemData,
                izarProductionData,
                keyValues);
    }


    /**
     * Repacks a generic device manager file manufacturer data type into a neutral manufacturer data type.
     */
    private static IzarManufacturerDataType repack(DmManufacturerDataType source) {
        // This expects non-null manufacturer data and copies seven fields in constructor order.
        return new IzarManufacturerDataType(
                source.getManufacturer(),
                source.getManufacturerCity(),
                source.getManufacturerProductNumber(),
                source.getManufacturerProductName(),
                source.getManufacturerProductDescription(),
                source.getManufacturerShippingBoxNumber(),
                source.getManufacturerPalletNumber());
    }


    /**
     * Repacks a generic device manager file customer data type into a neutral customer data type.
     */
    private static IzarCustomerDataType repack(DmCustomerDataType source) {
        // An absent customer block maps to null rather than an empty object, so consumers of
        // IzarDeviceData must check for null.
        IzarCustomerDataType result;
        if (source == null) {
            result = null;
        } else {
            result = new IzarCustomerDataType(
                    source.get0020CustomerProductNumber0020(),
                    source.get0020CustomerProductName0020(),
                    source.get0020CustomerProductDescription0020());
        }
        return result;
    }


    /**
     * Repacks a generic device manager file delivery data type into a neutral delivery data type.
     */
    private static IzarDeliveryDataType repack(DmDeliveryDataType source) {
        // Shared by commercial data and device data, so a change here affects both paths.
        IzarDeliveryDataType result;
        if (source == null) {
            result = null;
        } else {
            result = new IzarDeliveryDataType(
                    source.getDeliveryNumber(),
                    source.getDeliveryDate(),
                    source.getDeliveryRemark());
        }
        return result;
    }


    /**
     * Repacks a generic device manager file hardware data type into a neutral hardware data type.
     */
    private static IzarHardwareDataType repack(DmHardwareDataType source) {
        IzarHardwareDataType result;
        if (source == null) {
            result = null;
        } else {
            // Seven hardware fields are copied positionally; the argument order must match the
            // IzarHardwareDataType constructor.
            result = new IzarHardwareDataType(
                    source.getDeviceTypeSeries(),
                    source.getDeviceLength(),
                    source.getDeviceWidth(),
                    source.getDeviceHeight(),
                    source.getDeviceWeight(),
                    source.getDeviceProtectionClass(),
                    source.getDeviceHousingMaterial());
        }
        return result;
    }


    /**
     * Repacks a generic device manager file metrological data type into a neutral metrological data type.
     */
    private static IzarMetrologicalDataType repack(DmMetrologicalDataType source) {
        IzarMetrologicalDataType result;
        if (source == null) {
            result = null;
        } else {
            // Thirteen arguments are passed by position, so the getter order must stay aligned
            // with the IzarMetrologicalDataType constructor, above all for the four flow rate
            // values.
            result = new IzarMetrologicalDataType(
                    source.getYearOfCalibration(),
                    source.getEndOfCalibration(),
                    source.getYearOfManufacture(),
                    source.getInstallationType(),
                    source.getInstallationDirection(),
                    source.getDeviceClass(),
                    source.getFlowRateQ1(),
                    source.getFlowRateQ2(),
                    source.getFlowRateQ3(),
                    source.getFlowRateQ4(),
                    source.getPressureLoss(),
                    source.getDynamicRange(),
                    source.getMeasuringPrinciple());
        }
        return result;
    }


    /**
     * Repacks a list of generic device managers file approval data types into a list of neutral approval data types.
     */
    private static List<IzarApprovalDataType> repack(List<DmApprovalDataType> source) {
        // For a null or empty source, the list built here is replaced by Collections.emptyList(),
        // which is immutable, so callers cannot add to that result.
        List<IzarApprovalDataType> destination = new ArrayList<>();
        if (source == null || source.isEmpty()) {
            destination = Collections.emptyList();
        } else {
            // Each approval entry becomes one neutral entry in source order, with its approval
            // index passed through.
            for (DmApprovalDataType DmApprovalDataType : source) {
                destination.add(
                        new IzarApprovalDataType(
                                DmApprovalDataType.getApprovalType(),
                                DmApprovalDataType.getApprovalClass(),
                                DmApprovalDataType.getApprovalInspectionAuthority(),
                                DmApprovalDataType.getApprovalDate(),
                                DmApprovalDataType.getApprovalRemark(),
                                DmApprovalDataType.getApprovalIndex()));
            }
        }
        return destination;
    }


    /**
     * Repacks a generic device manager file system data type into a neutral system data type.
     */
    private static IzarSystemData repack(DeviceData.SystemData source) {
        IzarSystemData result;
        if (source == null) {
            result = null;
        } else {
            // A missing paired address maps to null. A pairing without an electronical meter
            // gets a null M-Bus address.
            IzarPairing izarPairing = repack(source.getPairedAddress());
            List<IzarDeviceInterfaceType> deviceInterfaceList = new ArrayList<>();
            // The interface list is iterated directly; a null element would become a null entry
            // through the null-tolerant overload.
            for (DmDeviceInterfaceType dmDeviceInterfaceType : source.getDeviceInterface()) {
                deviceInterfaceList.add(repack(dmDeviceInterfaceType));
            }
            Map<String, String> keyValues = toHashMap(source.getKeyValues());
            // The EUI-64 and IMEI are passed through as raw strings here and are not parsed,
            // unlike in parseDeviceInformation.
            result = new IzarSystemData(
                    source.getEui64(),
                    source.getImei(),
                    izarPairing,
                    source.getCustomizedSerialNumber(),
                    source.getOwnershipNumber(),
                    deviceInterfaceList,
                    source.getDeviceParameterDump(),
                    keyValues);
        }
        return result;
    }


    /**
     * Repacks a generic device manager file pairing data type into a neutral pairing data type.
     */
    private static IzarPairing repack(DmPairing source) {
        IzarPairing result;
        if (source == null) {
            result = null;
        } else {
            // This guard is required because the M-Bus address overload reads its argument without
            // checking it for null.
            IzarMbusAddress izarMbusAddress = source.getElectronicalMeter() == null
                    ? null
                    : repack(source.getElectronicalMeter());
            // All pairing variants are copied side by side, so several can be set at once, whereas
            // parsePairingInformation picks just one.
            result = new IzarPairing(
                    source.getSpdeDevice(),
                    source.getDinAddress(),
                    source.getMechanicalMeter(),
                    izarMbusAddress,
                    source.getUndefinedFormatDevice());
        }
        return result;
    }


    /**
     * Repacks a generic device manager file mbus address into a neutral mbus address.
     */
    private static IzarMbusAddress repack(DmMbusAddress source) {
        // This reads the source without a null check; the pairing overload guards the call.
        return new IzarMbusAddress(
                source.getManufacturer(),
                source.getIdentificationNo(),
                source.getVersion(),
                source.getDeviceType());
    }


    /**
     * Repacks a generic device manager file device interface type into a neutral device interface type
     */
    private static IzarDeviceInterfaceType repack(DmDeviceInterfaceType source) {
        IzarDeviceInterfaceType result;
        if (source == null) {
            result = null;
        } else {
            // GKF explicitly does not contain these values
            IzarAddressType addressType = null;
            List<IzarTaggedValue> metaData = null;
            // The interface type, settings, radio frequency and index are copied from the source,
            // while the address type and metadata are passed as null.
            result = new IzarDeviceInterfaceType(
                    source.getInterfaceType(),
                    source.getInterfaceSettings(),
                    source.getRadioFrequency(),
                    addressType,
                    metaData,
                    source.getInterfaceIndex());
        }
        return result;
    }


    /**
     * Converts additional field key values into a hashmap
     */
    private static Map<String, String> toHashMap(DmAdditionalFields keyValues) {
        // A null block gives Collections.emptyMap(), which is immutable. Otherwise a HashMap is
        // built in which fields (a,1) then (a,2) yield {a=2}, and document order is not kept.
        Map<String, String> result;
        if (keyValues == null) {
            result = Collections.emptyMap();
        } else {
            result = new HashMap<>();
            for (DmAdditionalField dmAdditionalField : keyValues.getFields()) {
                result.put(dmAdditionalField.getKey(), dmAdditionalField.getValue());
            }
        }
        return result;
    }


    /**
     * Repacks gerneric device manager file production data into neutral production data.
     */
    private static IzarProductionData repack(DeviceData.ProductionData source) {
        IzarProductionData izarProductionData;
        if (source == null) {
            izarProductionData = null;
        } else {
            // The six scalar production values go through the constructor, and the FIT and US
            // parts are attached afterwards.
            izarProductionData = new IzarProductionData(
                    source.getProductionCheckQ1(),
                    source.getProductionCheckQ2(),
                    source.getProductionCheckQ3(),
                    source.getProductionCheckDate(),
                    source.getProductionCalibrationOffset(),
                    source.getProductionAdjustment());

            // This stays null when the file has no FIT block, because the FIT overload returns
            // null for null.
            izarProductionData.setProductionFIT(repack(source.getProductionFIT()));

            // Each US entry is added in file order, and a null entry would be added as null.
            for (DmProductionUSDataType productionUSDataType : source.getProductionUS()) {
                izarProductionData.addProductionUS(repack(productionUSDataType));
            }
        }
        return izarProductionData;
    }


    /**
     * Repacks a generic device manager file production FIT data into neutral production FIT data.
     */
    private static IzarProductionFITDataType repack(DmProductionFITDataType source) {
        IzarProductionFITDataType result;
        if (source == null) {
            result = null;
        } else {
            // Fourteen FIT, HFT and SHT values are passed positionally; the order must match the
            // IzarProductionFITDataType constructor.
            result = new IzarProductionFITDataType(
                    source.getFitLPM4(),
                    source.getFitActiveCurrent(),
                    source.getFitENT(),
                    source.getFitERecVoltage(),
                    source.getFitNRecVoltage(),
                    source.getHftLPM4(),
                    source.getHftActiveCurrent(),
                    source.getHftCurrentCWO(),
                    source.getHftR4R4FixedCWOPower(),
                    source.getHftR4R4FixedStopHZ(),
                    source.getShtUSERecVoltage(),
                    source.getShtUSNRecVoltage(),
                    source.getShtUSENTC(),
                    source.getShtLPM4()
                    );
        }
        return result;
    }


    /**
     * Repacks a generic device manage file production US dat into a neutral production US data.
     */
    private static IzarProductionUSDataType repack(DmProductionUSDataType source) {
        IzarProductionUSDataType result;
        if (source == null) {
            result = null;
        } else {
            // Eight ultrasonic production values, ending with the US index, are passed in
            // constructor order.
            result = new IzarProductionUSDataType(
                    source.getUsVoltage(),
                    source.getImp1HRRMINOHM(),
                    source.getImp1HRRMINHZ(),
                    source.getImp2HRRMINOHM(),
                    source.getImp2HRRMINHZ(),
                    source.getImp3HRRMINOHM(),
                    source.getImp3HRRMINHZ(),
                    source.getUsIndex());
        }
        return result;
    }



    // ##################################################################################################
    // Helper implementations
    // ##################################################################################################

    /**
     * Tries to parse identifying device information from a generic device manager file device into a neutral
     * {@link IzarMeter}.
     *
     * @param device the device type from which to extract the device information
     * @return A Dto representing the device information, or null the information could not be parsed.
     */
    private static IzarMeter parseDeviceInformation(DeviceType device) {

        // parse the current device
        DeviceId deviceId = device.getDeviceId();
        // Identity is chosen by precedence: the DIN address first, then the M-Bus address, then
        // the EUI-64, and otherwise null.
        IzarMeter dto;
        // A DIN address wins even if an M-Bus address or an EUI-64 is present, and it serves both
        // as the meter key and as the DIN address.
        if (deviceId.getDinAddress() != null) {
            dto = new IzarMeter(deviceId.getDinAddress());
            dto.setDinAddress(deviceId.getDinAddress());
        } else if (deviceId.getMbusAddress() != null) {
            MbusAddress mbusAddress = deviceId.getMbusAddress();

	        // The identification number is used both as the meter key and as the meter number.
	        dto = new IzarMeter(mbusAddress.getIdentificationNo());
	        dto.setMeterNumber(mbusAddress.getIdentificationNo());
	        dto.setVersion(mbusAddress.getVersion());
	        dto.setManufacturer(mbusAddress.getManufacturer());
	        // The M-Bus device type text is mapped to the enum through ofMBusHex.
	        dto.setDeviceType(EnumIzarDeviceType.ofMBusHex(mbusAddress.getDeviceType()));
	        // The device id is set only when the shared M-Bus helper returns an address; otherwise
	        // it is left as the IzarMeter default.
	        MbusMeterAddress mbusMeterAddress = parseMbusMeterAddress(mbusAddress);
	        if (mbusMeterAddress != null) {
		        dto.setDeviceId(mbusMeterAddress.getUid());
	        }
        } else if (deviceId.getEui64() != null) {
            String eui64 = deviceId.getEui64();
            // The string is wrapped in EUI64 and IzarEui64. The extended unique identifier then
            // serves as the meter key and the serial number, and the uid serves as the device id.
            IzarEui64 izarEui64 = new IzarEui64(new EUI64(eui64));
            dto = new IzarMeter(izarEui64.getExtendedUniqueIdentifier());
	        dto.setDeviceId(izarEui64.getUid());
            dto.setSerialNo(izarEui64.getExtendedUniqueIdentifier());
            dto.setManufacturer(izarEui64.getEui64().getManufacturer());
        } else {
            // A null result makes repack log an error and skip the whole device.
            dto = null;
        }

        return dto;
    }


    /**
     * Tries to parse identifying pairing information from a generic device manager file pairing into a neutral
     * {@link IzarMeter}.
     *
     * @param Pairing the pairing information
     * @return A Dto representing the pairing information, or null a pairing could not be identified.
     */
    private static IzarMeter parsePairingInformation(Pairing Pairing) {

        // This uses the same precedence as parseDeviceInformation but has no EUI-64 branch. The
        // parameter named Pairing hides the type name, so the calls below resolve to the
        // parameter.
        IzarMeter pairedDeviceDto;

        if (Pairing.getDinAddress() != null) {
            pairedDeviceDto = new IzarMeter(Pairing.getDinAddress());
            pairedDeviceDto.setDinAddress(Pairing.getDinAddress());
        } else if (Pairing.getElectronicalMeter() != null) {
            MbusAddress mbusAddress = Pairing.getElectronicalMeter();

            // The electronical meter branch fills the same fields as the M-Bus branch for the main
            // device.
            pairedDeviceDto = new IzarMeter(mbusAddress.getIdentificationNo());
            pairedDeviceDto.setMeterNumber(mbusAddress.getIdentificationNo());
            pairedDeviceDto.setVersion(mbusAddress.getVersion());
            pairedDeviceDto.setManufacturer(mbusAddress.getManufacturer());
            pairedDeviceDto.setDeviceType(EnumIzarDeviceType.ofMBusHex(mbusAddress.getDeviceType()));
	        MbusMeterAddress mbusMeterAddress = parseMbusMeterAddress(mbusAddress);
	        if (mbusMeterAddress != null) {
		        pairedDeviceDto.setDeviceId(mbusMeterAddress.getUid());
	        }
        } else {
            pairedDeviceDto = null;
        }

        return pairedDeviceDto;
    }


    /**
     * Tries to parse a generic device manager file mbus address into an {@link MbusMeterAddress}.
     */
    private static MbusMeterAddress parseMbusMeterAddress(MbusAddress mbusAddress) {
        // The four M-Bus parts are passed to KeyExchangeNeutralizer.getMbusMeterAddress, and both
        // callers treat a null result as no device id.
        return KeyExchangeNeutralizer.getMbusMeterAddress(
                mbusAddress.getManufacturer(),
                mbusAddress.getIdentificationNo(),
                mbusAddress.getVersion(),
                mbusAddress.getDeviceType());
    }


    /**
     * Parses generic device manager file crypto keys into a list of IzarEncryptedKeys
     *
     * @param cryptoKeys A list of CryptoKeys
     * @return A list of IzarEncryptedKeys
     */
    private static List<IzarEncryptedKey> parseIzarEncryptionKeys(List<CryptoKey> cryptoKeys) {
        // The keys are returned in the order they appear in the file.
        List<IzarEncryptedKey> izarEncryptedKeys = new LinkedList<>();

        for (CryptoKey cryptoKey : cryptoKeys) {
            // A crypto key without a key definition is skipped together with all of its key
            // entries.
            if (cryptoKey.getKeyDefinition() == null) {
                continue;
            }

            Integer keyID = cryptoKey.getKeyDefinition().getKeyID();
            String keyUsage = cryptoKey.getKeyDefinition().getKeyUsage();
            // The key mode is optional, so the crypto method passed to the type extractor may be
            // null.
            String cryptoMethod = (cryptoKey.getKeyMode() == null) ? null : cryptoKey.getKeyMode().getCryptoMethod();
            // The key type is determined once per crypto key and shared by every encrypted entry
            // in its key list.
            IzarKeyType izarKeyType = IzarKeyTypeExtractor.determineType(keyID, keyUsage, cryptoMethod);

            for (KeyList keyList : cryptoKey.getKey()) {
                EncryptedDataType encryptedDataType = keyList.getKeyData();

                // The key size is text parsed with Integer.parseInt, so a non-numeric value throws
                // NumberFormatException out of the whole conversion. The cipher value is passed on
                // still encrypted.
                IzarEncryptedKey izarEncryptedKey = new IzarEncryptedKey(
                        izarKeyType,
                        encryptedDataType.getEncryptionMethod().getAlgorithm(),
                        Integer.parseInt(encryptedDataType.getEncryptionMethod().getKeySize()),
                        encryptedDataType.getCipherData().getCipherValue());

                izarEncryptedKeys.add(izarEncryptedKey);
            }
        }

        return izarEncryptedKeys;
    }

}
