/*
 * Converts a parsed OMS key-exchange document into the internal IzarProvisionInformation model.
 * The public repack first copies every vendor order. Then, for each device, it builds an IzarMeter
 * from its M-Bus or DIN identity, flattens its crypto keys into IzarEncryptedKey entries and
 * converts each vendor device-data entry, and bundles the three into one IzarDeviceInformation.
 * Each private repack overload maps one source entity type onto its Izar counterpart field by
 * field, and Java picks the overload from the argument's static type. The class holds no state
 * beyond its logger, so calls are independent of each other.
 */
package com.bridetra.metering.izar.com.oms;

import com.bridetra.metering.izar.com.DurationFormatter;
import com.bridetra.metering.izar.com.KeyExchangeNeutralizer;
import com.bridetra.metering.izar.com.dto.IzarDeliveryDataType;
import com.bridetra.metering.izar.com.dto.IzarDeviceInformation;
import com.bridetra.metering.izar.com.dto.IzarEncryptedKey;
import com.bridetra.metering.izar.com.dto.IzarKeyTypeExtractor;
import com.bridetra.metering.izar.com.dto.IzarProvisionInformation;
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
import com.bridetra.metering.izar.module.internal.readout.address.mbus.MbusMeterAddress;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.IzarKeyType;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.common.EnumIzarDeviceType;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.device.IzarMeter;
import com.bridetra.metering.izar.modules.oms.key.exchange.xml.entity.CryptoKey;
import com.bridetra.metering.izar.modules.oms.key.exchange.xml.entity.DMVendorNameSpace.DeviceData;
import com.bridetra.metering.izar.modules.oms.key.exchange.xml.entity.DMVendorNameSpace.DmApprovalDataType;
import com.bridetra.metering.izar.modules.oms.key.exchange.xml.entity.DMVendorNameSpace.DmCommercialDataType;
import com.bridetra.metering.izar.modules.oms.key.exchange.xml.entity.DMVendorNameSpace.DmDeliveryDataType;
import com.bridetra.metering.izar.modules.oms.key.exchange.xml.entity.DMVendorNameSpace.DmDeliveryVendorDataType;
import com.bridetra.metering.izar.modules.oms.key.exchange.xml.entity.DMVendorNameSpace.DmDeviceInterfaceType;
import com.bridetra.metering.izar.modules.oms.key.exchange.xml.entity.DMVendorNameSpace.DmHardwareDataType;
import com.bridetra.metering.izar.modules.oms.key.exchange.xml.entity.DMVendorNameSpace.DmManufacturerDataType;
import com.bridetra.metering.izar.modules.oms.key.exchange.xml.entity.DMVendorNameSpace.DmMbusAddress;
import com.bridetra.metering.izar.modules.oms.key.exchange.xml.entity.DMVendorNameSpace.DmMetrologicalDataType;
import com.bridetra.metering.izar.modules.oms.key.exchange.xml.entity.DMVendorNameSpace.DmOrderCustomerDataType;
import com.bridetra.metering.izar.modules.oms.key.exchange.xml.entity.DMVendorNameSpace.DmOrderDataType;
import com.bridetra.metering.izar.modules.oms.key.exchange.xml.entity.DMVendorNameSpace.DmPairing;
import com.bridetra.metering.izar.modules.oms.key.exchange.xml.entity.DMVendorNameSpace.DmProductionFITDataType;
import com.bridetra.metering.izar.modules.oms.key.exchange.xml.entity.DMVendorNameSpace.DmProductionUSDataType;
import com.bridetra.metering.izar.modules.oms.key.exchange.xml.entity.DMVendorNameSpace.Order;
import com.bridetra.metering.izar.modules.oms.key.exchange.xml.entity.DeviceId;
import com.bridetra.metering.izar.modules.oms.key.exchange.xml.entity.DeviceType;
import com.bridetra.metering.izar.modules.oms.key.exchange.xml.entity.KeyList;
import com.bridetra.metering.izar.modules.oms.key.exchange.xml.entity.MbusAddress;
import com.bridetra.metering.izar.modules.oms.key.exchange.xml.entity.OMSKeyExchange;
import com.bridetra.metering.izar.modules.oms.key.exchange.xml.entity.VendorDeviceDataType;
import com.bridetra.metering.izar.modules.oms.key.exchange.xml.entity.VendorOrderDataType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This repacks a external {@link OMSKeyExchange} to a internal {@link IzarProvisionInformation}.
 */
