/*
 * Holds one process-wide platform. getPlatform returns null until setPlatform runs, and a later
 * call replaces it.
 */
package com.meldelia.zhaoqin.platform;

/**
 * 保存当前运行的渠道平台
 */
public class GameManager {
    private static AbstractPlatform platform;

    public static void setPlatform(AbstractPlatform pPlatform) {
        platform = pPlatform;
    }

    public static AbstractPlatform getPlatform() {
        return platform;
    }
}
