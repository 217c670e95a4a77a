/*
 * Declares the screen operations a presenter-driven view offers: setting the title bar and
 * right-side text, showing or removing dialogs and toasts, finishing, and starting activities.
 */
package net.draberex;

import android.content.Intent;

public interface BaseView {

    public void setNavbarTitle(String title);

    public void setRightText(String title);

    public void showMsgDialog(String msg);

    public void showCustomDialog(int type);

    public void showToast(String msg);

    public void removeDialog(int type);

    public void finishActivity();

    public void startViewActivity(Intent intent);

    public void startViewActivityForResult(Intent intent ,int code);
}
