/*
 * Shows the phone number handed in through the "phone" extra and lets the user replace it by
 * opening the registration screen with type 3. When that screen returns RESULT_OK with data, its
 * "phone" extra is passed back unchanged as this screen's own result and the screen closes, so the
 * caller gets the new number in one step.
 */
package com.sysato.aquarium2.ui.set.activity;

import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.base.SimpleActivity;
import com.sysato.aquarium2.ui.user.activity.NewRegisterActivity;

public class MyPhoneActivity extends SimpleActivity {
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_replace)
    TextView tv_replace;
    private String phoneNum;

    @Override
    protected void initEventAndData() {
        initMainToolBar(getString(R.string.my_phone));

        phoneNum=getIntent().getStringExtra("phone");
        tv_phone.setText(phoneNum);
        tv_replace.setOnClickListener(v -> {
            Intent intent=new Intent(MyPhoneActivity.this, NewRegisterActivity.class);
            intent.putExtra("type",3);
            // The answer arrives in onActivityResult below, which reads only the result code and
            // never compares it with 301.
            startActivityForResult(intent,301);
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_my_phone;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled return or one with no data leaves this screen open and still showing the old
        // number.
        if (resultCode==RESULT_OK&&data!=null){
            String phone= data.getStringExtra("phone");
            Intent intent=new Intent();
            intent.putExtra("phone",phone);
            setResult(RESULT_OK,intent);
            finish();
        }
    }
}
