/*
 * Shows a swipeable gallery of the image URLs passed in the "imgUrl" extra, opening at the index
 * in the "position" extra. Each URL gets its own PhotoView up front, loaded by Glide and stored in
 * mList. ImageViewAdapter only attaches and detaches those prebuilt views, and a page listener
 * keeps the "n/total" counter current.
 */
package com.sysato.aquarium2.ui.common.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.sysato.aquarium2.R;
import com.sysato.aquarium2.base.SimpleActivity;
import com.sysato.aquarium2.ui.common.PhotoViewPager;

import java.util.ArrayList;
import java.util.List;

public class ImageShowActivity extends SimpleActivity {

    List<String> imgurlList;

    @BindView(R.id.view_pager)
    PhotoViewPager viewPager;
    @BindView(R.id.view_num_txt)
    TextView viewnumTxt;
    @BindView(R.id.iv_close)
    ImageView imgClose;
    /**
     * Holds one prebuilt view per URL, in the same order as imgurlList; the adapter never creates
     * views itself.
     */
    List<View> mList = new ArrayList<>();
    ImageViewAdapter mAdapter;
    int position;

    @Override
    protected int getLayout() {
        return R.layout.view_image_show_activity;
    }

    @Override
    protected void initEventAndData() {
        // A null list is replaced with a one-item fallback list, so the block below always runs.
        imgurlList = (List<String>) getIntent().getSerializableExtra("imgUrl");
        position = getIntent().getIntExtra("position", 0);
        if (imgurlList == null) {
            imgurlList = new ArrayList<>();
            imgurlList.add("http://pic28.photophoto.cn/20130827/0005018362405048_b.jpg");
        }
        if (imgurlList != null && imgurlList.size() > 0) {
            // The counter is one-based: position 0 with 3 images shows "1/3".
            viewnumTxt.setText((position + 1) + "/" + imgurlList.size());
            for (int i = 0; i < imgurlList.size(); i++) {
                PhotoView imageView = new PhotoView(mContext);
                Glide.with(mContext)
                        .load(imgurlList.get(i))
                        .into(imageView);

                mList.add(imageView);
            }
            mAdapter = new ImageViewAdapter();
            viewPager.setAdapter(mAdapter);
            // Called after setAdapter. ViewPager clamps an index beyond the last page to the last
            // page.
            viewPager.setCurrentItem(position);
        }

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Uses the page index passed to onPageScrolled, which is the leftmost page in
                // view, so the counter changes while a swipe is still moving rather than on
                // onPageSelected.
                viewnumTxt.setText((position + 1) + "/" + imgurlList.size());
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @OnClick(R.id.iv_close)
    public void Click(View view) {
        finish();
    }


    class ImageViewAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Compares identity, because instantiateItem returns the page view itself as its key.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Adds the stored view instead of inflating one. destroyItem removes that same
            // instance, so it can be added again when the page comes back into range.
            container.addView(mList.get(position));
            return mList.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(mList.get(position));
        }
    }


}
