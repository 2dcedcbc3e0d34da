/*
 * Draws a round level gauge: a liquid fill clipped to a circle, an outline ring, and the
 * percentage as centred text. setTargetLevel stores the level to reach. Each onDraw moves
 * currentLevel toward it, one percent per frame while animating and in one jump otherwise, and
 * calls updateLevel to recompute the surface height, wave geometry and band colours. onSizeChanged
 * builds the circle paths and sizes from the content area. A colour theme fills parallel arrays of
 * thresholds and colours, and updateLevel picks one index into all of them. The shared lock keeps
 * the level and wave settings from changing while onDraw is using them.
 */
package de.galtario.supersense.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.hardware.display.DisplayManager;
import android.util.AttributeSet;
import android.view.View;

import app.tank.sensor.ColorPalette;
import app.tank.sensor.TankColor;
import app.tank.sensor.wave.WaveAnimator;
import androidx.core.content.ContextCompat;

public class WaveView extends View {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Guards targetLevel, currentLevel, amplitude, frequency and speed between the setters below
     * and onDraw.
     */
    public final Object lock = new Object();
    /**
     * Registered in onAttachedToWindow and removed in onDetachedFromWindow; only a change to this
     * view's own display recomputes refreshPeriod and speed.
     */
    public final DisplayManager.DisplayListener displayListener = new DisplayManager.DisplayListener() {
        @Override
        public void onDisplayAdded(int displayId) {
        }

        @Override
        public void onDisplayRemoved(int displayId) {
        }

        @Override
        public void onDisplayChanged(int displayId) {
            if (WaveView.this.getDisplay().getDisplayId() != displayId) {
                return;
            }

            updateRefreshRate();
        }
    };

    public int width = DEFAULT_VALUE;
    public int height = DEFAULT_VALUE;
    /**
     * Surface height in content coordinates, set in updateLevel: 0 at 100 percent and height at 0
     * percent.
     */
    public float waveY;
    /**
     * updateLevel turns this into waveLength, the pixel span of half a sine period; with width
     * 900, 1000 gives 1000 px.
     */
    public int frequency = 1000;
    /**
     * Fraction of the content height; with height 500, 0.021 makes amplitudePx 10.5.
     */
    public float amplitude = 0.021F;
    /**
     * Radians added to phase on each draw; at 60 Hz, updateRefreshRate sets 2.4 / 60, the same
     * value.
     */
    public float speed = 0.040000003F;
    public float phase = 0.0F;
    public int refreshPeriod = 16;
    public float refreshRate = 60;

    public Paint waveFillPaint;
    public Paint baseFillPaint;
    public Paint strokePaint;
    public Paint textPaint;

    public Path wavePathTop = new Path();
    public Path wavePathBottom = new Path();
    public Path clipPath = new Path();
    public Path outlinePath = new Path();

    /**
     * currentLevel is the percent on screen and targetLevel the percent it moves toward.
     * activeLevel is the band index last applied to the paints; -1 means none yet, so the first
     * updateLevel always sets colours.
     */
    public int currentLevel = 0;
    public int targetLevel = -1;
    public int activeLevel = -1;

    /**
     * Ascending upper bounds. The band is the index of the first bound above currentLevel, and
     * each colour array is read at that index.
     */
    public int[] levelThresholds = new int[]{0, 50, 100};
    public int[] textColors = new int[]{0, 0, 0};
    public int[] strokeColors = new int[]{0, 0, 0};
    /**
     * Empty until a theme is applied; updateLevel skips arrays too short for the band, so the
     * paint keeps its previous colour.
     */
    public int[] wavePaintColors = new int[]{};
    public int[] baseFillColors = new int[]{};

    public float centerX = 0.0F;
    public float centerY = 0.0F;
    public float textBaseline = 0.0F;
    public String levelText = "";

    public float amplitudePx = 0.0F;
    public int waveLength = DEFAULT_VALUE;
    public boolean animating = false;
    /**
     * Horizontal spacing between wave points; onSizeChanged sets it to width / 60 and at least 1.
     */
    public int step = DEFAULT_VALUE;

