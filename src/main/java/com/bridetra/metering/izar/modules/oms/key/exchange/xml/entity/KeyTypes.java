package com.bridetra.metering.izar.modules.oms.key.exchange.xml.entity;

/**
 * Values of the required KeyType element of the key definitions of an OMS key exchange file. Simple XML reads
 * and writes the constant name.
 * <p>
 * The schema's enumeration is not in the tree and no code names a value, so no constant is defined yet: a file
 * can be read only once its key types are added here.
 */
public enum KeyTypes {
}
