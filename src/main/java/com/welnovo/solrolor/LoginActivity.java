/*
 * Runs a phone-and-code sign-in screen on BaseActivity's untitled frame. The get-code button
 * checks the phone and starts an AuthThread that reports back through codeHandler. The login
 * button is refused until codeHandler has seen STATE_CODE_SENT, and then it starts a second
 * AuthThread that reports through loginHandler. Both handlers switch on msg.what to update the
 * buttons and message text, and a login success returns result code 10004 to the caller and closes
 * the screen.
 */
package com.welnovo.solrolor;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.multiboxing.lib.utils.LogUtils;
import com.video.beauty.R;
import com.solrolor.lib.AuthThread;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LoginActivity extends BaseActivity implements View.OnClickListener
{
    private TextView    nameText;
    private TextView    passwordText;
    private TextView    getCodeButton;
    private TextView    messageText;
    private TextView    loginButton;
    private ImageView   closeImage;
    /**
     * Set to true only when codeHandler receives STATE_CODE_SENT and never reset, so one sent code
     * unlocks the login button for the rest of this activity's life.
     */
    private boolean     codeSent = false;
    private AuthThread loginTask;                 //登录线程
    private AuthThread codeTask;                  //发送码线程

    public static boolean isPhoneNumber(String phonenumber)
    {
        // matches() requires the whole string to fit, so the input must be exactly eleven digits
        // starting with 1: "13812345678" passes as "138" plus eight digits, while the ten-digit
        // "1381234567" and "23812345678" both fail. The pattern is recompiled on every call, and a
        // null argument throws from pattern.matcher.
        Pattern pattern = Pattern.compile("(1[0-9][0-9]|15[0-9]|18[0-9])\\d{8}");
        Matcher matcher = pattern.matcher(phonenumber);

        return matcher.matches();
    }

    /**
     * The callers pass getText().toString(), so the value is never null here.
     */
    private boolean validatePhone(String phone)
    {
        if (isPhoneNumber(phone))
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    private boolean validateCode(String code)
    {
        return true;
    }

    @Override protected int getContentViewLayoutID()
    {
        // BaseActivity.onCreate calls this before setContentView, so the untitled frame is chosen
        // and no title view exists on this screen.
        hideTitleLayout(true);
        return R.layout.activity_login;
    }

    @Override protected void initView(Bundle savedInstanceState)
    {

        // Each id must exist in activity_login; a missing one leaves the field null, and the
        // setOnClickListener calls below would then throw.
        nameText = (TextView) findViewById(R.id.login_name_text);
        passwordText = (TextView) findViewById(R.id.login_password_text);
        getCodeButton= (TextView) findViewById(R.id.login_getcode);
        messageText = (TextView) findViewById(R.id.login_message);
        loginButton= (TextView) findViewById(R.id.login_btn);
        closeImage = (ImageView)findViewById(R.id.iv_closeit);
        closeImage.setOnClickListener(this);

        loginButton.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                // Checks run in this order: code sent, phone format, code format. The first one
                // that fails shows its message and stops the click.
                if (!codeSent)
                {
                    messageText.setVisibility(View.VISIBLE);
                    messageText.setText("请先获取验证码");
                    return;
                }

                String phone = nameText.getText().toString();
                String code = passwordText.getText().toString();

                if (!validatePhone(phone))
                {
                    messageText.setVisibility(View.VISIBLE);
                    messageText.setText("请输入正确的手机号");
                    return;
                }
                if (!validateCode(code))
                {
                    messageText.setVisibility(View.VISIBLE);
                    messageText.setText("请输入正确的验证码");
                    return;
                }

                // Only the cancelled flag of the earlier task is set; the new task is created and
                // started either way, with the phone and code read on this click.
                if (loginTask != null)
                {
                    loginTask.cancelled = true;
                }
                loginTask = new AuthThread(LoginActivity.this, loginHandler, false, phone, code);
                loginTask.start();
            }
        });

        getCodeButton.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                String phone = nameText.getText().toString();
                if (!validatePhone(phone))
                {
                    messageText.setVisibility(View.VISIBLE);
                    messageText.setText("请输入正确的手机号");
                    return;
                }

                if (codeTask != null)
                {
                    codeTask.cancelled = true;
                }
                // The code request passes true as the third argument and an empty code, while the
                // login request passes false and the entered code.
                codeTask = new AuthThread(LoginActivity.this, codeHandler, true, phone, "");
                codeTask.start();
            }
        });

    }

    public void onClick(View v)
    {
        // This shared listener is registered only on closeImage; the other buttons use their own
        // anonymous listeners.
        if (v.getId() == R.id.iv_closeit)
        {
            finish();
        }
    }

    /**
     * 登录返回
     */
    Handler loginHandler = new Handler()
    {
        // new Handler() binds to the Looper of the thread that initialises this field, which is
        // the thread constructing the activity. AuthThread is handed this handler and is the
        // source of the msg.what states.
        public void handleMessage(Message msg)
        {
            try
            {
                switch (msg.what)
                {
                    case AuthThread.STATE_START:
                        // The button stays disabled from STATE_START until a failure or success
                        // re-enables it, so it cannot be tapped again while that attempt is
                        // pending.
                        loginButton.setEnabled(false);
                        messageText.setVisibility(View.INVISIBLE);
                        break;
                    case AuthThread.STATE_FAILURE:
                        loginButton.setEnabled(true);
                        // msg.obj must be non-null here; a null obj throws in toString, the catch
                        // only prints it, and the button has already been re-enabled. Codes other
                        // than "1" and "2" leave the message text unchanged.
                        if (msg.obj.toString().equals("1"))
                        {
                            messageText.setVisibility(View.VISIBLE);
                            messageText.setText("手机号错误");
                        }
                        else if (msg.obj.toString().equals("2"))
                        {
                            messageText.setVisibility(View.VISIBLE);
                            messageText.setText("验证码错误");
                        }
                        break;
                    case AuthThread.STATE_SUCCESS:
                        loginButton.setEnabled(true);
                        // The pending code task is flagged cancelled and the code button restored
                        // before the activity returns result 10004 with an empty Intent and
                        // finishes.
                        if (codeTask != null)
                        {
                            codeTask.cancelled = true;
                        }
                        getCodeButton.setEnabled(true);
                        getCodeButton.setText("获取验证码");
                        passwordText.setText("");

                        Intent intent = new Intent();
                        LoginActivity.this.setResult(10004, intent);
                        LoginActivity.this.finish();
                        break;
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    };

    /**
     * 获取验证码返回
     */
    Handler codeHandler = new Handler()
    {
        public void handleMessage(Message msg)
        {
            try
            {
                switch (msg.what)
                {
                    case AuthThread.STATE_START:
                        messageText.setVisibility(View.INVISIBLE);
                        // The button stays disabled until STATE_SUCCESS or STATE_FAILURE
                        // re-enables it; STATE_COUNTDOWN meanwhile changes only its label.
                        getCodeButton.setEnabled(false);
                        getCodeButton.setText("获取中...");
                        break;

                    case AuthThread.STATE_FAILURE:
                        LogUtils.d(LogUtils.TAG, "getcodefail=" + msg.obj.toString());
                        getCodeButton.setEnabled(true);
                        getCodeButton.setText("获取验证码");
                        messageText.setVisibility(View.VISIBLE);

                        // Codes "1" through "7" each get their own message; any other value, for
                        // example "0" or "timeout", falls through to the network-error text.
                        if (msg.obj.toString().equals("1"))
                        {
                            messageText.setText("手机号错误,请重新获取");
                        }
                        else if (msg.obj.toString().equals("2"))
                        {
                            messageText.setText("获取验证码错误,请重新获取");
                        }
                        else if (msg.obj.toString().equals("3"))
                        {
                            messageText.setText("发送异常，请联系客服");
                        }
                        else if (msg.obj.toString().equals("4"))
                        {
                            messageText.setText("发送频率异常，请重新获取");
                        }
                        else if (msg.obj.toString().equals("5"))
                        {
                            messageText.setText("非法异常，请联系客服");
                        }
                        else if (msg.obj.toString().equals("6"))
                        {
                            messageText.setText("数据异常，请联系客服");
                        }
                        else if (msg.obj.toString().equals("7"))
                        {
                            messageText.setText("未知异常，请联系客服");
                        }
                        else
                        {
                            messageText.setText("网络错误,请重新获取");
                        }

                        break;

                    case AuthThread.STATE_SUCCESS:
                        getCodeButton.setEnabled(true);
                        getCodeButton.setText("获取验证码");
                        messageText.setVisibility(View.INVISIBLE);
                        break;

                    case AuthThread.STATE_COUNTDOWN:
                        // obj is shown as-is, so a value such as 58 becomes the button label "58".
                        String time = msg.obj.toString();
                        getCodeButton.setText(time);
                        break;

                    case AuthThread.STATE_CODE_SENT:
                        // Only this message unlocks login; STATE_SUCCESS alone does not set
                        // codeSent.
                        codeSent = true;
                        break;
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    };


    @Override protected void onResume()
    {
        super.onResume();
    }
}
