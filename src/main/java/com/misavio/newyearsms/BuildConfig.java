package com.misavio.newyearsms;

public final class BuildConfig {
  public final static boolean DEBUG = false;
}
