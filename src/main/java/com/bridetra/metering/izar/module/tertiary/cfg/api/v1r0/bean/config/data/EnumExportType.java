/*
 * Three export types, declared in alphabetical order: ADP, DDP, MDP.
 */
package com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.config.data;

public enum EnumExportType {
    ADP,
    DDP,
    MDP;
}
