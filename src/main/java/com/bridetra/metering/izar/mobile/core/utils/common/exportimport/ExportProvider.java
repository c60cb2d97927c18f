/*
 * Supplies default answers for the data export provider interface, so a concrete format only
 * implements what it supports. File naming returns the device id with an empty type prefix. XML
 * signing and a mandatory cipher key are reported as unsupported. Every export method defined here
 * writes nothing and returns null or 0. Methods it leaves out, such as the single-tour export,
 * must come from the subclass, as FTB22ExportProvider does together with its file extension and
 * format.
 */
package com.bridetra.metering.izar.mobile.core.utils.common.exportimport;

import com.bridetra.metering.izar.mobile.core.bean.common.enums.EnumExportType;
import com.bridetra.metering.izar.mobile.core.bean.common.exception.PersistencyException;
import com.bridetra.metering.izar.mobile.core.bean.services.includes.IDataExportProvider;
import com.bridetra.metering.izar.mobile.core.bean.tour.MetaDataAttachment;
import com.bridetra.metering.izar.mobile.core.bean.tour.MeteringPointAction;
import com.bridetra.metering.izar.mobile.core.bean.tour.Tour;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.Pair;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.schema.EnumTi2Schema;

import java.io.IOException;
import java.io.OutputStream;
import java.util.List;
import java.util.Map;

/**
 * default implementation
 *
 */
public abstract class ExportProvider implements IDataExportProvider
{

	protected ExportProvider()
	{
		// silent
	}

	@Override
	public String getMeterDataFileName(final String filename, final String deviceid, final long timestamp,
			final String fileExtension, final EnumExportType fileType)
	{
		// Every argument except the device id is ignored, so a device id of D1 gives the name D1
		// with no timestamp or extension appended.
		return deviceid;
	}

	@Override
	public String getMeterDataFileTypePrefix(final EnumExportType fileType)
	{
		// An empty prefix means no marker is added for any export type.
		return "";
	}

    @Override
    public boolean isXmlDSigSupported()
    {

        return false;
    }

    @Override
    public Pair<Object, Integer> exportMeterData4XmlDSig(Tour tour, Map<Long, List<MeteringPointAction>> actions, String fileName, String preparePrivateKeyForDigitalSignature, long tsStarted, EnumTi2Schema enumTi2Schema) throws IOException{

        // Because isXmlDSigSupported answers false, this default returns null instead of a result
        // pair.
        return null;
    }

    @Override
    public int exportMultipleMeterData(OutputStream fileStream, List<Tour> tours, Map<Long, List<MeteringPointAction>> actions, String filename, String deviceid, boolean encrypt, byte[] cipherKeyBytes, long timestamp, Map<String, Object> settings, EnumTi2Schema enumTi2Schema)  throws IOException{

        // Writes nothing to the stream and reports 0.
        return 0;
    }

    @Override
	public boolean isCipherKeyMandatory()
	{
		return false;
	}

	@Override
	public Pair<Object, Integer> exportMeterAttachments(final OutputStream fileStream,
		final List<Tour> tours,  String filename, String deviceid, boolean encrypt, byte[] cipherKeyBytes,
		long timestamp, EnumTi2Schema enumTi2Schema) throws PersistencyException, IOException{
		// This method and the attachment and metadata exports below return null without writing to
		// the stream or reading the tours.
		return null;
	}

    @Override
    public Pair<Object,Integer> exportMeterAttachments(Tour tour, String fileName, String deviceId, long timestamp, EnumTi2Schema enumTi2Schema) throws PersistencyException, IOException{
        return null;
    }

    @Override
    public Pair<Object, Integer> exportMeterMetadataAttachments(List<MetaDataAttachment> metaDataAttachments, String filename, String deviceid, long timestamp, EnumTi2Schema enumTi2Schema) throws PersistencyException, IOException{

        return null;
    }

    @Override
    public Pair<Object, Integer> exportMeterMetadataAttachments(final OutputStream fileStream,
                                                                final List<MetaDataAttachment> metaDataAttachments,  String filename, String deviceid, boolean encrypt, byte[] cipherKeyBytes,
                                                                long timestamp, EnumTi2Schema enumTi2Schema) throws PersistencyException, IOException{
        return null;
    }
}
