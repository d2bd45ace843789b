/*
 * Stand-in for the HTML5+ (5+) runtime, the host program that loads these plug-ins (not served by
 * any registry): the page's web view and the bridge that its calls cross. It reads the features
 * from assets/data/dcloud_properties.xml, creates each one once and runs a call by feature and
 * method name.
 */
package io.dcloud;

import android.app.Activity;
import android.content.Context;

import io.dcloud.common.DHInterface.IWebview;
import io.dcloud.common.DHInterface.StandardFeature;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.json.JSONArray;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class FeatureBridge implements IWebview {
    private final Activity activity;
    private final Map<String, String> classNames = new HashMap<String, String>();
    private final Map<String, StandardFeature> features = new LinkedHashMap<String, StandardFeature>();
    /** The scripts that the features handed to the page, in order. */
    public final List<String> scripts = new ArrayList<String>();

    public FeatureBridge(Activity activity) throws Exception {
        this.activity = activity;
        NodeList list = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(activity.getAssets().open("data/dcloud_properties.xml")).getElementsByTagName("feature");
        for (int i = 0; i < list.getLength(); i++) {
            Element feature = (Element) list.item(i);
            classNames.put(feature.getAttribute("name"), feature.getAttribute("value"));
        }
    }

    public Activity getActivity() {
        return activity;
    }

    public Context getContext() {
        return activity;
    }

    /**
     * The script is only stored in scripts, not run in a page as the runtime's web view does.
     */
    public void evalJS(String script) {
        scripts.add(script);
    }

    /** Runs feature.method(args) as a page's call does and returns the synchronous answer, or null. */
    public String call(String feature, String method, JSONArray args) throws Exception {
        StandardFeature instance = features.get(feature);
        if (instance == null) {
            instance = (StandardFeature) Class.forName(classNames.get(feature)).getConstructor().newInstance();
            features.put(feature, instance);
        }
        try {
            return (String) instance.getClass().getMethod(method, IWebview.class, JSONArray.class).invoke(instance, this, args);
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
        }
    }

    /** The app stops: each feature's onStop. */
    public void stop() {
        for (StandardFeature feature : features.values()) {
            feature.onStop();
        }
    }
}
