/*
 * Renders groups of actions as outer rows, each titled by its device type and holding an inner
 * MyListView filled by a fresh MyAdapter. A tap on an inner row is passed, as the tapped
 * AddActionModel, to the listener given to setItemClickListener. MyAdapter picks each inner row's
 * icon from the action type. For pump actions it uses the fourth dot-separated part of the action
 * name instead.
 */
package com.sysato.aquarium2.ui.mian.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sysato.aquarium2.R;
import com.sysato.aquarium2.model.intelligent.ActionModel;
import com.sysato.aquarium2.model.intelligent.AddActionModel;
import com.sysato.aquarium2.model.intelligent.AddActionModelList;
import com.sysato.aquarium2.widget.MyListView;

import java.util.List;

public class AddActionAdapter extends BaseQuickAdapter<AddActionModelList, BaseViewHolder> {

  /**
   * Optional; taps are dropped while it is null.
   */
  private ActionItemClickListener itemClickListener;
  /**
   * Used for title strings here and handed to each MyAdapter for inflation.
   */
  private Context mContext;

  public AddActionAdapter(Context mContext,int layoutResId, List<AddActionModelList> data) {
    super(layoutResId, data);
    this.mContext = mContext;
  }

  @Override
  protected void convert(BaseViewHolder helper, AddActionModelList item) {
    // A type matching none of the four branches sets no title, so a recycled row keeps its
    // previous one.
    if(item.getDtype() == ActionModel.DELAY.type){
      helper.setText(R.id.tv_title,mContext.getResources().getString(R.string.intell_delay));
    } else if(item.getDtype() == ActionModel.SOCKET.type){
      helper.setText(R.id.tv_title,mContext.getResources().getString(R.string.intell_socket2));
    }else if(item.getDtype() == ActionModel.PUMP.type){
      helper.setText(R.id.tv_title,mContext.getResources().getString(R.string.intell_pump));
    }else if(item.getDtype() == ActionModel.MANUAL_SCENE.type){
      helper.setText(R.id.tv_title,"手动控制场景");
    }
    MyListView list = helper.getView(R.id.lv_action);
    // A new inner adapter is built on every bind, so the inner list shows item.getList() as it is
    // at bind time.
    MyAdapter adapter =
        new MyAdapter(mContext,item.getList());
    list.setAdapter(adapter);
    // position indexes the same item.getList() that MyAdapter displays, read again at tap time.
    list.setOnItemClickListener((parent,view,position,id)->{
      if(itemClickListener!=null)
        itemClickListener.itemClick(item.getList().get(position));
    });
  }

  public interface ActionItemClickListener{
    void itemClick(AddActionModel model);
  }

  public void setItemClickListener(ActionItemClickListener itemClickListener){
    this.itemClickListener = itemClickListener;
  }

  static class MyAdapter extends BaseAdapter {
    private List<AddActionModel> models;
    private LayoutInflater inflater;

    public MyAdapter(Context mContext,List<AddActionModel> models) {
      this.models = models;
      inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
      // A null list yields zero rows, so getItem and getView are never called on it.
      return models==null?0:models.size();
    }

    @Override
    public Object getItem(int position) {
      return models.get(position);
    }

    @Override
    public long getItemId(int position) {
      return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      ViewHolder holder = null;
      // Each row view is inflated and its holder tagged only once; later binds reuse the holder
      // from the tag. Inflating with a null parent drops the item root's layout params.
      if (convertView == null) {
        holder = new ViewHolder();
        convertView = inflater.inflate(R.layout.item_common, null);
        holder.iv_icon = convertView.findViewById(R.id.iv_icon);
        holder.tv_title = convertView.findViewById(R.id.tv_title);
        convertView.setTag(holder);
      } else {
        holder = (  ViewHolder) convertView.getTag();
      }
      holder.tv_title.setText(models.get(position).getNick());
      if(models.get(position).getDtype()==ActionModel.DELAY.type){
        holder.iv_icon.setBackgroundResource(R.mipmap.icon_delay);
      }else if(models.get(position).getDtype() == ActionModel.SOCKET.type){
        holder.iv_icon.setBackgroundResource(R.mipmap.icon_rainforest);
      }else if(models.get(position).getDtype() == ActionModel.PUMP.type){
        // 根据pid显示图片
        if (models.get(position).getName().split("\\.").length > 3 && models.get(position).getName().split("\\.")[3].equals("1")) {
          // The name is split on literal dots: "a.b.c.1" has four parts with part [3] "1" and gets
          // x4_plus, while exactly three parts gets x4_dosing. Other part-[3] values, or fewer
          // than three parts, set no icon, so a recycled row keeps its old one.
          holder.iv_icon.setBackgroundResource(R.mipmap.x4_plus);
        } else if (models.get(position).getName().split("\\.").length == 3) {
          holder.iv_icon.setBackgroundResource(R.mipmap.x4_dosing);
        } else if (models.get(position).getName().split("\\.").length > 3 && models.get(position).getName().split("\\.")[3].equals("2")) {
          holder.iv_icon.setBackgroundResource(R.mipmap.f4_dosing);
        } else if (models.get(position).getName().split("\\.").length > 3 && models.get(position).getName().split("\\.")[3].equals("7")) {
          holder.iv_icon.setBackgroundResource(R.mipmap.f4_pro);
        } else if (models.get(position).getName().split("\\.").length > 3 && models.get(position).getName().split("\\.")[3].equals("8")) {
          holder.iv_icon.setBackgroundResource(R.mipmap.x1_icon);
        } else if (models.get(position).getName().split("\\.").length > 3 && models.get(position).getName().split("\\.")[3].equals("9")) {
          holder.iv_icon.setBackgroundResource(R.mipmap.x1_pro2);
        } else if (models.get(position).getName().split("\\.").length > 3 && models.get(position).getName().split("\\.")[3].equals("10")) {
          holder.iv_icon.setBackgroundResource(R.mipmap.pic_add_device_x4_pro);
        }
      }else if(models.get(position).getDtype() == ActionModel.MANUAL_SCENE.type){
        holder.iv_icon.setBackgroundResource(R.mipmap.icon_robot);
      }
      return convertView;
    }

    /**
     * Cached in the row's tag so getView skips findViewById on reuse.
     */
    static class ViewHolder {
      ImageView iv_icon;
      TextView tv_title;
    }
  }

}
