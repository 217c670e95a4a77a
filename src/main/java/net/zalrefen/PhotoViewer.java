/*
 * Shows a full-screen popup that pages through images taken from one of several sources, and lets
 * the user save the shown image or flip a per-page selection flag. Callers set a source and
 * options through the setters, then call showPhotoViewer, which inflates the layout, wires the
 * ViewPager and its adapter, and shows the popup. The page count and each page's content are each
 * chosen by checking the source fields in a fixed order and taking the first non-empty one. Every
 * save path shows a progress dialog and ends with a Boolean message to mHandler, which closes the
 * dialog and shows a toast. When the popup closes, a non-empty selection map is posted on the
 * EventBus.
 */
package net.zalrefen;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.prirario.R;
import com.prirario.Utils;
import com.prirario.module.photoalbum.Bimp;
import com.prirario.module.photoview.CustomGifView;
import com.prirario.module.photoview.PhotoView;
import com.prirario.module.photoview.PhotoViewAttacher;
import com.prirario.widget.GlideLoader;
import com.prirario.widget.PageGuide;
import com.prirario.widget.SaveImgDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutionException;

import net.brisarex.BaseEvent;
import net.brisarex.BaseEventType;
import net.brisarex.CacheHandler;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 预览图片
 */
public class PhotoViewer {

    /**
     * Root of the popup, inflated again on each showPhotoViewer call; the page label, selection
     * toggle and navbar are all looked up through it.
     */
    private FrameLayout mPopupLayout;
    private PopupWindow mPopupWindow;
    private Context mContext;
    private PageGuide mPageGuide;
    private ViewPager mViewPager;
    /**
     * mCurrentPagePosition is the zero-based index of the shown page, seeded by the constructor
     * and kept current by onPageSelected; mPageMax is the total used in the "n/max" label.
     */
    private int mCurrentPagePosition, mPageMax;
    private SamplePagerAdapter mSamplePagerAdapter;
    /**
     * Image sources; only one is expected to be filled, and the setters keep the caller's
     * references rather than copies.
     */
    private JSONArray mJSONArray;
    private String mBase64Str;
    ArrayList<String> mLocalFilePathList;
    ArrayList<String> mOnLineImgList;
    private ArrayList<Object> mMixtureObj;
    private List<String> mStringList;
    /**
     * Created on first use in showDialogCustom and reused afterwards.
     */
    ProgressDialog mProgressDialog;
    /**
     * Per-page flag keyed by page index; true shows the list_option_no icon and false the tick. It
     * is used only when non-empty and is posted on the EventBus when the popup closes.
     */
    private HashMap<Integer, Boolean> mMap = null;
    /**
     * When true, the navbar and its icons are shown and every non-GIF image is pushed down 50dp.
     */
    private boolean mIsDeleteOp = false;

    public void setmIsDeleteOp(boolean is) {
        this.mIsDeleteOp = is;
    }

    /**
     * The map is kept by reference, so flags flipped in the viewer change the caller's map
     * directly.
     */
    public void setInvertSelectionMap(HashMap<Integer, Boolean> mMap) {
        this.mMap = mMap;
    }

    public void setBase64Url(String base64) {
        // Holds either base64-encoded image data or, if it starts with "http", a URL that is
        // loaded and saved as a remote image.
        this.mBase64Str = base64;
    }

    public void setLocalFilePathList(ArrayList<String> mLocalFilePathList) {
        this.mLocalFilePathList = mLocalFilePathList;
    }

    public void setOnlineImgList(ArrayList<String> mOnLineImgList) {
        this.mOnLineImgList = mOnLineImgList;
    }

    public void setMixtureObj(ArrayList<Object> mMixtureObj) {
        this.mMixtureObj = mMixtureObj;
    }

    /**
     * 传值 保存图片使用
     */
    public void setJsonArrayPath(JSONArray detailsJson) {
        // Each element is an object whose "path" or "img" string names the image; instantiateItem
        // and the save dialog read these keys.
        this.mJSONArray = detailsJson;
    }

