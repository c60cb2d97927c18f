package com.bridetra.metering.izar.mobile.ui.javafx.bean;

import javafx.beans.property.LongProperty;

/**
 * Interface for cached beans.
 * All cache beans must have an index property.
 */
public interface ICacheBean {
  
  /**
   * @return The index property.
   */
  LongProperty getIndex();
}
