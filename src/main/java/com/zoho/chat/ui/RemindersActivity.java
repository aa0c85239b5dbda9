/*
 * Hosts the reminders screen: a tabbed pager of RemindersFragment pages under a toolbar, a
 * floating button that opens a CreateReminderDialog, a search toolbar that circle-reveals over the
 * main one, and a multi-selection toolbar for reschedule and delete. Intent extras pick the
 * starting tab, chat, mode and whether the dialog opens at once. onCreate wires the views in a
 * fixed order, and refreshTheme must run after initSearchBar because it styles widgets that method
 * creates. The search and selection toolbars each collapse the tabs and lock pager swiping while
 * open, and the fab only slides back when neither is VISIBLE. Most actions are forwarded to the
 * fragment for the pager's current item, and back closes search first, then selection, before
 * leaving.
 */
package com.zoho.chat.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.zoho.chat.R;
import com.zoho.chat.adapter.AdapterUiHelper;
import com.zoho.chat.adapter.RemindersViewPagerAdapter;
import com.zoho.chat.constants.ColorConstants;
import com.zoho.chat.utils.ViewUtil;
import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.chats.config.DeviceConfig;
import com.zoho.cliq.chatclient.spotlighttracking.ActionsUtils;
import com.zoho.cliq.chatclient.utils.CommonUtil;
import com.zoho.cliq.chatclient.utils.FontUtil;
import com.zoho.cliq.chatclient.utils.ZCUtil;
import com.zoho.wms.common.HttpDataWraper;

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * Overrides refreshTheme from BaseThemeActivity; onCreate calls it with false, so the first
 * styling pass never recreates the activity.
 */
public class RemindersActivity extends BaseThemeActivity {

    /**
     * Built in onCreate from the user, clicked chat id, tab id and mode; handleCompleted and the
     * selection paths take the current page's fragment from it.
     */
    private RemindersViewPagerAdapter viewPagerAdapter;
    private TabLayout tabLayout;
    /**
     * tool_bar is the action bar, while search_toolbar and multiselection_toolbar are shown over
     * it; whether each is VISIBLE is the state that showFab, onBackPressed, hideSearchBar and
     * hideMultiSelectionToolBar test.
     */
    private Toolbar tool_bar, search_toolbar, multiselection_toolbar;
    /**
     * The search item from search_toolbar's own menu, set in initSearchBar; refreshTheme,
     * showSearchBar, hideSearchBar and onBackPressed all read it, so they rely on that setup
     * having reached it.
     */
    public MenuItem item_search;
    private CreateReminderDialog createReminderDialog;
    private FloatingActionButton create_fab;
    private CliqUser cliqUser;
    /**
     * SearchView's inner text field, found in initSearchView; circleReveal resets its hint color
     * and refreshTheme sets its cursor color.
     */
    EditText txtSearch;
    public Menu search_menu;
    private CustomViewPager viewPager;
    /**
     * True while the fab rests at translation 0. hideFab and showFab animate only when this flag
     * shows the other state, so repeated calls do not stack translations.
     */
    private boolean isFabShowing = false;
    /**
     * Created while the activity is being built on the main thread, so every runnable posted here,
     * such as the 50 ms delays, runs on that thread.
     */
    private Handler mhandler = new Handler();

