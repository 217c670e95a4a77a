/*
 * Header for the class album list. It shows the photo, like and "about me" counts and the class
 * name, and opens the about-me screen or a best-photographer web page when tapped. The
 * one-argument constructor inflates the layout, binds the views through ButterKnife and wires the
 * click handlers. setData then fills the counts and name from an AlbumBean.TitleDataBean.
 */
package net.dalretec.parents.album_module.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.brisarex.DataLoader;
import net.dalretec.parents.KindergartenApplication;
import net.dalretec.parents.R;
import net.dalretec.parents.album_module.AlbumAboutMeActivity;
import net.dalretec.parents.album_module.Bean.AlbumBean;
import net.dalretec.parents.album_module.ShareWebActivity;

/**
 * desc: album list header
 **/
public class AlbumListHeader extends LinearLayout {

    TextView mTvClass;
    TextView mTvAlbumTotalNum;
    TextView mTvLikesTotalNum;
    RelativeLayout mRlAboutMe;
    TextView mTvAboutMeNum;
    TextView mTvNewAboutMeNum;
    /**
     * Context used to start activities from the click handlers.
     */
    private Context mContext;
    TextView mTvMonthData;

    public AlbumListHeader(Context context) {
        super(context);
        mContext = context;
        // Inflating with this as the root attaches the layout to the header itself. Binding must
        // come before init, which uses the bound views.
        ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.view_header_album_list, this));
        init();
    }

    /**
     * This constructor only calls the superclass; it neither inflates the layout nor binds the
     * views or click handlers.
     */
    public AlbumListHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void init() {
        mRlAboutMe.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AlbumAboutMeActivity.StartAct(mContext);
            }
        });
        mTvMonthData.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The current login's school id is added to the page address as its school_id
                // value, read at the moment of the click.
                String url = "https://api.album-host.example/h5/bestPhotographer/index.html#/?school_id=" +
                        DataLoader.getInstance(mContext).getLoginInfo().school_id;
                Intent intent = new Intent(mContext, ShareWebActivity.class);
                intent.putExtra("url", url);
                mContext.startActivity(intent);
            }
        });
    }

    public void setData(AlbumBean.TitleDataBean data) {
        mTvAlbumTotalNum.setText(String.valueOf(data.getAll_pics()));
        mTvLikesTotalNum.setText(String.valueOf(data.getAll_thumbups()));
        mTvAboutMeNum.setText(String.valueOf(data.getAllContainCount()));
        // The unread count is shown with a plus prefix, and only when it is above zero.
        mTvNewAboutMeNum.setText("+" + data.getUnReadContainCount());
        mTvNewAboutMeNum.setVisibility(data.getUnReadContainCount() > 0 ? VISIBLE : GONE);
        mTvClass.setText(data.getClass_name() + " 班级相册");

        // Teachers do not see the about-me entry; every other user does.
        if (KindergartenApplication.getInstance().isTeacher()) {
            mRlAboutMe.setVisibility(GONE);
        } else {
            mRlAboutMe.setVisibility(VISIBLE);
        }
    }
}
