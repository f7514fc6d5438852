/*
 * Robolectric tests that drive the app's picture and video feed the way a user would, through the
 * `phone` helper inherited from AppTest, and check both what the screens show and the data behind
 * them against the seeded server. Each test logs in, usually through openFeed, then moves by
 * tapping id names or visible texts and waits with timeouts on conditions. Many of those
 * conditions read the RecommendAdapter's data list rather than drawn rows. The helpers at the end
 * find a page's list (discovery, then list), find a row by its post description (rowView, post)
 * and tap views inside it. Several tests undo their likes, comments, labels and posts so the
 * shared server data stays as the other tests expect.
 */
package com.sysato.aquarium2.ui.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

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
import com.sysato.aquarium2.ui.mian.activity.ImportantActivity;
import com.sysato.aquarium2.ui.user.activity.HomepageActivity;
import com.sysato.aquarium2.ui.video.activity.CommonCameraActivity;
import com.sysato.aquarium2.ui.video.activity.DynamicDetailsActivity;
import com.sysato.aquarium2.ui.mian.manage.activity.MyActivity;
import com.sysato.aquarium2.ui.user.activity.LoginActivity;
import com.sysato.aquarium2.ui.video.activity.ImageReaderActivity;
import com.sysato.aquarium2.ui.video.activity.LabelActivity;
import com.sysato.aquarium2.ui.video.activity.MyDynamicActivity;
import com.sysato.aquarium2.ui.video.activity.PublishActivity;
import com.sysato.aquarium2.ui.video.activity.SearchVideoActiviy;
import com.sysato.aquarium2.ui.video.activity.UserAgreementActivity;
import com.sysato.aquarium2.ui.video.activity.VideoReportActivity;
import com.sysato.aquarium2.ui.video.fragment.SearchImgFragment;
import com.sysato.aquarium2.ui.video.fragment.SearchVideoFragment;
import com.sysato.aquarium2.widget.ViewFlow;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import com.cjt2325.cameralibrary.JCameraView;
import com.cjt2325.cameralibrary.listener.JCameraListener;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The picture and video feed: the feeds reached from the controller list, a post's detail page,
 * searches, publishing, labels and the user agreement. The seeded posts (stubs/server seed.json,
 * "videos") are those of u86-13900000000 ("Helper", vids 7001-7006, recommended) and one of the
 * test user (7007).
 */
public class VideoTest extends AppTest {

    /**
     * Covers the recommended feed's first page of five, a load-more that appends a sixth post at
     * the end, the recent feed's order, opening a picture row and starting a video row's player.
     */
    @Test
    public void browseFeedsLoadMoreOpenPictureAndPlayVideo() {
        openFeed();
        tab("Recommended");
        phone.waitFor("Sump and skimmer setup");
        RecyclerView recommend = list(RecommendFragment.class);
        // Only five posts arrive at first; the sixth comes through load-more, which the next step
        // triggers on the SmartRefreshLayout that is the list's direct parent.
        assertEquals(5, rows(recommend).size());
        ((SmartRefreshLayout) ((View) recommend.getParent())).autoLoadmore();
        // The condition polls the adapter's data, so it holds as soon as the appended post is in
        // the list, even before its row is drawn.
        phone.waitUntil("the sixth post", 20000, () -> rows(recommend).size() == 6);
        assertEquals("Green coral frag under blue light", rows(recommend).get(5).getVideoDescription());

        tab("Recent");
        RecyclerView recent = list(RecentNewFragment.class);
        phone.waitUntil("the recent feed", 20000, () -> rows(recent).size() == 5);
        // newest first: the test user's own post leads
        assertEquals("Zoanthid colony", rows(recent).get(0).getVideoDescription());

        // Tapping img_view of a picture post opens ImageShowActivity; it must be closed again
        // before the recent list is read below.
        tapInRow(recent, "Bubble tip anemone", "img_view");
        phone.waitFor(ImageShowActivity.class);
        phone.back();
        // Waiting for the top activity to change, rather than for a named class, only needs the
        // picture screen to have closed.
        phone.waitUntil("the feed again", 20000, () -> !(phone.top() instanceof ImageShowActivity));

        // The URL must end with the seeded video path, so a row showing the wrong post's player
        // fails here before any playback starts.
        JZVideoPlayerStandard player = (JZVideoPlayerStandard) rowView(recent, "Yellow tang swimming", "videoplayer");
        assertTrue(player.getCurrentUrl().toString().endsWith("/examplebucket/video/feed7004.mp4"));
        player.startButton.performClick();
        // on a mobile network the player asks first
        phone.waitFor("Resume").tap("Resume");

        // Accepting either state keeps the check independent of how far preparation has got when
        // the state is read.
        assertTrue(player.currentState == JZVideoPlayer.CURRENT_STATE_PREPARING
                || player.currentState == JZVideoPlayer.CURRENT_STATE_PLAYING);
    }

