/*
 * Tests the background jobs that talk to the server: the full sync, the order loader and the order
 * submitter. runToEnd starts each job, joins it and then idles the main looper, so every message
 * the job posted reaches the copying handler. Results are read from the session store, where the
 * jobs cache what the server returned. One test points the client at a closed port to see what is
 * saved when the server cannot be reached.
 */
package com.solrolor.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.solrolor.lib.bean.OrderInfoResponse;

import backend.BackendServer;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.HttpClient;
import unnamed.OrderSubmitter;

@RunWith(RobolectricTestRunner.class)
public class ServerSyncTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<Message> messages = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            messages.add(Message.obtain(msg));
        }
    };

    @Before
    public void setUp() throws Exception {
        BackendServer.start();
        // The device identity is set up before any job sends it.
        DeviceInfo.initDeviceInfo(context);
        // the sync's throttles are static: a sync of another test may have run a moment ago
        for (String name : new String[]{"lastOrderTime", "lastChannelTime", "lastKfTime"}) {
            // Zeroing the three last-run times by reflection makes each kind of request due again;
            // setLong with a null target works because the fields are static.
            Field field = InfoSyncThread.class.getDeclaredField(name);
            field.setAccessible(true);
            field.setLong(null, 0L);
        }
    }

    private void runToEnd(Thread thread) throws InterruptedException {
        thread.start();
        thread.join();
        // The thread has already been joined, so every message is queued and a single idle
        // delivers them all.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<Integer> whats() {
        List<Integer> whats = new ArrayList<>();
        for (Message msg : messages) {
            whats.add(msg.what);
        }
        return whats;
    }

    @Test
    public void syncCachesWhatTheServerHolds() throws Exception {
        runToEnd(new InfoSyncThread(context, handler, true));

        // The full sync posts only a start message and a done message.
        assertEquals(Arrays.asList(InfoSyncThread.MSG_START, InfoSyncThread.MSG_DONE), whats());
        OrderInfoResponse order = UserSession.loadOrderInfo(context);
        assertEquals(4, order.getPaytype());
        assertEquals(3, order.getPayinfo().size());
        // An unpaid order has an end time that is already past.
        assertTrue("unpaid", order.getEndtime() < System.currentTimeMillis());
        assertEquals(1, UserSession.loadChannelInfo(context).getMemotype());
        assertEquals(3, UserSession.loadAuthorityData(context).getDatas().size());
        assertEquals("com.tencent.mm", UserSession.loadAppList(context).getRdlist().get(0).getPackagename());
    }

    @Test
    public void syncWithoutTheServerSavesTheDefaultOrder() throws Exception {
        int port;
        // Binding to port 0 picks a free loopback port. Closing the socket straight away leaves
        // nothing listening there, so every request fails to connect.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = socket.getLocalPort();
        }
        // The client reads the server address from this system property.
        System.setProperty(HttpClient.SERVER_PROPERTY, InetAddress.getLoopbackAddress().getHostAddress() + ":" + port);
        try {
            runToEnd(new InfoSyncThread(context, handler, true));
        } finally {
            // Runs even if the sync throws, so the backend is started again for the tests that
            // follow.
            BackendServer.start();
        }

        assertEquals(Arrays.asList(InfoSyncThread.MSG_START, InfoSyncThread.MSG_DONE), whats());
        OrderInfoResponse order = UserSession.loadOrderInfo(context);
        // With no answer from the server, the sync still saves a default order with paytype 3 and
        // mfday -1, and stores no channel info.
        assertEquals(3, order.getPaytype());
        assertEquals(-1L, order.getMfday());
        assertEquals(null, UserSession.loadChannelInfo(context));
    }

    @Test
    public void orderLoaderSavesTheOrderAndPostsSuccessWithThePackage() throws Exception {
        // The package passed in comes back as obj of the success message.
        runToEnd(new OrderInfoLoader(context, handler, -1, "com.tencent.mm"));

        assertEquals(Arrays.asList(OrderInfoLoader.STATE_LOADING, OrderInfoLoader.STATE_SUCCESS), whats());
        assertEquals("com.tencent.mm", messages.get(1).obj);
        assertEquals(4, UserSession.loadOrderInfo(context).getPaytype());
    }

    @Test
    public void submittedOrderCountsOnlyOnceTheServerHoldsItPaid() throws Exception {
        List<String> results = new ArrayList<>();
        OrderSubmitter.SubmitListener listener = new OrderSubmitter.SubmitListener() {
            @Override
            public void onSuccess() {
                results.add("success");
            }

            @Override
            public void onFailure() {
                results.add("failure");
            }
        };
        // The first submission comes before the backend marks pay-1 paid, so it fails and no order
        // is saved.
        runToEnd(OrderSubmitter.submit(context, "", "", "pay-1", listener));
        assertEquals(Arrays.asList("failure"), results);
        assertEquals(null, UserSession.loadOrderInfo(context));

        // 3 is the pricetype the backend records for pay-1.
        BackendServer.setPaid("pay-1", 3);
        runToEnd(OrderSubmitter.submit(context, "", "", "pay-1", listener));
        assertEquals(Arrays.asList("failure", "success"), results);
        OrderInfoResponse order = UserSession.loadOrderInfo(context);
        assertEquals(3, order.getPricetype());
        // 364 days in milliseconds: 364*24*3600 is 31449600, and multiplying by 1000L gives
        // 31449600000 as a long, which does not fit in an int.
        assertTrue(order.getEndtime() > System.currentTimeMillis() + 364 * 24 * 3600 * 1000L);
    }
}
