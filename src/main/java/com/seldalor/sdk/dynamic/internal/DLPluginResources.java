package com.seldalor.sdk.dynamic.internal;

import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

/**
 * Resources built on the plugin's AssetManager, but the configuration comes from the host's
 * Resources when the host has one.
 */
public class DLPluginResources extends Resources {

    private String pluginPackage;
    private Resources mBaseResources;
    public DLPluginResources(AssetManager assets, DisplayMetrics metrics, Configuration config, String pluginPackage, Resources baseResources) {
        super(assets, metrics, config);
        this.pluginPackage = pluginPackage;
        mBaseResources = baseResources;
    }

    @Override
    public int getIdentifier(String name, String defType, String defPackage) {
        // A result of 0 means "not found". Only then is the name looked up again under the plugin
        // package, so a nonzero first match always wins.
        int id = super.getIdentifier(name, defType, defPackage);
        if (id == 0) {
            id = super.getIdentifier(name, defType, pluginPackage);
        }
        return id;
    }

    //由两部分组成，屏幕的参数和运行的语言环境
    @Override
    public Configuration getConfiguration() {
        // The host's configuration takes precedence, so the plugin follows the host's screen and
        // locale. This falls back to the plugin's own configuration only if the host returns null.
        // mBaseResources must not be null.
        Configuration configuration = mBaseResources.getConfiguration();
        if(configuration != null){
            return configuration;
        }
        return super.getConfiguration();
    }

    @Override
    public String getResourceName(int resid) throws NotFoundException {
        return super.getResourceName(resid);
    }

    @Override
    public XmlResourceParser getLayout(int id) throws NotFoundException {
        return super.getLayout(id);
    }

    @Override
    public Drawable getDrawable(int id, Theme theme) throws NotFoundException {
        return super.getDrawable(id, theme);
    }

    @Override
    public Drawable getDrawable(int id) throws NotFoundException {
        return super.getDrawable(id);
    }

    @Override
    public Drawable getDrawableForDensity(int id, int density, Theme theme) {
        return super.getDrawableForDensity(id, density, theme);
    }

    @Override
    public Drawable getDrawableForDensity(int id, int density) throws NotFoundException {
        return super.getDrawableForDensity(id, density);
    }

    @Override
    public int getColor(int id, Theme theme) throws NotFoundException {
        return super.getColor(id, theme);
    }

    @Override
    public int getColor(int id) throws NotFoundException {
        return super.getColor(id);
    }
}
