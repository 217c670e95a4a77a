// Stand-in for PictureSelector 2.x (com.luck.picture.lib, not served by any registry here): only the members this app calls.
// No served library re-encodes video here, so "compressing" hands on to a plain file copy of the source to
// the destination: the same callbacks in the same order (onStart, onProgress 0..100, onSuccess / onFail), on the
// main thread, but the output is as large as the input.
package com.luck.picture.lib.compressor;

import android.os.AsyncTask;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class VideoCompress {

    public interface CompressListener {
        void onStart();

        void onSuccess();

        void onFail();

        /**
         * @param percent 0 到 100
         */
        void onProgress(float percent);
    }

    public static void compressVideoMedium(String srcPath, String destPath, CompressListener listener) {
        new CopyTask(listener).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, srcPath, destPath);
    }

    private static class CopyTask extends AsyncTask<String, Float, Boolean> {
        private final CompressListener mListener;

        CopyTask(CompressListener listener) {
            mListener = listener;
        }

        @Override
        protected void onPreExecute() {
            if (mListener != null) {
                mListener.onStart();
            }
        }

        @Override
        protected Boolean doInBackground(String... paths) {
            File src = new File(paths[0]);
            File dest = new File(paths[1]);
            long total = src.length();
            InputStream in = null;
            OutputStream out = null;
            try {
                in = new FileInputStream(src);
                out = new FileOutputStream(dest);
                byte[] buffer = new byte[64 * 1024];
                long done = 0;
                int lastPercent = -1;
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                    done += len;
                    int percent = total > 0 ? (int) (done * 100 / total) : 100;
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        publishProgress((float) percent);
                    }
                }
                out.flush();
                return true;
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            } finally {
                closeQuietly(in);
                closeQuietly(out);
            }
        }

        @Override
        protected void onProgressUpdate(Float... values) {
            if (mListener != null) {
                mListener.onProgress(values[0]);
            }
        }

        @Override
        protected void onPostExecute(Boolean success) {
            if (mListener == null) {
                return;
            }
            if (success) {
                mListener.onSuccess();
            } else {
                mListener.onFail();
            }
        }

        private static void closeQuietly(java.io.Closeable c) {
            if (c != null) {
                try {
                    c.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
