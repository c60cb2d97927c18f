/*
 * Implements the HyTertiary V2 XML export by delegating every operation to the shared
 * ExportXmlHyTertiaryV2RX singleton, always with the same fixed sender string. Tour readings go
 * through exportDataToTPP and attachments through exportDataToXPP. This matches the TPP and XPP
 * file prefixes the parent class derives from the export type. Variants that take an output stream
 * wrap the compression flag and cipher key in an ImportExportContext. Variants without a stream
 * hand back the exporter's Pair result directly. The action map, expUid and params are accepted by
 * the signatures but are never forwarded.
 */
package com.bridetra.metering.izar.mobile.core.utils.common.exportimport.hytertiary;

import com.bridetra.metering.izar.mobile.core.bean.common.exception.PersistencyException;
import com.bridetra.metering.izar.mobile.core.bean.common.importexport.EnumExpProviderFormat;
import com.bridetra.metering.izar.mobile.core.bean.tour.MetaDataAttachment;
import com.bridetra.metering.izar.mobile.core.bean.tour.MeteringPointAction;
import com.bridetra.metering.izar.mobile.core.bean.tour.Tour;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.core.utils.common.exportimport.hytertiary.impl.ExportXmlHyTertiaryV2RX;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.Pair;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.common.ImportExportContext;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.schema.EnumTi2Schema;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class HyTertiaryExportV2RXProvider extends AbstractHyTertiaryExportV2Provider {

    /**
     * Shared instance; the class holds no state, so one instance serves every caller.
     */
    public static final HyTertiaryExportV2RXProvider INSTANCE = new HyTertiaryExportV2RXProvider();

    /**
     * Wraps the single tour in a one-element list so that it follows the same exporter path as
     * exportMultipleMeterData.
     */
    @Override
    public int exportMeterData(OutputStream outputStream, Tour selectedTour,
                               Map<Long, List<MeteringPointAction>> selectedActionMpMap,
                               String meterDeviceId, String meterType, boolean withInternalDataCompression, byte[] cipherKeyBytes, long expUid,
                               Map<String, Object> params, EnumTi2Schema schema) throws IOException {
        // Bundles the compression flag and cipher key for the exporter; the parent declares a
        // cipher key mandatory for this format.
        ImportExportContext context = new ImportExportContext(withInternalDataCompression, cipherKeyBytes);
        return ExportXmlHyTertiaryV2RX.INSTANCE.exportDataToTPP("H00000IZARMDM",
                outputStream, Collections.singletonList(selectedTour), meterDeviceId, meterType, context, schema);
    }

    @Override
    public int exportMultipleMeterData(OutputStream outputStream, List<Tour> selectedTourList,
                                       Map<Long, List<MeteringPointAction>> selectedActionMpMap,
                                       String meterDeviceId, String meterType, boolean withInternalDataCompression, byte[] cipherKeyBytes, long expUid,
                                       Map<String, Object> params, EnumTi2Schema schema) throws IOException {
        ImportExportContext context = new ImportExportContext(withInternalDataCompression, cipherKeyBytes);
        return ExportXmlHyTertiaryV2RX.INSTANCE.exportDataToTPP("H00000IZARMDM",
                outputStream, selectedTourList, meterDeviceId, meterType, context, schema);
    }

    /**
     * Produces the TPP result without a stream or context, so no compression or encryption
     * settings are passed; the parent reports XML signatures as supported.
     */
    @Override
    public Pair<Object, Integer> exportMeterData4XmlDSig(Tour selectedTour, Map<Long, List<MeteringPointAction>> selectedActionMpMap,
                                                         String meterDeviceId, String meterType, long expUid, EnumTi2Schema schema) throws IOException {
        return ExportXmlHyTertiaryV2RX.INSTANCE.exportDataToTPP("H00000IZARMDM",
                Collections.singletonList(selectedTour), meterDeviceId, meterType, schema);
    }
    
    @Override
    public Pair<Object, Integer> exportMeterAttachments(final OutputStream outputStream, final List<Tour> selectedTourList, final String meterDeviceId,
                                                        final String meterType, boolean withInternalDataCompression, byte[] cipherKeyBytes, long expUid, EnumTi2Schema schema) throws PersistencyException, IOException {
        // Collects the stored attachments of each tour in list order into one list, so they are
        // exported as a single XPP document.
        final List<MetaDataAttachment> attachments = new ArrayList<>();
        for (Tour selectedTour : selectedTourList) {
            attachments.addAll(ServicesImpl.INSTANCE.getMetaDataAttachmentStorageService().getAttachments(selectedTour));
        }
        ImportExportContext context = new ImportExportContext(withInternalDataCompression, cipherKeyBytes);
        return ExportXmlHyTertiaryV2RX.INSTANCE.exportDataToXPP("H00000IZARMDM", outputStream, attachments, meterDeviceId, meterType, context,
                schema);
    }
    
    /**
     * Passes the tour straight to the exporter, which obtains its attachments itself, instead of
     * collecting them here.
     */
    @Override
    public Pair<Object, Integer> exportMeterAttachments(final Tour selectedTour, final String meterDeviceId, final String meterType, long expUid, EnumTi2Schema schema)
            throws PersistencyException, IOException {
        return ExportXmlHyTertiaryV2RX.INSTANCE.exportDataToXPP("H00000IZARMDM", selectedTour, meterDeviceId, meterType, schema);
    }
    
    /**
     * Exports an attachment list supplied by the caller, without a stream or an encryption
     * context.
     */
    @Override
    public Pair<Object, Integer> exportMeterMetadataAttachments(final List<MetaDataAttachment> metaDataAttachments, final String meterDeviceId, final String meterType, long expUid, EnumTi2Schema schema)
            throws  IOException {
        return ExportXmlHyTertiaryV2RX.INSTANCE.exportDataToXPP("H00000IZARMDM", metaDataAttachments, meterDeviceId, meterType, schema);
    }

    /**
     * Stream-based counterpart of the variant above: the caller supplies the attachments, and
     * compression and cipher key are applied through the context.
     */
    @Override
    public Pair<Object, Integer> exportMeterMetadataAttachments(OutputStream outputStream, List<MetaDataAttachment> metaDataAttachments,
                                                                String meterDeviceId, String meterType, boolean withInternalDataCompression,
                                                                byte[] cipherKeyBytes, long expUid, EnumTi2Schema schema) throws IOException {
        ImportExportContext context = new ImportExportContext(withInternalDataCompression, cipherKeyBytes);
        return ExportXmlHyTertiaryV2RX.INSTANCE.exportDataToXPP("H00000IZARMDM", outputStream, metaDataAttachments,
                meterDeviceId, meterType, context, schema);
    }

    /**
     * Identifies this provider as the XML_HYTERTIARY_V2RX format, under which it is looked up.
     */
    @Override
    public EnumExpProviderFormat getExpProviderFormat() {
        return EnumExpProviderFormat.XML_HYTERTIARY_V2RX;
    }

}