    private TextView multiselection_count;
    /**
     * Action buttons in the selection toolbar; reschedule is hidden when the selected reminders
     * were assigned by others.
     */
    private LinearLayout multiselect_reschedule,multiselect_delete;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reminders);
        tool_bar = (Toolbar) findViewById(R.id.tool_bar);
        search_toolbar = (Toolbar) findViewById(R.id.search_toolbar);
        multiselection_toolbar = (Toolbar) findViewById(R.id.multiselection_toolbar);
        setSupportActionBar(tool_bar);
        // The user is resolved from the currentuser extra before any font or color call, since
        // each of those takes cliqUser.
        cliqUser = CommonUtil.getCurrentUser(this, getIntent().getStringExtra("currentuser"));

        TextView title = ViewUtil.getTitleView(tool_bar);
        if (title != null) {
            ViewUtil.setFont(cliqUser, title, FontUtil.getTypeface("Roboto-Medium"));
        }
        String clickedchatid = null;
        String clickedtabid = null;
        boolean isFromMineFragment = false;
        boolean openCreateDialog = false;
        int mode = 0;
        // When the intent or its extras are absent the defaults stand: no chat, no tab, not from
        // the mine page, no dialog, mode 0.
        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle!=null) {
                clickedchatid = bundle.getString("reminder_chatid");
            }
            clickedtabid = getIntent().getStringExtra("currentTab");
            isFromMineFragment = getIntent().getBooleanExtra("isFromMineFragment", false);
            openCreateDialog = getIntent().getBooleanExtra("open_create_dialog", false);
            mode = getIntent().getIntExtra("reminders_activity", 0);
        }
        String headerTitle = null;
        // A null tab falls back to "mine" with the main reminders title; any non-null currentTab,
        // whatever its value, gets the others title.
        if (clickedtabid == null) {
            clickedtabid = "mine";
            headerTitle = getString(R.string.chat_title_activity_reminders);
        } else {
            headerTitle = getString(R.string.chat_reminders_tab_others);
        }
        // setSupportActionBar(tool_bar) above is what makes this action bar available.
        ActionBar supActionBar = getSupportActionBar();
        supActionBar.setDisplayShowHomeEnabled(true);
        supActionBar.setHomeButtonEnabled(true);
        supActionBar.setDisplayHomeAsUpEnabled(true);
        supActionBar.setTitle(headerTitle);
        getWindow().setStatusBarColor(Color.parseColor(ColorConstants.getDarkAppColor(cliqUser)));

        multiselection_count = (TextView) findViewById(R.id.multiselection_count);
        ViewUtil.setFont(cliqUser, multiselection_count, FontUtil.getTypeface("Roboto-Medium"));
        multiselect_reschedule = (LinearLayout) findViewById(R.id.multiselect_reschedule);
        multiselect_delete = (LinearLayout) findViewById(R.id.multiselect_delete);

        create_fab = (FloatingActionButton) findViewById(R.id.create_fab);
        // isFabShowing starts false, so this call changes nothing. The button is on screen at
        // translation 0, so the flag is then set to match it.
        hideFab();
        isFabShowing = true;
        viewPager = (CustomViewPager) findViewById(R.id.reminderviewpager);
        tabLayout = (TabLayout) findViewById(R.id.remindertabs);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // The adapter receives the chat, tab and mode from the intent; setupWithViewPager then
        // builds the tabs from its pages, which refreshTheme restyles by index 0 and 1.
        viewPagerAdapter = new RemindersViewPagerAdapter(cliqUser, getSupportFragmentManager(), clickedchatid, clickedtabid, mode);
        viewPager.setAdapter(viewPagerAdapter);
        tabLayout.setupWithViewPager(viewPager);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Any page change asks for the fab back, still subject to showFab's checks on the
                // two overlay toolbars.
                showFab();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // The intent's open flag goes to the dialog and isFromMineFragment is stored on it; the
        // search expand listener reads that flag back to choose its analytics label.
        createReminderDialog = new CreateReminderDialog(cliqUser, this, openCreateDialog);
        createReminderDialog.setIsFromMineFragment(isFromMineFragment);
        createReminderDialog.setOnDismissListener(new CreateReminderDialog.OnDismissListener() {
            @Override
            public void onDismiss() {
                // On dismiss the current page's handleCompleted runs and the fab reappears; show()
                // undoes the click handler's hide(), which is separate from the translation used
                // by hideFab and showFab.
                handleCompleted();
                create_fab.show();
            }
        });

        create_fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // hide() changes the fab's visibility and leaves isFabShowing alone. The keyboard
                // is requested first, then 50 ms later on mhandler the dialog is shown and the
                // current page's handleCompleted runs.
                create_fab.hide();
                ZCUtil.showKeyboard();
                mhandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        createReminderDialog.show();
                        handleCompleted();
                    }
                }, 50);
            }
        });
        // When the intent asks for it, the dialog opens at once, with no keyboard request, delay
        // or fab hide.
        if (openCreateDialog) {
            createReminderDialog.show();
            handleCompleted();
        }
        // Order matters: initSearchBar sets search_menu, item_search and txtSearch, and
        // refreshTheme reads item_search and txtSearch; called earlier, its try would catch the
        // null and skip every style after it.
        initSearchBar();
        initMultiSelectionToolbar();
        refreshTheme(false);
    }

    /**
     * The two click listeners are set before the reflection step, so they stay in place even if
     * that step throws and the catch skips everything after it.
     */
    private void initMultiSelectionToolbar() {
        try {
            multiselect_reschedule.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The action goes to the fragment for the pager's current item; swiping is
                    // switched off while this toolbar shows.
                    RemindersFragment remindersFragment = (RemindersFragment) ((RemindersViewPagerAdapter) viewPager.getAdapter()).getItem(viewPager.getCurrentItem());
                    remindersFragment.rescheduleSelected();
                }
            });
            multiselect_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RemindersFragment remindersFragment = (RemindersFragment) ((RemindersViewPagerAdapter) viewPager.getAdapter()).getItem(viewPager.getCurrentItem());
                    remindersFragment.deleteSelected();
                }
            });
            multiselection_toolbar.setNavigationIcon(R.drawable.close_white);
            // Toolbar keeps its collapse-button icon in the private field mCollapseIcon; writing
            // it by reflection puts in the close drawable tinted with the theme's delete-close
            // color. If the field is absent, the catch skips the navigation listener and the
            // delayed tint below.
            Field mCollapseButtonViewField = Toolbar.class.getDeclaredField("mCollapseIcon");
            mCollapseButtonViewField.setAccessible(true);
            Drawable drawable = ViewUtil.changeDrawableColor(getDrawable(R.drawable.close_white), ViewUtil.getAttributeColor(RemindersActivity.this, R.attr.chat_reminders_delete_close));
            mCollapseButtonViewField.set(multiselection_toolbar, drawable);
            // Close acts like back: onBackPressed finds this toolbar VISIBLE, hides it and clears
            // the page's selection.
            multiselection_toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
            // After 50 ms every AppCompatImageButton child of the toolbar, the navigation button
            // among them, gets a close drawable tinted from the resource id; the inner try keeps a
            // failure inside the runnable.
            mhandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        for (int i = 0; i < multiselection_toolbar.getChildCount(); i++) {
                            View view = multiselection_toolbar.getChildAt(i);
                            if (view instanceof AppCompatImageButton) {
                                AppCompatImageButton btn = (AppCompatImageButton) view;
                                Drawable drawable = ViewUtil.changeDrawableColor(R.drawable.close_white, ViewUtil.getAttributeColor(RemindersActivity.this, R.attr.chat_reminders_delete_close));
                                btn.setImageDrawable(drawable);
                            }
                        }
                    } catch (Exception e) {
                        Log.getStackTraceString(e);
                    }
                }
            }, 50);
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

    private void initSearchBar() {
        // Looked up again although onCreate already did; all the setup inside this block is
        // skipped when the view is absent.
        search_toolbar = (Toolbar) findViewById(R.id.search_toolbar);
        if (search_toolbar != null) {
            search_toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
            // The menu belongs to search_toolbar, not the action bar, so collapseActionView on
            // that toolbar is what closes the search item.
            search_toolbar.inflateMenu(R.menu.menu_search);
            search_menu = search_toolbar.getMenu();
            try {
                // tint the toolbar's collapse icon via reflection
                Field mCollapseButtonViewField = Toolbar.class.getDeclaredField("mCollapseIcon");
                mCollapseButtonViewField.setAccessible(true);
                // The tinted back arrow becomes the icon shown for collapsing while the search
                // item is expanded.
                Drawable drawable = ViewUtil.changeDrawableColor(R.drawable.ic_arrow_back, Color.parseColor(ColorConstants.getAppColor(cliqUser)));
                mCollapseButtonViewField.set(search_toolbar, drawable);
                // Reached only when the reflection succeeds; if it throws, item_search stays null
                // and neither expand nor collapse listener is set.
                item_search = search_menu.findItem(R.id.action_filter_search);
                final SearchView searchView = (SearchView) item_search.getActionView();
                // Max width is the device width so the expanded field can span the whole toolbar.
                searchView.setMaxWidth(DeviceConfig.getDeviceWidth());
                item_search.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {

                    // Runs on every expandActionView, including the one in showSearchBar: opens
                    // the field, freezes swiping, recolors the search toolbar 50 ms later, tells
                    // the current page search opened and logs a label chosen by the dialog's
                    // isFromMineFragment flag. Returning true lets the expansion proceed.
                    @Override
                    public boolean onMenuItemActionExpand(MenuItem item) {
                        searchView.setIconified(false);
                        viewPager.disableSwipeGesture();

                        mhandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ViewUtil.changeToolbarBackColor(cliqUser,getSearchToolbar(RemindersActivity.this));
                            }
                        }, 50);
                        if (viewPager.getAdapter() instanceof  RemindersViewPagerAdapter) {
                            RemindersFragment reminderFragment = (RemindersFragment) ((RemindersViewPagerAdapter) viewPager.getAdapter()).getItem(viewPager.getCurrentItem());
                            reminderFragment.onSearchOpen();
                        }
                        if (createReminderDialog.getIsFromMineFragment()) {
                            ActionsUtils.sourceMainAction(cliqUser, "Reminders", "Search");
                        } else {
                            ActionsUtils.sourceMainAction(cliqUser, "Reminders assigned to others", "Search");
                        }
                        return true;
                    }

                    // Runs on collapseActionView from back or the arrow: hides the bar with the
                    // reverse reveal, restores swiping and iconifies the field. Returning true
                    // lets the collapse proceed.
                    @Override
                    public boolean onMenuItemActionCollapse(MenuItem item) {
                        hideSearchBar();
                        viewPager.enableSwipeGesture();
                        searchView.setIconified(true);
                        return true;
                    }

                });
            } catch (Exception e) {
                Log.getStackTraceString(e);
            }
            // INVISIBLE rather than GONE keeps the toolbar laid out, so circleReveal can read its
            // width and height on the first reveal.
            search_toolbar.setVisibility(View.INVISIBLE);
            // The arrow collapses the action view, which fires the collapse listener above.
            search_toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getSearchToolbar(RemindersActivity.this).collapseActionView();
                }
            });
        }
        // Sets up the query listener and field styling; false leaves any current text as it is.
        initSearchView(false);
    }

    /**
     * Static accessors return a given instance's private fields; the anonymous classes in this
     * file use getSearchToolbar, getMultiselectionToolbar and getViewPager.
     */
    public static Handler getHandler(RemindersActivity remindersActivity) {
        return remindersActivity.mhandler;
    }

    /**
     * Measures the strip's natural height at its current width, then each frame sets its layout
     * height to (1 − t) × that height, so 96 px at t = 0.5 gives 48 px. After 200 ms it turns GONE
     * with its height param left at 0, so tablayoutOpenAnimation must set the height again.
     */
    private void tablayoutCloseAnimation() {
        tabLayout.measure(View.MeasureSpec.makeMeasureSpec(tabLayout.getWidth(), View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        final int initialHeight = tabLayout.getMeasuredHeight();
        Animation a = new Animation() {
            @Override
            public void applyTransformation(float interpolatedTime, Transformation t) {
                tabLayout.getLayoutParams().height = (int) ((1 - interpolatedTime) * initialHeight);
                tabLayout.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        a.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                tabLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        a.setDuration(200);
        tabLayout.startAnimation(a);
    }

    /**
     * Measures against the device width, sets the height to 0, then grows it to target × t over
     * 400 ms, so a 144 px target gives 36 px at t = 0.25. The strip becomes VISIBLE before the
     * start so the frames show, and at t = 1 it reaches the full measured height.
     */
    private void tablayoutOpenAnimation() {
        tabLayout.measure(View.MeasureSpec.makeMeasureSpec(DeviceConfig.getDeviceWidth(), View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        final int targetHeight = tabLayout.getMeasuredHeight();
        tabLayout.getLayoutParams().height = 0;

        Animation a = new Animation() {
            @Override
            public void applyTransformation(float interpolatedTime, Transformation t) {
                tabLayout.getLayoutParams().height = (int) (targetHeight * interpolatedTime);
                tabLayout.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        a.setDuration(400);
        tabLayout.setVisibility(View.VISIBLE);
        tabLayout.startAnimation(a);
    }

    /**
     * Shows or hides the view with a circle centred cy = half its height and cx near its right
     * end. width starts at the view's width, loses posFromRight action-button widths less half of
     * one, and loses an overflow width plus 10 dp when containsOverflow; the radius runs 0 to cx
     * to show and cx to 0 to hide.
     */
    public void circleReveal(int viewID, int posFromRight, boolean containsOverflow, final boolean isShow) {
        final View myView = findViewById(viewID);

        int width = myView.getWidth();

        if (posFromRight > 0) {
            width -= (posFromRight * getResources().getDimensionPixelSize(R.dimen.abc_action_button_min_width_material)) -
                    (getResources().getDimensionPixelSize(R.dimen.abc_action_button_min_width_material) / 2);
        }

        if (containsOverflow) {
            width -= getResources().getDimensionPixelSize(R.dimen.abc_action_button_min_width_overflow_material) + ViewUtil.dpToPxFloat(10);
        }

        // Example with a 1080 px view, 144 px action width, 108 px overflow width, 10 dp = 30 px
        // and posFromRight 1: width = 1080 − (144 − 72) = 1008; without overflow cx = 1008 − 138 =
        // 870, with it width = 870 and cx = 732.
        int cx = (int) (width - (ViewUtil.dpToPxFloat(10) + getResources().getDimensionPixelSize(R.dimen.abc_action_button_min_width_overflow_material)));
        int cy = myView.getHeight() / 2;

        Animator anim;
        if (isShow) {
            anim = ViewAnimationUtils.createCircularReveal(myView, cx, cy, (float) 0, (float) cx);
        } else {
            anim = ViewAnimationUtils.createCircularReveal(myView, cx, cy, (float) cx, (float) 0);
        }

        anim.setDuration((long) 220);

        // make the view invisible when the animation is done
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // On hide the view turns INVISIBLE before showFab runs, because showFab does
                // nothing while search_toolbar is VISIBLE; on show the fab slides away and the
                // hint color is applied again.
                if (!isShow) {
                    super.onAnimationEnd(animation);
                    myView.setVisibility(View.INVISIBLE);
                    showFab();
                } else {
                    hideFab();
                    txtSearch.setHintTextColor(ViewUtil.getAttributeColor(RemindersActivity.this, R.attr.toolbar_searchview_hint));
                }
            }
        });

        // make the view visible and start the animation
        if (isShow) {
            myView.setVisibility(View.VISIBLE);
        }

        // start the animation
        anim.start();
    }

    public void clearDialogValues() {
        createReminderDialog.clearDialogValues();
    }

    /**
     * Forwards to the current page's fragment; runs when the create dialog opens and when it is
     * dismissed.
     */
    public void handleCompleted() {
        RemindersFragment remindersFragment = (RemindersFragment) viewPagerAdapter.getItem(viewPager.getCurrentItem());
        remindersFragment.handleCompleted();
    }

    /**
     * Moves the fab down by the gap between the display height and its y, so its top lands near
     * the screen's bottom edge: y 1600 on a 1920 px display gives −320, moved by +320 over 700 ms.
     * The flag is cleared first, so a second call does nothing, and showFab's absolute
     * translationY(0) undoes any distance.
     */
    public void hideFab() {
        if (isFabShowing) {
            isFabShowing = false;
            Point size = new Point();
            getWindow().getWindowManager().getDefaultDisplay().getSize(size);
            float translationY = create_fab.getY() - size.y;
            create_fab.animate()
                    .translationYBy(-translationY)
                    .setDuration(700)
                    .start();

        }
    }

    /**
     * The early return makes the call do nothing when the toolbar is not VISIBLE; otherwise the
     * count is hidden and the toolbar fades out over 250 ms.
     */
    public void hideMultiSelectionToolBar() {
        try {
            if (multiselection_toolbar == null || multiselection_toolbar.getVisibility() != View.VISIBLE) {
                return;
            }
            multiselection_count.setVisibility(View.GONE);
            multiselection_toolbar.setAlpha(1);
            multiselection_toolbar.animate()
                    .alpha(0)
                    .setDuration(250)
                    .setInterpolator(new AccelerateInterpolator())
                    .withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            // The toolbar goes INVISIBLE before showFab runs, since showFab does
                            // nothing while it is VISIBLE; swiping is restored in the same step.
                            getMultiselectionToolbar(RemindersActivity.this).setVisibility(View.INVISIBLE);
                            getViewPager(RemindersActivity.this).enableSwipeGesture();
                            showFab();
                        }
                    }).start();
            RemindersFragment remindersFragment = (RemindersFragment) viewPagerAdapter.getItem(viewPager.getCurrentItem());
            // Tabs and the page's filter reopen only when search is not showing, since the search
            // bar keeps the tabs collapsed.
            if (getSearchToolbar(this).getVisibility() != View.VISIBLE) {
                tablayoutOpenAnimation();
                remindersFragment.openFilterAnimation();
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

    /**
     * Tabs reopen only if the selection toolbar is not VISIBLE; the reverse reveal then hides
     * search_toolbar and its end listener brings the fab back.
     */
    public void hideSearchBar() {
        try {
            if (multiselection_toolbar.getVisibility() != View.VISIBLE) {
                tablayoutOpenAnimation();
            }
            RemindersFragment reminderFragment = null;
            if (viewPager.getAdapter() instanceof RemindersViewPagerAdapter) {
                RemindersViewPagerAdapter adapter = (RemindersViewPagerAdapter) viewPager.getAdapter();
                reminderFragment = (RemindersFragment) adapter.getItem(viewPager.getCurrentItem());
            }
            // Uses the same posFromRight and overflow flag as showSearchBar, so the closing circle
            // shrinks about the same centre it grew from.
            circleReveal(R.id.search_toolbar, 1, reminderFragment != null ? reminderFragment.containsOverFlow() : false, false);
            SearchView searchView = (SearchView) item_search.getActionView();
            // Clears the query text before the page is told search closed.
            searchView.setQuery("", true);
            if (reminderFragment != null) {
                reminderFragment.onSearchClose();
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

    /**
     * Configures the close button, query listener and text colors; true for isAgain also empties
     * the text. It reads search_menu, which initSearchBar sets.
     */
    public void initSearchView(boolean isAgain) {
        MenuItem item = search_menu.findItem(R.id.action_filter_search);
        SearchView searchView = (SearchView) item.getActionView();
        searchView.setSubmitButtonEnabled(false);
        ImageView view = (ImageView) searchView.findViewById(R.id.search_close_btn);
        view.setImageResource(R.drawable.vector_close);
        AdapterUiHelper.tintImageWithAppColor(cliqUser, R.drawable.vector_close, view);
        view.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(ColorConstants.getAppColor(cliqUser))));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
              // Returning false leaves submit to SearchView's default handling; filtering happens
              // on each text change instead.
              return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Each change goes to the current page's queryData, trimmed so "  pay " arrives as
                // "pay"; a null string is passed on as is, since trim cannot be called on it.
                if (viewPager.getAdapter() instanceof RemindersViewPagerAdapter) {
                    RemindersViewPagerAdapter adapter = (RemindersViewPagerAdapter) viewPager.getAdapter();
                    RemindersFragment reminderFragment = (RemindersFragment) adapter.getItem(viewPager.getCurrentItem());
                    if (s != null) {
                        reminderFragment.queryData(s.trim());
                    } else {
                        reminderFragment.queryData(s);
                    }
                }
                return true;
            }
        });

        txtSearch = (EditText) searchView.findViewById(R.id.search_src_text);
        txtSearch.setHintTextColor(ViewUtil.getAttributeColor(RemindersActivity.this, R.attr.toolbar_searchview_hint));
        txtSearch.setTextColor(ViewUtil.getAttributeColor(RemindersActivity.this, R.attr.chat_titletextview));
        txtSearch.setHint(getResources().getString(R.string.chat_search_remindersactivity_placeholder));
        if (isAgain) {
            txtSearch.setText("");
        }
    }

    /**
     * Both queries report the create dialog's own state.
     */
    public boolean isDialogKeyboardOpen() {
        return createReminderDialog.isDialogKeyBoardOpen();
    }

    public boolean isDialogShowing() {
        return createReminderDialog.isShowing();
    }

    /**
     * Selected tab titles get chat_selector_select and all others chat_selector_unselect.
     * ColorStateList uses the first entry whose states match, and the empty set matches every
     * state, so it must stay last.
     */
    public ColorStateList makeSelector() {
        int[][] chat_states = new int[][]{
                new int[]{android.R.attr.state_selected},
                new int[]{}
        };
        int[] chat_colors = new int[]{
                ViewUtil.getAttributeColor(this, R.attr.chat_selector_select),
                ViewUtil.getAttributeColor(this, R.attr.chat_selector_unselect)
        };
        ColorStateList chat_myList = new ColorStateList(chat_states, chat_colors);
        return chat_myList;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == RESULT_OK && data != null) {
            Bundle extras = data.getExtras();
            ArrayList post_selectionlist = (ArrayList) HttpDataWraper.getObject(extras.getString("selection_list"));
            createReminderDialog.handleAssignees(post_selectionlist);
        }
    }

    @Override
    public void onBackPressed() {
        if (search_toolbar != null && search_toolbar.getVisibility() == View.VISIBLE) {
            // Collapsing fires the collapse listener, which runs hideSearchBar; swiping and
            // iconify are also reset here directly.
            search_toolbar.collapseActionView();
            try {
                getViewPager(this).enableSwipeGesture();
                ((SearchView) item_search.getActionView()).setIconified(true);
            } catch (Exception e) {
                Log.getStackTraceString(e);
            }
        } else if(multiselection_toolbar!=null && multiselection_toolbar.getVisibility()==View.VISIBLE) {
            // The toolbar fade-out starts, then the current page drops its selection.
            hideMultiSelectionToolBar();
            RemindersFragment remindersFragment = (RemindersFragment) viewPagerAdapter.getItem(viewPager.getCurrentItem());
            remindersFragment.clearMultiSelection();
        } else {
            ActionsUtils.sourceAction(cliqUser, "Reminders", "mainAction", "Back");
            super.onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // Up goes through onBackPressed, so it closes search or selection first; the Home
            // action is logged afterwards whichever branch ran.
            case android.R.id.home:
                onBackPressed();
                ActionsUtils.sourceAction(cliqUser, "Reminders", "mainAction", "Home");
                return true;
            // The main toolbar's search item opens the revealed search bar.
            case R.id.action_chat_search:
                showSearchBar();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The dialog is told of the pause only while it is showing.
        if (isDialogShowing()) {
            createReminderDialog.onPause();
        }
    }

    @Override
    public void refreshTheme(boolean isrecreate) {
        try {
            if (com.zoho.cliq.chatclient.constants.ColorConstants.isDarkTheme(cliqUser)) {
                tabLayout.setBackgroundColor(getResources().getColor(R.color.chat_toolbar_bluedark));
                tabLayout.setSelectedTabIndicatorColor(Color.parseColor(ColorConstants.getAppColor(cliqUser)));
            } else {
                tabLayout.setBackgroundColor(Color.parseColor(ColorConstants.getAppColor(cliqUser)));
                tabLayout.setSelectedTabIndicatorColor(Color.WHITE);
            }

            // Tabs 0 and 1 each get the basetabview layout, selector text colors, font and title,
            // so the pager must have built at least two tabs.
            TabLayout.Tab tab = tabLayout.getTabAt(0);
            tab.setCustomView(R.layout.basetabview);
            TextView mytabTxt = (TextView) tab.getCustomView().findViewById(R.id.mytabtitle);
            mytabTxt.setTextColor(makeSelector());
            ViewUtil.setFont(cliqUser, (TextView) tab.getCustomView().findViewById(R.id.mytabtitle), FontUtil.getTypeface("Roboto-Medium"));
            mytabTxt.setText(getResources().getString(R.string.chat_reminders_tab_me));

            tab = tabLayout.getTabAt(1);
            tab.setCustomView(R.layout.basetabview);
            TextView othertabTxt = (TextView) tab.getCustomView().findViewById(R.id.mytabtitle);
            othertabTxt.setTextColor(makeSelector());
            ViewUtil.setFont(cliqUser, (TextView) tab.getCustomView().findViewById(R.id.mytabtitle), FontUtil.getTypeface("Roboto-Medium"));
            othertabTxt.setText(getResources().getString(R.string.chat_reminders_tab_others));

            create_fab.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(ColorConstants.getAppColor(cliqUser))));
            ViewUtil.setPopupTheme(cliqUser, tool_bar);
            tool_bar.setBackgroundColor(Color.parseColor(ColorConstants.getToolBarColor(cliqUser)));
            ViewUtil.setTypeFace(cliqUser, tool_bar);

            SearchView searchView = ((SearchView) item_search.getActionView());
            ImageView view = (ImageView) searchView.findViewById(R.id.search_close_btn);
            // Dark theme keeps the close icon white; light theme tints it with the app color.
            Drawable close_pad_drawable = getResources().getDrawable(R.drawable.close_white);

            if (com.zoho.cliq.chatclient.constants.ColorConstants.isDarkTheme(cliqUser)) {
                view.setImageDrawable(close_pad_drawable);
            } else {
                view.setImageDrawable(ViewUtil.changeDrawableColor(close_pad_drawable, Color.parseColor(ColorConstants.getAppColor(cliqUser))));
            }
            ViewUtil.setCursorColor(txtSearch, Color.parseColor(ColorConstants.getAppColor(cliqUser)));
            createReminderDialog.refreshTheme();
            // Recreating comes last, after every style above has been set.
            if (isrecreate) {
                recreate();
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

    /**
     * Slides the fab back to translation 0 over 200 ms, only when it is hidden and neither overlay
     * toolbar is VISIBLE; callers closing a toolbar must make it non-VISIBLE first.
     */
    public void showFab() {
        if (!isFabShowing && search_toolbar.getVisibility() != View.VISIBLE && multiselection_toolbar.getVisibility() != View.VISIBLE) {
            isFabShowing = true;
            create_fab.animate()
                    .translationY(0)
                    .setDuration(200)
                    .start();
        }
    }

    /**
     * Every call sets the reschedule action's visibility and the count text; the fade-in, swipe
     * lock, tab collapse, filter close and fab hide run only when the toolbar was not already
     * VISIBLE.
     */
    public void showMultiSelectionToolBar(boolean isAssignedByOthers) {
        try {
            // Reminders assigned by others hide reschedule, leaving delete.
            if(multiselection_toolbar!=null && isAssignedByOthers) {
                multiselect_reschedule.setVisibility(View.GONE);
            } else {
                multiselect_reschedule.setVisibility(View.VISIBLE);
            }
            RemindersFragment remindersFragment = (RemindersFragment) viewPagerAdapter.getItem(viewPager.getCurrentItem());
            if(multiselection_toolbar!=null && multiselection_toolbar.getVisibility()!=View.VISIBLE) {
                multiselection_count.setVisibility(View.VISIBLE);
                multiselection_toolbar.setVisibility(View.VISIBLE);
                viewPager.disableSwipeGesture();
                multiselection_toolbar.setAlpha(0);

                multiselection_toolbar.animate()
                        .alpha(1f)
                        .setDuration(200)
                        .setInterpolator(new AccelerateInterpolator()).start();
                tablayoutCloseAnimation();
                remindersFragment.closeFilterAnimation();
                hideFab();
            }
            multiselection_count.setText(remindersFragment.getSelectedItemsCount());
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

    /**
     * Expanding the item fires the expand listener from initSearchBar first; then the field is
     * styled, the keyboard forced open, the tabs collapsed and search_toolbar revealed over
     * tool_bar.
     */
    public void showSearchBar() {
        item_search.expandActionView();
        try {
            SearchView searchView = (SearchView) item_search.getActionView();
            searchView.setMaxWidth(DeviceConfig.getDeviceWidth());
            EditText searchEt = (EditText) searchView.findViewById(R.id.search_src_text);
            searchEt.setTextColor(ViewUtil.getAttributeColor(this, R.attr.chat_titletextview));
            View v = searchView.findViewById(R.id.search_plate);
            v.setBackgroundColor(ViewUtil.getAttributeColor(this, R.attr.chat_drawable_toolbar_fill));
            ViewUtil.setTypeFace(cliqUser, search_toolbar);
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }

        tablayoutCloseAnimation();

        int cx = (tool_bar.getWidth()) - ViewUtil.dpToPx(16);
        int cy = (tool_bar.getTop() + tool_bar.getBottom()) / 2;
        float finalRadius = (float) Math.hypot(Math.max(cx, tool_bar.getWidth() - cx),
                Math.max(cy, tool_bar.getHeight() - cy));

        RemindersFragment reminderFragment = null;
        if (viewPager.getAdapter() instanceof RemindersViewPagerAdapter) {
            RemindersViewPagerAdapter adapter = (RemindersViewPagerAdapter) viewPager.getAdapter();
            reminderFragment = (RemindersFragment) adapter.getItem(viewPager.getCurrentItem());
        }
        circleReveal(R.id.search_toolbar, 1, reminderFragment != null ? reminderFragment.containsOverFlow() : false, true);
        SearchView searchView = (SearchView) item_search.getActionView();
        // Each opening starts from an empty query.
        searchView.setQuery("", true);
        // The page receives onSearchOpen here as well as from the expand listener.
        if (reminderFragment != null) {
            reminderFragment.onSearchOpen();
        }
    }

    public static CliqUser getCliqUser(RemindersActivity remindersActivity) {
        return remindersActivity.cliqUser;
    }

    public static CreateReminderDialog getCreateReminderDialog(RemindersActivity remindersActivity) {
        return remindersActivity.createReminderDialog;
    }

    public static FloatingActionButton getCreateFab(RemindersActivity remindersActivity) {
        return remindersActivity.create_fab;
    }

    public static Toolbar getMultiselectionToolbar(RemindersActivity remindersActivity) {
        return remindersActivity.multiselection_toolbar;
    }

    public static Toolbar getSearchToolbar(RemindersActivity remindersActivity) {
        return remindersActivity.search_toolbar;
    }

    public static TabLayout getTabLayout(RemindersActivity remindersActivity) {
        return remindersActivity.tabLayout;
    }

    public static CustomViewPager getViewPager(RemindersActivity remindersActivity) {
        return remindersActivity.viewPager;
    }
}
