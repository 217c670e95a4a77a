/*
 * Header card that shows a principal's portrait, name and HTML introduction, and opens the detail
 * screen when its detail label is tapped. Every constructor ends in the three-argument one, which
 * inflates the layout into this view and builds a web view in its container, so setData can be
 * called any time after construction. setData stores the bean that the click handler later reads.
 * The context must be an Activity, because the click handler, the image loader and the web view
 * setup all cast it to one.
 */
package net.dalretec.parents.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirario.JsonUtil;
import com.prirario.widget.GlideLoader;

import net.dalretec.parents.R;
import net.dalretec.parents.bean.GardenPresident;
import net.utils.DJOtherUtils;
import net.zalrefen.CustomWebView;

public class TeamIntroduceHeaderView extends FrameLayout {
    public Context mContext;

    private ViewGroup mGroupView;
    private CustomWebView mWebView;
    private GardenPresident mBean;

    public TeamIntroduceHeaderView(Context context) {
        this(context, null);
    }

    public TeamIntroduceHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public TeamIntroduceHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initViews();
    }


    private void initViews() {
        // With this view as the root, the layout is attached here and the returned group is this
        // view itself, so hiding mGroupView hides the whole header.
        mGroupView = (ViewGroup) ViewGroup.inflate(mContext, R.layout.team_introduce_headerview, this);
        mGroupView.findViewById(R.id.tv_detail).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before setData, or after setData(null), do nothing.
                if (mBean == null) {
                    return;
                }
                // Passes the whole bean as JSON plus the record id; the detail screen requests its
                // own data by that id.
                TeamIntroductionDetailActivity.startTargetActivity((Activity) mContext, JsonUtil.toJson(mBean).toString(), mBean.data.id);
            }
        });
        FrameLayout frameLayout = (FrameLayout) mGroupView.findViewById(R.id.fl_webviewContainer);
        mWebView = DJOtherUtils.getInstance().initWebView((Activity) mContext,frameLayout);
    }

    public void setData(GardenPresident bean) {
        mBean = bean;
        // A null bean hides the header and returns before the image, name and web content are
        // touched, so the earlier content stays in the views.
        if (bean == null) {
            mGroupView.setVisibility(GONE);
            return;
        }
        GlideLoader.loadRoundImage((Activity) mContext, (ImageView) mGroupView.findViewById(R.id.iv_headImg),
                R.mipmap.ico_touxiang, bean.data.portrait);
        ((TextView) mGroupView.findViewById(R.id.tv_name)).setText(bean.data.name);
        // A failure while loading the introduction HTML is printed and ignored, so the portrait
        // and name set above still show.
        try {
            mWebView.loadUrlHtml(mContext, bean.data.introduction);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



}
