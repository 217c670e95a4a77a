/*
 * Static helpers that start Glide image loads into an ImageView, each building RequestOptions with
 * its own mix of placeholder, error image, disabled animation, normal priority and disk caching of
 * the decoded resource. Most methods first look at the ImageView's own context. If it is an
 * Activity that is finishing they return without loading; otherwise the request is bound to that
 * Activity. Only when the view's context is not an Activity do they fall back to the Context or
 * Activity argument. The round-image overloads add a circle-crop or rounded-corner bitmap
 * transformation, one method adds a blur, and the overloads taking errorResID let the caller
 * replace the default error image.
 */
package com.prirario.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.prirario.R;
import com.prirario.transformations.BlurTransformation;
import com.prirario.transformations.CropCircleTransformation;
import com.prirario.transformations.RoundedCornersTransformation;

/**
 * describe:Glide4.0加载库简单使用
 */

public class GlideLoader {

    public static void init(Context context){
    }

    /**
     * 只显示普通图片
     *
     * @param context
     * @param imageView
     * @param url       错误图片为mipmap的ico_defaultbg
     */
    public static void load(final Context context, ImageView imageView, String url) {

        // A null ImageView ends the call silently; no request is created.
        if (imageView == null)
            return;
        Activity activity = null;
        Context imgContext = imageView.getContext();
        // The view's own context wins over the argument, so the request follows the lifecycle of
        // the screen that actually shows the view. A finishing Activity gets no new load at all.
        if (imgContext instanceof Activity) {
            activity = (Activity) imgContext;
            if (activity.isFinishing())
                return;
        }

        // The error image is shown when the load fails and the placeholder while it runs.
        // dontAnimate removes the fade-in, and RESOURCE caches the decoded result on disk instead
        // of the downloaded source.
        RequestOptions options = new RequestOptions()
                .error(R.mipmap.ico_defaultbg)
                .placeholder(R.drawable.pic_palcebg)
                .dontAnimate()
                .priority(Priority.NORMAL)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);

