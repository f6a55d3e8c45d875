/*
 * Fills a ViewPager of pre-built question pages for reviewing an examination. Each page shows one
 * question from examinationBean, its options read-only with the stored selections checked, and the
 * correct answer worked out from the question's answer ids. instantiateItem binds a page's views,
 * computes the answer text, attaches a nested ListViewAdapter for the options and wires the
 * previous and next buttons to LinearOnClickListener, which asks ExaminationActivity to switch
 * pages. Page views come from viewItems and are added and removed rather than inflated. listBeen,
 * convertView and holder are shared fields that each call rewrites.
 */
package com.renvarix.edu.mobile.env.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvarix.edu.mobile.env.R;
import com.renvarix.edu.mobile.env.bean.QuestionList;
import com.renvarix.edu.mobile.env.bean.ReExaminationBean;
import com.renvarix.edu.mobile.env.ui.activity.ExaminationActivity;

import java.util.ArrayList;
import java.util.List;

import me.xiaopan.android.widget.ToastUtils;
import me.xiaopan.java.lang.StringUtils;

public class ReExaminationAdapter extends PagerAdapter {

    public List<QuestionList> questionLists = new ArrayList<>();
    ExaminationActivity context;
    List<View> viewItems;
    public ReExaminationBean examinationBean;
    View convertView;
    boolean isClick = false;
    boolean isNext = false;
    ViewHolder holder = null;
    String convertcontent;
    String examstatus;
    List<ReExaminationBean.DataBean.QuestionListBean> listBeen = new ArrayList<>();

    String convertAnswers="";

    int pagerPosition;

    public class ViewHolder {
        TextView questionType, question, nextText, totalText, correct;
        ImageView nextImage;
        LinearLayout previousBtn, nextBtn;
        RecyclerView list;
        RelativeLayout activity_prepare_test_wrongLayout;
    }

    public ReExaminationAdapter(ExaminationActivity context, List<View> viewItems,
                                String examstatus, ReExaminationBean examinationBean) {
        this.context = context;
        this.viewItems = viewItems;
        this.examinationBean = examinationBean;
        this.examstatus = examstatus;
    }

