/*
 * Sends form-encoded POSTs to XxBaseInfo.gBaseUrl. A Request gathers encoded pairs and an optional
 * progress dialog. execute shows the dialog, runs the call on a shared thread pool, and then posts
 * to the main looper to close the dialog and pass the body, or null on an I/O error, to
 * Callback.onResponse. The URL is read at send time, so a change to gBaseUrl reaches later
 * requests.
 */
package com.zennolio.gamesdk.net.http;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Looper;

import com.zennolio.gamesdk.net.status.XxBaseInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 向账号服务器(XxBaseInfo.gBaseUrl)发送POST请求
 */
public class XxHttpUtils {
    private static final XxHttpUtils instance = new XxHttpUtils();
    /**
     * Cached threads are made on demand, so concurrent requests run side by side.
     */
    private final ExecutorService mExecutor = Executors.newCachedThreadPool();
    /**
     * Bound to the main looper, so every callback runs on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public static XxHttpUtils getInstance() {
        return instance;
    }

    public Request postBASE_URL() {
        return new Request();
    }

    public class Request {
        private final StringBuilder mParams = new StringBuilder();
        private Activity mActivity;
        private String mProgressText;

        public Request addDo(String action) {
            return addParams("do", action);
        }

        /**
         * Pairs are joined with '&' in call order. Values are UTF-8 URL-encoded and null becomes
         * empty, while keys are not encoded. Example: addDo("report") then addParams("uname", "a
         * b") gives do=report&uname=a+b.
         */
        public Request addParams(String key, String value) {
            try {
                if (mParams.length() > 0) {
                    mParams.append('&');
                }
                mParams.append(key).append('=').append(URLEncoder.encode(value == null ? "" : value, "UTF-8"));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            return this;
        }

        public Request isShowprogressDia(boolean show, Activity activity, String text) {
            // With show false the Activity is dropped, and that is what makes execute skip the
            // dialog.
            mActivity = show ? activity : null;
            mProgressText = text;
            return this;
        }

        public Request isShowprogressDia(boolean show, Activity activity) {
            return isShowprogressDia(show, activity, "请稍候...");
        }

        public Request build() {
            return this;
        }

        public <T> void execute(final Callback<T> callback) {
            // Creating the dialog needs a looper thread, so execute should be called from the UI
            // thread; the user cannot cancel the dialog.
            final ProgressDialog progress = mActivity == null ? null
                    : ProgressDialog.show(mActivity, null, mProgressText, true, false);
            mExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    String body = null;
                    try {
                        // An I/O failure leaves body null, which Callback reports as the
                        // network-error case.
                        body = post();
                    } catch (IOException e) {
                        // 没有返回，交给onError
                    }
                    final String answer = body;
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (progress != null && progress.isShowing()) {
                                progress.dismiss();
                            }
                            callback.onResponse(answer);
                        }
                    });
                }
            });
        }

        private String post() throws IOException {
            HttpURLConnection conn = (HttpURLConnection) new URL(XxBaseInfo.gBaseUrl).openConnection();
            try {
                conn.setConnectTimeout(10000);
                conn.setReadTimeout(10000);
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                OutputStream out = conn.getOutputStream();
                out.write(mParams.toString().getBytes("UTF-8"));
                out.close();
                // getInputStream throws on HTTP statuses of 400 and above, so such replies also
                // arrive as null.
                InputStream in = conn.getInputStream();
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) != -1; ) {
                    body.write(buf, 0, n);
                }
                in.close();
                return body.toString("UTF-8");
            } finally {
                // The connection is released even when writing or reading throws.
                conn.disconnect();
            }
        }
    }
}
