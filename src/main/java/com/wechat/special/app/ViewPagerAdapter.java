/*
 * Serves a fixed list of prebuilt views as ViewPager pages, using each view itself as the page
 * key.
 */
package com.wechat.special.app;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter
{
    private List<View> views;

    // 构造函数
    public ViewPagerAdapter(List<View> views)
    {
        this.views = views;
    }

    // 销毁position位置的界面
    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        // Removes the view looked up by position, not the object passed in.
        container.removeView(views.get(position));
    }

    // 获得当前界面数
    @Override
    public int getCount()
    {
        if (views != null)
        {
            return views.size();
        }

        return 0;
    }

    // 初始化position位置的界面
    @Override
    public Object instantiateItem(ViewGroup container, int position)
    {
        // Inserted at index 0 of the container; returning the view itself as the key is what makes
        // the identity check in isViewFromObject match.
        container.addView(views.get(position), 0);
        return views.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
