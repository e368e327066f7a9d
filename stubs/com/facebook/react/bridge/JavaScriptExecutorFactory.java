// Stand-in for React Native's JavaScriptExecutorFactory: the JS engine a host asks for.
package com.facebook.react.bridge;

/**
 * Empty here, unlike React Native's interface, which declares create and profiler methods.
 */
public interface JavaScriptExecutorFactory {
}