    public WaveAnimator animator;
    public TankColor colorTheme = TankColor.Blue;
    public DisplayManager displayManager;

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        waveFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        baseFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(0xFF000000);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextAlign(Paint.Align.CENTER);

        // Sets colorTheme to null with the grey palette, replacing the Blue default. A later
        // setColorTheme(Blue) therefore passes its equality check and applies.
        applyColorTheme(null);

        displayManager = ContextCompat.getSystemService(getContext(), DisplayManager.class);
    }

    /**
     * Cancels any running animator first. A new one is created only when animating is true, so
     * calling this while not animating just stops the wave.
     */
    public final void startWave() {
        stopWave();

        if (!animating) return;

        animator = new WaveAnimator();
        animator.listener = new WaveAnimator.Listener() {
            @Override
            public void onFrame(long time) {
            }
        };
        animator.lastFrameTime = 0L;
        animator.animation.start();
    }

    /**
     * Does nothing when no animator exists; otherwise cancels it and drops the reference.
     */
    public final void stopWave() {
        if (animator != null) {
            animator.animation.cancel();
            animator.listener = null;
            animator.listener = null;
            animator = null;
        }
    }

    /**
     * Recomputes the text, surface height, pixel amplitude and wave length from currentLevel and
     * the content size, then chooses the colour band. Example: height 400 and level 25 give waveY
     * = 75 * 4 = 300.
     */
    public final void updateLevel(boolean force) {
        levelText = String.valueOf(currentLevel) + "%";

        waveY = (100.0F - currentLevel) * (height / 100.0F);
        amplitudePx = height * amplitude;
        // Truncated to int; frequency 1000 and width 450 give 500.
        waveLength = (int) ((frequency / 900.0F) * width);

        // index of the first threshold above the current level, or the last one
        int nextColorIdx = 0;
        while (nextColorIdx < levelThresholds.length) {
            if (currentLevel < levelThresholds[nextColorIdx]) {
                break;
            }
            nextColorIdx++;
        }

        // When the level is at or above every bound, the loop ends at length and this picks the
        // last band. With {60, MAX}, level 25 is band 0 and level 60 is band 1.
        nextColorIdx = Math.min(nextColorIdx, levelThresholds.length - 1);

        // force re-applies colours when the band index is unchanged, which is needed after a theme
        // swaps the arrays.
        if (force || activeLevel != nextColorIdx) {
            activeLevel = nextColorIdx;

            if (textColors != null && textColors.length > activeLevel) {
                textPaint.setColor(textColors[activeLevel]);
            }

            if (strokeColors != null && strokeColors.length > activeLevel) {
                strokePaint.setColor(strokeColors[activeLevel]);
            }

            if (wavePaintColors != null && wavePaintColors.length > activeLevel) {
                waveFillPaint.setColor(wavePaintColors[activeLevel]);
            }

            if (baseFillColors != null && baseFillColors.length > activeLevel) {
                baseFillPaint.setColor(baseFillColors[activeLevel]);
            }
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Shifts the origin past the padding so the content coordinates from onSizeChanged line
        // up.
        canvas.translate((float) this.getPaddingLeft(), (float) this.getPaddingTop());

        synchronized (lock) {
            // Animating: a move from 20 to 25 takes five draws. Not animating: the level jumps to
            // the target and colours are forced.
            if (animating) {
                // step towards the target level one percent per frame
                if (currentLevel < targetLevel) {
                    currentLevel++;
                    updateLevel(false);
                } else if (currentLevel > targetLevel) {
                    currentLevel--;
                    updateLevel(false);
                }
            } else {
                currentLevel = targetLevel;
                updateLevel(true);
            }

            // Phase advances on every draw, but the wave shape is only drawn while animating.
            phase += speed;
            // Drawn before the clip is set, so the ring itself is not clipped.
            canvas.drawPath(outlinePath, strokePaint);

            canvas.save();
            // The clip circle is inset 3.1 percent of the smaller side, against 1 percent for the
            // outline, so the fill stays inside the ring.
            canvas.clipPath(clipPath);

            wavePathTop.reset();
            wavePathBottom.reset();

            if (animating) {
                wavePathTop.moveTo(0, height);
                wavePathBottom.moveTo(0, height);

                wavePathTop.lineTo(0, waveY);
                wavePathBottom.lineTo(0, waveY);

                // two sine waves in opposite phase
                double frequencyModifier = Math.PI / waveLength;
                int x = 0;
                // Runs one step past width so the last point reaches or passes the right edge;
                // width 300 and step 5 end at x = 300.
                while (x < width + step) {
                    float y = (float) -Math.sin(frequencyModifier * x + phase) * amplitudePx;
                    // Shifting by PI flips the sign, so this wave's crests sit where the top wave
                    // has troughs.
                    float yBottom = (float) -Math.sin(frequencyModifier * x + phase + Math.PI) * amplitudePx;
                    wavePathTop.lineTo(x, waveY + y);
                    wavePathBottom.lineTo(x, waveY + yBottom);
                    x += step;
                }

                // Fill-style drawing closes each contour back to its start at the bottom-left
                // corner.
                wavePathTop.lineTo(width, height);
                wavePathBottom.lineTo(width, height);

                canvas.drawPath(wavePathTop, waveFillPaint);
                // Drawn second, so the base wave covers the front wave wherever its surface is
                // higher.
                canvas.drawPath(wavePathBottom, baseFillPaint);
            } else {
                // Without animation the fill is a flat rectangle from the surface to the bottom,
                // in the base colour only.
                wavePathBottom.moveTo(0, height);
                wavePathBottom.lineTo(0, waveY);
                wavePathBottom.lineTo(width, waveY);
                wavePathBottom.lineTo(width, height);
                wavePathBottom.close();

                canvas.drawPath(wavePathBottom, baseFillPaint);
            }

            // Drops the clip so the text below can extend past the circle.
            canvas.restore();

            // textBaseline is the mean of descent and the negative ascent, so subtracting it
            // centres the glyphs. Ascent -40 and descent 10 give -15, putting the baseline at
            // centerY + 15.
            canvas.drawText(levelText, centerX, centerY - textBaseline, textPaint);
        }
    }

    /**
     * Needs getDisplay, so it runs once the view is attached. At 120 Hz, refreshPeriod becomes 8
     * (8.33 truncated) and speed becomes 0.02, so phase still gains 2.4 radians per second.
     */
    public final void updateRefreshRate() {
        float rate = getDisplay().getRefreshRate();
        if (refreshRate != rate) {
            refreshRate = rate;

            // per-frame phase step scaled so the wave moves at the same pace on any refresh rate
            refreshPeriod = (int) (1000.0F / refreshRate);
            speed = 2.4F / refreshRate;
        }
    }

    /**
     * Does nothing for the current theme. Otherwise it replaces the arrays, forces the paints to
     * the new colours and redraws.
     */
    public void setColorTheme(TankColor colorTheme) {
        if (this.colorTheme == colorTheme) return;

        applyColorTheme(colorTheme);
        updateLevel(true);
        invalidate();
    }

    /** Same as setColorTheme, under the name the refill screen calls. */
    public void applySettings(TankColor colorTheme) {
        setColorTheme(colorTheme);
    }

    /** Same as setColorTheme, under the name the sharing list calls. */
    public void updateWave(TankColor colorTheme) {
        setColorTheme(colorTheme);
    }

    /**
     * Only fills the arrays and touches no paint, so callers must follow with updateLevel(true). A
     * theme without a branch keeps the previous stroke, base and wave arrays along with the
     * default two bands.
     */
    public final void applyColorTheme(TankColor colorTheme) {
        this.colorTheme = colorTheme;

        // Default bands: levels up to 59 use black text and 60 and up use white text.
        levelThresholds = new int[]{60, Integer.MAX_VALUE};
        textColors = new int[]{0xFF000000, 0xFFFFFFFF};

        if (colorTheme == null) {
            // A single band, so every level uses index 0.
            levelThresholds = new int[]{Integer.MAX_VALUE};
            textColors = new int[]{ColorPalette.mediumGray};
            strokeColors = new int[]{ColorPalette.lightGray};
            baseFillColors = new int[]{ColorPalette.lightGray};
            wavePaintColors = new int[]{ColorPalette.lightGray};
        } else if (colorTheme == TankColor.Blue) {
            strokeColors = new int[]{ColorPalette.blueLight, ColorPalette.blueLight};
            baseFillColors = new int[]{ColorPalette.blueLight, ColorPalette.blueLight};
            wavePaintColors = new int[]{ColorPalette.blue, ColorPalette.blue};
        } else if (colorTheme == TankColor.Gray) {
            strokeColors = new int[]{ColorPalette.grayLight, ColorPalette.grayLight};
            baseFillColors = new int[]{ColorPalette.grayLight, ColorPalette.grayLight};
            wavePaintColors = new int[]{ColorPalette.gray, ColorPalette.gray};
        } else if (colorTheme == TankColor.Yellow) {
            strokeColors = new int[]{ColorPalette.yellowLight, ColorPalette.yellowLight};
            baseFillColors = new int[]{ColorPalette.yellowLight, ColorPalette.yellowLight};
            wavePaintColors = new int[]{ColorPalette.yellow, ColorPalette.yellow};
        } else if (colorTheme == TankColor.Green) {
            strokeColors = new int[]{ColorPalette.greenLight, ColorPalette.greenLight};
            baseFillColors = new int[]{ColorPalette.greenLight, ColorPalette.greenLight};
            wavePaintColors = new int[]{ColorPalette.green, ColorPalette.green};
        } else if (colorTheme == TankColor.Turquoise) {
            strokeColors = new int[]{ColorPalette.turquoiseLight, ColorPalette.turquoiseLight};
            baseFillColors = new int[]{ColorPalette.turquoiseLight, ColorPalette.turquoiseLight};
            wavePaintColors = new int[]{ColorPalette.turquoise, ColorPalette.turquoise};
        } else if (colorTheme == TankColor.Red) {
            levelThresholds = new int[]{Integer.MAX_VALUE};
            textColors = new int[]{ColorPalette.redOrange};
            strokeColors = new int[]{ColorPalette.redBright};
            baseFillColors = new int[]{ColorPalette.redDark};
            wavePaintColors = new int[]{ColorPalette.redMid};
        } else if (colorTheme == TankColor.Orange) {
            strokeColors = new int[]{ColorPalette.orangeLight, ColorPalette.orangeLight};
            baseFillColors = new int[]{ColorPalette.orangeLight, ColorPalette.orangeLight};
            wavePaintColors = new int[]{ColorPalette.orange, ColorPalette.orange};
        } else if (colorTheme == TankColor.Black) {
            // Three bands: below 40, 40 to 59, and 60 and up.
            levelThresholds = new int[]{40, 60, Integer.MAX_VALUE};
            textColors = new int[]{0xFF000000, ColorPalette.silverGray, 0xFFFFFFFF};
            strokeColors = new int[]{0xFF000000, 0xFF000000, 0xFF000000};
            baseFillColors = new int[]{0xFF000000, 0xFF000000, 0xFF000000};
            wavePaintColors = new int[]{ColorPalette.grayDark, ColorPalette.grayDark, ColorPalette.grayDark};
        }
    }

    /**
     * The calibration screen's colours: the outline, the wave (front) and the base under it
     * (back), each one colour at every level; refreshColors applies them.
     */
    public int[] borderColors;
    public int[] frontStartColors;
    public int[] frontEndColors;
    public int[] backColors;

    /** Applies the colours above in place of a theme's; force as in updateLevel. */
    public void refreshColors(boolean force) {
        // With one band, only index 0 of each array is used. textColors stays as the last theme
        // left it.
        levelThresholds = new int[]{Integer.MAX_VALUE};
        strokeColors = borderColors;
        wavePaintColors = frontStartColors;
        baseFillColors = backColors;
        updateLevel(force);
    }

    public float getAmplitude() {
        return amplitude;
    }

    public int getFrequency() {
        return frequency;
    }

    public float getSpeed() {
        return speed;
    }

    @Override
    public void onAttachedToWindow() {
        // The refresh rate is read before starting the wave, because getDisplay is only available
        // once attached.
        super.onAttachedToWindow();
        updateRefreshRate();
        startWave();

        // A null handler means callbacks arrive on the calling thread's looper.
        displayManager.registerDisplayListener(displayListener, null);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        displayManager.unregisterDisplayListener(displayListener);

        stopWave();
    }

    /**
     * The view has no children to place.
     */
    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
    }

    /**
     * Width takes the spec size in every mode. Height is exact only under EXACTLY and otherwise
     * capped by the width: AT_MOST 300 by AT_MOST 500 gives 300 by 300, and an UNSPECIFIED height
     * takes the width.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

        int w;
        if (widthSpecMode == MeasureSpec.EXACTLY) {
            w = widthSpecSize;
        } else if (widthSpecMode == MeasureSpec.AT_MOST) {
            w = Math.min(widthSpecSize, widthSpecSize);
        } else {
            w = widthSpecSize;
        }

        // without an exact height the width is used, keeping the view square
        int h;
        if (heightSpecMode == MeasureSpec.EXACTLY) {
            h = heightSpecSize;
        } else if (heightSpecMode == MeasureSpec.AT_MOST) {
            h = Math.min(widthSpecSize, heightSpecSize);
        } else {
            h = widthSpecSize;
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Overrides the dimensions that super.onMeasure just set.
        setMeasuredDimension(w, h);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        width = w - this.getPaddingLeft() - this.getPaddingRight();
        height = h - this.getPaddingTop() - this.getPaddingBottom();

        float paddingLeft = this.getPaddingLeft();
        float paddingTop = this.getPaddingTop();
        centerX = width / 2.0F;
        centerY = height / 2.0F;

        // The smaller side. With width 400 and height 300 this is 300: clip radius 140.7, outline
        // radius 147, stroke 3, text size 60.
        float pathRadius = Math.min(width, height);
        float pathCenter = pathRadius / 2.0F;
        clipPath.reset();
        clipPath.addCircle(centerX, centerY, pathCenter - 0.031F * pathRadius, Path.Direction.CW);

        outlinePath.reset();
        outlinePath.addCircle(centerX, centerY, pathCenter - 0.01F * pathRadius, Path.Direction.CW);

        strokePaint.setStrokeWidth(0.01F * pathRadius);

        textPaint.setTextSize(0.2F * pathRadius);
        textBaseline = (textPaint.descent() + textPaint.ascent()) / 2.0F;

        // Width 300 gives 5; any width under 120 gives 1.
        step = Math.max(1, width / 60);

        // Forced because the surface height, amplitude and wave length all depend on the new size.
        updateLevel(true);
        invalidate();
    }

    /**
     * amplitudePx is only recomputed in updateLevel, so the new value shows once the level, size
     * or theme next changes.
     */
    public void setAmplitude(float a) {
        synchronized (lock) {
            amplitude = a;
        }
    }

    /**
     * Redraws in either case so onDraw switches between the wave and the flat fill.
     */
    public void setAnimation(boolean value) {
        if (animating == value) return;

        animating = value;
        if (animating) {
            startWave();
        } else {
            stopWave();
        }
        invalidate();
    }

    /**
     * Like amplitude, this reaches waveLength only through the next updateLevel.
     */
    public void setFrequency(int frequency) {
        synchronized (lock) {
            this.frequency = frequency;
        }
    }

    public void setSpeed(float speed) {
        synchronized (lock) {
            this.speed = speed;
        }
    }

    /**
     * Requests a redraw only when not animating; while animating it does not invalidate by itself.
     */
    public void setTargetLevel(int level) {
        synchronized (lock) {
            if (targetLevel != level) {
                targetLevel = level;

                if (!animating) {
                    invalidate();
                }
            }
        }
    }
}
