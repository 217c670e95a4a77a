/*
 * Shows a RecyclerView list of text rows inside a header-and-footer adapter, with an optional
 * header view supplied from outside. initView fills DataAdapter with fifty strings, item0 to
 * item49, and wraps it in HeaderAndFooterRecyclerViewAdapter. It then adds the header, if one was
 * set, and a SampleFooter. Tapping a row shows that row's text in a toast.
 */
package net.dalretec.parents.view.outdoor;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import net.draberex.BaseFragment;
import net.dalretec.parents.R;
import net.zalrefen.recycleView.HeaderAndFooterRecyclerViewAdapter;
import net.zalrefen.recycleView.RecyclerViewUtils;
import net.zalrefen.recycleView.SampleFooter;

public class OutdoorDetailNewFragment extends BaseFragment {

    RecyclerView mRecyclerView;
    private DataAdapter mDataAdapter;
    private HeaderAndFooterRecyclerViewAdapter mHeaderAndFooterRecyclerViewAdapter;
    private List<String> mDatas = new ArrayList<>();
    private WebView mWebView;
    private int mWebContentHeight;
    private View mHeadView;

    @Override
    public View onSetLayout() {
        return View.inflate(mContext, R.layout.fragment_outdoor_detail_new, null);
    }

    /**
     * Must be called before initView; a header set afterwards is never added to the list.
     */
    public void setHeadView(View mHeadView) {
        this.mHeadView = mHeadView;
    }

    @Override
    public void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        final ArrayList<String> data = new ArrayList<>();
        for (int i = 0; i < 50; i++) {
            data.add("item" + i);
        }
        mDataAdapter = new DataAdapter(mContext);
        mDataAdapter.setData(data);

        mHeaderAndFooterRecyclerViewAdapter = new HeaderAndFooterRecyclerViewAdapter(mDataAdapter);

        // The header and footer are added after the wrapper adapter is installed, through
        // RecyclerViewUtils on mRecyclerView.
        mRecyclerView.setAdapter(mHeaderAndFooterRecyclerViewAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        if (null != mHeadView) {
            RecyclerViewUtils.setHeaderView(mRecyclerView, mHeadView);
        }
        RecyclerViewUtils.setFooterView(mRecyclerView, new SampleFooter(mContext));
    }

    private class DataAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private LayoutInflater mLayoutInflater;
        private ArrayList<String> mDataList = new ArrayList<>();

        public DataAdapter(Context context) {
            mLayoutInflater = LayoutInflater.from(context);
        }

        /**
         * Replaces the list reference with the caller's list and redraws every row.
         */
        public void setData(ArrayList<String> datas) {
            this.mDataList = datas;
            notifyDataSetChanged();
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each row inflates sample_item_text without attaching it, leaving the RecyclerView to
            // add it.
            return new ViewHolder(mLayoutInflater.inflate(R.layout.sample_item_text, parent, false));
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            String text = mDataList.get(position);
            ((ViewHolder) holder).textView.setText(text);
        }

        @Override
        public int getItemCount() {
            return mDataList.size();
        }


        private class ViewHolder extends RecyclerView.ViewHolder {
            private TextView textView;

            public ViewHolder(View itemView) {
                super(itemView);
                textView = (TextView) itemView.findViewById(R.id.info_text);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The row index comes from RecyclerViewUtils.getAdapterPosition against
                        // mRecyclerView, whose adapter is the header-and-footer wrapper rather
                        // than DataAdapter itself.
                        final String text = mDataList.get(RecyclerViewUtils.getAdapterPosition(mRecyclerView, ViewHolder.this));
                        Toast.makeText(mContext, text, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }
    }
}
