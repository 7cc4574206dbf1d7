/*
 * Holds the signed-in account as plain public fields, with getters that each return one field
 * unchanged, doing no conversion or checking. Nothing is computed or cached, so a field and its
 * getter always agree, and a change to a field is seen at once through its getter.
 */
package com.evrarel.coinfree.http.model.response;

/**
 * The signed-in account (accounts/info, accounts/update_photo). The public fields carry the JSON
 * keys; the getters give the same values under the names most callers read.
 */
public class AccountInfo {
    /**
     * The Integer and Boolean fields are boxed and may hold null; their getters pass that null on,
     * so a caller must check before unboxing.
     */
    public Integer ID;
    public String BoolID;
    public String Name;
    public String Photo;
    public String Email;
    public String Mobile;
    public String CountryCode;
    /** 1 for an account made by phone login, 2 by e-mail. */
    public Integer LoginType;
    public Boolean IsBindEmail;
    public Boolean IsBindMobile;
    public Boolean IsBindGoogleAuth;
    public Boolean IsBindPayPassword;
    public String PayPasswordHint;
    public String BTCAddr;
    public String ETHAddr;
    public String TRONAddr;
    public String IMAccID;
    public String IMPubKey;

    /**
     * The getter names differ from the field names, so Kotlin callers read this as id, and
     * getBtcAddr as btcAddr.
     */
    public Integer getId() {
        return ID;
    }

    public String getBoolID() {
        return BoolID;
    }

    public String getName() {
        return Name;
    }

    public String getPhoto() {
        return Photo;
    }

    public String getEmail() {
        return Email;
    }

    public String getMobile() {
        return Mobile;
    }

    public String getCountryCode() {
        return CountryCode;
    }

    public Integer getLoginType() {
        return LoginType;
    }

    public Boolean getIsBindEmail() {
        return IsBindEmail;
    }

    public Boolean getIsBindMobile() {
        return IsBindMobile;
    }

    public Boolean getIsBindGoogleAuth() {
        return IsBindGoogleAuth;
    }

    public String getPayPasswordHint() {
        return PayPasswordHint;
    }

    public String getBtcAddr() {
        return BTCAddr;
    }

    public String getEthAddr() {
        return ETHAddr;
    }

    public String getTronAddr() {
        return TRONAddr;
    }
}
