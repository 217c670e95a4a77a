/*
 * Input filter that keeps an edit field at or below a given number of characters; it cuts
 * over-long insertions and shows a toast when it does.
 */
package net.dalretec.parents.frame_module.login;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.widget.Toast;

public class MaxTextLengthFilter implements InputFilter {
    private int mMaxLength;
    /**
     * Built once from the prompt string formatted with the limit. If building fails it stays null,
     * and the later show call is caught.
     */
    private Toast mToast;

    public MaxTextLengthFilter(Context context, int promptTitle, int maxLength) {
        this.mMaxLength = maxLength;
        try {
            mToast = Toast.makeText(context, context.getResources().getString(promptTitle, mMaxLength), Toast.LENGTH_SHORT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        /*
         * dstart & dend 记录原本EditView里面的数据中，光标对应的位置。
         */
        // 要输入的字符长度
        int sourceLength = end - start;
        // 光标前的字符长度
        int desFrontLength = dstart;
        // 光标后的字符长度
        int desBackLength = dest.length() - dend;
        // 这里就是现在这个TextView中的字符的个数，因为之前插入的字符都是确定的，所以只需要减去光标替换的数量就行了
        int destLength = desFrontLength + desBackLength;
        // 这里就是现在的字符数 加上要插入的字符数不能大于maxLength就行了
        int keep = mMaxLength - destLength;

        // Example with a limit of 20: 18 characters kept outside the edit plus 3 typed gives keep
        // 2, so the toast shows and the first 2 characters are returned. A keep of 3 or more
        // returns null, which leaves the input as typed.
        if (keep < sourceLength) {
            try {
                mToast.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (keep <= 0) {
            return "";
        } else if (keep >= sourceLength) {
            return null;
        } else {
            // 当要输入是字符串长度大于keep的时候就截取一下字符串返回回去就行了
            return source.subSequence(start, keep + start);
        }
    }
}
