/*
 * Checks how Const builds a download address from a package name.
 */
package com.elrenia.common.version.plugin;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ConstTest {

    @Test
    public void downloadUrlAppendsThePackageNameAndBeginsWithNullWhenUnregistered() {
        assertEquals("http://www.appserver.example:8989/XLAPPBASE/version/getVersionByPackageName.do?packageName=com.lanrara.xfpt",
                Const.getDownloadUrlByPackageName("com.lanrara.xfpt"));
        // An unregistered package name is appended to the text "null".
        assertEquals("nullcom.example.other", Const.getDownloadUrlByPackageName("com.example.other"));
    }
}
