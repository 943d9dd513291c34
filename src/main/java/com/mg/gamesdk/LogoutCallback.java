package com.mg.gamesdk;

public interface LogoutCallback {
    void onLogout();
}
