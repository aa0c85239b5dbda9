package com.zoho.chat.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.zoho.chat.R;
import com.zoho.chat.adapter.AdapterUiHelper;
import com.zoho.chat.constants.ColorConstants;
import com.zoho.chat.databinding.MutedlayoutBinding;
import com.zoho.chat.utils.ViewUtil;
import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.chats.config.DeviceConfig;
import com.zoho.cliq.chatclient.spotlighttracking.ActionsUtils;
import com.zoho.cliq.chatclient.utils.CommonUtil;

/**
 * Lists only the muted chats or only the unread chats of the signed-in user. The list itself is a
 * {@link ChatHistoryFragmentKt} given the int argument "source": 1 shows the muted chats, any other
 * value the unread ones. The screen is opened from the home overflow menu and from the "unread
 * chats" launcher shortcut, both with the extras "currentuser" (zuid) and "source".
 *
 * The search bar is a second toolbar laid over the first one and revealed with a circular
 * animation; typed text filters the fragment's list through refreshSearch.
 */
public class MutedOrUnreadActivity extends BaseThemeActivity {

    /** "source" value of the muted list; any other value lists the unread chats. */
    public static final int SOURCE_MUTED = 1;
    public static final int SOURCE_UNREAD = 0;

    private static final String FRAGMENT_TAG = "mutedorunreadlist";
    private static final String ANALYTICS_SOURCE_MUTED = "Muted chats"; // No I18N
    private static final String ANALYTICS_SOURCE_UNREAD = "Unread chats"; // No I18N

    CliqUser cliqUser;
    MutedlayoutBinding binding;
    Toolbar toolbar;
    Toolbar searchToolBar;
    private Menu searchMenu;
    private MenuItem itemSearch;
    private EditText txtSearch;
    private String searchKey;
    private boolean isBackPressed = false;
    private int source = SOURCE_UNREAD;
    private ChatHistoryFragmentKt chatHistoryFragment;
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = MutedlayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        toolbar = binding.toolbar;
        searchToolBar = binding.searchToolBar;

