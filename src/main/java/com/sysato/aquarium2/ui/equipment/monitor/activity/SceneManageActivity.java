/*
 * Shows scenes split into a common list and three category lists (scene 0, 1 and 2), and lets the
 * user move items between them and reorder the common list. The presenter delivers items through
 * refreshView, which sorts them by their no and scene fields into four lists that back four
 * CommonSceneAdapter instances; refreshAdapter hides empty sections and pushes the lists back to
 * the adapters. An Edit/Finish toggle on btnAdd sets isCanMove and each item's edit flag. While
 * editing, the remove icon moves an item between the common list and its category, and long-press
 * drags reorder the common list. On Finish and on every drag step, the common order is serialized
 * and sent through setCommonScene; outside edit mode a tap opens SceneSetActivity, and a
 * successful return reloads the data.
 */
package com.sysato.aquarium2.ui.equipment.monitor.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sysato.aquarium2.R;
import com.sysato.aquarium2.app.MyApplication;
import com.sysato.aquarium2.base.BaseActivity;
import com.sysato.aquarium2.base.contract.equipment.monitor.SceneManageContract;
import com.sysato.aquarium2.model.bean.SceneInfo;
import com.sysato.aquarium2.presenter.equipment.monitor.SceneManagePresenter;
import com.sysato.aquarium2.ui.equipment.monitor.adapter.CommonSceneAdapter;
import com.sysato.aquarium2.util.ToastUtil;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The presenter type parameter fixes the type of mPresenter, which
 * SceneManageActivity_MembersInjector fills in through initInject.
 */
public class SceneManageActivity extends BaseActivity<SceneManagePresenter> implements SceneManageContract.View {
    @BindView(R.id.btn_add)
    TextView btnAdd;
    @BindView(R.id.commontxt)
    TextView commonTxt;
    @BindView(R.id.commomn_recyclerview)
    RecyclerView commonRecyclerview;
    @BindView(R.id.aquarium_scene_layout)
    LinearLayout aquariumSceneLayout;
    @BindView(R.id.rainforest_scene_layout)
    LinearLayout rainforestSceneLayout;
    @BindView(R.id.reptile_scene_layout)
    LinearLayout reptileSceneLayout;
    @BindView(R.id.aquarium_recyclerview)
    RecyclerView aquariumRecyclerview;
    @BindView(R.id.rainforest_recyclerview)
    RecyclerView rainforestRecyclerView;
    @BindView(R.id.reptile_recyclerview)
    RecyclerView reptileRecyclerView;


    /**
     * Assigned in initMainToolBar from the layout, not by view binding.
     */
    Toolbar toolbar;
    CommonSceneAdapter commonSceneAdapter;
    CommonSceneAdapter aquariumAdapter;
    CommonSceneAdapter rainforestAdapter;
    CommonSceneAdapter reptileAdapter;
    /**
     * Backing list for commonSceneAdapter; an item's position here, not its stored no, decides the
     * number sent when the order is saved.
     */
    List<SceneInfo.DetailBean.ArrBean> commonList = new ArrayList<>();
    /**
     * The three category lists hold items whose no is 0 or less, split by getScene() values 0, 1
     * and 2; each adapter holds the same list instance, so changes here show after refreshAdapter.
     */
    List<SceneInfo.DetailBean.ArrBean> aquariumList = new ArrayList<>();
    List<SceneInfo.DetailBean.ArrBean> rainforestList = new ArrayList<>();
    List<SceneInfo.DetailBean.ArrBean> reptileList = new ArrayList<>();
    /**
     * Serialized common order, rebuilt from scratch before each send by both the Finish handler
     * and the drag callback.
     */
    String commonNames = "";
    /**
     * Name of the item last opened in SceneSetActivity.
     */
    String controllerID = "";
    /**
     * True only in edit mode; it enables long-press dragging and makes item taps do nothing.
     */
    boolean isCanMove;

    @Override
    public void showCircleProgress(int msgType, int time) {
        // Callers here pass 2000 as time, which goes on to dismissDelayDialog instead of waiting
        // for dismissProgress.
        showProgressDialog(this, msgType);
        dismissDelayDialog(time);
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
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.view_scene_manage_activity;
    }

