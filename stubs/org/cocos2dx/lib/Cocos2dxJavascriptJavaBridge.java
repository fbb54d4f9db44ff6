// Stand-in for the Cocos2d-x script bridge: there is no script engine here, so each script is
// written to the log under this class's name instead of being evaluated.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static void evalString(String script) {
        Log.i("Cocos2dxJavascriptJavaBridge", script);
    }
}
