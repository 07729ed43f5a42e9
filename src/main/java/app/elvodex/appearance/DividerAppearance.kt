/*
 * Holds the start, middle and end colors of a divider and derives the gradient color and stop
 * arrays from them. The colors come from a theme style when the view's attributes point at one,
 * and from a single base color otherwise.
 */
package app.elvodex.appearance

import android.content.Context
import android.content.res.TypedArray
import desgin.neu.NeuSupport
import desgin.neu.R

data class DividerAppearance(
    private val neuDividerStartColor: Int,
    private val neuDividerMiddleColor: Int,
    private val neuDividerEndColor: Int
) {
    /**
     * Uses one color for all three positions, so the gradient has no visible change.
     */
    constructor(color: Int) : this(color, color, color)

    /**
     * With NeuSupport.isNeuAllowed the start and end colors are ignored and the middle color fills
     * both stops, giving a solid divider; otherwise the three colors sit at 0, 0.5 and 1. The flag
     * is read once, when the instance is built.
     */
    val colors = when {
        NeuSupport.isNeuAllowed -> intArrayOf(
            neuDividerMiddleColor, neuDividerMiddleColor
        )
        else -> intArrayOf(
            neuDividerStartColor, neuDividerMiddleColor, neuDividerEndColor
        )
    }

    /**
     * In each case stops has as many entries as colors, so the two arrays stay paired index by
     * index.
     */
    val stops = when {
        NeuSupport.isNeuAllowed -> floatArrayOf(
            0f, 1f
        )
        else -> floatArrayOf(
            0f, 0.5f, 1f
        )
    }

    companion object {
        fun fromAttributes(
            attr: TypedArray,
            context: Context,
            color: Int
        ): DividerAppearance {
            val appearanceId = attr.getResourceId(
                R.styleable.NeuView_neuDividerAppearance,
                -1
            )

            return if (appearanceId != -1) {
                val array = context.theme.obtainStyledAttributes(
                    appearanceId,
                    R.styleable.DividerAppearance
                )

                // A color the style leaves out falls back to color, and the array is recycled even
                // if a read throws.
                return try {
                    DividerAppearance(
                        array.getColor(
                            R.styleable.DividerAppearance_neuDividerStartColor,
                            color
                        ),
                        array.getColor(
                            R.styleable.DividerAppearance_neuDividerMiddleColor,
                            color
                        ),
                        array.getColor(
                            R.styleable.DividerAppearance_neuDividerEndColor,
                            color
                        )
                    )
                } finally {
                    array.recycle()
                }
            } else {
                DividerAppearance(
                    color
                )
            }
        }
    }
}
