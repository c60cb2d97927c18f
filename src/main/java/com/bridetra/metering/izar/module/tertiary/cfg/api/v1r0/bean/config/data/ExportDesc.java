package com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.config.data;

import com.bridetra.metering.izar.obfuscation.Keep;

import lombok.Data;

/**
 * The Class ExportDesc.
 */
@Data
@Keep
public final class ExportDesc {

    /** The Constant DEFAULT_EXPTYPE. */
    private static final EnumExportType DEFAULT_EXPTYPE = EnumExportType.MDP;

    /** The uuid. */
    private String              uuid;

    /** The export type. */
    private EnumExportType      exportType = DEFAULT_EXPTYPE;

    /** The export scheduler. */
    private String              exportScheduler;

}
