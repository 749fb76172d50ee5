/*
 * Shows account information: a version label, links to customer service and to two agreement
 * pages, and logout and unregister buttons that are visible only while a stored login is alive.
 * Logging out shows a loading dialog, clears the token, revokes WeChat and QQ authorization
 * through UMShareAPI, and then runs an InfoSyncThread. That thread's MSG_DONE message hides the
 * dialog and calls the success callback. Unregister passes a permission request and a confirmation
 * dialog, then runs the same logout path.
 */
package com.com.wechat.special.lib.newbeautypanel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.com.wechat.special.lib.AgreementActivity;
import com.com.wechat.special.lib.DialogUtils;
import com.com.wechat.special.lib.newbeautypanel.widget.SetPermissionDialog;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.solrolor.lib.UserSession;
import com.solrolor.lib.CustomerServiceActivity;
import com.solrolor.lib.InfoSyncThread;
import com.solrolor.lib.DeviceInfo;
import com.solrolor.lib.bean.LoginResponse;

import unnamed.ClipboardHelper;
import unnamed.ConfirmDialog;
import unnamed.Constants;
import unnamed.HostApplication;
import unnamed.MessageCatalog;
import unnamed.PermissionCallback;
import unnamed.PermissionRequester2;
import unnamed.ResIds;
import unnamed.StringDecoder;
import unnamed.TaskRegistry;
import unnamed.CipherText;
import unnamed.WebTextDecoder;

public class NewAboutActivity extends BaseActivity implements View.OnClickListener{
    private TextView unregisterButton;
    private TextView logoutButton;


    /**
     * Both buttons stay GONE unless UserSession returns an account whose isAlive() is true, so a
     * missing or expired account hides them. The two fields must be assigned before this runs,
     * which initViews does.
     */
    private void updateAccountButtons() {
        int visibility = View.GONE;
        LoginResponse loginResponse = UserSession.loadAccount(this);
        if (loginResponse != null) {
            if (loginResponse.isAlive()) {
                visibility = View.VISIBLE;
            }
        }

        unregisterButton.setVisibility(visibility);
        logoutButton.setVisibility(visibility);
    }

    /**
     * Result hooks for logout. onSuccess runs on the main thread after the sync thread reports
     * MSG_DONE.
     */
    private interface LogoutCallback {
        void onSuccess();

        void onFailure();
    }

    private void logout(final LogoutCallback callback) {
        showDefaultLoading();

        // The token is cleared before updateAccountButtons so that the button visibility is
        // computed from the logged-out state.
        UserSession.clearLoginToken(HostApplication.getInstance().getHostContext());

        updateAccountButtons();

        // A platform's authorization is removed only if its app is installed and currently
        // authorized. Any SDK exception is printed, and logout still goes on to the sync step.
        try {
            UMShareAPI shareAPI = UMShareAPI.get(NewAboutActivity.this);
            if (shareAPI.isInstall(NewAboutActivity.this, SHARE_MEDIA.WEIXIN)) {
                if (shareAPI.isAuthorize(NewAboutActivity.this, SHARE_MEDIA.WEIXIN)) {
                    shareAPI.deleteOauth(NewAboutActivity.this, SHARE_MEDIA.WEIXIN, null);
                }
            }

            if (shareAPI.isInstall(NewAboutActivity.this, SHARE_MEDIA.QQ)) {
                if (shareAPI.isAuthorize(NewAboutActivity.this, SHARE_MEDIA.QQ)) {
                    shareAPI.deleteOauth(NewAboutActivity.this, SHARE_MEDIA.QQ, null);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The no-argument Handler binds to the looper of the calling thread, which is the UI
        // thread here, so the callback may touch views. Only MSG_DONE is acted on; other message
        // codes are ignored.
        InfoSyncThread infoSyncThread = new InfoSyncThread(NewAboutActivity.this, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case InfoSyncThread.MSG_DONE:
                        dismissLoading();
                        callback.onSuccess();
                        break;
                }
            }
        }, true, true);

        infoSyncThread.setKeepPolling(true);
        infoSyncThread.start();
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before initViews looks up views by id.
        setContentView(ResIds.Layout.activity_new_about);
        super.setTransparentStatusBar();

        initViews();

    }

