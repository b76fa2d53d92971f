/*
 * Builds a ranking entry as a ConstraintLayout with a round avatar loaded by Glide, a rank badge
 * pinned to the top centre, and two single-line text rows stacked beneath the avatar. The
 * constructor reads the XML attributes into fields, and initViews then creates the children and
 * chains them vertically through the ids iv_head_img and tv_rank_name. The public setters update
 * both the field and the matching child, so they depend on initViews having already run during
 * construction.
 */
package com.garrilix.answer.mvvm.ui.customview

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.text.Html
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.Dimension
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.ShapeAppearanceModel
import com.garrilix.answer.R
import androidx.core.content.ContextCompat
import unnamed.DimenUtils

class FirstThreeView @JvmOverloads constructor(context : Context, attrs : AttributeSet?, defStyleAttr : Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {
    private var headImgUrl : String? = ""
    private var name : String? = "名字"
    private var pass : String? = "第几关"
    /**
     * Avatar diameter in pixels, because getDimension converts the attribute value; the 44
     * fallback is used as raw pixels and is not scaled by density.
     */
    @Dimension private var size = 44f

    private var rankImage : Drawable? = ContextCompat.getDrawable(context, R.mipmap.setup_close)
    private var strokeColor: ColorStateList? = null
    private var headImageView : ShapeableImageView? = null
    private var nameView : TextView? = null
    private var passView : TextView? = null

    init {
        // Each getString or getDrawable below returns null when its attribute is absent, replacing
        // the field initialisers above.
        @SuppressLint("Recycle", "CustomViewStyleable") val typeArray = context.obtainStyledAttributes(attrs, R.styleable.FirstThreeView)
        name = typeArray.getString(R.styleable.FirstThreeView_name)
        pass = typeArray.getString(R.styleable.FirstThreeView_passNum)
        headImgUrl = typeArray.getString(R.styleable.FirstThreeView_headImg)
        strokeColor = typeArray.getColorStateList(R.styleable.FirstThreeView_strokeColor)
        rankImage = typeArray.getDrawable(R.styleable.FirstThreeView_rankImg)
        size = typeArray.getDimension(R.styleable.FirstThreeView_size, 44f)
        // The values are already copied into fields, so the array can be returned to the pool
        // before the views are built.
        typeArray.recycle()
        // Must follow the attribute reads, since initViews sizes, colours and fills the children
        // from these fields.
        initViews()
    }

    private fun initViews() {
        val shapeableImageView = ShapeableImageView(context)
        headImageView = shapeableImageView
        shapeableImageView.id = R.id.iv_head_img
        shapeableImageView.strokeColor = strokeColor
        shapeableImageView.setPadding(DimenUtils.dpToPx(1f), DimenUtils.dpToPx(1f), DimenUtils.dpToPx(1f), DimenUtils.dpToPx(1f))
        shapeableImageView.strokeWidth = DimenUtils.dpToPx(2f).toFloat()
        // A corner radius of half the side turns the square into a circle; for example, size 44
        // gives a radius of 22.
        shapeableImageView.shapeAppearanceModel = ShapeAppearanceModel.builder().setAllCorners(CornerFamily.ROUNDED, size / 2).build()
        val params = LayoutParams(size.toInt(), size.toInt())
        params.leftToLeft = LayoutParams.PARENT_ID
        params.rightToRight = LayoutParams.PARENT_ID
        params.topToTop = LayoutParams.PARENT_ID
        // This pushes the avatar down, so the badge, pinned to the parent top and added later (and
        // therefore drawn above it), overlaps the avatar's upper edge.
        params.topMargin = DimenUtils.dpToPx(15f)
        addView(headImageView, params)
        Glide.with(context).load(headImgUrl).into(headImageView!!)
        val rankImageView = ImageView(context).apply {
            setImageDrawable(rankImage)
        }
        val rankParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        rankParams.leftToLeft = LayoutParams.PARENT_ID
        rankParams.rightToRight = LayoutParams.PARENT_ID
        rankParams.topToTop = LayoutParams.PARENT_ID
        addView(rankImageView, rankParams)
        TextView(context).apply {
            nameView = this
            maxWidth = DimenUtils.dpToPx(90f)
            id = R.id.tv_rank_name
            text = name
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            setTextColor(context.getColor(R.color.color_BEA87A))
            isSingleLine = true
            ellipsize = TextUtils.TruncateAt.END
        }
        val tParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        tParams.leftToLeft = LayoutParams.PARENT_ID
        tParams.rightToRight = LayoutParams.PARENT_ID
        // This works only because the avatar's id was set before it was added; the name row hangs
        // 9dp below it.
        tParams.topToBottom = R.id.iv_head_img
        tParams.topMargin = DimenUtils.dpToPx(9f)
        addView(nameView, tParams)
        TextView(context).apply {
            this@FirstThreeView.passView = this
            maxWidth = DimenUtils.dpToPx(80f)
            text = pass
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
            setTextColor(context.getColor(R.color.color_896433))
            isSingleLine = true
            ellipsize = TextUtils.TruncateAt.END
        }
        val passParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        passParams.leftToLeft = LayoutParams.PARENT_ID
        passParams.rightToRight = LayoutParams.PARENT_ID
        // This chains off the name row's id, while the pass row has no id of its own because
        // nothing is constrained to it.
        passParams.topToBottom = R.id.tv_rank_name
        passParams.topMargin = DimenUtils.dpToPx(3f)
        addView(this.passView, passParams)
    }

    fun setHeadImg(url : String) {
        this.headImgUrl = url
        // The non-null assertion holds after construction, since initViews always assigns
        // headImageView.
        Glide.with(context).load(this.headImgUrl).into(headImageView!!)
    }

    fun setName(mName : String) {
        this.name = mName
        nameView?.text = mName
    }

    fun setPass(mPass : String) {
        this.pass = mPass
        // Unlike setName, the text is parsed as HTML, so "<b>3</b>" shows a bold 3 and literal
        // angle brackets are not displayed as typed.
        passView?.text = Html.fromHtml(mPass)
    }
}
