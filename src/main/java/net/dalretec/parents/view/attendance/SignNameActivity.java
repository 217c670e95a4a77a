/*
 * Shows a full-screen signing screen with a transparent window background, opened for a result
 * under request code 1001. ButterKnife.bind in onCreate fills the view fields and wires the back,
 * resign and confirm clicks to onClick. Back finishes with no result. Confirm finishes with
 * RESULT_OK and an "imgPath" extra, but only when mSignView.isSave() returns true.
 */
package net.dalretec.parents.view.attendance;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import net.draberex.BaseActivity;
import net.dalretec.parents.R;
import net.utils.Utils;
import net.zalrefen.SignView;

/**
 * 签名界面
 */
public class SignNameActivity extends BaseActivity {

  /**
   * 启动页面
   */
  public static void StartAct(Activity activity) {
    Intent intent = new Intent(activity, SignNameActivity.class);
    // Callers match the returned result by REQUEST_CODE; the roll-call fragment in this package
    // compares against it.
    activity.startActivityForResult(intent, REQUEST_CODE);
  }

  public static final int REQUEST_CODE = 1001;

  LinearLayout mLlTop;
  FrameLayout  mFlBack;
  LinearLayout mLlResign;
  LinearLayout mLlConfirm;
  SignView     mSignView;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // requestWindowFeature must come before setContentView; Android throws if it is called after
    // content has been added.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    //改变当前屏幕透明度
    getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                         WindowManager.LayoutParams.FLAG_FULLSCREEN);
    setContentView(R.layout.activity_sign_name);
    // Binding needs the layout already set, because the required lookups throw when an id is
    // absent; onClick relies on mSignView being filled here.
    ButterKnife.bind(this);
  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.fl_back:
        finish();
        break;
      case R.id.ll_resign:  // 重签
        // Resign clears the pad only when isSign() reports a signature, so tapping it on an empty
        // pad does nothing.
        if (mSignView.isSign()) {
          mSignView.clear();
        }
        break;
      case R.id.ll_confirm:  // 确认
        if (mSignView.isSave()) {
          Intent intent = new Intent();
          // The path comes from Utils.getImgPath(), not from mSignView. The roll-call fragment
          // checks only the result and request codes and does not read this extra.
          intent.putExtra("imgPath", Utils.getImgPath());
          setResult(RESULT_OK, intent);
          finish();
        }
        break;
    }
  }
}
