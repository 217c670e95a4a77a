/*
 * Shows one survey question, whose subject is passed in the fragment arguments. The subject's text
 * type picks the input: an option list with one selected flag per option for single or multiple
 * choice, or a free-text box for a short answer. The owning activity calls setCurrentIndex to
 * label the page, isFillAnswer to decide whether to move on, and getParamsJb to build the
 * submitted answer. A selected flag changes only through taps on the list.
 */
package net.dalretec.parents.view.growthManual;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.ellazo.ApiType;
import net.ellazo.bean.ApiResult;
import net.ellazo.subscribers.SubscriberOnNextListener;
import net.draberex.BaseFragment;
import net.dalretec.parents.R;
import net.dalretec.parents.adapter.growthManual.FileInvestigationAdapter;
import net.dalretec.parents.bean.growthManual.LifeCycleSubjectAnswerBean;
import net.zalrefen.recycleView.OnRecyclerViewItemClickListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FileInvestigationFragment extends BaseFragment implements SubscriberOnNextListener {

    TextView mTvSerialNum;
    TextView mTvType;
    TextView mTvTitle;
    RecyclerView mRvFile;
    EditText mEtContent;

    private FileInvestigationAdapter mAdapter;
    /**
     * Runs parallel to the subject's answer list: entry i tells whether option i is selected. The
     * same list object is handed to the adapter, so after notifyDataSetChanged the adapter draws
     * the changed flags.
     */
    private List<Boolean> mIsSelectedList = new ArrayList<>();
    private LifeCycleSubjectAnswerBean.DataBean mSubject;

    // 单选
    public static final int SINGLE_CHOICE = 1;
    // 多选
    public static final int MULTIPLE_CHOICE = 2;
    // 简答
    public static final int SHORT_ANSWER = 3;

    /**
     * Holds the subject's textType; it stays 0 when no subject is found in the arguments.
     */
    private int mType;

    /**
     * The subject is stored as a Serializable in the arguments, so it is still there when the
     * fragment is recreated.
     */
    public static FileInvestigationFragment NewInstance(LifeCycleSubjectAnswerBean.DataBean subject){
        FileInvestigationFragment fragment = new FileInvestigationFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("subject", subject);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onSetLayout() {
        return View.inflate(mContext, R.layout.fragment_file_investigation, null);
    }

    @Override
    public void initView() {
        if (getArguments() != null && getArguments().containsKey("subject")){
            mSubject = (LifeCycleSubjectAnswerBean.DataBean)getArguments().getSerializable("subject");
            if (mSubject != null){
                mType = mSubject.getTextType();

                // Only the input that matches the type is made visible. A type outside 1 to 3
                // shows neither input.
                if (mType == SINGLE_CHOICE || mType == MULTIPLE_CHOICE){
                    mRvFile.setVisibility(View.VISIBLE);

                    // Adds one false flag per option, so nothing is selected at the start.
                    int selectedNum = mSubject.getAnswerBOList().size();
                    for (int i = 0; i < selectedNum; i++) {
                        mIsSelectedList.add(false);
                    }
                    mAdapter = new FileInvestigationAdapter(mContext, mIsSelectedList, mSubject.getAnswerBOList());
                    mRvFile.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                    mRvFile.setAdapter(mAdapter);
                }else if (mType == SHORT_ANSWER){
                    mEtContent.setVisibility(View.VISIBLE);
                }
            }
        }

        // Runs after mType is set, because the title icon depends on it.
        initTitle();
        initListener();
    }

    private void initTitle() {
        mTvType.setText(mSubject.getSubjectTypeName());
        SpannableStringBuilder style = new SpannableStringBuilder();

        ImageSpan span = null;
        switch (mType){
            case SINGLE_CHOICE:
                span = new ImageSpan(mContext, R.mipmap.ic_single_choice);
                break;
            case MULTIPLE_CHOICE:
                span = new ImageSpan(mContext, R.mipmap.ic_multiple_choice);
                break;
            case SHORT_ANSWER:
                span = new ImageSpan(mContext, R.mipmap.ic_short_answer);
                break;
            default:
                // Any unknown type falls back to the single-choice icon.
                span = new ImageSpan(mContext, R.mipmap.ic_single_choice);
                break;
        }
        // Four leading spaces make room for the icon. For example, a subject named Sleep with
        // fraction 5 becomes "    Sleep(5分)".
        style.append("    ")
                .append(mSubject.getSubjectName())
                .append("(")
                .append(String.valueOf(mSubject.getSubjectFraction()))
                .append("分)");
        // The icon replaces the first two of the leading spaces.
        style.setSpan(span, 0, 2, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        mTvTitle.setText(style);
    }

    private void initListener() {

        // The listener is attached even for a short answer, where the list stays hidden.
        mRvFile.addOnItemTouchListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(int position, RecyclerView.ViewHolder vh) {
                if (mType == SINGLE_CHOICE) {
                    for (int i = 0; i < mIsSelectedList.size(); i++) {
                        // Single choice leaves exactly the tapped flag set. For example, [true,
                        // false, false] becomes [false, false, true] after a tap on option 2.
                        mIsSelectedList.set(i, i == position);
                    }
                } else {
                    // Multiple choice flips only the tapped option and leaves the others as they
                    // were.
                    for (int i = 0; i < mIsSelectedList.size(); i++) {
                        if (i == position) {
                            mIsSelectedList.set(i, !mIsSelectedList.get(i));
                        }
                    }
                }
                // The whole list is redrawn from the shared flags.
                mAdapter.notifyDataSetChanged();
            }
        });
    }
    
    /**
     * For choice types, the question counts as answered when any flag is set. Every other type is
     * checked on the text box, and text made only of spaces counts as unanswered.
     */
    public boolean isFillAnswer(){
        boolean isFill = false;
        if (mType == SINGLE_CHOICE || mType == MULTIPLE_CHOICE) {
            for (int j = 0; j < mIsSelectedList.size(); j++){
                if (mIsSelectedList.get(j)){
                    isFill = true;
                    break;
                }
            }
        }else {
            String content = mEtContent.getText().toString().trim();
            return !content.isEmpty();
        }
        return isFill;
    }

    @Override
    public void onApiResult(Object result, ApiType type, Object params) {

    }

    @Override
    public void onApiError(ApiResult apiResult, ApiType type, Object param) {

    }

    public void setCurrentIndex(String index){
        mTvSerialNum.setText(index);
    }

    /**
     * Builds {subjectId, textType, subjectFraction, answerBOList}. Every type except SHORT_ANSWER
     * lists the selected options in option order, so an unanswered choice question gives an empty
     * array. A short answer gives one entry with id 0, the typed text and proportion 0. If a
     * JSONException occurs, it is printed and the partly filled object is returned.
     */
    public JSONObject getParamsJb(){
        JSONObject object = new JSONObject();

        try {
            object.put("subjectId", mSubject.getSubjectId());
            object.put("textType", mSubject.getTextType());
            object.put("subjectFraction", mSubject.getSubjectFraction());

            JSONArray jArray = new JSONArray();
            if (mType != SHORT_ANSWER){
                for (int i = 0; i < mIsSelectedList.size(); i++){
                    if (mIsSelectedList.get(i)){
                        LifeCycleSubjectAnswerBean.DataBean.AnswerBOListBean bean = mSubject.getAnswerBOList().get(i);

                        JSONObject answer = new JSONObject();
                        answer.put("subjectAnswerId", bean.getSubjectAnswerId());
                        answer.put("answerContent", bean.getAnswerContent());
                        answer.put("fractionProportion", bean.getFractionProportion());

                        jArray.put(answer);
                    }
                }
            }else {
                JSONObject answer = new JSONObject();
                answer.put("subjectAnswerId", 0);
                // The text is sent untrimmed, even though isFillAnswer trims it for its check.
                answer.put("answerContent", mEtContent.getText().toString());
                answer.put("fractionProportion", 0);

                jArray.put(answer);
            }
            object.put("answerBOList", jArray);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return object;
    }
}
