/*
 * Binds the DmUserDesc XML element, whose data are all child elements written in this order:
 * userUid, login, role, scope, name, email, any number of notificationEvents strings, then
 * enabled. userUid, login, role, scope and enabled are required, so a document lacking any of them
 * fails to deserialize. name, email and the event list may be absent, and the missing ones read
 * back as null or, for the list, as an empty list through its getter.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(
    name="DmUserDesc"
)
@Order(
    attributes={

    },
    elements={
        "userUid",
        "login",
        "role",
        "scope",
        "name",
        "email", 
        "notificationEvents",
        "enabled"
    }
)
@Namespace(
    reference="http://www.vendor.example/"
)
public class DmUserDesc 
{

  @Element(
      name="userUid",
      required=true
  )
  @Namespace(
      reference="http://www.vendor.example/"
  )
  private String userUid;


  @Element(
      name="login",
      required=true
  )
  @Namespace(
      reference="http://www.vendor.example/"
  )
  private String login;



  @Element(
      name="role",
      required=true
  )
  @Namespace(
      reference="http://www.vendor.example/"
  )
  private DmEnumRole role;



  @Element(
      name="scope",
      required=true
  )
  @Namespace(
      reference="http://www.vendor.example/"
  )
  private DmUserScope scope;



  @Element(
      name="name",
      required=false
  )
  @Namespace(
      reference="http://www.vendor.example/"
  )
  private String name;


  
  @Element(
      name="email",
      required=false
  )
  @Namespace(
      reference="http://www.vendor.example/"
  )
  private String email;


  
  
  // Each event string is its own notificationEvents element directly under DmUserDesc. An input
  // with three such elements gives a list of three strings in document order.
  @ElementList(
      entry="notificationEvents",
      inline=true,
      name="notificationEvents",
      required=false
  )
  @Namespace(
      reference="http://www.vendor.example/"
  )
  private List<String> notificationEvents;



  // Boolean rather than boolean, so getEnabled returns null until the field is set, and writing an
  // instance with it null fails because the element is required.
  @Element(
      name="enabled",
      required=true 
  )
  @Namespace(
      reference="http://www.vendor.example/"
  )
  private Boolean enabled;


  
  public String getUserUid() {
        return userUid;
  }



  public void setUserUid(String value) {
      this.userUid = value;
  }



  public String getLogin() {
      return login;
  }



  public void setLogin(String value) {
      this.login = value;
  }



  public DmEnumRole getRole() {
      return role;
  }



  public void setRole(DmEnumRole value) {
      this.role = value;
  }



  public DmUserScope getScope() {
      return scope;
  }



  public void setScope(DmUserScope value) {
      this.scope = value;
  }



  public String getName() {
      return name;
  }



  public void setName(String value) {
      this.name = value;
  }



  public String getEmail() {
    return email;
  }



  public void setEmail(String value) {
      this.email = value;
  }



  // Lazily creates the list so callers can append events directly. The returned object is the
  // field itself, so changes made through it show up on write.
  public List<String> getNotificationEvents() {
      if (notificationEvents == null) {
          notificationEvents = new ArrayList<String>();
      }
      return this.notificationEvents;
  }

  

  public void setNotificationEvents(List<String> value) {
    this.notificationEvents = value;
}

  
  
  public Boolean getEnabled() {
      return enabled;
  }



  public void setEnabled(Boolean value) {
      this.enabled = value;
  }



}
