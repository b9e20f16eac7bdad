/*
 * The stored login as Gson parses it from the LoginPref JSON; its data block supplies the user and
 * session fields of every BasicRequest.
 */
package com.melvevia.getbalance.fintech.Api.Response;

public class LoginResponse {
    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * Field names must match the JSON keys; a missing key leaves its field null or 0.
     */
    public static class Data {
        private String userID;
        private int loginTypeID;
        private String sessionID;
        private String session;

        public String getUserID() {
            return userID;
        }

        public int getLoginTypeID() {
            return loginTypeID;
        }

        public String getSessionID() {
            return sessionID;
        }

        public String getSession() {
            return session;
        }
    }
}
