/*
 * Stand-in for the HTML5+ (5+) runtime, the host program that loads these plug-ins (not served by
 * any registry): the base class of a feature.
 */
package io.dcloud.common.DHInterface;

/**
 * Keeps only onStop of the runtime's lifecycle hooks.
 */
public class StandardFeature {

    /** Called by the runtime when the app stops. */
    public void onStop() {
    }
}
