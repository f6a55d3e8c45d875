/*
 * Shows an exam one question per page from prebuilt views and collects the answers. The
 * constructor makes one QuestionList per question with an empty option-id list. Each page's
 * OptionAdapter writes the chosen option ids into that list, and the last page's button passes
 * questionLists to ExaminationActivity.uploadExamination. viewItems, listBeen and questionLists
 * are matched by index, so they must have the same length and order. The previous and next buttons
 * move between pages through ExaminationActivity.setCurrentView.
 */
package com.renvarix.edu.mobile.env.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvarix.edu.mobile.env.R;
import com.renvarix.edu.mobile.env.bean.ExaminationBean;
import com.renvarix.edu.mobile.env.bean.QuestionList;
import com.renvarix.edu.mobile.env.ui.activity.ExaminationActivity;

import java.util.ArrayList;
import java.util.List;

import me.xiaopan.android.widget.ToastUtils;

/**
 * 考试答题：每页一道题，答案保存在 questionLists 中（与题目一一对应）
 */
public class ExaminationSubmitAdapter extends PagerAdapter {
    /**
     * The three question type values compared with getQtype(); they pick the label and decide how
     * an option click changes the answer.
     */
    private static final String SINGLE = "4af04def240565d1012405e4ff4a0006";
    private static final String MULTIPLE = "4af04def240565d1012405e560a40007";
    private static final String JUDGE = "4af04def240565d1012405e597830008";

    /**
     * Public and passed to uploadExamination as it stands; entry i holds the question id and the
     * selected option ids of question i.
     */
    public List<QuestionList> questionLists = new ArrayList<>();
    ExaminationActivity context;
    List<View> viewItems;
    List<ExaminationBean.DataBean.QuestionListBean> listBeen;

    public ExaminationSubmitAdapter(ExaminationActivity context, List<View> viewItems,
                                    List<ExaminationBean.DataBean.QuestionListBean> listBeen) {
        this.context = context;
        this.viewItems = viewItems;
        this.listBeen = listBeen;
        for (ExaminationBean.DataBean.QuestionListBean bean : listBeen) {
            QuestionList questionList = new QuestionList();
            questionList.setQuestionid(bean.getId());
            questionList.setOptionids(new ArrayList<String>());
            questionLists.add(questionList);
        }
    }

