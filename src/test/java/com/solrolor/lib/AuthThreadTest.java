/*
 * Runs the login thread against the local backend for one phone number: first in code-request
 * mode, then in login mode with a wrong code and then with the code the server sent. The thread
 * reports its states as Messages to a main-looper handler, which copies each one because the
 * looper recycles a Message after handling it; last() reads the newest copy. Each login step joins
 * the thread and then idles the looper, so its messages have been delivered before they are
 * checked.
 */
package com.solrolor.lib;

import static com.video.beauty.MainThread.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.solrolor.lib.bean.LoginResponse;

import backend.BackendServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AuthThreadTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<Message> messages = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            messages.add(Message.obtain(msg));
        }
    };

    private Message last() {
        return messages.get(messages.size() - 1);
    }

    @Test
    public void loginChecksTheCodeTheServerSent() throws Exception {
        BackendServer.start();
        // Adding 10000000 to a value below 90000000 always gives eight digits, so the number has
        // eleven digits, starts with 139, and the backend sees a new account on each run.
        String phone = "139" + (10000000 + System.nanoTime() % 90000000);

        // true asks for a code, so the code argument is left empty.
        AuthThread codeTask = new AuthThread(context, handler, true, phone, "");
        codeTask.start();
        idleUntil(() -> messages.stream().anyMatch(msg -> msg.what == AuthThread.STATE_CODE_SENT));
        // the countdown goes on: the screen stops it once it is done with it
        codeTask.cancelled = true;
        // Setting the flag and interrupting the thread, then joining it, means no further
        // countdown messages arrive while the later steps read last().
        codeTask.interrupt();
        codeTask.join();

        AuthThread wrong = new AuthThread(context, handler, false, phone, "wrong");
        wrong.start();
        wrong.join();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AuthThread.STATE_FAILURE, last().what);
        // The failure carries its reason as the string "2" in obj.
        assertEquals("2", last().obj);
        // A failed login stores no account.
        assertNull(UserSession.loadAccount(context));

        // sentCode reads the code the backend issued for this phone.
        AuthThread login = new AuthThread(context, handler, false, phone, BackendServer.sentCode(phone));
        login.start();
        login.join();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AuthThread.STATE_SUCCESS, last().what);
        LoginResponse account = UserSession.loadAccount(context);
        assertTrue(account.isAlive());
        assertEquals(phone, account.getUsername());
        // The login also fetches the order, which comes back from the server with paytype 4.
        assertEquals(4, UserSession.loadOrderInfo(context).getPaytype());
    }
}
