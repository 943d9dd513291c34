package com.mg.gamesdk;

/**
 * Result of an SDK call such as init or login.
 */
public interface ApiCallback {
    void onSuccess(String resultMsg);

    void onFailure(int resultCode, String resultMsg);
}
