/*
 * Lists one row per ArchivesBean.DataBean, each with a year's declaration heading and three credit
 * values, reading the caller's list by position when binding and counting.
 */
package com.renvarix.edu.mobile.env.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvarix.edu.mobile.env.R;
import com.renvarix.edu.mobile.env.bean.ArchivesBean;

import java.util.List;

public class PublicNeedsAdapter extends RecyclerView.Adapter<PublicNeedsAdapter.ViewHolder> {

    private Context context;
    private List<ArchivesBean.DataBean> dataBeen;

    public PublicNeedsAdapter(Context context, List<ArchivesBean.DataBean> dataBeen) {
        this.context = context;
        this.dataBeen = dataBeen;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.public_needs_itme, parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The heading is the year value followed by 年申报情况.
        holder.title.setText(dataBeen.get(position).getYear()+"年申报情况");
        // getGxCredit, getZyCredit and getXxCredit fill publicNeedsText, professionalText and
        // electiveText respectively.
        holder.publicNeedsText.setText(dataBeen.get(position).getGxCredit());
        holder.professionalText.setText(dataBeen.get(position).getZyCredit());
        holder.electiveText.setText(dataBeen.get(position).getXxCredit());
    }

    @Override
    public int getItemCount() {
        return dataBeen.size();
    }


/**
 * ButterKnife.bind fills these fields through PublicNeedsAdapter$ViewHolder_ViewBinding when
 * onCreateViewHolder builds the holder.
 */
class ViewHolder extends RecyclerView.ViewHolder{
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.publicneeds_text)
    TextView publicNeedsText;
    @BindView(R.id.professional_text)
    TextView professionalText;
    @BindView(R.id.elective_text)
    TextView electiveText;

    public ViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
    }
}
}
