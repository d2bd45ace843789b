package com.lanrara.H5APP;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