    /**
     * 传值 保存图片使用
     */
    public void setStringListPath(List<String> detailsJson) {
        this.mStringList = detailsJson;
    }

    /**
     * Rebuilds the adapter after the JSON list changed and closes the popup when that list is
     * empty. Needs showPhotoViewer to have run first, since it uses mViewPager and mPopupLayout,
     * and it takes the page total from the JSON list only.
     */
    public void notifyDataChange() {
        if (mJSONArray != null && mJSONArray.length() == 0)
            dismiss();
        else {
            mPageMax = mJSONArray.length();
            mSamplePagerAdapter = new SamplePagerAdapter();
            mViewPager.setAdapter(mSamplePagerAdapter);
            ((TextView) mPopupLayout.findViewById(R.id.textview_pageguide)).setText((mCurrentPagePosition == 0 || mCurrentPagePosition == 1 ? 1 : mCurrentPagePosition) + "/" + mPageMax);
            mViewPager.setCurrentItem(mCurrentPagePosition);
        }
    }

    /**
     * position is the zero-based index of the first page shown; it is read only when
     * showPhotoViewer runs, so setters may be called in any order before that.
     */
    public PhotoViewer(Context activity, int position) {
        this.mContext = activity;
        this.mCurrentPagePosition = position;
    }

    /**
     * Returns the zero-based index kept up to date by onPageSelected.
     */
    public Integer getCurrentPage() {
        return mCurrentPagePosition;
    }