    private void initViews(){
        TextView versionTv = findViewById(ResIds.Id.tv_version);
        // The label is a decoded prefix followed by DeviceInfo.versionName.
        versionTv.setText(StringDecoder.decode("")+ DeviceInfo.versionName);

        unregisterButton = (TextView) findViewById(ResIds.Id.tv_unregister);
        logoutButton = (TextView) findViewById(ResIds.Id.tv_loginout);
        updateAccountButtons();

        findViewById(ResIds.Id.iv_back).setOnClickListener(this);
        findViewById(ResIds.Id.tv_unregister).setOnClickListener(this);
        findViewById(ResIds.Id.tv_loginout).setOnClickListener(this);
        //问题反馈
        findViewById(ResIds.Id.tv_customer).setOnClickListener(this);
        //用户协议
        findViewById(ResIds.Id.tv_yhxy).setOnClickListener(this);
        //隐私协议
        findViewById(ResIds.Id.tv_yszc).setOnClickListener(this);


        // Tapping the name view passes the activity to ClipboardHelper.copy.
        findViewById(ResIds.Id.tv_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardHelper.getInstance().copy(currentActivity);
            }
        });

        TextView copyrightText = (TextView) findViewById(ResIds.Id.tv_copyright);
        copyrightText.setText(Constants.xorDecode(""));
        copyrightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewWebActivity.start(currentActivity,WebTextDecoder.decode(""),"");
            }
        });


    }

    /**
     * Requires confirmation before running the logout path. The cancel listener does nothing.
     */
    private void unregister() {
        new ConfirmDialog(NewAboutActivity.this, NewAboutActivity.this, new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm(View view) {
                logout(new LogoutCallback() {
                    @Override
                    public void onSuccess() {
                        Toast.makeText(NewAboutActivity.this, CipherText.decrypt(""), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFailure() {
                        Toast.makeText(NewAboutActivity.this, TaskRegistry.xorDecode(""), Toast.LENGTH_SHORT).show();
                        finish();
                    }
                });
            }
        }, new ConfirmDialog.CancelListener() {
            @Override
            public void onCancel(View view) {

            }
        }).show(-13);
    }

    /**
     * Dispatches by view id. Unregister first requests PermissionRequester2.REQUIRED_PERMISSIONS.
     * On denial, a SetPermissionDialog is shown only when the denial message is non-empty, so an
     * empty message leaves the screen silent.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() ==ResIds.Id.iv_back) {
            finish();
        } else if (v.getId() ==ResIds.Id.tv_unregister) {
            PermissionRequester2.create(this).request(PermissionRequester2.REQUIRED_PERMISSIONS, new PermissionCallback() {
                @Override
                public void onGranted() {
                    unregister();
                }

                @Override
                public void onDenied(String msg) {
                    if (!TextUtils.isEmpty(msg)) {
                        new SetPermissionDialog(currentActivity, msg).show();
                    }
                }
            });
        } else if (v.getId() ==ResIds.Id.tv_loginout) {
            logout(new LogoutCallback() {
                @Override
                public void onSuccess() {
                    Toast.makeText(NewAboutActivity.this, DialogUtils.decodeText(""), Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onFailure() {
                    Toast.makeText(NewAboutActivity.this, MessageCatalog.get(""), Toast.LENGTH_SHORT).show();
                    finish();
                }
            });
        }else if (v.getId() ==ResIds.Id.tv_customer) {
            // The host application context is not an Activity, so FLAG_ACTIVITY_NEW_TASK is needed
            // to start an activity from it.
            Intent intent = new Intent(HostApplication.getInstance().getHostContext(), CustomerServiceActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            HostApplication.getInstance().getHostContext().startActivity(intent);
        }else if (v.getId() ==ResIds.Id.tv_yhxy) {
            // Opens AgreementActivity with a boolean extra of true. The tv_yszc branch below
            // differs in its extra key decoder and passes false.
            Intent intentAgreement = new Intent(HostApplication.getInstance().getHostContext(), AgreementActivity.class);
            intentAgreement.putExtra(StringDecoder.decode(""),true);
            intentAgreement.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intentAgreement);
        }else if (v.getId() ==ResIds.Id.tv_yszc) {
            // Same as the user-agreement branch, but the boolean extra is false.
            Intent intentAgreement = new Intent(HostApplication.getInstance().getHostContext(), AgreementActivity.class);
            intentAgreement.putExtra(Constants.xorDecode(""),false);
            intentAgreement.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intentAgreement);
        }
    }
}
