package com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.config.data;

import com.bridetra.metering.izar.module.common.api.v1r0.bean.EnumTransmissionType;
import com.bridetra.metering.izar.obfuscation.Keep;

import lombok.Getter;
import lombok.Setter;

/**
 * The Class TertiaryFeatures.
 */
@Getter
@Setter
@Keep
public final class TertiaryFeatures {
    
    /** The connection on demand. */
    private boolean                   connectionOnDemand;

    /** The multiple data source. */
    private boolean                   multipleDataSource;

    /** The supported data source types. */
    private EnumDataSourceType[]      supportedDataSourceTypes;
    
    /** The stable. */
    private boolean                   stable;

    /** The feature data push stream. */
    private boolean                   featureDataPushStream;

    /** The feature data push batch. */
    private boolean                   featureDataPushBatch;

    /** The feature2way. */
    private boolean                   feature2way;

    /** The feature remote config. */
    private boolean                   featureRemoteConfig;

    /** The feature remote nsm. */
    private boolean                   featureRemoteNsm;

    /** The supported data types. */
    private EnumTransmissionType[]    supportedDataTypes;

    /** The supported export format. */
    private String[]                  supportedExportFormat;
}