class OmsKeyExchangeNeutralizer
{

    /**
     * Used only for the debug timing message at the end of the public repack.
     */
    private static final Logger LOG = LoggerFactory.getLogger(OmsKeyExchangeNeutralizer.class);

    /**
     * Repack and reorder the given object.
     *
     * @param v04 the key exchange provided by the supplier
     * @return the repacked provision information
     */
    public static IzarProvisionInformation repack(final OMSKeyExchange v04)
    {
        // Start time for the debug timing; it has no effect on the result.
        final long start = System.currentTimeMillis();

        // create the dto result
        final IzarProvisionInformation kea = new IzarProvisionInformation();

        //get the vendor order data
        final VendorOrderDataType vendorOrderData = v04.getVendorOrderData();
        //we check for any order
        if (vendorOrderData != null)
        {
            // Vendor order data is optional; when present, every order is converted and added in
            // document order, otherwise the result carries no orders.
            for (final Order order : vendorOrderData.getOrder())
            {
              final IzarOrder izarOrder = repack(order);
              kea.addOrderData(izarOrder);
            }
        }

        // Each device yields exactly one IzarDeviceInformation, added to the result in the order
        // the devices appear.
        for (final DeviceType device : v04.getDevice())
        {
            // The meter identity comes from the device id alone; keys and vendor data are
            // converted separately and joined only when the IzarDeviceInformation is built.
            final IzarMeter deviceDto = parseDeviceInformation(device);
            final List<IzarEncryptedKey> keys = parseDmKeys(device.getDeviceKey());
            final VendorDeviceDataType vendorDeviceData = device.getVendorDeviceData();
            // Stays empty when the device has no vendor device data, and the empty list is still
            // passed on below.
            final List<IzarDeviceData> dataList = new ArrayList<>();

            if (vendorDeviceData != null)
            {
                for (final com.bridetra.metering.izar.modules.oms.key.exchange.xml.entity.DMVendorNameSpace.DeviceData deviceData : vendorDeviceData.getDeviceData())
                {
                  final IzarDeviceData data = repack(deviceData);
                  dataList.add(data);
                }
            }

            if (!dataList.isEmpty())  // todo: why only check the first one?
            {
              // Only the first device-data entry feeds the meter's SPDE number; for example with
              // two entries, the second entry's paired SPDE device is not used here, though both
              // remain in dataList.
              final IzarDeviceData data = dataList.get(0);
              // Without system data the SPDE number is left as the meter was built.
              if (data.getSystemData() != null) {
                deviceDto.setSpdeNumber(data.getSystemData().getPairedAddress().getSpdeDevice());
              }
            }

            // Meter, keys and device data travel together so consumers see them as one device
            // record.
            kea.addIzarDeviceInformation(new IzarDeviceInformation(deviceDto, keys, dataList));
        }

        // The guard keeps the stop time and duration formatting from being computed when debug
        // logging is off.
        if (LOG.isDebugEnabled())
        {
            final long stop = System.currentTimeMillis();
            LOG.debug("Transforming took: {}", DurationFormatter.between(start, stop));
        }
        return kea;
    }

