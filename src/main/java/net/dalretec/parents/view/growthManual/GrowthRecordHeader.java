/*
 * Header for the growth record list. It inflates its own layout into itself and shows the school
 * name, read once from shared preferences when it is built. The text is set only here, so a
 * changed school name appears only in a newly built header.
 */
package net.dalretec.parents.view.growthManual;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import net.brisarex.SharedPreferenceHandler;
import net.dalretec.parents.R;

public class GrowthRecordHeader extends LinearLayout {
    @BindView(R.id.tv_title)
    TextView mTvSchoolName;
    public GrowthRecordHeader(Context context) {
        super(context);
        View root = LayoutInflater.from(context).inflate(R.layout.header_grow_record, this);
        ButterKnife.bind(this, root);

        // The stored school name fills the placeholder in the kindergarten_format string.
        mTvSchoolName.setText(String.format(context.getString(R.string.kindergarten_format), SharedPreferenceHandler.getSchoolName(context)));
    }
}
