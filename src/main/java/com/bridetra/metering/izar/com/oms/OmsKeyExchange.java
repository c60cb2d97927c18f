/*
 * Parses an OMS key-exchange XML stream into an OMSKeyExchange entity with a Simple XML Persister,
 * then hands it to OmsKeyExchangeNeutralizer.repack for the internal provision information.
 */
package com.bridetra.metering.izar.com.oms;

import com.bridetra.metering.izar.com.ProvisionInformationProvider;
import com.bridetra.metering.izar.com.dto.IzarProvisionInformation;
import com.bridetra.metering.izar.modules.oms.key.exchange.xml.entity.OMSKeyExchange;

import java.io.InputStream;

import org.simpleframework.xml.convert.AnnotationStrategy;
import org.simpleframework.xml.core.Persister;
import org.simpleframework.xml.stream.Format;

public class OmsKeyExchange extends ProvisionInformationProvider
{
    @Override
    public IzarProvisionInformation parseAndRepack(InputStream inputStream)
    {
        try
        {
            AnnotationStrategy strategy = new AnnotationStrategy();
            Format format = new Format(0);
            Persister persister = new Persister(strategy, format, false);
            // The final false reads in non-strict mode, so XML content without a matching entity
            // field is skipped rather than rejected.
            OMSKeyExchange omsKeyExchange = persister.read(OMSKeyExchange.class, inputStream, false);
            return OmsKeyExchangeNeutralizer.repack(omsKeyExchange);
        } catch (final Exception ex) {
            // Parse and repack failures alike surface as IllegalArgumentException with the cause
            // attached.
            throw new IllegalArgumentException("Error while parsing DM-OMS-XML", ex);
        }
    }
}
