// Stand-in for React Native's HermesExecutorFactory: names the Hermes JS engine for the host (the stand-in runs no JS engine).
package com.facebook.hermes.reactexecutor;

import com.facebook.react.bridge.JavaScriptExecutorFactory;

public class HermesExecutorFactory implements JavaScriptExecutorFactory {
    @Override
    public String toString() {
        return "Hermes";
    }
}
