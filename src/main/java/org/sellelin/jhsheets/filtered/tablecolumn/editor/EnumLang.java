/*
 * The filter editors read ALL, YES and NO from these to label their choices.
 */
package org.sellelin.jhsheets.filtered.tablecolumn.editor;

/**
 * Message keys of the i18n bundle that the callers name; each constant's name is its key.
 */
public enum EnumLang {
    ALL,
    CANCEL,
    NO,
    RESET,
    SAVE,
    YES
}
