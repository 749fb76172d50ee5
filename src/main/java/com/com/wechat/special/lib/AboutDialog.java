/*
 * Builds and shows an about panel inside an AnimDialogBuilder overlay. show() inflates the layout,
 * loads the logo and hands the view to a new builder. It then sets the panel height from the
 * screen width, attaches the overlay, fills in the version text and app name, and wires the
 * privacy button to AgreementActivity. Last, it sets up two account buttons, whose visibility
 * depends on AppConfig.loginEnabled and on whether the stored account is alive. dismiss() works
 * only after show(), because the builder is created there.
 */
package com.com.wechat.special.lib;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welnovo.lib.FileUtils;
import com.solrolor.lib.UserSession;
import com.solrolor.lib.DeviceInfo;
import com.solrolor.lib.bean.ChannelInfoResponse;
import com.solrolor.lib.bean.LoginResponse;

import java.lang.reflect.Method;

import unnamed.AppConfig;
import unnamed.BeautyStrings;
import unnamed.ConfirmDialog;
import unnamed.HostApplication;
import unnamed.IntentKeys;
import unnamed.ResIds;

public class AboutDialog {
    /**
     * Used for inflating, loading drawables and reading strings; the one-argument constructor
     * makes it the same object as hostContext.
     */
    private Context context;
    /**
     * Goes to AnimDialogBuilder and ConfirmDialog as the window host, and is the object
     * recreateHost() may call into.
     */
    private Context hostContext;
    /**
     * These three values have no setters here, so show() always passes these defaults to the
     * builder.
     */
    private boolean transparent = false;
    private boolean showClose = true;
    private View.OnClickListener closeListener = null;

    private View contentView;
    private LinearLayout aboutLayout;
    private ImageView logoView;
    /**
     * Replaced on every show(); dismiss() before the first show() dereferences null.
     */
    private AnimDialogBuilder animDialog;

    private int backgroundColor;
    private double cornerRadius = 8.0D;
    private double elevation = 2.0D;

    private boolean outsideTouchable = true;

    /**
     * With aspectRatio, this sets the panel height: the screen width minus padding on both sides,
     * divided by the ratio.
     */
    private int paddingDp = 44;
    private float aspectRatio = 0.65F;
    private DisplayMetrics metrics = new DisplayMetrics();

    public AboutDialog(Context context) {
        // Color.parseColor throws IllegalArgumentException if the decoded text is not a colour
        // format it accepts.
        this.backgroundColor = Color.parseColor(ChannelInfoResponse.decodeString(""));
        this.context = context;
        this.hostContext = context;
    }

    public AboutDialog(Context context, Context hostContext) {
        this.backgroundColor = Color.parseColor(BeautyStrings.decodeText(""));
        this.context = context;
        this.hostContext = hostContext;
    }

    private void loadLogo() {
        logoView.setImageDrawable(FileUtils.loadDrawable(context, BeautyStrings.decodeText("")));
    }

    private void updateAboutLayoutHeight() {
        ((WindowManager) context.getSystemService(
                ChannelInfoResponse.decodeString(""))).getDefaultDisplay().getMetrics(metrics);
        // The int difference is divided by a float and then truncated. For example, if the width
        // is 1080 px and dpToPx turns 88 dp into 264 px, the result is (1080 - 264) / 0.65 =
        // 1255.38, which becomes 1255.
        int calculatedHeight = (int) ((metrics.widthPixels - DisplayUtils.dpToPx(context, paddingDp * 2)) / aspectRatio);
        // Edits the existing params in place and does not request a layout, so this only takes
        // effect because show() calls it before the overlay is attached.
        aboutLayout.getLayoutParams().height = calculatedHeight;
    }