        Bundle extras = getIntent() != null ? getIntent().getExtras() : null;
        String zuid = extras != null ? extras.getString("currentuser") : null;
        cliqUser = zuid != null ? CommonUtil.getCurrentUser(this, zuid) : CommonUtil.getCurrentUser();
        if (cliqUser == null) {
            // Nobody is signed in (for instance a launcher shortcut kept after sign-out): the home
            // activity decides where to go.
            Intent home = new Intent(this, MyBaseActivity.class);
            home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(home);
            finish();
            return;
        }
        source = readSource(extras);

        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(isMuted() ? R.string.chat_muted_chats : R.string.chat_unread_chats);
        }

        attachListFragment(savedInstanceState);
        setToolbarIcon();
        setSearchToolBar();
        refreshTheme(false);
    }

    /**
     * "source" is an int extra; the home menu of older builds sent a "type" string ("muted" or
     * "unread") instead, which is still understood.
     */
    static int readSource(Bundle extras) {
        if (extras == null) return SOURCE_UNREAD;
        Object value = extras.get("source");
        if (value instanceof Integer) return (Integer) value;
        if (value instanceof String) {
            try {
                return Integer.parseInt((String) value);
            } catch (NumberFormatException ignored) {
                // falls through to "type"
            }
        }
        String type = extras.getString("type");
        return "muted".equalsIgnoreCase(type) ? SOURCE_MUTED : SOURCE_UNREAD; // No I18N
    }

    public boolean isMuted() {
        return source == SOURCE_MUTED;
    }

    public int getSource() {
        return source;
    }

    public CliqUser getCliqUser() {
        return cliqUser;
    }

    public String getSearchKey() {
        return searchKey;
    }

    private String analyticsSource() {
        return isMuted() ? ANALYTICS_SOURCE_MUTED : ANALYTICS_SOURCE_UNREAD;
    }

    private void attachListFragment(Bundle savedInstanceState) {
        Fragment existing = getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
        if (existing instanceof ChatHistoryFragmentKt) {
            // Restored with the activity after a configuration change.
            chatHistoryFragment = (ChatHistoryFragmentKt) existing;
            return;
        }
        chatHistoryFragment = new ChatHistoryFragmentKt();
        Bundle args = new Bundle();
        args.putString("currentuser", cliqUser.getZuid());
        args.putInt("source", source);
        chatHistoryFragment.setArguments(args);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.mutedorunreadtabcontainer, chatHistoryFragment, FRAGMENT_TAG)
                .commitNow();
    }

    /**
     * The toolbar icon of the unread list marks every listed chat as read (after the fragment's
     * own confirmation dialog); the muted list shows a plain muted marker.
     */
    private void setToolbarIcon() {
        ImageView icon = binding.mutedchatstoolbaricon;
        if (isMuted()) {
            icon.setImageResource(R.drawable.ic_mute);
            icon.setOnClickListener(null);
            icon.setClickable(false);
        } else {
            AdapterUiHelper.tintImageWithAppColor(cliqUser, R.drawable.ic_mark_chat_unread, icon);
            icon.setOnClickListener(v -> {
                ActionsUtils.sourceAction(cliqUser, analyticsSource(), "mainAction", "Read all"); // No I18N
                if (chatHistoryFragment != null && chatHistoryFragment.isAdded()) {
                    ChatHistoryFragmentKt.onReadAllClick(chatHistoryFragment, v);
                }
            });
        }
    }

    private void setSearchToolBar() {
        if (searchToolBar == null) return;
        searchToolBar.inflateMenu(R.menu.menu_search);
        searchMenu = searchToolBar.getMenu();
        searchToolBar.setNavigationOnClickListener(new ActivityClickListener(this, 13));
        try {
            // The collapse arrow is a private Toolbar field; it is recoloured with the app colour.
            java.lang.reflect.Field f = Toolbar.class.getDeclaredField("mCollapseIcon");
            f.setAccessible(true);
            f.set(searchToolBar, ViewUtil.changeDrawableColor(R.drawable.ic_arrow_back,
                    Color.parseColor(ColorConstants.getAppColor(cliqUser))));
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
        itemSearch = searchMenu != null ? searchMenu.findItem(R.id.action_filter_search) : null;
        if (itemSearch == null || !(itemSearch.getActionView() instanceof SearchView)) return;
        final SearchView searchView = (SearchView) itemSearch.getActionView();
        searchView.setMaxWidth(DeviceConfig.getDeviceWidth());
        itemSearch.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                searchView.setIconified(false);
                searchView.requestFocus();
                handler.postDelayed(new SearchToolbarRunnable(MutedOrUnreadActivity.this, 13), 50);
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                if (!isBackPressed) {
                    ActionsUtils.sourceAction(cliqUser, analyticsSource(), "Search", "Home"); // No I18N
                } else {
                    isBackPressed = false;
                }
                circleReveal(R.id.search_tool_bar, 1, false, false);
                searchView.setIconified(true);
                return true;
            }
        });
        initSearchView(false);
    }

    void initSearchView(boolean isAgain) {
        if (itemSearch == null) return;
        SearchView searchView = (SearchView) itemSearch.getActionView();
        searchView.setSubmitButtonEnabled(false);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                String trimmed = s == null ? "" : s.trim();
                searchKey = trimmed.isEmpty() ? null : s;
                if (chatHistoryFragment != null && chatHistoryFragment.isAdded()) {
                    chatHistoryFragment.refreshSearch(searchKey);
                }
                return true;
            }
        });
        View close = searchView.findViewById(R.id.search_close_btn);
        if (close instanceof ImageView) {
            AdapterUiHelper.tintImageWithAppColor(cliqUser, R.drawable.vector_close, (ImageView) close);
            close.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(ColorConstants.getAppColor(cliqUser))));
        }
        ViewUtil.setCursorColor(cliqUser, searchView);
        View text = searchView.findViewById(R.id.search_src_text);
        if (text instanceof EditText) {
            txtSearch = (EditText) text;
            txtSearch.setTextColor(ViewUtil.getAttributeColor(this, R.attr.chat_titletextview));
            txtSearch.setHintTextColor(ViewUtil.getAttributeColor(this, R.attr.toolbar_searchview_hint));
            txtSearch.setHint(getString(R.string.chat_search_widget_hint));
            if (isAgain) txtSearch.setText("");
        }
    }

    /**
     * Shows or hides the view with a circle centred on the search action's position, counted
     * posFromRight action buttons from the right edge (less the overflow button if present).
     */
    public void circleReveal(int viewID, int posFromRight, boolean containsOverflow, final boolean isShow) {
        final View myView = findViewById(viewID);
        if (myView == null) return;
        int width = myView.getWidth();
        int button = getResources().getDimensionPixelSize(R.dimen.abc_action_button_min_width_material);
        if (posFromRight > 0) {
            width -= posFromRight * button - button / 2;
        }
        if (containsOverflow) {
            width -= getResources().getDimensionPixelSize(R.dimen.abc_action_button_min_width_overflow_material);
        }
        int cx = Math.max(width, 0);
        int cy = myView.getHeight() / 2;
        if (!myView.isAttachedToWindow()) {
            myView.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
            return;
        }
        Animator anim = isShow
                ? ViewAnimationUtils.createCircularReveal(myView, cx, cy, 0f, (float) cx)
                : ViewAnimationUtils.createCircularReveal(myView, cx, cy, (float) cx, 0f);
        anim.setDuration(220L);
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (!isShow) {
                    super.onAnimationEnd(animation);
                    myView.setVisibility(View.INVISIBLE);
                }
            }
        });
        if (isShow) myView.setVisibility(View.VISIBLE);
        anim.start();
    }

    public void expandSearch() {
        try {
            if (searchToolBar == null || itemSearch == null) return;
            circleReveal(R.id.search_tool_bar, 1, false, true);
            searchKey = null;
            itemSearch.expandActionView();
            SearchView searchView = (SearchView) itemSearch.getActionView();
            searchView.setMaxWidth(DeviceConfig.getDeviceWidth());
            View plate = searchView.findViewById(R.id.search_plate);
            if (plate != null) {
                plate.setBackgroundColor(ViewUtil.getAttributeColor(this, R.attr.chat_drawable_toolbar_fill));
            }
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
            }
            ActionsUtils.sourceMainAction(cliqUser, analyticsSource(), "Search"); // No I18N
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

    public void closeSearch() {
        try {
            if (searchToolBar != null && searchToolBar.getVisibility() == View.VISIBLE) {
                if (itemSearch != null && itemSearch.isActionViewExpanded()) {
                    // Collapsing runs onMenuItemActionCollapse, which hides the bar.
                    itemSearch.collapseActionView();
                } else {
                    circleReveal(R.id.search_tool_bar, 1, true, false);
                }
                if (txtSearch != null) txtSearch.setText("");
                searchKey = null;
                if (chatHistoryFragment != null && chatHistoryFragment.isAdded()) {
                    chatHistoryFragment.refreshSearch(null);
                }
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.clear();
        getMenuInflater().inflate(R.menu.common_menu_search, menu);
        MenuItem filter = menu.findItem(R.id.action_filter_search);
        if (filter != null) filter.setVisible(false);
        MenuItem home = menu.findItem(R.id.home);
        if (home != null) home.setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            ActionsUtils.sourceAction(cliqUser, analyticsSource(), "mainAction", "Home"); // No I18N
            finish();
            return true;
        } else if (id == R.id.action_chat_search) {
            expandSearch();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        if (searchToolBar != null && searchToolBar.getVisibility() == View.VISIBLE) {
            isBackPressed = true;
            ActionsUtils.sourceAction(cliqUser, analyticsSource(), "Search", "Back"); // No I18N
            closeSearch();
            return;
        }
        ActionsUtils.sourceAction(cliqUser, analyticsSource(), "mainAction", "Back"); // No I18N
        super.onBackPressed();
    }

    @Override
    public void refreshTheme(boolean isrecreate) {
        try {
            if (cliqUser == null) return;
            toolbar.setBackgroundColor(Color.parseColor(ColorConstants.getToolBarColor(cliqUser)));
            getWindow().setStatusBarColor(Color.parseColor(ColorConstants.getDarkAppColor(cliqUser)));
            ViewUtil.setTypeFace(cliqUser, toolbar);
            if (isrecreate) recreate();
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /** Navigation ("back arrow") tap on the search toolbar: hides the search bar again. */
    public static void revealSearchToolBar(MutedOrUnreadActivity activity, View v) {
        activity.closeSearch();
    }
}
