/*
 * Supplies TabBarView with one tab cell per name in the given list. The selected tab is drawn in
 * black with its underline shown, and every other tab in a lighter colour with the underline gone.
 * Both methods inflate tab_cell_community only when no view is passed in for reuse, then overwrite
 * text, colour and underline visibility so a reused cell keeps no stale state.
 */
package net.dalretec.parents.moment_module.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.prirario.widget.TabBarView;

import java.util.List;

import net.dalretec.parents.R;

/**
 * 圈子管理标签tab
 */
public class CommunityTabAdapter implements TabBarView.TabBarAdapter {
    private Context context;
    private List<String>tabNames;

    public CommunityTabAdapter(Context context,List<String>tabNames){
        this.context=context;
        this.tabNames=tabNames;
    }

    @Override
    public int getCount() {
        // The count follows the list reference kept from the constructor, so later changes to that
        // list change the count too.
        return tabNames.size();
    }

    @Override
    public View getOnView(int position, View convertView) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.tab_cell_community, null);
        }
        TextView textView = convertView.findViewById(R.id.tv_tab_name);
        textView.setText(tabNames.get(position));
        textView.setTextColor(context.getResources().getColor(R.color.colorBlack));
        convertView.findViewById(R.id.line).setVisibility(View.VISIBLE);
        return convertView;
    }

    @Override
    public View getOffView(int position, View convertView) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.tab_cell_community, null);
        }
        TextView textView = convertView.findViewById(R.id.tv_tab_name);
        textView.setText(tabNames.get(position));
        textView.setTextColor(context.getResources().getColor(R.color.colorBlack_light));
        convertView.findViewById(R.id.line).setVisibility(View.GONE);
        return convertView;
    }

    @Override
    public void onFocus(View selectedView, boolean flag) {

    }
}
