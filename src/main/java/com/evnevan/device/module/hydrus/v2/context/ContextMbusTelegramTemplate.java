/*
 * Presents the customer M-Bus telegram records as either the MEAN template or CUSTOM. The raw
 * getter compares the records stored in RAM with the MEAN configuration, and the raw setter writes
 * that configuration only when MEAN is chosen. The parameter getter offers CUSTOM only while RAM
 * already holds other records. It is inactive unless the meter type includes MBUS or LBUS.
 */
package com.evnevan.device.module.hydrus.v2.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.evnevan.device.module.common.hydrus.HydrusVariantUtil;
import com.evnevan.device.module.common.types.EnumHardwareVariant;
import com.evnevan.device.module.common.types.EnumWiredTelegramm;
import com.evnevan.device.module.hydrus.v2.Annotations;
import com.evnevan.device.module.hydrus.v2.EnumParameters;
import com.evnevan.device.module.hydrus.v2.EnumRamVariables;
import com.evnevan.device.module.hydrus.v2.IRamData;

import java.util.List;

public final class ContextMbusTelegramTemplate {

    public ContextMbusTelegramTemplate() {
        // no args constructor
    }

    @Annotations.DeviceInject
    private IRamData ramData;

    @Annotations.DeviceInject
    private HydrusVariantUtil variantUtil;

    @Annotations.RawGetter(EnumParameters.MBUS__TELEGRAM_TEMPLATE)
    public EnumWiredTelegramm getWiredTelegramContent() {

        HexString telegramConfig = ramData.getMbusCustomerTelegramDataRecordsNl();

        // Only exact equality with the MEAN configuration reads as MEAN; any other stored records
        // read as CUSTOM.
        return EnumWiredTelegramm.MEAN.getTelegramConfig().equals(telegramConfig) ? EnumWiredTelegramm.MEAN
                : EnumWiredTelegramm.CUSTOM;
    }

    @Annotations.RawSetter(EnumParameters.MBUS__TELEGRAM_TEMPLATE)
    public void setWiredTelegramContent(final EnumWiredTelegramm value) {
        // Choosing CUSTOM writes nothing and keeps the stored records. That same RAM field is
        // written by setRawValue in ContextMbusTelegramContent.
        if (EnumWiredTelegramm.MEAN == value) {
            ramData.setMbusCustomerTelegramDataRecordsNl(EnumWiredTelegramm.MEAN.getTelegramConfig());
        }
    }

    @Annotations.ParameterGetter(EnumParameters.MBUS__TELEGRAM_TEMPLATE)
    public ISingleSelectionParameterValue<EnumWiredTelegramm> getWiredTelegramContent(
            final ISingleSelectionParameterValue<EnumWiredTelegramm> parametervalue) {

        List<EnumHardwareVariant> meterTypeSelection = variantUtil.parseMeterType(ramData,
                EnumRamVariables.HARDWARECONFIGMETERTYPE_NL);

        if (!meterTypeSelection.contains(EnumHardwareVariant.MBUS) && !meterTypeSelection.contains(EnumHardwareVariant.LBUS)) {
            parametervalue.setActive(false);
        } else {
            final EnumWiredTelegramm currentVal = getWiredTelegramContent();

            parametervalue.getPossibleValues().clear();
            parametervalue.getPossibleValues().add(EnumWiredTelegramm.MEAN);
            // CUSTOM is offered only when it is already current. A device on MEAN shows MEAN
            // alone, and once MEAN is chosen, CUSTOM drops out on the next read.
            if (currentVal == EnumWiredTelegramm.CUSTOM) {
                parametervalue.getPossibleValues().add(EnumWiredTelegramm.CUSTOM);
            }
            parametervalue.setSelection(currentVal);
            parametervalue.setActive(true);
        }
        return parametervalue;
    }
}
