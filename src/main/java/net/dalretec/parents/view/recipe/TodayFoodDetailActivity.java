/*
 * Shows one daily food entry. The starter passes an id as an extra, onCreate requests the detail
 * for that id, and onApiResult fills the avatar, name, date, text and photo grid from the returned
 * bean. Any API error shows the server message as a short toast.
 */
package net.dalretec.parents.view.recipe;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.prirario.widget.GlideLoader;

import net.ellazo.ApiType;
import net.ellazo.bean.ApiResult;
import net.ellazo.subscribers.ProgressSubscriber;
import net.ellazo.subscribers.SubscriberOnNextListener;
import net.draberex.NavigationBarActivity;
import net.brisarex.DataLoader;
import net.dalretec.parents.R;
import net.dalretec.parents.bean.TodayFoodDetail;
import net.utils.ToastUtils;
import net.zalrefen.NineGrid.NineGridRecycleView;

/**
 * ============================
 * 描 述 ：当日餐食 查看详情页
 * ============================
 */
public class TodayFoodDetailActivity extends NavigationBarActivity implements SubscriberOnNextListener {

    ImageView mIvHead;
    TextView mTvName;
    TextView mTvTime;
    TextView mTvContent;
    NineGridRecycleView mRvFood;

    /**
     * The id travels under the "id" key, which onCreate reads back.
     */
    public static void StartAct(Context lContext, int id) {
        Intent mIntent = new Intent(lContext, TodayFoodDetailActivity.class);
        mIntent.putExtra("id", id);
        lContext.startActivity(mIntent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_today_food_detail);
        ButterKnife.bind(this);

        setNavbarTitle(mContext.getString(R.string.today_food));
        mSubscriber = new ProgressSubscriber<>(this, mContext, true, ApiType.todayFoodDetail, null);
        // A missing extra yields -1, which is still passed to the loader.
        DataLoader.getInstance(mContext).todayFoodDetail(mSubscriber, getIntent().getIntExtra("id", -1));
    }

    @Override
    public void onApiResult(Object data, ApiType mApiType, Object extra) {
        switch (mApiType) {
            case todayFoodDetail:
                // Only a TodayFoodDetail result updates the views; any other data for this API
                // type is ignored.
                if (data instanceof TodayFoodDetail) {
                    TodayFoodDetail mTodayFoodDetail = (TodayFoodDetail) data;
                    GlideLoader.loadRoundImage(mContext, mIvHead, mTodayFoodDetail.getHeadImg());
                    mTvName.setText(mTodayFoodDetail.getName());
                    mTvContent.setText(mTodayFoodDetail.getContent());
                    mTvTime.setText(mTodayFoodDetail.getSupply_date());
                    // Full-size and thumbnail image lists are handed to the grid together.
                    mRvFood.setPics(mTodayFoodDetail.getImgs(),mTodayFoodDetail.getThumb_imgs());
                }
                break;
        }
    }

    @Override
    public void onApiError(ApiResult mApiResult, ApiType mApiType, Object data) {
        // Runs for every API type this screen calls; the text comes straight from the ApiResult
        // message.
        ToastUtils.showShort(mContext, mApiResult.message);
    }
}
