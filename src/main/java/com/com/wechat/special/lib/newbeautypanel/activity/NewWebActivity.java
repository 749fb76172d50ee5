/*
 * Shows a web page in a WebView under a title bar; the title and address are passed in as intent
 * extras by the static start method. start and initViews build the extra keys with the same decode
 * calls, so the keys match. A progress bar follows page loading, and back presses walk the page
 * history before leaving the screen.
 */
package com.com.wechat.special.lib.newbeautypanel.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.solrolor.lib.bean.ChannelInfoResponse;

import unnamed.ResIds;
import unnamed.StringUtils;

public class NewWebActivity extends BaseActivity {

    /**
     * Hides the bar once loading reaches 100 and otherwise shows it again if hidden, so a new page
     * load brings the bar back.
     */
    private class ProgressChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (newProgress == 100) {
                progressBar.setVisibility(View.GONE);
            } else {
                if (View.GONE == progressBar.getVisibility()) {
                    progressBar.setVisibility(View.VISIBLE);
                }
                progressBar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }
    }

    private class UrlLoadingClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loads every requested link in this same WebView instead of passing it to another
            // app.
            view.loadUrl(url);
            return false;
        }
    }

    private ProgressBar progressBar;
    private WebView webView;

    private void initViews() {
        String title = getIntent().getStringExtra(ChannelInfoResponse.decode(""));
        String url = getIntent().getStringExtra(StringUtils.decode(""));
        ((TextView) findViewById(ResIds.Id.tv_title)).setText(title);
        findViewById(ResIds.Id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        webView = (WebView) findViewById(ResIds.Id.webview);
        progressBar = (ProgressBar) findViewById(ResIds.Id.myProgressBar);

        WebSettings settings = webView.getSettings();
        settings.setAllowFileAccess(true);
        settings.setBlockNetworkImage(true);
        // The later call wins, so network images are not blocked.
        webView.getSettings().setBlockNetworkImage(false);
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Pages are always fetched from the network, skipping the cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setJavaScriptEnabled(true);
        webView.setWebViewClient(new UrlLoadingClient());
        webView.setWebChromeClient(new ProgressChromeClient());
        webView.loadUrl(url);
    }

    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context, NewWebActivity.class);
        intent.putExtra(ChannelInfoResponse.decode(""), title);
        intent.putExtra(StringUtils.decode(""), url);
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Back steps through visited pages first and closes the screen only when no history is
        // left.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(ResIds.Layout.activity_web);
        setTransparentStatusBar();
        initViews();
    }
}
