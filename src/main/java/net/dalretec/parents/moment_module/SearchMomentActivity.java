/*
 * Search screen for moments. A search-key press with non-empty text creates a MomentFragment into
 * fl_content the first time, and later searches call search on that same fragment. A clear icon
 * tracks whether the box has text. A layout listener treats a large growth of the content view as
 * the keyboard closing and drops focus from the box. isHasData switches between the results
 * container and a no-data message. The API callbacks do nothing.
 */
package net.dalretec.parents.moment_module;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prirario.Utils;

import net.ellazo.ApiType;
import net.ellazo.bean.ApiResult;
import net.ellazo.subscribers.SubscriberOnNextListener;
import net.draberex.BaseActivity;
import net.dalretec.parents.R;
import net.utils.ToastUtils;

public class SearchMomentActivity extends BaseActivity implements SubscriberOnNextListener {

    /**
     * Both are set in initView: keyHeight is a third of the screen height, e.g. 1920 gives 640.
     */
    private int screenHeight = 0;//屏幕高度
    private int keyHeight = 0; //软件盘弹起后所占高度阀值
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.iv_close)
    ImageView mIvClose;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.fl_content)
    FrameLayout mFlContent;
    @BindView(R.id.tv_no_data)
    TextView mTvNoData;
    private MomentFragment mMomentFragment;

    public static void StartAct(Context activity) {
        activity.startActivity(new Intent(activity, SearchMomentActivity.class));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_moment);
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        screenHeight = getWindowManager().getDefaultDisplay().getHeight();
        keyHeight = screenHeight / 3;
        // The listener is attached to the content view, so its bottom edge moves when the window
        // resizes around the keyboard.
        getWindow().getDecorView().findViewById(android.R.id.content).addOnLayoutChangeListener(mLayoutChangeListener);

        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The icon is visible for any non-empty text and hidden when the text is empty.
                String search = mEtSearch.getText().toString();
                if (!TextUtils.isEmpty(search)) {
                    mIvClose.setVisibility(View.VISIBLE);
                } else if (Utils.isTextEmpty(search)) {
                    mIvClose.setVisibility(View.GONE);
                }
            }
        });

        mEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            boolean intercept = false;
            // Returns true only when a search actually ran. Empty text shows a toast and returns
            // false, and actions other than search are ignored.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String search = v.getText().toString();
                if (!TextUtils.isEmpty(search)) {
                    // The fragment is created once, on the first search. Its arguments carry the
                    // moment type key with value 1, isSearch=true and the search text.
                    if (mMomentFragment == null) {
                        mMomentFragment = new MomentFragment();
                        Bundle bundle = new Bundle();
                        bundle.putInt(MomentTabbarFragment.momentTypeKey, 1);
                        bundle.putBoolean("isSearch", true);
                        bundle.putString("searchKey", search);
                        mMomentFragment.setArguments(bundle);
                        getSupportFragmentManager().beginTransaction()
                                .add(R.id.fl_content, mMomentFragment)
                                .commit();
                    } else {
                        mMomentFragment.search(search);
                    }
                    // Hides the keyboard using the window token of whichever view currently has
                    // focus.
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(mContext.getCurrentFocus().getWindowToken(), 0);
                    }
                    intercept = true;
                } else {
                    ToastUtils.show(mContext.getString(R.string.content_empty));
                }
            }
            return intercept;
        });

        mIvClose.setOnClickListener(v -> {
            // Clearing the text also fires the text watcher, which hides the icon as well.
            mEtSearch.setText("");
            mIvClose.setVisibility(View.GONE);
        });


        mTvCancel.setOnClickListener(v -> finish());
    }

    /**
     * true shows the results container and hides the no-data text; false does the reverse.
     */
    public void isHasData(boolean isHas) {
        if (isHas) {
            mTvNoData.setVisibility(View.GONE);
            mFlContent.setVisibility(View.VISIBLE);
        } else {
            mTvNoData.setVisibility(View.VISIBLE);
            mFlContent.setVisibility(View.GONE);
        }
    }


    /**
     * 监听键盘
     */
    private View.OnLayoutChangeListener mLayoutChangeListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom
                , int oldLeft, int oldTop, int oldRight, int oldBottom) {
            //现在认为只要控件将 Activity 向上推的高度超过了 1/3 屏幕高 就认为软键盘弹起
            if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyHeight)) {

            } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyHeight)) {
                if (mEtSearch != null) {
                    mEtSearch.clearFocus();
                }
            }
        }
    };

    @Override
    public void onApiResult(Object object, ApiType api, Object tag) {

    }

    @Override
    public void onApiError(ApiResult e, ApiType api, Object tag) {

    }
}
