package com.lorvetor.solitaire.landscape;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.solitairegame.basic2";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "basicv2";
  public static final int VERSION_CODE = 45;
  public static final String VERSION_NAME = "2.223.0";
}