    /**
     * Builds one device-data record by converting each sub-part with its matching repack overload;
     * approval entries are copied one by one in source order.
     */
    private static IzarDeviceData repack(com.bridetra.metering.izar.modules.oms.key.exchange.xml.entity.DMVendorNameSpace.DeviceData data)
    {
        final IzarManufacturerDataType manufacturerDataType = repack(data.getManufacturerData());
        // Customer data is never taken from this source; the record always receives null for it.
        final IzarCustomerDataType customerDataType = null;
        final IzarDeliveryDataType deliveryDataType = repack(data.getDeliveryData());
        final IzarHardwareDataType hardwareDataType = repack(data.getHardwareData());
        final IzarMetrologicalDataType metrologicalDataType = repack(data.getMetrologicalData());
        final List<IzarApprovalDataType> approvalDataTypes = new ArrayList<>();

        for (final DmApprovalDataType approvalDataType : data.getApprovalData())
        {
            final IzarApprovalDataType izarApprovalDataType = repack(approvalDataType);
            approvalDataTypes.add(izarApprovalDataType);
        }

        final IzarSystemData izarSystemData = repack(data.getSystemData());
        final IzarProductionData izarProductionData = repack(data.getProductionData());

        // An immutable empty map, so no additional fields are carried over from this format.
        final Map<String, String> additionalFields = Collections.emptyMap();
        return new IzarDeviceData(manufacturerDataType, customerDataType, deliveryDataType, hardwareDataType, metrologicalDataType, approvalDataTypes, izarSystemData, izarProductionData, additionalFields);
    }

    /**
     * The six production-check values go straight into the constructor; the FIT block and the US
     * entries are attached afterwards.
     */
    private static IzarProductionData repack(final DeviceData.ProductionData data)
    {
        final IzarProductionData result = new IzarProductionData(
                    data.getProductionCheckQ1()
                ,   data.getProductionCheckQ2()
                ,   data.getProductionCheckQ3()
                ,   data.getProductionCheckDate()
                ,   data.getProductionCalibrationOffset()
                ,   data.getProductionAdjustment()
                );
        // Exactly one FIT block is set, while US entries are appended one at a time, so three
        // source entries give three added US records in the same order.
        result.setProductionFIT(repack(data.getProductionFIT()));
        for (final DmProductionUSDataType productionUS : data.getProductionUS())
        {
            result.addProductionUS(repack(productionUS));
        }
        return result;
    }

    /**
     * Copies each field in the constructor's order; the getters alternate OHM and HZ for imp1 to
     * imp3, and the index comes last.
     */
    private static IzarProductionUSDataType repack(final DmProductionUSDataType productionUSDataType)
    {
        return new IzarProductionUSDataType(productionUSDataType.getUsVoltage(), productionUSDataType.getImp1HRRMINOHM(),
                productionUSDataType.getImp1HRRMINHZ(), productionUSDataType.getImp2HRRMINOHM(),
                productionUSDataType.getImp2HRRMINHZ(), productionUSDataType.getImp3HRRMINOHM(),
                productionUSDataType.getImp3HRRMINHZ(), productionUSDataType.getUsIndex());
    }

    /**
     * Maps the FIT, HFT and SHT values of the source into one IzarProductionFITDataType, keeping
     * the constructor's argument order.
     */
    private static IzarProductionFITDataType repack(final DmProductionFITDataType productionFIT)
    {
        return new IzarProductionFITDataType(productionFIT.getFitLPM4(),
                productionFIT.getFitActiveCurrent(), productionFIT.getFitENT(), productionFIT.getFitERecVoltage(),
                productionFIT.getFitNRecVoltage(), productionFIT.getHftLPM4(), productionFIT.getHftActiveCurrent(),
                productionFIT.getHftCurrentCWO(), productionFIT.getHftR4R4FixedCWOPower(),
                productionFIT.getHftR4R4FixedStopHZ(), productionFIT.getShtUSERecVoltage(),
                productionFIT.getShtUSNRecVoltage(), productionFIT.getShtUSENTC(), productionFIT.getShtLPM4());
    }

