package com.mg.gamesdk;

public interface SdkExitCallBack {
    void onExit();
}
