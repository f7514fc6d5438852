/*
 * Displays a scene's trigger conditions in a RecyclerView using the item_common layout. The host
 * passes the list in through addList, which stores it without notifying, so a notify call must
 * follow for the rows to change. Each bind first fills content and right text from name, nick and
 * st. It then overwrites title, icon, visibility and right text by condition type: 1 sensor
 * thresholds, 2 manual, 3 timer. Taps on a row's rl_condition go, with that row's position, to the
 * listener given to setOnItemClickListener.
 */
package com.sysato.aquarium2.ui.mian.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.app.MyApplication;
import com.sysato.aquarium2.model.intelligent.SceneAddCondition;
import com.sysato.aquarium2.util.AppUtils;

import java.util.List;

public class IFNewEditAdapter extends RecyclerView.Adapter<IFNewEditAdapter.ViewHolder> {

  private Context mContext;

  private LayoutInflater mInflater;

  /**
   * Null until addList runs; getItemCount then reports zero, so onBindViewHolder never reads it
   * while null.
   */
  private List<SceneAddCondition> list;

  public IFNewEditAdapter(Context mContext) {
    this.mContext = mContext;
    mInflater = LayoutInflater.from(mContext);
  }

  @Override public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = mInflater.inflate(R.layout.item_common,parent,false);
    ViewHolder holder = new ViewHolder(view);
    return holder;
  }

  @Override public void onBindViewHolder(ViewHolder viewHolder, int position) {
    viewHolder.iv_arrow.setVisibility(View.GONE);
    SceneAddCondition condition = list.get(position);
    // Default texts; the type branches below may replace or hide them.
    if (condition.getName()!=null) {
      viewHolder.tv_content.setText(condition.getName());
    } else {
      viewHolder.tv_content.setText("");
    }
    // nick takes precedence over st here; for type 1 both are replaced by the computed right_text.
    if (condition.getNick()!=null) {
      viewHolder.tv_right_text.setText(condition.getNick());
    } else {
      String st = condition.getSt();
      if (st!=null) {
        viewHolder.tv_right_text.setText(st);
      } else {
        viewHolder.tv_right_text.setText("");
      }
    }
    if (condition.getType()==1) {
      viewHolder.tv_title.setText(condition.getNickName());
      if (condition.getFrom()!=null) {
        viewHolder.tv_content.setText(condition.getFrom());
        viewHolder.tv_content.setVisibility(View.VISIBLE);
      } else {
        viewHolder.tv_content.setVisibility(View.GONE);
      }
      // Any nonzero state shows the abnormal marker.
      if(condition.getState()!=0){
        viewHolder.iv_abnormal.setVisibility(View.VISIBLE);
      }else{
        viewHolder.iv_abnormal.setVisibility(View.GONE);
      }
      // nickType picks the sensor and mode the comparison: 0 below low, 1 between low and high, 2
      // above low. An unmatched mode leaves right_text empty, and an unmatched nickType also keeps
      // the recycled icon.
      int nickType = condition.getNickType();
      String right_text = "";
      // 按传感器类型生成右侧文字和图标
      switch (nickType) {
        case 5:
          if (condition.getMode()==0) {//<
            // When the app's temperature setting is 1, values go through tempConversion and show
            // ℉; otherwise the stored low shows as ℃. For example, mode 0 with setting 0 gives "<"
            // plus the formatted low plus "℃". The range form in mode 1 adds no unit in either
            // case.
            if (MyApplication.getInstance().getTemp()==1) {
              right_text = "<"+AppUtils.getSensorValue(AppUtils.tempConversion(
                  MyApplication.getInstance().getTemp(),condition.getLow()),5)+"℉";
            } else {
              right_text = "<"+AppUtils.getSensorValue(condition.getLow(),5)+"℃";
            }
          } else if (condition.getMode()==1) {//~
            if (MyApplication.getInstance().getTemp()==1) {
              double low = AppUtils.tempConversion(
                  MyApplication.getInstance().getTemp(), condition.getLow());
              double higth = AppUtils.tempConversion(
                  MyApplication.getInstance().getTemp(), condition.getHigh());
              right_text = AppUtils.getSensorValue(low,5) + "~" + AppUtils.getSensorValue(higth,5);
            } else {
              right_text =
                  AppUtils.getSensorValue(condition.getLow(),5) + "~" + AppUtils.getSensorValue(condition.getHigh(),5);
            }
          } else if (condition.getMode()==2) {//>
            if (MyApplication.getInstance().getTemp()==1) {
              right_text = ">"+AppUtils.getSensorValue(AppUtils.tempConversion(
                  MyApplication.getInstance().getTemp(),condition.getLow()),5)+"℉";
            } else {
              right_text = ">"+AppUtils.getSensorValue(condition.getLow(),5)+"℃";
            }
          }
          viewHolder.iv_icon.setBackgroundResource(R.mipmap.icon_temp);
          break;

        case 6:
          if(condition.getMode()==0){//<
            right_text="<"+ AppUtils.getSensorValue(condition.getLow(),6)+"μs/cm";
          }else if(condition.getMode()==1){//~
            right_text=AppUtils.getSensorValue(condition.getLow(),6) + "~"
                + AppUtils.getSensorValue(condition.getHigh(),6)+"μs/cm";
          }else if(condition.getMode()==2){//>
            right_text=">"+AppUtils.getSensorValue(condition.getLow(),6)+"μs/cm";
          }
          viewHolder.iv_icon.setBackgroundResource(R.mipmap.icon_ec);
          break;

        // Illumination sets only the icon; right_text stays empty.
        case 9:
          viewHolder.iv_icon.setBackgroundResource(R.mipmap.icon_illumination);
          break;

        case 2:
          if (condition.getMode()==0) {//<
            right_text = "<" + AppUtils.getSensorValue(condition.getLow(),2);
          } else if (condition.getMode()==1) {//~
            right_text =
                AppUtils.getSensorValue(condition.getLow(),2) + "~" + AppUtils.getSensorValue(condition.getHigh(),2);
          } else if (condition.getMode()==2) {//>
            right_text = ">" + AppUtils.getSensorValue(condition.getLow(),2);
          }
          viewHolder.iv_icon.setBackgroundResource(R.mipmap.icon_ph);
          break;

        // ORP shows raw low and high with mV, without getSensorValue formatting.
        case 3:
          if (condition.getMode()==0) {//<
            right_text = "<" + condition.getLow() + "mV";
          } else if (condition.getMode()==1) {//~
            right_text = condition.getLow() + "~" + condition.getHigh() + "mV";
          } else if (condition.getMode()==2) {//>
            right_text = ">" + condition.getLow() + "mV";
          }
          viewHolder.iv_icon.setBackgroundResource(R.mipmap.icon_orp);
          break;

        case 4:
          if (condition.getMode()==0) {//<
            right_text = "<" + AppUtils.getSensorValue(condition.getLow(),4) + "%";
          } else if (condition.getMode()==1) {//~
            right_text =
                AppUtils.getSensorValue(condition.getLow(),4) + "~" + AppUtils.getSensorValue(condition.getHigh(),4) + "%";
          } else if (condition.getMode()==2) {//>
            right_text = ">" + AppUtils.getSensorValue(condition.getLow(),4) + "%";
          }
          viewHolder.iv_icon.setBackgroundResource(R.mipmap.icon_salinity);
          break;

        // Only the range form appends dKH; the < and > forms show the bare number.
        case 14:
          if (condition.getMode()==0) {//<
            right_text = "<" + condition.getLow();
          } else if (condition.getMode()==1) {//~
            right_text = condition.getLow() + "~" + condition.getHigh() + "dKH";
          } else if (condition.getMode()==2) {//>
            right_text = ">" + condition.getLow();
          }
          viewHolder.iv_icon.setBackgroundResource(R.mipmap.icon_kh);
          break;

        // The range form puts % after both ends, as in "a%~b%".
        case 8:
          if (condition.getMode()==0) {//<
            right_text = "<"+AppUtils.getSensorValue(condition.getLow(),8)+"%";
          } else if (condition.getMode()==1) {//~
            right_text = AppUtils.getSensorValue(condition.getLow(),8)+"%~"+AppUtils.getSensorValue(condition.getHigh(),8)+"%";
          } else if (condition.getMode()==2) {//>
            right_text = ">"+AppUtils.getSensorValue(condition.getLow(),8)+"%";
          }
          viewHolder.iv_icon.setBackgroundResource(R.mipmap.icon_humidity);
          break;

        // Level shows the normal string for mode 1 and the alert string for mode 2; mode 0 leaves
        // the text empty.
        case 1:
          if (condition.getMode()==1) {
            right_text = this.mContext.getResources().getString(R.string.normal);
          } else if (condition.getMode()==2) {
            right_text = this.mContext.getResources().getString(R.string.intell_alert);
          }
          viewHolder.iv_icon.setBackgroundResource(R.mipmap.icon_level);
          break;
      }
      // Replaces whatever nick or st text was set above.
      viewHolder.tv_right_text.setText(right_text);
    } else if (condition.getType()==2) {
      viewHolder.tv_title.setText(mContext.getString(R.string.manual));
      viewHolder.iv_icon.setBackgroundResource(R.mipmap.icon_manual);
      viewHolder.tv_content.setVisibility(View.VISIBLE);
      viewHolder.iv_abnormal.setVisibility(View.GONE);
    } else if (condition.getType()==3) {
      viewHolder.iv_icon.setBackgroundResource(R.mipmap.icon_timing);
      viewHolder.tv_content.setVisibility(View.VISIBLE);
      viewHolder.iv_abnormal.setVisibility(View.GONE);
      viewHolder.tv_title.setText(this.mContext.getResources().getString(R.string.intell_timer));
    }
      // The listener reports the position captured when this row was bound.
      viewHolder.rl_condition.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
              if (onItemClickListener!=null){
                  onItemClickListener.onItemClick(position);
              }
          }
      });

  }

    @Override public int getItemCount() {
    return list == null ? 0 : list.size();
  }

  /**
   * Stores the caller's list reference as is; later changes to it show only after a notify call.
   */
  public void addList(List<SceneAddCondition> list){
      this.list = list;
  }


    /**
     * Looks up each row's child views once, when the holder is created, so binds reuse them.
     */
    static class ViewHolder extends RecyclerView.ViewHolder{

        private ImageView iv_arrow;
        private ImageView iv_icon;
        private TextView tv_title;
        private TextView tv_content;
        private TextView tv_right_text;
        private ImageView iv_abnormal;
        private RelativeLayout rl_condition;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_arrow =  itemView.findViewById(R.id.iv_arrow);
            iv_icon =  itemView.findViewById(R.id.iv_icon);
            iv_abnormal =  itemView.findViewById(R.id.iv_abnormal);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_content = itemView.findViewById(R.id.tv_content);
            tv_right_text = itemView.findViewById(R.id.tv_right_text);
            rl_condition = itemView.findViewById(R.id.rl_condition);
        }
    }

    /**
     * Optional; taps are ignored while it is null.
     */
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener{
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }
}
