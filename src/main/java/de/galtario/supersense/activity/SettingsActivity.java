/*
 * Builds a tabbed settings screen whose pages depend on which kinds of sensors the app currently
 * knows about. onCreate reads the requested start page from the intent extras and adds the
 * General, fill level, tire pressure, motion alarm, radar and Support pages to the pager adapter
 * in that fixed order. It skips each of the three sensor pages when no matching device is present,
 * then wires the tabs to the pager. The adapter keeps each page's fragment, title, color resource
 * and key in parallel lists at the same index. applyPageColors reads the color list to tint the
 * toolbar, tabs and status bar, on start and whenever a page is selected.
 */
package de.galtario.supersense.activity;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Keep;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import compat.core.content.ContextColors;
import androidx.fragment.app.Fragment;
import compat.fragment.base.FragmentPageAdapter;
import androidx.appcompat.app.ActionBar;

import com.google.android.material.tabs.TabLayout;

import de.galtario.digicamper.R;
import de.galtario.supersense.App;

import app.ble.discovery.TankEvents;
import app.dialogs.AppUtils;
import app.radar.deeplink.RadarUtils;
import app.settings.fragments.FillLevelSettingsFragment;
import app.settings.fragments.HelpSettingsFragment;
import app.settings.fragments.MainScreenSettingsFragment;
import app.settings.fragments.MotionAlarmSettingsFragment;
import app.settings.fragments.RadarSettingsFragment;
import app.settings.fragments.TpmsSettingsFragment;
import app.alarm.tank.SensorManager;
import app.tank.sensor.SensorType;
import app.tank.sensor.TankTypePredicate;
import app.ui.listeners.SettingsActivityArgs;
import app.ui.listeners.SettingsBaseActivity;

