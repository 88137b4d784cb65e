// Stand-in for InfiniteIndicator (cn.lightsky.infiniteindicator, not served by any registry): a
// banner carousel on androidx ViewPager. Each page is an ImageView drawn by the configured
// ImageLoader; a tap calls the OnPageClickListener; while attached it moves to the next page
// every interval and wraps from the last page to the first; a CircleIndicator shows the page.
package cn.lightsky.infiniteindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.lightsky.infiniteindicator.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.List;

public class InfiniteIndicator extends FrameLayout {
    private final ViewPager pager;
    private final CircleIndicator pagerIndicator;
    private final List<Page> pages = new ArrayList<>();
    private IndicatorConfiguration configuration;

    private final Runnable autoScroll = new Runnable() {
        @Override
        public void run() {
            if (pages.size() > 1) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % pages.size(), true);
            }
            scheduleAutoScroll();
        }
    };

    public InfiniteIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        pager.setId(View.generateViewId());
        pager.setAdapter(new BannerAdapter());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pagerIndicator = new CircleIndicator(context);
        pagerIndicator.setViewPager(pager);
        int margin = (int) (8 * context.getResources().getDisplayMetrics().density);
        pagerIndicator.setPadding(margin, margin, margin, margin);
        addView(pagerIndicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void init(IndicatorConfiguration config) {
        configuration = config;
        ((LayoutParams) pagerIndicator.getLayoutParams()).gravity = config.position.gravity;
        pagerIndicator.requestLayout();
        scheduleAutoScroll();
    }

    public void notifyDataChange(List<Page> newPages) {
        pages.clear();
        pages.addAll(newPages);
        pager.getAdapter().notifyDataSetChanged();
        pagerIndicator.requestLayout();
        scheduleAutoScroll();
    }

    public CircleIndicator getPagerIndicator() {
        return pagerIndicator;
    }

    private void scheduleAutoScroll() {
        removeCallbacks(autoScroll);
        if (configuration != null && configuration.interval > 0 && isAttachedToWindow()) {
            postDelayed(autoScroll, configuration.interval);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        scheduleAutoScroll();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(autoScroll);
        super.onDetachedFromWindow();
    }

    private class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            final Page page = pages.get(position);
            ImageView image = new ImageView(container.getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (configuration != null && configuration.imageLoader != null) {
                configuration.imageLoader.load(container.getContext(), image, page.res);
            }
            image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (configuration != null && configuration.onPageClickListener != null) {
                        configuration.onPageClickListener.onPageClick(position, page);
                    }
                }
            });
            container.addView(image);
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
