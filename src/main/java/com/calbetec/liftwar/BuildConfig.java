package com.calbetec.liftwar;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
