package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

/**
 * A PagerAdapter that enables recycling of views. Call {@link #notifyDataSetChanged()} when you do
 * something that could change the structure of the data.
 */
public abstract class RecyclingPagerAdapter extends PagerAdapter {

    private ArrayList<View> recycledViews = new ArrayList<View>();

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public void notifyDataSetChanged() {
        recycledViews.clear();
        super.notifyDataSetChanged();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = getOrCreateView(container, position);
        container.addView(view);
        bindView(view, position);
        return view;
    }

    private View getOrCreateView(ViewGroup container, int position) {
        for (View view : recycledViews) {
            if ((Integer) view.getTag() == position && view.getParent() == null) {
                return view;
            }
        }
        View view = createView(container, position);
        view.setTag(position);
        recycledViews.add(view);
        return view;
    }

    @Override
    public int getItemPosition(Object object) {
        // Causes adapter to reload all pages when
        // notifyDataSetChanged is called
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * @param parent        The containing View in which the page will be shown.
     * @param position      The page position to be instantiated.
     * @return              Returns a View which will be added to the ViewPager container.
     */
    public abstract View createView(ViewGroup parent, int position);

    /**
     * @param view          Page View to bind.
     * @param position      The page position to be instantiated.
     */
    public void bindView(View view, int position) {
        // Optionally override this method
    }
}
