/*
 * Gives subclass activities a shared screen frame. onCreate asks the subclass for a layout id,
 * setContentView places that layout inside the body frame of either a titled or an untitled host
 * layout, and initView then lets the subclass bind its views. The hideTitle flag must be set
 * before setContentView runs for the untitled host to be used.
 */
package com.welnovo.solrolor;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.video.beauty.R;

/**
 * Wraps every subclass layout in a shared frame, either with a title bar or without one, chosen by
 * hideTitle when setContentView runs.
 */
public abstract class BaseActivity extends Activity
{

    private LinearLayout titleBack;
    private TextView     titleText;
    private FrameLayout  body;
    /**
     * Read only inside setContentView, so changing it after the frame is built does not swap the
     * frame.
     */
    private boolean      hideTitle;

    protected abstract int getContentViewLayoutID();

    protected abstract void initView(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // getContentViewLayoutID runs before setContentView, so a subclass may call
        // hideTitleLayout inside it; a zero id skips both setContentView and initView.
        if (getContentViewLayoutID() != 0)
        {
            setContentView(getContentViewLayoutID());
            initView(savedInstanceState);
        }
    }

    public void hideBack()
    {
        // titleBack stays null when the untitled frame is used, so this is then a no-op.
        if (titleBack != null)
        {
            titleBack.setVisibility(View.GONE);
        }
    }

    public void hideTitleLayout(boolean hide)
    {
        this.hideTitle = hide;
    }

    public void setBack()
    {
        finish();
    }

    @Override
    public void setContentView(int layoutResID)
    {
        if (!hideTitle)
        {
            super.setContentView(R.layout.activity_title);
            body = (FrameLayout) findViewById(R.id.body);
            titleText = (TextView) findViewById(R.id.title_text);
            titleBack = (LinearLayout) findViewById(R.id.title_back);

            body.requestFocus();
            // attachToRoot is true, so the subclass layout's root becomes a child of body and is
            // not returned separately.
            getLayoutInflater().inflate(layoutResID, body, true);

            titleBack.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v)
                {
                    setBack();
                }
            });
        }
        else
        {
            super.setContentView(R.layout.activity_title_null);
            body = (FrameLayout) findViewById(R.id.body);
            body.requestFocus();
            getLayoutInflater().inflate(layoutResID, body, true);
        }
    }

    /**
     * Needs the titled frame; with hideTitle set, titleText is never assigned and this call throws
     * a NullPointerException.
     */
    public void setTitleText(String title)
    {
        titleText.setText(title);
    }

    public void setTitleTextId(int resId)
    {
        titleText.setText(getResources().getText(resId));
    }

    public void showBack()
    {

        if (titleBack != null)
        {
            titleBack.setVisibility(View.VISIBLE);
        }
    }
}
