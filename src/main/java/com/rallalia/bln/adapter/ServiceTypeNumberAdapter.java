/*
 * Lists service types, each with a count the user raises or lowers. The constructor fills a map
 * from type id to count text using two comma-separated strings. The plus and minus listeners write
 * into that same map. getView reads it back on every bind to restore both the shown number and the
 * type's num field, so counts survive when rows are recycled.
 */
package com.rallalia.bln.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rallalia.bln.R;
import com.rallalia.bln.bean.HouseServiceType;
import com.rallalia.bln.common.FormatUtils;
import com.rallalia.bln.common.ImageUtils;
import com.rallalia.bln.common.ViewHolder;

import org.xutils.x;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServiceTypeNumberAdapter extends ArrayAdapter {

    private List<HouseServiceType> types = null;
    private LayoutInflater inflater = null;
    private Integer layoutRes = null;
    // Count by type id: the counts passed in, then each change the user makes, so a rebound row keeps it
    private Map<Integer, String> selectedNums = new HashMap<Integer, String>();
    private Context context;

    /**
     * Neither string may be null, every id must parse as an integer, and houseOfferNums needs at
     * least as many entries as there are ids. For example, "5,7" with "2,1" gives {5:"2", 7:"1"}.
     * Extra counts are ignored, and too few counts throw ArrayIndexOutOfBoundsException.
     */
    public ServiceTypeNumberAdapter(Context context, int resource, List<HouseServiceType> data, String houseOfferTypeIds, String houseOfferNums){
        super(context, resource, data);
        this.context = context;
        this.types = data;
        inflater = LayoutInflater.from(context);
        layoutRes = resource;
        // Comma-separated type ids and their counts, paired by index
        if(houseOfferTypeIds.equals("") || houseOfferNums.equals("")) selectedNums = new HashMap<Integer, String>();
        else {
            String ids[] = houseOfferTypeIds.split(",");
            String nums[] = houseOfferNums.split(",");
            for(int i=0;i<ids.length;i++) {
                // A repeated id keeps the count paired with its last occurrence.
                selectedNums.put(Integer.parseInt(ids[i]), nums[i]);
            }
        }
    }

    public String getItemValue(int position){
        return null;
    }

    @Override
    public int getCount() {
        return this.types.size();
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return super.getDropDownView(position, convertView, parent);
    }

    @Override
    public Object getItem(int position) {
        return getItemValue(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
           convertView = inflater.inflate(layoutRes, null);
        }
        HouseServiceType item = this.types.get(position);
        ImageView img = ViewHolder.findViewCached(convertView, R.id.house_service_type_number_list_item_img);
        TextView name = ViewHolder.findViewCached(convertView, R.id.house_service_type_number_list_item_name);
        TextView price = ViewHolder.findViewCached(convertView, R.id.house_service_type_number_list_item_price);
        TextView unit = ViewHolder.findViewCached(convertView, R.id.house_service_type_number_list_item_unit);
        TextView num = ViewHolder.findViewCached(convertView, R.id.house_service_type_number_list_item_num);
        TextView numUnit = ViewHolder.findViewCached(convertView, R.id.house_service_type_number_list_item_num_unit);
        ImageView subBtn = ViewHolder.findViewCached(convertView, R.id.house_service_type_number_list_item_sub_btn);
        ImageView addBtn = ViewHolder.findViewCached(convertView, R.id.house_service_type_number_list_item_add_btn);
        // New listeners are made on each bind and point at this row's TextView and this position's
        // item. They all write into selectedNums.
        subBtn.setOnClickListener(new SubtractClickListener(num, item, selectedNums));
        addBtn.setOnClickListener(new AddClickListener(num, item, selectedNums));
        // The map overrides whatever num the item held before. A type with no entry is reset to 0
        // both on screen and on the item. Stored text must parse as an integer.
        if(selectedNums != null && selectedNums.containsKey(item.getId())) {
            num.setText(selectedNums.get(item.getId()));
            item.setNum(Integer.parseInt(selectedNums.get(item.getId())));
        } else {
            num.setText("0");
            item.setNum(0);
        }
        x.image().bind(img, item.getImg(), ImageUtils.defaultOptions);
        name.setText(item.getOfferName());
        price.setText(FormatUtils.formatDecimal(item.getRealPrice()));
        // The unit label is prefixed with "元/", so it reads as price per unit; numUnit shows the
        // bare unit name.
        unit.setText("元/" + item.getUnitName());
        numUnit.setText(item.getUnitName());
        return convertView;
    }

}
