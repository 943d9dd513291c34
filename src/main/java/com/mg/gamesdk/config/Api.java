/*
 * Holds the fixed service base URL and the agreement and privacy page URLs, which expect a game id
 * appended.
 */
package com.mg.gamesdk.config;

public class Api {

    //域名地址
    public static final String USER_DOMAIN = "https://api.gamehost.example/";
    public static final String AGREEMENT_URL = "https://api.gamehost.example/?ct=jump&ac=agreement&game_id=";
    public static final String PRIVACY_URL = "https://api.gamehost.example/?ct=jump&ac=privacy&game_id=";
}
