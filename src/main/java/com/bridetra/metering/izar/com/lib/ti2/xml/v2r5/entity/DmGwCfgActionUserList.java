/*
 * Describes a request for the user list: optional inline metaData entries, then an optional
 * withPwdBackup element, with an optional name attribute. Nothing is required, so an empty
 * DmGwCfgAction_User_List element reads successfully.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmGwCfgAction_User_List")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(elements = {"metaData", "withPwdBackup"}, attributes = {"name"})
public class DmGwCfgActionUserList {

  // ####################################
  // ASSOCIATION
  // ####################################

  /**
   * définition du groupe "MetaData".
   *
   */
  @ElementList(name = "metaData", entry = "metaData", required = false, inline = true)
  @Namespace(reference = "http://www.bridetra-metering.com/")
  private List<DmTaggedValue> metaData;


  // Builds and keeps an empty list when none exists, so the result is never null and additions
  // persist.
  public List<DmTaggedValue> getMetaData() {
    if (this.metaData == null) {
			this.metaData = new ArrayList<>();
		}
		return this.metaData;
  }


  public void setMetaData(List<DmTaggedValue> metaData) {
    this.metaData = metaData;
  }

  /**
   * s'il faut ou non inclure les mots de passe.
   *
   */
  @Element(name = "withPwdBackup", required = false)
  @Namespace(reference = "http://www.bridetra-metering.com/")
  private Boolean withPwdBackup;


  // The boxed Boolean keeps three states: null when the element is absent or unset, in which case
  // it is omitted on write, versus an explicit true or false.
  public Boolean getWithPwdBackup() {
    return withPwdBackup;
  }


  // Setting null removes the element from the written output.
  public void setWithPwdBackup(Boolean withPwdBackup) {
    this.withPwdBackup = withPwdBackup;
  }

  // ####################################
  // ATTRIBUTES
  // ####################################
  @Attribute(name = "name", required = false)
  private String name;


  public String getName() {
    return name;
  }


  public void setName(String name) {
    this.name = name;
  }


}
