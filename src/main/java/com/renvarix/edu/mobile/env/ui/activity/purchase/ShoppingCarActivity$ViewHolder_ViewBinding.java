/*
 * Looks up the six widgets of a ShoppingCarActivity.ViewHolder by id in one inflated row view,
 * stores them in the holder's fields, and clears them again on unbind. All lookups happen in the
 * constructor, so the holder is fully populated before the adapter's getView reads any field.
 */
package com.renvarix.edu.mobile.env.ui.activity.purchase;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvarix.edu.mobile.env.R;

public class ShoppingCarActivity$ViewHolder_ViewBinding implements Unbinder {
  private ShoppingCarActivity.ViewHolder target;

  @UiThread
  public ShoppingCarActivity$ViewHolder_ViewBinding(ShoppingCarActivity.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: if the id is missing from the row layout or the view has another
    // type, ButterKnife throws, and the quoted field name appears in the message.
    target.btnCheck = Utils.findRequiredViewAsType(source, R.id.btn_check, "field 'btnCheck'", CheckBox.class);
    target.imgGoods = Utils.findRequiredViewAsType(source, R.id.img_goods, "field 'imgGoods'", ImageView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
    target.tvGoodsType = Utils.findRequiredViewAsType(source, R.id.tv_goods_type, "field 'tvGoodsType'", TextView.class);
    target.tvGoodsTime = Utils.findRequiredViewAsType(source, R.id.tv_goods_time, "field 'tvGoodsTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppingCarActivity.ViewHolder target = this.target;
    // Nulling target before clearing the fields makes a second unbind call fail here instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnCheck = null;
    target.imgGoods = null;
    target.tvGoodsName = null;
    target.tvGoodsPrice = null;
    target.tvGoodsType = null;
    target.tvGoodsTime = null;
  }
}
