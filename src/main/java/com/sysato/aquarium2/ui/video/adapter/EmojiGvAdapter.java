/*
 * Backs one page of an emoji grid: each cell shows one string from the given array, except
 * position 27, which shows a delete icon. Cells are recycled through a ViewHolder stored in the
 * view's tag.
 */
package com.sysato.aquarium2.ui.video.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sysato.aquarium2.R;

public class EmojiGvAdapter extends BaseAdapter {

    private Context mContext;
    private String[] mEmojis;

    public EmojiGvAdapter(Context ctx, String[] eachPageEmojis) {
        mContext = ctx;
        mEmojis = eachPageEmojis;
    }

    @Override
    public int getCount() {
        // A null array yields an empty grid, and getItem then returns an empty string; a non-null
        // array still throws for an index beyond its length.
        return mEmojis == null ? 0 : mEmojis.length;
    }

    @Override
    public String getItem(int position) {
        return mEmojis == null ? "" : mEmojis[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new cell is inflated only when there is nothing to recycle; otherwise the holder from
        // the tag spares the findViewById call.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.item_emoji, null);
            holder.emojiTv = (TextView) convertView.findViewById(R.id.tv_emoji);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Position 27 never displays mEmojis[27], even when the array has that entry. The margin
        // cast requires the TextView's parent in item_emoji to be a FrameLayout, or it throws
        // ClassCastException; getDimension yields pixels, truncated to int.
        if (position == 27) {
            // cell 27 is the delete key
            holder.emojiTv.setBackgroundResource(R.mipmap.ic_emojis_delete);
            ((FrameLayout.LayoutParams)holder.emojiTv.getLayoutParams()).bottomMargin= (int) mContext.getResources().getDimension(R.dimen.dp12);
        } else {
            holder.emojiTv.setText(getItem(position));
        }

        return convertView;
    }

    /**
     * Caches the cell's TextView so getView can reuse it on recycled cells.
     */
    private static class ViewHolder {
        private TextView emojiTv;
    }
}
