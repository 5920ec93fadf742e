/*
 * Shows a path as a horizontally scrolling row of segment views, one per folder level, and keeps
 * the row scrolled to the current folder. setBreadcrumb rebuilds the row and tags each view with a
 * FileItem holding the folder path built up to that segment. Scrolling waits for layout:
 * requestLayout sets layoutPending, and onLayout clears it and runs any scroll that was put off.
 * The first segment stays pinned at the left edge because each layout, global layout pass and
 * scroll change translates it by the scroll offset.
 */
package com.alnero.filemanager.views

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import colors.withAlpha
import com.bumptech.glide.c
import com.utils.antivirustoolkit.R
import extensions.getBasePath
import app.log.onGlobalLayout
import helpers.humanizePath
import listeners.BreadcrumbClickListener
import listeners.BreadcrumbListener
import app.model.FileItem

class Breadcrumbs(context: Context, attrs: AttributeSet) : HorizontalScrollView(context, attrs) {
    @JvmField
    val container: LinearLayout
    val inflater: LayoutInflater =
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    /**
     * Full path last given to setBreadcrumb. Comparisons trim trailing slashes, so "/a/b" and
     * "/a/b/" match.
     */
    var currentPath: String = ""
    var listener: BreadcrumbListener? = null
    val accentColor: Int = c.m(context)

    /**
     * Starts true, so scrolls requested before the first layout are put off until onLayout.
     */
    var layoutPending: Boolean = true
    var scrollPending: Boolean = false
    /**
     * The container's left offset at the last layout. shiftFirstItem pins the first view only once
     * scrollX passes it.
     */
    var layoutLeft: Int = 0
    /**
     * The first scroll jumps without animation, and this flag is cleared after it.
     */
    var initialScroll: Boolean = true

