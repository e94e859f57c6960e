package com.branelor.app.main.activity;

/**
 * Entry point through which the activity component fills MainActivity's injected fields
 * (permissionsManager, badgesNotifier, remoteConfig); the activity component implements it.
 */
public interface MainActivity_GeneratedInjector {
    void injectMainActivity(MainActivity mainActivity);
}