    public void showPhotoViewer(View view) {
        // Inflation must come first because the popup wraps mPopupLayout.
        initViewContainer(this.mContext);
        mPopupWindow = new PopupWindow(mPopupLayout, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setAnimationStyle(net.dalretec.parents.R.style.PopupWindowAnimation);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(
                Color.argb(255, 0, 0, 0)));
        // view only anchors the popup; with MATCH_PARENT in both directions and CENTER gravity it
        // covers the window on an opaque black background.
        mPopupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        mPopupWindow.update();
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            public void onDismiss() {
                // Runs however the popup closes, including through dismiss(), so the selection map
                // is posted once per close to every EventBus subscriber under the photo-album
                // event type.
                if (mMap != null && mMap.size() > 0)
                    EventBus.getDefault().post(new BaseEvent(BaseEventType.EventType_Photoalbum, mMap));
            }
        });
    }

    private void initViewContainer(Context context) {
        mPopupLayout = (FrameLayout) LayoutInflater.from(context).inflate(R.layout.popupwin_photoviewer, null);
        // Delete mode reveals the navbar and its two icons, which the layout otherwise keeps as it
        // defines them.
        if (mIsDeleteOp) {
            mPopupLayout.findViewById(R.id.navbar_base).setVisibility(View.VISIBLE);
            mPopupLayout.findViewById(R.id.ico_postedit).setVisibility(View.VISIBLE);
            mPopupLayout.findViewById(R.id.ico).setVisibility(View.VISIBLE);
        }
        mPageGuide = (PageGuide) mPopupLayout.findViewById(R.id.photoview_pageguide);
        mPageGuide.setRes(net.dalretec.parents.R.drawable.pageguide_p, R.drawable.pageguid_white);
        // The page total comes from the first non-empty source in the same order getCount checks.
        // If none is set, mPageMax keeps its previous value, which is 0 on a first show.
        if (mJSONArray != null && mJSONArray.length() > 0) {
            mPageMax = mJSONArray.length();
            mPageGuide.setParams(mJSONArray.length(), Utils.dipToPixels(context, 8), Utils.dipToPixels(context, 8));
        } else if (mStringList != null && mStringList.size() > 0) {
            mPageMax = mStringList.size();
            mPageGuide.setParams(mStringList.size(), Utils.dipToPixels(context, 8), Utils.dipToPixels(context, 8));
        } else if (mBase64Str != null && mBase64Str.length() > 0) {
            mPageMax = 1;
            mPageGuide.setParams(1, Utils.dipToPixels(context, 8), Utils.dipToPixels(context, 8));
        } else if (mLocalFilePathList != null && mLocalFilePathList.size() > 0) {
            mPageMax = mLocalFilePathList.size();
            mPageGuide.setParams(mLocalFilePathList.size(), Utils.dipToPixels(context, 8), Utils.dipToPixels(context, 8));
        } else if (mOnLineImgList != null && mOnLineImgList.size() > 0) {
            mPageMax = mOnLineImgList.size();
            mPageGuide.setParams(mOnLineImgList.size(), Utils.dipToPixels(context, 8), Utils.dipToPixels(context, 8));
        } else if (mMixtureObj != null && mMixtureObj.size() > 0) {
            mPageMax = mMixtureObj.size();
            mPageGuide.setParams(mMixtureObj.size(), Utils.dipToPixels(context, 8), Utils.dipToPixels(context, 8));
        } else if (Bimp.drr != null && Bimp.drr.size() > 0) {
            mPageMax = Bimp.drr.size();
            mPageGuide.setParams(Bimp.drr.size(), Utils.dipToPixels(context, 8), Utils.dipToPixels(context, 8));
        }
        // The dot guide is configured but hidden, so the "n/max" text label is what the user sees.
        mPageGuide.setVisibility(View.GONE);
        ((TextView) mPopupLayout.findViewById(R.id.textview_pageguide)).setText((mCurrentPagePosition + 1) + "/" + mPageMax);
        mViewPager = (ViewPager) mPopupLayout.findViewById(R.id.photoview_viewpager);
        // Leaves a 5dp gap between neighbouring pages while swiping.
        mViewPager.setPageMargin(Utils.dipToPixels(context, 5));
        mSamplePagerAdapter = new SamplePagerAdapter();
        mViewPager.setAdapter(mSamplePagerAdapter);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the stored index in step so the label, the toggle and getCurrentPage all
                // refer to the page on screen.
                mCurrentPagePosition = position;
                ((TextView) mPopupLayout.findViewById(R.id.textview_pageguide)).setText((mCurrentPagePosition + 1) + "/" + mPageMax);
                if (mMap != null && mMap.size() > 0) {
                    // The map needs an entry for every page index, since the Boolean is unboxed
                    // here; e.g. moving to page 2 with mMap.get(2) false shows the tick.
                    if (mMap.get(mCurrentPagePosition)) {
                        mPopupLayout.findViewById(R.id.photoview_colorview).setBackgroundResource(R.mipmap.list_option_no);
                    } else {
                        mPopupLayout.findViewById(R.id.photoview_colorview).setBackgroundResource(net.dalretec.parents.R.mipmap.list_option_tick);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        // The toggle appears only when there is a non-empty map to edit.
        if (mMap != null && mMap.size() > 0) {
            mPopupLayout.findViewById(R.id.photoview_colorview).setVisibility(View.VISIBLE);
        } else {
            mPopupLayout.findViewById(R.id.photoview_colorview).setVisibility(View.GONE);
        }
        // Sets the icon for the starting page directly, so it is right before any page change
        // happens.
        if (mMap != null && mMap.size() > 0) {
            if (mMap.get(mCurrentPagePosition)) {
                mPopupLayout.findViewById(R.id.photoview_colorview).setBackgroundResource(R.mipmap.list_option_no);
            } else {
                mPopupLayout.findViewById(R.id.photoview_colorview).setBackgroundResource(net.dalretec.parents.R.mipmap.list_option_tick);
            }
        }
        mPopupLayout.findViewById(R.id.photoview_colorview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks do nothing without a non-empty map, the same case in which the toggle is
                // hidden.
                if (mMap == null)
                    return;
                if (mMap.size() == 0)
                    return;
                // Flips the flag for the shown page in place, e.g. true becomes false and the icon
                // switches to the tick.
                if (mMap.get(mCurrentPagePosition)) {
                    mMap.put(mCurrentPagePosition, false);
                    mPopupLayout.findViewById(R.id.photoview_colorview).setBackgroundResource(net.dalretec.parents.R.mipmap.list_option_tick);
                } else {
                    mMap.put(mCurrentPagePosition, true);
                    mPopupLayout.findViewById(R.id.photoview_colorview).setBackgroundResource(R.mipmap.list_option_no);
                }

            }
        });
        // Jumps to the starting page only after the adapter and the listener are attached.
        mViewPager.setCurrentItem(mCurrentPagePosition);
        // The navbar is placed 25dp from the top and made 50dp tall.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mPopupLayout.findViewById(R.id.navbar_base).getLayoutParams();
        lp.topMargin = Utils.dipToPixels(mContext, 25);
        lp.height = Utils.dipToPixels(mContext, 50);
        mPopupLayout.findViewById(R.id.navbar_base).setLayoutParams(lp);
        mPopupLayout.findViewById(R.id.group_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // A single image from the string list shows no "1/1" label.
        if (mStringList != null && mStringList.size() == 1) {
            ((TextView) mPopupLayout.findViewById(R.id.textview_pageguide)).setVisibility(View.GONE);
        }
    }

    public void dismiss() {
        // Does nothing if the popup was never shown.
        if (mPopupWindow != null)
            mPopupWindow.dismiss();
    }

    public void showDialogCustom() {
        // Any dialog that is showing is cancelled first, then the same dialog object is shown
        // again.
        removeDialogCustom();
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(mContext);
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.setCancelable(true);
            // Cancelling by the back key or by removeDialogCustom calls onCancelMethod.
            mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    onCancelMethod();
                }
            });
        }
        // Exceptions from show or setContentView are printed and swallowed, so a save still
        // proceeds without the dialog.
        try {
            mProgressDialog.show();
            mProgressDialog.setContentView(R.layout.loading_dialog);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void removeDialogCustom() {
        try {
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                // cancel rather than dismiss, so the cancel listener and onCancelMethod run here
                // as well.
                mProgressDialog.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the bitmap as a JPEG named by the current time in milliseconds into the user save
     * directory, then asks the media scanner to index it. Returns false on any exception and sends
     * no message, so the caller posts the result to mHandler.
     */
    public boolean saveCroppedImage(Context context, Bitmap bitmap) {
        File file = new File(CacheHandler.getUserSaveImageCacheDir(context), new Date().getTime() + ".jpg");
        try {
            file.createNewFile();
            FileOutputStream fOut = new FileOutputStream(file);
            // Quality 100 is the highest JPEG setting, keeping as much detail as the format
            // allows.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
            fOut.flush();
            fOut.close();
            // The scan broadcast makes the new file visible to gallery apps through the media
            // store.
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.fromFile(file);
            intent.setData(uri);
            context.sendBroadcast(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * If the target already exists under the same name, success is still reported and no copy is
     * made. Success is reported through mHandler, which toasts and closes the progress dialog. The
     * failure path posts a false result through mHandler and returns false.
     */
    public boolean copySaveImgFile(Context context, File file) {
        try {
            // A missing source is created as an empty file before the copy.
            if (!file.exists()) {
                file.createNewFile();
            }
            // The target keeps the source's file name, so an earlier save of a file with that name
            // counts as already saved.
            File targetFile = new File(CacheHandler.getUserSaveImageCacheDir(context), file.getName());
            Message msg = mHandler.obtainMessage();
            if (targetFile.exists()) {
                msg.obj = true;
                mHandler.sendMessage(msg);
                return true;
            }
            targetFile.createNewFile();
            Utils.copyFile(file, targetFile);
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.fromFile(targetFile);
            intent.setData(uri);
            context.sendBroadcast(intent);
            msg.obj = true;
            mHandler.sendMessage(msg);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("====56777====" + e);
            mHandler.sendMessage(mHandler.obtainMessage(0, false));
            return false;
        }
    }

    /**
     * Runs on a new thread because Glide's get() blocks until the download finishes. The image
     * lands in Glide's cache, is copied into the save directory and scanned; each outcome,
     * including any exception, posts one Boolean to mHandler.
     */
    public void saveHttpImgUrl(final Context context, final String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Message msg = mHandler.obtainMessage();
                try {
                    // downloadOnly returns the cached file rather than a decoded bitmap, so the
                    // saved copy has the downloaded bytes.
                    String path = Glide.with(mContext)
                            .load(url)
                            .downloadOnly(100, 100)
                            .get().getAbsolutePath();
                    File sdcardTempFile = new File(path);
                    // The target name is the cached file's name with ".jpg" appended.
                    File targetFile = new File(CacheHandler.getUserSaveImageCacheDir(context) + "/" + sdcardTempFile.getName() + ".jpg");
                    Utils.copyFile(sdcardTempFile, targetFile);
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri uri = Uri.fromFile(targetFile);
                    intent.setData(uri);
                    context.sendBroadcast(intent);
                    msg.obj = true;
                    mHandler.sendMessage(msg);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    msg.obj = false;
                    mHandler.sendMessage(msg);
                } catch (ExecutionException e) {
                    e.printStackTrace();
                    msg.obj = false;
                    mHandler.sendMessage(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                    msg.obj = false;
                    mHandler.sendMessage(msg);
                }
            }
        }).start();
    }

    /**
     * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
     * created this viewer, which therefore must have one; that is how results from the download
     * thread reach it. msg.obj must be a Boolean, and msg.what is not read.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Every save path ends here, so the progress dialog is closed whether the save worked
            // or not.
            removeDialogCustom();
            Toast.makeText(mContext, ((Boolean) msg.obj) ? R.string.save_success : R.string.save_fail, Toast.LENGTH_SHORT).show();
        }
    };

    public boolean decoderBase64File(Context context, String base64Code) {
        try {
            // Malformed base64 input throws IllegalArgumentException, which the catch turns into
            // false.
            byte[] buffer = Base64.decode(base64Code, Base64.DEFAULT);
            // The file is named by the current time in milliseconds. No message is sent here, so
            // the caller reports the result.
            FileOutputStream out = new FileOutputStream(CacheHandler.getUserSaveImageCacheDir(context) + "/" + new Date().getTime() + ".jpg");
            out.write(buffer);
            out.close();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Hook run each time the progress dialog is cancelled, including by removeDialogCustom; it
     * does nothing here, and a subclass may override it.
     */
    public void onCancelMethod() {

    }

    /**
     * Touch-down point for the GIF tap check; being fields of the viewer, they are shared by all
     * pages.
     */
    float mWebTouchX = 0, mWebTouchY = 0;

    /**
     * Builds one page per image from whichever source is filled; the view itself is the key object
     * ViewPager keeps for each page.
     */
    class SamplePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // The result must match the list instantiateItem reads from, or positions past that
            // list's end would be requested.
            if (mJSONArray != null && mJSONArray.length() > 0)
                return mJSONArray.length();
            else if (mStringList != null && mStringList.size() > 0)
                return mStringList.size();
            else if (mBase64Str != null && mBase64Str.length() > 0)
                return 1;
            else if (mLocalFilePathList != null && mLocalFilePathList.size() > 0)
                return mLocalFilePathList.size();
            else if (mOnLineImgList != null && mOnLineImgList.size() > 0)
                return mOnLineImgList.size();
            else if (mMixtureObj != null && mMixtureObj.size() > 0)
                return mMixtureObj.size();
            else if (Bimp.drr != null && Bimp.drr.size() > 0)
                return Bimp.drr.size();
            else
                return 0;
        }

        @Override
        public View instantiateItem(ViewGroup container, final int position) {
            // Each page inflates a fresh cell; destroyItem removes it and nothing is recycled.
            FrameLayout photoView = (FrameLayout) ViewGroup.inflate(mContext, R.layout.photoview_cell, null);
            PhotoView iconImg = (PhotoView) photoView.findViewById(R.id.photoview);
            if (mJSONArray != null && mJSONArray.length() > 0) {
                // Loads "path" first and then "img" when present, so "img" ends up shown when an
                // element has both keys.
                JSONObject json = mJSONArray.optJSONObject(position);
                if (json != null)
                    GlideLoader.load(mContext, iconImg, json.optString("path"));
                if (json != null && json.has("img")) {
                    GlideLoader.load(mContext, iconImg, json.optString("img"));
                }
            } else if (mStringList != null && mStringList.size() > 0)
                GlideLoader.load(mContext, iconImg, mStringList.get(position));
            else if (mOnLineImgList != null && mOnLineImgList.size() > 0) {
                GlideLoader.load(mContext, iconImg, mOnLineImgList.get(position));
            } else if (mMixtureObj != null && mMixtureObj.size() > 0) {
                // Mixture elements are either an ArrayList whose first item is a Bitmap, or a
                // String that is an "http" URL or a URI; other types leave the page blank.
                if (mMixtureObj.get(position) instanceof ArrayList) {
                    iconImg.setImageBitmap((Bitmap) ((ArrayList) mMixtureObj.get(position)).get(0));
                } else if (mMixtureObj.get(position) instanceof String) {
                    String str = ((String) mMixtureObj.get(position));
                    if (str.startsWith("http")) {
                        GlideLoader.load(mContext, iconImg, ((String) mMixtureObj.get(position)));
                    } else {
                        try {
                            // Parse or load failures are printed and leave the page blank.
                            iconImg.setImageURI(Uri.parse((String) mMixtureObj.get(position)));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else if (mLocalFilePathList != null && mLocalFilePathList.size() > 0) {
                // Paths ending in ".gif" play in the GIF view and return early, so the tap,
                // long-press and delete-mode margin set further down are never attached to GIF
                // pages.
                if (mLocalFilePathList.get(position).endsWith(".gif")) {
                    photoView.findViewById(R.id.group_gif).setVisibility(View.VISIBLE);
                    final CustomGifView gifView = (CustomGifView) photoView.findViewById(R.id.group_gif).findViewById(R.id.gif);
                    gifView.setRes(mLocalFilePathList.get(position));
                    gifView.startGif();
                    gifView.setLayoutParamsGif(mContext, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));
                    // 设置点击图片隐藏
                    gifView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            dismiss();
                        }
                    });
                    photoView.findViewById(R.id.group_gif).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dismiss();
                        }
                    });
                    // 轻点（几乎未移动）时关闭
                    gifView.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            switch (event.getAction()) {
                                case MotionEvent.ACTION_DOWN:
                                    mWebTouchX = event.getX();
                                    mWebTouchY = event.getY();
                                    break;
                                case MotionEvent.ACTION_UP:
                                    // Counts as a tap when down and up lie within 5dp on both
                                    // axes; e.g. a 3dp drift closes the popup and consumes the
                                    // event, while a 20dp drag returns false and leaves the event
                                    // to other handlers.
                                    if (Math.abs(mWebTouchX - event.getX()) < Utils.dipToPixels(mContext, 5) && Math.abs(mWebTouchY - event.getY()) < Utils.dipToPixels(mContext, 5)) {
                                        dismiss();
                                        return true;
                                    }
                                    break;
                            }
                            return false;
                        }
                    });
                    container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    return photoView;
                } else {
                    photoView.findViewById(R.id.group_gif).setVisibility(View.GONE);
                    iconImg.setImageURI(Uri.parse(mLocalFilePathList.get(position)));
                }
            } else if (Bimp.drr != null && Bimp.drr.size() > 0 && (mBase64Str == null || mBase64Str.length() == 0)) {
                GlideLoader.load(mContext, iconImg, Bimp.drr.get(position));
            } else if (mBase64Str != null && mBase64Str.length() > 0) {
                if (mBase64Str.startsWith("http")) {
                    GlideLoader.load(mContext, iconImg, mBase64Str);
                } else {
                    // A non-URL string is decoded from base64 into a bitmap by Utils.
                    iconImg.setImageBitmap(Utils.getBitMapByBase64(mBase64Str));
                }
            }
            // Added before the listeners are set; the listeners only need the view object, not its
            // parent.
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // A single tap anywhere on the image closes the popup.
            iconImg.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
                @Override
                public void onViewTap(View view, float x, float y) {
                    dismiss();
                }
            });
            iconImg.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // While the selection toggle is visible, a long press is consumed and no save
                    // dialog opens.
                    if (mPopupLayout != null && mPopupLayout.findViewById(R.id.photoview_colorview).getVisibility() == View.VISIBLE)
                        return true;
                    SaveImgDialog saveImgDialog = new SaveImgDialog(mContext);
                    saveImgDialog.setItemSelectListener(new SaveImgDialog.OnItemSelectListener() {
                        @Override
                        public void onItemClick(int index) {
                            // The progress dialog is shown before the save starts; mHandler closes
                            // it when the result arrives.
                            showDialogCustom();
                            if (mJSONArray != null && mJSONArray.length() > 0) {
                                JSONObject json = mJSONArray.optJSONObject(position);
                                if (json != null) {
                                    // Saving takes "path" when present and "img" otherwise, while
                                    // display shows "img" when both exist.
                                    String str = json.has("path") ? "path" : "img";
                                    saveHttpImgUrl(mContext, json.optString(str));
                                }
                            } else if (mStringList != null && mStringList.size() > 0) {
                                saveHttpImgUrl(mContext, mStringList.get(position));
                            } else if (mOnLineImgList != null && mOnLineImgList.size() > 0) {
                                saveHttpImgUrl(mContext, mOnLineImgList.get(position));
                            } else if (mMixtureObj != null && mMixtureObj.size() > 0) {
                                if (mMixtureObj.get(position) instanceof ArrayList) {
                                    // A mixture bitmap is saved on the current thread and its
                                    // result posted straight to mHandler.
                                    mHandler.sendMessage(mHandler.obtainMessage(0, saveCroppedImage(mContext, (Bitmap) ((ArrayList) mMixtureObj.get(position)).get(0))));
                                } else if (mMixtureObj.get(position) instanceof String) {
                                    String str = ((String) mMixtureObj.get(position));
                                    if (str.startsWith("http://") || str.startsWith("https://"))
                                        saveHttpImgUrl(mContext, ((String) mMixtureObj.get(position)));
                                    else
                                        copySaveImgFile(mContext, new File(((String) mMixtureObj.get(position))));
                                }
                            } else if (mLocalFilePathList != null && mLocalFilePathList.size() > 0) {
                                System.out.println("==3455=== " + mLocalFilePathList.get(position));
                                String url = mLocalFilePathList.get(position);
                                if (url.contains("file://///"))
                                    url = url.replace("file:////", "");
                                else if (url.contains("file:///"))
                                    url = url.replace("file://", "");
                                else if (url.contains("file:/"))
                                    url = url.replace("file:", "");
                                copySaveImgFile(mContext, new File(url));
                            } else if (mBase64Str != null && mBase64Str.length() > 0) {
                                // A URL is downloaded on a background thread; otherwise the data
                                // is decoded and saved here and its result posted.
                                if (mBase64Str.startsWith("http"))
                                    saveHttpImgUrl(mContext, mBase64Str);
                                else
                                    mHandler.sendMessage(mHandler.obtainMessage(0, decoderBase64File(mContext, mBase64Str)));
                            }
                        }
                    });
                    saveImgDialog.show();
                    return true;
                }
            });
            // Pushes each non-GIF image 50dp down from its layout position in delete mode.
            if (mIsDeleteOp) {
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) iconImg.getLayoutParams();
                lp.topMargin = Utils.dipToPixels(mContext, 50);
                iconImg.setLayoutParams(lp);
            }
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The object is the cell added in instantiateItem, so removing it undoes that page.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Identity check, since instantiateItem returns the page view itself as the key.
            return view == object;
        }

    }

}
