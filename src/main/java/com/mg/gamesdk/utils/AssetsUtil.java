package com.mg.gamesdk.utils;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

public class AssetsUtil {

    public static void copyFileWithAssets(Context context, String assetName, String path) {
        try (InputStream in = context.getAssets().open(assetName)) {
            FileUtil.write(in, path);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