        // Glide.with(activity) pauses and clears the request with that Activity. The else branch
        // is taken when the view's context is not an Activity, for example a wrapper context, and
        // then the caller's context decides the lifecycle.
        if (activity != null) {
            Glide.with(activity)
                    .load(url)
                    .apply(options)
                    .into(imageView);

        } else {
            Glide.with(context)
                    .load(url)
                    .apply(options)
                    .into(imageView);
        }
    }

    /**
     * 没有默认背景
     *
     * @param context
     * @param imageView
     * @param url
     */
    public static void loadNoError(final Context context, ImageView imageView, String url) {
        if (imageView == null)
            return;
        Activity activity = null;
        Context imgContext = imageView.getContext();
        if (imgContext instanceof Activity) {
            activity = (Activity) imgContext;
            if (activity.isFinishing())
                return;
        }

        // Unlike load, neither a placeholder nor an error image is configured, so nothing from the
        // app's resources is shown while loading or after a failure.
        RequestOptions options = new RequestOptions()
                .dontAnimate()
                .priority(Priority.NORMAL)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);

        if (activity != null) {
            Glide.with(activity)
                    .load(url)
                    .apply(options)
                    .into(imageView);

        } else {
            Glide.with(context)
                    .load(url)
                    .apply(options)
                    .into(imageView);
        }
    }


    /**
     * 显示缩小到80x80的图片（带缩略图）
     *
     * @param context
     * @param imageView
     * @param url
     */
    public static void loadBigNumPic(final Context context, ImageView imageView, String url) {
        if (imageView == null)
            return;
        Activity activity = null;
        Context imgContext = imageView.getContext();
        if (imgContext instanceof Activity) {
            activity = (Activity) imgContext;
            if (activity.isFinishing())
                return;
        }

        // override(80, 80) decodes to 80x80 pixels whatever the view size is, which keeps memory
        // small when many images are on screen.
        RequestOptions options = new RequestOptions()
                .error(R.mipmap.ico_defaultbg)
                .placeholder(R.drawable.pic_palcebg)
                .dontAnimate()
                .priority(Priority.NORMAL)
                .override(80, 80).diskCacheStrategy(DiskCacheStrategy.RESOURCE);

        // thumbnail(0.8f) runs a second, smaller request at 80% of the target size, here 64x64.
        // Its result is shown until the 80x80 image arrives.
        if (activity != null) {
            Glide.with(activity)
                    .load(url)
                    .apply(options)
                    .thumbnail(0.8f)
                    .into(imageView);

        } else {
            Glide.with(context)
                    .load(url)
                    .apply(options)
                    .thumbnail(0.8f)
                    .into(imageView);
        }
    }

    /**
     * 显示圆形图片
     *
     * @param activity
     * @param imageView
     * @param url
     */
    public static void loadRoundImage(final Activity activity, ImageView imageView, String url) {
        if (imageView == null)
            return;
        Activity imgActivity = null;
        Context imgContext = imageView.getContext();
        if (imgContext instanceof Activity) {
            imgActivity = (Activity) imgContext;
            if (imgActivity.isFinishing())
                return;
        }

        RequestOptions options = new RequestOptions();

        // bitmapTransform starts a fresh options object from the circle-crop transformation, so
        // the empty options built just above are discarded. The transformation gets the view's
        // Activity when there is one, else the argument. Because of override(80, 80), the circle
        // is cut from an 80x80 bitmap.
        options = RequestOptions.bitmapTransform(
                new CropCircleTransformation(null != imgActivity ? imgActivity : activity))
                .error(R.mipmap.ico_defaultbg)
                .dontAnimate()
                .priority(Priority.NORMAL)
                .override(80, 80).diskCacheStrategy(DiskCacheStrategy.RESOURCE);;

        if (imgActivity != null) {
            Glide.with(imgActivity)
                    .load(url)
                    .apply(options)
                    .into(imageView);

        } else {
            Glide.with(activity)
                    .load(url)
                    .apply(options)
                    .into(imageView);
        }
    }

    /**
     * 显示圆角图片
     *
     * @param activity
     * @param imageView
     * @param url
     * @param radius    圆角弧度
     */
    public static void loadRoundImage(final Activity activity, ImageView imageView, String url, int radius) {
        if (imageView == null)
            return;
        Activity imgActivity = null;
        Context imgContext = imageView.getContext();
        if (imgContext instanceof Activity) {
            imgActivity = (Activity) imgContext;
            if (imgActivity.isFinishing())
                return;
        }

        RequestOptions options = new RequestOptions();

        // The rounded-corner transformation gets the caller's radius, a margin of 0 and
        // CornerType.ALL, so all four corners are rounded by the same amount. No size override is
        // set here, so the bitmap keeps Glide's size for the view.
        options = RequestOptions.bitmapTransform(
                new RoundedCornersTransformation(null != imgActivity ? imgActivity : activity,
                        radius, 0, RoundedCornersTransformation.CornerType.ALL)
        )
                .error(R.mipmap.ico_defaultbg)
                .placeholder(R.drawable.pic_palcebg)
                .dontAnimate()
                .priority(Priority.NORMAL)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);;

        if (imgActivity != null) {
            Glide.with(imgActivity)
                    .load(url)
                    .apply(options)
                    .into(imageView);

        } else {
            Glide.with(activity)
                    .load(url)
                    .apply(options)
                    .into(imageView);
        }
    }


    /**------------以下是上边的函数自定义设置错误提示图片，默认的错误提示为mipmap ico_defaultbg-----------------------*/

    /**
     * 只显示普通图片 add:自定义错误提示图片R.drawable
     *
     * @param context
     * @param imageView
     * @param url
     * @param errorResID
     */
    public static void load(final Context context, ImageView imageView, final int errorResID, String url) {

        if (imageView == null)
            return;
        Activity activity = null;
        Context imgContext = imageView.getContext();
        if (imgContext instanceof Activity) {
            activity = (Activity) imgContext;
            if (activity.isFinishing())
                return;
        }

        // Only the error image comes from the caller; the placeholder stays the default drawable.
        RequestOptions options = new RequestOptions()
                .error(errorResID)
                .placeholder(R.drawable.pic_palcebg)
                .dontAnimate()
                .priority(Priority.NORMAL)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);

        if (activity != null) {
            Glide.with(activity)
                    .load(url)
                    .apply(options)
                    .into(imageView);

        } else {
            Glide.with(context)
                    .load(url)
                    .apply(options)
                    .into(imageView);
        }
    }


    /**
     * 显示自定义错误显示提示的圆形图片
     *
     * @param activity
     * @param imageView
     * @param url
     * @param errorResID
     */
    public static void loadRoundImage(final Activity activity, ImageView imageView, final int errorResID, String url) {
        if (imageView == null)
            return;
        Activity imgActivity = null;
        Context imgContext = imageView.getContext();
        if (imgContext instanceof Activity) {
            imgActivity = (Activity) imgContext;
            if (imgActivity.isFinishing())
                return;
        }

        RequestOptions options = new RequestOptions();

        // errorResID is used as both placeholder and error image, so the same picture shows while
        // loading and after a failure. The transformation is built from the view's context only
        // when that context is an Activity.
        options = RequestOptions.bitmapTransform(
                new CropCircleTransformation(imgActivity))
                .error(errorResID)
                .placeholder(errorResID)
                .dontAnimate()
                .priority(Priority.NORMAL)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);;


        if (imgActivity != null) {
            Glide.with(imgActivity)
                    .load(url)
                    .apply(options)
                    .into(imageView);

        } else {
            Glide.with(activity)
                    .load(url)
                    .apply(options)
                    .into(imageView);
        }
    }


    /**
     * 显示自定义错误显示提示的圆角图片
     *
     * @param activity
     * @param imageView
     * @param errorResID
     * @param url
     * @param radius     圆角弧度
     */
    public static void loadRoundImage(final Activity activity, ImageView imageView, final int errorResID, String url, int radius) {
        if (imageView == null)
            return;
        Activity imgActivity = null;
        Context imgContext = imageView.getContext();
        if (imgContext instanceof Activity) {
            imgActivity = (Activity) imgContext;
            if (imgActivity.isFinishing())
                return;
        }

        RequestOptions options = new RequestOptions();

        // As in the circular overload above, errorResID doubles as placeholder, and the
        // transformation takes the view's Activity rather than the argument.
        options = RequestOptions.bitmapTransform(
                new RoundedCornersTransformation(imgActivity, radius, 0,
                        RoundedCornersTransformation.CornerType.ALL)
        )
                .error(errorResID)
                .placeholder(errorResID)
                .dontAnimate()
                .priority(Priority.NORMAL)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);


        if (imgActivity != null) {
            Glide.with(imgActivity)
                    .load(url)
                    .apply(options)
                    .into(imageView);

        } else {
            Glide.with(activity)
                    .load(url)
                    .apply(options)
                    .into(imageView);
        }

    }

    /**
     * This method skips the null-view and finishing-Activity checks and binds the request directly
     * to the given context. The only option is a blur transformation built with the value 25.
     */
    public static void loadBlurImage(Context context, String url, ImageView imageView) {

        RequestOptions options = new RequestOptions();

        options = RequestOptions.bitmapTransform(new BlurTransformation(context, 25));

        Glide.with(context)
                .load(url)
                .apply(options)
                .into(imageView);
    }


    /**
     * 从网络加载图片
     */
    public static void loadDefaultImage(Context context, String url, ImageView imageView) {
        // AUTOMATIC lets Glide pick the disk-cache strategy from the kind of source being loaded.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .placeholder(R.drawable.pic_palcebg);
        // The error builder is a second request for the placeholder drawable. It is started only
        // if the url load fails, so a failure shows the same image the user saw while loading.
        RequestBuilder<Drawable> errorRequestBuilder = Glide.with(context)
                .load(R.drawable.pic_palcebg);
        Glide.with(context)
                .load(url)
                .apply(options)
                .error(errorRequestBuilder)
                .into(imageView);

    }

}
