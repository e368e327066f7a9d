// Stand-in for React Native's ViewManager: the type of the native views a ReactPackage may offer (the stand-in renders none).
package com.facebook.react.uimanager;

import android.view.View;

public abstract class ViewManager<T extends View, C> {
}
