/*
 * Checks that ContentSizingFlags reads the boolean EnableContentSizing entry from the
 * application's manifest meta-data. It gives false when the entry is absent or false, and when the
 * package cannot be found.
 */
package app.norreren;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ContentSizingFlagsTest {
    @Test
    public void readsTheManifestFlag() {
        Application app = RuntimeEnvironment.getApplication();
        // The app's manifest does not set it.
        assertFalse(ContentSizingFlags.isContentSizingEnabled(app));

        Bundle metaData = new Bundle();
        metaData.putBoolean("io.flutter.embedding.android.EnableContentSizing", true);
        // Robolectric's package manager returns this stored package info, so meta-data set here is
        // what later lookups see.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = metaData;
        assertTrue(ContentSizingFlags.isContentSizingEnabled(app));
        // The same Bundle is changed in place and the next call reads false, so the flag is looked
        // up on each call, not cached.
        metaData.putBoolean("io.flutter.embedding.android.EnableContentSizing", false);
        assertFalse(ContentSizingFlags.isContentSizingEnabled(app));

        // A package the package manager does not know gives false.
        Context unknown = new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return "org.example.missing";
            }
        };
        // The wrapper's application context reports a package the package manager has no entry
        // for, and the failed lookup gives false instead of an exception.
        assertFalse(ContentSizingFlags.isContentSizingEnabled(new ContextWrapper(app) {
            @Override
            public Context getApplicationContext() {
                return unknown;
            }
        }));
    }
}