    /**
     * The page count comes from viewItems, while instantiateItem indexes listBeen by the same
     * position, so the question list needs at least as many entries as there are page views.
     */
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
        // Only detaches the page view; it stays in viewItems and is added again when the page is
        // rebuilt.
        container.removeView(viewItems.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        holder = new ViewHolder();
        // Re-read on every page build, so ListViewAdapter and the button listeners use whatever
        // list examinationBean held when the latest page was built.
        listBeen = examinationBean.getData().getQuestionList();
        convertView = viewItems.get(position);
        holder.questionType = (TextView) convertView.findViewById(R.id.activity_prepare_test_no);
        holder.question = (TextView) convertView.findViewById(R.id.activity_prepare_test_question);
        holder.previousBtn = (LinearLayout) convertView.findViewById(R.id.activity_prepare_test_upLayout);
        holder.nextBtn = (LinearLayout) convertView.findViewById(R.id.activity_prepare_test_nextLayout);
        holder.nextText = (TextView) convertView.findViewById(R.id.menu_bottom_nextTV);
        holder.totalText = (TextView) convertView.findViewById(R.id.activity_prepare_test_totalTv);
        holder.nextImage = (ImageView) convertView.findViewById(R.id.menu_bottom_nextIV);
        holder.list = (RecyclerView) convertView.findViewById(R.id.list);
        holder.correct = (TextView) convertView.findViewById(R.id.correct);
        holder.activity_prepare_test_wrongLayout = (RelativeLayout) convertView.findViewById(R.id.activity_prepare_test_wrongLayout);

        // The correct-answer area is made visible on every page this adapter builds.
        holder.activity_prepare_test_wrongLayout.setVisibility(View.VISIBLE);

        // Reset for each page because the multiple-answer branch appends to it.
        convertAnswers="";
        /**
         * 判断是否多选
         */
        if (!(listBeen.get(position).getConvertanswers().indexOf(',') == -1)) {
            String convertanswers=listBeen.get(position).getConvertanswers();
            String[] strings = StringUtils.split(convertanswers, ',');
            for (int y=0;y<strings.length;y++){
                for (ReExaminationBean.DataBean.QuestionListBean.OptionListBean optionListBean : listBeen.get(position).getOptionList()) {
                    // Each id is matched against the option ids and the matching option's
                    // optiontype is appended; ids with no match add nothing.
                    if (strings[y].equals(optionListBean.getId())) {
                        convertAnswers+=optionListBean.getOptiontype();
                    }
                }
            }

            char[]chars=convertAnswers.toCharArray();

            // Sorts the collected characters in ascending order, so answer ids for options C and A
            // give "CA", then "AC", then "A,C" after the comma join below.
            for(int i=0;i<chars.length;i++){
                for(int j=i+1;j<chars.length;j++){
                    if(chars[i]>chars[j]){
                        char t=chars[i];
                        chars[i]=chars[j];
                        chars[j]=t;
                    }
                }
            }

            convertAnswers="";
            for(int i=0;i<chars.length;i++){
                convertAnswers+=chars[i]+",";
            }
            // Drops the trailing comma; at least one id must have matched, because an empty string
            // would make the end index negative.
            convertAnswers=convertAnswers.substring(0,convertAnswers.length()-1);

        } else {
            for (ReExaminationBean.DataBean.QuestionListBean.OptionListBean optionListBean : listBeen.get(position).getOptionList()) {
                if (listBeen.get(position).getConvertanswers().equals(optionListBean.getId())) {
                    // If no option id matches, convertAnswers stays empty and the correct-answer
                    // text shows nothing.
                    convertAnswers=optionListBean.getOptiontype();
                }
            }
        }

        // Answer types "01" and "02" are shown as the words for correct and wrong; any other
        // value, such as "A,C", is shown as is.
        if("01".equals(convertAnswers)){
            holder.correct.setText("正确");
        }else if("02".equals(convertAnswers)){
            holder.correct.setText("错误");
        }else{
            holder.correct.setText(convertAnswers);
        }


        /**
         * 设置answers,显示数据
         */
        LinearLayoutManager lv = new LinearLayoutManager(context);
        lv.setOrientation(LinearLayoutManager.VERTICAL);
        holder.list.setLayoutManager(lv);
        // Each page gets its own options adapter, bound to this position.
        ListViewAdapter adapter = new ListViewAdapter(position, listBeen.get(position).getOptionList());
        holder.list.setAdapter(adapter);

        // Only the three known qtype ids set a label; any other id leaves the type text unchanged.
        switch (listBeen.get(position).getQtype()) {
            case "4af04def240565d1012405e4ff4a0006":
                holder.questionType.setText("【单选】");
                break;
            case "4af04def240565d1012405e560a40007":
                holder.questionType.setText("【多选】");
                break;
            case "4af04def240565d1012405e597830008":
                holder.questionType.setText("【判断题】");
                break;
        }

        // Shows a 1-based counter: position 4 of 20 questions gives "5/20".
        holder.totalText.setText((position + 1) + "/" + listBeen.size());

        // Holds the most recently built position, which can be a neighbour of the visible page
        // because ViewPager builds adjacent pages ahead of time.
        pagerPosition = position;

        convertcontent = listBeen.get(position).getConvertcontent();

        // Decodes a fixed set of HTML entities. &amp; is handled after &lt; and &gt;, so
        // "&amp;lt;" ends as the text "&lt;", not "<". &nbsp; is removed rather than turned into a
        // space.
        if (convertcontent.contains("&")){
            convertcontent = convertcontent.replace("&#039;","'");
            convertcontent = convertcontent.replace("&quot;","\"");
            convertcontent = convertcontent.replace("&lt;","<");
            convertcontent = convertcontent.replace("&gt;",">");
            convertcontent = convertcontent.replace("&amp;","&");
            convertcontent = convertcontent.replace("&nbsp;","");

        }
        holder.question.setText(convertcontent);

        // Previous targets position - 1 and next targets position + 1. On the first and last pages
        // these become -1 and the page count, which onClick turns into messages instead of moves.
        holder.previousBtn.setOnClickListener(new LinearOnClickListener(position - 1, false, position, holder));
        holder.nextBtn.setOnClickListener(new LinearOnClickListener(position + 1, true, position, holder));

        // The same view object from viewItems is both added and returned; isViewFromObject relies
        // on this by comparing identity.
        container.addView(viewItems.get(position));
        return viewItems.get(position);
    }

