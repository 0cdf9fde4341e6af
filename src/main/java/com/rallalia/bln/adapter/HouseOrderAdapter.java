/*
 * Binds each house-service order to a list row and wires up the row's actions. getView keeps one
 * view holder per recycled row and attaches a new listener to every button on each bind. It then
 * picks which action buttons to show from the order's type code and status code. The listeners
 * hold the adapter and use its context for dialogs and screens. The cancel and complete callbacks
 * change the bound order in place and call notifyDataSetChanged, so the row is redrawn with the
 * buttons for its new status.
 */
package com.rallalia.bln.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rallalia.bln.R;
import com.rallalia.bln.bean.HousOrderList;
import com.rallalia.bln.common.FormatUtils;
import com.rallalia.bln.common.ImageUtils;

import org.xutils.x;

import java.util.List;

public class HouseOrderAdapter extends ArrayAdapter {

    /**
     * This is the same list that is passed to ArrayAdapter. getCount and getView read it directly,
     * so changes to the list show up after notifyDataSetChanged.
     */
    private List<HousOrderList> orders = null;
    private LayoutInflater inflater = null;
    private Integer layoutRes = null;
    /**
     * Package-private so the listener classes can use it for toasts, dialogs and screen changes.
     * The confirm listeners also cast it to Activity.
     */
    Context context;

    public HouseOrderAdapter(Context context, int resource, List<HousOrderList> objects) {
        super(context, resource, objects);
        this.context = context;
        orders = objects;
        inflater = LayoutInflater.from(context);
        layoutRes = resource;
    }

    public String getHouseOrder(int i){
        return null;
    }

    @Override
    public int getCount() {
        // The count comes from orders, not from the superclass, so getView may use any index below
        // this size.
        return orders.size();
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return super.getDropDownView(position, convertView, parent);
    }

