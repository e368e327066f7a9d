// Stand-in for React Native's DefaultHardwareBackBtnHandler: the host's back handling when JavaScript does not consume a back press.
package com.facebook.react.modules.core;

public interface DefaultHardwareBackBtnHandler {
    void invokeDefaultOnBackPressed();
}
