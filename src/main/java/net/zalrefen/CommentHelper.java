/*
 * Opens an ImportView for a given object and passes its import result on to a
 * CommentHelperListener, dropping the view reference when it is dismissed. popShareView shows a
 * SharedboardWindow for a JSON object.
 */
package net.zalrefen;

import android.content.Context;

import com.prirario.module.emoji.ImportView;

import org.json.JSONObject;

public class CommentHelper {
	private Context context;
	private ImportView importView;
	private String importHistory;
	private CommentHelperListener listener;

	public CommentHelper(Context context, CommentHelperListener listener) {
		this.context = context;
		this.listener = listener;
	}

	public void popImportView(Object object) {
		// A new ImportView is created on every call, replacing any earlier reference.
		importView = new ImportView(context);
		importView.setObject(object);
		importView.setImportListener(importListener);
		importView.show();
	}

	public interface CommentHelperListener {
		public void importFinish(String importHistory, Object object);
	}

	private ImportView.ImportDialogListener importListener = new ImportView.ImportDialogListener() {

		@Override
		public void importViewDismiss() {
			// Clears the reference so a dismissed view is not held.
			importView = null;
		}

		@Override
		public void importFinish(String importHistory, Object object) {
			if (listener != null) {
				listener.importFinish(importHistory, object);
			}
		}
	};

	public void popShareView(JSONObject json) {
		// The window is not kept, and each call opens a new one.
		new SharedboardWindow(context, json).show();
	}
}
