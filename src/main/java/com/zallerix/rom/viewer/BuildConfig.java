package com.zallerix.rom.viewer;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
