/*
 * Shows the courses of one order, one row per DetailBean, with the course image fetched by Picasso
 * and the course name and price as text. Each created row also records its measured height once,
 * on its first pre-draw, into itemHeight, which getItemHeight hands to callers.
 */
package com.renvarix.edu.mobile.env.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvarix.edu.mobile.env.R;
import com.renvarix.edu.mobile.env.bean.OrderSubclassBean;
import com.renvarix.edu.mobile.env.constant.Constant;
import com.squareup.picasso.Picasso;

import java.util.List;

public class OrderSubclassitmeAdapter  extends RecyclerView.Adapter<OrderSubclassitmeAdapter.MyViewHolder> {
    /**
     * Used both to inflate rows and as the Picasso context.
     */
    Context constext;
    private int itemHeight;
    /**
     * Returns 0 until some item has reached pre-draw. After that, it returns the measured height
     * of the item that last reached its first pre-draw.
     */
    public int getItemHeight() {
        return itemHeight;
    }
    List<OrderSubclassBean.DataBean.DetailBean> detailBeen;

    public OrderSubclassitmeAdapter(List<OrderSubclassBean.DataBean.DetailBean> detailBeen, Context constext) {
            this.detailBeen=detailBeen;
            this.constext=constext;
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(constext).inflate(R.layout.order_subclass_item_chir_view, parent, false);
        final MyViewHolder holder = new MyViewHolder(view);
        // This listener removes itself after the item's first pre-draw, where it sets itemHeight.
        holder.itemView.getViewTreeObserver()
                .addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        // The height is read at pre-draw because measurement is done by then;
                        // before the first layout pass it would still be 0.
                        itemHeight = view.getMeasuredHeight();
                        view.getViewTreeObserver().removeOnPreDrawListener(this);
                        // Returning true lets this frame draw as normal.
                        return true;
                    }
                });
        return holder;

    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        //图片
        Picasso.with(constext).load( Constant.HOST+"/course/cimage?siteid="+Constant.SITEID+"&courseid="+detailBeen.get(position).getCourseid()).placeholder(R.drawable.default_icon).into(holder.orderImg);
        holder.orderContext.setText(detailBeen.get(position).getCoursename());
        // Prefixing an empty string turns the price into text, so setText receives a string.
        holder.orderPrice.setText(""+detailBeen.get(position).getPrice());
    }

    @Override
    public int getItemCount() {
        return detailBeen.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.order_img)
        ImageView orderImg;
        @BindView(R.id.order_context)
        TextView orderContext;
        @BindView(R.id.order_price)
        TextView orderPrice;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
