/*
 * Creates XMI resources whose default load and save options share one AES-GCM cipher, so files are
 * encrypted on save and decrypted on load without callers passing options. A new cipher is built
 * for each resource from the factory's password. Because the key is derived from that password, a
 * file can only be read back through a factory holding the same password. Both option maps also
 * get the same line delimiter and UTF-8 encoding.
 */
package com.bridetra.metering.izar.device.module.framework.factory;

import com.bridetra.metering.izar.device.module.framework.security.AesGcmCipherImpl;

import java.util.Map;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.XMIResource;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;

public final class DeviceDataEncryptingResourceFactoryImpl extends XMIResourceFactoryImpl {

    private final String secDdEncrPw;

    /**
     * The no-argument form uses a built-in password, so every resource made by such factories
     * shares one key.
     */
    public DeviceDataEncryptingResourceFactoryImpl() {
        this("<DEVICE_DATA_ENCRYPTION_PASSWORD>"); // NON-NLS-1$
    }

    public DeviceDataEncryptingResourceFactoryImpl(final String password) {
        super();
        secDdEncrPw = password;
    }

    @SuppressWarnings("nls")
    @Override
    public Resource createResource(final URI uri) {

        final XMIResource xmiResource = (XMIResource) super.createResource(uri);
        final AesGcmCipherImpl cipher = new AesGcmCipherImpl(secDdEncrPw);

        final Map<Object, Object> loadOptions = xmiResource.getDefaultLoadOptions();
        loadOptions.put(XMIResource.OPTION_CIPHER, cipher);
        loadOptions.put(XMIResource.OPTION_LINE_DELIMITER, "");
        loadOptions.put(XMIResource.OPTION_ENCODING, "UTF-8");

        final Map<Object, Object> saveOptions = xmiResource.getDefaultSaveOptions();
        saveOptions.put(XMIResource.OPTION_CIPHER, cipher);
        saveOptions.put(XMIResource.OPTION_LINE_DELIMITER, "");
        saveOptions.put(XMIResource.OPTION_ENCODING, "UTF-8");

        return xmiResource;
    }
}
