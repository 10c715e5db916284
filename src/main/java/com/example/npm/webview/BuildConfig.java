package com.example.npm.webview;

public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("false");
    public static final String APPLICATION_ID = "com.longwang.jd8qkia.kakayswang";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "测试项";
    public static final int VERSION_CODE = 19;
    public static final String VERSION_NAME = "19.2.9";
    public static final String url = "  https://m.site.example/home/    ";
    public static final Integer app_id = 227993;
}
