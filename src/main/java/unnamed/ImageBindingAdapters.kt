package unnamed

import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide

object ImageBindingAdapters {

    @BindingAdapter("loadLocalImage")
    @JvmStatic
    fun setLocalImage(view: ImageView, @DrawableRes resId: Int) {
        view.setImageResource(resId)
    }

    /**
     * The url is handed to Glide as it is, typed Any?; the shared request options come from
     * ImageLoader.
     */
    @BindingAdapter("loadImg")
    @JvmStatic
    fun loadImage(view: ImageView, url: Any?) {
        Glide.with(view).load(url).apply(ImageLoader.defaultOptions)
            .into(view)
    }


}
