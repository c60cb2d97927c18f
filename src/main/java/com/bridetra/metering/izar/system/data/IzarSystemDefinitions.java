package com.bridetra.metering.izar.system.data;

/**
 * Access to the different data sources, which reservate the data from IZAR.
 */
public interface IzarSystemDefinitions {//NOSONAR we need marker interface
}
