package com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.callback;

import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.IzarDataPackageInfo;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.common.IzarDataContext;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.meterdata.IzarMeterData;
import com.bridetra.metering.izar.obfuscation.Keep;

import java.util.Collection;

/**
 * Parser to handle data packages of type {@code MDP} or {@code MCP}.
 */
public interface MeterDataParser<T extends IzarDataContext> extends Parser<T> {

    /**
     * Parameters which steers the parsing of meter data packages.
     * <p>
     * This class compounds necessary information to run the parser.
     * </p>
     */
    @Keep
    class MeterDataParsingSettings {

        /**
         * Determines the number of {@link IzarMeterData} instances for a call to
         * {@link MeterDataParser#onHytertiaryMeterDataChunk(IzarDataContext, IzarDataPackageInfo, Collection)}.
         */
        private final int meterDataChunkSize;

        /**
         * Constructor.
         *
         * @param meterDataChunkSize the meter data chunk size, @see {@link #meterDataChunkSize}
         */
        public MeterDataParsingSettings(int meterDataChunkSize) {
            // Any int is accepted, including zero and negative values. This class gives no meaning
            // to those values, so how they are handled depends on the parser implementation.
            this.meterDataChunkSize = meterDataChunkSize;
        }

        /**
         * Returns the current meter data chunk size configured for the parser.
         *
         * @return the meter data chunk size
         * @see #meterDataChunkSize
         */
        public int getMeterDataChunkSize() {
            // The chunk size is the number of IzarMeterData instances passed per
            // onHytertiaryMeterDataChunk call. For example, 50 asks for batches of 50 records per
            // callback.
            return meterDataChunkSize;
        }

        /**
         * Returns {@code true} if meter data should be parsed in single steps.
         *
         * @return {@code true} if meter data should be parsed in single steps
         * @see #getMeterDataChunkSize()
         */
        public boolean isSingleshot() {
            // This is true only for exactly 1. A chunk size of 0, a negative value, or anything
            // above 1 all report false, so callers cannot treat non-positive sizes as single-shot.
            return meterDataChunkSize == 1;
        }

    }

    /**
     * Returns the configured settings for this parser.<br/>
     * The parser may need a information which steers the parse behavior. For example "separate mode" or similar.<br/>
     * Each listener instance should provide their specific instance of this class.
     *
     * @param context the underlaying import control context, not {@code null}
     * @param info the basic data package information, not {@code null}
     * @return the parsing configuration, not {@code null}
     */
    MeterDataParsingSettings getMeterDataParsingSettings(T context, IzarDataPackageInfo info);

    /**
     * Parsed meter data.
     *
     * @param context the underlaying import control context, not {@code null}
     * @param info the basic data package information, not {@code null}
     * @param meterData the parsed meter data, not {@code null}
     */
    void onHytertiaryMeterData(T context, IzarDataPackageInfo info,
            IzarMeterData meterData);

    /**
     * Parsed meter data chunk.<br>
     * The chunk size is determined by {@link MeterDataParsingSettings#getMeterDataChunkSize()}.
     *
     * @param context the underlaying import control context, not {@code null}
     * @param info the basic data package information, not {@code null}
     * @param meterDataList an collection containing parsed meter data instances, not {@code null}
     */
    void onHytertiaryMeterDataChunk(T context, IzarDataPackageInfo info,
            Collection<IzarMeterData> meterDataList);

}
