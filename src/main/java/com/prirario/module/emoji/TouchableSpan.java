/*
 * Draws a clickable text span whose text and background colors follow a pressed flag set from
 * outside, with no underline. onClick does nothing itself, and the press string and user id
 * setters only store values on the span.
 */
package com.prirario.module.emoji;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.ClickableSpan;
import android.view.View;

/***
 * 相应Span点击事件
 */
public class TouchableSpan extends ClickableSpan {
  private String mPressString;
  private String mPressUserId;

  private Context mContext;

  private boolean mIsPressed;
  private int mPressedBackgroundColor;
  private int mPressedTextColor;
  private int mNormalTextColor;

  public TouchableSpan(Context context, int normalTextColor, int pressTextColor, int pressBackgroundColor) {
    mNormalTextColor = normalTextColor;
    mPressedTextColor = pressTextColor;
    mPressedBackgroundColor = pressBackgroundColor;
    mContext = context;
  }

  public void setPressString(String string) {
    mPressString = string;
  }

  public void setPressUserId(String userId) {
    mPressUserId = userId;
  }

  /**
   * Only stores the flag; updateDrawState reads it the next time the span is drawn.
   */
  public void setPressed(boolean isSelected) {
    mIsPressed = isSelected;
  }

  @Override
  public void onClick(View widget) {
  }

  @Override
  public void updateDrawState(TextPaint ds) {
    super.updateDrawState(ds);
    ds.setColor(mIsPressed ? mPressedTextColor : mNormalTextColor);
    // The alpha byte is 00, so nothing is painted behind unpressed text.
    ds.bgColor = mIsPressed ? mPressedBackgroundColor : 0x00EEEEEE;//不选中时为透明.
    ds.setUnderlineText(false);

  }

  @Override
  public CharacterStyle getUnderlying() {
    return super.getUnderlying();
  }
}
