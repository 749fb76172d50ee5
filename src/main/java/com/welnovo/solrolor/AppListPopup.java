/*
 * Shows a full-screen popup that lists apps in a RecyclerView, with a recommended tab filled by
 * AppListProvider.getRemoteApps and an other tab filled by getOtherApps. One shared instance is
 * used; show rebuilds the window and its views each time, slides the app panel in and rotates the
 * add button, and hideWithAnimation reverses both before dismiss. Tapping an app installed on the
 * host sends it to the registered Handler as message 1000 and closes the popup; otherwise a toast
 * says it is not installed.
 */
package com.welnovo.solrolor;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.com.wechat.special.lib.ItemClickListener;
import com.video.beauty.R;
import com.wechat.special.app.AppInfo;
import com.wechat.special.app.AppListAdapter;
import com.wechat.special.app.AppListProvider;

import java.util.List;

import unnamed.HostApplication;

public class AppListPopup implements ItemClickListener {
    public static int dipToPx(Context context, float dip) {
        // Converts dp to px with round-half-up: at density 2.75, 310 dp gives 852.5 + 0.5, which
        // truncates to 853 px.
        return (int) ((context.getResources().getDisplayMetrics().density * dip) + 0.5f);
    }

    private Context context;

    private View contentView;

    //所有应用adapter
    private AppListAdapter adapter;

    private List<AppInfo> appItems;
    private RelativeLayout clickLayout;
    private ImageView addButton;
    private RelativeLayout appLayout;
    private RecyclerView appList;
    private TextView recommendTab;

