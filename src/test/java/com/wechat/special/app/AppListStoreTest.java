/*
 * Checks the stored app list: addItem reports whether it added, so a repeat returns false; items
 * keep the order they were added in; and after the last item is removed, the list reads back
 * empty.
 */
package com.wechat.special.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class AppListStoreTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void addRefusesDuplicatesAndRemovingTheLastItemPersists() {
        assertTrue(AppListStore.addItem(context, "com.example.cam"));
        // The same package a second time is refused.
        assertFalse(AppListStore.addItem(context, "com.example.cam"));
        assertTrue(AppListStore.addItem(context, "com.example.chat"));
        assertEquals(Arrays.asList("com.example.cam", "com.example.chat"), AppListStore.getList(context));

        AppListStore.removeItem(context, "com.example.cam");
        AppListStore.removeItem(context, "com.example.chat");

        // Reads the list back from storage after both removals.
        assertEquals(Collections.emptyList(), AppListStore.getList(context));
        assertFalse(AppListStore.containsItem(context, "com.example.chat"));
    }
}
