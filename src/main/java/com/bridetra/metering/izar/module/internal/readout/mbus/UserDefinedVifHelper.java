/*
 * Maps the text of a user-defined VIF to a handler that adjusts an MBusDataBlock. The shared
 * INSTANCE registers its three handlers in the constructor, and manageUserDefinedVif looks one up
 * by the trimmed, upper-cased text and runs it on the block; unknown text leaves the block
 * unchanged.
 */
package com.bridetra.metering.izar.module.internal.readout.mbus;

import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EnumDataType;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticValueMBus;
import com.bridetra.metering.izar.module.unit.api.AdvUnits;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Helper class for MBusDataBlock to manage User Defined Vif. Each handler of a
 * user defined Vif implements <code>IUserDefinedVif</code>.
 * 
 */
public final class UserDefinedVifHelper {

    public static final UserDefinedVifHelper INSTANCE = new UserDefinedVifHelper();

    /**
     * Filled only in the constructor; keys must be upper case, because lookups are upper-cased
     * first.
     */
    private final Map<String, IUserDefinedVif> userDefinedVifs = new HashMap<String, IUserDefinedVif>();

    private UserDefinedVifHelper() {
        super();

        this.userDefinedVifs.put("IGAL", new IUserDefinedVif() {
            @Override
            public void manage(final MBusDataBlock dataBlock) {

                dataBlock.multipliesUnit(AdvUnits.IMP_GALLON);
                dataBlock.setDescription(SemanticValueMBus.EnumDescription.VOLUME, dataBlock.getDescriptionExts());
            }
        });
        this.userDefinedVifs.put("%RH", new IUserDefinedVif() {
            @Override
            public void manage(final MBusDataBlock dataBlock) {

                dataBlock.multipliesUnit(AdvUnits._RH);
                dataBlock.setDescription(SemanticValueMBus.EnumDescription.REL_HUMIDITY, dataBlock.getDescriptionExts());
            }
        });
        this.userDefinedVifs.put("PSIG", new IUserDefinedVif() {

            @Override
            public void manage(final MBusDataBlock dataBlock) {

                dataBlock.multipliesUnit(AdvUnits.PSIG);
                // Unlike the other two handlers, this one sets a data type instead of a
                // description.
                dataBlock.setUserDefinedDataType(EnumDataType.QUANTITY);
            }
        });
    }

    public void manageUserDefinedVif(final String vifStr, final MBusDataBlock dataBlock) {

        // For example, " igal " becomes "IGAL"; null becomes "", which has no handler. Locale.US
        // keeps the upper-casing independent of the default locale.
        final IUserDefinedVif elt = this.userDefinedVifs.get(StringUtils.trimToEmpty(vifStr).toUpperCase(Locale.US));
        if (elt != null) {
            elt.manage(dataBlock);
        }
    }

    public interface IUserDefinedVif {

        void manage(MBusDataBlock dataBlock);
    }
}
