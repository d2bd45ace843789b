/*
 * Base class for the feature tests. Before each test, openPage builds a fresh activity and a
 * bridge on it. call then sends a page call through the bridge, runs what is due on the main
 * looper and returns the synchronous answer. Asynchronous callbacks collect in bridge.scripts,
 * whose last entry lastScript returns.
 */
package com.lanrara.xfpt;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import io.dcloud.FeatureBridge;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** What the features' tests start from, as the start does: an activity, and its page on the runtime's bridge. */
@RunWith(RobolectricTestRunner.class)
public abstract class FeaturePage {
    protected Activity activity;
    protected FeatureBridge bridge;

    @Before
    public void openPage() throws Exception {
        // A new activity per test keeps intents, dialogs and started activities from carrying over
        // between tests.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        bridge = new FeatureBridge(activity);
    }

    /** A page's call, then what is due on the main looper. */
    protected String call(String feature, String method, String args) throws Exception {
        String answer = bridge.call(feature, method, new JSONArray(args));
        // Idling after the call lets posted work and callbacks finish before the test checks them.
        shadowOf(getMainLooper()).idle();
        return answer;
    }

    protected String lastScript() {
        // This throws when no script has been collected yet.
        return bridge.scripts.get(bridge.scripts.size() - 1);
    }
}