    /**
     * Likes and favours a post in the recommended feed and checks that the detail page reads both
     * back and undoes them. Then follows and unfollows the poster from the row's avatar, checking
     * that each change reaches the feed's data.
     */
    @Test
    public void likeFavourAndFollowFromFeedAndDetail() {
        openFeed();
        tab("Recommended");
        RecyclerView recommend = list(RecommendFragment.class);
        phone.waitUntil("the recommended feed", 20000, () -> rows(recommend).size() == 5);
        tapInRow(recommend, "Sump and skimmer setup", "like_layout");
        // The seeded post starts with no likes, so one tap shows a count of 1.
        assertEquals("1", ((TextView) rowView(recommend, "Sump and skimmer setup", "like_num_txt")).getText().toString());
        tapInRow(recommend, "Sump and skimmer setup", "collection_layout");

        // the detail page reads both back from the server, and undoes them
        tapInRow(recommend, "Sump and skimmer setup", "description_txt");
        phone.waitFor(DynamicDetailsActivity.class);
        // The detail page fills in from the server after it opens, so the like count is polled
        // rather than read at once.
        phone.waitUntil("the post", 20000, () -> "1".contentEquals(this.<TextView>view("like_num_txt").getText()));
        // BLUE is the text colour collection_txt has while the post is favoured.
        assertEquals(BLUE, this.<TextView>view("collection_txt").getCurrentTextColor());
        phone.tap("like_layout").tap("collection_layout");
        // With the like undone, the count drops from 1 to 0, and a count of zero shows as the word
        // Like instead of a number.
        assertEquals("Like", this.<TextView>view("like_num_txt").getText().toString());
        // the poster's avatar opens full size
        phone.tap("userhead");
        phone.waitFor(ImageReaderActivity.class);
        phone.back();
        phone.waitFor(DynamicDetailsActivity.class);
        phone.back();
        phone.waitFor(ImportantActivity.class);
        // The feed reloads on return, so the flags are read from fresh data; both must be back to
        // 0 before the follow part, which uses the same row.
        phone.waitUntil("the feed reloaded", 20000, () -> rows(recommend).size() == 5
                && post(recommend, "Sump and skimmer setup").getIsliked() == 0
                && post(recommend, "Sump and skimmer setup").getIsFavored() == 0);

        // follow the poster from the avatar of the row, and stop following
        tapInRow(recommend, "Sump and skimmer setup", "userhead");
        phone.waitFor(HomepageActivity.class);
        // attention_btn reads Follow before the tap and Following after; tapping it while
        // following asks for confirmation first.
        phone.waitFor("Follow").tap("attention_btn");
        phone.waitFor("Following");
        phone.back();
        phone.waitFor(ImportantActivity.class);
        // The row's follow flag only turns to 1 once the feed has reloaded after the return from
        // the homepage.
        phone.waitUntil("the poster followed", 20000, () -> post(recommend, "Sump and skimmer setup").getIsFollowed() == 1);
        tapInRow(recommend, "Sump and skimmer setup", "userhead");
        phone.waitFor(HomepageActivity.class);
        phone.waitFor("Following").tap("attention_btn");
        phone.waitFor("Stop following this user?");
        phone.tap("OK");
        phone.waitFor("Follow");
        phone.back();
        phone.waitFor(ImportantActivity.class);
        phone.waitUntil("the poster unfollowed", 20000, () -> post(recommend, "Sump and skimmer setup").getIsFollowed() == 0);
    }

