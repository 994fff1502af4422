package com.elnera.lyzz;

public final class BuildConfig {
	public static final boolean DEBUG = false;
}
