package com.bridetra.izar.config.web.ui.common;

import com.bridetra.izar.config.web.ui.common.bean.UiTranslationBean;

/**
 * T is the per-call context type chosen by each implementation, with no bound.
 */
public interface ICommonUiApi<T> {
   /**
    * Gets the translation data 
    * @param associatedData associated data
    * @return translation data
    */
    public UiTranslationBean getTranslationData(T associatedData);
}
