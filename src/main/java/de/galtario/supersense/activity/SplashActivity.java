/*
 * Shows a full-screen splash with the active brand's background and layout, then after five
 * seconds runs a SplashNavigationTask for this activity. The delayed task is posted on a Handler
 * created with the activity, and onDestroy cancels it so that it does not run after the activity
 * is gone.
 */
package de.galtario.supersense.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import compat.ui.app.CompatActivity;
import compat.ui.content.res.DrawableResources;

import app.main.core.branding.Branding;
import app.branding.BrandingConfig;
import app.ui.listeners.SplashNavigationTask;

import de.galtario.supersense.App;

import java.util.concurrent.TimeUnit;

public class SplashActivity extends CompatActivity {
  public static final int DEFAULT_FLAGS = 0;
  public static final long SPLASH_DELAY_MS = TimeUnit.SECONDS.toMillis(5);

  private final Handler handler = new Handler();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    getWindow().getDecorView().setSystemUiVisibility(
        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_FULLSCREEN
            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

    int state = App.STATE;
    final Branding.Brand b = ((BrandingConfig) ((App) getApplicationContext()).brandManager).getActiveBrand();
    // A resource id of -1 means the brand has no background or no layout, and each part is applied
    // only when it is set.
    if (b.backgroundRes != -1) {
      Drawable background = DrawableResources.getDrawable(this, b.backgroundRes);
      getWindow().setBackgroundDrawable(background);
    }

    if (b.layoutRes != -1) {
      setContentView(b.layoutRes);
    }

    handler.postDelayed(new SplashNavigationTask(SplashActivity.this), SPLASH_DELAY_MS);
  }

  @Override
  public void onDestroy() {
    // A null token removes every callback and message posted on this handler, including the
    // pending navigation task.
    handler.removeCallbacksAndMessages(null);
    super.onDestroy();
  }
}