    /**
     * EUI-64 and IMEI are passed as null, so system data built here never carries them.
     */
    private static IzarSystemData repack(final DeviceData.SystemData data)
    {
        final String eui64 = null;
        final String imei = null;
        // The paired address is converted first; its SPDE device later becomes the meter's SPDE
        // number in the public repack.
        final IzarPairing izarPairing = repack(data.getPairedAddress());

        final List<IzarDeviceInterfaceType> izarDeviceInterfaceTypes = new ArrayList<>();
        // Each device interface is converted in source order; no interfaces give an empty list.
        for (final DmDeviceInterfaceType deviceInterfaceType : data.getDeviceInterface())
        {
            final IzarDeviceInterfaceType izarDeviceInterfaceType = repack(deviceInterfaceType);
            izarDeviceInterfaceTypes.add(izarDeviceInterfaceType);
        }

        final Map<String, String> additionalFields = Collections.emptyMap();

        return new IzarSystemData(eui64, imei, izarPairing, data.getCustomizedSerialNumber(),
                data.getOwnershipNumber(), izarDeviceInterfaceTypes, data.getDeviceParameterDump(), additionalFields);
    }

    /**
     * Only interface type, settings, radio frequency and index are copied; the address is passed
     * as null and the list argument as an empty list.
     */
    private static IzarDeviceInterfaceType repack(final DmDeviceInterfaceType dmType)
    {
        final IzarAddressType addressType = null;
        return new IzarDeviceInterfaceType(dmType.getInterfaceType(), dmType.getInterfaceSettings(),
                dmType.getRadioFrequency(), addressType, Collections.emptyList(), dmType.getInterfaceIndex());
    }

    /**
     * Builds the pairing from the SPDE device, mechanical meter, electronical M-Bus address and
     * undefined-format device; the DIN address is always null here.
     */
    private static IzarPairing repack(final DmPairing pairedAddress)
    {
        IzarMbusAddress identification_MBus = null;

        final String dinAddress = null;

        // The electronical meter may be absent, in which case the M-Bus identification stays null.
        identification_MBus = repack(pairedAddress.getElectronicalMeter());

        return new IzarPairing(pairedAddress.getSpdeDevice(), dinAddress, pairedAddress.getMechanicalMeter(),
                identification_MBus, pairedAddress.getUndefinedFormatDevice());
    }

    private static IzarMbusAddress repack(final DmMbusAddress dmType)
    {
        // This is the only nested converter that accepts a missing source element, returning null
        // instead of building an empty address.
        if (dmType == null) {
            return null;
        }
        else {
            return new IzarMbusAddress(dmType.getManufacturer(), dmType.getIdentificationNo(), dmType.getVersion(),
                    dmType.getDeviceType());
        }
    }

    /**
     * Copies approval type, class, inspection authority, date, remark and index unchanged.
     */
    private static IzarApprovalDataType repack(final DmApprovalDataType approvalDataType)
    {
        return new IzarApprovalDataType(approvalDataType.getApprovalType(), approvalDataType.getApprovalClass(),
                approvalDataType.getApprovalInspectionAuthority(), approvalDataType.getApprovalDate(),
                approvalDataType.getApprovalRemark(), approvalDataType.getApprovalIndex());
    }

    /**
     * Copies series, dimensions, weight, protection class and housing material unchanged.
     */
    private static IzarHardwareDataType repack(final DmHardwareDataType dmType)
    {

        return new IzarHardwareDataType(dmType.getDeviceTypeSeries(), dmType.getDeviceLength(),
                dmType.getDeviceWidth(), dmType.getDeviceHeight(), dmType.getDeviceWeight(),
                dmType.getDeviceProtectionClass(), dmType.getDeviceHousingMaterial());
    }

