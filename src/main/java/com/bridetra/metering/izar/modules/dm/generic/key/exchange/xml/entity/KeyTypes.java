package com.bridetra.metering.izar.modules.dm.generic.key.exchange.xml.entity;

/**
 * Values of the required KeyType element of the key definitions of a generic key file. Simple XML reads
 * and writes the constant name.
 * <p>
 * The schema's enumeration is not in the tree and no code names a value, so no constant is defined yet: a file
 * can be read only once its key types are added here.
 */
public enum KeyTypes {
}