    @Override
    public Object getItem(int position) {
        return getHouseOrder(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HouseOrderViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = inflater.inflate(layoutRes, null);
            // Views are looked up only when a row is first inflated. The holder is stored as the
            // view's tag and read back when the row is recycled.
            viewHolder = new HouseOrderViewHolder(this);
            viewHolder.layout = (LinearLayout) convertView.findViewById(R.id.my_house_order_list_item_layout);
            viewHolder.icon = (ImageView) convertView.findViewById(R.id.my_house_order_list_item_ico_img);
            viewHolder.serviceName = (TextView) convertView.findViewById(R.id.my_house_order_list_item_service_name_text);
            viewHolder.status = (TextView) convertView.findViewById(R.id.my_house_order_list_item_status_text);
            viewHolder.orderNo = (TextView) convertView.findViewById(R.id.my_house_order_list_item_order_no_text);
            viewHolder.paymentType = (TextView) convertView.findViewById(R.id.my_house_order_list_item_payment_type_text);
            viewHolder.time =  (TextView) convertView.findViewById(R.id.my_house_order_list_item_time_text);
            viewHolder.address = (TextView) convertView.findViewById(R.id.my_house_order_list_item_address_text);
            viewHolder.cancelBtn = (Button) convertView.findViewById(R.id.my_house_order_list_item_cancel_btn);
            viewHolder.viewAuntBtn = (Button) convertView.findViewById(R.id.my_house_order_list_item_view_aunt_btn);
            viewHolder.confirmBtn = (Button) convertView.findViewById(R.id.my_house_order_list_item_confirm_btn);
            viewHolder.evaluateBtn = (Button) convertView.findViewById(R.id.my_house_order_list_item_evaluate_btn);
            viewHolder.payBtn = (Button) convertView.findViewById(R.id.my_house_order_list_item_pay_btn);
            convertView.setTag(viewHolder);
        } else viewHolder = (HouseOrderViewHolder) convertView.getTag();
        final HousOrderList item = orders.get(position);
        // Listeners are replaced on every bind because a recycled row may now show a different
        // order. Old listeners would still act on the previous order.
        viewHolder.layout.setOnClickListener(new HouseOrderItemClickListener(this, item, position));
        viewHolder.cancelBtn.setOnClickListener(new CancelOrderClickListener(this, item));
        viewHolder.payBtn.setOnClickListener(new PayOrderClickListener(this, item));
        viewHolder.evaluateBtn.setOnClickListener(new EvaluateOrderClickListener(this, item, position));
        viewHolder.confirmBtn.setOnClickListener(new CompleteOrderClickListener(this, item));
        // A service user id of 0 hides the button. Any other value shows it and wires up the
        // detail listener.
        if (item.getSrvUserId() != 0) {
            viewHolder.viewAuntBtn.setVisibility(View.VISIBLE);
            viewHolder.viewAuntBtn.setOnClickListener(new AuntDetailClickListener(this, item));
        } else viewHolder.viewAuntBtn.setVisibility(View.GONE);
        // Hide the action buttons, then show those that fit the order type and status
        viewHolder.cancelBtn.setVisibility(View.GONE);
        viewHolder.payBtn.setVisibility(View.GONE);
        viewHolder.confirmBtn.setVisibility(View.GONE);
        viewHolder.evaluateBtn.setVisibility(View.GONE);
        // Type "10029-10" is matched against status codes with the prefix 10019, and type
        // "10029-20" against the prefix 10020. An unlisted status, or any other type, keeps all
        // four buttons hidden.
        if(item.getType().equals("10029-10")) {
            if(item.getStatus().equals("10019-10")) {
                viewHolder.cancelBtn.setVisibility(View.VISIBLE);
                viewHolder.payBtn.setVisibility(View.GONE);
                viewHolder.confirmBtn.setVisibility(View.GONE);
                viewHolder.evaluateBtn.setVisibility(View.GONE);
            } else if(item.getStatus().equals("10019-20")) {
                viewHolder.confirmBtn.setVisibility(View.VISIBLE);
                viewHolder.cancelBtn.setVisibility(View.GONE);
                viewHolder.payBtn.setVisibility(View.GONE);
                viewHolder.evaluateBtn.setVisibility(View.GONE);
            } else if(item.getStatus().equals("10019-30")) {
                viewHolder.confirmBtn.setVisibility(View.GONE);
                viewHolder.cancelBtn.setVisibility(View.GONE);
                viewHolder.payBtn.setVisibility(View.GONE);
                // The evaluate button appears only while getEvaluateStatus returns 0.
                if(item.getEvaluateStatus() == 0) viewHolder.evaluateBtn.setVisibility(View.VISIBLE);
                else viewHolder.evaluateBtn.setVisibility(View.GONE);
            } else if(item.getStatus().equals("10019-40")) {
                viewHolder.confirmBtn.setVisibility(View.GONE);
                viewHolder.cancelBtn.setVisibility(View.GONE);
                viewHolder.payBtn.setVisibility(View.GONE);
                viewHolder.evaluateBtn.setVisibility(View.GONE);
            }
        } else if(item.getType().equals("10029-20")) {
            if(item.getStatus().equals("10020-10")) {
                // This is the only case where pay and cancel are shown together.
                viewHolder.payBtn.setVisibility(View.VISIBLE);
                viewHolder.cancelBtn.setVisibility(View.VISIBLE);
                viewHolder.confirmBtn.setVisibility(View.GONE);
                viewHolder.evaluateBtn.setVisibility(View.GONE);
            } else if(item.getStatus().equals("10020-20")) {
                viewHolder.cancelBtn.setVisibility(View.VISIBLE);
                viewHolder.payBtn.setVisibility(View.GONE);
                viewHolder.confirmBtn.setVisibility(View.GONE);
                viewHolder.evaluateBtn.setVisibility(View.GONE);
            } else if(item.getStatus().equals("10020-30")) {
                viewHolder.confirmBtn.setVisibility(View.VISIBLE);
                viewHolder.cancelBtn.setVisibility(View.GONE);
                viewHolder.payBtn.setVisibility(View.GONE);
                viewHolder.evaluateBtn.setVisibility(View.GONE);
                // The payment type overrides the settings just above it. A value of 2 shows pay
                // alone, and any other value shows confirm alone.
                if(item.getPaymentType() == 2) {
                    viewHolder.payBtn.setVisibility(View.VISIBLE);
                    viewHolder.confirmBtn.setVisibility(View.GONE);
                } else {
                    viewHolder.payBtn.setVisibility(View.GONE);
                    viewHolder.confirmBtn.setVisibility(View.VISIBLE);
                }
            } else if(item.getStatus().equals("10020-50")) {
                viewHolder.confirmBtn.setVisibility(View.GONE);
                viewHolder.cancelBtn.setVisibility(View.GONE);
                viewHolder.payBtn.setVisibility(View.GONE);
                // As with the other status above, evaluating is offered only when
                // getEvaluateStatus returns 0.
                if(item.getEvaluateStatus() == 0) viewHolder.evaluateBtn.setVisibility(View.VISIBLE);
                else viewHolder.evaluateBtn.setVisibility(View.GONE);
            } else if(item.getStatus().equals("10020-80")) {
                // This status shows only the pay button.
                viewHolder.payBtn.setVisibility(View.VISIBLE);
                viewHolder.cancelBtn.setVisibility(View.GONE);
                viewHolder.confirmBtn.setVisibility(View.GONE);
                viewHolder.evaluateBtn.setVisibility(View.GONE);
            } else if(item.getStatus().equals("10020-60") || item.getStatus().equals("10020-70")) {
                viewHolder.confirmBtn.setVisibility(View.GONE);
                viewHolder.cancelBtn.setVisibility(View.GONE);
                viewHolder.payBtn.setVisibility(View.GONE);
                viewHolder.evaluateBtn.setVisibility(View.GONE);
            }
        }
        // The payment-type label shows only for payment types 2 and 3, and only when the status is
        // neither 10019-30 nor 10020-50. For example, type 2 with 10020-30 shows it, and type 3
        // with 10020-50 hides it. Only its visibility is set here.
        if(!item.getStatus().equals("10019-30") &&
                !item.getStatus().equals("10020-50") &&
                (item.getPaymentType() == 2 || item.getPaymentType() == 3)) {
            viewHolder.paymentType.setVisibility(View.VISIBLE);
        } else viewHolder.paymentType.setVisibility(View.GONE);
        // Type 10029-10 shows just the date part of the expected begin time. Other types show a
        // begin-end range built with trimSeconds, or the raw begin time when the end time is
        // empty.
        if(item.getType().equals("10029-10")) {
            viewHolder.time.setText(FormatUtils.getDatePart(item.getExpectBeginTime()));
        } else {
            if (!FormatUtils.isEmpty(item.getExpectEndTime()))
                viewHolder.time.setText(FormatUtils.trimSeconds(item.getExpectBeginTime(),false) + "-" + FormatUtils.trimSeconds(item.getExpectEndTime(),true));
            else viewHolder.time.setText(item.getExpectBeginTime());
        }
        // The icon is bound through xUtils with ImageUtils.defaultOptions, replacing whatever a
        // recycled row showed before.
        x.image().bind(viewHolder.icon, item.getImgPath(), ImageUtils.defaultOptions);
        viewHolder.serviceName.setText(item.getName());
        viewHolder.status.setText(item.getStatusName());
        viewHolder.orderNo.setText(item.getOrderNo());
        viewHolder.address.setText(item.getReceiverAddress());
        return convertView;
    }

}
