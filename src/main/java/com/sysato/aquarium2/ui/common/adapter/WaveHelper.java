/*
 * Drives a WaveView with three property animations that play together: a one-second linear wave
 * shift that repeats forever, a ten-second decelerating rise of the water level from 0 to the
 * target level, and an amplitude that swings between 0.0001 and 0.05 over five seconds and back,
 * forever. The set is built once in the constructor. start turns the wave on and runs the set, and
 * cancel ends it.
 */
package com.sysato.aquarium2.ui.common.adapter;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import com.sysato.aquarium2.widget.WaveView;

import java.util.ArrayList;
import java.util.List;

public class WaveHelper {
    private WaveView mWaveView;
    private AnimatorSet mAnimatorSet;
    /**
     * The level is static, so the two-argument constructor changes the target for every helper
     * built afterwards. The one-argument constructor reuses the last value set, which is 0.5 until
     * then.
     */
    private static float level = 0.5f;

    public WaveHelper(WaveView waveView) {
        mWaveView = waveView;
        initAnimation();
    }

    public WaveHelper(WaveView waveView, float level) {
        mWaveView = waveView;
        WaveHelper.level = level;
        initAnimation();
    }


    public void start(){
        mWaveView.setShowWave(true);
        if(mAnimatorSet != null){
            mAnimatorSet.start();
        }
    }

    private void initAnimation(){
        // Each ObjectAnimator finds its property by name through reflection, so WaveView must keep
        // setters named setWaveShiftRatio, setWaterLevelRatio and setAmplitudeRatio.
        List<Animator> animators = new ArrayList<>();
        // 波形平移
        ObjectAnimator waveShiftAnim = ObjectAnimator.ofFloat(mWaveView, "waveShiftRatio", 0f, 1f);
        waveShiftAnim.setRepeatCount(ValueAnimator.INFINITE);
        waveShiftAnim.setDuration(1000);
        waveShiftAnim.setInterpolator(new LinearInterpolator());
        animators.add(waveShiftAnim);

        // The level is read here while the set is built, so a later change to it does not affect
        // this helper.
        ObjectAnimator waterLevelAnim = ObjectAnimator.ofFloat(mWaveView, "waterLevelRatio", 0f, level);
        waterLevelAnim.setDuration(10000);
        waterLevelAnim.setInterpolator(new DecelerateInterpolator());
        animators.add(waterLevelAnim);
        // 振幅
        ObjectAnimator amplitudeAnim = ObjectAnimator.ofFloat(mWaveView, "amplitudeRatio", 0.0001f, 0.05f);
        amplitudeAnim.setRepeatCount(ValueAnimator.INFINITE);
        amplitudeAnim.setRepeatMode(ValueAnimator.REVERSE);
        amplitudeAnim.setDuration(5000);
        amplitudeAnim.setInterpolator(new LinearInterpolator());
        animators.add(amplitudeAnim);
        mAnimatorSet = new AnimatorSet();
        mAnimatorSet.playTogether(animators);
    }

    public void cancel(){
        if (mAnimatorSet!=null){
            // end() moves each animator to its final value and stops it; it does nothing if
            // initAnimation never built the set.
            mAnimatorSet.end();
        }
    }

}
