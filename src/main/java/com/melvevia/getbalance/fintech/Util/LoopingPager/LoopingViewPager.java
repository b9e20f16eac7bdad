/*
 * A ViewPager with only the constructor used for XML inflation and no added behaviour, so it pages
 * like a plain ViewPager.
 */
package com.melvevia.getbalance.fintech.Util.LoopingPager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class LoopingViewPager extends ViewPager {
    public LoopingViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
