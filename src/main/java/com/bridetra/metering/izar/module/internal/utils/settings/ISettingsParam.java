package com.bridetra.metering.izar.module.internal.utils.settings;

/**
 * marker interface for used setting of controller
 */
@Deprecated
public interface ISettingsParam
{
}
