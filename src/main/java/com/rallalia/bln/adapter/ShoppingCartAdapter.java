/*
 * Shows shopping cart items as list rows and owns the state its row listeners share. Each getView
 * fills a row from its ShoppingCart and attaches new check, add, subtract and item-click listeners
 * bound to that row's position. These listeners update items through the application object. They
 * read cartList and removedFlags to work out whether every remaining row is selected, and announce
 * the result through broadcastCheckAll.
 */
package com.rallalia.bln.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rallalia.bln.AppContext;
import com.rallalia.bln.R;
import com.rallalia.bln.bean.ShoppingCart;
import com.rallalia.bln.common.FormatUtils;
import com.rallalia.bln.common.ViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public class ShoppingCartAdapter extends ArrayAdapter {
    /**
     * Package-visible, like app, context and removedFlags, so the row listeners can read it
     * directly; listener positions index into this list.
     */
    List<ShoppingCart> cartList=null;
    AppContext app;
    Context context;

    /**
     * Maps a row position to 0 for a live row, or to 1 once CartSubListener has taken its quantity
     * to zero. The check-all scans skip rows mapped to 1.
     */
    Map<Integer, Integer> removedFlags = new HashMap<>();

    /**
     * Set after the first getView fills removedFlags, so the map is filled once, with one entry
     * for each row present at that moment.
     */
    private boolean initialized = false;
    private LayoutInflater inflater = null;
    private Integer layoutId = null;

    public ShoppingCartAdapter(Context context, int resource,List<ShoppingCart> cartList) {
        super(context, resource,cartList);
        this.cartList = cartList;
        this.inflater = LayoutInflater.from(context);
        this.layoutId = resource;
        this.context = context;
        // The application object must be an AppContext, since the cast fails otherwise.
        app=(AppContext)context.getApplicationContext();
    }

    /**
     * Sends a local broadcast that stays inside this app's process. It carries the check-all state
     * and a "check" view tag for any receiver registered for this action.
     */
    final void broadcastCheckAll(boolean state) {
        Intent intentBc = new Intent("com.rallalia.bln.cleint.checkallbc");
        intentBc.putExtra("state", state);
        intentBc.putExtra("viewTag", "check");
        LocalBroadcastManager.getInstance(context).sendBroadcast(intentBc);
    }

    @Override
    public int getCount() {
        return cartList.size();
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return super.getDropDownView(position, convertView, parent);
    }

    @Override
    public Object getItem(int position) {
        return cartList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = inflater.inflate(layoutId, null);
        if (!initialized) {
            for (int i = 0; i < cartList.size(); i++)
                removedFlags.put(i, 0);
            initialized = true;
        }
        RelativeLayout rows = ViewHolder.findViewCached(convertView, R.id.shoppingcart_list_item_rows);
        ImageView image = ViewHolder.findViewCached(convertView, R.id.shoppingcart_list_item_image);
        TextView nameText = ViewHolder.findViewCached(convertView, R.id.shoppingcart_list_item_text1);
        CheckBox check = ViewHolder.findViewCached(convertView, R.id.shoppingcart_list_item_check);
        RelativeLayout infoLayout = ViewHolder.findViewCached(convertView, R.id.shoppingcart_list_item_right);
        TextView timeText = ViewHolder.findViewCached(convertView, R.id.shoppingcart_list_item_time);
        ImageView couponIcon = ViewHolder.findViewCached(convertView, R.id.shoppingcart_list_item_image_yhq);
        ImageView promoIcon = ViewHolder.findViewCached(convertView, R.id.shoppingcart_list_item_image_cuxiao);
        TextView priceText = ViewHolder.findViewCached(convertView, R.id.shoppingcart_list_item_price);
        ImageView add = ViewHolder.findViewCached(convertView, R.id.shoppingcart_list_item_image_add);
        ImageView sub = ViewHolder.findViewCached(convertView, R.id.shoppingcart_list_item_image_sub);
        final TextView countText = ViewHolder.findViewCached(convertView, R.id.shoppingcart_list_item_buycounts);

        final ShoppingCart cart = cartList.get(position);
        nameText.setText(cart.getGoodsName());
        // The price is shown as the ¥ sign followed by FormatUtils' formatting of the discount
        // price.
        priceText.setText("¥" + FormatUtils.formatDecimal(cart.getDiscount_price()));

        // If the image cannot be loaded, xUtils shows the bln_logo drawable instead.
        ImageOptions imageOptions = new ImageOptions.Builder()
                .setFailureDrawableId(R.drawable.bln_logo)
                .build();

        x.image().bind(image, cart.getGoodsImage(), imageOptions);

        if (FormatUtils.isEmpty(cart.getTimedisplay()))
            timeText.setVisibility(View.GONE);
        else {
            timeText.setText(cart.getTimedisplay());
            timeText.setVisibility(View.VISIBLE);
        }
        if (cart.getIsUseCoupon() == 1)
            couponIcon.setVisibility(View.VISIBLE);
        else
            couponIcon.setVisibility(View.GONE);
        if (cart.getIsUseProm() == 1)
            promoIcon.setVisibility(View.VISIBLE);
        else
            promoIcon.setVisibility(View.GONE);

        // A null select state is drawn as unchecked.
        if (cart.getSelectState() != null && cart.getSelectState() == true)
            check.setChecked(true);
        else
            check.setChecked(false);

        // New listeners are created on every bind, so a recycled view's controls always act on the
        // row it currently shows.
        infoLayout.setOnClickListener(new ShoppingCartItemClickListener(this, cart));

        check.setOnClickListener(new CartCheckListener(this, check, position));

        countText.setText(String.valueOf(cart.getGoodsCounts()));
        add.setOnClickListener(new CartAddListener(this, sub, countText, check, cart, position));
        sub.setOnClickListener(new CartSubListener(this, countText, cart, sub, rows, check, position));
        return convertView;
    }

}
