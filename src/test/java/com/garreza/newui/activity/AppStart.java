/*
 * Starts the app the way a launcher would and prints what each screen shows, rather than checking
 * anything. It resolves the launcher class from the package's launch intent and builds that
 * activity. It then lets one second of main-looper time pass for the privacy dialog and taps the
 * dialog's positive button. Next it polls for the activity the splash starts and builds that as
 * the home screen. print and printTexts walk each screen's view tree depth first and write the
 * text of every visible TextView.
 */
package com.garreza.newui.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.BackendServer;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start command (README, "Commands"), not a test: starts the app as its host does, the
 * launcher through its MAIN/LAUNCHER intent with the backend stand-in running, walks the first
 * start (the privacy terms accepted as a user would) to the home screen and prints what each
 * screen shows. Surefire leaves it out unless it is named: mvn -q -B test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    /**
     * The main looper, whose clock the start sequence advances by hand through its shadow.
     */
    private static final Looper MAIN = Looper.getMainLooper();

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        BackendServer.start();
        Application host = RuntimeEnvironment.getApplication();
        Intent launch = host.getPackageManager().getLaunchIntentForPackage(host.getPackageName());
        // The class comes from the manifest's launch intent, so a different launcher is picked up
        // without changing this code.
        Class<Activity> launcher = (Class<Activity>) Class.forName(launch.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
        print(splash.getClass().getSimpleName(), splash.getWindow().getDecorView());

        // One second of looper time lets the splash show its privacy dialog; getLatestDialog then
        // takes the newest dialog to be that one.
        shadowOf(MAIN).idleFor(Duration.ofSeconds(1));
        Dialog privacy = ShadowDialog.getLatestDialog();
        print("dialog", privacy.getWindow().getDecorView());
        // Prints the button's label before tapping it, so the output records which choice was
        // made.
        System.out.println("-> tap " + ((AlertDialog) privacy).getButton(DialogInterface.BUTTON_POSITIVE).getText());
        ((AlertDialog) privacy).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        Intent next = null;
        // Polls up to 1000 rounds of a 10 ms sleep plus 10 ms of looper time, at least about 10 s
        // of wall time. If no activity is started in that time, next stays null and the
        // getComponent call below throws.
        for (int i = 0; i < 1000 && next == null; i++) {
            // The real sleep lets background threads progress; idleFor advances the looper clock
            // so posted and delayed work runs.
            Thread.sleep(10);
            shadowOf(MAIN).idleFor(Duration.ofMillis(10));
            next = shadowOf(splash).getNextStartedActivity();
        }
        Class<Activity> screen = (Class<Activity>) Class.forName(next.getComponent().getClassName());
        Activity home = Robolectric.buildActivity(screen, next).setup().get();
        Thread.sleep(100);  // the status line's first tick
        // Runs whatever the home screen has posted so far, so its first texts are in place before
        // printing.
        shadowOf(MAIN).idle();
        print(home.getClass().getSimpleName(), home.getWindow().getDecorView());
    }

    private static void print(String title, View root) {
        System.out.println("== " + title);
        printTexts(root);
    }

    private static void printTexts(View view) {
        // An invisible view is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // TextViews with empty text are left out of the output.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        // Children are visited in layout order, so the output follows the view tree depth first.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
