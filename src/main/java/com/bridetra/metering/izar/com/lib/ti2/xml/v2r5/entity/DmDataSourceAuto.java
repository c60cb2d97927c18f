package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * Selects the devices of a data source automatically, as the alternative to a device list or a
 * device filter. This is an empty marker element; only its name is written and it has no content.
 */
@Root(name = "DmDataSourceAuto")
@Namespace(reference = "http://www.device-vendor.example/")
public class DmDataSourceAuto {
}
