package com.example.myapplication;

public final class BuildConfig {
  public static final boolean ADMOB_REWARDS_ENABLED = false;

  public static final String AI_SERVER_URL = "https://ai.example";

  public static final String APPLICATION_ID = "com.zolai.gpt";

  public static final String BUILD_TYPE = "release";

  public static final String COMPANY_NAME = "Zolai GPT";

  public static final boolean DEBUG = false;

  public static final String DEFAULT_BACKEND_URL = "https://api.example/v1";

  public static final int VERSION_CODE = 35;

  public static final String VERSION_NAME = "4.5.3";
}
