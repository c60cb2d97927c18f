/*
 * Groups the user-management requests getList, update, delete, pwdChange and restore, each an
 * optional child element holding its own request object. Nothing in the class limits how many are
 * set. Every non-null field is written in the @Order sequence and a null one is left out. Absent
 * children stay null on read, so callers test each getter to see which requests a message carries.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmGwCfgAction_User")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(elements = { "getList", "update", "delete", "pwdChange",
    "restore" }, attributes = {})
public class DmGwCfgActionUser {

    // ####################################
    // ASSOCIATION
    // ####################################
    /**
     * demande de la liste des utilisateurs.
     * 
     */
    @Element(name = "getList", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmGwCfgActionUserList getList;

    // Returns null when the message has no getList child; the object returned carries the
    // withPwdBackup flag and optional metadata of that request.
    public DmGwCfgActionUserList getGetList() {
        return getList;
    }

    public void setGetList(DmGwCfgActionUserList getList) {
        this.getList = getList;
    }

    // ####################################
    // ASSOCIATION
    // ####################################
    /**
     * mise à jour d'un utilisateur.
     * 
     */
    @Element(name = "update", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmGwCfgActionUserUpdate update;

    // Null unless an update child was read or set; the update object itself must hold a user
    // description.
    public DmGwCfgActionUserUpdate getUpdate() {
        return update;
    }

    public void setUpdate(DmGwCfgActionUserUpdate update) {
        this.update = update;
    }

    // ####################################
    // ASSOCIATION
    // ####################################
    /**
     * suppression d'un utilisateur.
     * 
     */
    @Element(name = "delete", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmGwCfgActionUserDelete delete;

    // Null when no delete child is present; a delete that is read always has a userUid.
    public DmGwCfgActionUserDelete getDelete() {
        return delete;
    }

    public void setDelete(DmGwCfgActionUserDelete delete) {
        this.delete = delete;
    }

    // ####################################
    // ASSOCIATION
    // ####################################
    /**
     * changement du mot de passe d'un utilisateur.
     * 
     */
    @Element(name = "pwdChange", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmGwCfgActionUserPwdChange pwdChange;

    // Null when no pwdChange child is present; a pwdChange that is read always has both userUid
    // and password.
    public DmGwCfgActionUserPwdChange getPwdChange() {
        return pwdChange;
    }

    public void setPwdChange(DmGwCfgActionUserPwdChange pwdChange) {
        this.pwdChange = pwdChange;
    }

    // ####################################
    // ASSOCIATION
    // ####################################
    /**
     * restauration d'une sauvegarde des utilisateurs.
     * 
     */
    @Element(name = "restore", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmGwCfgActionUserBackup restore;

    // The restore request reuses DmGwCfgActionUserBackup, the users-plus-passwords structure, so a
    // restore carries user descriptions and their password entries together.
    public DmGwCfgActionUserBackup getRestore() {
        return restore;
    }

    public void setRestore(DmGwCfgActionUserBackup restore) {
        this.restore = restore;
    }

}
