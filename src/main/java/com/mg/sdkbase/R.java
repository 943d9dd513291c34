package com.mg.sdkbase;

public final class R {
    private R() {
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int mg_ic_back_black = 0x7f010004;
    }
}
