/*
 * Shows a dialog with a title built from a total count and a list that scrolls by itself down
 * through the rows in the bean. setListBean must be called before the view is created, because
 * initView reads listBean to build the adapter, the title and the scroller. An RxJava interval
 * drives each scroll step on the main thread. Both closing the dialog and destroying its view stop
 * the timer. Clicking the button opens CashRedEnvelopeActivity and closes the dialog, while the
 * close icon posts a MainGuideEvent.
 */
package com.garrilix.walk.dialog

import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.util.DisplayMetrics
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.common.app.App
import com.garrilix.common.bean.walk.BaiYuanListBean
import com.garrilix.common.bean.walk.MainGuideEvent
import com.garrilix.common.widget.XLinearLayoutManager
import com.garrilix.walk.R
import com.garrilix.walk.home.adapter.BaiYuanTKAdapter
import com.garrilix.walk.plays.activity.CashRedEnvelopeActivity
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus
import unnamed.UmengUtil

class NewBYHongBaoDialogFragment : BaseDialogFragment(), View.OnClickListener {
    private var recyclerView: RecyclerView? = null
    private var adapter: BaiYuanTKAdapter? = null
    private var listBean: BaiYuanListBean? = null
    private var timerDisposable: Disposable? = null
    private var smoothScroller: LinearSmoothScroller? = null

    private fun startAutoScroll() {
        // Disposes any running timer first, so only one interval ever drives the list.
        if (timerDisposable != null && !timerDisposable!!.isDisposed) {
            timerDisposable!!.dispose()
        }
        // The first tick comes after 1000 ms and later ticks every 2000 ms, with counts 0, 1, 2
        // and so on; for example, the tick at 5000 ms has count 2.
        timerDisposable = Observable.interval(1000, 2000, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { count -> autoScrollTick(count) }
    }

    private fun stopAutoScroll() {
        if (timerDisposable != null && !timerDisposable!!.isDisposed) {
            timerDisposable!!.dispose()
            // Nulling the field makes repeated calls do nothing.
            timerDisposable = null
        }
    }

    private fun autoScrollTick(time: Long) {
        // Uses the tick count as the row index, so each tick moves the list one row further than
        // the last.
        smoothScroller?.targetPosition = time.toInt()
        recyclerView?.layoutManager?.startSmoothScroll(smoothScroller)
    }

    private fun closeDialog() {
        super.dismissWithState(true)
        stopAutoScroll()
    }

    override fun initView(view: View) {
        logTag = NewBYHongBaoDialogFragment::class.java.simpleName

        view.apply {
            val btnLay = findViewById<View>(R.id.btnLay)
            closeView = findViewById<ImageView>(R.id.closeIv)
            closeView!!.setOnClickListener(this@NewBYHongBaoDialogFragment)
            btnLay.setOnClickListener(this@NewBYHongBaoDialogFragment)
            btnLay.setVisibility(View.VISIBLE)
            btnLay.setAnimation(AnimationUtils.loadAnimation(activity, R.anim.dialog_double_btn_anim))

            // The list, title and timer are set up only when the bean and both of its fields are
            // present; otherwise only the two click targets work.
            if (null != listBean && null != listBean!!.totalNum
                && null != listBean!!.rollData
            ) {
                val num: Int = listBean!!.totalNum
                adapter = BaiYuanTKAdapter()
                recyclerView = findViewById(R.id.hd_list_rv)
                val title = findViewById<TextView>(R.id.hd_title_tv)
                recyclerView?.adapter = adapter
                recyclerView?.layoutManager = XLinearLayoutManager(view.context)
                adapter?.setData(listBean!!.rollData.toList())
                title.text = Html.fromHtml(
                    context.getString(R.string.bai_yuan_title, num.toString()),
                    Html.FROM_HTML_MODE_COMPACT
                )

                smoothScroller = object : LinearSmoothScroller(this@NewBYHongBaoDialogFragment.context) {
                    override fun getVerticalSnapPreference(): Int {
                        // SNAP_TO_START lines up the target row's top with the list's top.
                        return LinearSmoothScroller.SNAP_TO_START
                    }
                    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                        // Returns milliseconds per pixel, which works out to 3 ms per dp; at
                        // density 2 that is 1.5 ms per pixel.
                        return 3f / displayMetrics.density
                    }

                }
                startAutoScroll()
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_bai_yuan_huo_dong
    }


    /**
     * Must be called before show, because initView reads the bean only once.
     */
    fun setListBean(tag: String?, index: Int, data: BaiYuanListBean) {
        this.listBean = data
        pageName = "百元活动弹窗"
    }

    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
        UmengUtil.getInstance().reportEventByUserType(App.instance,"homepg_100yuanpopup_show")
    }

    override fun onClick(v: View) {
        val id = v.id
        if (id == R.id.closeIv) {
            closeDialog()
            // The close icon posts the guide event; the button path does not.
            EventBus.getDefault().post(MainGuideEvent( 0, "百元活动弹窗关闭"))
        } else if (id == R.id.btnLay) {
            // The activity is null once the fragment is detached, so the launch is skipped then
            // and the dialog still closes.
            if (null != activity) {
                val intent = Intent(activity, CashRedEnvelopeActivity::class.java)
                activity!!.startActivity(intent)
            }
            closeDialog()
            UmengUtil.getInstance().reportEventByUserType(App.instance,"homepg_100yuanpopup_click")
        }
    }

    override fun onDestroyView() {
        // Stops the timer before the views go away, so no tick scrolls a detached RecyclerView.
        stopAutoScroll()
        super.onDestroyView()
    }

    companion object {
        fun  newInstance():NewBYHongBaoDialogFragment{
            return NewBYHongBaoDialogFragment().apply {
                // Attaches an empty arguments bundle; the list data comes only through
                // setListBean.
                arguments = Bundle()
            }
        }
    }
}
