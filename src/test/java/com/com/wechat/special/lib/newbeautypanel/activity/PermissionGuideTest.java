/*
 * Checks the permission guide screens, both PermissionActivity versions and
 * PermissionHelperActivity. The guide data comes from InfoSyncThread, which fetches it from
 * BackendServer and caches it in UserSession. syncAuthorityData must run before a screen is built,
 * or its lists have nothing to show; the older screen is also checked with nothing cached. The
 * tests tap list items, pause and resume the screen, and read the settings intent each tap starts.
 */
package com.com.wechat.special.lib.newbeautypanel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.solrolor.lib.DeviceInfo;
import com.solrolor.lib.InfoSyncThread;
import com.solrolor.lib.UserSession;
import com.solrolor.lib.bean.GetAuthorityDataResponse;

import backend.BackendServer;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.PrefKeys;
import unnamed.ResIds;

@RunWith(RobolectricTestRunner.class)
public class PermissionGuideTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private void syncAuthorityData() throws Exception {
        BackendServer.start();
        DeviceInfo.initDeviceInfo(context);
        // the guide data is fetched under the sync's static channel throttle
        Field field = InfoSyncThread.class.getDeclaredField("lastChannelTime");
        field.setAccessible(true);
        // Zeroing the static last-channel time lets each test's sync fetch again, instead of being
        // skipped because an earlier sync in the same JVM ran recently.
        field.setLong(null, 0L);
        Thread sync = new InfoSyncThread(context, new Handler(Looper.getMainLooper()), true);
        sync.start();
        // Waits for the sync, so UserSession holds the guide data before any screen reads it.
        sync.join();
    }

    private int rows(android.app.Activity activity, int listId) {
        // Throws NullPointerException when the list has no adapter. That is why the empty
        // older-guide case calls getAdapter directly.
        return ((RecyclerView) activity.findViewById(listId)).getAdapter().getItemCount();
    }

    @Test
    public void tappedItemOpensItsSettingAndMovesToDone() throws Exception {
        syncAuthorityData();
        ActivityController<PermissionActivity> controller = Robolectric.buildActivity(PermissionActivity.class).setup();
        PermissionActivity activity = controller.get();
        // The fetched data gives three pending items and none done.
        assertEquals(3, rows(activity, ResIds.Id.rv_permissionlist));
        assertEquals(0, rows(activity, ResIds.Id.rv_donepermissionlist));

        RecyclerView pending = activity.findViewById(ResIds.Id.rv_permissionlist);
        // Tapping the first pending item must start the overlay permission settings screen.
        pending.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("android.settings.action.MANAGE_OVERLAY_PERMISSION", shadowOf(activity).getNextStartedActivity().getAction());

        // The resume after the tap moves the tapped item across: pending goes from 3 to 2, and
        // done from 0 to 1.
        controller.pause().resume();
        assertEquals(2, rows(activity, ResIds.Id.rv_permissionlist));
        assertEquals(1, rows(activity, ResIds.Id.rv_donepermissionlist));
    }

    @Test
    public void olderGuideWithNothingCachedShowsNoListsAndResumes() throws Exception {
        ActivityController<com.garreza.newui.activity.PermissionActivity> controller =
                Robolectric.buildActivity(com.garreza.newui.activity.PermissionActivity.class).setup();
        // Resuming with nothing cached must not fail, and the list is left with no adapter at all.
        controller.pause().resume();
        assertNull(((RecyclerView) controller.get().findViewById(ResIds.Id.rv_permissionlist)).getAdapter());

        // After a sync, a newly built instance of the older guide lists all three items.
        syncAuthorityData();
        controller = Robolectric.buildActivity(com.garreza.newui.activity.PermissionActivity.class).setup();
        assertEquals(3, rows(controller.get(), ResIds.Id.rv_permissionlist));
    }

    @Test
    public void helperShowsTheItemsPagesAndItsButtonRunsTheAction() throws Exception {
        syncAuthorityData();
        // Item 2 of the cached data, passed below to the helper as JSON.
        GetAuthorityDataResponse.DatasBean battery = UserSession.loadAuthorityData(context).getDatas().get(2);
        Intent intent = new Intent(context, PermissionHelperActivity.class)
                .putExtra(PrefKeys.decode(""), new Gson().toJson(battery));
        PermissionHelperActivity activity = Robolectric.buildActivity(PermissionHelperActivity.class, intent).setup().get();
        // The banner's first child is its ViewPager, which holds one page for this item.
        ViewPager pages = (ViewPager) ((android.view.ViewGroup) activity.findViewById(ResIds.Id.banner_view)).getChildAt(0);
        assertEquals(1, pages.getAdapter().getCount());

        // The enter button starts the battery optimization settings and, for this item's type,
        // also closes the helper.
        activity.findViewById(ResIds.Id.btn_enter).performClick();
        assertEquals("android.settings.IGNORE_BATTERY_OPTIMIZATION_SETTINGS", shadowOf(activity).getNextStartedActivity().getAction());
        assertTrue("type 3 closes the helper", activity.isFinishing());
    }
}
