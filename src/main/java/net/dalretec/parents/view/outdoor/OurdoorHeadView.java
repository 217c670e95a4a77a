/*
 * Relative layout that inflates the outdoor detail layout into itself. It puts a CustomWebView,
 * made by DJOtherUtils, into that layout's webview container and loads a fixed page in it.
 */
package net.dalretec.parents.view.outdoor;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import net.dalretec.parents.R;
import net.utils.DJOtherUtils;
import net.zalrefen.CustomWebView;

public class OurdoorHeadView extends RelativeLayout{

    private Activity mActivity;
    public CustomWebView mWebView;
    public OurdoorHeadView(Context context) {
        super(context);
        // Only this constructor stores mActivity. The other two leave it null, so their init call
        // passes null to initWebView.
        mActivity = (Activity) context;
        init(context);
    }

    public OurdoorHeadView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    public OurdoorHeadView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void init(Context context) {
        // With this as root, the layout is attached as children, and the container is found among
        // them.
        View view = inflate(context,R.layout.fragment_outdoor_detail,this);
        FrameLayout frameLayout = view.findViewById(R.id.webviewContainer);
        mWebView = DJOtherUtils.getInstance().initWebView(mActivity,frameLayout);

        mWebView.loadUrl("http://www.laomaotao.net/");
    }
}
