package com.garreza.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsStorageTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void settingReadsBackThroughAFreshStore() {
        SharedPreferencesUtils.setParam(context, "speed", 7);
        SharedPreferencesUtils.EnableWriteFastMode(context);

        // every getPrefs opens the store anew, importing and clearing the plain prefs of that name
        assertEquals(7, PreferenceStore.getPrefs(context, "SetupData").getInt("speed", 0));
        assertTrue(SharedPreferencesUtils.IsWriteFastMode(context));
        assertEquals(7, SharedPreferencesUtils.getParam(context, "speed", 0));
    }
}
