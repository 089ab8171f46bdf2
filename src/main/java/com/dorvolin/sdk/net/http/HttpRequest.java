/*
 * Sends one form POST per execute call on a shared daemon thread pool and hands the raw body back
 * on the main thread. execute first puts up the loading dialog on the main thread, then a worker
 * thread runs post. deliver then closes the dialog, honours cancellation, optionally toasts the
 * server's error message and calls the callback. The setters return this for chaining and take
 * effect only when their fields are read, so they belong before execute. A static cache shared by
 * every request maps URL and parameters to the last successful body.
 */
package com.dorvolin.sdk.net.http;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.text.TextUtils;

import com.dorvolin.sdk.common.thread.MainThreadHandler;
import com.dorvolin.sdk.constants.SdkConstants;
import com.dorvolin.sdk.net.model.request.BaseRequest;
import com.dorvolin.sdk.net.model.response.BaseResponse;
import com.dorvolin.sdk.share.ToastUtil;
import com.dorvolin.template.d.Logger;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * 网络请求：POST 请求参数（表单，UTF-8）到请求的地址，在后台线程执行，结果回到主线程。
 * 默认显示加载框（上下文是 Activity 时）、可取消、启用缓存（网络失败时返回同一地址和参数上次的报文）、
 * 失败（state 不为 1）时提示服务器的 msg。网络失败时回调 state 0、code -404 的报文。
 */
public class HttpRequest {
    /**
     * A cached pool creates threads as needed and reuses idle ones; daemon threads do not keep the
     * process alive on their own.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "sdk-http");
            thread.setDaemon(true);
            return thread;
        }
    });
    /**
     * Static and never evicted, so entries from every request last for the whole process. A
     * ConcurrentHashMap lets several worker threads write to it at once.
     */
    private static final Map<String, String> CACHE = new ConcurrentHashMap<>();

    private final Context context;
    private final BaseRequest request;
    private final HttpCallback callback;
    private boolean showLoading = true;
    private boolean cancelable = true;
    private boolean cacheEnabled = true;
    private boolean showToast = true;
    /**
     * Set by the dialog's cancel listener; once it is true, deliver skips both the toast and the
     * callback.
     */
    private volatile boolean canceled;
    /**
     * Stays null when no dialog was shown, which deliver checks.
     */
    private ProgressDialog dialog;

    public HttpRequest(Context context, BaseRequest request, HttpCallback callback) {
        this.context = context;
        this.request = request;
        this.callback = callback;
    }

    public HttpRequest setShowLoading(boolean showLoading) {
        this.showLoading = showLoading;
        return this;
    }

    public HttpRequest setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public HttpRequest setCacheEnabled(boolean cacheEnabled) {
        this.cacheEnabled = cacheEnabled;
        return this;
    }

    public HttpRequest setShowToast(boolean showToast) {
        this.showToast = showToast;
        return this;
    }

    public void execute() {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                // Off the main thread this is posted before the worker starts, so it is queued
                // ahead of deliver's later post, and the dialog exists before deliver tries to
                // close it.
                showLoading();
            }
        });
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                // post returns a body for every Exception it catches, so deliver is always posted.
                final String body = post();
                MainThreadHandler.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        deliver(body);
                    }
                });
            }
        });
    }

    private void runOnMain(Runnable runnable) {
        // On the main thread the runnable runs inline, so the dialog appears at once; on other
        // threads it is queued.
        if (Looper.myLooper() == Looper.getMainLooper()) runnable.run();
        else MainThreadHandler.getHandler().post(runnable);
    }

    private void showLoading() {
        // No dialog is shown for a non-Activity context or a finishing Activity, because a dialog
        // needs a live window.
        if (!showLoading || !(context instanceof Activity) || ((Activity) context).isFinishing()) return;
        dialog = new ProgressDialog(context);
        // Back cancels the dialog only when cancelable is true; touches outside it never cancel
        // it.
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(false);
        // 取消加载框即取消请求：不再回调
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                canceled = true;
            }
        });
        dialog.show();
    }

    private String post() {
        // The cache key joins the URL, a '#' and the parameter map's toString.
        String key = request.getUrl() + "#" + request.getParams();
        HttpURLConnection connection = null;
        try {
            StringBuilder form = new StringBuilder();
            // Each key and value is URL-encoded as UTF-8 and pairs are joined with '&'. Example:
            // name "x y" gives name=x+y. A null value makes encode throw, and that is handled like
            // a network failure.
            for (Map.Entry<String, String> entry : request.getParams().entrySet()) {
                if (form.length() > 0) form.append('&');
                form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            }
            connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
            connection.setRequestMethod("POST");
            // Allows 10 seconds to connect and 15 seconds to read; a timeout throws and falls back
            // like any other failure.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(15000);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            // try-with-resources closes the request stream before the response code is read.
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            // Any status other than 200 counts as a failure, so the cached body or the
            // network-failure body is returned instead of the server's error page.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IllegalStateException("HTTP " + connection.getResponseCode());
            }
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] bytes = new byte[4096];
                for (int n; (n = in.read(bytes)) != -1; ) buffer.write(bytes, 0, n);
            }
            // The body is decoded as UTF-8 whatever charset the server declares.
            String body = buffer.toString("UTF-8");
            // Only bodies from HTTP 200 replies are cached, whatever their state field says.
            if (cacheEnabled) CACHE.put(key, body);
            return body;
        } catch (Exception e) {
            Logger.e("HttpRequest", request.getUrl() + " failed: " + e);
            String cached = cacheEnabled ? CACHE.get(key) : null;
            // Example: a request that succeeded earlier and now times out returns its earlier
            // body, while a request that has never succeeded gets the network-failure JSON.
            return cached != null ? cached : networkUnavailable();
        } finally {
            // disconnect runs on success and failure alike.
            if (connection != null) connection.disconnect();
        }
    }

    private static String networkUnavailable() {
        try {
            // Has the same fields as a server reply, so deliver and callers parse it the same way;
            // state 0 makes deliver toast this msg.
            return new JSONObject().put(SdkConstants.ResultKeys.STATE, 0)
                    .put(SdkConstants.ResultKeys.CODE, SdkConstants.ResultKeys.NETWORK_UNAVAILABLE)
                    .put(SdkConstants.ResultKeys.MSG, "\u7f51\u7edc\u8fde\u63a5\u5931\u8d25").toString();
        } catch (Exception e) {
            return "";
        }
    }

    private void deliver(String body) {
        // The dialog is closed even for a canceled request; isShowing skips a dialog that is
        // already dismissed.
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
        // After a cancel the body is dropped, with no toast and no callback.
        if (canceled) return;
        if (showToast) {
            // The body is parsed here only to decide on the toast; the callback still receives the
            // raw string.
            BaseResponse response = new BaseResponse(body);
            // State 1 means success; any other state with a non-empty message shows that message.
            if (response.getState() != 1 && !TextUtils.isEmpty(response.getErrorMsg())) {
                ToastUtil.show(context, response.getErrorMsg());
            }
        }
        // A null callback is allowed; the request is then sent and the toast shown, but nothing
        // more happens.
        if (callback != null) callback.onResponse(body);
    }
}
