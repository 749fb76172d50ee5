/*
 * Builds and shows a tabbed beauty-settings panel inside an animated dialog, with five tabs: a
 * special-item list, a filter list with a strength slider, a change-voice list, beauty sliders and
 * big-eye sliders. show() inflates the layout, wires the listeners, restores each list selection
 * and slider position from SharedPreferencesUtils, then opens the saved tab. Releasing a slider
 * stores its value under a preference key and calls onSettingChanged, which goes through
 * syncEffectState to mark settings as changed and swap the effect icon. The effect-setup button
 * calls the same method in reset mode, which offers to clear all preferences. View fields are only
 * filled once show() has run.
 */
package com.com.wechat.special.lib;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garreza.common.BeautyInitParams;
import com.garreza.common.PluginCommonData;
import com.garreza.common.SharedPreferencesUtils;
import com.multiboxing.lib.utils.KeyUtils;
import com.multiboxing.lib.utils.StringDecoder;
import com.welnovo.lib.FileUtils;
import com.solrolor.lib.AppContextHelper;
import com.solrolor.lib.UserSession;
import com.solrolor.lib.CustomerServiceActivity;
import com.solrolor.lib.SessionManager;
import com.solrolor.lib.bean.GetVerificationCodeRequest;
import com.solrolor.lib.bean.OrderInfoResponse;
import com.solrolor.lib.bean.UpgradeResponse;
import com.xw.repo.BubbleSeekBar;

import java.util.List;

import unnamed.AppConfig;
import unnamed.ConfirmDialog;
import unnamed.FilterKeys;
import unnamed.HostApplication;
import unnamed.HybridConfigDefaults2;
import unnamed.MiscKeys;
import unnamed.ObjectKeys;
import unnamed.ObjectTextCodec;
import unnamed.PrefKeys;
import unnamed.ResIds;
import unnamed.ResourceKeys;
import unnamed.SettingKeys;
import unnamed.StringUtils;
import unnamed.TextKeys;
import unnamed.ValueKeys;

/**
 * Serves as the click listener for the tab labels and toolbar icons, and as the ItemClickListener
 * that the three horizontal lists report their selections to.
 */
public class BeautyDialog implements View.OnClickListener, ItemClickListener {

    private LinearLayout superBeautyLayout;

    private ImageView effectSetupIcon;
    private TextView bigEye3Label;
    private BubbleSeekBar lvjingSeekBar;
    private ImageView superBeautyIcon;
    private TextView beauty1Label;
    private BubbleSeekBar bigEye1SeekBar;
    private BubbleSeekBar newEtouSeekBar;
    /**
     * Horizontal padding in dp. adjustListHeight subtracts it twice from the screen width before
     * computing the list height.
     */
    private int paddingDp = 44;
    private LinearLayout beauty4Layout;
    private TextView bigEye1Label;
    private TextView newBigEyeLabel;
    private TextView lvjingLabel;
    private LinearLayout beautyLayout;
    private ImageView openSkipIcon;
    private ImageView settingIcon;
    private TextView shareText;
    private BubbleSeekBar newZuibaSeekBar;
    private LinearLayout lvjingLayout;
    private LinearLayout newBeauty2Layout;
    private TextView newBiziLabel;
    private TextView newEtouLabel;
    private LinearLayout bigEyeLayout;
    private LinearLayout newBeauty3Layout;
    private HorizontalListView changeVoiceList;
    private BubbleSeekBar beauty2SeekBar;
    private TextView newXiabaLabel;
    private BubbleSeekBar bigEye4SeekBar;
    /**
     * Passed to dialog.show together with borderWidth to shape the dialog frame.
     */
    private double cornerRadius = 8;
    private double borderWidth = 2.0;
    /**
     * Width-to-height ratio used by adjustListHeight. Dividing the usable width by 0.75 makes the
     * height a third larger than the width.
     */
    private float ratio = 0.75F;
    /**
     * Reused buffer that adjustListHeight fills with the current display metrics on each call.
     */
    private DisplayMetrics displayMetrics = new DisplayMetrics();

    /**
     * Single-context form: the same context also serves as activityContext for the AlertDialog and
     * AnimDialogBuilder, so it should be able to host windows. The item lists are taken from the
     * singleton managers at construction time, not in show().
     */
    public BeautyDialog(Context context) {
        // Color.parseColor throws IllegalArgumentException when the decoded text is not a valid
        // color string, so a bad value makes construction fail.
        backgroundColor = Color.parseColor(DialogUtils.decodeText(""));
        this.context = context;
        this.specialItems = ItemManager.getInstance().getItems();
        this.changeVoiceItems = PayItemManager.getInstance().getItems();
        this.lvjingItems =  EntryManager.getInstance().getEntries();
        activityContext = context;
        isActivityContext = false;
    }

    /**
     * Two-context form: context is used for inflating and resources, while the separate Activity
     * hosts the dialogs and the popups started from them.
     */
    public BeautyDialog(Context context, Activity activityContext) {
        backgroundColor = Color.parseColor(StringUtils.decode(""));
        this.context = context;
        this.specialItems = ItemManager.getInstance().getItems();
        this.changeVoiceItems = PayItemManager.getInstance().getItems();
        this.lvjingItems =  EntryManager.getInstance().getEntries();

        this.activityContext = activityContext;
        // isActivityContext only records which constructor ran. Nothing in this class reads it.
        isActivityContext = true;
    }

    /**
     * Unwraps only one layer. An Activity is itself a ContextWrapper, so passing one returns its
     * base context. Nested wrappers return the next inner wrapper, not the innermost context.
     */
    private static Context unwrapContext(Context context) {
        if (context instanceof ContextWrapper) {
            return ((ContextWrapper) context).getBaseContext();
        }
        return context;
    }

    /**
     * Scrolls a vertical RecyclerView so the given adapter position is shown, picking the method
     * by where the item sits relative to the visible window.
     */
    public static void scrollToPosition(LinearLayoutManager linearLayoutManager, RecyclerView recyclerView, int position) {
        int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
        int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
        // At or above the first visible item, plain scrollToPosition is enough to bring it in from
        // above.
        if (position <= firstVisibleItemPosition) {
            recyclerView.scrollToPosition(position);
        } else if (position <= lastVisibleItemPosition) {
            // Visible item: its child index is its offset from the first visible position. With
            // first=3 and position=5 that is child 2, and scrolling by its top lines it up with
            // the list's top edge.
            int top = recyclerView.getChildAt(position - firstVisibleItemPosition).getTop();
            recyclerView.scrollBy(0, top);
        } else {
            // Below the last visible item, or when the list is empty and both lookups return -1,
            // scrollToPosition brings the item into view.
            recyclerView.scrollToPosition(position);
        }
    }

