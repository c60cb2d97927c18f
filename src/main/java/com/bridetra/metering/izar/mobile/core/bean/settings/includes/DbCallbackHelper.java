/*
 * Shares one nullable UI callback through a single static instance whose field can be read or
 * replaced.
 */
package com.bridetra.metering.izar.mobile.core.bean.settings.includes;

import javax.annotation.Nullable;

import lombok.Getter;
import lombok.Setter;

public final class DbCallbackHelper {

    public static final DbCallbackHelper INSTANCE = new DbCallbackHelper();

    @Getter
    @Setter
    @Nullable
    private IUiCallback callback;

    private DbCallbackHelper() {
    }

}
