/*
 * Shows a list of BusinessBean people. Each row gets the nickname, a labelled user ID, an avatar
 * loaded by Glide with the default head as placeholder, and a category label and icon chosen from
 * the bean's group. Tapping a row's delete icon passes a Message to the registered
 * BusinessDelListener, and nothing is removed here. addData only swaps the list reference, so
 * callers must notify the adapter before the change shows.
 */
package com.sysato.aquarium2.ui.mian.manage.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.sysato.aquarium2.R;
import com.sysato.aquarium2.model.manage.BusinessBean;

import java.util.List;

public class BusinessAdapter extends BaseAdapter {

	private Context mContext;
	private LayoutInflater mInflater;
	private List<BusinessBean> beanList;
	private BusinessDelListener delListener;

	public BusinessAdapter(Context mContext) {
		this.mContext = mContext;
		mInflater = LayoutInflater.from(mContext);
	}

	/**
	 * Replaces the list rather than appending to it, and keeps the caller's list object itself.
	 */
	public void addData(List<BusinessBean> list) {
		this.beanList = list;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the view can draw before any data is set.
		return beanList == null ? 0 : beanList.size();
	}

	@Override
	public Object getItem(int i) {
		// Assumes addData has supplied a list; getCount reports 0 otherwise, so the list view
		// should not ask for rows.
		return beanList.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View convertView, ViewGroup viewGroup) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.item_business, null);
			holder.iv_heard = (ImageView) convertView.findViewById(R.id.iv_heard);
			holder.iv_pic = (ImageView) convertView.findViewById(R.id.iv_pic);
			holder.iv_del = (ImageView) convertView.findViewById(R.id.iv_del);
			holder.tv_person_name = (TextView) convertView.findViewById(R.id.tv_person_name);
			holder.tv_category = (TextView) convertView.findViewById(R.id.tv_category);
			holder.tv_account = (TextView) convertView.findViewById(R.id.tv_account);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final BusinessBean bean = beanList.get(i);
		holder.tv_person_name.setText(bean.getNick());
		holder.tv_account.setText(mContext.getString(R.string.business_account)+" "+bean.getUserID());
		Drawable placeholder = mContext.getResources().getDrawable(R.mipmap.me_icon_head_default);
		RequestOptions options = new RequestOptions().placeholder(placeholder);
		Glide.with(mContext.getApplicationContext()).load(bean.getImgUrl()).apply(options).into(holder.iv_heard);
		// Only "maint" and "access" set the label and icon. Any other group changes neither, so a
		// recycled row keeps what it showed before. A null group throws here.
		if (bean.getGroup().equals("maint")) {
			holder.tv_category.setText(mContext.getString(R.string.personnel));
			holder.iv_pic.setBackgroundResource(R.mipmap.icon_maintainer);
		} else if (bean.getGroup().equals("access")) {
			holder.iv_pic.setBackgroundResource(R.mipmap.icon_visitor);
			holder.tv_category.setText(mContext.getString(R.string.interviewer));
		}

		// The listener is set again on each bind so it captures this row's bean and position. For
		// example, tapping the icon in row 2 sends what=1, arg1=2 and obj set to that row's bean.
		// Taps are dropped while no listener is registered.
		holder.iv_del.setOnClickListener(v -> {
			if (delListener != null) {
				Message message = new Message();
				message.obj = bean;
				message.arg1 = i;
				message.what = 1;
				delListener.del(message);
			}
		});
		return convertView;
	}

	public void setDelListener(BusinessDelListener listener){
		this.delListener = listener;
	}

	static class ViewHolder {
		ImageView iv_heard;//头像
		ImageView iv_pic;//人员类别
		ImageView iv_del;
		TextView tv_person_name;//人员名字
		TextView tv_category;//人员类别
		TextView tv_account;//账号
	}

	//删除人员回调
	public interface BusinessDelListener{
		void del(Message msg);
	}
}
