package com.bridetra.metering.izar.mobile.core.services.impl.device.model.initialisation;

import com.bridetra.metering.izar.device.module.framework.devicemodel.api.IData;
import com.bridetra.metering.izar.device.module.framework.devicemodel.api.IDeviceData;
import com.bridetra.metering.izar.device.module.framework.devicemodel.api.IRAMData;
import com.bridetra.metering.izar.device.module.framework.devicemodel.api.IRAMPosition;
import com.bridetra.metering.izar.mobile.core.services.impl.device.model.bean.DeviceModelImpl;
import com.bridetra.metering.izar.mobile.core.services.impl.device.model.command.RamCommandListener;
import com.bridetra.metering.izar.module.internal.iface.device.enums.IEnumParameters;
import com.bridetra.metering.izar.module.internal.iface.device.runtimemodel.ram.util.RamValueUtil;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.ram.api.IRAMByteValue;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.ram.api.IRAMValue;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.ram.api.IRamCache;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.ram.util.IRamFactory;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.common.command.CommandStack;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Contains several methods for initializing the RAM for a device model.
 *
 */
public final class RamModelInitializationUtil
{
    private static final Logger LOG = LoggerFactory.getLogger(RamModelInitializationUtil.class);

    public static final RamModelInitializationUtil INSTANCE = new RamModelInitializationUtil();

    /**
     * Private constructor, use INSTANCE
     */
    private RamModelInitializationUtil()
    {
    }

    /**
     * Fills the RAM cache of the given device model accordingly to the requested ram names.
     *
     * @param deviceModel the device model to be used
     * @param ramDataNameList the list of RAM names for selecting RAM data, may be null or empty
     */
    public void fillRamCache(final DeviceModelImpl deviceModel, final List<String> ramDataNameList)
    {
        final List<IDeviceData> allDeviceDataList = deviceModel.getStaticDeviceModel().getDeviceData();

        // With no device data the cache stays untouched; only an error is logged.
        if (allDeviceDataList.isEmpty())
        {
            LOG.error("No device data available. Cannot fill it.");
        }
        else
        {
            // The selected device data are stored in a list because more then one can be selected by name.
            final List<IDeviceData> selectedDeviceDataList = selectDeviceData(allDeviceDataList, ramDataNameList);

            // An empty selection means no requested name matched, and nothing is loaded.
            if (!selectedDeviceDataList.isEmpty())
            {
                readDeviceDataIntoCache(deviceModel, selectedDeviceDataList);
            }
        }
    }

    /**
     * Returns a list of the selected device data to be used to fill the cache of the given device model.<br>
     *
     * @param allDeviceDataList the list of all device data belonging to the device model, this must not be null
     * @param ramDataNameList the list of RAM names for selecting RAM data, may be null or empty
     *
     * @return a list of the selected device data or an empty list where in this case the selection has failed
     */
    private static List<IDeviceData> selectDeviceData(List<IDeviceData> allDeviceDataList, final List<String> ramDataNameList)
    {
        final List<IDeviceData> selectedDeviceDataList = new ArrayList<IDeviceData>(3);

        // A single device data entry is always used, whatever names were requested.
        if (allDeviceDataList.size() == 1)
        {
            if (ramDataNameList != null && !ramDataNameList.isEmpty())
            {
                // names given and only one available, we use the default one but inform the caller
                final String names = StringUtils.join(ramDataNameList.toArray(new String[ramDataNameList.size()]), ',');
                LOG.warn("Names for RAM given: {}. But only one device data is available. Using default one.", names);
            }
            // use the default device data
            LOG.info("Selecting default device data");
            selectedDeviceDataList.add(allDeviceDataList.get(0));
        }
        else if (allDeviceDataList.size() > 1)
        {
            if (ramDataNameList != null && !ramDataNameList.isEmpty())
            {
                // Names are resolved in request order, taking the first device data with that
                // name. A name given twice adds the same data twice, and it is then loaded twice.
                for (final String ramDataName : ramDataNameList)
                {
                    IDeviceData foundDeviceData = null;
                    for (final IDeviceData devData : allDeviceDataList)
                    {
                        if (StringUtils.equals(devData.getName(), ramDataName))
                        {
                            foundDeviceData = devData;
                            break;
                        }
                    }
                    if (foundDeviceData == null)
                    {
                        LOG.warn("No device data found for name {}.", ramDataName);
                    }
                    else
                    {
                        LOG.info("Add device data with name {}", ramDataName);
                        selectedDeviceDataList.add(foundDeviceData);
                    }
                }

                if (selectedDeviceDataList.isEmpty())
                {
                    // Joins the device data objects' string forms, not their names.
                    final String allRamNames = StringUtils.join(allDeviceDataList.toArray());
                    final String requestedRamNames = StringUtils.join(ramDataNameList.toArray());
                    LOG.error("Device data name requested but no device data was loaded at all. Stopping. (Device data requested: {}; device data available: {}", requestedRamNames, allRamNames);
                }
            }
            else
            {
                // use the default device data
                LOG.info("Using default device data");
                // With several entries and no names, the first entry is the default.
                selectedDeviceDataList.add(allDeviceDataList.get(0));
            }
        }

        allDeviceDataList = selectedDeviceDataList;
        return allDeviceDataList;
    }

