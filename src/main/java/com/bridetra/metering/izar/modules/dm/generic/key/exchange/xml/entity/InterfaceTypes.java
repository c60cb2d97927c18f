package com.bridetra.metering.izar.modules.dm.generic.key.exchange.xml.entity;

/**
 * Values of the optional KeyInterface element of a crypto key of a generic key file: the
 * interfaces a key may be used on. Simple XML reads and writes the constant name.
 * <p>
 * The schema's enumeration is not in the tree and no code names a value, so no constant is defined yet: a file
 * listing key interfaces can be read only once they are added here.
 */
public enum InterfaceTypes {
}
