/*
 * Runs a phone-number and verification-code sign-in screen, with WeChat and QQ as alternatives,
 * and every path is gated by an agreement checkbox. The get-code button starts an AuthThread whose
 * messages drive codeHandler: the button is disabled, relabelled from msg.obj during the
 * countdown, and codeSent becomes true once the code is sent. The login button requires codeSent
 * and a phone that matches the pattern, then starts a second AuthThread whose loginHandler closes
 * the screen on success. Both threads are held in fields, so a new request or onDestroy can mark
 * the previous one cancelled.
 */
package com.com.wechat.special.lib.newbeautypanel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.com.wechat.special.lib.AgreementActivity;
import com.com.wechat.special.lib.DisplayUtils;
import com.com.wechat.special.lib.ShapeDrawables;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.welnovo.lib.FloatingBall;
import com.solrolor.lib.AuthThread;
import com.solrolor.lib.OrderRequestBuilder;
import com.solrolor.lib.bean.GetVerificationCodeRequest;

import java.util.regex.Pattern;

import unnamed.CipherUtils;
import unnamed.HostApplication;
import unnamed.IntentRedirector;
import unnamed.MessageText;
import unnamed.ObjectDecoder;
import unnamed.PermissionRequester;
import unnamed.ProcessUtils;
import unnamed.ResIds;
import unnamed.SocialLoginHelper;
import unnamed.ToastHelper;

public class NewLoginActivity extends BaseActivity implements View.OnClickListener {

    private TextView phoneText;
    private TextView codeText;
    private TextView getCodeButton;
    private TextView loginButton;
    /**
     * Thread for the code request. On each tap it is replaced, after the old thread is flagged
     * cancelled.
     */
    private AuthThread codeCountdownTask;
    private AuthThread loginTask;
    /**
     * Set only by codeHandler on STATE_CODE_SENT and never reset in this class. Until it is set,
     * login is refused.
     */
    private boolean codeSent = false;
    private CheckBox agreeCheckBox;

