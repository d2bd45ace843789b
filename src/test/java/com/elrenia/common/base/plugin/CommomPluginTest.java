/*
 * Drives CommomPlugin through the page bridge. It checks the file-exists answer for a present
 * file, a deleted file and a malformed argument, the soft keyboard toggle, and the view intent
 * that opens a video.
 */
package com.elrenia.common.base.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.inputmethod.InputMethodManager;

import com.lanrara.xfpt.FeaturePage;

import java.io.File;

import org.junit.Test;

public class CommomPluginTest extends FeaturePage {

    @Test
    public void checkFileExistsAnswersOneMinusOneOrTheJsonError() throws Exception {
        File file = File.createTempFile("video", ".mp4");
        // CheckFileExists reads the path as the first element of an inner array, so the arguments
        // are an array inside an array.
        String args = "[[\"" + file.getPath() + "\"]]";
        assertEquals("{\"result\":\"1\"}", call("CommomPlugin", "CheckFileExists", args));
        file.delete();
        // The same path after deletion answers -1 instead of 1.
        assertEquals("{\"result\":\"-1\"}", call("CommomPlugin", "CheckFileExists", args));
        // An empty inner array does not throw to the page; the index error's message comes back as
        // the result value.
        assertEquals("{\"result\":\"Index 0 out of range [0..0)\"}", call("CommomPlugin", "CheckFileExists", "[[]]"));
    }

    @Test
    public void inputMethodTogglesTheSoftKeyboard() throws Exception {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Each call flips the keyboard, so the first call shows it and the second hides it.
        call("CommomPlugin", "InputMethod", "[]");
        assertTrue(shadowOf(imm).isSoftInputVisible());
        call("CommomPlugin", "InputMethod", "[]");
        assertFalse(shadowOf(imm).isSoftInputVisible());
    }

    @Test
    public void openVideoViewsTheSecondArgumentAsVideo() throws Exception {
        // Only the second argument is used, as the video path; the first is left empty.
        call("CommomPlugin", "OpenVideo", "[\"\", \"/sdcard/Movies/a.mp4\"]");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("/sdcard/Movies/a.mp4", intent.getDataString());
        assertEquals("video/*", intent.getType());
    }
}
