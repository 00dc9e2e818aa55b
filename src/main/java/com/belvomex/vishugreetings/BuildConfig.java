package com.belvomex.vishugreetings;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
