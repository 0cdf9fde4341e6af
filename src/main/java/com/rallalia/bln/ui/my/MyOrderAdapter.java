/*
 * Binds each MyOrderInfo to a row of the order list. It fills in the creation time, status name,
 * formatted total price and item count. An action link appears only for certain status codes. Up
 * to four product thumbnails are loaded with xUtils. Both the action link and the image strip get
 * click listeners that hold this adapter and the order.
 */
package com.rallalia.bln.ui.my;

import android.content.Context;
import android.view.View;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rallalia.bln.R;
import com.rallalia.bln.adapter.BaseListAdapter;
import com.rallalia.bln.bean.MyOrderInfo;
import com.rallalia.bln.bean.MyOrderInfoOffers;
import com.rallalia.bln.common.FormatUtils;
import com.rallalia.bln.common.ImageUtils;
import com.rallalia.bln.common.ViewHolder;

import java.util.List;

import org.xutils.x;

class MyOrderAdapter extends BaseListAdapter<MyOrderInfo> {

    /**
     * Package-private so the click listeners can reach the activity for context and navigation.
     */
    final MyMarketOrderActivity activity;


    MyOrderAdapter(MyMarketOrderActivity activity, Context context, List<MyOrderInfo> items, int layout) {
        super(context, items, layout);
        this.activity = activity;
    }

    @Override
    public void bindView(ViewHolder holder, MyOrderInfo order) {
        holder.setText(R.id.my_market_order_total_pay_createtime, order.getCreate_time());
        holder.setText(R.id.my_market_order_total_pay_state, order.getStatus_name());
        // The total is formatted by FormatUtils.formatDecimal and prefixed with "¥".
        holder.setText(R.id.my_market_order_total_price, "¥" + FormatUtils.formatDecimal(order.getTotal_price()));
        holder.setText(R.id.my_market_order_total_counts, "共" + String.valueOf(order.getOfferCount()) + "件商品");

        LinearLayout todoLayout = (LinearLayout) holder.getView(R.id.my_market_order_todo_ll);
        TextView todoTextView = (TextView) holder.getView(R.id.my_market_order_todo);

        // Status "10017-10" shows the "去付款" link; "10017-50" shows "去评价" only while
        // evaluate_status is 0; every other status hides both views.
        if (order.getStatus().equals("10017-10")) {

            todoTextView.setText("去付款");
            todoTextView.setVisibility(View.VISIBLE);
            todoLayout.setVisibility(View.VISIBLE);
        } else if (order.getStatus().equals("10017-50")) {
            if (order.getEvaluate_status()==0){
                todoTextView.setText("去评价");
                todoTextView.setVisibility(View.VISIBLE);
                todoLayout.setVisibility(View.VISIBLE);
            }else{
                todoTextView.setVisibility(View.GONE);
                todoLayout.setVisibility(View.GONE);
            }

        } else {
            todoTextView.setVisibility(View.GONE);
            todoLayout.setVisibility(View.GONE);
        }
        // Attached whatever the status, so a hidden link still carries the listener for this row's
        // order.
        todoLayout.setOnClickListener(new OrderDetailClickListener(this, order));

        LinearLayout goodslist = (LinearLayout) holder.getView(R.id.my_market_order_total_pay_image_ll);
        List<MyOrderInfoOffers> offers = order.getMyOrderInfoOffersList();
        if (offers != null && offers.size() > 0) {
            // Removes thumbnails added on an earlier bind, so a reused row does not keep them.
            goodslist.removeAllViews();
            // Caps the thumbnails at four: 6 offers give 4 images, 2 offers give 2.
            int maxLen = 4;
            if (offers.size() < 4) {
                maxLen = offers.size();
            }
            for (int i = 0; i < maxLen; i++) {
                ImageView view = new ImageView(activity);
                view.setScaleType(ImageView.ScaleType.FIT_XY);
                int wh = activity.getResources().getDimensionPixelSize(R.dimen.text_size_80);

                // Each thumbnail is a square with width and height both taken from the
                // text_size_80 dimension.
                view.setLayoutParams(new Gallery.LayoutParams(wh, wh));
                MyOrderInfoOffers info = order.getMyOrderInfoOffersList().get(i);
                x.image().bind(view, info.getImg_path(), ImageUtils.defaultOptions);
                goodslist.addView(view);
            }
        }

        // Replaced on every bind so the strip always refers to the order currently in this row.
        goodslist.setOnClickListener(new OrderImagesClickListener(this, order));
    }
}
