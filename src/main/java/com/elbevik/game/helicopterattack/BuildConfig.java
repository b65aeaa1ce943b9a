package com.elbevik.game.helicopterattack;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
