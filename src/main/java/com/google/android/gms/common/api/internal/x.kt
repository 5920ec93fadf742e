package com.google.android.gms.common.api.internal

import com.utils.antivirustoolkit.ui.intro.IntroFragment

/**
 * The intro carousel's auto-scroll (IntroFragment.autoScrollTask): posted on resume, removed on
 * stop and at the first touch (IntroTouchListener). It moves the section list slowly towards the
 * far end of its endless range (SlowSmoothScroller sets the pace).
 */
class x(val fragment: IntroFragment) : Runnable {
    override fun run() {
        val list = fragment.binding.sectionList
        val count = list.adapter?.itemCount ?: 0
        if (count > 0) {
            list.smoothScrollToPosition(count - 1)
        }
    }
}
