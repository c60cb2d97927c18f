/*
 * Holds the settings for a wireless WAN connection: PIN, access point name, user and password.
 * Each one is an optional text element, so any subset may be present. A null field is omitted when
 * writing rather than written empty, and an absent element leaves the field null when reading.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

//
// Datenobjekt fuer DmWWANInterface
//
@Root(name = "DmWWANInterface")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = {}, elements = {"pin", "apn", "user", "password"})
public class DmWWANInterface {

    // Geheime Pin
    @Element(name = "pin", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String pin;
    // The PIN is stored as the given text; nothing here checks its length or whether it holds only
    // digits.
    public String getPin() {
        return pin;
    }
    public void setPin(String newPin) {
        pin = newPin;
    }

    // Zugangspunkt (APN)
    @Element(name = "apn", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String apn;
    public String getApn() {
        return apn;
    }
    public void setApn(String newApn) {
        apn = newApn;
    }

    // Benutzername
    @Element(name = "user", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String user;
    public String getUser() {
        return user;
    }
    public void setUser(String newUser) {
        user = newUser;
    }

    // Passwort
    @Element(name = "password", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String password;
    // The password is kept and serialized as plain text in the password element.
    public String getPassword() {
        return password;
    }
    public void setPassword(String newPassword) {
        password = newPassword;
    }
}