import lib.nav.args.support.NavArgsUtil;
import lib.common.base.collect.ObjectUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SettingsActivity extends SettingsBaseActivity {
  /**
   * Position of the General page, which is always added first. It is used for the initial tint
   * when no other start page is chosen.
   */
  public static final int DEFAULT_PAGE_INDEX = 0;
  public TankEvents appState;
  public Toolbar toolbar;
  /**
   * The {@link ViewPager} that will host the section contents.
   */
  public ViewPager viewPager;
  /**
   * The adapter that provides a fragment, title and color for each settings page.
   */
  public SettingsPagerAdapter pagerAdapter;
  /**
   * The tabs currently displayed in the UI.
   */
  public TabLayout tabLayout;

  @Keep
  public enum SettingsPage {
    General,
    Support
  }

  /** The up arrow shown in onCreate goes back as a back press does. */
  @Override
  public boolean onSupportNavigateUp() {
    onBackPressed();
    return true;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_settings);

    int state = App.STATE;
    appState = ((App) getApplicationContext()).tankEvents;
    AppUtils.setKeepScreenOn(this, RadarUtils.isKeepScreenOn(this));

    // The start page comes from the "settings_page" extra. When it is absent, General is used;
    // when it is present but null, an IllegalArgumentException ends creation.
    Bundle args = getIntent().getExtras();
    HashMap map = new HashMap<>();
    SettingsPage argPage;
    if (NavArgsUtil.containsArgument(SettingsActivityArgs.class, args, "settings_page")) {
      if (!Parcelable.class.isAssignableFrom(SettingsPage.class)
          && !Serializable.class.isAssignableFrom(SettingsPage.class)) {
        throw new UnsupportedOperationException(NavArgsUtil.classMessage(SettingsPage.class, new StringBuilder(),
            " must implement Parcelable or Serializable or must be an Enum."));
      }
      argPage = (SettingsPage) args.get("settings_page");
      if (argPage == null) {
        throw new IllegalArgumentException("Argument \"settings_page\" is marked as non-null but was passed a null value.");
      }
    } else {
      argPage = SettingsPage.General;
    }
    map.put("settings_page", argPage);
    SettingsPage settingsPage = (SettingsPage) map.get("settings_page");

    toolbar = findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);

    ActionBar ab = getSupportActionBar();
    if (ab != null) {
      ab.setDisplayHomeAsUpEnabled(true);
    }

    // Create the adapter that will return a fragment for each settings page.
    pagerAdapter = new SettingsPagerAdapter(getSupportFragmentManager());

    viewPager = findViewById(R.id.container);

    // Each flag is true when at least one known device has the given sensor type. The casts
    // require the application's tankEvents object to also be a SensorManager, or a
    // ClassCastException is thrown.
    boolean hasTpms = ObjectUtils.anyMatch(((SensorManager) appState).getDevices(), new TankTypePredicate(SensorType.TirePressure));
    boolean hasFillLevels = ObjectUtils.anyMatch(((SensorManager) appState).getDevices(), new TankTypePredicate(SensorType.FluidTank));
    boolean hasMotion = ObjectUtils.anyMatch(((SensorManager) appState).getDevices(), new TankTypePredicate(SensorType.MotionDetector));

    Fragment generalFragment = new MainScreenSettingsFragment();
    Bundle generalArgs = new Bundle();
    generalArgs.putInt("prefxml", R.xml.preferences_general);
    generalFragment.setArguments(generalArgs);
    // General and Support carry their enum names as keys so that a requested start page can be
    // found with indexOf; the other pages get an empty key.
    pagerAdapter.addPage(generalFragment, getString(R.string.settings_general), R.color.settings_general, SettingsPage.General.name());

    if (hasFillLevels) {
      Fragment fillLevelFragment = new FillLevelSettingsFragment();
      Bundle fillLevelArgs = new Bundle();
      fillLevelArgs.putInt("prefxml", R.xml.preferences_filllevels);
      fillLevelFragment.setArguments(fillLevelArgs);
      pagerAdapter.addPage(fillLevelFragment, getString(R.string.settings_filllevels), R.color.settings_filllevels, "");
    }
    if (hasTpms) {
      pagerAdapter.addPage(new TpmsSettingsFragment(), getString(R.string.wheels_tpms_settings_title), R.color.settings_general, "");
    }
    if (hasMotion) {
      pagerAdapter.addPage(new MotionAlarmSettingsFragment(), getString(R.string.settings_alarms_title), R.color.settings_alarms, "");
    }

    // Radar and Support are added whatever devices exist, so Support is always the last tab.
    pagerAdapter.addPage(new RadarSettingsFragment(), getString(R.string.radar_title), R.color.settings_radar, "");
    Fragment supportFragment = new HelpSettingsFragment();
    Bundle supportArgs = new Bundle();
    supportArgs.putInt("prefxml", R.xml.preferences_support);
    supportFragment.setArguments(supportArgs);
    pagerAdapter.addPage(supportFragment, getString(R.string.settings_support), R.color.settings_support, SettingsPage.Support.name());

    // Set up the ViewPager with the pagerAdapter.
    viewPager.setAdapter(pagerAdapter);

    tabLayout = findViewById(R.id.tabs);
    final ViewPager finalViewPager = viewPager;
    tabLayout.setupWithViewPager(finalViewPager);

    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int i, float v, int i2) {
      }

      @Override
      public void onPageScrollStateChanged(int i) {
      }

      @Override
      public void onPageSelected(int i) {
        int defaultPageIndex = SettingsActivity.DEFAULT_PAGE_INDEX;
        // Change tab color according to current position
        applyPageColors(i);
      }
    };
    // Registered before setCurrentItem below, so that moving to the start page also tints it
    // through onPageSelected.
    viewPager.addOnPageChangeListener(pageChangeListener);

    boolean applyDefaultColor = true;
    if (settingsPage != null) {
      String key = settingsPage.name();
      int index;
      // Unknown or empty keys fall back to the first page
      if (TextUtils.isEmpty(key) || (index = pagerAdapter.pageKeys.indexOf(key)) < 0) {
        index = 0;
      }
      // Example: with only fill level sensors the pages are General, fill levels, Radar and
      // Support, so a Support request gives index 3 and the pager moves there. Index 0 needs no
      // move and leaves the tint to the default step below.
      if (index > 0 && pagerAdapter.getCount() > index) {
        viewPager.setCurrentItem(index);
        applyDefaultColor = false;
      }
    }

    // Covers the General start page and any fallback, where setCurrentItem is not called, so the
    // color has to be set here.
    if (applyDefaultColor) {
      applyPageColors(SettingsActivity.DEFAULT_PAGE_INDEX);
    }
  }

  /**
   * index is a pager position, and positions at or beyond the page count are ignored. The stored
   * color resource is resolved to a color, used as is for the toolbar and tabs and darkened for
   * the status bar.
   */
  public final void applyPageColors(int index) {
    if (pagerAdapter.getCount() > index) {
      final int color = ContextColors.getColor(this, pagerAdapter.colors.get(index).intValue());
      final int darkColor = AppUtils.darkenColor(color);
      toolbar.setBackgroundColor(color);
      tabLayout.setBackgroundColor(color);
      Window window = getWindow();
      // The window has to draw system bar backgrounds for setStatusBarColor to take effect.
      window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
      window.setStatusBarColor(darkColor);
    }
  }

  /**
   * Keeps four lists in step: addPage appends to each, so every index refers to one page's
   * fragment, title, color resource and key, and the order of calls sets the tab order.
   */
  public class SettingsPagerAdapter extends FragmentPageAdapter {
    public final List<Fragment> fragments = new ArrayList<>();
    public final List<String> titles = new ArrayList<>();
    public final List<Integer> colors = new ArrayList<>();
    public final List<String> pageKeys = new ArrayList<>();

    public SettingsPagerAdapter(FragmentManager fm) {
      super(fm);
    }

    @Override
    public int getCount() {
      return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
      return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
      return titles.get(position);
    }

    public void addPage(Fragment fragment, String title, int colorRes, String settingsPage) {
      fragments.add(fragment);
      titles.add(title);
      // colorRes is a color resource id, resolved only when applyPageColors runs.
      colors.add(colorRes);
      pageKeys.add(settingsPage);
    }
  }
}