    /**
     * Checks that the like flag and the count of 1 are kept when load-more appends a page, rather
     * than being reset by the new page's data.
     */
    @Test
    public void likeKeptWhenTheNextPageLoads() {
        openFeed();
        tab("Recommended");
        RecyclerView recommend = list(RecommendFragment.class);
        phone.waitUntil("the recommended feed", 20000, () -> rows(recommend).size() == 5);
        tapInRow(recommend, "Sump and skimmer setup", "like_layout");
        ((SmartRefreshLayout) ((View) recommend.getParent())).autoLoadmore();
        phone.waitUntil("the sixth post", 20000, () -> rows(recommend).size() == 6);
        assertEquals(1, post(recommend, "Sump and skimmer setup").getIsliked());
        assertEquals("1", ((TextView) rowView(recommend, "Sump and skimmer setup", "like_num_txt")).getText().toString());
        // the like is taken back, so the server's posts stay as the other tests find them
        tapInRow(recommend, "Sump and skimmer setup", "like_layout");
        // The extra settle after the wait lets the unlike request finish before the test ends.
        phone.waitUntil("the like taken back", 20000, () -> post(recommend, "Sump and skimmer setup").getIsliked() == 0)
                .settle(1000);
    }

    /**
     * A file named with an upper-case .JPG extension must still be handled as a picture:
     * video_fram stays GONE and the publish grid holds the picture plus its add tile.
     */
    @Test
    public void galleryPictureWithUpperCaseExtensionOpensAsPicture() throws Exception {
        File picture = picture("REEF.JPG");
        openFeed();
        phone.tap("share_img").tap("Photo");
        // The result goes straight to DiscoveryFragment's onActivityResult, shaped as the gallery
        // would send it, with the file's Uri as the data.
        discovery().onActivityResult(265, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        PublishActivity publish = phone.waitFor(PublishActivity.class);
        assertEquals(View.GONE, publish.findViewById(com.sysato.aquarium2.R.id.video_fram).getVisibility());
        // the picture and the add tile
        assertEquals(2, this.<RecyclerView>view("recyclerView").getAdapter().getItemCount());
    }

    /**
     * Covers refusing an empty comment, posting a comment, a reply with an emoji, deleting the
     * user's own comments, and reporting a comment and then the post through VideoReportActivity.
     */
    @Test
    public void commentReplyWithEmojiDeleteAndReport() {
        openFeed();
        tab("Recommended");
        RecyclerView recommend = list(RecommendFragment.class);
        phone.waitUntil("the recommended feed", 20000, () -> rows(recommend).size() == 5);
        tapInRow(recommend, "Bubble tip anemone", "comment_layout");
        phone.waitFor(DynamicDetailsActivity.class);
        phone.waitFor("Growing fast");

        // an empty comment is refused before anything is sent
        phone.tap("btn_send_comment");
        // phone.toast() reads the latest toast text, so the refusal is checked without anything
        // appearing in the list.
        assertEquals("Please write a comment", phone.toast());

        phone.type("comment_edit", "Lovely colours").tap("btn_send_comment");
        phone.waitFor("Lovely colours");

        // a reply to Helper's comment, with an emoji from the panel
        tapInComment("Growing fast", "comment_content");
        // Tapping a comment's content fills the edit field with a reply prefix naming that
        // comment's author.
        assertEquals("Re Helper:", this.<TextView>view("comment_edit").getText().toString());
        phone.tap("img_expression");
        phone.tap("\uD83D\uDE00");
        phone.tap("btn_send_comment");
        phone.waitFor("\uD83D\uDE00");
        // The sent reply shows the emoji in its content and the replied-to author's name with an @
        // prefix.
        phone.waitFor("@Helper:");

        // the two own comments are deleted; the list read again has Helper's only
        tapInComment("\uD83D\uDE00", "report_img");
        // report_img on one of the user's own comments offers Delete; on another user's comment it
        // offers Report, as used further down.
        phone.tap("Delete");
        phone.waitFor("Deleted");
        tapInComment("Lovely colours", "report_img");
        phone.tap("Delete");
        phone.waitUntil("own comments gone", 20000, () -> !phone.shows("Lovely colours"));
        phone.back();
        // the feed reads its posts again on return
        phone.waitFor(ImportantActivity.class);
        // Settling lets the feed's reload finish before tapInRow finds the row again from the
        // adapter data.
        phone.settle(2000);
        tapInRow(recommend, "Bubble tip anemone", "comment_layout");
        phone.waitFor("Growing fast");
        // Only the seeded comment is left: a count of 1 confirms that both deletes reached the
        // server.
        assertEquals(1, this.<RecyclerView>view("comment_recyclerview").getAdapter().getItemCount());

        // report Helper's comment, then the post; back on the first page leaves the report
        tapInComment("Growing fast", "report_img");
        phone.tap("Report");
        phone.waitFor(VideoReportActivity.class);
        // The first visit to the report page is left with btn_back without reporting, so the
        // second visit starts fresh.
        phone.tap("btn_back");
        phone.waitFor(DynamicDetailsActivity.class);
        tapInComment("Growing fast", "report_img");
        phone.tap("Report");
        phone.waitFor(VideoReportActivity.class);
        phone.tap("Spam or advertising").tap("btn_report");
        phone.waitFor("Comment reported");
        phone.waitFor(DynamicDetailsActivity.class);
        // btn_delete on the detail page opens a menu whose Report item reports the post, not a
        // comment.
        phone.tap("btn_delete");
        phone.tap("Report");
        phone.waitFor(VideoReportActivity.class);
        // back from the harmful-content page shows the first page alone again
        phone.tap("harmfulContentLayout").tap("btn_back");
        // The harmful-content sub-option text is gone after btn_back, so back returned to the
        // first page instead of closing the report screen.
        assertTrue(!phone.shows("It harms my business rights"));
        phone.tap("harmfulContentLayout").tap("Violent").tap("btn_report");
        phone.waitFor("Post reported");
        phone.waitFor(DynamicDetailsActivity.class);
    }

    /**
     * Runs searches from the feed's search icon, for pictures, videos and users, against the
     * seeded server's posts and users.
     */
    @Test
    public void searchPicturesVideosAndUsers() {
        openFeed();
        phone.tap("img_search");
        SearchVideoActiviy search = phone.waitFor(SearchVideoActiviy.class);

        // an empty keyword is not searched
        search("  ");
        assertEquals("Please enter a search word", phone.toast());

        search("coral");
        RecyclerView pictures = list(search, SearchImgFragment.class);
        phone.waitUntil("pictures about coral", 20000, () -> rows(pictures).size() == 2);
        assertEquals("Zoanthid colony", rows(pictures).get(0).getVideoDescription());
        assertEquals("Green coral frag under blue light", rows(pictures).get(1).getVideoDescription());

        tab("Videos");
        // Each tab runs its own search; the picture results from the earlier search are checked
        // again below.
        search("fish");
        RecyclerView videos = list(search, SearchVideoFragment.class);
        phone.waitUntil("videos about fish", 20000, () -> rows(videos).size() == 2);
        assertEquals("Yellow tang swimming", rows(videos).get(0).getVideoDescription());
        // The picture tab still has its two results after the video search, so a search on one tab
        // leaves the other tab's list alone.
        assertEquals(2, rows(pictures).size());

        tab("Users");
        search("help");
        // The users tab lists matches by name; img_head opens that user's homepage.
        phone.waitFor("Helper");
        phone.tap("img_head");
        phone.waitFor(HomepageActivity.class);
        phone.waitFor("Follow");
        phone.back();
        // one's own page has no follow button
        search("tester");
        phone.waitFor("Tester");
        phone.tap("img_head");
        phone.waitFor(HomepageActivity.class);
        // Settling before the negative check lets the homepage finish loading, so a missing Follow
        // does not just mean a page still loading.
        phone.settle(1000);
        assertTrue(!phone.shows("Follow"));
    }

    /**
     * Publishes a labelled picture, checks that it leads the recent feed with its tag and file
     * type, then deletes it from My Dynamic.
     */
    @Test
    public void publishPictureWithLabelShowsInFeedAndMyDynamicThenDelete() throws Exception {
        File picture = picture();
        openFeed();
        phone.tap("share_img").tap("Photo");
        // the gallery answers with the picked picture
        discovery().onActivityResult(265, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        phone.waitFor(PublishActivity.class);
        phone.type("edit_description", "New frag rack");
        phone.tap("add_label_layout");
        phone.waitFor(LabelActivity.class);
        phone.waitFor("reef").tap("reef").tap("btn_add");
        phone.waitFor(PublishActivity.class);
        phone.waitFor("reef");
        phone.onWifi().tap("btn_add");
        phone.waitFor("Uploaded");
        phone.waitFor(ImportantActivity.class);

        tab("Recent");
        RecyclerView recent = list(RecentNewFragment.class);
        phone.waitUntil("the new post first", 20000, () -> rows(recent).size() > 0
                && "New frag rack".equals(rows(recent).get(0).getVideoDescription()));
        assertEquals("reef", rows(recent).get(0).getTag());
        // The post published from a picture carries file type 1.
        assertEquals(1, rows(recent).get(0).getFileType());

        // My Dynamic, from the user page of the controller list: the post, which is deleted there
        phone.back();
        // Back from the feed returns to the controller list, recognised by its Reef tank entry.
        phone.waitFor("Reef tank");
        phone.tap("iv_user");
        phone.waitFor(MyActivity.class);
        phone.tap("works_layout");
        phone.waitFor(MyDynamicActivity.class);
        phone.waitFor("New frag rack");
        RecyclerView mine = phone.view("recyclerView");
        // Two rows: the new post and the seeded post, which the final assertion checks is still
        // there after the delete.
        phone.waitUntil("own posts", 20000, () -> rows(mine).size() == 2);
        tapInRow(mine, "New frag rack", "delete_img");
        phone.tap("Delete");
        phone.waitUntil("the post deleted", 20000, () -> rows(mine).size() == 1);
        assertEquals("Zoanthid colony", rows(mine).get(0).getVideoDescription());
    }

    @Test
    public void labelsListAddAndDelete() {
        // Adds a label from MyActivity's label screen, with a too-short one refused first, reads
        // it back after reopening, and deletes it in edit mode while the seeded reef label stays.
        loggedIn(USER, PASSWORD);
        phone.tap("iv_user");
        phone.waitFor(MyActivity.class);
        phone.tap("label_layout");
        phone.waitFor(LabelActivity.class);
        phone.waitFor("reef");

        // a one-letter label is refused before it is sent
        phone.tap("add_label");
        phone.type("editText", "a").tap("tv_sure");
        assertEquals("The label is too short", phone.toast());
        phone.type("editText", "corals").tap("tv_sure");
        phone.waitFor("Added successfully");
        phone.waitFor("corals");

        // read back from the server, then deleted with the cross of edit mode
        phone.back();
        phone.waitFor(MyActivity.class);
        phone.tap("label_layout");
        phone.waitFor(LabelActivity.class);
        phone.waitFor("corals");
        phone.tap("Edit");
        // In edit mode each label's text ends with a multiplication sign, and tapping that text
        // deletes the label.
        phone.tap("corals \u00d7");
        phone.waitFor("Deleted");
        phone.waitUntil("the label gone", 20000, () -> !phone.shows("corals \u00d7"));
        // The seeded label is still listed, so the delete removed only the chosen label.
        assertTrue(phone.shows("reef \u00d7"));
    }

    /**
     * Opens the user agreement from the login screen and checks that its WebView was given the
     * bundled HTML asset and that the title shows.
     */
    @Test
    @Config(qualifiers = "h640dp") // the login screen shows its links down to the agreement
    public void userAgreementOpensInItsWebView() {
        phone.start(LoginActivity.class);
        phone.tap("tv_agreement");
        phone.waitFor(UserAgreementActivity.class);
        WebView web = phone.view("webView");
        // Robolectric's WebView shadow records the last URL passed to loadUrl without rendering
        // it.
        assertEquals("file:///android_asset/en_user_agrement.html", org.robolectric.Shadows.shadowOf(web).getLastLoadedUrl());
        assertTrue(phone.shows("User agreement"));
    }

    /**
     * Passes a 4000 by 3000 ARGB_8888 bitmap, 4 bytes a pixel or 48,000,000 bytes, to the camera's
     * success callback. Then checks that the result intent, once parcelled, stays under 1024 *
     * 1024 bytes.
     */
    @Test
    public void cameraGivenAnImagePathHandsBackAPictureSmallEnoughToDeliver() throws Exception {
        phone.start(new Intent(RuntimeEnvironment.getApplication(), CommonCameraActivity.class)
                .putExtra("image_path", picture().getPath()));
        CommonCameraActivity camera = phone.waitFor(CommonCameraActivity.class);
        // the camera view reports a full-resolution shot
        java.lang.reflect.Field listener = JCameraView.class.getDeclaredField("jCameraListener");
        listener.setAccessible(true);
        ((JCameraListener) listener.get(camera.findViewById(com.sysato.aquarium2.R.id.jcameraview)))
                .captureSuccess(android.graphics.Bitmap.createBitmap(4000, 3000, android.graphics.Bitmap.Config.ARGB_8888));
        android.os.Parcel result = android.os.Parcel.obtain();
        // Writing the result intent into a Parcel measures the bytes it would take to deliver it.
        org.robolectric.Shadows.shadowOf(camera).getResultIntent().writeToParcel(result, 0);
        // what one binder transaction carries
        assertTrue(result.dataSize() < 1024 * 1024);
    }

    /**
     * Moves a ViewFlow through six pages one at a time and checks that the switch listener last
     * reported the view of page 4.
     */
    @Test
    public void viewFlowTellsTheViewOfTheSelectedPage() {
        Activity activity = org.robolectric.Robolectric.buildActivity(Activity.class).setup().get();
        ViewFlow flow = new ViewFlow(activity);
        activity.setContentView(flow);
        flow.setAdapter(new androidx.viewpager.widget.PagerAdapter() {
            @Override
            public int getCount() {
                return 6;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page object is the view itself, which is why instantiateItem returns the
                // TextView it added.
                return view == object;
            }

            @Override
            public Object instantiateItem(android.view.ViewGroup container, int position) {
                TextView page = new TextView(activity);
                page.setText("page " + position);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(android.view.ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // A one-element array lets the lambda record the last switched view, since a lambda can
        // only capture effectively final locals.
        View[] shown = new View[1];
        flow.setOnViewSwitchListener((view, position) -> shown[0] = view);
        // swiped on one page at a time; only the pages next to the shown one are kept
        for (int page = 1; page <= 4; page++) {
            // Settling before each step lets the previous switch finish, so the flow moves by one
            // page at a time from 1 to 4.
            phone.settle(300);
            flow.setCurrentItem(page);
        }
        // setCurrentItem(4) is the last switch, so the listener's view must be the TextView
        // labelled page 4.
        assertEquals("page 4", ((TextView) shown[0]).getText().toString());
    }

    // ---- helpers ----

    private static final int BLUE = android.graphics.Color.parseColor("#00afff");

    /**
     * Generic so that call sites can name the view type, as in this.<TextView>view(...).
     */
    private <T extends View> T view(String id) {
        return phone.view(id);
    }

    /** The post with this description in a feed list. */
    private static VideoInfoBean.DetailBean.VideosBean post(RecyclerView list, String description) {
        // Scans the adapter data in order and returns the first match; a missing description fails
        // the test instead of returning null.
        for (VideoInfoBean.DetailBean.VideosBean v : rows(list)) {
            if (description.equals(v.getVideoDescription())) {
                return v;
            }
        }
        throw new AssertionError("no post " + description);
    }

    /** Taps the view with this id name in the comment of the detail page that shows this text. */
    private void tapInComment(String text, String id) {
        // Only rows currently attached to the list are searched, so the comment must be on screen;
        // the id name is turned into a resource id at run time with getIdentifier.
        RecyclerView comments = phone.view("comment_recyclerview");
        int resId = comments.getResources().getIdentifier(id, "id", comments.getContext().getPackageName());
        for (int i = 0; i < comments.getChildCount(); i++) {
            View row = comments.getChildAt(i);
            TextView content = row.findViewById(com.sysato.aquarium2.R.id.comment_content);
            // The whole comment_content text must match; contentEquals compares it with the
            // CharSequence as it is.
            if (text.contentEquals(content.getText())) {
                row.findViewById(resId).performClick();
                phone.settle(300);
                return;
            }
        }
        // The error lists the texts on screen, to show what was there instead.
        throw new AssertionError("no comment " + text + "; on screen: " + phone.texts());
    }

    /** Types a keyword into the search field and presses the keyboard's search key. */
    private void search(String keyword) {
        phone.type("edit_content", keyword);
        EditText field = phone.view("edit_content");
        // the field the user typed into has the focus (Robolectric tracks it only when told)
        field.requestFocus();
        org.robolectric.Shadows.shadowOf(phone.top()).setCurrentFocus(field);
        // onEditorAction with IME_ACTION_SEARCH sends the same action as the keyboard's search
        // key, reaching the field's editor action listener.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        phone.settle(300);
    }

    /** The result list of one tab of the search screen. */
    private static RecyclerView list(SearchVideoActiviy search, Class<? extends Fragment> page) {
        // Searches every fragment in the activity's manager, since each tab is a fragment with its
        // own recyclerView; a fragment without a view yet would make getView return null.
        for (Fragment f : search.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) {
                return f.getView().findViewById(com.sysato.aquarium2.R.id.recyclerView);
            }
        }
        throw new AssertionError("no page " + page.getSimpleName());
    }

    /** A small picture in the phone's storage, as the gallery holds it. */
    private static File picture() throws Exception {
        // The default name has a lower-case extension, unlike the file used in the upper-case
        // extension test.
        return picture("frag.jpg");
    }

    /** A small picture with this file name in the phone's storage. */
    private static File picture(String name) throws Exception {
        // Writes a 40 by 30 JPEG at quality 90 into the app's external files directory, filled
        // blue so the picture is not blank, replacing any file of the same name.
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), name);
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(android.graphics.Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** The feed screen of the controller list's activity. */
    private DiscoveryFragment discovery() {
        // The fragment is looked up by its class name as tag in the top activity, so the feed's
        // activity must be on top when this is called.
        return (DiscoveryFragment) ((androidx.fragment.app.FragmentActivity) phone.top())
                .getSupportFragmentManager().findFragmentByTag(DiscoveryFragment.class.getName());
    }

    /** Logs in and switches the controller list to the feed. */
    private void openFeed() {
        // Tapping line_bottom switches to the feed, and the Recommended tab title shows that it
        // did.
        loggedIn(USER, PASSWORD);
        phone.tap("line_bottom");
        phone.waitFor("Recommended");
    }

    /** Selects the tab with this title on the screen. */
    private void tab(String title) {
        // Every tab whose title matches is selected; with no match nothing happens and no error is
        // raised, so a wrong title only shows up in a later wait.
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
        // Looks among DiscoveryFragment's child fragments, since the feed pages are nested inside
        // it.
        for (Fragment f : discovery().getChildFragmentManager().getFragments()) {
            if (page.isInstance(f)) {
                return f.getView().findViewById(com.sysato.aquarium2.R.id.recyclerView);
            }
        }
        throw new AssertionError("no page " + page.getSimpleName());
    }

    /** The posts a feed list shows. */
    private static List<VideoInfoBean.DetailBean.VideosBean> rows(RecyclerView list) {
        // Returns the adapter's own list, so later reads see rows that load-more or a reload have
        // added.
        return ((RecommendAdapter) list.getAdapter()).getData();
    }

    /** The view with this id name in the row of the post with this description. */
    private View rowView(RecyclerView list, String description, String id) {
        // If descriptions repeat, the last match wins; a missing one fails the assertion below.
        RecommendAdapter adapter = (RecommendAdapter) list.getAdapter();
        int index = -1;
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (description.equals(adapter.getData().get(i).getVideoDescription())) {
                index = i;
            }
        }
        assertTrue("no post " + description, index >= 0);
        // Adapter positions are shifted by any items before the posts: with one extra item and 5
        // posts, getItemCount is 6, so post index 2 sits at position 2 + 6 - 5 = 3.
        int position = index + adapter.getItemCount() - adapter.getData().size();
        // Scrolling comes first because findViewHolderForAdapterPosition only returns holders of
        // rows that are laid out.
        list.scrollToPosition(position);
        phone.settle(300);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        int resId = list.getResources().getIdentifier(id, "id", list.getContext().getPackageName());
        return holder.itemView.findViewById(resId);
    }

    /**
     * Clicks the view and settles, so that what the click sets off, such as a request or a new
     * screen, is processed before the caller goes on.
     */
    private void tapInRow(RecyclerView list, String description, String id) {
        rowView(list, description, id).performClick();
        phone.settle(300);
    }
}
