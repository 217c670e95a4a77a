/*
 * Shows one homework's detail layout and, once its view is set up, asks DataLoader for that
 * homework by id, with results and errors going to taskListener. The id comes from
 * setupHomewordInfo, so that call has to come before initView runs. If it is never called, the
 * field keeps Java's default of 0, and 0 is the id sent.
 */
package net.dalretec.parents.homework_module;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import net.ellazo.ApiType;
import net.ellazo.bean.ApiResult;
import net.ellazo.subscribers.ProgressSubscriber;
import net.ellazo.subscribers.SubscriberOnNextListener;
import net.draberex.BaseFragment;
import net.brisarex.DataLoader;
import net.dalretec.parents.R;
import net.dalretec.parents.homework_module.bean.HwDateParentsItem;

public class HWMyDetailFragment extends BaseFragment {

    @BindView(R.id.content_tv_id)
    TextView content_tv;
    @BindView(R.id.gridview)
    GridView gridView;

    /**
     * Receives the callbacks for the detail request built in loadData. Success is recognised only
     * when the payload is the HwDateParentsItem type passed to DataLoader.
     */
    private SubscriberOnNextListener taskListener = new SubscriberOnNextListener() {
        @Override
        public void onApiResult(Object data, ApiType apiType, Object param) {
            if (data instanceof HwDateParentsItem) {
            }
        }

        @Override
        public void onApiError(ApiResult result, ApiType apiType, Object param) {
            // A failed request only shows the server's message as a short toast. Nothing is
            // retried and the view is left as it is.
            Toast.makeText(mContext, result.message, Toast.LENGTH_SHORT).show();
        }
    };
    private int homework_id;

    @Override
    public View onSetLayout() {
        return View.inflate(mContext, R.layout.fragment_hw_my_detail, null);
    }

    @Override
    public void initView() {
        loadData();
    }

    public void setupHomewordInfo(int homework_id) {
        this.homework_id = homework_id;
    }

    private void loadData() {
        ProgressSubscriber subscriber = new ProgressSubscriber(taskListener, mContext, false, ApiType.hwDetail, null);
        // The class argument names the type the response is parsed into, which is the type
        // onApiResult tests for with instanceof.
        DataLoader.getInstance(mContext).homeworkDetail(subscriber, homework_id, null, HwDateParentsItem.class);
    }

}
