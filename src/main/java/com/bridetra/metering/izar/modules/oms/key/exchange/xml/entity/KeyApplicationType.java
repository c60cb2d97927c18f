/*
 * Because matching goes by the exact constant name, the mixed-case Data has to stay spelled as the
 * XML writes it; renaming it to DATA would stop such files from reading.
 */
package com.bridetra.metering.izar.modules.oms.key.exchange.xml.entity;

/**
 * Standard key applications of the KeyUsage element of an OMS key exchange file. Simple XML reads and writes
 * the constant name.
 * <p>
 * Only the application the code relies on is known (Data: the key of the application data, which
 * IzarKeyTypeExtractor maps to the OMS master key). Files naming another standard application cannot be read
 * until it is added here.
 */
public enum KeyApplicationType {
    Data
}