    /**
     * Copies calibration years, installation data, device class, the four flow rates Q1 to Q4,
     * pressure loss, dynamic range and measuring principle in constructor order.
     */
    private static IzarMetrologicalDataType repack(final DmMetrologicalDataType dmType)
    {
        return new IzarMetrologicalDataType(dmType.getYearOfCalibration(), dmType.getEndOfCalibration(),
                dmType.getYearOfManufacture(), dmType.getInstallationType(), dmType.getInstallationDirection(),
                dmType.getDeviceClass(), dmType.getFlowRateQ1(), dmType.getFlowRateQ2(), dmType.getFlowRateQ3(),
                dmType.getFlowRateQ4(), dmType.getPressureLoss(), dmType.getDynamicRange(),
                dmType.getMeasuringPrinciple());
    }

    /**
     * Only manufacturer name and city are carried over.
     */
    private static IzarManufacturerDataType repack(final DmManufacturerDataType dmType)
    {
        return new IzarManufacturerDataType(dmType.getManufacturer(), dmType.getManufacturerCity());
    }

    /**
     * An order is just its commercial-data entries, each converted in source order; an order
     * without entries yields an IzarOrder with an empty list.
     */
    private static IzarOrder repack(final Order order)
    {
        final List<IzarCommercialDataType> izarCommercialDataTypes = new ArrayList<>();

        for (final DmCommercialDataType dmCommercialDataType : order.getCommercialData())
        {
            final IzarCommercialDataType izarCommercialDataType = repack(dmCommercialDataType);
            izarCommercialDataTypes.add(izarCommercialDataType);
        }

        return new IzarOrder(izarCommercialDataTypes);
    }

    /**
     * Each commercial entry combines order, customer, delivery and vendor-delivery sub-parts with
     * its own index, all resolved by the matching repack overloads.
     */
    private static IzarCommercialDataType repack(final DmCommercialDataType dmType)
    {
        final IzarOrderDataType orderDataType = repack(dmType.getOrderData());
        final IzarOrderCustomerDataType izarOrderCustomerDataType = repack(dmType.getOrderCustomerData());
        // The same delivery converter serves both device data and commercial data.
        final IzarDeliveryDataType izarDeliveryDataType = repack(dmType.getDeliveryData());
        final IzarDeliveryVendorDataType izarDeliveryVendorDataType = repack(dmType.getDeliveryVendorData());

        return new IzarCommercialDataType(orderDataType, izarOrderCustomerDataType, izarDeliveryDataType,
                izarDeliveryVendorDataType, dmType.getCdIndex());
    }

    private static IzarOrderDataType repack(final DmOrderDataType dmType)
    {
        return new IzarOrderDataType(dmType.getOrderNumber(), dmType.getOrderDate(), dmType.getOrderRemark());
    }

    /**
     * Customer name, address and contact fields are copied in constructor order.
     */
    private static IzarOrderCustomerDataType repack(final DmOrderCustomerDataType dmType)
    {
        return new IzarOrderCustomerDataType(dmType.getCustomer(), dmType.getCustomerStreet(),
                dmType.getCustomerZIP(), dmType.getCustomerCity(), dmType.getCustomerSupplement(),
                dmType.getCustomerContactSurname(), dmType.getCustomerContactFirstname(),
                dmType.getCustomerContactPhone(), dmType.getCustomerContactEmail());
    }

    private static IzarDeliveryDataType repack(final DmDeliveryDataType dmType)
    {
        return new IzarDeliveryDataType(dmType.getDeliveryNumber(), dmType.getDeliveryDate(), dmType.getDeliveryRemark());
    }

    /**
     * Vendor name, address and contact fields are copied in the same layout as the customer data.
     */
    private static IzarDeliveryVendorDataType repack(final DmDeliveryVendorDataType dmType)
    {
        return new IzarDeliveryVendorDataType(dmType.getVendor(), dmType.getVendorStreet(), dmType.getVendorZIP(),
                dmType.getVendorCity(), dmType.getVendorSupplement(), dmType.getVendorContactSurname(),
                dmType.getVendorContactFirstname(), dmType.getVendorContactPhone(), dmType.getVendorContactEmail());
    }

