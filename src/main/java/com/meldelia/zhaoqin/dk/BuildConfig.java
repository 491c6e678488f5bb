package com.meldelia.zhaoqin.dk;

public final class BuildConfig {
	public final static boolean DEBUG = true;
}
