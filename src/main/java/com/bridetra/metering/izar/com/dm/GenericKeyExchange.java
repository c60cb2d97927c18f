package com.bridetra.metering.izar.com.dm;

import com.bridetra.metering.izar.com.ProvisionInformationProvider;
import com.bridetra.metering.izar.com.dto.IzarProvisionInformation;
import com.bridetra.metering.izar.dm.xml.generic.key.exchange.GenericKeyFileXmlFactory;
import com.bridetra.metering.izar.modules.dm.generic.key.exchange.xml.entity.DMGenericKeyFile;

import java.io.InputStream;

/**
 * This class is a wrapper for the handling of the xml files containing the generic key.
 */
public final class GenericKeyExchange extends ProvisionInformationProvider {

	/**
	 * @param in - the <code>InputStream</code> with the DM generic key exchange, that should be imported and parsed into izarcom.
	 * @return a <code>IzarProvisionInformation</code> object or an <code>IllegalArgumentException</code> in case a problem reading or parsing the import stream.
	 */
    @Override
    public IzarProvisionInformation parseAndRepack(InputStream in) {
        // Any exception from reading or repacking, including runtime ones, is rethrown as
        // IllegalArgumentException with the cause kept. This matches the contract of the abstract
        // method.
        try{
            DMGenericKeyFile dmKey = GenericKeyFileXmlFactory.getPersister().read(
                    DMGenericKeyFile.class, in, false);

            return GenericKeyExchangeNeutralizer.repack(dmKey);
        }catch(Exception ex){
            throw new IllegalArgumentException("Error while parsing DM Generic Key File", ex);
        }
    }
}
