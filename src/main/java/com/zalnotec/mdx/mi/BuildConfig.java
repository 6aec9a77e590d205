package com.zalnotec.mdx.mi;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
