/*
 * Runs a discovery screen with three tabbed pages and two toolbar buttons, and sends pictures or
 * videos the user shoots or picks on to PublishActivity. initEventAndData builds the tab titles
 * and then calls initView, which fills the pager and the tabs. Both buttons send users for whom
 * AppUtils.isNickVist is true to the login screen. Otherwise search opens SearchVideoActiviy and
 * share opens a three-choice picker. Each choice starts an activity for a result, and
 * onActivityResult turns that result into a PublishActivity intent tagged with a type from 1 to 4.
 */
package com.sysato.aquarium2.ui.mian.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.sysato.aquarium2.R;
import com.sysato.aquarium2.app.MyApplication;
import com.sysato.aquarium2.base.BaseFragment;
import com.sysato.aquarium2.base.contract.main.DiscoveryContract;
import com.sysato.aquarium2.presenter.main.DiscoveryPresenter;
import com.sysato.aquarium2.rxtools.dialogs.ChoosePickerDialog;
import com.sysato.aquarium2.ui.mian.adapter.DiscoverAdapter;
import com.sysato.aquarium2.ui.user.activity.UserLoginActivity;
import com.sysato.aquarium2.ui.video.activity.CommonCameraActivity;
import com.sysato.aquarium2.ui.video.activity.PublishActivity;
import com.sysato.aquarium2.ui.video.activity.SearchVideoActiviy;
import com.sysato.aquarium2.util.AppUtils;
import com.sysato.aquarium2.util.BitmapUtils;
import com.sysato.aquarium2.util.GetPathFromUri4kitkat;
import com.sysato.aquarium2.util.ToastUtil;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DiscoveryFragment extends BaseFragment<DiscoveryPresenter> implements DiscoveryContract.View {

    @BindView(R.id.share_img)
    ImageView shareImg;
    @BindView(R.id.img_search)
    ImageView imgSearch;
    @BindView(R.id.tablayout)
    TabLayout tabLayout;
    @BindView(R.id.pager)
    ViewPager viewPager;

    DiscoverAdapter discoverAdapter;
    String[] tabTitle;
    /**
     * Page order here sets tab order: index 0 is RecommendFragment, 1 is RecentNewFragment and 2
     * is RecommendH5Fragment, matching tabTitle indexes 0 to 2.
     */
    List<Fragment> fragments = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.view_import_discovery;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    public void showCircleProgress(int style, int millis) {
        showProgressDialog(getActivity(), style);
        dismissDelayDialog(millis);
    }

    @Override

    public void dismissProgress() {
        dismissProgressDialog();
    }

    @Override
    public void showMsg(String msg) {
        ToastUtil.show(msg);
    }

    @Override
    protected void initEventAndData() {
        // The titles must exist before initView, which reads tabTitle[0] to tabTitle[2].
        tabTitle = new String[]{getString(R.string.recommend), getString(R.string.recent_new), getString(R.string.news)};
        initView();
    }

    private void initView() {
        //将创建的Fragment添加到列表
        fragments.add(new RecommendFragment());
        fragments.add(new RecentNewFragment());
        fragments.add(new RecommendH5Fragment());
        discoverAdapter = new DiscoverAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(discoverAdapter);
        // Opens on page 2, the RecommendH5Fragment, shown under the news title.
        viewPager.setCurrentItem(2);
        tabLayout.addTab(tabLayout.newTab().setText(tabTitle[0]));
        tabLayout.addTab(tabLayout.newTab().setText(tabTitle[1]));
        tabLayout.addTab(tabLayout.newTab().setText(tabTitle[2]));

        // setupWithViewPager rebuilds the tabs from the pager's adapter and drops the three added
        // above, so the titles are set again by index right after.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.getTabAt(0).setText(tabTitle[0]);
        tabLayout.getTabAt(1).setText(tabTitle[1]);
        tabLayout.getTabAt(2).setText(tabTitle[2]);
    }

    @OnClick({R.id.img_search, R.id.share_img})
    public void Click(View view) {
        switch (view.getId()) {
            case R.id.img_search:
                // For such users the search does not open: the login screen starts, a toast
                // explains why, and the method returns.
                if (AppUtils.isNickVist()) {
                    startActivity(new Intent(getActivity(), UserLoginActivity.class));
                    ToastUtil.show(getString(R.string.nick_toast));
                    return;
                }
                Intent intent3 = new Intent(getActivity(), SearchVideoActiviy.class);
                startActivity(intent3);
                break;
            case R.id.share_img:
                if (AppUtils.isNickVist()) {
                    startActivity(new Intent(getActivity(), UserLoginActivity.class));
                    ToastUtil.show(getString(R.string.nick_toast));
                    return;
                }
                showDialog();
                break;
        }
    }

    private void showDialog() {

        // Picker positions map to actions in the callback below: 0 shoots with the camera, 1 picks
        // an image and 2 picks a video.
        String[] array = {getString(R.string.shooting), getString(R.string.select_image), getString(R.string.select_video)};

        ChoosePickerDialog linkagePickerView = new ChoosePickerDialog(getActivity(), false, array);
        linkagePickerView.setClick(new ChoosePickerDialog.OnClickListener() {
            @Override
            public void sure(int which) {
                if (which == 0) {//开启相机
                    Intent intent2 = new Intent(getActivity(), CommonCameraActivity.class);
                    // Request code 264 is the one onActivityResult reads as a camera result.
                    startActivityForResult(intent2, 264);
                } else if (which == 1) {//打开相册
                    Intent intent2;
                    // Below API 19 a GET_CONTENT intent filtered by MIME type is used. From API 19
                    // on, ACTION_PICK opens the MediaStore image collection.
                    if (Build.VERSION.SDK_INT < 19) {
                        intent2 = new Intent(Intent.ACTION_GET_CONTENT);
                        intent2.setType("image/*");
                    } else {
                        intent2 = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    }
                    startActivityForResult(intent2, 265);
                } else if (which == 2) {
                    Intent intent2;
                    if (Build.VERSION.SDK_INT < 19) {
                        intent2 = new Intent(Intent.ACTION_GET_CONTENT);
                        intent2.setType("video/*");

                    } else {
                        intent2 = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);

                    }
                    // Video picks share request code 265 with image picks, so onActivityResult
                    // decides between image and video from the returned file path, not from the
                    // code.
                    startActivityForResult(intent2, 265);
                }
                // The picker closes after any choice, including a position outside 0 to 2, which
                // starts nothing.
                linkagePickerView.dismiss();
            }

            @Override
            public void cancel() {
                linkagePickerView.dismiss();
            }

        });
        linkagePickerView.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // -1 is Activity.RESULT_OK, so cancelled results are ignored. A null data intent is also
        // ignored in each branch below.
        if (resultCode == -1) {
            // Both branches fill this one intent with different extras. Types 1 and 2 come from
            // the camera result, and types 3 and 4 come from a picked file.
            Intent intent = new Intent(getActivity(), PublishActivity.class);
            if (requestCode == 264) {//录制视频
                if (data != null) {
                    String videoUrl = data.getStringExtra("videoUrl");
                    String imageUrl = data.getStringExtra("image_path");
                    Bitmap imageBitmap = data.getParcelableExtra("bitmap");
                    Logger.i("videoUrl:" + videoUrl + ",imageUrl:" + imageUrl);
                    // An empty or null videoUrl means the camera returned a still, sent as type 1
                    // with a 200 by 200 bitmap decoded from image_path. Otherwise type 2 carries
                    // the camera's own bitmap and the video, both as a string and as a parsed Uri.
                    if (TextUtils.isEmpty(videoUrl)) {
                        intent.putExtra("type", 1);
                        intent.putExtra("bitmap", BitmapUtils.getBitmap(imageUrl, 200, 200));
                        intent.putExtra("image_path", imageUrl);
                    } else {
                        intent.putExtra("type", 2);
                        intent.putExtra("bitmap", imageBitmap);
                        Uri uri = Uri.parse(videoUrl);
                        intent.putExtra("video_url", videoUrl);
                        intent.putExtra("url", uri);
                    }
                    // Request code 267 matches none of the branches here, so PublishActivity's
                    // result is not acted on.
                    startActivityForResult(intent, 267);
                }
            } else if (requestCode == 265 || requestCode == 265) {
                if (data != null) {
                    // The picked Uri is turned into a file path first. The bitmap is decoded
                    // before the image-or-video test but is only sent on in the image case.
                    String imagePath = AppUtils.urifilePath(mActivity, data.getData());
                    Bitmap bitmap = BitmapUtils.getBitmap(imagePath, 200, 200);
                    Uri uri = data.getData();
                    Logger.i("相册返回imagePath：" + imagePath + "-返回uri:" + uri);
                    // A path counts as an image only if it contains ".png", ".jpg" or ".jpeg" and not
                    // ".mp4", ignoring case. Anything else, including a null path, is sent on as video.
                    String lowerPath = imagePath == null ? null : imagePath.toLowerCase(Locale.ROOT);
                    // Example: a path ending /DCIM/A.JPG lowercases to .jpg and is sent as type 3.
                    // A name like clip.mp4.jpg contains .mp4 and goes to the video branch.
                    if (lowerPath != null && (lowerPath.contains(".png") || lowerPath.contains(".jpg") || lowerPath.contains(".jpeg")) && !lowerPath.contains(".mp4")) {//图片
                        intent.putExtra("type", 3);
                        intent.putExtra("bitmap", bitmap);
                        intent.putExtra("image_path", imagePath);
                    } else {//视频
                        // For videos the path is resolved again with GetPathFromUri4kitkat, and
                        // both that path and the original Uri are passed on as type 4.
                        String videoPath = GetPathFromUri4kitkat.getPath(MyApplication.getInstance(), data.getData());
                        intent.putExtra("type", 4);
                        intent.putExtra("url", uri);
                        intent.putExtra("video_url", videoPath);
                    }
                    startActivityForResult(intent, 267);
                }
            } else if (requestCode == 265) {
                if (data != null) {
                    try {
                        Uri uri = data.getData();
                        String videoPath = GetPathFromUri4kitkat.getPath(MyApplication.getInstance(), data.getData());
                        intent.putExtra("type", 4);
                        intent.putExtra("url", uri);
                        intent.putExtra("video_url", videoPath);
                        startActivityForResult(intent, 267);
                    } catch (Exception e) {

                    }


                }
            }

        }

    }
}