    private static void readDeviceDataIntoCache(final DeviceModelImpl deviceModel, final List<IDeviceData> selectedDeviceDataList)
    {
        final Class<? extends IEnumParameters> enumClass = deviceModel.getObjectCache().getRamEnumClass();

        final IRamCache ramCache = deviceModel.getRamCache();

        for (final IDeviceData deviceData : selectedDeviceDataList)
        {
            // store which device data names were loaded
            ramCache.getLoadedDeviceDataNames().add(deviceData.getName());

            for (final IData data : deviceData.getData())
            {
                // Every data entry of a device data must be an IRAMData, or this cast throws.
                final IRAMData rd = (IRAMData)data;

                for (final IRAMPosition position : rd.getRAMPosition())
                {
                    final IRAMValue ramValue = IRamFactory.INSTANCE.createRAMValue();

                    ramValue.setByteOrder(position.getByteOrder());
                    ramValue.setMask(position.getMask());
                    ramValue.setName(position.getName());
                    ramValue.setOffset(position.getOffset());
                    ramValue.setSize(position.getSize());

                    // Find proper Enum and attach it to the ram value
                    final IEnumParameters enumConstant;
                    if (enumClass == null)
                    {
                        LOG.error("Enum class null. Cannot load constants.");
                        enumConstant = null;
                    }
                    else
                    {
                        enumConstant = ClassInitializationUtil.INSTANCE.loadEnumConstant(position.getName(), enumClass);
                    }
                    // A RAM value without an enum constant is still cached by name and offset, but
                    // not in the enum cache.
                    if (enumConstant == null)
                    {
                        LOG.error("No enum constant found for RAM variable {}", position.getName());
                    }
                    else
                    {
                        ramValue.setEnum(enumConstant);
                    }

                    // put into caches
                    ramCache.getRAMValues().add(ramValue);
                    // A later RAM value with the same name replaces the earlier one in the name
                    // and role caches. The value list keeps both.
                    ramCache.getNameCache().put(ramValue.getName(), ramValue);

                    // The roles come from the enclosing data entry, so all its positions share
                    // them.
                    ramCache.getNameToRolesRead().put(ramValue.getName(), data.getReadRoles());
                    ramCache.getNameToRolesWrite().put(ramValue.getName(), data.getWriteRoles());

                    if (enumConstant != null)
                    {
                        ramCache.getEnumCache().put(enumConstant, ramValue);
                    }

                    // Fill offset cache with "memory bytes".
                    // Each RAM value is broken down into its bytes; each byte is represented by an IRAMByteValue.
                    final int calculatedSize = RamValueUtil.INSTANCE.getCalculatedSize(ramValue);

                    // Each byte of the value maps to one shared byte cell. Example: offset 10 and
                    // calculated size 2 give cells 10 and 11. Overlapping values share cells, and
                    // partOf lists every value covering a byte.
                    for (int i = 0; i < calculatedSize; ++i)
                    {
                        // The sum is narrowed to int before it is used as the cache key.
                        final Integer nextOffset = (int)(position.getOffset() + i);
                        // get or create "memory byte"
                        final IRAMByteValue foundRamByteValue = ramCache.getOffsetRAMByteValueCache().get(nextOffset);

                        final IRAMByteValue ramByteValue;

                        if (foundRamByteValue == null)
                        {
                            // New byte cells start with value zero and no modified bits.
                            ramByteValue = IRamFactory.INSTANCE.createRAMByteValue();
                            ramByteValue.setModifiedBits((byte)0);
                            ramByteValue.setOffset(nextOffset);
                            ramByteValue.setValue((byte)0);
                            ramCache.getOffsetRAMByteValueCache().put(nextOffset, ramByteValue);
                        }
                        else
                        {
                            ramByteValue = foundRamByteValue;
                        }

                        ramByteValue.getPartOf().add(ramValue);
                    }
                }
            }
        }
    }

    /**
     * Attaches a RamCommandListener to the UI command stack of the device model
     */
    public void addRamCommandListener(final DeviceModelImpl deviceModel)
    {
        // Each call registers another listener on the command stack.
        final CommandStack commandStack = deviceModel.getUiCommandStack();

        final RamCommandListener ramCommandListener = new RamCommandListener();

        commandStack.addCommandStackListener(ramCommandListener);

        deviceModel.setRamCommandListener(ramCommandListener);
    }

}
