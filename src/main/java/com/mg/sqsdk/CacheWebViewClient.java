package com.mg.sqsdk;

import android.app.Activity;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mg.gamesdk.okhttp3.Cache;
import com.mg.gamesdk.okhttp3.MediaType;
import com.mg.gamesdk.okhttp3.OkHttpClient;
import com.mg.gamesdk.okhttp3.Request;
import com.mg.gamesdk.okhttp3.Response;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.Map;

/**
 * Fetches the page's GET http(s) resources itself, through an HTTP disk cache in the activity's
 * cache folder. Anything else, and any failed fetch, is left to the WebView.
 */
public class CacheWebViewClient extends WebViewClient {

    private static final long CACHE_SIZE = 100 * 1024 * 1024;

    protected Activity mActivity;
    private final OkHttpClient mHttpClient;

    public CacheWebViewClient(Activity activity) {
        mActivity = activity;
        mHttpClient = new OkHttpClient.Builder()
                .cache(new Cache(new File(activity.getCacheDir(), "web_cache"), CACHE_SIZE))
                .build();
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        String scheme = request.getUrl().getScheme();
        if (!"GET".equalsIgnoreCase(request.getMethod())
                || !("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))) {
            return null;
        }
        String url = request.getUrl().toString();
        Request.Builder builder = new Request.Builder().url(url);
        Map<String, String> headers = request.getRequestHeaders();
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                builder.header(header.getKey(), header.getValue());
            }
        }
        try {
            Response response = mHttpClient.newCall(builder.build()).execute();
            if (!response.isSuccessful()) {
                response.close();
                return null;
            }
            MediaType type = response.body().contentType();
            String mimeType = type != null ? type.type() + "/" + type.subtype() : URLConnection.guessContentTypeFromName(url);
            String encoding = type != null && type.charset() != null ? type.charset().name() : null;
            return new WebResourceResponse(mimeType, encoding, response.body().byteStream());
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
