package com.bridetra.metering.izar.dm.xml.generic.key.exchange;

import com.bridetra.metering.izar.dm.xml.generic.key.exchange.xml.KeyDataNamespaceCorrector;
import com.bridetra.metering.izar.dm.xml.generic.key.exchange.xml.entity.vendor.DmVendorData;
import com.bridetra.metering.izar.dm.xml.generic.key.exchange.xml.entity.vendor.VendorDataConverter;
import com.bridetra.metering.izar.modules.dm.generic.key.exchange.xml.entity.VendorData;

import org.simpleframework.xml.convert.AnnotationStrategy;
import org.simpleframework.xml.convert.Registry;
import org.simpleframework.xml.convert.RegistryStrategy;
import org.simpleframework.xml.core.Persister;
import org.simpleframework.xml.strategy.VisitorStrategy;
import org.simpleframework.xml.stream.Format;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Factory to create Persisters for the xml schema required to exchange generic key files.
 */
public class GenericKeyFileXmlFactory {
    
    private static final Logger LOG = LoggerFactory.getLogger(GenericKeyFileXmlFactory.class);

    private GenericKeyFileXmlFactory() {
        //Factory method class
    }
    
    
    /**
     * Creates a Persister for the xml schema required to exchange generic key files.
     * @return a Persister to write and/or read the xml schema
     */
    public static Persister getPersister(){
        //Register custom converter to make it possible to de-serialize vendor data elements.
        Registry registry = new Registry();
        // If binding fails, the error is only logged and a persister is still returned. Vendor
        // data is then handled by annotations alone.
        try {
            registry.bind(VendorData.class, VendorDataConverter.class);
            // Both the base type and the subclass are bound, so vendor data declared or written as
            // either type goes through the converter.
            registry.bind(DmVendorData.class, VendorDataConverter.class);
        } catch (Exception e) {
            LOG.error("Not able to register custom converter to deserialize Generic Key Files.", e);
        }
        
        // Registry bindings take precedence; every other type is handled by its annotations.
        RegistryStrategy strategy = new RegistryStrategy(registry, new AnnotationStrategy());
        //Set the namespaces of the KeyData and TransportKey elements
        VisitorStrategy visitorStrategy = new VisitorStrategy(new KeyDataNamespaceCorrector(), strategy);

        // Output is indented by four spaces per level.
        Format format = new Format(4);
        
        return new Persister(visitorStrategy, format, false);
    }
    
    
    
}
