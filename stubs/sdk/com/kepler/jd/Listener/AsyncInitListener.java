/*
 * Stand-in for the JD SDK's (Kepler) start-up callback (see KeplerApiManager).
 */
package com.kepler.jd.Listener;

public interface AsyncInitListener {
    void onSuccess();

    void onFailure();
}
