package com.meta.android.mpg.cm.api;

/** Stand-in for the Meta ad SDK's answer to init. */
public interface InitCallback { void onInitialized(String errMsg); }
