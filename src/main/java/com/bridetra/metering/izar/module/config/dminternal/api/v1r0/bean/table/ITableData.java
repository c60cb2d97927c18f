package com.bridetra.metering.izar.module.config.dminternal.api.v1r0.bean.table;

/**
 * 
 * 
 * Data structure
 * <p>
 * An implementing class has to implement the method hashCode() of the object type Object.
 */
public interface ITableData {
}
