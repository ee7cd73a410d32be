// Stand-in for AccordionTransformer of the viewpager transformers library: its only served build
// (com.eftimoff:android-viewpager-transformers:1.0.1) implements the retired support library's
// android.support.v4.view.ViewPager.PageTransformer, so it cannot be set on the androidx ViewPager
// that FragmentFullImage uses. Each page folds toward its outer edge as it leaves.
package com.eftimoff.viewpagertransformers;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class AccordionTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        page.setPivotX(position < 0 ? 0 : page.getWidth());
        page.setScaleX(Math.max(0f, 1f - Math.abs(position)));
    }
}
