/*
 * Checks that Robolectric loads the app's merged manifest and resources: the package name matches,
 * and the app_name string resolves to a nonempty value.
 */
package com.priribex.hait.online.app;

import org.robolectric.RuntimeEnvironment;

import com.priribex.hait.online.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class ResourcesSetupTest {
    @Test
    public void appManifestAndResourcesLoad() {
        android.content.Context context = RuntimeEnvironment.getApplication();
        assertEquals("com.priribex.hait.online", context.getPackageName());
        assertFalse(context.getString(R.string.app_name).isEmpty());
    }
}
