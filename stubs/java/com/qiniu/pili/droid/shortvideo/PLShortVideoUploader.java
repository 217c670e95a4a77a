// Stand-in for the Qiniu short-video SDK (com.qiniu.pili.droid.shortvideo, not served by any registry here): only the members this app calls.
package com.qiniu.pili.droid.shortvideo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * 七牛表单上传：把文件连同 token、key 以 multipart/form-data POST 到上传地址，
 * 应答的 JSON（含 "key"）交给结果回调；发送进度（0 到 1）交给进度回调。回调都在主线程。
 * 上传地址取系统属性 app.upload.url，没有设置时为七牛的上传域名。
 */
public class PLShortVideoUploader {
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private PLUploadProgressListener mProgressListener;
    private PLUploadResultListener mResultListener;

    /**
     * 本应用只用默认设置，context 与 setting 不影响上传。
     */
    public PLShortVideoUploader(Context context, PLUploadSetting setting) {
    }

    public void setUploadProgressListener(PLUploadProgressListener listener) {
        mProgressListener = listener;
    }

    public void setUploadResultListener(PLUploadResultListener listener) {
        mResultListener = listener;
    }

    public void startUpload(final String filePath, final String key, final String token) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                upload(filePath, key, token);
            }
        }, "PLShortVideoUploader").start();
    }

    private void upload(final String filePath, String key, String token) {
        File file = new File(filePath);
        MultipartBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("token", token)
                .addFormDataPart("key", key)
                .addFormDataPart("file", file.getName(), new ProgressFileBody(file, filePath))
                .build();
        Request request = new Request.Builder().url(System.getProperty("app.upload.url", "https://upload.qiniup.com")).post(body).build();
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(120, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();
        try (Response response = client.newCall(request).execute()) {
            String text = response.body() == null ? "" : response.body().string();
            if (!response.isSuccessful()) {
                postFailed(response.code(), errorOf(text, response.message()));
                return;
            }
            try {
                final JSONObject json = new JSONObject(text);
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mResultListener != null) {
                            mResultListener.onUploadVideoSuccess(json);
                        }
                    }
                });
            } catch (JSONException e) {
                postFailed(response.code(), "bad response: " + text);
            }
        } catch (IOException e) {
            postFailed(-1, e.getMessage() == null ? e.toString() : e.getMessage());
        }
    }

    /**
     * 错误应答形如 {"error":"..."}，取其中的说明。
     */
    private static String errorOf(String text, String fallback) {
        try {
            String error = new JSONObject(text).optString("error");
            if (error.length() > 0) {
                return error;
            }
        } catch (JSONException ignored) {
        }
        return text.length() > 0 ? text : fallback;
    }

    private void postFailed(final int code, final String info) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mResultListener != null) {
                    mResultListener.onUploadVideoFailed(code, info);
                }
            }
        });
    }

    private void postProgress(final String filePath, final double percent) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mProgressListener != null) {
                    mProgressListener.onUploadProgress(filePath, percent);
                }
            }
        });
    }

    /**
     * 边写边报进度的文件请求体。
     */
    private class ProgressFileBody extends RequestBody {
        private final File mFile;
        private final String mFilePath;

        ProgressFileBody(File file, String filePath) {
            mFile = file;
            mFilePath = filePath;
        }

        @Override
        public MediaType contentType() {
            return MediaType.parse("application/octet-stream");
        }

        @Override
        public long contentLength() {
            return mFile.length();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            long total = contentLength();
            long written = 0;
            int lastPercent = -1;
            try (Source source = Okio.source(mFile)) {
                long read;
                while ((read = source.read(sink.buffer(), 64 * 1024)) != -1) {
                    sink.flush();
                    written += read;
                    int percent = total > 0 ? (int) (written * 100 / total) : 100;
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        postProgress(mFilePath, percent / 100.0);
                    }
                }
            }
        }
    }
}
