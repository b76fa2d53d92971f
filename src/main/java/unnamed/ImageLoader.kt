/*
 * Wraps Glide requests that load a URL or other model into an ImageView, with an optional center
 * crop plus rounded corners, rounded corners given in dp, or a circle crop. Each method does
 * nothing when the context is null.
 */
package unnamed

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.example.library_mvvm.R

object ImageLoader {
    /**
     * The gray placeholder, error and fallback drawables shared by loadDefault and
     * loadWithCornerRadius.
     */
    val defaultOptions = RequestOptions()
            .placeholder(R.color.gray)
            .error(R.color.gray)
            .fallback(R.color.gray)

    fun loadDefault(context: Context?, url: Any, imageView: ImageView) {
        context?.let {
            Glide.with(it)
                    .load(url)
                    .apply(defaultOptions)
                    .into(imageView)
        }
    }

    /**
     * The radius is in pixels, and the image is center-cropped before its corners are rounded.
     */
    fun loadWithCornerRadius(context: Context?, url: Any, imageView: ImageView, radius: Int) {
        context?.let {
            Glide.with(it)
                    .load(url)
                    .apply(defaultOptions)
                    .transform(MultiTransformation(CenterCrop(), RoundedCorners(radius)))
                    .into(imageView)
        }
    }

    /**
     * Converts radiusDp to pixels through DimenUtils and builds its own options, so unlike
     * loadWithCornerRadius it applies no center crop.
     */
    fun loadWithCornerRadiusDp(context: Context?, url: Comparable<*>?, imageView: ImageView, radiusDp: Float) {
        context?.let {
            val options = RequestOptions.bitmapTransform(RoundedCorners(DimenUtils.dpToPx(radiusDp)))
                    .placeholder(R.color.gray)
                    .error(R.color.gray)
                    .fallback(R.color.gray)

            Glide.with(it)
                    .load(url)
                    .apply(options)
                    .into(imageView)
        }
    }

    /**
     * Circle-crops the image and sets no placeholder, error or fallback drawable.
     */
    fun loadCircle(context: Context?, url: Any, imageView: ImageView) {
        context?.let {
            Glide.with(it)
                    .load(url)
                    .apply(RequestOptions.bitmapTransform(CircleCrop()))
                    .into(imageView)
        }
    }

    /**
     * Loads with Glide's default options and applies no transformation.
     */
    fun load(context: Context?, url: Any, imageView: ImageView) {
        context?.let {
            Glide.with(it)
                    .load(url)
                    .into(imageView)
        }
    }
}
