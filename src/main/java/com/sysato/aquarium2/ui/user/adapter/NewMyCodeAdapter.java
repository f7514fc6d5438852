/*
 * Supplies rows for a country or region code list, grouped by the first letter of each English
 * name, with a letter header on the first row of each group. mList is what the list shows, while
 * filterData is the separate pool the name filter searches; it is filled only through addData, so
 * filtering before addData yields no rows. Filter results replace mList, and setColor marks one
 * entry for highlighting. isRegion hides the number column.
 */
package com.sysato.aquarium2.ui.user.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.model.bean.CountryCodeModel;
import com.sysato.aquarium2.util.AppUtils;

import java.util.ArrayList;

public class NewMyCodeAdapter extends BaseAdapter  implements SectionIndexer, Filterable {

    /**
     * The displayed rows; starts as the constructor's list and is replaced by each filter result.
     */
    private ArrayList<CountryCodeModel> mList;
    private Context context;
    /**
     * Highlight key, compared against an entry's Chinese name followed by its English name.
     */
    private String colorName;
    private boolean isRegion;
    private NameFilter mNameFilter;
    /**
     * Output of the latest filter run, published as the new mList.
     */
    private ArrayList<CountryCodeModel> citys = new ArrayList<>();
    /**
     * Search pool for the filter, kept apart from mList so narrowing the display never shrinks it.
     */
    private ArrayList<CountryCodeModel> filterData = new ArrayList<>();

    /**
     * Appends rather than replaces, so adding the same list twice makes each match appear twice;
     * null is ignored.
     */
    public void addData(ArrayList<CountryCodeModel> list) {
        if (list != null) {
            filterData.addAll(list);
        }
    }

    public NewMyCodeAdapter(Context context, ArrayList<CountryCodeModel> list, boolean isRegion) {
        super();
        this.context = context;
        // Stores the given list itself as the displayed data.
        mList = list;
        this.isRegion = isRegion;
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
        // A fresh row is inflated on every call and convertView is ignored, so no colour or
        // visibility from an earlier row carries over.
        convertView = LayoutInflater.from(context).inflate(
                R.layout.product_brand_sort_item, null);
        TextView tv_brand = (TextView) convertView
                .findViewById(R.id.tv_brand_sort_item);
        TextView tv_title = (TextView) convertView
                .findViewById(R.id.tv_title_sort_item);
        TextView number = (TextView) convertView
                .findViewById(R.id.tv_brand_sort_num);
        // For "Albania" at 0 and "Angola" at 1, both have section 65 ('A');
        // getPositionForSection(65) returns 0, so only row 0 shows the header "A".
        int section = getSectionForPosition(position);
        // 判断是否为每个section中的第一个
        if (position == getPositionForSection(section)) {
            tv_title.setVisibility(View.VISIBLE);
            // With an empty English name the header stays visible but keeps the layout's default
            // text.
            if (mList.get(position).getEname().length() > 0) {
                tv_title.setText(mList.get(position).getEname().substring(0, 1));
            }
        } else {
            tv_title.setVisibility(View.GONE);
        }
        if (isRegion) {
            number.setVisibility(View.GONE);
        } else {
            number.setVisibility(View.VISIBLE);
        }
        number.setText(mList.get(position).getNum());


        String color = mList.get(position).getCname()+mList.get(position).getEname();
        // "zh" shows the Chinese name; any other locale language shows the English name.
        String language = getLanguage();
        if (language.equals("zh")) {
            tv_brand.setText(mList.get(position).getCname());
        } else {
            tv_brand.setText(mList.get(position).getEname());
        }


        // setColor must be given the same Chinese-plus-English concatenation for a match; a null
        // key highlights nothing.
        if (color.equals(colorName)) {
            tv_brand.setTextColor(Color.parseColor("#3aa3ee"));
        }
        return convertView;
    }
    /**
     * Returns the language code of the configuration's locale, such as "zh" or "en".
     */
    private String getLanguage() {
        android.content.res.Configuration config = context.getResources()
                .getConfiguration();
        java.util.Locale locale = config.locale;
        String language = locale.getLanguage();
        return language;
    }
    @Override
    public int getSectionForPosition(int position) {
        // The section is the char code of the English name's first character, e.g. "Angola" gives
        // 'A' = 65. An empty name gives 0.
        String name = mList.get(position).getEname();
        return name.length() > 0 ? name.charAt(0) : 0;
    }

    @Override
    public int getPositionForSection(int section) {
        // Linear scan comparing the upper-cased first character; returns the first matching row,
        // or -1 when none matches.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = mList.get(i).getEname();
            char firstChar = sortStr.length() > 0 ? sortStr.toUpperCase().charAt(0) : 0;
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public Object[] getSections() {
        // No section objects are supplied for a fast-scroll index.
        return null;
    }

    /**
     * Redraws the list so the newly chosen entry is coloured.
     */
    public void setColor(String brandName) {
        colorName = brandName;
        notifyDataSetChanged();
    }

    @Override
    public Filter getFilter() {
        // Created lazily and reused for every later filter request.
        if (mNameFilter == null) {
            mNameFilter = new NameFilter();
        }
        return mNameFilter;
    }

    /**
     * Android's Filter runs performFiltering on a worker thread and publishResults on the UI
     * thread.
     */
    private class NameFilter extends Filter {

        @SuppressWarnings("unchecked")
        @Override
        protected FilterResults performFiltering(CharSequence prefix) {
            // 定义过滤规则
            FilterResults results = new FilterResults();
            // A new citys list is made and filled on every run, and the published results refer to
            // that list.
            citys = new ArrayList<>();
            for (CountryCodeModel moudel : filterData) {
                // The field searched depends on AppUtils.getCurrentLanguage: "en" searches English
                // names, anything else Chinese names. Matching is a case-sensitive substring test,
                // so "an" matches "Japan" but not "Angola".
                if(AppUtils.getCurrentLanguage().equals("en")){
                    if (moudel.getEname().contains(prefix)) {
                        citys.add(moudel);
                    }
                }else {
                    if (moudel.getCname().contains(prefix)) {
                        citys.add(moudel);
                    }
                }

            }
            results.values = citys;
            results.count = citys.size();
            return results;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // 获取过滤后的数据
            mList = (ArrayList<CountryCodeModel>) results.values;
            // 刷新数据源
            if (results.count > 0) {
                // With at least one match the list redraws; with none it is invalidated and shows
                // no rows.
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }
    }
}
