/*
 * Lets the user enter a nickname and returns it to the calling screen as a result instead of
 * saving it. The "type" extra changes only the title: 1 shows the screen name title and any other
 * value the nickname title. The toolbar confirm button checks the text. If the text passes, it
 * goes back in the "nick" extra with RESULT_OK and the screen finishes.
 */
package com.sysato.aquarium2.ui.user.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.base.SimpleActivity;
import com.sysato.aquarium2.util.ToastUtil;
import com.sysato.aquarium2.widget.ClearEditTextView;

/**
 * desc : 我的--帐号管理--修改昵称
 */
public class SetUserNickActivity extends SimpleActivity {


    @BindView(R.id.et_nick)
    ClearEditTextView et_nick;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.tv_title)
    TextView tv_title;
    private int type;

    @Override
    protected int getLayout() {
        return R.layout.activity_set_user_nick;
    }

    @Override
    protected void initEventAndData() {
        type = getIntent().getIntExtra("type", 0);
        tv_right.setText(getString(R.string.sure));
        if (type == 1) {
            tv_title.setText(getString(R.string.screen_name));
        } else {
            tv_title.setText(getString(R.string.set_nick));
        }
    }

    @OnClick({R.id.tv_right})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_right:
                // Empty or single-character text is rejected with a toast and the screen stays
                // open. For example, "a" is refused and "ab" is returned. The text is not trimmed,
                // so spaces count toward its length, and no upper length limit is checked here.
                if (TextUtils.isEmpty(et_nick.getText())) {
                    ToastUtil.show(getString(R.string.input_content_is_null));
                } else if (et_nick.getText().length() == 1) {
                    ToastUtil.show(getString(R.string.input_content_length_is_1));
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("nick", et_nick.getText().toString());
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
                break;

        }
    }
}
