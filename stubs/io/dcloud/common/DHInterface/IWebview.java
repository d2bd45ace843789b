/*
 * Stand-in for the HTML5+ (5+) runtime, the host program that loads these plug-ins (not served by
 * any registry): the web view that a page's call comes from.
 */
package io.dcloud.common.DHInterface;

import android.app.Activity;
import android.content.Context;

/**
 * Declares only three of the runtime interface's many methods.
 */
public interface IWebview {

    Activity getActivity();

    Context getContext();

    /** Runs a script in the page: how a callback reaches it. */
    void evalJS(String script);
}
