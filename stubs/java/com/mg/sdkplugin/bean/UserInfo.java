/*
 * Part of the stand-in channel plugin: the signed-in user handed to the statistics partners.
 */
package com.mg.sdkplugin.bean;

public class UserInfo {
    public String uid;
}
