/*
 * The JSON body of every shopping call, carrying the login identity, the device identity and the
 * app version; Gson serialises it from these field names.
 */
package com.melvevia.getbalance.fintech.Api.Request;

public class BasicRequest {
    private String userID;
    private int loginTypeID;
    private String appId;
    private String deviceId;
    private String regKey;
    private String version;
    private String serialNo;
    private String sessionID;
    private String session;

    /**
     * Takes all nine values in wire order; getCartDetails passes the login's user, type and
     * session fields, the device id and serial, an empty regKey and version "3.4".
     */
    public BasicRequest(String userID, int loginTypeID, String appId, String deviceId, String regKey,
                        String version, String serialNo, String sessionID, String session) {
        this.userID = userID;
        this.loginTypeID = loginTypeID;
        this.appId = appId;
        this.deviceId = deviceId;
        this.regKey = regKey;
        this.version = version;
        this.serialNo = serialNo;
        this.sessionID = sessionID;
        this.session = session;
    }
}