    public static AppListPopup getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        public static AppListPopup INSTANCE = new AppListPopup();
    }

    private TextView otherTab;
    private View recommendIndicator;
    private View otherIndicator;

    private PopupWindow popupWindow;

    /**
     * Keyframes for the panel's slide-in, built only on the first initPopup, so popupWidth and
     * popupHeight keep the density of the first context.
     */
    float[] slideOffsets = null;

    private Handler handler;
    int popupWidth = 0;
    int popupHeight = 0;

    private void initPopup(Context context) {
        this.context = context;
        contentView = LayoutInflater.from(context).inflate(R.layout.app_list_dialog_layout, null);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // The popup fills the screen, so its own click layout, not a tap outside it, is what hides
        // it.
        popupWindow.setFocusable(false);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(false);
        if (slideOffsets == null) {
            popupWidth = dipToPx(context, 310);
            popupHeight = dipToPx(context, 210);
            // Example: at density 2, popupHeight is 420, so the panel starts 420 px below its
            // place, rises to 60, overshoots to -3, holds, and settles at 0.
            slideOffsets = new float[]{popupHeight , 60, -3, -3, 0};
        }
        initViews(context);
    }

    private void animateTranslation(View view, int duration, int height) {
        // Animates from 0 to the given offset; hideWithAnimation uses it to slide the panel out.
        ObjectAnimator translationAnimator = ObjectAnimator.ofFloat(view, "translationY", 0, height);
        translationAnimator.setDuration(duration);
        translationAnimator.start();
    }

    private void animateTranslation(View view, int duration, float[] heights) {
        ObjectAnimator translationAnimator = ObjectAnimator.ofFloat(view, "translationY", heights);
        translationAnimator.setDuration(duration);
        translationAnimator.start();
    }

    private void initViews(Context mContext) {
        this.clickLayout = (RelativeLayout) contentView.findViewById(R.id.pop_rl_click);
        this.addButton = (ImageView) contentView.findViewById(R.id.add);

        this.appLayout = (RelativeLayout) contentView.findViewById(R.id.app_layout);
        this.appList = (RecyclerView) contentView.findViewById(R.id.app_list_view);
        this.otherTab = (TextView) contentView.findViewById(R.id.other_app);
        this.recommendTab = (TextView) contentView.findViewById(R.id.recommend_app);

        // Index 0 hides the popup, 1 loads the recommended list and 2 loads the other list.
        clickLayout.setOnClickListener(new TabClickListener(0, mContext));

        recommendTab.setOnClickListener(new TabClickListener(1, mContext));

        otherTab.setOnClickListener(new TabClickListener(2, mContext));


        // Loaded on the calling thread, so each show queries the package manager before the window
        // appears.
        appItems = AppListProvider.getRemoteApps();

        this.adapter = new AppListAdapter(mContext, appItems, true);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        this.appList.setLayoutManager(linearLayoutManager);
        this.appList.setAdapter(this.adapter);
        // The popup itself handles row taps through onItemClick.
        adapter.setClickListener(this);
        recommendIndicator = contentView.findViewById(R.id.view1);
        otherIndicator = contentView.findViewById(R.id.view2);
    }

    private void showWithAnimation() {
        // A 200 ms turn of the add button to 135 degrees runs alongside the 500 ms slide;
        // hideWithAnimation turns it back.
        ObjectAnimator rotationAnimator = ObjectAnimator.ofFloat(addButton, "rotation", 0, 135);
        rotationAnimator.setDuration(200);
        rotationAnimator.start();
        animateTranslation(appLayout, 500, slideOffsets);
    }

    public void sendMessageToHandler(int what, Object obj) {
        // With no Handler set, the message is dropped; with one, it is handled on that Handler's
        // thread.
        if (this.handler != null) {
            Message msg = new Message();
            msg.what = what;
            msg.obj = obj;
            handler.sendMessage(msg);
        }
    }

    /**
     * A call while the popup shows does nothing; otherwise it rebuilds the popup and reloads the
     * recommended list before the isShowing test runs.
     */
    public void show(Context context, View parent) {
        if (isShowing()) return;
        initPopup(context);
        // Right after initPopup the new window is never showing, so this branch always runs.
        if (!(popupWindow == null || popupWindow.isShowing())) {
            popupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, 0, 0);
            showWithAnimation();
        }
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onItemClick(View view, int position) {
        // position indexes appItems. The tab listeners replace appItems and call updateData
        // together, so indices here line up with the rows shown. Only non-system packages
        // installed on the host count as present.
        if (AppListProvider.findNonSystemPackage(HostApplication.getInstance().getHostContext().getPackageManager().getInstalledPackages(0), appItems.get(position).getName()) != null) {
            Toast.makeText(context, "添加了" + appItems.get(position).getDescription(), Toast.LENGTH_LONG).show();
            sendMessageToHandler(1000, appItems.get(position));
            dismiss();
        } else
            Toast.makeText(context, appItems.get(position).getDescription() + "未安装,请到应用市场下载!", Toast.LENGTH_LONG).show();
    }

    /**
     * Keeps the context passed from initViews, which shadows the popup's own field.
     */
    private class TabClickListener implements View.OnClickListener {
        public int index;
        public Context context;

        public TabClickListener(int index, Context context) {
            this.index = index;
            this.context = context;
        }

        @Override
        public void onClick(View view) {
            if (index == 0) {
                hideWithAnimation();
            } else if (index == 1) {
                // The chosen tab gets text_color and the other gets gary1, and only the indicator
                // under the chosen tab stays visible.
                otherTab.setTextColor(context.getResources().getColor(R.color.gary1));
                recommendTab.setTextColor(context.getResources().getColor(R.color.text_color));
                appItems = AppListProvider.getRemoteApps();
                adapter.updateData(appItems, true);
                recommendIndicator.setVisibility(View.VISIBLE);
                otherIndicator.setVisibility(View.INVISIBLE);
            } else if (index == 2) {
                recommendTab.setTextColor(context.getResources().getColor(R.color.gary1));
                otherTab.setTextColor(context.getResources().getColor(R.color.text_color));
                appItems = AppListProvider.getOtherApps();
                    adapter.updateData(appItems, false);
                    recommendIndicator.setVisibility(View.INVISIBLE);
                    otherIndicator.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The guard skips everything before the first show, when the views do not exist yet. The
     * slide-out distance is popupWidth. dismiss is posted after 300 ms, the same length as both
     * animations, so the window closes once they end.
     */
    public void hideWithAnimation() {
        if (!(addButton == null || clickLayout == null)) {
            ObjectAnimator rotationAnimator = ObjectAnimator.ofFloat(addButton, "rotation", 135, 0);
            rotationAnimator.setDuration(300);
            rotationAnimator.start();
            animateTranslation(appLayout, 300, popupWidth);
            clickLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                }
            }, 300);
        }
    }

    public boolean isShowing() {
        // Null before the first show and after every dismiss.
        if (this.popupWindow == null) {
            return false;
        }
        return this.popupWindow.isShowing();
    }

    public void dismiss() {
        if (this.popupWindow != null && this.popupWindow.isShowing()) {
            this.popupWindow.dismiss();
            // Clearing the field makes isShowing false and lets the next show build a fresh
            // window; a second dismiss then does nothing.
            this.popupWindow = null;
        }
    }
}
