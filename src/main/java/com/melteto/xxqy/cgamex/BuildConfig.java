package com.melteto.xxqy.cgamex;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
