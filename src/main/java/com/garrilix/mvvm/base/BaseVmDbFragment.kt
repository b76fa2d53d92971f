package com.garrilix.mvvm.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.garrilix.common.base.BaseFragment
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * A fragment with a view model and a bound layout, both named by its type arguments: [mViewModel]
 * is the fragment's own instance of VM, [mDatabind] the binding DB inflated from [layoutId], or,
 * where a page names no layout, from DB's own inflate. Then initView, createObserver and initData
 * run, in that order, each time the view is created.
 */
abstract class BaseVmDbFragment<VM : BaseViewModel, DB : ViewDataBinding> : BaseFragment() {

    lateinit var mViewModel: VM
    lateinit var mDatabind: DB
    lateinit var mActivity: AppCompatActivity

    /** The layout to bind; 0 binds the layout of the DB type argument. */
    open fun layoutId(): Int = 0

    abstract fun initView(savedInstanceState: Bundle?)

    open fun createObserver() {}

    open fun initData() {}

    /** A builder for this page's popups: they scale in at the centre and close only through their own buttons. */
    fun createPopupBuilder(): XPopup.Builder = XPopup.Builder(mActivity)
        .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
        .dismissOnBackPressed(false)
        .dismissOnTouchOutside(false)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mActivity = context as AppCompatActivity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val types = javaClass.typeArgumentsOf(BaseVmDbFragment::class.java)
        @Suppress("UNCHECKED_CAST")
        mViewModel = ViewModelProvider(this).get(types[0] as Class<VM>)
        @Suppress("UNCHECKED_CAST")
        mDatabind = if (layoutId() != 0) {
            DataBindingUtil.inflate(inflater, layoutId(), container, false)
        } else {
            (types[1] as Class<*>).getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
                .invoke(null, inflater, container, false) as DB
        }
        mDatabind.lifecycleOwner = viewLifecycleOwner
        return mDatabind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(savedInstanceState)
        createObserver()
        initData()
    }
}

/** The type arguments this class (or the nearest of its bases that names them) gives [base]. */
internal fun Class<*>.typeArgumentsOf(base: Class<*>): Array<Type> {
    var type = genericSuperclass
    while (type !is ParameterizedType || !base.isAssignableFrom(type.rawType as Class<*>)) {
        type = ((if (type is ParameterizedType) type.rawType else type) as Class<*>).genericSuperclass
    }
    return type.actualTypeArguments
}
