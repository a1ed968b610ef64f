package com.zt.detective;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zt.detecitve.base.base.BaseActivity;

/**
 * A web page (the agreements are local assets) under the title it is opened with.
 */
public class HtmlActivity extends BaseActivity {

    public static void toClass(Context context, String title, String url) {
        Intent intent = new Intent(context, HtmlActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected void initParams() {
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_html);
        tvTitle.setText(getIntent().getStringExtra("title"));
        toolbar.setBackgroundColor(Color.WHITE);
        WebView webView = findViewById(R.id.web_view);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void initPresenter() {
    }
}