    /**
     * mPosition is the page to move to, and mCurrentPosition is the page whose question type
     * decides whether the move happens.
     */
    class LinearOnClickListener implements View.OnClickListener {
        private int mPosition;
        private boolean mIsNext;
        private int mCurrentPosition;
        private ViewHolder viewHolder;

        public LinearOnClickListener(int position, boolean isNext, int currentPosition, ViewHolder viewHolder) {
            this.mPosition = position;
            this.mCurrentPosition = currentPosition;
            this.viewHolder = viewHolder;
            this.mIsNext = isNext;
        }

        @Override
        public void onClick(View view) {
            // Reached only from the next button on the last page, where mPosition equals the page
            // count.
            if (mPosition == viewItems.size()) {
                ToastUtils.toastS(context, "已经是最后一页");
            } else if (mPosition == -1) {
                ToastUtils.toastS(context, "已经是第一页");
            } else {
                // The move happens only when the current question's qtype is one of the three
                // known ids; for any other qtype the click does nothing. isNext records the
                // direction before the page switch.
                if (listBeen.get(mCurrentPosition).getQtype().equals("4af04def240565d1012405e4ff4a0006")) {
                    isNext = mIsNext;
                    context.setCurrentView(mPosition);
                } else if (listBeen.get(mCurrentPosition).getQtype().equals("4af04def240565d1012405e560a40007")) {
                    isNext = mIsNext;
                    context.setCurrentView(mPosition);
                } else if (listBeen.get(mCurrentPosition).getQtype().equals("4af04def240565d1012405e597830008")) {
                    isNext = mIsNext;
                    context.setCurrentView(mPosition);
                }
            }
        }
    }

    /**
     * Lists the options of the question at curPosition, showing each one's type and text, with the
     * user's stored choice checked.
     */
    public class ListViewAdapter extends RecyclerView.Adapter<ListViewAdapter.ViewHolder> {

        private int curPosition;

        public ListViewAdapter(int position, List<ReExaminationBean.DataBean.QuestionListBean.OptionListBean> optionList) {
            this.curPosition = position;
        }

        @Override
        public ListViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Writes the outer adapter's convertView field, which instantiateItem also uses for
            // the current page.
            convertView = LayoutInflater.from(context).inflate(R.layout.listview, parent, false);
            return new ViewHolder(convertView);
        }

        @Override
        public void onBindViewHolder(ReExaminationAdapter.ListViewAdapter.ViewHolder holder, int position) {

            // For the qtype id labelled 【判断题】 in instantiateItem, options are labelled only by
            // type "01" or "02"; any other type on such a question leaves the text unset.
            if ("4af04def240565d1012405e597830008".equals(listBeen.get(curPosition).getQtype())) {
                switch (listBeen.get(curPosition).getOptionList().get(position).getOptiontype()) {
                    case "01":
                        holder.voteSubmitSelectTextA.setText("正确");
                        break;
                    case "02":
                        holder.voteSubmitSelectTextA.setText("错误");
                        break;

                }
            } else {
                // Other questions show type and content joined by a dot, for example "A.some
                // text".
                holder.voteSubmitSelectTextA.setText(listBeen.get(curPosition).getOptionList().get(position).getOptiontype() + "." + listBeen.get(curPosition).getOptionList().get(position).getOpcontent());
            }
            // The box is checked only when selected equals "selected"; otherwise its checked state
            // is not changed here.
            if (listBeen.get(curPosition).getOptionList().get(position).getSelected() != null) {
                if ("selected".equals(listBeen.get(curPosition).getOptionList().get(position).getSelected())) {
                    holder.voteSubmitSelectImageA.setChecked(true);
                }
            }
            // Disabled so the stored choices can be viewed but not changed.
            holder.voteSubmitSelectImageA.setEnabled(false);
        }

        @Override
        public int getItemCount() {
            // The question's option count sets the number of rows; a question with no options
            // shows an empty list.
            return listBeen.get(curPosition).getOptionList().size();
        }

        @Override
        public long getItemId(int i) {
            return i;
        }


        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.vote_submit_select_image_a)
            CheckBox voteSubmitSelectImageA;
            @BindView(R.id.vote_submit_select_text_a)
            TextView voteSubmitSelectTextA;

            public ViewHolder(View view) {
                super(view);
                // Fills the @BindView fields through the generated ViewBinding class.
                ButterKnife.bind(this, view);
            }
        }
    }

}
