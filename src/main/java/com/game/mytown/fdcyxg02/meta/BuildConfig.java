package com.game.mytown.fdcyxg02.meta;

/**
 * 自动生成的配置文件 请勿修改
 */
public final class BuildConfig {

    public static final String APPLICATION_ID = "com.bjddy.zcsjds.ssgfw.nearme.gamecenter";

    public static final String BUILD_TYPE = "debug";

    public static final boolean DEBUG = Boolean.parseBoolean("true");

    public static final int VERSION_CODE = 1;

    public static final String VERSION_NAME = "2.0";

}
