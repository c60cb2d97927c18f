package com.evnevan.device.module.sharky.typ775.r4.context;

/**
 * Context class for display content.
 */
public final class ContextDisplayContent {
}
