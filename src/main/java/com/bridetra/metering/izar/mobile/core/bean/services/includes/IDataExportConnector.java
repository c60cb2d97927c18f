/*
 * Contract for an export target that writes tours either as tpp or as xpp built from metadata
 * UUIDs, and that can also export metering point pictures. Each export method receives the
 * IDataExportProvider that does the formatting and a problems list it can fill. Callers can check
 * isAvailable and the supported provider formats when choosing a connector.
 */
package com.bridetra.metering.izar.mobile.core.bean.services.includes;

import com.bridetra.metering.izar.mobile.core.bean.common.exception.ImpExpException;
import com.bridetra.metering.izar.mobile.core.bean.common.exception.PersistencyException;
import com.bridetra.metering.izar.mobile.core.bean.common.importexport.EnumExpProviderFormat;
import com.bridetra.metering.izar.mobile.core.bean.tour.MeteringPoint;
import com.bridetra.metering.izar.mobile.core.bean.tour.Tour;

import java.io.File;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.List;
import java.util.Map;
import java.util.Set;

public interface IDataExportConnector {
    /**
     * Key name for a target directory entry in the parameters maps passed to the export methods.
     */
    public static final String TARGET_DIR = "targetDirectory";

    List<EnumExpProviderFormat> getSupportedProviderNames();

    String getName();

    /**
     * Besides throwing, the method can report issues per tour by adding ITourExportProblem entries
     * to the caller's problems list.
     */
    int exportAsTpp(List<Tour> tours, Map<String, Object> parameters, long exportTime, IDataExportProvider provider, List<ITourExportProblem> problems) throws ImpExpException, IOException, GeneralSecurityException;

    int exportAsXppFromUuids(List<Tour> tours, List<String> metadataUuids, Map<String, Object> parameters, long exportTime, IDataExportProvider provider, List<ITourExportProblem> problems) throws PersistencyException, ImpExpException, IOException, GeneralSecurityException;

    boolean isAvailable();

    /**
     * Pictures are grouped per metering point, each with its own list of files.
     */
    boolean exportPicture(Map<MeteringPoint, List<File>> pictures, String first, String second, String third) throws ImpExpException, IOException, GeneralSecurityException;

    boolean useCipherParameterOfTheApplication();

    Set<String> getPluginParameters();
}
