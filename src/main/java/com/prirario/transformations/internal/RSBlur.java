/*
 * Blurs a bitmap in place with RenderScript's built-in blur intrinsic, creating and destroying a
 * RenderScript context on every call and returning the same bitmap object it was given.
 */
package com.prirario.transformations.internal;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RSRuntimeException;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

public class RSBlur {
  /**
   * 模糊处理bitmap
   *
   * @param context 上下文
   * @param bitmap bitmap
   * @param radius 模糊半径
   * @return 模糊处理后的bitmap
   */
  public static Bitmap blur(Context context , Bitmap bitmap , int radius) throws RSRuntimeException {
    RenderScript rs = null;
    try {
      rs = RenderScript.create(context);
      rs.setMessageHandler(new RenderScript.RSMessageHandler());
      Allocation input = Allocation.createFromBitmap(rs , bitmap , Allocation.MipmapControl.MIPMAP_NONE ,
                                                    Allocation.USAGE_SCRIPT);
      // A separate output allocation of the same type leaves the input intact while the script
      // reads it.
      Allocation output = Allocation.createTyped(rs , input.getType());
      ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs , Element.U8_4(rs));
      script.setInput(input);
      // ScriptIntrinsicBlur accepts radius only above 0 and up to 25.
      script.setRadius(radius);
      script.forEach(output);
      // Overwrites the caller's bitmap, so it must be mutable.
      output.copyTo(bitmap);
    } finally {
      // Runs even when a step throws, so the context is released while any RSRuntimeException
      // still reaches the caller.
      if (rs != null) {
        rs.destroy();
      }
    }
    return bitmap;
  }
}
