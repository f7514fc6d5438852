/*
 * Shows a full-width, centered privacy dialog that only its two buttons can close. initView builds
 * the message from string resources, then colours two ranges of it and makes them clickable: the
 * first opens UserAgreementActivity and the second opens PrivacyClauseActivity. Each button stores
 * a flag through SharedPreferencesUtil, dismisses the dialog, and calls the matching
 * OnLaterListener method.
 */
package com.sysato.aquarium2.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.rxtools.dialogs.RxDialog;
import com.sysato.aquarium2.ui.user.activity.PrivacyClauseActivity;
import com.sysato.aquarium2.ui.video.activity.UserAgreementActivity;
import com.sysato.aquarium2.util.AppUtils;
import com.sysato.aquarium2.util.SharedPreferencesUtil;

public class PrivacyPolicyDialog extends RxDialog implements View.OnClickListener {


    private OnLaterListener onLater;
    private TextView tv_privacy;

    /**
     * Uses R.style.CustomDialog; the other constructor accepts any theme.
     */
    public PrivacyPolicyDialog(@NonNull Context context) {
        super(context, R.style.CustomDialog);
    }

    public PrivacyPolicyDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.privacy_policy_dialog);
        Dialog mApplyDialog = this;
        Window dialogWindow = mApplyDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = -1; // 宽度
        dialogWindow.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        dialogWindow.setAttributes(lp);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {
        tv_privacy = findViewById(R.id.tv_privacy);
        findViewById(R.id.tv_later).setOnClickListener(this);
        findViewById(R.id.tv_agree).setOnClickListener(this);
        // The span offsets below depend on this locale language, while the text layout depends on
        // AppUtils.getCurrentLanguage(). The ranges land on the intended words only when the two
        // agree.
        String language = getContext().getResources().getConfiguration().locale.getLanguage();
        String str = getContext().getResources().getString(R.string.privacy_policies);
        String str1 = getContext().getResources().getString(R.string.privacy_device) + "\n";
        String str2 = getContext().getResources().getString(R.string.privacy_location) + "\n";
        String str3 = getContext().getResources().getString(R.string.privacy_video) + "\n";
        String str4 = getContext().getResources().getString(R.string.privacy_personal);
        String temp = "";
        // Chinese text puts a line break and the device, location and video lines between str and
        // str4; other languages join str and str4 directly.
        if (AppUtils.getCurrentLanguage().startsWith("zh")) {
            temp = str + "\n" + str1 + str2 + str3 + str4;
        } else {
            temp = str + str4;
        }
        SpannableString spannableString = new SpannableString(temp);
        // Length of the device/location/video block that precedes the links in Chinese
        int detailLength = str1.length() + str2.length() + str3.length();
        int xy = 0;
        int yz = 0;
        int xy1 = 0;
        int yz1 = 0;
        if (language.equals("zh")) {
            // Offsets are added to str.length(), so in Chinese they pass the line break and the
            // detail block before reaching str4. With str at 10 chars and a 30-char block, str4
            // starts at 41, the first span runs from 46 to 57 and the second from 58 to 67, which
            // are characters 5 to 16 and 17 to 26 of str4.
            xy = detailLength + 6;
            yz = detailLength + 17;
            xy1 = detailLength + 18;
            yz1 = detailLength + 27;
        } else {
            // Fixed positions inside str4, which starts right at str.length() here. str4 needs at
            // least 82 characters, because setSpan throws when a range ends past the text.
            xy = 11;
            yz = 49;
            xy1 = 52;
            yz1 = 82;
        }

        // The colour span and the click span share the same range, so the coloured words are
        // exactly the tappable ones.
        spannableString.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.emphasize_function)), str.length() + xy, str.length() + yz, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                getContext().startActivity(new Intent(getContext(), UserAgreementActivity.class));
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Drops the default underline, leaving the colour span as the only mark of the
                // link.
                ds.setUnderlineText(false);
            }
        }, str.length() + xy, str.length() + yz, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.emphasize_function)), str.length() + xy1, str.length() + yz1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                getContext().startActivity(new Intent(getContext(), PrivacyClauseActivity.class));
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, str.length() + xy1, str.length() + yz1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_privacy.setText(spannableString);
        // LinkMovementMethod makes the TextView pass taps to the ClickableSpans; without it the
        // links do not react.
        tv_privacy.setMovementMethod(LinkMovementMethod.getInstance());
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // With no listener set, neither button does anything, and because the dialog is not
            // cancelable it then stays open.
            case R.id.tv_later:
                if (onLater != null) {
                    SharedPreferencesUtil.getInstance(getContext()).setPrivacy(true);
                    // The dialog is dismissed before the callback runs, so the listener sees it
                    // already closed.
                    dismiss();
                    onLater.onBack();
                }
                break;
            case R.id.tv_agree:
                if (onLater != null) {
                    SharedPreferencesUtil.getInstance(getContext()).setPrivacy(false);
                    dismiss();
                    onLater.sure();
                }
                break;
        }
    }

    public interface OnLaterListener {
        void onBack();

        void sure();
    }

    public void setOnLater(OnLaterListener onLater) {
        this.onLater = onLater;
    }
}
