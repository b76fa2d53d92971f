/*
 * Shows EmptyFragment pages in a ViewPager2 and passes each page's lifecycle events, with its
 * index and content FrameLayout, to the listener set by setViewLifecycleObserver. Every page
 * selection runs checkLoopPosition and restarts a single auto-scroll timer on pageHandler.
 * autoScroll then animates the move through smoothScrollTo's fake drag. Touches toggle loopReady,
 * which gates the silent jumps, and until loopReady is set, checkLoopPosition retries itself on
 * loopHandler every 300 ms. Both handlers run on the main looper, and each is cleared before it is
 * posted to again, so at most one callback of each kind waits at a time.
 */
package com.garrilix.walk.widget

import android.animation.Animator
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager2.widget.ViewPager2
import com.garrilix.mvvm.ext.initFragmentAdapter
import com.garrilix.walk.R
import com.garrilix.walk.home.fragment.EmptyFragment
import unnamed.CallbackHandler

/**
 * ViewPager2 carousel that advances one page every intervalMs, from the last page back to page 0;
 * after a touch it also jumps, without animation, from the last page to 1 and from page 0 to
 * size - 2.
 */
class ImageMarqueeView(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {
    /**
     * This is the delay between a page being selected (or the view being attached) and the next
     * autoScroll.
     */
    private val intervalMs = 3000L

    // 动画时间
    private val durationMs = 1000L
    //轮播fragment
    private val fragments:ArrayList<Fragment> = ArrayList(0)
    /**
     * This handler holds only the pending autoScroll; clearing it before each post keeps at most
     * one timer alive.
     */
    private val pageHandler = CallbackHandler(Looper.getMainLooper()) {
        it.callback?.run()
    }
    private var viewPager: ViewPager2? = null
    /**
     * loopReady is false from ACTION_DOWN until 300 ms after release, and is set only when there
     * is more than one fragment. It starts false, so before the first touch checkLoopPosition just
     * reschedules itself.
     */
    private var loopReady = false
    private val loopHandler = CallbackHandler(Looper.getMainLooper()) {
        it.callback?.run()
    }

    /**
     * This rebuilds the list from scratch; a count of zero or less leaves it empty.
     */
    private fun initFragmentList(fragmentCount: Int) {
        fragments.clear()
        if (fragmentCount > 0) {
            for (index in 0 until fragmentCount) {
                val fragment = EmptyFragment()
                // The listener field is read when each event fires, so an observer set after setup
                // still receives events. Events are dropped while the fragment has no view or that
                // view lacks the content layout.
                fragment.lifecycle.addObserver(LifecycleEventObserver { source, event ->
                    fragment.view?.findViewById<FrameLayout>(R.id.fragment_empty_content_layout)
                        ?.let {
                            lifecycleObserver?.onFragmentLifecycleEvent(
                                index % fragmentCount,
                                it,
                                source,
                                event
                            )
                        }
                })
                fragments.add(fragment)
            }
        }
    }

    private var lifecycleObserver: FragmentLifecycleListener? = null

    interface FragmentLifecycleListener {
        fun onFragmentLifecycleEvent(
            index: Int,
            fragmentView: FrameLayout,
            source: LifecycleOwner,
            event: Lifecycle.Event
        )
    }

    fun setup(fragmentActivity: FragmentActivity, fragmentCount: Int) {
        // The layout is inflated only on the first call; later calls reuse the pager but rebuild
        // the fragments and the adapter.
        if (viewPager == null) {
            LayoutInflater.from(fragmentActivity).inflate(R.layout.marquee_view, this, true)
            viewPager = findViewById<ViewPager2>(R.id.marquee_pager)
        }
        initFragmentList(fragmentCount)

        viewPager?.initFragmentAdapter(fragmentActivity, fragments)
        viewPager?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                checkLoopPosition()
                // 结束与页面有关的任何回调
                pageHandler.removeCallbacksAndMessages(null)
                // The last page moves on too: autoScroll wraps it round to page 0.
                if (fragments.size > 0) {
                    pageHandler.postDelayed({ autoScroll() }, intervalMs)
                }
            }
        })
        // This keeps every other page alive; for example, 5 fragments give a limit of 4, and 0 or
        // 1 fragments fall back to 1, the smallest value ViewPager2 accepts.
        viewPager?.offscreenPageLimit = if (fragments.size > 1) fragments.size - 1 else 1
    }

    /**
     * 平滑滚动到指定目标
     * @param targetPosition 目标 position
     * @param duration 时间
     * @param interpolator 插值器
     * @param pageWidth 每页宽度
     */
    @SuppressLint("ClickableViewAccessibility")
    fun ViewPager2.smoothScrollTo(
        targetPosition: Int,
        duration: Long,
        interpolator: TimeInterpolator = AccelerateDecelerateInterpolator(),
        pageWidth: Int = width
    ) {
        // For example, a width of 1080 with current item 4 and target 0 gives -4320, so wrapping
        // back drags backwards across every page.
        val pxToDrag: Int = pageWidth * (targetPosition - currentItem)
        val animator = ValueAnimator.ofInt(0, pxToDrag)
        var previousValue = 0
        animator.addUpdateListener { valueAnimator ->
            val currentValue = valueAnimator.animatedValue as Int
            // Only the change since the last frame is passed on, and it is negated because a
            // negative fake-drag offset moves toward later pages.
            val currentPxToDrag = (currentValue - previousValue).toFloat()
            fakeDragBy(-currentPxToDrag)
            previousValue = currentValue
        }
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                beginFakeDrag()
            }

            override fun onAnimationEnd(animation: Animator) {
                endFakeDrag()
            }
            // Animator.cancel also calls onAnimationEnd, so endFakeDrag still runs when a touch
            // cancels the animation.
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })

        animator.interpolator = interpolator
        animator.duration = duration

        // This replaces any earlier touch listener on the pager. ACTION_DOWN stops the animation
        // so the finger takes over, and returning false leaves the event to the pager.
        setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                animator.cancel()
            }
            false
        }

        animator.start()
    }

    /**
     * 检测是否滚动到了首页或最后一页
     */
    private fun checkLoopPosition() {
        loopHandler.removeCallbacksAndMessages(null)
        if (fragments.size > 0) {
            if (viewPager?.currentItem == fragments.size - 1) {
                if (loopReady) {
                    // ViewPager2 refuses setCurrentItem while a fake drag is in progress, so the
                    // drag is ended first. For example, with 5 fragments, page 4 jumps to 1 and
                    // page 0 jumps to 3.
                    if (viewPager?.isFakeDragging == true) viewPager?.endFakeDrag()
                    viewPager?.setCurrentItem(1, false)
                    return
                } else {
                    loopHandler.postDelayed({ checkLoopPosition() }, 300)
                    return
                }
            }
        }
        // With one fragment, page 0 is also the last page, so the branch above handles it and
        // returns.
        if (viewPager?.currentItem == 0) {
            if (loopReady) {
                if (viewPager?.isFakeDragging == true) viewPager?.endFakeDrag()
                viewPager?.setCurrentItem(fragments.size - 2, false)
            } else {
                loopHandler.postDelayed({ checkLoopPosition() }, 300)
            }
        }
    }

    /**
     * 自动滚动
     */
    private fun autoScroll() {
        // The count comes from the adapter rather than fragments; with 5 items, page 4 wraps to (4
        // + 1) % 5 = 0.
        val count = viewPager?.adapter?.itemCount ?: 0
        if (count > 0) {
            viewPager?.smoothScrollTo(((viewPager?.currentItem ?: 0) + 1) % count, durationMs)
        }
    }

    /**
     * This only watches touches to toggle loopReady; it never consumes them.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        when (ev?.action) {
            MotionEvent.ACTION_DOWN -> {
                    loopReady = false
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                handler.postDelayed({
                    if (fragments.size > 1) loopReady = true
                },300)

            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Detaching cleared the timer, so reattaching restarts it, but only when there is more
        // than one fragment.
        if (fragments.size > 1) {
            checkLoopPosition()
            pageHandler.removeCallbacksAndMessages(null)
            pageHandler.postDelayed({ autoScroll() }, intervalMs)
        }
    }

    /**
     * Stops a pending auto-scroll and loop check once the view leaves the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelPendingCallbacks()
        loopHandler.removeCallbacksAndMessages(null)
    }

    fun setViewLifecycleObserver(observer: FragmentLifecycleListener){
        lifecycleObserver = observer
    }

    /**
     * This leaves loopHandler running; the next page selection or reattach schedules autoScroll
     * again.
     */
    fun cancelPendingCallbacks() {
        // 取消翻页相关回调
        pageHandler.removeCallbacksAndMessages(null)
    }
}
