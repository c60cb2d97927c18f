/*
 * Creates XMI resources with the same line delimiter and UTF-8 settings as the encrypting factory
 * but without a cipher, so files are read and written as plain XMI. The settings go into the
 * resource's default maps, so callers need not pass options on each load or save.
 */
package com.bridetra.metering.izar.device.module.framework.factory;

import java.util.Map;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.XMIResource;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;

public class DeviceDataUnencryptedResourceFactoryImpl extends XMIResourceFactoryImpl {
    @SuppressWarnings("nls")
    @Override
    public Resource createResource(final URI uri) {
        final XMIResource xmiResource = (XMIResource) super.createResource(uri);

        final Map<Object, Object> loadOptions = xmiResource.getDefaultLoadOptions();
        loadOptions.put(XMIResource.OPTION_LINE_DELIMITER, "");
        loadOptions.put(XMIResource.OPTION_ENCODING, "UTF-8");

        final Map<Object, Object> saveOptions = xmiResource.getDefaultSaveOptions();
        saveOptions.put(XMIResource.OPTION_LINE_DELIMITER, "");
        saveOptions.put(XMIResource.OPTION_ENCODING, "UTF-8");

        return xmiResource;
    }
}
