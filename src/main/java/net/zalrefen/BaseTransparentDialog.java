/*
 * Shows the view passed to setView as the dialog's whole content instead of inside the AlertDialog
 * frame, so setView must be called before the dialog is first shown.
 */
package net.zalrefen;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

public class BaseTransparentDialog extends AlertDialog {

	private View view;

	public BaseTransparentDialog(Context context, boolean cancelable,
			DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}

	public BaseTransparentDialog(Context context, int theme) {
		super(context, theme);
	}

	public BaseTransparentDialog(Context context) {
		super(context);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setView(view);
		
		setContentView(view);
	}

	@Override
	public void setView(View view) {
		// No super call here, so AlertDialog never gets the view, and onCreate installs it
		// directly.
		this.view = view;
	}

}