    init {
        isHorizontalScrollBarEnabled = false
        val textSize = resources.getDimension(R.dimen.bigger_text_size)

        container = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            val startPadding = this@Breadcrumbs.paddingStart
            setPaddingRelative(0, this@Breadcrumbs.paddingTop, this@Breadcrumbs.paddingEnd, this@Breadcrumbs.paddingBottom)
        }
        setPaddingRelative(0, 0, 0, 0)
        addView(container, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT))

        // Pins the first view again after every global layout pass, using the current scroll
        // offset.
        onGlobalLayout(this) { shiftFirstItem(scrollX) }
    }


    private fun getTextColorStateList(): ColorStateList =
        ColorStateList(
            arrayOf(
                intArrayOf(android.R.attr.state_activated),
                intArrayOf()
            ),
            intArrayOf(accentColor, accentColor.withAlpha(0.6f))
        )

    /**
     * Counters scrolling for the first child. With layoutLeft 0 and scrollX 120, it gets
     * translationX 120 and stays at the visible left edge while the rest scroll under it. At or
     * below layoutLeft, its translation returns to 0.
     */
    private fun shiftFirstItem(scrollX: Int) {
        val firstChildLeft = layoutLeft

        val diff = scrollX - firstChildLeft
        if (scrollX > firstChildLeft) {
            if (container.childCount > 0) {
                container.getChildAt(0).apply {
                    translationX = diff.toFloat()
                    // The pinned view gets the same translationZ as this view.
                    ViewCompat.setTranslationZ(this, this@Breadcrumbs.translationZ)
                }
            }
        } else {
            if (container.childCount > 0) {
                container.getChildAt(0).apply {
                    translationX = 0f
                }
            }
        }
    }

    /**
     * Targets the child whose tag path matches currentPath, ignoring a trailing slash, and falls
     * back to the last child. In LTR, left 300 with padding 16 gives scroll 284, so the child
     * lines up with the padding. In RTL, the child's right edge is aligned instead.
     */
    fun scrollToCurrent() {
        if (layoutPending) {
            scrollPending = true
            return
        }

        var currentIndex = container.childCount - 1

        for (i in 0 until container.childCount) {
            val tag = container.getChildAt(i).tag as? FileItem
            if (tag?.path?.trimEnd('/') == currentPath.trimEnd('/')) {
                currentIndex = i
                break
            }
        }

        val currentChild = container.getChildAt(currentIndex)
        val scrollTo = if (layoutDirection == LAYOUT_DIRECTION_LTR) {
            currentChild.left - container.paddingStart
        } else {
            currentChild.right - width + container.paddingStart
        }

        // Jumps directly on the first scroll or while hidden; otherwise it animates.
        if (initialScroll || !isShown) {
            scrollTo(scrollTo, 0)
        } else {
            smoothScrollTo(scrollTo, 0)
        }
        initialScroll = false
    }

    val itemCount get() = container.childCount

    /**
     * Needs at least one child and a FileItem tag on it, or the cast throws.
     */
    val lastItem get() = container.getChildAt(container.childCount - 1).tag as FileItem

    fun setShownInDialog(isDialog: Boolean) {}

    fun setBreadcrumb(fullPath: String) {
        currentPath = fullPath
        // Local path built from the base path; it shadows the property, which still holds the full
        // path. For example, with base "/root" and segments ["Root", "Docs"], the items get
        // "/root/" and "/root/Docs/". Segment 0's text is never appended.
        var currentPath = context.getBasePath(fullPath)

        val path = context.humanizePath(fullPath)
        container.removeAllViews()
        val splits = path.split("/").dropLastWhile { it.isEmpty() }
        val size = splits.size
        for (i in 0 until size) {
            var text = splits[i]
            if (i > 0) {
                currentPath += "$text/"
            }

            if (text.isEmpty()) continue

            currentPath = "${currentPath.trimEnd('/')}/"

            val item = FileItem(currentPath, text, true, 0, 0, 0)

            // The first view uses its own layout and transparent backgrounds, and its click
            // listener goes on the text view. The listener receives the split index i, which can
            // differ from the child index when empty segments were skipped.
            if (container.childCount == 0) {
                val view = inflater.inflate(R.layout.item_breadcrumb_first, container, false)
                view.isActivated = currentPath.trimEnd('/') == this.currentPath.trimEnd('/')
                view.findViewById<TextView>(R.id.breadcrumb_text).text = text

                view.findViewById<TextView>(R.id.breadcrumb_text)
                    .setBackgroundColor(view.resources.getColor(android.R.color.transparent))

                view.setBackgroundColor(view.resources.getColor(android.R.color.transparent))

                container.addView(view)

                view.findViewById<TextView>(R.id.breadcrumb_text)
                    .setOnClickListener(BreadcrumbClickListener(this, i, 0))
                view.tag = item
            } else {
                val view = inflater.inflate(R.layout.item_breadcrumb, container, false)
                if (i > 0) {
                    text = "> $text"
                }
                view.isActivated = currentPath.trimEnd('/') == this.currentPath.trimEnd('/')
                view.findViewById<TextView>(R.id.breadcrumb_text).text = text

                container.addView(view)
                // The other views get a "> " prefix, and their listener is on the whole view.
                view.setOnClickListener(BreadcrumbClickListener(this, i, 1))

                view.tag = item
            }
            // Runs after each segment is added. While layout is pending, this only sets
            // scrollPending, so the real scroll happens once in onLayout.
            scrollToCurrent()
        }
    }

    /**
     * Marks layout as pending so scrollToCurrent waits until child positions are valid.
     */
    override fun requestLayout() {
        layoutPending = true
        super.requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        // For AT_MOST or UNSPECIFIED, the height comes from the dimen, capped by the AT_MOST size.
        // For example, a dimen of 48 with AT_MOST 40 measures EXACTLY 40. An EXACTLY spec passes
        // through unchanged.
        if (heightMode == MeasureSpec.AT_MOST || heightMode == MeasureSpec.UNSPECIFIED) {
            var newHeightSize = context.resources.getDimensionPixelSize(R.dimen.breadcrumbs_layout_height)
            if (heightMode == MeasureSpec.AT_MOST) {
                newHeightSize = if (newHeightSize > heightSize) heightSize else newHeightSize
            }
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(newHeightSize, MeasureSpec.EXACTLY))
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // Cleared before the pending scroll runs, so scrollToCurrent does not put itself off
        // again.
        layoutPending = false
        if (scrollPending) {
            scrollToCurrent()
            scrollPending = false
        }

        layoutLeft = container.left
        shiftFirstItem(scrollX)
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        // Keeps the first view pinned as the user scrolls.
        shiftFirstItem(l)
    }
}
