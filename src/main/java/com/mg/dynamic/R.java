package com.mg.dynamic;

public final class R {
    private R() {}
}
