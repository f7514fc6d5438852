/*
 * Builds a paged emoji keyboard. The constructor splits the emoticon code points into fixed pages
 * once, instantiateItem wraps each page in a seven-column GridView backed by EmojiGvAdapter, and
 * taps go to the single listener set with setOnEmojiClickListener. setupWithPagerPoint adds page
 * indicator dots and keeps them in step with the ViewPager through a page-change listener.
 */
package com.sysato.aquarium2.ui.video.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Emoji panel: pages of 28 cells (4 rows of 7), each a grid of EmojiGvAdapter. Cells 0 to 26 hold
 * emoji (the last page is padded with empty cells) and cell 27 is the delete key, reported to the
 * listener as "del".
 */
public class EmojiVpAdapter extends PagerAdapter {

    private static final int PAGE_SIZE = 28;
    private static final int COLUMNS = 7;

    /** Emoji shown: the emoticons block, U+1F600 to U+1F64F. */
    private static final int FIRST_EMOJI = 0x1F600;
    private static final int LAST_EMOJI = 0x1F64F;

    private Context mContext;
    private String[][] mPages;
    private OnEmojiClickListener mListener;

    public interface OnEmojiClickListener {
        /**
         * @param emoji the emoji text, or "del" for the delete key
         */
        void onClick(String emoji);
    }

    public EmojiVpAdapter(Context context) {
        mContext = context;
        // count is 80 code points and perPage 27, since the last cell of every page is kept for
        // the delete key.
        int count = LAST_EMOJI - FIRST_EMOJI + 1;
        int perPage = PAGE_SIZE - 1;
        // Ceiling division: (80 + 26) / 27 gives 3 pages, and the last one runs n = 54 to 80, so
        // it holds 26 emoji, one empty cell at n = 80, and the delete key.
        mPages = new String[(count + perPage - 1) / perPage][PAGE_SIZE];
        for (int p = 0; p < mPages.length; p++) {
            for (int i = 0; i < perPage; i++) {
                int n = p * perPage + i;
                // Character.toChars turns each supplementary code point into its surrogate pair,
                // so every emoji is a two-char String.
                mPages[p][i] = n < count ? new String(Character.toChars(FIRST_EMOJI + n)) : "";
            }
            // The delete cell holds no text; the click handler recognises it by position, not by
            // content.
            mPages[p][PAGE_SIZE - 1] = "";
        }
    }

    public void setOnEmojiClickListener(OnEmojiClickListener listener) {
        mListener = listener;
    }

    @Override
    public int getCount() {
        return mPages.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final EmojiGvAdapter gvAdapter = new EmojiGvAdapter(mContext, mPages[position]);
        GridView gridView = new GridView(mContext);
        gridView.setNumColumns(COLUMNS);
        gridView.setAdapter(gvAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                if (mListener == null) {
                    return;
                }
                if (pos == PAGE_SIZE - 1) {
                    mListener.onClick("del");
                } else if (gvAdapter.getItem(pos).length() > 0) {
                    mListener.onClick(gvAdapter.getItem(pos));
                }
            }
        });
        container.addView(gridView);
        // The GridView itself is the page key, which is why isViewFromObject compares by identity
        // and destroyItem removes it directly.
        return gridView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * Fills pointLayout with one dot per page and marks the dot of the page shown.
     */
    public void setupWithPagerPoint(ViewPager viewPager, final LinearLayout pointLayout) {
        pointLayout.removeAllViews();
        // Each dot and its side margins are 6 dp, converted to pixels with the display density.
        int size = (int) (6 * mContext.getResources().getDisplayMetrics().density);
        for (int i = 0; i < getCount(); i++) {
            View point = new View(mContext);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.leftMargin = size;
            params.rightMargin = size;
            pointLayout.addView(point, params);
        }
        // The first mark matches the page already shown; later pages are marked by the listener
        // added below.
        selectPoint(pointLayout, viewPager.getCurrentItem());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectPoint(pointLayout, position);
            }
        });
    }

    private void selectPoint(LinearLayout pointLayout, int selected) {
        for (int i = 0; i < pointLayout.getChildCount(); i++) {
            // A new oval drawable per dot, dark grey for the selected index and light grey for the
            // rest.
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == selected ? Color.parseColor("#808080") : Color.parseColor("#d9d9d9"));
            pointLayout.getChildAt(i).setBackground(dot);
        }
    }
}
