/*
 * Lists search suggestion results, each row showing the suggestion key and its city joined with
 * its district. getView uses the view-holder pattern. A new row is inflated once, its two
 * TextViews are found and kept in a SuggestionViewHolder stored as the row's tag, and recycled
 * rows reuse that holder.
 */
package com.rallalia.bln.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.baidu.mapapi.search.sug.SuggestionResult;
import com.rallalia.bln.R;

import java.util.List;

public class SuggestionAdapter extends ArrayAdapter {

    private List<SuggestionResult.SuggestionInfo> suggestions = null;
    private LayoutInflater inflater = null;
    private Integer layoutId = null;

    public SuggestionAdapter(Context context, int resource, List<SuggestionResult.SuggestionInfo> suggestions)
    {
        super(context,resource,suggestions);
        this.suggestions=suggestions;
        this.inflater = LayoutInflater.from(context);
        this.layoutId = resource;
    }

    public String getSuggestion(int position)
    {
        return null;
    }

    /**
     * getCount and getView read this field, so rows follow whichever list was set last.
     */
    public void setSuggestions(List<SuggestionResult.SuggestionInfo> suggestions)
    {
        this.suggestions=suggestions;

    }

    @Override
    public int getCount() {
        // The list must not be null, since size is called on it directly.
        return suggestions.size();
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return super.getDropDownView(position, convertView, parent);
    }

    @Override
    public Object getItem(int position) {
        return getSuggestion(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SuggestionViewHolder holder;

        if (convertView == null)
        {
            convertView = inflater.inflate(layoutId,null);
            holder = new SuggestionViewHolder();
            holder.cityView = (TextView)convertView.findViewById(R.id.suggest_item_city);
            holder.keyView = (TextView)convertView.findViewById(R.id.suggest_item_key);
            convertView.setTag(holder);
        }else
        {
            holder = (SuggestionViewHolder)convertView.getTag();
        }
        holder.keyView.setText(suggestions.get(position).key);
        // City and district are joined with no separator, so city "A" and district "B" show as
        // "AB".
        holder.cityView.setText(suggestions.get(position).city + suggestions.get(position).district);
        // The cityView tag keeps the whole SuggestionInfo, so code holding the view can recover
        // the suggestion.
        holder.cityView.setTag(suggestions.get(position));

        return convertView;
    }
}
