/*
 * Immutable record of one received frame: timestamp, module number and type, reception quality,
 * and error and alarm flags. serialize writes it as six '#'-separated fields, and the string
 * constructor reads that form back.
 */
package com.bridetra.metering.izar.mobile.core.bean.tour.mp;

import java.io.IOException;
import java.io.Serializable;

import thirdparty.org.apache.commons.lang3.BooleanUtils;
import thirdparty.org.apache.commons.lang3.StringUtils;

public final class FrameHist implements Serializable {

    private static final long serialVersionUID = -5351697850735466932L;

    private final long ts;
    private final int module;
    private final String moduleType;
    private final int receptionQuality;
    private final boolean hasError;
    private final boolean hasAlarm;

    public long getTs() {
        return ts;
    }

    public int getModule() {
        return module;
    }

    public String getModuleType() {
        return moduleType;
    }

    public int getReceptionQuality() {
        return receptionQuality;
    }

    public boolean isHasError() {
        return hasError;
    }

    public boolean isHasAlarm() {
        return hasAlarm;
    }

    public FrameHist(long ts, int module, String moduleType, int receptionQuality, boolean hasError, boolean hasAlarm) {
        super();
        this.ts = ts;
        this.module = module;
        this.moduleType = moduleType;
        this.receptionQuality = receptionQuality;
        this.hasError = hasError;
        this.hasAlarm = hasAlarm;
    }

    public FrameHist(String line) throws IOException {
        // Empty fields count as tokens, so an empty moduleType still yields six. A moduleType
        // containing '#' yields more than six tokens and is rejected.
        String[] elts = StringUtils.splitByWholeSeparatorPreserveAllTokens(line, "#");
        if (elts.length != 6) {
            throw new IOException("size don't match !");
        }
        int index = 0;
        try {
            ts = Long.parseLong(elts[index++]);
            module = Integer.parseInt(elts[index++]);
            moduleType = elts[index++];
            receptionQuality = Integer.parseInt(elts[index++]);
            // toBoolean treats Y, as written by serialize, as true, along with forms such as true
            // or yes. Anything else, including N, is false.
            hasError = BooleanUtils.toBoolean(elts[index++]);
            hasAlarm = BooleanUtils.toBoolean(elts[index++]);
        } catch (Exception ex) {
            // Number format errors are wrapped, so callers handle only IOException.
            throw new IOException(ex);
        }
    }

    public String serialize() {
        // For example, ts 1000, module 3, type W, quality 80, with an error and no alarm, gives
        // 1000#3#W#80#Y#N.
        return new StringBuilder().append(Long.toString(ts))
                .append('#').append(Integer.toString(module))
                .append('#').append(moduleType)
                .append('#').append(Integer.toString(receptionQuality))
                .append('#').append(hasError ? 'Y' : 'N')
                .append('#').append(hasAlarm ? 'Y' : 'N')
                .toString();
    }
}