    // Invokes a private method of the host activity by reflection when its class matches.
    private void recreateHost() {
        try {
            // An exact class-name match, so a subclass of the expected host is skipped.
            if (ChannelInfoResponse.decodeString("").equals(hostContext.getClass().getName())) {
                // getDeclaredMethod finds a no-argument method declared on that exact class only,
                // not one it inherits.
                Method method = hostContext.getClass().getDeclaredMethod(
                        BeautyStrings.decodeText(""));
                method.setAccessible(true);
                method.invoke(hostContext);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides both buttons when login is turned off or when there is no live account. Otherwise it
     * shows both and gives each a click handler that clears the login token.
     */
    private void updateLoginButtons() {
        ImageView loginButton = (ImageView) contentView.findViewById(ResIds.Id.btnExit);
        ImageView logoutButton = (ImageView) contentView.findViewById(ResIds.Id.btnLogout);

        if (AppConfig.loginEnabled) {
            LoginResponse account = UserSession.loadAccount(HostApplication.getInstance().getHostContext());
            if (account == null || !account.isAlive()) {
                loginButton.setVisibility(View.GONE);
                logoutButton.setVisibility(View.GONE);
                return;
            }

            loginButton.setVisibility(View.VISIBLE);
            loginButton.setImageDrawable(
                    FileUtils.loadDrawable(context, ChannelInfoResponse.decodeString("")));
            // Clears the token, closes this dialog and then pokes the host, all at once with no
            // confirmation.
            loginButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UserSession.clearLoginToken(HostApplication.getInstance().getHostContext());
                    dismiss();
                    recreateHost();
                }
            });

            logoutButton.setVisibility(View.VISIBLE);
            logoutButton.setImageDrawable(
                    FileUtils.loadDrawable(context, BeautyStrings.decodeText("")));
            logoutButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Unlike the other button, this one asks for confirmation first and leaves the
                    // about dialog open. On confirm it clears the token and re-runs this method,
                    // so the visibility reflects the new session.
                    new ConfirmDialog(context, hostContext, new ConfirmDialog.OnConfirmListener() {
                        @Override
                        public void onConfirm(View confirmView) {
                            UserSession.clearLoginToken(HostApplication.getInstance().getHostContext());
                            updateLoginButtons();
                            recreateHost();
                        }
                    }, new ConfirmDialog.OnCancelListener() {
                        @Override
                        public void onCancel(View cancelView) {
                        }
                    }).show(-13);
                }
            });
        } else {
            loginButton.setVisibility(View.GONE);
            logoutButton.setVisibility(View.GONE);
        }
    }

    /**
     * Passes style 1 to the builder, which removes the overlay only if it is showing.
     */
    public void dismiss() {
        animDialog.dismiss(1);
    }

    /**
     * Inflates a fresh view tree on every call, so each show() builds a new overlay instead of
     * reusing the old one.
     */
    public void show(int animationType) {
        contentView = LayoutInflater.from(this.context).inflate(ResIds.Layout.about_dialog_layout, null);
        aboutLayout = (LinearLayout) contentView.findViewById(ResIds.Id.about_layout);
        logoView = (ImageView) contentView.findViewById(ResIds.Id.aboutLogo);
        loadLogo();

        animDialog = AnimDialogBuilder.create(hostContext)
                .setTransparent(transparent)
                .setShowClose(showClose)
                .setBackgroundColor(backgroundColor)
                .setCloseListener(closeListener)
                .setOutsideTouchable(outsideTouchable)
                .setContent(contentView);

        // Must come before animDialog.show() adds the view to a window, since the height change is
        // made without a relayout request.
        updateAboutLayoutHeight();
        animDialog.show(animationType, this.cornerRadius, this.elevation);

        TextView currentVersion = (TextView) contentView.findViewById(ResIds.Id.tvCurrentVersion);
        StringBuilder sb = new StringBuilder();
        // Inserting at index 0 of an empty builder puts the decoded prefix first, and the version
        // name follows it.
        sb.insert(0, ChannelInfoResponse.decodeString(""));
        sb.append(DeviceInfo.versionName);
        currentVersion.setText(sb.toString());

        TextView appName = (TextView) contentView.findViewById(ResIds.Id.tvAppName);
        appName.setText(context.getString(ResIds.Strings.app_name));

        ImageView privacyButton = (ImageView) contentView.findViewById(ResIds.Id.btnYinsi);
        privacyButton.setImageDrawable(
                FileUtils.loadDrawable(context, BeautyStrings.decodeText("")));
        privacyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts AgreementActivity from the host application's context with a false
                // boolean extra. NEW_TASK lets startActivity succeed when that context is not an
                // Activity.
                Intent intent = new Intent(
                        HostApplication.getInstance().getHostContext(),
                        AgreementActivity.class);
                intent.putExtra(IntentKeys.decode(""), false);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                HostApplication.getInstance().getHostContext().startActivity(intent);
            }
        });

        // Runs last, so the account buttons are reconfigured each time the dialog opens.
        updateLoginButtons();
    }
}
