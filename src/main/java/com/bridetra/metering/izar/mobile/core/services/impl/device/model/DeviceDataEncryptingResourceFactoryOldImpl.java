/*
 * Supplies EMF XMI resources that decrypt on load and encrypt on save, using an AES cipher built
 * from a password fixed at construction. Each createResource call builds a new cipher from that
 * stored password.
 */
package com.bridetra.metering.izar.mobile.core.services.impl.device.model;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.AESCipherImpl;
import org.eclipse.emf.ecore.xmi.XMIResource;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class DeviceDataEncryptingResourceFactoryOldImpl extends XMIResourceFactoryImpl {

    private static final Logger LOG = LoggerFactory.getLogger(DeviceDataEncryptingResourceFactoryOldImpl.class);

    /**
     * Password given to AESCipherImpl on every createResource call.
     */
    private final String secDdEncrPw;

    public DeviceDataEncryptingResourceFactoryOldImpl() {
        this("<AES_KEY_PASSWORD>");
    }

    public DeviceDataEncryptingResourceFactoryOldImpl(final String encryptionPassword) {
        super();
        secDdEncrPw = encryptionPassword;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl#createResource(org
     * .eclipse.emf.common.util.URI)
     */
    @Override
    public Resource createResource(final URI uri) {

        // A fresh plain XMI factory creates the resource, and the cipher is then added to that
        // resource's default options.
        final XMIResourceFactoryImpl resFactory = new XMIResourceFactoryImpl();
        final XMIResource resource = (XMIResource) resFactory.createResource(uri);

        try {
            final AESCipherImpl cipher = new AESCipherImpl(secDdEncrPw);

            // The same cipher serves loading and saving, so files this resource writes can be read
            // back with the same password.
            resource.getDefaultLoadOptions().put(XMIResource.OPTION_CIPHER, cipher);
            resource.getDefaultSaveOptions().put(XMIResource.OPTION_CIPHER, cipher);
        } catch (final Exception ex) {
            LOG.error(ex.getMessage(), ex);
        }

        return resource;
    }
}
