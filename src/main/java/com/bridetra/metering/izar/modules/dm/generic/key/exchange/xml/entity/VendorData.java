package com.bridetra.metering.izar.modules.dm.generic.key.exchange.xml.entity;

/**
 * Vendor specific content of a generic key file (device data or order data). Its XML form is not fixed by
 * the key file schema; the persister is given a converter for it, which creates the vendor's subclass.
 */
public abstract class VendorData {
}
