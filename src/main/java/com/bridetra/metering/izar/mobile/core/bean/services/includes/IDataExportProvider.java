/*
 * Contract for a formatter that turns tours, metering point actions or metadata attachments into
 * one EnumExpProviderFormat. Some methods write to a given OutputStream and take an option flag
 * and a cipher key. Others return the result as an Object paired with an Integer. It also supplies
 * naming pieces: a preferred extension, a file type prefix per export type, and a full file name
 * built from strings, export time and export type. isCipherKeyMandatory and isXmlDSigSupported let
 * callers see which parameters and features apply before calling.
 */
package com.bridetra.metering.izar.mobile.core.bean.services.includes;

import com.bridetra.metering.izar.mobile.core.bean.common.enums.EnumExportType;
import com.bridetra.metering.izar.mobile.core.bean.common.exception.PersistencyException;
import com.bridetra.metering.izar.mobile.core.bean.common.importexport.EnumExpProviderFormat;
import com.bridetra.metering.izar.mobile.core.bean.tour.MetaDataAttachment;
import com.bridetra.metering.izar.mobile.core.bean.tour.MeteringPointAction;
import com.bridetra.metering.izar.mobile.core.bean.tour.Tour;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.Pair;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.schema.EnumTi2Schema;

import java.io.IOException;
import java.io.OutputStream;
import java.util.List;
import java.util.Map;

public interface IDataExportProvider {
    EnumExpProviderFormat getExpProviderFormat();

    String getPreferedFileExtension(boolean first, boolean second);

    boolean isCipherKeyMandatory();

    /**
     * Both exportMeterAttachments overloads are deprecated; one returns a pair for a single tour,
     * the other writes several tours to a stream with option flag and cipher key.
     */
    @Deprecated
    Pair<Object, Integer> exportMeterAttachments(Tour tour, String first, String second, long exportTime, EnumTi2Schema schema) throws PersistencyException, IOException;

    @Deprecated
    Pair<Object, Integer> exportMeterAttachments(OutputStream outputStream, List<Tour> tours, String first, String second, boolean option, byte[] cipherKey, long exportTime, EnumTi2Schema schema) throws PersistencyException, IOException;

    /**
     * Returns a pair rather than writing to a stream, and takes no cipher key.
     */
    Pair<Object, Integer> exportMeterData4XmlDSig(Tour tour, Map<Long, List<MeteringPointAction>> actions, String first, String second, long exportTime, EnumTi2Schema schema) throws IOException;

    Pair<Object, Integer> exportMeterMetadataAttachments(OutputStream outputStream, List<MetaDataAttachment> attachments, String first, String second, boolean option, byte[] cipherKey, long exportTime, EnumTi2Schema schema) throws PersistencyException, IOException;

    Pair<Object, Integer> exportMeterMetadataAttachments(List<MetaDataAttachment> attachments, String first, String second, long exportTime, EnumTi2Schema schema) throws PersistencyException, IOException;

    /**
     * The actions map is keyed by Long, with one list of metering point actions per key; extra
     * settings come in through the parameters map.
     */
    int exportMeterData(OutputStream outputStream, Tour tour, Map<Long, List<MeteringPointAction>> actions, String first, String second, boolean option, byte[] cipherKey, long exportTime, Map<String, Object> parameters, EnumTi2Schema schema) throws IOException;

    /**
     * Same inputs as exportMeterData, except that several tours go into the one output stream.
     */
    int exportMultipleMeterData(OutputStream outputStream, List<Tour> tours, Map<Long, List<MeteringPointAction>> actions, String first, String second, boolean option, byte[] cipherKey, long exportTime, Map<String, Object> parameters, EnumTi2Schema schema) throws IOException;

    boolean isXmlDSigSupported();

    String getMeterDataFileTypePrefix(EnumExportType exportType);

    String getMeterDataFileName(String first, String second, long exportTime, String third, EnumExportType exportType);
}
