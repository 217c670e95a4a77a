/*
 * Uploads a local video through the short-video SDK uploader and passes its events to the caller.
 * Each call builds a new uploader with default settings, attaches a progress listener and a result
 * listener, and only then starts the upload. Every SDK callback is forwarded to the caller's
 * listener when one was given; with a null listener the events are dropped and the upload still
 * runs.
 */
package com.zc.zclive.utils;

import android.content.Context;

import com.qiniu.pili.droid.shortvideo.PLShortVideoUploader;
import com.qiniu.pili.droid.shortvideo.PLUploadProgressListener;
import com.qiniu.pili.droid.shortvideo.PLUploadResultListener;
import com.qiniu.pili.droid.shortvideo.PLUploadSetting;

import org.json.JSONObject;

public class QnyUploadHelper {

	/**
	 * Mirrors the two SDK listener interfaces in one callback; the key passed to onUploadProgress
	 * is the file path reported by the SDK, not the upload key argument.
	 */
	public interface VedioUploadListener{
		public void onUploadProgress(String key, double percent);
		public void onUploadVideoSuccess(JSONObject jsonObject);
		public void onUploadVideoFailed(int errorCode, String errorInfo);
	}

	public static void uploadVideo(Context context, String vedioPath, String key, String qnyToken, final VedioUploadListener listener) {
		PLUploadSetting setting = new PLUploadSetting();
		PLShortVideoUploader videoUploader = new PLShortVideoUploader(context, setting);
		videoUploader.setUploadProgressListener(new PLUploadProgressListener() {
			@Override
			public void onUploadProgress(String filePath, double percent) {
				if (listener != null){
					listener.onUploadProgress(filePath, percent);
				}
			}
		});
		videoUploader.setUploadResultListener(new PLUploadResultListener() {
			@Override
			public void onUploadVideoSuccess(JSONObject jsonObject) {
				if (listener != null){
					listener.onUploadVideoSuccess(jsonObject);
				}
			}

			@Override
			public void onUploadVideoFailed(int error, String errorInfo) {
				if (listener != null){
					listener.onUploadVideoFailed(error, errorInfo);
				}
			}
		});

		// Called after both listeners are set; the uploader is a local variable, so the caller
		// keeps no reference to it once this method returns.
		videoUploader.startUpload(vedioPath, key, qnyToken);
	}
}
