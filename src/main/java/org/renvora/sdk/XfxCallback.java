/*
 * Single no-argument callback that xfxsdk.init takes and runs when init completes.
 */
package org.renvora.sdk;

public interface XfxCallback {
    void run();
}
