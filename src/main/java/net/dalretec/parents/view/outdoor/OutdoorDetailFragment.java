/*
 * Fragment page that inflates the outdoor detail layout. In initView it creates a CustomWebView
 * inside the bound container through DJOtherUtils and loads a fixed page. The public mWebView is
 * destroyed and nulled by OutdoorDetailActivity.
 */
package net.dalretec.parents.view.outdoor;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import net.draberex.BaseFragment;
import net.dalretec.parents.R;
import net.utils.DJOtherUtils;
import net.zalrefen.CustomWebView;

public class OutdoorDetailFragment extends BaseFragment {

    public CustomWebView mWebView;

    @BindView(R.id.webviewContainer)
    FrameLayout mWebviewContainer;
    private int mWebContentHeight;

    @Override
    public View onSetLayout() {
        return View.inflate(mContext,R.layout.fragment_outdoor_detail,null);
    }

    @Override
    public void initView() {

        mWebView = DJOtherUtils.getInstance().initWebView(mContext,mWebviewContainer);
        mWebView.loadUrl("https://www.baidu.com");

    }
}
