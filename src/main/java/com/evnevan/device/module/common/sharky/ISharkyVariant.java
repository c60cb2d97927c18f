/*
 * HistoryLogContentsEnumeration reads isR4OrMore to choose the R3 or R4 log codes and
 * isFacelift2OrMore to size the operating time; EnumBatteryType reads isSharky774.
 */
package com.evnevan.device.module.common.sharky;

/**
 * Hardware and firmware generation of a connected Sharky meter, made by
 * SharkyVariantUtil.createVariant. The "OrMore" flags include the later generations: R4 or more is
 * R4, facelift 2 or facelift 3.
 */
public interface ISharkyVariant {

    boolean isR4();

    boolean isFacelift2();

    boolean isSharky774();

    boolean isR4OrMore();

    boolean isFacelift2OrMore();

    boolean isFacelift3OrMore();
}
