/*
 * Lists country calling codes, one row per country, showing the localised name, the number and a
 * letter header above the first country of each initial. Sections are the upper-cased first
 * character of the English name, and getSectionForPosition and getPositionForSection together
 * decide where a header goes. setColor stores a key that getView compares with each row to colour
 * one name blue.
 */
package com.sysato.aquarium2.ui.user.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.model.bean.CountryCodeModel;

import java.util.ArrayList;

/**
 * Country calling-code list with first-letter section headers, as used by InputPhoneActivity.
 * The list is the caller's own, so rows added to it show after notifyDataSetChanged.
 */
public class MyCodeAdapter extends BaseAdapter implements SectionIndexer {

    private ArrayList<CountryCodeModel> mList;
    private Context context;
    /**
     * Highlight key set by setColor; null until then, which no row matches.
     */
    private String colorName;

    public MyCodeAdapter(Context context, ArrayList<CountryCodeModel> list) {
        this.context = context;
        mList = list;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList == null ? null : mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each call inflates a fresh row, so a row that is not the highlighted one keeps the
        // layout's default text colour.
        convertView = LayoutInflater.from(context).inflate(R.layout.product_brand_sort_item, null);
        TextView tv_brand = (TextView) convertView.findViewById(R.id.tv_brand_sort_item);
        TextView tv_title = (TextView) convertView.findViewById(R.id.tv_title_sort_item);
        TextView number = (TextView) convertView.findViewById(R.id.tv_brand_sort_num);
        CountryCodeModel model = mList.get(position);
        // The header shows on the first row of each first letter.
        if (position == getPositionForSection(getSectionForPosition(position))) {
            tv_title.setVisibility(View.VISIBLE);
            // An empty English name leaves the header visible but with no letter set.
            if (model.getEname().length() > 0) {
                tv_title.setText(model.getEname().substring(0, 1));
            }
        } else {
            tv_title.setVisibility(View.GONE);
        }
        number.setText(model.getNum());
        // The name language follows the configuration locale: "zh" shows the Chinese name, any
        // other language the English one.
        if (context.getResources().getConfiguration().locale.getLanguage().equals("zh")) {
            tv_brand.setText(model.getCname());
        } else {
            tv_brand.setText(model.getEname());
        }
        // The highlight key is the Chinese name followed by the English name.
        if ((model.getCname() + model.getEname()).equals(colorName)) {
            tv_brand.setTextColor(Color.parseColor("#3aa3ee"));
        }
        return convertView;
    }

    @Override
    public int getSectionForPosition(int position) {
        return firstLetter(mList.get(position).getEname());
    }

    private static int firstLetter(String name) {
        // An empty name maps to section 0, which no letter uses; upper-casing makes "a" and "A"
        // the same section.
        return name.length() > 0 ? name.toUpperCase().charAt(0) : 0;
    }

    /**
     * @return the first row whose English name starts with the letter section, or -1
     */
    @Override
    public int getPositionForSection(int section) {
        for (int i = 0; i < getCount(); i++) {
            if (firstLetter(mList.get(i).getEname()) == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    /**
     * Highlights the row whose Chinese name followed by its English name equals brandName.
     */
    public void setColor(String brandName) {
        colorName = brandName;
        notifyDataSetChanged();
    }
}
