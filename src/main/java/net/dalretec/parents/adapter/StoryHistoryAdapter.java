/*
 * Holds a ListView adapter whose getView returns the passed-in convertView unchanged and binds no
 * row data; its ViewHolder is empty.
 */
package net.dalretec.parents.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class StoryHistoryAdapter extends MyBaseAdapter {

    public StoryHistoryAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        return convertView;
    }

    static class ViewHolder {
    }
}
