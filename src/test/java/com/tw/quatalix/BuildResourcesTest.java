/*
 * Confirms that Robolectric loads the app's compiled resources and manifest, by reading the app
 * name string and the package name from the test application.
 */
package com.tw.quatalix;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BuildResourcesTest {
    @Test
    public void linkedResourcesLoad() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("Quatalix", app.getString(R.string.app_name));
        assertEquals("com.tw.quatalix", app.getPackageName());
    }
}
