package com.valtato.browser;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");

  public static final String APPLICATION_ID = "com.valtato.browser";

  public static final String BUILD_TYPE = "release";

  public static final String API_URL = "https://backend.example";

  public static final int VERSION_CODE = 3;

  public static final String VERSION_NAME = "1.2-a7";

  public static final boolean IS_A7 = true;
}
