package com.mg.gamesdk.utils;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtil {

    public static void copyFile(String srcPath, String destPath) {
        try (InputStream in = new FileInputStream(srcPath)) {
            write(in, destPath);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the whole stream to destPath, replacing what was there.
     */
    static void write(InputStream in, String destPath) throws IOException {
        try (OutputStream out = new FileOutputStream(destPath)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        }
    }
}
