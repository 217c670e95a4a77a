/*
 * Binds contact rows for a list. It reuses the row view and its ViewHolder and loads a round
 * avatar with a default image. It fills in the name and phone number and shows a call icon only
 * when a number exists. Tapping the icon opens the dialer with the number filled in but does not
 * place the call.
 */
package net.dalretec.parents.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirario.Utils;
import com.prirario.widget.GlideLoader;

import net.dalretec.parents.R;
import net.dalretec.parents.bean.AddressList;

/**
 * 通讯录列表：头像、姓名、电话；点电话图标拨号
 */
public class AddressListAdapter extends MyBaseAdapter<AddressList.SubContacts> {

    public AddressListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when the list has none to recycle; its holder is kept in the
        // view's tag so later binds can skip the lookups.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_address_list, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final AddressList.SubContacts bean = mList.get(position);
        // The context is cast to Activity, so this adapter must be built with an Activity.
        GlideLoader.loadRoundImage((Activity) mContext, holder.mIvHead, R.mipmap.ico_touxiang, bean.picurl);
        holder.mTvName.setText(bean.name);
        holder.mTvPhone.setText(bean.phone);
        // 没有电话时不显示拨号
        holder.mIvCall.setVisibility(Utils.isTextEmpty(bean.phone) ? View.GONE : View.VISIBLE);
        // A new listener is set on every bind so that it captures this row's contact, not the one
        // the recycled view showed before.
        holder.mIvCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + bean.phone));
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        ImageView mIvHead;
        TextView mTvName;
        TextView mTvPhone;
        ImageView mIvCall;

        ViewHolder(View view) {
            mIvHead = view.findViewById(R.id.iv_head);
            mTvName = view.findViewById(R.id.tv_name);
            mTvPhone = view.findViewById(R.id.tv_phone);
            mIvCall = view.findViewById(R.id.iv_call);
        }
    }
}
