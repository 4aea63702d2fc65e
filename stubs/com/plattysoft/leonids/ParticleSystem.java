/*
 * Stand-in for the Leonids particle library (com.plattysoft.leonids:LeonidsLib), which no registry
 * here serves: a small particle emitter with only the members this game calls. For the emitting
 * time it adds particles at the given rate from (x, y), as views of the drawable over the
 * activity's content, at most maxParticles alive; each moves at a random speed (px/ms) in a random
 * direction, scaled and spinning within the ranges set, fades out over the last fade-out ms and is
 * removed after its time to live.
 */
package com.plattysoft.leonids;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import java.util.Random;

public class ParticleSystem {
    private final ViewGroup parent;
    private final int maxParticles;
    private final Drawable drawable;
    private final long timeToLive;
    private final Random random = new Random();
    private float minScale = 1, maxScale = 1, minSpeed, maxSpeed, minRotationSpeed, maxRotationSpeed;
    private long fadeOutMillis;
    private Interpolator fadeOutInterpolator = new LinearInterpolator();
    private int alive;

    public ParticleSystem(Activity activity, int maxParticles, Drawable drawable, long timeToLive) {
        this.parent = (ViewGroup) activity.findViewById(android.R.id.content);
        this.maxParticles = maxParticles;
        this.drawable = drawable;
        this.timeToLive = timeToLive;
    }

    public ParticleSystem setScaleRange(float minScale, float maxScale) {
        this.minScale = minScale;
        this.maxScale = maxScale;
        return this;
    }

    public ParticleSystem setSpeedRange(float minSpeed, float maxSpeed) {
        this.minSpeed = minSpeed;
        this.maxSpeed = maxSpeed;
        return this;
    }

    /** Degrees per second. */
    public ParticleSystem setRotationSpeedRange(float minRotationSpeed, float maxRotationSpeed) {
        this.minRotationSpeed = minRotationSpeed;
        this.maxRotationSpeed = maxRotationSpeed;
        return this;
    }

    public ParticleSystem setFadeOut(long millis, Interpolator interpolator) {
        this.fadeOutMillis = millis;
        this.fadeOutInterpolator = interpolator;
        return this;
    }

    /** Emits from (x, y), in screen pixels, particlesPerSecond for emittingTime ms. */
    public void emit(final int x, final int y, int particlesPerSecond, int emittingTime) {
        int[] origin = new int[2];
        parent.getLocationOnScreen(origin);
        final int localX = x - origin[0];
        final int localY = y - origin[1];
        final long interval = Math.max(1, 1000 / particlesPerSecond);
        final long end = SystemClock.uptimeMillis() + emittingTime;
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            public void run() {
                if (SystemClock.uptimeMillis() >= end) {
                    return;
                }
                if (alive < maxParticles) {
                    launch(localX, localY);
                }
                handler.postDelayed(this, interval);
            }
        });
    }

    private float between(float min, float max) {
        return min + random.nextFloat() * (max - min);
    }

    private void launch(final int x, final int y) {
        // This stub adds each particle as its own ImageView to the content view; Leonids instead
        // draws all of a system's particles inside a single overlay view.
        final ImageView particle = new ImageView(parent.getContext());
        Drawable.ConstantState state = drawable.getConstantState();
        particle.setImageDrawable(state != null ? state.newDrawable() : drawable);
        final int width = Math.max(1, drawable.getIntrinsicWidth());
        final int height = Math.max(1, drawable.getIntrinsicHeight());
        parent.addView(particle, new ViewGroup.LayoutParams(width, height));
        final double angle = random.nextDouble() * 2 * Math.PI;
        final float speed = between(minSpeed, maxSpeed);
        final float rotationSpeed = between(minRotationSpeed, maxRotationSpeed);
        final float initialRotation = random.nextFloat() * 360;
        float scale = between(minScale, maxScale);
        particle.setScaleX(scale);
        particle.setScaleY(scale);
        alive++;
        ValueAnimator animator = ValueAnimator.ofFloat(0, timeToLive);
        animator.setDuration(timeToLive);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                float t = (Float) animation.getAnimatedValue();
                particle.setTranslationX(x - width / 2f + (float) Math.cos(angle) * speed * t);
                particle.setTranslationY(y - height / 2f + (float) Math.sin(angle) * speed * t);
                particle.setRotation(initialRotation + rotationSpeed * t / 1000f);
                long fadeStart = timeToLive - fadeOutMillis;
                if (fadeOutMillis > 0 && t > fadeStart) {
                    particle.setAlpha(1 - fadeOutInterpolator.getInterpolation((t - fadeStart) / fadeOutMillis));
                }
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                parent.removeView(particle);
                alive--;
            }
        });
        animator.start();
    }
}
