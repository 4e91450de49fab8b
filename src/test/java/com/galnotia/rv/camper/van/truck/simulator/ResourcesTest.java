/*
 * Robolectric tests checking that the generated resource classes, the manifest and the theme agree
 * with the resources packaged into the app. Every test reads through the single runtime
 * Application, so no other state links the tests.
 */
package com.galnotia.rv.camper.van.truck.simulator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.view.ContextThemeWrapper;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void manifestNamesTheAppResources() throws Exception {
        ApplicationInfo info = app.getPackageManager()
                .getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
        assertEquals(R.string.app_name, info.labelRes);
        assertEquals(R.drawable.app_icon, info.icon);
        assertEquals(R.drawable.app_banner, info.banner);
        assertEquals(R.style.UnityThemeSelector, info.theme);
        // The meta-data entry must be stored as an integer; getInt returns 0 if the key is absent.
        assertEquals(1, info.metaData.getInt("com.google.android.gms.version"));
    }

    @Test
    public void everyIdResolvesByNameAndTheMessageTakesAName() throws Exception {
        for (Class<?> r : new Class<?>[] {R.class, com.galnotia.rv.camper.van.truck.simulator.resources.R.class}) {
            for (Class<?> type : r.getClasses()) {
                // Styleable fields hold attribute arrays and indices rather than resource ids, so
                // they cannot be looked up by name.
                if (type.getSimpleName().equals("styleable")) continue;
                for (Field f : type.getFields()) {
                    // Reads the static field value and compares it with the id found by name and
                    // type; getIdentifier returns 0 for an unknown name, and the field name
                    // becomes the failure message.
                    assertEquals(f.getName(), f.getInt(null), app.getResources()
                            .getIdentifier(f.getName(), type.getSimpleName(), app.getPackageName()));
                }
            }
        }
        // The string must accept a format argument that appears first and is followed by a space.
        assertTrue(app.getString(R.string.common_google_play_services_unknown_issue, "Van").startsWith("Van "));
    }

    @Test
    public void loadingImageViewReadsItsAttributes() {
        // Builds the attribute set in code, so no layout XML is needed.
        TypedArray a = app.obtainStyledAttributes(Robolectric.buildAttributeSet()
                .addAttribute(R.attr.circleCrop, "true")
                .addAttribute(R.attr.imageAspectRatio, "1.5")
                .addAttribute(R.attr.imageAspectRatioAdjust, "adjust_height")
                .build(), R.styleable.LoadingImageView);
        assertTrue(a.getBoolean(R.styleable.LoadingImageView_circleCrop, false));
        assertEquals(1.5f, a.getFloat(R.styleable.LoadingImageView_imageAspectRatio, 0), 0);
        // The enum name is converted to the integer declared for that value in the attribute
        // definition.
        assertEquals(2, a.getInt(R.styleable.LoadingImageView_imageAspectRatioAdjust, 0));
    }

    @Test
    public void themeIsFullScreenWithNoTitle() {
        TypedArray a = new ContextThemeWrapper(app, R.style.UnityThemeSelector).obtainStyledAttributes(
                new int[] {android.R.attr.windowNoTitle, android.R.attr.windowFullscreen});
        // Indices 0 and 1 follow the order of the requested attribute array.
        assertTrue(a.getBoolean(0, false) && a.getBoolean(1, false));
    }
}
