/*
 * Holds the per-workflow state that steps share: string variables and other objects in two
 * concurrent maps, plus the current metering point bean and its additional fields. Values written
 * as String go to the variables map and all others go to the objects map. Lookups by key check the
 * variables first. Writes with an empty key, or with an empty or null value, are silently dropped.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.tour.workflow.common;

import com.bridetra.metering.izar.mobile.core.bean.tour.mp.AdditionalFields;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.MeteringPointBean;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import thirdparty.org.apache.commons.lang3.StringUtils;

public final class Session {

  private final Map<String, String> variables = new ConcurrentHashMap<>();
  private final Map<String, Object> objects = new ConcurrentHashMap<>();
  private MeteringPointBean meteringPointBean;
  private AdditionalFields addFields;

  /*
   * Getter & Setter
   *****************************************************/

  public MeteringPointBean getMeteringPointBean() {
    return meteringPointBean;
  }

  public void setMeteringPointBean(MeteringPointBean meteringPointBean) {
    this.meteringPointBean = meteringPointBean;
  }

  public AdditionalFields getAddFields() {
    return addFields;
  }

  public void setAddFields(AdditionalFields addFields) {
    this.addFields = addFields;
  }

  /**
   * Unlike reset, this leaves addFields as it is.
   */
  public void clear() {
    meteringPointBean = null;
    objects.clear();
    variables.clear();
  }

  public String get(String key) {
    return variables.get(key);
  }

  public Object getObject(String key) {
    // A key present in both maps resolves to its string variable.
    if (variables.containsKey(key)) {
      return variables.get(key);
    }
    return objects.get(key);
  }

  public Object getObjectOrDefault(String key, Object dflt) {
    Object obj = dflt;
    // Only the string variables are searched, via get; a null or empty key returns dflt without
    // any lookup.
    if (StringUtils.isNotEmpty(key)) {
      obj = get(key);
      if (obj == null) {
        obj = dflt;
      }
    }
    return obj;
  }

  /*
   * Getter
   *****************************************************/

  public String getOrDefault(String key, String dflt) {
    String val = dflt;
    if (StringUtils.isNotEmpty(key)) {
      val = get(key);
      if (val == null) {
        val = dflt;
      }
    }
    return val;
  }

  public boolean isEmpty() {
    // addFields does not count toward emptiness.
    if (meteringPointBean != null || !objects.isEmpty()) {
      return false;
    }
    return variables.isEmpty();
  }

  public boolean isSet(String key) {
    return variables.containsKey(key) || objects.containsKey(key);
  }

  public void reset() {
    variables.clear();
    objects.clear();

    meteringPointBean = null;
    // After reset, getAddFields returns a fresh empty instance rather than null.
    addFields = new AdditionalFields();
  }

  public void set(String key, String value) {
    // The guard keeps null out of the ConcurrentHashMap, which would throw on it, and skips empty
    // strings entirely.
    if (StringUtils.isNotEmpty(key) && StringUtils.isNotEmpty(value)) {
      variables.put(key, value);
    }
  }

  /*
   * Setter
   *****************************************************/

  public void setObject(String key, Object value) {
    if (StringUtils.isNotEmpty(key) && value != null) {
      if (value instanceof String) {
        variables.put(key, (String) value);
      } else {
        objects.put(key, value);
      }
    }
  }

  public void unSet(String key) {
    // The objects map is touched only when no string variable was removed, so a key held in both
    // maps needs two calls to disappear fully.
    if (StringUtils.isNotEmpty(key) && variables.remove(key) == null) {
      objects.remove(key);
    }
  }
}
