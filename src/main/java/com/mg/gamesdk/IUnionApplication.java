/*
 * Declares the two Application lifecycle hooks a sub-package entry class implements.
 */
package com.mg.gamesdk;

import android.app.Application;

/**
 * 分包需要实现的application
 */

public interface IUnionApplication {
    public void applicationOnCreate(Application application);

    public void attachBaseContext(Application application);

}
