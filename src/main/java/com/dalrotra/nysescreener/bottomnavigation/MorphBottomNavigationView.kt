/*
 * Draws a bottom navigation bar with rounded top corners and a filled circle behind the selected
 * item. The constructor reads the corner radius, circle radius, vertical offset and tint from XML
 * attributes. It builds the background from the tint and the corner radius, and derives a slightly
 * darker circle paint from the same tint. Each draw pass places the circle under the selected
 * item's centre before the children are drawn on top.
 */
package com.dalrotra.nysescreener.bottomnavigation

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.ColorUtils
import com.dalrotra.nysescreener.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel

class MorphBottomNavigationView(context: Context, attrs: AttributeSet?) :
    BottomNavigationView(context, attrs) {

    /**
     * Radius of the two top corners of the background; it is 0 when the attribute is absent, which
     * gives square corners.
     */
    private val morphCornerRadius: Float
    /**
     * Radius of the selection circle; the default of 0 turns the circle off entirely.
     */
    private val morphItemRadius: Float
    /**
     * Distance the circle's centre is raised above the bar's vertical midpoint.
     */
    private val morphVerticalOffset: Float
    private val morphPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.MorphBottomNavigationView)
        val tint = typedArray.getColor(R.styleable.MorphBottomNavigationView_backgroundTint, Color.WHITE)
        morphCornerRadius = typedArray.getDimension(R.styleable.MorphBottomNavigationView_morphCornerRadius, 0f)
        morphItemRadius = typedArray.getDimension(R.styleable.MorphBottomNavigationView_morphItemRadius, 0f)
        morphVerticalOffset = typedArray.getDimension(R.styleable.MorphBottomNavigationView_morphVerticalOffset, 0f)
        typedArray.recycle()

        // The tint is blended 8% toward black, so white (255) becomes 234 in each channel, with
        // alpha kept at 255.
        morphPaint.color = ColorUtils.blendARGB(tint, Color.BLACK, 0.08f)
        background = MaterialShapeDrawable(
            ShapeAppearanceModel.builder()
                .setTopLeftCornerSize(morphCornerRadius)
                .setTopRightCornerSize(morphCornerRadius)
                .build()
        ).apply { fillColor = ColorStateList.valueOf(tint) }
        // Clears the flag that lets a ViewGroup skip its own drawing pass.
        setWillNotDraw(false)
    }

    /**
     * Child 0 is taken as the menu container. The selected item's x is converted into this view's
     * coordinates by adding the menu's left edge. For example, menu left 0, item left 216 and
     * width 144 give cx = 288. With height 160 and offset 10, cy = 70. No circle is drawn if the
     * radius is 0, child 0 isn't a ViewGroup, or no view has selectedItemId.
     */
    override fun dispatchDraw(canvas: Canvas) {
        val menuView = getChildAt(0) as? ViewGroup
        val itemView = menuView?.findViewById<View>(selectedItemId)
        if (morphItemRadius > 0f && itemView != null) {
            val cx = menuView.left + itemView.left + itemView.width / 2f
            canvas.drawCircle(cx, height / 2f - morphVerticalOffset, morphItemRadius, morphPaint)
        }
        // Called after the circle is painted, so the item icons and labels appear over it.
        super.dispatchDraw(canvas)
    }
}