    @Override
    public int getCount() {
        return viewItems.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The page view stays in viewItems and is bound again on the next instantiateItem, so
        // answer state lives in questionLists, not in the view.
        container.removeView(viewItems.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View convertView = viewItems.get(position);
        ExaminationBean.DataBean.QuestionListBean bean = listBeen.get(position);
        TextView questionType = (TextView) convertView.findViewById(R.id.activity_prepare_test_no);
        TextView question = (TextView) convertView.findViewById(R.id.activity_prepare_test_question);
        TextView totalText = (TextView) convertView.findViewById(R.id.activity_prepare_test_totalTv);
        TextView nextText = (TextView) convertView.findViewById(R.id.menu_bottom_nextTV);
        LinearLayout previousBtn = (LinearLayout) convertView.findViewById(R.id.activity_prepare_test_upLayout);
        LinearLayout nextBtn = (LinearLayout) convertView.findViewById(R.id.activity_prepare_test_nextLayout);
        RecyclerView list = (RecyclerView) convertView.findViewById(R.id.list);
        RelativeLayout wrongLayout = (RelativeLayout) convertView.findViewById(R.id.activity_prepare_test_wrongLayout);
        // 答题时不显示正确答案
        wrongLayout.setVisibility(View.GONE);

        // A type that matches none of the cases leaves the label's previous text in place.
        switch (bean.getQtype()) {
            case SINGLE:
                questionType.setText("【单选】");
                break;
            case MULTIPLE:
                questionType.setText("【多选】");
                break;
            case JUDGE:
                questionType.setText("【判断题】");
                break;
        }
        // Position 0 in a 20-question exam shows "1/20".
        totalText.setText((position + 1) + "/" + listBeen.size());

        String convertcontent = bean.getConvertcontent();
        // &amp; is decoded after &lt; and &gt;, so "&amp;lt;" ends as the text "&lt;" rather than
        // "<". &nbsp; is removed rather than turned into a space.
        if (convertcontent != null && convertcontent.contains("&")) {
            convertcontent = convertcontent.replace("&#039;", "'");
            convertcontent = convertcontent.replace("&quot;", "\"");
            convertcontent = convertcontent.replace("&lt;", "<");
            convertcontent = convertcontent.replace("&gt;", ">");
            convertcontent = convertcontent.replace("&amp;", "&");
            convertcontent = convertcontent.replace("&nbsp;", "");
        }
        question.setText(convertcontent);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        list.setLayoutManager(layoutManager);
        // A new OptionAdapter on every bind reads the saved choices, so earlier answers show again
        // when a page is revisited.
        list.setAdapter(new OptionAdapter(position));

        // On the last page the next button reads as submit and uploads instead of moving on.
        final boolean isLast = position == viewItems.size() - 1;
        nextText.setText(isLast ? "提交" : "下一题");
        previousBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The first page has nowhere to go back to, so a toast says so instead.
                if (position == 0) {
                    ToastUtils.toastS(context, "已经是第一页");
                } else {
                    context.setCurrentView(position - 1);
                }
            }
        });
        nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isLast) {
                    context.uploadExamination(questionLists);
                } else {
                    context.setCurrentView(position + 1);
                }
            }
        });

        container.addView(convertView);
        return convertView;
    }

    /**
     * 一道题的选项：单选、判断只选一个，多选可选多个
     */
    class OptionAdapter extends RecyclerView.Adapter<OptionAdapter.ViewHolder> {
        /**
         * Index of the question in listBeen and questionLists; the RecyclerView position passed to
         * onBindViewHolder is the option index within it.
         */
        private int curPosition;

        OptionAdapter(int position) {
            this.curPosition = position;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.listview, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {
            final ExaminationBean.DataBean.QuestionListBean bean = listBeen.get(curPosition);
            final ExaminationBean.DataBean.QuestionListBean.OptionListBean option = bean.getOptionList().get(position);
            // Judge options show a fixed label for optiontype "01" (correct) or "02" (wrong).
            // Other types show optiontype and opcontent joined by a dot, so "B" and "x" give
            // "B.x".
            if (JUDGE.equals(bean.getQtype())) {
                if ("01".equals(option.getOptiontype())) {
                    holder.text.setText("正确");
                } else if ("02".equals(option.getOptiontype())) {
                    holder.text.setText("错误");
                }
            } else {
                holder.text.setText(option.getOptiontype() + "." + option.getOpcontent());
            }
            // The same list object that questionLists holds, so the click handler below records
            // the answer directly.
            final List<String> optionids = questionLists.get(curPosition).getOptionids();
            holder.check.setChecked(optionids.contains(option.getId()));
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // For multiple choice, remove() returns false when the id was absent, so one
                    // click adds the id and the next click removes it. The other types clear the
                    // list first, which keeps exactly one id.
                    if (MULTIPLE.equals(bean.getQtype())) {
                        if (!optionids.remove(option.getId())) {
                            optionids.add(option.getId());
                        }
                    } else {
                        optionids.clear();
                        optionids.add(option.getId());
                    }
                    // A CheckBox toggles itself on click; setting it from the list keeps it in
                    // step with the answer, and notifyDataSetChanged unchecks the option that a
                    // single choice replaced.
                    holder.check.setChecked(optionids.contains(option.getId()));
                    notifyDataSetChanged();
                }
            };
            // The row and its CheckBox share one listener, so a tap on either changes the answer
            // the same way.
            holder.itemView.setOnClickListener(listener);
            holder.check.setOnClickListener(listener);
        }

        @Override
        public int getItemCount() {
            return listBeen.get(curPosition).getOptionList().size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            CheckBox check;
            TextView text;

            ViewHolder(View view) {
                super(view);
                check = (CheckBox) view.findViewById(R.id.vote_submit_select_image_a);
                text = (TextView) view.findViewById(R.id.vote_submit_select_text_a);
            }
        }
    }
}