    @Override
    protected void initEventAndData() {
        initMainToolBar(getString(R.string.scene_management));
        // The button's text doubles as the edit-mode state: the click handler and
        // onBackPressedSupport compare it with the edit and finish strings.
        btnAdd.setText(getString(R.string.edit));
        btnAdd.setVisibility(View.VISIBLE);
        commonSceneAdapter = new CommonSceneAdapter(R.layout.view_common_scene_recycler_item, commonList);
        aquariumAdapter = new CommonSceneAdapter(R.layout.view_common_scene_recycler_item, aquariumList);
        rainforestAdapter = new CommonSceneAdapter(R.layout.view_common_scene_recycler_item, rainforestList);
        reptileAdapter = new CommonSceneAdapter(R.layout.view_common_scene_recycler_item, reptileList);
        commonRecyclerview.setLayoutManager(new LinearLayoutManager(mActivity));
        commonRecyclerview.setAdapter(commonSceneAdapter);
        aquariumRecyclerview.setLayoutManager(new LinearLayoutManager(mActivity));
        aquariumRecyclerview.setAdapter(aquariumAdapter);
        rainforestRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        rainforestRecyclerView.setAdapter(rainforestAdapter);
        reptileRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        reptileRecyclerView.setAdapter(reptileAdapter);
        // Only the common list gets the drag helper, so only it can be reordered; the category
        // lists keep their order.
        helper.attachToRecyclerView(commonRecyclerview);
        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (btnAdd.getText().equals(getString(R.string.edit))) {
                    btnAdd.setText(getString(R.string.finish));
                    // setEdit refreshes the adapters so every row redraws in its edit state before
                    // dragging is enabled.
                    setEdit(true);
                    isCanMove = true;

                } else {
                    btnAdd.setText(getString(R.string.edit));
                    setEdit(false);
                    isCanMove = false;
                    // Entering Finish rebuilds the order from scratch; for names A and B the loop
                    // gives {"name":"A","no":1},{"name":"B","no":2}, after the trailing comma is
                    // cut.
                    commonNames = "";
                    for (int i = 0; i < commonList.size(); i++) {
                        commonNames = commonNames + "{\"name\":\"" + commonList.get(i).getName() + "\",\"no\":" + (i + 1) + "},";
                    }
                    // Every entry ends with a comma, so this branch runs whenever commonList had
                    // at least one item.
                    if (!TextUtils.isEmpty(commonNames) && commonNames.contains(",")) {
                        commonNames = commonNames.substring(0, commonNames.length() - 1);
                        mPresenter.setCommonScene(commonNames);
                        showCircleProgress(0, 2000);
                    } else if (MyApplication.getMonitorInfoBeanList().size() > 0) {
                        commonNames = "{\"name\":\"" + MyApplication.getMonitorInfoBeanList().get(0).getMoitorId() + "\",\"no\":0}";
                        mPresenter.setCommonScene(commonNames);
                        showCircleProgress(0, 2000);
                    }
                }
            }
        });

        commonSceneAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the remove icon reacts; other child views of a row are ignored.
                if (view.getId() == R.id.remove_scene_img) {
                    try {
                        SceneInfo.DetailBean.ArrBean bean = new SceneInfo.DetailBean.ArrBean();
                        // The bean is the list element itself, so setNo changes it in place and
                        // the same object moves to the other list.
                        bean = commonList.get(position);
                        // A no of 0 marks the item as non-common, the same rule refreshView uses
                        // for items with no of 0 or less.
                        bean.setNo(0);
                        // A scene value other than 0, 1 or 2 goes into no category list, so the
                        // item leaves the screen once it is removed below.
                        if (commonList.get(position).getScene() == 0) {
                            aquariumList.add(bean);
                        } else if (commonList.get(position).getScene() == 1) {
                            rainforestList.add(bean);
                        } else if (commonList.get(position).getScene() == 2) {
                            reptileList.add(bean);
                        }
                        // Removal comes after the add so that position still points at the moved
                        // bean; these moves stay local until Finish sends the common order.
                        commonList.remove(position);
                        refreshAdapter();
                    } catch (Exception e) {
                        Logger.i("Exception:" + e.toString());
                    }
                }

            }
        });

        aquariumAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.remove_scene_img) {
                    try {
                        Logger.i("remove_scene_img");
                        SceneInfo.DetailBean.ArrBean bean = new SceneInfo.DetailBean.ArrBean();
                        bean = aquariumList.get(position);
                        // The bean joins the end of the common list with the next number, e.g.
                        // with 2 common items it gets no 3.
                        bean.setNo(commonList.size() + 1);
                        commonList.add(bean);
                        aquariumList.remove(position);
                        refreshAdapter();
                    } catch (Exception e) {
                        Logger.i("Exception:" + e.toString());
                    }
                }
            }
        });

        rainforestAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.remove_scene_img) {
                    try {
                        SceneInfo.DetailBean.ArrBean bean = new SceneInfo.DetailBean.ArrBean();
                        // Same move as the aquarium handler: append to the common list with the
                        // next number, then drop from this category.
                        bean = rainforestList.get(position);
                        bean.setNo(commonList.size() + 1);
                        commonList.add(bean);
                        rainforestList.remove(position);
                        refreshAdapter();
                    } catch (Exception e) {
                        Logger.i("Exception:" + e.toString());
                    }
                }
            }
        });

        reptileAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.remove_scene_img) {
                    try {
                        SceneInfo.DetailBean.ArrBean bean = new SceneInfo.DetailBean.ArrBean();
                        // Same move as the aquarium handler, for scene 2 items.
                        bean = reptileList.get(position);
                        bean.setNo(commonList.size() + 1);
                        commonList.add(bean);
                        reptileList.remove(position);
                        refreshAdapter();
                    } catch (Exception e) {
                        Logger.i("Exception:" + e.toString());
                    }
                }
            }
        });

        commonSceneAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // In edit mode taps are ignored, so the remove icon and dragging are the only
                // actions.
                if(isCanMove){
                    return;
                }else {
                    controllerID = commonList.get(position).getName();
                    Intent intent = new Intent(SceneManageActivity.this, SceneSetActivity.class);
                    // The extras carry the item's scene, nick and name for SceneSetActivity to
                    // read under the keys "type", "nick" and "controllerId".
                    intent.putExtra("type", commonList.get(position).getScene());
                    intent.putExtra("nick", commonList.get(position).getNick());
                    intent.putExtra("controllerId", commonList.get(position).getName());
                    // Request code 247 is matched in onActivityResult to reload the scene list.
                    startActivityForResult(intent, 247);
                }

            }
        });

        aquariumAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if(isCanMove){
                    return;
                }
                controllerID = aquariumList.get(position).getName();
                Intent intent = new Intent(SceneManageActivity.this, SceneSetActivity.class);
                intent.putExtra("type", aquariumList.get(position).getScene());
                intent.putExtra("nick", aquariumList.get(position).getNick());
                intent.putExtra("controllerId", aquariumList.get(position).getName());
                startActivityForResult(intent, 247);
            }
        });

        rainforestAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if(isCanMove){
                    return;
                }else {
                    controllerID = rainforestList.get(position).getName();
                    Intent intent = new Intent(SceneManageActivity.this, SceneSetActivity.class);
                    intent.putExtra("type", rainforestList.get(position).getScene());
                    intent.putExtra("nick", rainforestList.get(position).getNick());
                    intent.putExtra("controllerId", rainforestList.get(position).getName());
                    startActivityForResult(intent, 247);
                }

            }
        });

        reptileAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if(isCanMove){
                    return;
                }else {
                    controllerID = reptileList.get(position).getName();
                    Intent intent = new Intent(SceneManageActivity.this, SceneSetActivity.class);
                    intent.putExtra("type", reptileList.get(position).getScene());
                    intent.putExtra("nick", reptileList.get(position).getNick());
                    intent.putExtra("controllerId", reptileList.get(position).getName());
                    startActivityForResult(intent, 247);
                }

            }
        });

    }

    @Override
    public Toolbar initMainToolBar(String title) {
        // The toolbar and its title view come from the inflated layout, so this must run after the
        // content view is set.
        toolbar = findViewById(R.id.toolbar);
        TextView mainTitle = toolbar.findViewById(R.id.maintoolbar_title);
        mainTitle.setText(title);
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setDisplayShowTitleEnabled(false);
        }
        // The navigation icon calls finish directly, so it closes the screen even in edit mode,
        // unlike the back key.
        toolbar.setNavigationIcon(R.mipmap.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        return toolbar;
    }

    /**
     * Built as a field initializer before initEventAndData runs; the callback reads isCanMove and
     * commonList only when touch events arrive, so their later values are used.
     */
    ItemTouchHelper helper = new ItemTouchHelper(new ItemTouchHelper.Callback() {

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // Only vertical drags are allowed and the swipe flags are 0, so no swipe direction is
            // reported.
            int dragFlgas = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            return makeMovementFlags(dragFlgas, 0);

        }

        @Override
        public boolean isItemViewSwipeEnabled() {
            return true;
        }

        @Override
        public boolean isLongPressDragEnabled() {
            // Long-press dragging follows isCanMove, so drags start only in edit mode.
            return isCanMove;
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder viewHolder1) {
            // The list is swapped first so the adapter's move notification matches the backing
            // data.
            Collections.swap(commonList, viewHolder.getAdapterPosition(), viewHolder1.getAdapterPosition());
            commonSceneAdapter.notifyItemMoved(viewHolder.getAdapterPosition(), viewHolder1.getAdapterPosition());
            commonNames = "";
            // Every drag step rebuilds the whole order string in the same format as the Finish
            // handler, numbering from 1.
            for (int i = 0; i < commonList.size(); i++) {
                commonNames = commonNames + "{\"name\":\"" + commonList.get(i).getName() + "\",\"no\":" + (i + 1) + "},";
            }

            if (!TextUtils.isEmpty(commonNames) && commonNames.contains(",")) {
                commonNames = commonNames.substring(0, commonNames.length() - 1);
                // Each step is sent at once without a progress dialog, so one long drag can send
                // several updates.
                mPresenter.setCommonScene(commonNames);
            }
            return false;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {

        }

    });

    /**
     * Sets the edit flag on every item in all four lists, then redraws them through
     * refreshAdapter.
     */
    private void setEdit(boolean isEdit) {
        for (int i = 0; i < commonList.size(); i++) {
            commonList.get(i).setOnEdit(isEdit);
        }
        for (int i = 0; i < aquariumList.size(); i++) {
            aquariumList.get(i).setOnEdit(isEdit);
        }

        for (int i = 0; i < rainforestList.size(); i++) {
            rainforestList.get(i).setOnEdit(isEdit);
        }

        for (int i = 0; i < reptileList.size(); i++) {
            reptileList.get(i).setOnEdit(isEdit);
        }
        refreshAdapter();
    }

    private void refreshAdapter() {
        // A section is hidden when its list is empty: the common title text for commonList, and
        // the whole layout for each category.
        if (commonList.size() == 0) {
            commonTxt.setVisibility(View.GONE);
        } else {
            commonTxt.setVisibility(View.VISIBLE);
        }
        if (aquariumList.size() == 0) {
            aquariumSceneLayout.setVisibility(View.GONE);
        } else {
            aquariumSceneLayout.setVisibility(View.VISIBLE);
        }
        if (rainforestList.size() == 0) {
            rainforestSceneLayout.setVisibility(View.GONE);
        } else {
            rainforestSceneLayout.setVisibility(View.VISIBLE);
        }
        if (reptileList.size() == 0) {
            reptileSceneLayout.setVisibility(View.GONE);
        } else {
            reptileSceneLayout.setVisibility(View.VISIBLE);
        }
        // setNewData receives the same list objects the adapters already hold, which redraws them
        // after in-place changes.
        commonSceneAdapter.setNewData(commonList);
        aquariumAdapter.setNewData(aquariumList);
        rainforestAdapter.setNewData(rainforestList);
        reptileAdapter.setNewData(reptileList);
    }

    @Override
    public void refreshView(List<SceneInfo.DetailBean.ArrBean> sceneList) {
        commonList.clear();
        aquariumList.clear();
        rainforestList.clear();
        reptileList.clear();
        for (int i = 0; i < sceneList.size(); i++) {
            // A no of 0 or less means a category item, sorted by scene; a scene other than 0, 1 or
            // 2 is left out.
            if (sceneList.get(i).getNo() <= 0) {
                if (sceneList.get(i).getScene() == 0) {
                    aquariumList.add(sceneList.get(i));
                } else if (sceneList.get(i).getScene() == 1) {
                    rainforestList.add(sceneList.get(i));
                } else if (sceneList.get(i).getScene() == 2) {
                    reptileList.add(sceneList.get(i));
                }
            } else if (sceneList.get(i).getNo() > 0) {
                // Common items keep the order of sceneList; they are not sorted by their no value.
                commonList.add(sceneList.get(i));
            }
        }
        // The log line gives the four list sizes as common-aquarium-rainforest-reptile.
        Logger.i("常用场景个数：" + commonList.size() + "-" + aquariumList.size() + "-" + rainforestList.size() + "-" + reptileList.size());
        refreshAdapter();
    }

    @Override
    protected void onResume() {
        // Resets the button text and isCanMove but not the items' edit flags, which only setEdit
        // changes.
        super.onResume();
        btnAdd.setText(getString(R.string.edit));
        isCanMove=false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to request 247 reloads; other results leave the lists as they
        // are.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 247:
                    mPresenter.refreshData();
                    break;
            }
        }
    }

    @Override
    public void onBackPressedSupport() {
        // In edit mode the back key leaves edit mode without sending the common order; the screen
        // closes only on a second press.
        if (btnAdd.getText().toString().equals(getString(R.string.finish))) {
            btnAdd.setText(getString(R.string.edit));
            setEdit(false);
            isCanMove=false;
        } else {
            super.onBackPressedSupport();
        }

    }

}
