package com.bridetra.metering.izar.com.lib.parsing.api.write;

import com.bridetra.metering.izar.com.lib.ti2.xml.HyTertiaryData;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.common.ImportExportContext;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.common.IzarDataPackage;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.schema.EnumTi2Schema;
import com.bridetra.metering.izar.obfuscation.KeepName;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Common API contract, that all TI2 writers provide.
 */
@KeepName
public interface HyTertiaryConverter {
    
    /**
     * @param version
     *            - one of {@link EnumTi2Schema} values, the intended version.
     * @return true if this instance supports writing the passed version.
     */
    public boolean supports(EnumTi2Schema version);
    
    /**
     * converts a DataPackage to HyTertiary.<br/>
     * 
     * Notes:
     * <ul>
     * <li>If the passed value is not supported, returns {@link HyTertiaryData#NO_DATA}.</li>
     * </ul>
     * 
     * @param dataPackage
     *            - the pojo to convert.
     * @return {@link HyTertiaryData}
     */
    public HyTertiaryData convert(IzarDataPackage dataPackage) throws IOException;
    
    /**
     * Serializes a DataPackage to the given {@link OutputStream}.<br/>
     * 
     * Notes:
     * <ul>
     * <li>If the passed value is not supported, nothing is written to the {@link OutputStream}.</li>
     * </ul>
     * 
     * @param dataPackage
     *            - the package to serialize
     * @param stream
     *            - where to write to
     * @param context
     *            - the import/export context passed on to the writer
     */
    public void serializeToStream(IzarDataPackage dataPackage, OutputStream stream, ImportExportContext context)
            throws IOException;
}
