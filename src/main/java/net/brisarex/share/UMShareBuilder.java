/*
 * Fluent wrapper around one UMShareHandler created from the given Activity: each setter forwards
 * to that handler and returns the builder, and build hands back the same handler.
 */
package net.brisarex.share;

import android.app.Activity;
import android.view.View;

import org.json.JSONObject;

public class UMShareBuilder {
    private UMShareHandler mUMShareHandler;

    public UMShareBuilder(Activity context) {
        mUMShareHandler = new UMShareHandler(context);
    }

    /**
     * Arguments are forwarded in the order given, so the second one lands in the handler's
     * shareToUserid parameter, which picks the board buttons, and the third in its sharePlace
     * parameter, which picks the link and text; the board opens during this call.
     */
    public UMShareBuilder customSharePlatform(JSONObject shareObj, int sharePlace,int shareToUserid) {
        mUMShareHandler.customSharePlanel(shareObj, sharePlace, shareToUserid);
        return this;
    }

    public UMShareBuilder customSharePlatform(JSONObject shareObj, int sharePlace,int shareToUserid, UMShareHandler.OnShareSuccessCallback onShareSuccessCallback) {
        mUMShareHandler.customSharePlanel(shareObj, sharePlace, shareToUserid, onShareSuccessCallback);
        return this;
    }

    /**
     * The handler's method has an empty body, so these values are not used.
     */
    public UMShareBuilder setUmengShareParams(String shareTitle, String shareContent, String shareImgUrl) {
        mUMShareHandler.setUmengShareParams(shareTitle, shareContent, shareImgUrl);
        return this;
    }


    public UMShareBuilder setOnFavoriteClick(View.OnClickListener onClickListener) {
        mUMShareHandler.setOnFavoriteClick(onClickListener);
        return this;
}

    public UMShareBuilder setOnFriendClick(View.OnClickListener onClickListener) {
        mUMShareHandler.setOnFriendClick(onClickListener);
        return this;
    }

    public UMShareBuilder setOnReportClick(View.OnClickListener onClickListener) {
        mUMShareHandler.setOnReportClick(onClickListener);
        return this;
    }


    public UMShareHandler build() {
        return mUMShareHandler;
    }
}
