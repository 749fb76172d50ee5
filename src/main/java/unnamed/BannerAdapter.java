package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.squareup.picasso.Picasso;

import java.util.List;

/** The pages of the permission guide's banner (PermissionHelperActivity): each page's image and text. */
public class BannerAdapter extends PagerAdapter {
    private final Context context;
    private final List<NameValuePair> pages;

    public BannerAdapter(Context context, List<NameValuePair> pages) {
        this.context = context;
        this.pages = pages;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        NameValuePair page = pages.get(position);
        LinearLayout view = new LinearLayout(context);
        view.setOrientation(LinearLayout.VERTICAL);
        ImageView image = new ImageView(context);
        view.addView(image, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        if (!TextUtils.isEmpty(page.getValue())) {
            Picasso.with(context).load(page.getValue()).into(image);
        }
        TextView text = new TextView(context);
        text.setText(page.getName());
        text.setTextColor(context.getResources().getColor(R.color.text_color));
        view.addView(text);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
