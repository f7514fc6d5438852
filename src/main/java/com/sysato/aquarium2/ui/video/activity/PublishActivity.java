/*
 * Lets the user compose a post made of up to nine pictures or a single video, plus a description,
 * labels and the current country and city. The starting media comes from Intent extras. Pictures
 * are kept as thumbnails in imgList, shown in a four-column grid whose last cell is a null "add"
 * slot while there are fewer than nine entries, and their file paths go in imgUrlList. A video
 * plays in videoView, and its path is then the only entry of imgUrlList. dirtype records the mode
 * (0 video, 1 pictures) and is set by initView and by the picker results. Tapping publish runs
 * network, traffic and content checks, then calls mPresenter.openThread, with the post's data
 * exposed through the PublishContract.View getters.
 */
package com.sysato.aquarium2.ui.video.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sysato.aquarium2.R;
import com.sysato.aquarium2.app.MyApplication;
import com.sysato.aquarium2.base.BaseActivity;
import com.sysato.aquarium2.base.contract.video.PublishContract;
import com.sysato.aquarium2.model.bean.LabelBean;
import com.sysato.aquarium2.presenter.video.PublishPresenter;
import com.sysato.aquarium2.rxtools.dialogs.ChoosePickerDialog;
import com.sysato.aquarium2.ui.video.adapter.AddImgAdapter;
import com.sysato.aquarium2.util.AppUtils;
import com.sysato.aquarium2.util.BitmapUtils;
import com.sysato.aquarium2.util.SharedPreferencesUtil;
import com.sysato.aquarium2.util.SystemUtil;
import com.sysato.aquarium2.util.ToastUtil;
import com.sysato.aquarium2.widget.CustomerLoading;
import com.sysato.aquarium2.widget.tag.TagContainerLayout;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PublishActivity extends BaseActivity<PublishPresenter> implements PublishContract.View, CustomerLoading.OnClickListener {
    @BindView(R.id.btn_add)
    TextView sendTxt;
    @BindView(R.id.edit_description)
    EditText editDescription;
    @BindView(R.id.add_label_layout)
    LinearLayout addLabelLayout;
    @BindView(R.id.video_fram)
    FrameLayout videoFrameLayout;
    @BindView(R.id.video)
    VideoView videoView;
    @BindView(R.id.delete_video)
    ImageView deleteVideo;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.img_label)
    ImageView imgLabel;
    @BindView(R.id.tag_layout)
    TagContainerLayout tagLayout;
    /**
     * Labels chosen in LabelActivity, replaced as a whole on each result with request code 199 and
     * shown as tags in tagLayout.
     */
    List<String> labelList=new ArrayList<>();
    /**
     * Mode requested by the caller through the "type" extra, 0 when absent: 1 and 3 open the
     * picture grid, 2 and 4 play the video, and only 1 lets the add cell offer a video as well as
     * pictures. Any other value leaves dirtype at 0 and the views as laid out.
     */
    int type;
    /**
     * Optional first thumbnail passed as the "bitmap" extra; initView puts it at index 0 of
     * imgList.
     */
    Bitmap bitmap;
    /**
     * Video that setVideoView plays; it is set from the "url" extra or from the video picker, and
     * cleared when the video is deleted.
     */
    Uri uri;
    String videoUrl;
    /**
     * Path of the starting picture, paired with the bitmap thumbnail; the "" default is replaced
     * by whatever the "image_path" extra holds, which is null when that extra is missing.
     */
    String imagePath="";
    /**
     * Grid adapter backed directly by imgList, so every change to imgList is followed by
     * setNewData to redraw it.
     */
    AddImgAdapter mAdapter;
    /**
     * Thumbnails shown in the grid; a trailing null entry is the add cell and is kept only while
     * there are fewer than nine entries.
     */
    List<Bitmap> imgList=new ArrayList<>();
    /**
     * File paths to upload: for pictures they line up by index with the non-null thumbnails in
     * imgList, and in video mode the list holds the single video path.
     */
    List<String> imgUrlList=new ArrayList<>();
    String title;
    String description;
    File videoPath;
    File takepath;
    /**
     * Text "country city" from the first location fix; null until the listener has run.
     */
    String location;
    /**
     * Upload mode returned by getType: 0 for a video, 1 for pictures; it also decides whether
     * publishing checks the file size.
     */
    int dirtype;


    //定位
    public AMapLocationClient mLocationClient = null;
    /**
     * Takes one fix only: it stores the country and city and then stops the client, so later
     * movement does not change location.
     */
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            String country = amapLocation.getCountry();
            String city = amapLocation.getCity();
            location=country+" "+city;
            Logger.i("定位到城市："+location);
            mLocationClient.stopLocation();
        }
    };

    @Override
    protected int getLayout() {
        return R.layout.view_publish_video;
    }
    /**
     * Shows the progress dialog for the given state, schedules its dismissal after delayTime, and
     * then dismisses it at once through dismissProgress.
     */
    @Override
    public void showCircleProgress(int state, int delayTime) {
        showProgressDialog(this, state);
        dismissDelayDialog(delayTime);
        dismissProgress();
    }

    @Override
    public void dismissProgress() {
        dismissProgressDialog();
    }

    @Override
    public void showMsg(String msg) {
        ToastUtil.show(msg);
    }

    /**
     * Reads all extras before initView, which depends on them, and creates the adapter first
     * because initView calls setNewData and sets its click listener. The video folder under the
     * default path is created here because the video picker saves into it.
     */
    @Override
    protected void initEventAndData() {
        type=getIntent().getIntExtra("type",0);
        bitmap = getIntent().getParcelableExtra("bitmap");
        uri = getIntent().getParcelableExtra("url");
        videoUrl=getIntent().getStringExtra("video_url");
        imagePath=getIntent().getStringExtra("image_path");
        //创建新建文件夹
        AppUtils.makeRootDirectory(AppUtils.getDefaultPath()+"video/");
        initMainToolBar(getString(R.string.share));
        sendTxt.setText(getString(R.string.publish));
        sendTxt.setVisibility(View.VISIBLE);
        mAdapter=new AddImgAdapter(R.layout.view_add_img_adapter,imgList);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext,4));
        recyclerView.setAdapter(mAdapter);
        initView();
    }
    /**
     * Rebuilds both lists from the extras. For example, type 1 with a bitmap gives imgList
     * [bitmap, null] and imgUrlList [imagePath], so one picture and an add cell are shown.
     */
    private void initView(){
        Logger.i("type类型："+type);
        imgList.clear();
        imgUrlList.clear();
        if (bitmap!=null){
            imgList.add(bitmap);
        }
        if (type==1){
            videoFrameLayout.setVisibility(View.GONE);
            if (imgList.size()<9){
                imgList.add(null);
            }
            mAdapter.setNewData(imgList);
            imgUrlList.add(imagePath);
            recyclerView.setVisibility(View.VISIBLE);
            dirtype=1;
        }else if (type==2){
            imgUrlList.add(videoUrl);
            videoFrameLayout.setVisibility(View.VISIBLE);
            setVideoView();
            dirtype=0;
        }else if (type==3){
            imgUrlList.add(imagePath);
            videoFrameLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            if (imgList.size()<9){
                imgList.add(null);
            }
            mAdapter.setNewData(imgList);
            recyclerView.setVisibility(View.VISIBLE);
            dirtype=1;
        }else if (type==4){
            imgUrlList.add(videoUrl);
            videoFrameLayout.setVisibility(View.VISIBLE);
            setVideoView();
            dirtype=0;
        }
       // Each grid cell has two child buttons. The add cell opens the picker, passing 0 when
       // pictures already exist and 1 when only the add cell is present.
       mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
           @Override
           public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            switch (view.getId()){
                case R.id.img_add:
                    if (imgList.size()>1){
                        showmDialog(0);
                    }else {
                        showmDialog(1);
                    }
                    break;
                // Deletes one picture; positions past the end of imgList are ignored. The path is
                // removed only when the cell holds a real thumbnail, which keeps the two lists
                // aligned. When the grid is full, an add cell is appended first: with nine
                // pictures, deleting index 3 leaves eight pictures followed by the null add cell.
                case R.id.img_delete:
                    Logger.i("the_index:"+position);
                    if (imgList.size()>position){
                            for (int i = 0; i < imgUrlList.size(); i++) {
                                if (imgList.get(position) != null) {
                                    // imgUrlList holds the path of the picture at the same index of imgList.
                                    if (i == position) {
                                        imgUrlList.remove(i);
                                    }
                                }
                            }
                            if (imgList.size() == 9 && imgList.get(8) != null) {
                                imgList.add(null);
                            }
                            imgList.remove(position);
                            mAdapter.setNewData(imgList);

                    }
                    break;
            }
           }
       });
        //初始化定位
        mLocationClient=new AMapLocationClient(mContext);
        mLocationClient.setLocationListener(mLocationListener);
        mLocationClient.startLocation();
    }
    /**
     * With type 1, a dialog lets the user pick pictures (request 188) or one video (request 2);
     * other types open the picture gallery directly. Both picture paths allow 9 - (imgList.size()
     * - 1) more items, counting the add cell as one entry: three pictures plus the add cell give 9
     * - 3 = 6.
     */
    private void showmDialog(int num){
        if (type == 1) {
            String[] strings={getString(R.string.img),getString(R.string.video)};
            ChoosePickerDialog choosePickerDialog = new ChoosePickerDialog(this, false, strings);
            choosePickerDialog.setClick(new ChoosePickerDialog.OnClickListener() {
                @Override
                public void sure(int pos) {
                    if (pos==0){
                        PictureSelector.create(PublishActivity.this.mContext)
                                .openGallery(PictureMimeType.ofImage())
                                .maxSelectNum(9 - (imgList.size() - 1))
                                .minSelectNum(1)
                                .selectionMode(2)
                                .isCamera(true)
                                .enablePreviewAudio(false)
                                .compressSavePath(AppUtils.getDefaultPath()+"iamge/")
                                .forResult(188);
                    }else if (pos==1){
                        PictureSelector.create(PublishActivity.this.mContext)
                                .openGallery(PictureMimeType.ofVideo())
                                .maxSelectNum(1)
                                .minSelectNum(1)
                                .compressSavePath(AppUtils.getDefaultPath()+ "video/")
                                .selectionMode(2)
                                .isCamera(true)
                                .enablePreviewAudio(false)
                                .forResult(2);
                    }
                    choosePickerDialog.dismiss();
                }

                @Override
                public void cancel() {
                    choosePickerDialog.dismiss();
                }
            });
            choosePickerDialog.show();
        }else {
            PictureSelector.create(mContext)
                    .openGallery(PictureMimeType.ofImage())
                    .maxSelectNum(9 - (imgList.size() - 1))
                    .minSelectNum(1)
                    .selectionMode(2)
                    .isCamera(true)
                    .enablePreviewAudio(false)
                    .forResult(188);
        }
    }

    /**
     * Hides the grid and starts playing uri with standard playback controls attached.
     */
    private void setVideoView() {
        Logger.i("播放视频的uri:" + uri);
        recyclerView.setVisibility(View.GONE);
        videoView.setVideoURI(uri);
        videoView.setMediaController(new MediaController(this));
        videoView.start();
        videoView.requestFocus();
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                //播放完成后的动作
            }
        });


        // Returning false marks the error as not handled, so after the toast the player goes on to
        // call the completion listener.
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                //播放失败的动作
                showMsg(getString(R.string.play_error));
                return false;
            }
        });
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    /**
     * Handles the three bound clicks: publish, opening the label chooser with request 199, and
     * deleting the video.
     */
    @OnClick({R.id.btn_add,R.id.add_label_layout,R.id.delete_video})
    public void Click(View view){
        switch (view.getId()){
            case R.id.btn_add:
                description=editDescription.getText().toString().trim();
                // Publishing stops when there is no network, or when only mobile data is available
                // and the "is_mobile_traffic" preference has not been turned on (it defaults to
                // false).
                if (!SystemUtil.isNetworkConnected()) {
                    ToastUtil.show(getString(R.string.network_is_not_available));
                    return;
                }
                if (!SystemUtil.isWifiConnected() && SystemUtil.isMobileNetworkConnected()
                        && !SharedPreferencesUtil.getBoolean(MyApplication.getInstance(), "is_mobile_traffic", false)) {
                    ToastUtil.show(getString(R.string.cuurent_is_mobile_traffic_cannot_upload));
                    return;
                }
                if (imgUrlList.size()==0){
                    ToastUtil.show(getString(R.string.publish_work_is_null));
                    return;
                }
                // Videos over 40 MiB are refused. The integer division rounds down, so a 40.9 MiB
                // file (42,886,758 bytes) counts as 40 and passes, while 41 MiB counts as 41 and
                // fails. Pictures have no size check.
                if (dirtype==0){
                    File file=new File(imgUrlList.get(0));
                    long l = file.length();
                    if ((l/1024/1024)>40){
                        ToastUtil.show(getString(R.string.video_file_up_limit));
                        return;
                    }
                    mPresenter.openThread("");
                    showProgressClickCancel(this,6,this);
                }else if (dirtype==1){
                    mPresenter.openThread("");
                    showProgressClickCancel(this,6,this);
                }
                 break;
            case R.id.add_label_layout:
                startActivityForResult(new Intent(mContext, LabelActivity.class),199);
                break;
            // Drops the video and returns to an empty picture grid holding only the add cell;
            // dirtype stays 0 until pictures are picked with request 188.
            case R.id.delete_video:
                uri=null;
                videoFrameLayout.setVisibility(View.GONE);
                imgList.clear();
                imgList.add(null);
                mAdapter.setNewData(imgList);
                recyclerView.setVisibility(View.VISIBLE);
                imgUrlList.clear();
                break;
        }
    }

    /**
     * Called back from the progress dialog shown by showProgressClickCancel, since this activity
     * is passed as its listener. It stops the upload through the presenter and closes the dialog.
     */
    @Override
    public void cancel() {
        mPresenter.stopUpload();
        dismissProgress();
    }

    @Override
    public String getLocation() {
        return location;
    }

    @Override
    public List<String> getLabList() {
        return labelList;
    }

    @Override
    public File getVideoPath() {
        return videoPath;
    }

    @Override
    public String getImagePath() {
        return imagePath;
    }

    @Override
    public File getTakepath() {
        return takepath;
    }

    @Override
    public String getmTitle() {
        return title;
    }

    @Override
    public String getDescription() {
        return description;
    }

    /**
     * Returns the activity's own list, not a copy, so the caller sees later edits to the paths.
     */
    @Override
    public List<String> getPathList() {
        return imgUrlList;
    }

    @Override
    public int getType() {
        return dirtype;
    }


    /**
     * Only RESULT_OK results are handled; a cancelled picker or label screen leaves everything as
     * it was.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode==RESULT_OK){
            if (requestCode==199){
                // Labels come back as a LabelBean under "back_labels". The tag view is cleared and
                // refilled, with one colour array built per label to go with labelList in setTags.
                LabelBean labelBean = (LabelBean) data.getSerializableExtra("back_labels");
                labelList.clear();
                labelList.addAll(labelBean.getList());
                for (int i = 0; i < labelList.size(); i++) {
                }
                tagLayout.removeAllTags();
                tagLayout.setBorderColor(0);
                tagLayout.setBackgroundColor(0);
                List<int[]> colors=new ArrayList<>();
                for (int i = 0; i < labelList.size() ; i++) {
                    colors.add(new int[]{0,Color.parseColor("#00afff"),Color.parseColor("#00afff")});
                }
                tagLayout.setTags(labelList, colors);
            }
            // New pictures are appended after the existing ones. The null add cell is removed, and
            // each selected path is added to imgUrlList along with a thumbnail from
            // BitmapUtils.getBitmap at 100 by 100. The add cell returns if fewer than nine entries
            // remain. For example, [a, null] plus two picks becomes [a, b, c, null].
            if (requestCode==188){
                List<LocalMedia> localMedia=PictureSelector.obtainMultipleResult(data);
                for (int i = 0; i < imgList.size(); i++) {
                    if (imgList.get(i)==null){
                        imgList.remove(i);
                    }
                }
                for (int i = 0; i < localMedia.size(); i++) {
                    imgUrlList.add(localMedia.get(i).getPath());
                    imgList.add(BitmapUtils.getBitmap(localMedia.get(i).getPath(),100,100));
                }
                if (imgList.size()<9){
                    imgList.add(null);
                }
                dirtype=1;
                mAdapter.setNewData(imgList);
            }
            // A chosen video replaces all pictures: imgUrlList ends up with only the video path,
            // uri points at it for playback, and dirtype becomes 0. An empty selection changes
            // nothing.
            if (requestCode==2){
                List<LocalMedia> localMedia=PictureSelector.obtainMultipleResult(data);
                if (localMedia.size()>0){
                    imgUrlList.clear();
                    uri= Uri.parse(localMedia.get(0).getPath());
                    imgList.clear();
                    imgUrlList.add(localMedia.get(0).getPath());
                    videoFrameLayout.setVisibility(View.VISIBLE);
                    setVideoView();
                    dirtype=0;
                }
            }
        }
    }
}