    private void initViews() {
        findViewById(ResIds.Id.iv_close).setOnClickListener(this);
        //登录
        findViewById(ResIds.Id.iv_wxlogin).setOnClickListener(this);
        findViewById(ResIds.Id.iv_qqlogin).setOnClickListener(this);

        phoneText = (TextView)findViewById(ResIds.Id.login_name_text);
        codeText = (TextView)findViewById(ResIds.Id.login_password_text);
        getCodeButton = (TextView)findViewById(ResIds.Id.login_getcode);
        loginButton = (TextView)findViewById(ResIds.Id.login_btn);
        agreeCheckBox = (CheckBox)findViewById(ResIds.Id.cb_read);
        //用户协议
        findViewById(ResIds.Id.tv_yhxy).setOnClickListener(this);
        //隐私协议
        findViewById(ResIds.Id.tv_yszc).setOnClickListener(this);


        // Checks run in a fixed order: agreement, codeSent, phone format, then code. The first
        // failing check shows a toast and stops the attempt.
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!agreeCheckBox.isChecked()) {
                    ToastHelper.show(ObjectDecoder.xorDecode((Object) ""));
                } else if (!codeSent) {
                    ToastHelper.show(OrderRequestBuilder.xorDecode(""));
                } else {
                    String phone = phoneText.getText().toString();
                    String code = codeText.getText().toString();
                    if (!validatePhone(phone)) {
                        ToastHelper.show(ObjectDecoder.xorDecode((Object) ""));
                    } else if (!isCodeValid(code)) {
                        ToastHelper.show(OrderRequestBuilder.xorDecode(""));
                    } else {
                        // An earlier login thread only gets its cancelled flag set. It is not
                        // interrupted, unlike the code thread in onDestroy.
                        if (loginTask != null) {
                            loginTask.cancelled = true;
                        }
                        // The third argument is false for login and true for the code request
                        // below. Each thread reports to its own handler.
                        loginTask = new AuthThread(NewLoginActivity.this, loginHandler, false, phone, code);
                        loginTask.start();
                    }
                }
            }
        });


        getCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sending a code needs the agreement box and a valid phone, but not codeSent.
                if (!agreeCheckBox.isChecked()) {
                    ToastHelper.show(ProcessUtils.xorDecode(""));
                } else {
                    String phone = phoneText.getText().toString();
                    if (!validatePhone(phone)) {
                        ToastHelper.show(MessageText.xorDecode((Object) ""));
                    } else {
                        //获取验证码倒计时
                        if (codeCountdownTask != null) {
                            codeCountdownTask.cancelled = true;
                        }
                        codeCountdownTask = new AuthThread(NewLoginActivity.this, codeHandler, true, phone, "");
                        codeCountdownTask.start();
                    }
                }
            }
        });
    }

    /**
     * Refuses with a toast when the agreement box is unchecked. Otherwise it hands the platform
     * and currentActivity to SocialLoginHelper. A failure result closes the screen after its
     * toast; a success result only shows a toast.
     */
    private void thirdPartyLogin(SHARE_MEDIA platform) {
        if (!agreeCheckBox.isChecked()) {
            ToastHelper.show(DisplayUtils.decryptString(""));
            return;
        }

        SocialLoginHelper.getInstance().login(currentActivity, platform, new SocialLoginHelper.LoginCallback() {
            @Override
            public void onSuccess() {
                ToastHelper.show(FloatingBall.decodeXor(""));
            }

            @Override
            public void onFailure() {
                ToastHelper.show(ShapeDrawables.xorDecode(""));
                finish();
            }
        });
    }

    /**
     * The code thread is flagged and also interrupted, which breaks any sleep or blocking wait
     * inside it. The login thread is only flagged. This keeps later messages from acting on a
     * destroyed screen only as far as AuthThread honours the flag.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (codeCountdownTask != null) {
            codeCountdownTask.cancelled = true;
            codeCountdownTask.interrupt();
        }
        if (loginTask != null) {
            loginTask.cancelled = true;
        }
    }

    /**
     * The regex comes from IntentRedirector.xorString and is compiled on every call. matches()
     * requires the whole string to match, so a number with extra characters around it fails. A
     * null argument throws NullPointerException from Pattern.matcher.
     */
    public static boolean isPhoneNumber(String phoneNumber) {
        String phonePattern = IntentRedirector.xorString("");
        Pattern pattern = Pattern.compile(phonePattern);
        return pattern.matcher(phoneNumber).matches();
    }

    private boolean isCodeValid(String code) {
        return true;
    }

    /**
     * Returns the same result as isPhoneNumber(phone).
     */
    private boolean validatePhone(String phone) {
        if (!isPhoneNumber(phone)) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to UMShareAPI, which the UMeng social SDK needs in order to complete a
        // WeChat or QQ authorization that returns to this activity.
        UMShareAPI.get(NewLoginActivity.this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        //关闭
        if (v.getId() ==ResIds.Id.iv_close) {
            finish();
        //微信登录
        }else if (v.getId() ==ResIds.Id.iv_wxlogin) {
            thirdPartyLogin(SHARE_MEDIA.WEIXIN);
        //QQ登录
        }else if (v.getId() ==ResIds.Id.iv_qqlogin) {
            thirdPartyLogin(SHARE_MEDIA.QQ);
        //隐私权政策
        } else if (v.getId() ==ResIds.Id.tv_yszc) {
            // Opens AgreementActivity with a boolean extra of false. The user-agreement branch
            // below passes true under its own decoded key.
            Intent intentAgreement = new Intent(HostApplication.getInstance().getHostContext(), AgreementActivity.class);
            intentAgreement.putExtra(DisplayUtils.decryptString(""),false);
            intentAgreement.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intentAgreement);
        //用户协议
        }else if (v.getId() ==ResIds.Id.tv_yhxy) {
            Intent intentAgreement = new Intent(HostApplication.getInstance().getHostContext(), AgreementActivity.class);
            intentAgreement.putExtra(IntentRedirector.xorString(""),true);
            intentAgreement.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intentAgreement);
        }
    }

    /**
     * Initialized with the activity on the main thread, so AuthThread messages are handled on the
     * UI thread. Any exception during handling, such as a null msg.obj on failure, is printed
     * instead of crashing the app.
     */
    Handler loginHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    // Disables the login button while the request runs, which prevents duplicate
                    // submissions. Failure and success both enable it again.
                    case AuthThread.STATE_START:
                        loginButton.setEnabled(false);
                        break;
                    case AuthThread.STATE_FAILURE:
                        loginButton.setEnabled(true);
                        // The failure text in msg.obj is compared against fixed decoded strings to
                        // choose a toast. If no string matches, no toast is shown.
                        if (msg.obj.toString().equals(PermissionRequester.xorDecode(""))) {
                            ToastHelper.show(CipherUtils.xorDecode((Object) ""));
                        } else if (msg.obj.toString().equals(PermissionRequester.xorDecode(""))) {
                            ToastHelper.show(CipherUtils.xorDecode((Object) ""));
                        }
                        break;
                    case AuthThread.STATE_SUCCESS:
                        loginButton.setEnabled(true);

                        // On success, the code thread is flagged cancelled, and the code button
                        // and code field are reset before the screen closes.
                        if (codeCountdownTask != null) {
                            codeCountdownTask.cancelled = true;
                        }
                        getCodeButton.setEnabled(true);
                        getCodeButton.setText(PermissionRequester.xorDecode(""));
                        codeText.setText("");

                        finish();
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };


    /**
     * Drives the get-code button through a request. It disables the button on STATE_START, enables
     * it again on failure or success, and shows msg.obj as the label on STATE_COUNTDOWN. Unlike
     * loginHandler, a failure text that matches none of the strings falls through to a generic
     * toast.
     */
    Handler codeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    case AuthThread.STATE_START:
                        getCodeButton.setEnabled(false);
                        getCodeButton.setText(GetVerificationCodeRequest.decode(""));
                        break;
                    case AuthThread.STATE_FAILURE:
                        getCodeButton.setEnabled(true);
                        getCodeButton.setText(GetVerificationCodeRequest.decode(""));

                        if (msg.obj.toString().equals(CipherUtils.xorDecode((Object) ""))) {
                            ToastHelper.show(GetVerificationCodeRequest.decode(""));
                        } else if (msg.obj.toString().equals(CipherUtils.xorDecode((Object) ""))) {
                            ToastHelper.show(GetVerificationCodeRequest.decode(""));
                        } else if (msg.obj.toString().equals(CipherUtils.xorDecode((Object) ""))) {
                            ToastHelper.show(GetVerificationCodeRequest.decode(""));
                        } else if (msg.obj.toString().equals(CipherUtils.xorDecode((Object) ""))) {
                            ToastHelper.show(GetVerificationCodeRequest.decode(""));
                        } else if (msg.obj.toString().equals(CipherUtils.xorDecode((Object) ""))) {
                            ToastHelper.show(GetVerificationCodeRequest.decode(""));
                        } else if (msg.obj.toString().equals(CipherUtils.xorDecode((Object) ""))) {
                            ToastHelper.show(GetVerificationCodeRequest.decode(""));
                        } else if (msg.obj.toString().equals(CipherUtils.xorDecode((Object) ""))) {
                            ToastHelper.show(GetVerificationCodeRequest.decode(""));
                        } else {
                            ToastHelper.show(CipherUtils.xorDecode((Object) ""));
                        }
                        break;
                    case AuthThread.STATE_SUCCESS:
                        getCodeButton.setEnabled(true);
                        getCodeButton.setText(GetVerificationCodeRequest.decode(""));
                        break;
                    case AuthThread.STATE_COUNTDOWN:
                        getCodeButton.setText(msg.obj.toString());
                        break;
                    // This is the only place codeSent becomes true, and it unlocks the remaining
                    // login checks.
                    case AuthThread.STATE_CODE_SENT:
                        codeSent = true;
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews calls findViewById. The transparent status bar
        // comes from the BaseActivity helper.
        setContentView(ResIds.Layout.activity_new_login);
        super.setTransparentStatusBar();

        initViews();

    }

}
