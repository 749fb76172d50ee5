/*
 * Shows a full-screen WebView page with a back button. onCreate() sets the layout and then calls
 * initViews(), which configures the WebView and installs the two inner clients. It then builds a
 * URL from a decoded base, the URL-encoded device model, a decoded separator and the URL-encoded
 * brand, and loads it. The back key first steps through web history and closes the activity only
 * when there is none. The chrome client shows the progress bar while a page loads and hides it at
 * 100.
 */
package com.com.wechat.special.lib;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.welnovo.lib.FileUtils;
import com.solrolor.lib.DeviceInfo;

import java.net.URLEncoder;

import unnamed.ApkStore;
import unnamed.ConfigStrings;
import unnamed.ResIds;

public class SetCrashDetailActivity extends Activity {
    private WebView webView;
    private ProgressBar progressBar;
    private ImageView backButton;
    /**
     * Needs setContentView first, because every findViewById here depends on the layout.
     */
    private void initViews() {
        webView = (WebView) findViewById(ResIds.Id.webview);
        progressBar = (ProgressBar) findViewById(ResIds.Id.myProgressBar);
        // Scripts may run and use DOM storage, but they cannot open new windows by themselves.
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.setWebViewClient(new CrashWebViewClient());
        webView.setWebChromeClient(new CrashWebChromeClient());
        StringBuilder sb = new StringBuilder();
        sb.insert(0, ApkStore.decodeValue((Object) ""));
        // URL-encoding turns characters such as spaces into '+', so a model like "Pixel 5" is sent
        // as "Pixel+5".
        sb.append(URLEncoder.encode(DeviceInfo.model));
        sb.append(ConfigStrings.getValue(""));
        sb.append(URLEncoder.encode(DeviceInfo.brand));
        String url = sb.toString();
        webView.loadUrl(url);

        backButton = (ImageView) findViewById(ResIds.Id.back);
        backButton.setImageDrawable(FileUtils.loadDrawable(this, ApkStore.decodeValue((Object) "")));
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResIds.Layout.set_crash_detail_view);
        initViews();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Consumes the key while there is page history. With no history it finishes and still
            // hands the key to super.
            if (webView.canGoBack()) {
                webView.goBack();
                return true;
            }
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    private class CrashWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return false;
        }
    }

    private class CrashWebChromeClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            // Confirms at once and returns true, so no alert is shown and the page script
            // continues.
            result.confirm();
            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Any value below 100 makes the bar visible again, so a new page load brings back a
            // bar that 100 had hidden.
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
}
