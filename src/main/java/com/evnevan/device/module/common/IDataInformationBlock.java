package com.evnevan.device.module.common;

/**
 * IDataInformationBlock incorporates function of sub-unit, storage and tariff of a M-Bus-DataInformationBlock
 */
public interface IDataInformationBlock {

    int getSubUnit();

    int getStorageId();

    int getTariff();
}
