/*
 * Contract for parsing incoming data: tour files from a stream into a list of tours, and control
 * channel payloads, from a byte array or from a stream with a cipher key, into a
 * ControlChannelData. Both importData variants take optional EnumControlChannelFeature varargs.
 */
package com.bridetra.metering.izar.mobile.core.bean.services.includes;

import com.bridetra.metering.izar.mobile.core.bean.tour.Tour;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public interface IDataImportProvider {
    List<Tour> importTourData(InputStream inputStream, String name, byte[] cipherKey, boolean option) throws IOException;

    ControlChannelData importData(byte[] data, EnumControlChannelFeature... features) throws IOException;

    ControlChannelData importData(InputStream inputStream, byte[] cipherKey, boolean option, EnumControlChannelFeature... features) throws IOException;

    String getPreferedFileExtension(boolean first, boolean second);

    String getFallbackWildcardExtension();
}