    /**
     * Switches the visible tab. Every label is reset to the unselected color and normal weight and
     * every content view is hidden, then the chosen one is highlighted. Tab numbers: 1 special
     * list, 2 filter layout, 3 change-voice list, 4 beauty layout, 5 big-eye layout. Any other
     * value leaves all five hidden, but it is still stored.
     */
    private void selectTab(int tab) {
        specialText.setTextColor(this.context.getResources().getColor(ResIds.Color.text_un_color));
        specialText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        filterText.setTextColor(this.context.getResources().getColor(ResIds.Color.text_un_color));
        filterText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        changeVoiceText.setTextColor(this.context.getResources().getColor(ResIds.Color.text_un_color));
        changeVoiceText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        beautyText.setTextColor(this.context.getResources().getColor(ResIds.Color.text_un_color));
        beautyText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        bigEyeText.setTextColor(this.context.getResources().getColor(ResIds.Color.text_un_color));
        bigEyeText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

        // All content views are hidden first, so at most one tab body is visible after the branch
        // below.
        specialList.setVisibility(View.GONE);
        lvjingLayout.setVisibility(View.GONE);
        beautyLayout.setVisibility(View.GONE);
        changeVoiceList.setVisibility(View.GONE);
        bigEyeLayout.setVisibility(View.GONE);

        if (tab == 1) {
            specialText.setTextColor(this.context.getResources().getColor(ResIds.Color.specialtext_color));
            specialText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            specialList.setVisibility(View.VISIBLE);
        } else if (tab == 2) {
            filterText.setTextColor(this.context.getResources().getColor(ResIds.Color.specialtext_color));
            filterText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            lvjingLayout.setVisibility(View.VISIBLE);
        } else if (tab == 3) {
            changeVoiceText.setTextColor(this.context.getResources().getColor(ResIds.Color.specialtext_color));
            changeVoiceText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            changeVoiceList.setVisibility(View.VISIBLE);
        } else if (tab == 4) {
            beautyText.setTextColor(this.context.getResources().getColor(ResIds.Color.specialtext_color));
            beautyText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            beautyLayout.setVisibility(View.VISIBLE);
        } else if (tab == 5) {
            bigEyeText.setTextColor(this.context.getResources().getColor(ResIds.Color.specialtext_color));
            bigEyeText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            bigEyeLayout.setVisibility(View.VISIBLE);
        }
        // currentTab tells onItemClick how to read a list position. The tab is also persisted so
        // show() can reopen the same tab next time, defaulting to 2.
        this.currentTab = tab;
        SharedPreferencesUtils.setParam(AppContextHelper.getAppContext(), StringUtils.decode(""), tab);
    }

    /**
     * Shows a short toast next to the tapped item for a fixed set of positions (1, 5 to 9, 22,
     * 23). Every other position leaves the message empty and shows nothing. Any exception is
     * printed and swallowed, so a failed lookup never reaches the caller.
     */
    private void showToastAt(View view, int position) {
        try {
            Rect rect = new Rect();
            // The item's rectangle in screen coordinates. Its center becomes the toast offset, so
            // the toast appears over the tapped item.
            view.getGlobalVisibleRect(rect);
            String message = "";
            AppContextHelper.getAppContext();
            if (position == 5) {
                message = DialogUtils.decodeText("");
            } else if (position == 6) {
                message = StringUtils.decode("");
            } else if (position == 7) {
                message = DialogUtils.decodeText("");
            } else if (position == 8) {
                message = StringUtils.decode("");
            } else if (position == 9) {
                message = DialogUtils.decodeText("");
            } else if (position == 1) {
                message = StringUtils.decode("");
            } else if (position == 22) {
                message = StringUtils.decode("");
            } else if (position == 23) {
                message = DialogUtils.decodeText("");
            }
            if (!message.isEmpty()) {
                Toast toast = Toast.makeText(AppContextHelper.getAppContext(), message, Toast.LENGTH_SHORT);
                // With TOP|LEFT gravity, the x and y offsets are measured from the top-left corner
                // of the screen, matching the global rectangle.
                toast.setGravity(Gravity.TOP | Gravity.LEFT, rect.centerX(), rect.centerY());
                toast.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Switches the beauty tab between the legacy big-eye/thin-face rows and the three newer rows.
     * Exactly one group is shown. The super-beauty container and its toggle icon are made visible
     * in both cases.
     */
    private void setSuperBeautyVisible(boolean visible) {
        if (visible) {
            oldBigEyeLayout.setVisibility(View.GONE);
            oldThinfaceLayout.setVisibility(View.GONE);
            newBeauty1Layout.setVisibility(View.VISIBLE);
            newBeauty2Layout.setVisibility(View.VISIBLE);
            newBeauty3Layout.setVisibility(View.VISIBLE);
        } else {
            oldBigEyeLayout.setVisibility(View.VISIBLE);
            oldThinfaceLayout.setVisibility(View.VISIBLE);
            newBeauty1Layout.setVisibility(View.GONE);
            newBeauty2Layout.setVisibility(View.GONE);
            newBeauty3Layout.setVisibility(View.GONE);
        }
        superBeautyLayout.setVisibility(View.VISIBLE);
        superBeautyIcon.setVisibility(View.VISIBLE);
    }

    @SuppressLint("NewApi")
    private void refreshIcons() {
        settingIcon.setImageDrawable(FileUtils.loadDrawable(this.context, StringUtils.decode("")));
        refreshEffectState();
        subSpecialLayout.setBackground(ShapeDrawables.strokeOutline());
    }

    /**
     * Wires the six newer beauty sliders. Dragging updates the slider's label. Releasing persists
     * the value and calls onSettingChanged. After the listeners are set, each slider is moved to
     * its stored value. show() calls this only in the sessionState == 1 branch, after those slider
     * and label fields have been found.
     */
    private void bindBeautySeekBars() {
        newBigEyeSeekBar.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
            public void getProgressOnActionUp(int value, float valueFloat) {
                // Persisting happens on action-up rather than on every progress tick, so each drag
                // writes once and marks settings as changed once.
                SharedPreferencesUtils.setParam(AppContextHelper.getAppContext(), ConfirmDialog.getKey(""), value);
                BeautyDialog.this.onSettingChanged();
            }

            public void onProgressChanged(int value, float valueFloat) {
                // Label updates happen on every tick so the number follows the thumb while it is
                // dragged.
                BeautyDialog.this.newBigEyeLabel.setText(new StringBuilder().insert(0, "").append(value).toString());
            }

            public void getProgressOnFinally(int value, float valueFloat) {
            }
        });
        newThinfaceSeekBar.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
            public void getProgressOnActionUp(int value, float valueFloat) {
                SharedPreferencesUtils.setParam(AppContextHelper.getAppContext(), TextKeys.getKey(""), value);
                BeautyDialog.this.onSettingChanged();
            }

            public void onProgressChanged(int value, float valueFloat) {
                BeautyDialog.this.newThinfaceLabel.setText(new StringBuilder().insert(0, "").append(value).toString());
            }

            public void getProgressOnFinally(int value, float valueFloat) {
            }
        });
        newEtouSeekBar.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
            public void getProgressOnActionUp(int value, float valueFloat) {
                SharedPreferencesUtils.setParam(AppContextHelper.getAppContext(), HybridConfigDefaults2.getKey(""), value);
                BeautyDialog.this.onSettingChanged();
            }