    /**
     * Parse device information, identifies Mbus or Din addressing first.
     *
     * @param deviceType Provisioning-XML describing a device.
     * @return the meter described by the device
     */
    private static IzarMeter parseDeviceInformation(final DeviceType deviceType)
    {
        // The device id is read without a null check, so every device is expected to carry one.
        final DeviceId deviceId = deviceType.getDeviceId();
        final MbusAddress mbusAddress = deviceId.getMbusAddress();
        final IzarMeter dto;

        // Without an M-Bus address the meter is keyed by its DIN address; with one, the
        // identification number becomes the key and also the meter number.
        if (mbusAddress == null)
        {
            dto = new IzarMeter(deviceId.getDinAddress());
        }
        else
        {
            dto = new IzarMeter(mbusAddress.getIdentificationNo());

            dto.setMeterNumber(mbusAddress.getIdentificationNo());
            dto.setVersion(mbusAddress.getVersion());
            dto.setManufacturer(mbusAddress.getManufacturer());
            // The M-Bus device-type field is mapped to EnumIzarDeviceType through ofMBusHex.
            dto.setDeviceType(EnumIzarDeviceType.ofMBusHex(mbusAddress.getDeviceType()));

            // The device id is set only when a meter address can be derived from the four M-Bus
            // fields and reports itself valid; otherwise it stays as constructed.
            final MbusMeterAddress metroMbusAddress = parseMbusMeterAddress(mbusAddress);
            if (metroMbusAddress != null && metroMbusAddress.isValid())
            {
                dto.setDeviceId(metroMbusAddress.getUid());
            }
        }

        // The DIN address is set in both branches, so an M-Bus-keyed meter still keeps any DIN
        // address the device id carries.
        dto.setDinAddress(deviceId.getDinAddress());

        return dto;
    }

    /**
     * Parse only DM-Keys from given Provisioning-XML. This value does not check the keys and does not trigger database
     * calls.
     *
     * @param deviceKeys the crypto keys of a device.
     * @return List of all extracted {@link IzarEncryptedKey}s
     */
    private static List<IzarEncryptedKey> parseDmKeys(final List<CryptoKey> deviceKeys)
    {
        // A LinkedList keeps keys in source order while they are only appended and returned.
        final List<IzarEncryptedKey> fluengoDeviceKeyDtos = new LinkedList<>();

        for (final CryptoKey key : deviceKeys)
        {
            // Key type and security profile are derived once per CryptoKey and shared by all its
            // key entries.
            final IzarKeyType keyType = IzarKeyTypeExtractor.determineType(key);
            final IzarEncryptedKey.SecurityProfile securityProfile = IzarEncryptedKey.SecurityProfile.fromCryptoMethod(key.getKeyMode().getCryptoMethod());

            // Each key entry becomes its own encrypted key; for example a CryptoKey with two
            // entries adds two keys with the same type and profile.
            for (final KeyList keyList : key.getKey())
            {
                final IzarEncryptedKey fluengoDeviceKeyDto = new IzarEncryptedKey(keyType, keyList.getKeyData());
                fluengoDeviceKeyDto.setSecurityProfile(securityProfile);
                fluengoDeviceKeyDtos.add(fluengoDeviceKeyDto);
            }
        }

        return fluengoDeviceKeyDtos;
    }

    /**
     * Create {@link MbusMeterAddress} from the given M-Bus address.
     */
    private static MbusMeterAddress parseMbusMeterAddress(MbusAddress mbusAddress)
    {
        // Delegates to the shared KeyExchangeNeutralizer helper with manufacturer, identification
        // number, version and device type; the caller checks the result for null and validity.
        return KeyExchangeNeutralizer.getMbusMeterAddress(mbusAddress.getManufacturer(),
                mbusAddress.getIdentificationNo(), mbusAddress.getVersion(), mbusAddress.getDeviceType());
    }


}
