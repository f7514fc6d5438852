package com.sysato.aquarium2.ui.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sysato.aquarium2.AppTest;
import com.sysato.aquarium2.model.bean.VideoInfoBean;
import com.sysato.aquarium2.ui.common.activity.ImageShowActivity;
import com.sysato.aquarium2.ui.mian.adapter.RecommendAdapter;
import com.sysato.aquarium2.ui.mian.fragment.DiscoveryFragment;
import com.sysato.aquarium2.ui.mian.fragment.RecentNewFragment;
import com.sysato.aquarium2.ui.mian.fragment.RecommendFragment;

import java.util.List;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import org.junit.Test;

/**
 * The picture and video feed: the feeds reached from the controller list, a post's detail page,
 * searches, publishing, labels and the user agreement. The seeded posts (stubs/server seed.json,
 * "videos") are those of u86-13900000000 ("Helper", vids 7001-7006, recommended) and one of the
 * test user (7007).
 */
public class VideoTest extends AppTest {

    @org.junit.Before
    public void debugLog() {
        org.robolectric.shadows.ShadowLog.stream = System.out;
    }

    @Test
    public void browseFeedsLoadMoreOpenPictureAndPlayVideo() {
        openFeed();
        tab("Recommended");
        phone.waitFor("Sump and skimmer setup");
        RecyclerView recommend = list(RecommendFragment.class);
        assertEquals(5, rows(recommend).size());
        ((SmartRefreshLayout) ((View) recommend.getParent())).autoLoadmore();
        phone.waitUntil("the sixth post", 20000, () -> rows(recommend).size() == 6);
        assertEquals("Green coral frag under blue light", rows(recommend).get(5).getVideoDescription());

        tab("Recent");
        RecyclerView recent = list(RecentNewFragment.class);
        phone.waitUntil("the recent feed", 20000, () -> rows(recent).size() == 5);
        // newest first: the test user's own post leads
        assertEquals("Zoanthid colony", rows(recent).get(0).getVideoDescription());

        tapInRow(recent, "Bubble tip anemone", "img_view");
        phone.waitFor(ImageShowActivity.class);
        phone.back();
        phone.waitUntil("the feed again", 20000, () -> !(phone.top() instanceof ImageShowActivity));

        JZVideoPlayerStandard player = (JZVideoPlayerStandard) rowView(recent, "Yellow tang swimming", "videoplayer");
        assertTrue(player.getCurrentUrl().toString().endsWith("/examplebucket/video/feed7004.mp4"));
        player.startButton.performClick();
        // on a mobile network the player asks first
        phone.waitFor("Resume").tap("Resume");

        assertTrue(player.currentState == JZVideoPlayer.CURRENT_STATE_PREPARING
                || player.currentState == JZVideoPlayer.CURRENT_STATE_PLAYING);
    }

    // ---- helpers ----

    /** Logs in and switches the controller list to the feed. */
    private void openFeed() {
        loggedIn(USER, PASSWORD);
        phone.tap("line_bottom");
        phone.waitFor("Recommended");
    }

    /** Selects the tab with this title on the screen. */
    private void tab(String title) {
        TabLayout tabs = phone.view("tablayout");
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (title.contentEquals(tabs.getTabAt(i).getText())) {
                tabs.getTabAt(i).select();
            }
        }
        phone.settle(300);
    }

    /** The list of one page of the feed. */
    private RecyclerView list(Class<? extends Fragment> page) {
        DiscoveryFragment discovery = (DiscoveryFragment) ((androidx.fragment.app.FragmentActivity) phone.top())
                .getSupportFragmentManager().findFragmentByTag(DiscoveryFragment.class.getName());
        for (Fragment f : discovery.getChildFragmentManager().getFragments()) {
            if (page.isInstance(f)) {
                return f.getView().findViewById(com.sysato.aquarium2.R.id.recyclerView);
            }
        }
        throw new AssertionError("no page " + page.getSimpleName());
    }

    /** The posts a feed list shows. */
    private static List<VideoInfoBean.DetailBean.VideosBean> rows(RecyclerView list) {
        return ((RecommendAdapter) list.getAdapter()).getData();
    }

    /** The view with this id name in the row of the post with this description. */
    private View rowView(RecyclerView list, String description, String id) {
        RecommendAdapter adapter = (RecommendAdapter) list.getAdapter();
        int index = -1;
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (description.equals(adapter.getData().get(i).getVideoDescription())) {
                index = i;
            }
        }
        assertTrue("no post " + description, index >= 0);
        int position = index + adapter.getItemCount() - adapter.getData().size();
        list.scrollToPosition(position);
        phone.settle(300);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        int resId = list.getResources().getIdentifier(id, "id", list.getContext().getPackageName());
        return holder.itemView.findViewById(resId);
    }

    private void tapInRow(RecyclerView list, String description, String id) {
        rowView(list, description, id).performClick();
        phone.settle(300);
    }
}
