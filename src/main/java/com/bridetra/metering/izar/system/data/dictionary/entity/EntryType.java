/*
 * Kinds of dictionary entries: ALARM or SEMANTIC.
 */
package com.bridetra.metering.izar.system.data.dictionary.entity;

public enum EntryType {
    ALARM,
    SEMANTIC;
}
