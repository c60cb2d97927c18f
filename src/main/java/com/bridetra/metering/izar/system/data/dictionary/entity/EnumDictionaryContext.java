/*
 * Contexts set on EnumDictionaryKey constants: contact addresses and historic columns.
 */
package com.bridetra.metering.izar.system.data.dictionary.entity;

public enum EnumDictionaryContext {
    ADDR_CONTACT,
    HISTORIC_X;
}
