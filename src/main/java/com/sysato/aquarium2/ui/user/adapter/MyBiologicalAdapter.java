/*
 * Binds each of the user's creatures to a card: name, sex and species labels, origin, join date,
 * birthday and a background image. Each label is a localized prefix string joined with a localized
 * value or raw field text. Taps on the card layout go to the host's child-click listener.
 */
package com.sysato.aquarium2.ui.user.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sysato.aquarium2.R;
import com.sysato.aquarium2.app.MyApplication;
import com.sysato.aquarium2.model.bean.BiologicalBean;

import java.util.List;

/**
 * 我的生物适配器
 */

public class MyBiologicalAdapter extends BaseQuickAdapter<BiologicalBean.DetailBean.ArrBean,BaseViewHolder>{


    public MyBiologicalAdapter(int layoutResId, List<BiologicalBean.DetailBean.ArrBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BiologicalBean.DetailBean.ArrBean arrBean) {
        helper.setText(R.id.biological_nick,arrBean.getName());

        // Codes 0, 1 and 2 map to privacy, male and female; any other code leaves the text from
        // the recycled view.
        if(arrBean.getSex()==0){

            helper.setText(R.id.biological_sex, MyApplication.getInstance().getString(R.string.sex_)+MyApplication.getInstance().getString(R.string.privacy));
        }else if(arrBean.getSex()==1){

            helper.setText(R.id.biological_sex,MyApplication.getInstance().getString(R.string.sex_)+MyApplication.getInstance().getString(R.string.male));
        }else if(arrBean.getSex()==2){

            helper.setText(R.id.biological_sex,MyApplication.getInstance().getString(R.string.sex_)+MyApplication.getInstance().getString(R.string.female));
        }
        // Types 0 to 3 map to other, seawater, freshwater and reptile; other values leave the
        // species text unchanged.
        if(arrBean.getType()==0){

            helper.setText(R.id.biological_species,MyApplication.getInstance().getString(R.string.species_)+MyApplication.getInstance().getString(R.string.other));
        }else if(arrBean.getType()==1){

            helper.setText(R.id.biological_species,MyApplication.getInstance().getString(R.string.species_)+MyApplication.getInstance().getString(R.string.seawater));
        }else if(arrBean.getType()==2){

            helper.setText(R.id.biological_species,MyApplication.getInstance().getString(R.string.species_)+MyApplication.getInstance().getString(R.string.freshwater));
        }else if(arrBean.getType()==3){

            helper.setText(R.id.biological_species,MyApplication.getInstance().getString(R.string.species_)+MyApplication.getInstance().getString(R.string.reptile));
        }
        helper.setText(R.id.biological_origin,MyApplication.getInstance().getString(R.string.origin_)+arrBean.getPlace());
        // Both values are cut to the text before the first space, so a date followed by a time
        // keeps only the date part.
        String birth = arrBean.getBirth();
        String ct = arrBean.getCt();

        if(!TextUtils.isEmpty(birth)&&birth.contains(" ")){

            String[] str = birth.split(" ");
            birth = str[0];
        }

        if(!TextUtils.isEmpty(ct)&&ct.contains(" ")){

            String[] str = ct.split(" ");
            ct = str[0];
        }

        // A null or empty image URL shows the bundled default background instead.
        if(!TextUtils.isEmpty(arrBean.getImage())){

            Glide.with(mContext).load(arrBean.getImage()).into((ImageView) helper.getView(R.id.img_bg));
        }else {
            Glide.with(mContext).load(R.mipmap.biological_default_bg).into((ImageView) helper.getView(R.id.img_bg));
        }
        helper.setText(R.id.biological_join_time, MyApplication.getInstance().getString(R.string.join_)+ct);
        helper.setText(R.id.biological_birthday_time,MyApplication.getInstance().getString(R.string.birthday_) +birth);

        helper.addOnClickListener(R.id.layout);
    }
}
