/*
 * Shows an image from a URL full screen in a focusable popup, dimming the host activity window
 * while it is open. showPop inflates the layout, binds the image and its tap-to-close listener,
 * builds the popup, then dims the window and registers a dismiss listener that restores full
 * opacity and clears the popup field. Each call creates a new popup and overwrites the field.
 */
package net.zalrefen;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.luck.picture.lib.photoview.PhotoView;
import com.prirario.widget.GlideLoader;

import net.dalretec.parents.R;
import net.utils.Utils;

public class PhotoPopView {

    private PopupWindow mPopupWindow;

    public void showPop(Activity activity, String url){
        View view = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_pop_photo, null, false);
        // The click handler reads mPopupWindow only when tapped, so wiring it before the popup
        // exists still reaches the popup built on the next line.
        setListener(view, url);
        mPopupWindow = new PopupWindow(view,ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
                true);
        mPopupWindow.setAnimationStyle(R.style.style_pop_anim_alpha);//设置动画
        // Must follow the popup's creation, because addBackground attaches the dismiss listener to
        // mPopupWindow.
        addBackground(activity);

        View tart = LayoutInflater.from(activity).inflate(R.layout.activity_navigation, null);
        mPopupWindow.showAtLocation(tart,Gravity.CENTER, 0, 0);
    }

    private void setListener(View v, String url){
        PhotoView photoView = (PhotoView) v.findViewById(R.id.photoView_pop);

        GlideLoader.load(Utils.getContext(), photoView,url);
        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    private void addBackground(Activity activity) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        //设置透明度为0.3
        params.alpha = 0.3f;
        activity.getWindow().setAttributes(params);
        //弹窗消失时恢复原透明度
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = activity.getWindow().getAttributes();
                params.alpha = 1f;
                activity.getWindow().setAttributes(params);
                mPopupWindow = null;
            }
        });
    }
}
