/*
 * Builds the property set for one login. Every value goes through String.valueOf, so a null token,
 * phone or account is stored as the text "null".
 */
package com.rallalia.bln;

import java.util.Properties;

/**
 * The login as the config keys that getLoginInfo, readLoginInfo and logout use.
 */
class LoginProperties extends Properties {

    LoginProperties(AppContext app, int uid, String accessToken, String phone, String pushUserAccount) {
        setProperty("user.uid", String.valueOf(uid));
        setProperty("user.access_token", String.valueOf(accessToken));
        setProperty("user.phone", String.valueOf(phone));
        setProperty("user.pushUserAccount", String.valueOf(pushUserAccount));
    }
}
