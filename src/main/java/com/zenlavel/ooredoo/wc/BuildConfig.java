package com.zenlavel.ooredoo.wc;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