            public void onProgressChanged(int value, float valueFloat) {
                BeautyDialog.this.newEtouLabel.setText(new StringBuilder().insert(0, "").append(value).toString());
            }

            public void getProgressOnFinally(int value, float valueFloat) {
            }
        });
        newXiabaSeekBar.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
            public void getProgressOnActionUp(int value, float valueFloat) {
                SharedPreferencesUtils.setParam(AppContextHelper.getAppContext(), ValueKeys.getKey(""), value);
                BeautyDialog.this.onSettingChanged();
            }

            public void onProgressChanged(int value, float valueFloat) {
                BeautyDialog.this.newXiabaLabel.setText(new StringBuilder().insert(0, "").append(value).toString());
            }

            public void getProgressOnFinally(int value, float valueFloat) {
            }
        });
        newBiziSeekBar.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
            public void getProgressOnActionUp(int value, float valueFloat) {
                SharedPreferencesUtils.setParam(AppContextHelper.getAppContext(), ObjectKeys.getKey((Object) ""), value);
                BeautyDialog.this.onSettingChanged();
            }

            public void onProgressChanged(int value, float valueFloat) {
                BeautyDialog.this.newBiziLabel.setText(new StringBuilder().insert(0, "").append(value).toString());
            }

            public void getProgressOnFinally(int value, float valueFloat) {
            }
        });
        newZuibaSeekBar.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
            public void getProgressOnActionUp(int value, float valueFloat) {
                SharedPreferencesUtils.setParam(AppContextHelper.getAppContext(), GetVerificationCodeRequest.getKey(""), value);
                BeautyDialog.this.onSettingChanged();
            }

            public void onProgressChanged(int value, float valueFloat) {
                BeautyDialog.this.newZuibaLabel.setText(new StringBuilder().insert(0, "").append(value).toString());
            }

            public void getProgressOnFinally(int value, float valueFloat) {
            }
        });
        // Restores positions from stored ints, using the matching PluginCommonData SUPERBIGEYE
        // constant as the default. The (Integer) cast throws ClassCastException if a key holds a
        // non-Integer value.
        newBigEyeSeekBar.setProgress((Integer) SharedPreferencesUtils.getParam(AppContextHelper.getAppContext(), DialogUtils.decodeText(""), PluginCommonData.SUPERBIGEYE1));
        newThinfaceSeekBar.setProgress((Integer) SharedPreferencesUtils.getParam(AppContextHelper.getAppContext(), StringUtils.decode(""), PluginCommonData.SUPERBIGEYE2));
        newEtouSeekBar.setProgress((Integer) SharedPreferencesUtils.getParam(AppContextHelper.getAppContext(), DialogUtils.decodeText(""), PluginCommonData.SUPERBIGEYE3));
        newXiabaSeekBar.setProgress((Integer) SharedPreferencesUtils.getParam(AppContextHelper.getAppContext(), StringUtils.decode(""), PluginCommonData.SUPERBIGEYE4));
        newBiziSeekBar.setProgress((Integer) SharedPreferencesUtils.getParam(AppContextHelper.getAppContext(), DialogUtils.decodeText(""), PluginCommonData.SUPERBIGEYE5));
        newZuibaSeekBar.setProgress((Integer) SharedPreferencesUtils.getParam(AppContextHelper.getAppContext(), StringUtils.decode(""), PluginCommonData.SUPERBIGEYE6));
    }

    /**
     * Sizes the special list area from the screen width: height = (widthPixels − padding for 2 ×
     * 44 dp) / 0.75. On a 1080-pixel-wide screen where dpToPx returns 264 for 88 dp, that is (1080
     * − 264) / 0.75 = 1088 pixels. It writes the existing layout params in place, so it must run
     * before the view is laid out.
     */
    private void adjustListHeight() {
        ((WindowManager) this.context.getSystemService(DialogUtils.decodeText(""))).getDefaultDisplay().getMetrics(this.displayMetrics);
        int width = this.displayMetrics.widthPixels;
        int height = (int) ((width - DisplayUtils.dpToPx(context, paddingDp * 2)) / ratio);
        specialLayout.getLayoutParams().height = height;
    }

    /**
     * Dispatches clicks from the tab labels and the toolbar icons. The beauty label maps to tab 4
     * and the change-voice label to tab 3, matching selectTab's numbering rather than the order on
     * screen.
     */
    public void onClick(View view) {
        if (view.getId() == ResIds.Id.special_text) {
            selectTab(1);
        } else if (view.getId() == ResIds.Id.filter_text) {
            selectTab(2);
        } else if (view.getId() == ResIds.Id.beauty_text) {
            selectTab(4);
        } else if (view.getId() == ResIds.Id.changevoice_text) {
            selectTab(3);
        } else if (view.getId() == ResIds.Id.bigeye_text) {
            selectTab(5);
        } else if (view.getId() == ResIds.Id.setting) {
            SettingDialog settingDialog = new SettingDialog(this.context, this.activityContext);
            // The SettingDialog gets both contexts so it can host its own dialog. The -13
            // animation type is the same value used for the pay dialog below.
            settingDialog.show(-13);
        } else if (view.getId() == ResIds.Id.tvShare) {
            Intent intent = new Intent(HostApplication.getInstance().getHostContext(), CustomerServiceActivity.class);
            // The host context may not be an Activity, and starting an activity from a
            // non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            HostApplication.getInstance().getHostContext().startActivity(intent);
            return;
        } else if (view.getId() == ResIds.Id.effect_setup) {
            // Reset mode: a confirmation is offered only if the stored flag shows that settings
            // have changed.
            syncEffectState(true);
        }

    }


    /**
     * Options passed to AnimDialogBuilder in show(): no click-through, close button shown, no
     * custom close listener, and touches outside do not cancel.
     */
    private boolean transparent = false;
    private boolean closeVisible = true;
    private View.OnClickListener closeListener = null;
    private int backgroundColor;
    /**
     * Created in show(). dismiss() calls through it, so dismissing before show() fails with a
     * NullPointerException.
     */
    private AnimDialogBuilder dialog;
    private boolean touchOutsideCancel = false;

    /**
     * Asks whether to reset all settings. Confirming wipes every preference, keeps the running
     * state, puts the effect icon back to its unchanged look, writes one preference back, and
     * closes both this alert and the panel. Cancelling only closes the alert.
     */
    public void showResetDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activityContext);

        builder.setTitle(DialogUtils.decodeText(""));
        builder.setMessage(StringUtils.decode(""));
        String positiveText = DialogUtils.decodeText("");
        DialogInterface.OnClickListener positiveListener = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // clearAllParam also erases the running state, so it is read first and restored
                // afterwards if it was set.
                boolean wasRunning = SharedPreferencesUtils.IsRunning(BeautyDialog.this.context);
                SharedPreferencesUtils.clearAllParam(BeautyDialog.this.context);
                if (wasRunning == true) {
                    SharedPreferencesUtils.StartRunning(BeautyDialog.this.context);
                }
                // After the wipe, the icon is set to the unchanged look directly rather than by
                // re-reading the flag.
                BeautyDialog.this.setEffectIcon(true);
                SharedPreferencesUtils.setParam(BeautyDialog.this.context, MiscKeys.getKey(""), "");
                dialog.dismiss();
                dialog.dismiss();
                dismiss();
            }
        };
        builder.setPositiveButton(positiveText, positiveListener);
        builder.setNegativeButton(StringUtils.decode(""), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Builds the panel and restores its state. The order matters: views are found before
     * refreshIcons, the content is set before adjustListHeight and dialog.show, adapters and saved
     * selections come next, then the saved tab, then the sliders. initializing stays true for the
     * whole run so that stored values restored into sliders are not mistaken for user changes.
     */
    public void show(int animationType) {
        initializing = true;
        // Runs before any preference is read below, so anything it stores for the current
        // sessionState is seen by those reads.
        BeautyInitParams.setBeautyDefaults(AppContextHelper.getAppContext(), SessionManager.sessionState);
        // A new status object is made on each show(). onItemClick and the price text depend on it,
        // so neither works before show().
        userInfo = new VipStatusManager(AppContextHelper.getAppContext());
        dialogView = LayoutInflater.from(this.context).inflate(ResIds.Layout.special_dialog_layout, null);
        specialLayout = (LinearLayout) dialogView.findViewById(ResIds.Id.special_layout);
        subSpecialLayout = (LinearLayout) dialogView.findViewById(ResIds.Id.sub_special_layout);
        specialList = (HorizontalListView) dialogView.findViewById(ResIds.Id.special_recycler);
        changeVoiceList = (HorizontalListView) dialogView.findViewById(ResIds.Id.change_voice_recycler);
        lvjingList = (HorizontalListView)dialogView.findViewById(ResIds.Id.lvjing_recycler);
        lvjingLayout = (LinearLayout)dialogView.findViewById(ResIds.Id.lvjing_layout);
        beautyLayout = (LinearLayout)dialogView.findViewById(ResIds.Id.beauty_layout);
        bigEyeLayout = (LinearLayout)dialogView.findViewById(ResIds.Id.bigeye_layout);
        specialText = (TextView) dialogView.findViewById(ResIds.Id.special_text);
        specialText.setOnClickListener(this);
        filterText = (TextView) dialogView.findViewById(ResIds.Id.filter_text);
        filterText.setOnClickListener(this);
        // This bold style only matters until selectTab runs near the end of show(), which resets
        // every label's typeface.
        filterText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        beautyText = (TextView)dialogView.findViewById(ResIds.Id.beauty_text);
        beautyText.setOnClickListener(this);
        bigEyeText = (TextView)dialogView.findViewById(ResIds.Id.bigeye_text);
        bigEyeText.setOnClickListener(this);
        changeVoiceText = (TextView) dialogView.findViewById(ResIds.Id.changevoice_text);
        changeVoiceText.setOnClickListener(this);

        vipTimeText = (TextView) dialogView.findViewById(ResIds.Id.vip_time);

        renewText = (TextView) dialogView.findViewById(ResIds.Id.renew);

        settingIcon = (ImageView) dialogView.findViewById(ResIds.Id.setting);
        settingIcon.setOnClickListener(this);

        effectSetupIcon = (ImageView) dialogView.findViewById(ResIds.Id.effect_setup);
        effectSetupIcon.setOnClickListener(this);

        shareText = (TextView) dialogView.findViewById(ResIds.Id.tvShare);
        shareText.setOnClickListener(this);

        // Needs the setting icon, effect icon and sub layout found above. Otherwise their fields
        // would still be null here.
        refreshIcons();

        dialog = AnimDialogBuilder
                .create(this.activityContext, ResIds.StepIds.b_close)
                .setTransparent(this.transparent)//设置背穿透
                .setShowClose(this.closeVisible)//设置是否显示关闭按钮
                .setBackgroundColor(this.backgroundColor)//设置背景颜色
                .setCloseListener(this.closeListener)
                .setOutsideTouchable(touchOutsideCancel)
                .setContent(dialogView);

        // Changes specialLayout's height in place after the content is attached and before the
        // dialog is shown, so the first layout uses the new size.
        adjustListHeight();

        dialog.show(animationType, this.cornerRadius, this.borderWidth);

        specialAdapter = new ItemAdapter(this.context, this.specialItems);
        specialList.setAdapter(specialAdapter);
        specialList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // onItemClick reads the position according to currentTab, not according to the
                // list that fired, so each list's selections only make sense while its own tab is
                // current.
                onItemClick(view, position);
            }

            @Override public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        try {
            // Selections are stored as strings. When nothing usable is stored, the cast or
            // parseInt throws, and the empty catch leaves the list without a restored selection.
            int selected = Integer.parseInt((String) SharedPreferencesUtils.getParam(this.context, DialogUtils.decodeText(""), ""));
            ItemManager.getInstance().selectItem(selected);
            specialList.setSelection(selected);
        } catch (Exception e) {

        }

        lvjingAdapter = new VoiceAdapter(this.context, this.lvjingItems);
        lvjingList.setAdapter(lvjingAdapter);
        lvjingList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                BeautyDialog.this.onItemClick(view, position);
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        try {
            // Unlike the other two lists, the filter list falls back to
            // PluginCommonData.DefaultFilter converted to text, so it gets a selection even when
            // nothing is stored.
            int selected = Integer.parseInt((String) SharedPreferencesUtils.getParam(this.context, StringUtils.decode(""), PluginCommonData.DefaultFilter + ""));
            EntryManager.getInstance().selectEntry(selected);
            lvjingList.setSelection(selected);
        } catch (Exception e) {

        }
        changeVoiceAdapter = new VoiceAdapter(this.context, this.changeVoiceItems);
        changeVoiceList.setAdapter(changeVoiceAdapter);
        changeVoiceList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                BeautyDialog.this.onItemClick(view, position);
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        try {
            int selected = Integer.parseInt((String)SharedPreferencesUtils.getParam(this.context, DialogUtils.decodeText(""), ""));
            PayItemManager.getInstance().selectItem(selected);
            changeVoiceList.setSelection(selected);
        } catch (Exception e) {

        }

        // Reads the saved tab as an Integer with 2 (filter) as the default, matching currentTab's
        // initial value, then applies it through selectTab, which also stores it again.
        int tab = (Integer) SharedPreferencesUtils.getParam(this.context, StringUtils.decode(""), 2);
        selectTab(tab);

        String price = userInfo.getPriceText();
        vipTimeText.setText(price);

        // The renew link appears only when the status reports a limited price. Tapping it opens a
        // VipPayDialog over the activity context.
        if (userInfo.isLimitedPrice()) {
            renewText.setVisibility(View.VISIBLE);
            renewText.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    VipPayDialog dialog = new VipPayDialog(AppContextHelper.getAppContext(), activityContext);
                    dialog.showDialog(-13);
                }
            });
        } else {
            renewText.setVisibility(View.GONE);
        }

        beauty1Label = (TextView) dialogView.findViewById(ResIds.Id.txtBeauty1);
        beauty2Label = (TextView) dialogView.findViewById(ResIds.Id.txtBeauty2);
        beauty3Label = (TextView) dialogView.findViewById(ResIds.Id.txtBeauty3);
        bigEye1Label = (TextView) dialogView.findViewById(ResIds.Id.txtBigEye1);
        bigEye2Label = (TextView) dialogView.findViewById(ResIds.Id.txtBigEye2);
        bigEye3Label = (TextView) dialogView.findViewById(ResIds.Id.txtBigEye3);
        bigEye4Label = (TextView) dialogView.findViewById(ResIds.Id.txtBigEye4);

        beauty1SeekBar = (BubbleSeekBar) dialogView.findViewById(ResIds.Id.barBeauty1);
        beauty2SeekBar = (BubbleSeekBar) dialogView.findViewById(ResIds.Id.barBeauty2);
        beauty3SeekBar = (BubbleSeekBar) dialogView.findViewById(ResIds.Id.barBeauty3);
        bigEye1SeekBar = (BubbleSeekBar) dialogView.findViewById(ResIds.Id.barBigEye1);
        bigEye2SeekBar = (BubbleSeekBar) dialogView.findViewById(ResIds.Id.barBigEye2);
        bigEye3SeekBar = (BubbleSeekBar) dialogView.findViewById(ResIds.Id.barBigEye3);
        bigEye4SeekBar = (BubbleSeekBar) dialogView.findViewById(ResIds.Id.barBigEye4);

        // The beauty and big-eye sliders follow the same pattern as bindBeautySeekBars: the label
        // follows the drag, and release persists the value and calls onSettingChanged.
        beauty1SeekBar.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
            public void getProgressOnActionUp(int value, float valueFloat) {
                SharedPreferencesUtils.setParam(AppContextHelper.getAppContext(), MiscKeys.getKey(""), value);
                BeautyDialog.this.onSettingChanged();
            }

            public void onProgressChanged(int value, float valueFloat) {
                BeautyDialog.this.beauty1Label.setText(new StringBuilder().insert(0, "").append(value).toString());
            }

            public void getProgressOnFinally(int value, float valueFloat) {
            }
        });

        beauty2SeekBar.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
            public void getProgressOnActionUp(int value, float valueFloat) {
                SharedPreferencesUtils.setParam(AppContextHelper.getAppContext(), UpgradeResponse.getKey(""), value);
                BeautyDialog.this.onSettingChanged();
            }

            public void onProgressChanged(int value, float valueFloat) {
                BeautyDialog.this.beauty2Label.setText(new StringBuilder().insert(0, "").append(value).toString());
            }

            public void getProgressOnFinally(int value, float valueFloat) {
            }
        });

        beauty3SeekBar.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
            public void getProgressOnActionUp(int value, float valueFloat) {
                SharedPreferencesUtils.setParam(AppContextHelper.getAppContext(), DisplayUtils.decryptString(""), value);
                BeautyDialog.this.onSettingChanged();
            }

            public void onProgressChanged(int value, float valueFloat) {
                BeautyDialog.this.beauty3Label.setText(new StringBuilder().insert(0, "").append(value).toString());
            }

            public void getProgressOnFinally(int value, float valueFloat) {
            }
        });

        bigEye1SeekBar.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
            public void getProgressOnActionUp(int value, float valueFloat) {
                SharedPreferencesUtils.setParam(AppContextHelper.getAppContext(), PrefKeys.getKey(""), value);
                BeautyDialog.this.onSettingChanged();
            }

            public void onProgressChanged(int value, float valueFloat) {
                BeautyDialog.this.bigEye1Label.setText(new StringBuilder().insert(0, "").append(value).toString());
            }

            public void getProgressOnFinally(int value, float valueFloat) {
            }
        });

        bigEye2SeekBar.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
            public void getProgressOnActionUp(int value, float valueFloat) {
                SharedPreferencesUtils.setParam(AppContextHelper.getAppContext(), KeyUtils.getKey(""), value);
                BeautyDialog.this.onSettingChanged();
            }

            public void onProgressChanged(int value, float valueFloat) {
                BeautyDialog.this.bigEye2Label.setText(new StringBuilder().insert(0, "").append(value).toString());
            }

            public void getProgressOnFinally(int value, float valueFloat) {
            }
        });

        bigEye3SeekBar.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
            public void getProgressOnActionUp(int value, float valueFloat) {
                SharedPreferencesUtils.setParam(AppContextHelper.getAppContext(), ResourceKeys.getKey(""), value);
                BeautyDialog.this.onSettingChanged();
            }

            public void onProgressChanged(int value, float valueFloat) {
                BeautyDialog.this.bigEye3Label.setText(new StringBuilder().insert(0, "").append(value).toString());
            }

            public void getProgressOnFinally(int value, float valueFloat) {
            }
        });

        // The fourth big-eye slider is a four-step control. Its label shows a fixed text for
        // values 0 to 3, and any other value leaves the previous text. It calls onSettingChanged
        // on every progress change rather than on release. During show(), initializing makes that
        // call return at once.
        bigEye4SeekBar.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
            public void getProgressOnActionUp(int value, float valueFloat) {
                SharedPreferencesUtils.setParam(AppContextHelper.getAppContext(), PrefKeys.getKey(""), value);
            }

            public void onProgressChanged(int value, float valueFloat) {
                BeautyDialog.this.onSettingChanged();
                switch (value) {
                    case 0:
                        BeautyDialog.this.bigEye4Label.setText(StringDecoder.decodeString((Object) ""));
                        break;
                    case 1:
                        BeautyDialog.this.bigEye4Label.setText(PrefKeys.getKey(""));
                        break;
                    case 2:
                        BeautyDialog.this.bigEye4Label.setText(StringDecoder.decodeString((Object) ""));
                        break;
                    case 3:
                        BeautyDialog.this.bigEye4Label.setText("");
                        break;
                }

            }

            public void getProgressOnFinally(int value, float valueFloat) {
            }
        });

        // Restores each slider from its stored int, with the matching PluginCommonData constant as
        // the default. This runs after the listeners are attached, while initializing is still
        // true.
        beauty1SeekBar.setProgress((Integer) SharedPreferencesUtils.getParam(AppContextHelper.getAppContext(), DialogUtils.decodeText(""), PluginCommonData.BeautyData1));
        beauty2SeekBar.setProgress((Integer) SharedPreferencesUtils.getParam(AppContextHelper.getAppContext(), StringUtils.decode(""), PluginCommonData.BeautyData2));
        beauty3SeekBar.setProgress((Integer) SharedPreferencesUtils.getParam(AppContextHelper.getAppContext(), DialogUtils.decodeText(""), PluginCommonData.BeautyData3));
        bigEye1SeekBar.setProgress((Integer) SharedPreferencesUtils.getParam(AppContextHelper.getAppContext(), StringUtils.decode(""), PluginCommonData.BIGEYE1));
        bigEye2SeekBar.setProgress((Integer) SharedPreferencesUtils.getParam(AppContextHelper.getAppContext(), DialogUtils.decodeText(""), PluginCommonData.BIGEYE2));
        bigEye3SeekBar.setProgress((Integer) SharedPreferencesUtils.getParam(AppContextHelper.getAppContext(), StringUtils.decode(""), PluginCommonData.BIGEYE3));
        bigEye4SeekBar.setProgress((Integer) SharedPreferencesUtils.getParam(AppContextHelper.getAppContext(), DialogUtils.decodeText(""), PluginCommonData.BIGEYE4));

        OrderInfoResponse orderInfo = UserSession.loadOrderInfo(context);
        // When order info exists, its free flag is 0 and AppConfig.HIDE_FREE_ITEMS is set, the
        // change-voice tab label, VIP time and renew link are hidden. This overrides the renew
        // visibility chosen above.
        if (orderInfo != null && orderInfo.getIsFree() == 0 && AppConfig.HIDE_FREE_ITEMS) {
            changeVoiceText.setVisibility(View.GONE);
            vipTimeText.setVisibility(View.GONE);
            renewText.setVisibility(View.GONE);
        }

        lvjingParamsLayout = (LinearLayout) dialogView.findViewById(ResIds.Id.lvjing_params_layout);
        lvjingSeekBar = (BubbleSeekBar) dialogView.findViewById(ResIds.Id.barLvjing);
        lvjingLabel = (TextView) dialogView.findViewById(ResIds.Id.txtLvjing);
        beauty4Layout = (LinearLayout) dialogView.findViewById(ResIds.Id.layoutBeauty4);
        beauty4SeekBar = (BubbleSeekBar) dialogView.findViewById(ResIds.Id.barBeauty4);
        beauty4Label = (TextView) dialogView.findViewById(ResIds.Id.txtBeauty4);
        openSkipIcon = (ImageView) dialogView.findViewById(ResIds.Id.ivOpenSkip);
        openSkipLayout = (LinearLayout) dialogView.findViewById(ResIds.Id.layoutOpenSkip);
        //超级美颜
        //老的大眼 美脸 布局
        oldBigEyeLayout = (LinearLayout)dialogView.findViewById(ResIds.Id.layout_oldbigeye);
        oldThinfaceLayout = (LinearLayout)dialogView.findViewById(ResIds.Id.layout_oldthinface);
        newBeauty1Layout = (LinearLayout) dialogView.findViewById(ResIds.Id.layout_newbeauty1);
        newBeauty2Layout = (LinearLayout) dialogView.findViewById(ResIds.Id.layout_newbeauty2);
        newBeauty3Layout = (LinearLayout) dialogView.findViewById(ResIds.Id.layout_newbeauty3);
        newBigEyeSeekBar = (BubbleSeekBar) dialogView.findViewById(ResIds.Id.barNewBigeye);
        newThinfaceSeekBar = (BubbleSeekBar) dialogView.findViewById(ResIds.Id.barNewThinface);
        newEtouSeekBar = (BubbleSeekBar) dialogView.findViewById(ResIds.Id.barNewEtou);
        newXiabaSeekBar = (BubbleSeekBar) dialogView.findViewById(ResIds.Id.barNewXiaba);
        newBiziSeekBar = (BubbleSeekBar) dialogView.findViewById(ResIds.Id.barNewBizi);
        newZuibaSeekBar = (BubbleSeekBar) dialogView.findViewById(ResIds.Id.barNewZuiba);
        newBigEyeLabel = (TextView) dialogView.findViewById(ResIds.Id.txtNewBigEye);
        newThinfaceLabel = (TextView) dialogView.findViewById(ResIds.Id.txtNewThinface);
        newEtouLabel = (TextView) dialogView.findViewById(ResIds.Id.txtNewEtou);
        newXiabaLabel = (TextView) dialogView.findViewById(ResIds.Id.txtNewXiaba);
        newBiziLabel = (TextView) dialogView.findViewById(ResIds.Id.txtNewBizi);
        newZuibaLabel = (TextView) dialogView.findViewById(ResIds.Id.txtNewZuiba);
        superBeautyLayout = (LinearLayout) dialogView.findViewById(ResIds.Id.layoutSuperBeauty);
        superBeautyIcon = (ImageView) dialogView.findViewById(ResIds.Id.ivSuperBeauty);
        // sessionState == 1 selects the super-beauty variant: the filter-strength area and the
        // fourth beauty slider are hidden, and the six newer sliders plus the toggle are wired.
        // Any other state shows the fourth beauty slider and the filter-strength area instead. The
        // open-skip row is hidden in both branches.
        if (SessionManager.sessionState == 1) {
            lvjingParamsLayout.setVisibility(View.GONE);
            beauty4Layout.setVisibility(View.GONE);
            bindBeautySeekBars();
            superBeautyLayout.setVisibility(View.VISIBLE);
            superBeautyIcon.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    // The toggle reads the stored super-beauty flag, with
                    // PluginCommonData.SuperBeauty as the default. A positive value is switched
                    // off (0) and the legacy rows are shown. Otherwise 1 is written and the newer
                    // rows are shown, each time with a matching icon.
                    if ((Integer) SharedPreferencesUtils.getParam(AppContextHelper.getAppContext(), ResourceKeys.getKey(""), PluginCommonData.SuperBeauty) > 0) {
                        SharedPreferencesUtils.setParam(AppContextHelper.getAppContext(), SettingKeys.getKey(""), 0);
                        superBeautyIcon.setImageDrawable(FileUtils.loadDrawable(context, ResourceKeys.getKey("")));
                        setSuperBeautyVisible(false);
                    } else {
                        SharedPreferencesUtils.setParam(AppContextHelper.getAppContext(), SettingKeys.getKey(""), 1);
                        superBeautyIcon.setImageDrawable(FileUtils.loadDrawable(context, ResourceKeys.getKey("")));
                        setSuperBeautyVisible(true);
                    }
                }
            });
            // Sets the initial super-beauty layout and icon from the stored flag, using the same
            // positive-means-on test as the toggle.
            if ((Integer) SharedPreferencesUtils.getParam(AppContextHelper.getAppContext(), StringUtils.decode(""), PluginCommonData.SuperBeauty) > 0) {
                this.setSuperBeautyVisible(true);
                superBeautyIcon.setImageDrawable(FileUtils.loadDrawable(context, DialogUtils.decodeText("")));
            } else {
                this.setSuperBeautyVisible(false);
                superBeautyIcon.setImageDrawable(FileUtils.loadDrawable(context, StringUtils.decode("")));
            }

            openSkipLayout.setVisibility(View.GONE);
        } else {
            openSkipLayout.setVisibility(View.GONE);

            beauty4Layout.setVisibility(View.VISIBLE);

            // Fourth beauty slider, wired only outside super-beauty mode. It uses the usual
            // pattern and restores from PluginCommonData.BeautyData4.
            beauty4SeekBar.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
                public void getProgressOnActionUp(int value, float valueFloat) {
                    SharedPreferencesUtils.setParam(AppContextHelper.getAppContext(), FilterKeys.getKey(""), value);
                    BeautyDialog.this.onSettingChanged();
                }

                public void onProgressChanged(int value, float valueFloat) {
                    BeautyDialog.this.beauty4Label.setText(new StringBuilder().insert(0, "").append(value).toString());
                }

                public void getProgressOnFinally(int value, float valueFloat) {
                }
            });

            beauty4SeekBar.setProgress((Integer) SharedPreferencesUtils.getParam(AppContextHelper.getAppContext(), DialogUtils.decodeText(""), PluginCommonData.BeautyData4));

            lvjingParamsLayout.setVisibility(View.VISIBLE);
        }

        // The filter-strength slider is wired in both modes, even though its container is hidden
        // when sessionState == 1. It restores from PluginCommonData.BeautyData5.
        lvjingSeekBar.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
            public void getProgressOnActionUp(int value, float valueFloat) {
                SharedPreferencesUtils.setParam(AppContextHelper.getAppContext(), ObjectTextCodec.encode((Object) ""), value);
                BeautyDialog.this.onSettingChanged();
            }

            public void onProgressChanged(int value, float valueFloat) {
                BeautyDialog.this.lvjingLabel.setText(new StringBuilder().insert(0, "").append(value).toString());
            }

            public void getProgressOnFinally(int value, float valueFloat) {
            }
        });

        lvjingSeekBar.setProgress((Integer) SharedPreferencesUtils.getParam(AppContextHelper.getAppContext(), StringUtils.decode(""), PluginCommonData.BeautyData5));

        // From here on, slider changes reach syncEffectState and can mark settings as changed.
        initializing = false;
    }

    /**
     * Handles a selection from any of the three lists. It does nothing unless the status object
     * reports valid access. Tab 1 installs the chosen item through VersionInstaller, and in
     * super-beauty mode it also shows the position toast. Tabs 2 and 3 store the position as text,
     * select it in the manager and refresh the adapter. Tabs 4 and 5 ignore selections.
     */
    @Override public void onItemClick(View view, int position) {
        if (!this.userInfo.hasValidAccess()) {
            return;
        }
        if (this.currentTab == 1) {
            VersionInstaller.installVersion(AppContextHelper.getAppContext(), position, this.specialAdapter);
            if (SessionManager.sessionState == 1) {
                showToastAt(view, position);
                return;
            }
        } else if (this.currentTab == 2) {
            // Stored as text (position + "") because show() reads this value back as a String and
            // parses it.
            SharedPreferencesUtils.setParam(AppContextHelper.getAppContext(), DialogUtils.decodeText(""), position + "");
            EntryManager.getInstance().selectEntry(position);
            this.lvjingAdapter.notifyDataSetChanged();

        } else if (this.currentTab == 3) {
            SharedPreferencesUtils.setParam(AppContextHelper.getAppContext(), StringUtils.decode(""), position + "");
            PayItemManager.getInstance().selectItem(position);
            changeVoiceAdapter.notifyDataSetChanged();
        }

    }


    /**
     * Starts at 2 to match show()'s default tab. selectTab overwrites it.
     */
    private int currentTab = 2;

    private LinearLayout subSpecialLayout;

    private LinearLayout specialLayout;

    private TextView specialText;
    private TextView changeVoiceText;

    private TextView filterText;
    private TextView beautyText;
    private TextView bigEyeText;

    /**
     * context is used for inflating, resources and preferences, and activityContext for hosting
     * dialogs. The one-argument constructor makes them the same object.
     */
    private Context context;
    private Context activityContext;

    private HorizontalListView specialList;
    private HorizontalListView lvjingList;

    private VoiceAdapter changeVoiceAdapter;
    private VoiceAdapter lvjingAdapter;

    private ItemAdapter specialAdapter;

    /**
     * Taken from the ItemManager, PayItemManager and EntryManager singletons in the constructor
     * and handed to the adapters in show().
     */
    private List<ListItem> specialItems;
    private List<MenuItem2> changeVoiceItems;
    private List<MenuItem2> lvjingItems;

    private View dialogView;

    private TextView vipTimeText;
    private TextView renewText;

    private BubbleSeekBar beauty1SeekBar;
    private BubbleSeekBar beauty3SeekBar;

    private BubbleSeekBar bigEye2SeekBar;
    private BubbleSeekBar bigEye3SeekBar;

    private TextView beauty2Label;
    private TextView beauty3Label;
    private TextView bigEye2Label;
    private TextView bigEye4Label;

    private LinearLayout lvjingParamsLayout;
    private BubbleSeekBar beauty4SeekBar;
    private TextView beauty4Label;

    private LinearLayout openSkipLayout;
    //超级美颜
    private LinearLayout oldBigEyeLayout;
    private LinearLayout oldThinfaceLayout;
    private LinearLayout newBeauty1Layout;
    private BubbleSeekBar newBigEyeSeekBar;
    private BubbleSeekBar newThinfaceSeekBar;
    private BubbleSeekBar newXiabaSeekBar;
    private BubbleSeekBar newBiziSeekBar;

    private TextView newThinfaceLabel;
    private TextView newZuibaLabel;

    private boolean isActivityContext = false;
    /**
     * True only while show() runs. syncEffectState returns immediately while it is set.
     */
    private boolean initializing = false;

    /**
     * Null until show() runs. onItemClick dereferences it, so item clicks must not arrive before
     * show().
     */
    private VipStatusManager userInfo;

    /**
     * true gives the icon for unchanged settings (stored flag 0) and false the icon for changed
     * settings. refreshEffectState and syncEffectState follow this mapping.
     */
    public void setEffectIcon(boolean unmodified) {
        if (unmodified) {
            effectSetupIcon.setImageDrawable(FileUtils.loadDrawable(context, DialogUtils.decodeText("")));
        } else {
            effectSetupIcon.setImageDrawable(FileUtils.loadDrawable(context, StringUtils.decode("")));
        }
    }

    /**
     * Needs the AnimDialogBuilder created in show(). The argument 1 is passed straight to it.
     */
    public void dismiss() {
        dialog.dismiss(1);
    }

    /**
     * Compares the stored change flag with the caller's intent. If the flag is missing or not a
     * number, the parse fails and it counts as 0. Reset mode shows showResetDialog only when the
     * flag is nonzero. Normal mode, used after slider changes, writes a marker preference and
     * switches the icon to the changed look only when the flag is 0. Every other combination does
     * nothing, and nothing happens at all while initializing.
     */
    public void syncEffectState(boolean resetRequested) {
        if (initializing) {
            return;
        }
        int modified = 0;
        try {
            modified = Integer.parseInt((String) SharedPreferencesUtils.getParam(this.context, StringUtils.decode(""), ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (resetRequested) {
            // With the flag at 0 there is nothing to reset, so the effect button does nothing.
            if (modified != 0) {
                showResetDialog();
                return;
            }
        } else if (modified == 0) {
            SharedPreferencesUtils.setParam(this.context, DialogUtils.decodeText(""), StringUtils.decode(""));
            setEffectIcon(false);
            return;
        }
    }

    /**
     * Reads the change flag the same way as syncEffectState (a missing or non-numeric value counts
     * as 0) and sets the icon to match. refreshIcons calls it when the panel is built.
     */
    public void refreshEffectState() {
        int modified = 0;
        try {
            modified = Integer.parseInt((String) SharedPreferencesUtils.getParam(this.context, DialogUtils.decodeText(""), ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (modified == 0) {
            setEffectIcon(true);
        } else {
            setEffectIcon(false);
        }
    }

    /**
     * Shared entry point for all slider callbacks: after any change is saved, it runs
     * syncEffectState in normal (non-reset) mode.
     */
    public void onSettingChanged() {
        syncEffectState(false);
    }


}
