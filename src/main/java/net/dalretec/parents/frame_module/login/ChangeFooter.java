/*
 * Footer view holding a confirm button. Each constructor inflates the footer layout into this
 * layout, and taps on R.id.tv_confirm are routed to the single OnclickListener that the host sets.
 */
package net.dalretec.parents.frame_module.login;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import net.dalretec.parents.R;

public class ChangeFooter extends RelativeLayout implements View.OnClickListener{

    private OnclickListener mOnclickListener;
    public ChangeFooter(Context context) {
        super(context);
        init(context);
    }

    public ChangeFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ChangeFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void init(Context context){
        // Passing this as root attaches the inflated layout as a child, so the returned view is
        // this footer itself.
        View view = View.inflate(context,R.layout.item_change_recycle_footer,this);
        View tvConfirm = view.findViewById(R.id.tv_confirm);
        tvConfirm.setOnClickListener(this);
    }

    public void setConfirmOnClickListener(OnclickListener onclickListener){
        this.mOnclickListener =onclickListener;
    }

    @Override
    public void onClick(View v) {
        int id =v.getId();
        if(id==R.id.tv_confirm){
            // A tap that arrives before setConfirmOnClickListener, or after null was passed to it,
            // is dropped.
            if(mOnclickListener!=null)
                mOnclickListener.Onclick(v);
        }
    }

    public interface OnclickListener{
        void Onclick(View v);
    }
}
