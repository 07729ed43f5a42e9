/*
 * Derives the fill gradient, two border gradients and the pressed shadow color of a flat button
 * from one base color. Alternatively it reads each color from a theme style named by the view's
 * neuFlatButtonAppearance attribute, falling back color by color to the same derivation.
 */
package app.elvodex.appearance

import android.content.Context
import android.content.res.TypedArray
import desgin.neu.ColorUtils
import desgin.neu.R

data class NeuFlatButtonAppearance(
    val fillStartColor: Int,
    val fillEndColor: Int,
    val border1StartColor: Int,
    val border1EndColor: Int,
    val border2StartColor: Int,
    val border2EndColor: Int,
    val pressedDarkShadowColor: Int
) {
    /**
     * The fill runs from color lightened by 0.28 down to color itself. The first border runs from
     * a strong lightening (0.7) to a full darkening (1.0). The second border starts at that same
     * darkened value and ends at color, so its start always equals the first border's end. The
     * pressed shadow is color darkened by 0.5.
     */
    constructor(color: Int) : this(
        fillStartColor = ColorUtils.lightenColor(color, 0.28),
        fillEndColor = color,
        border1StartColor = ColorUtils.lightenColor(
            color,
            0.7
        ),
        border1EndColor = ColorUtils.darkenColor(
            color,
            1.0
        ),
        border2StartColor = ColorUtils.darkenColor(
            color,
            1.0
        ),
        border2EndColor = color,
        pressedDarkShadowColor = ColorUtils.darkenColor(
            color,
            0.5
        )
    )

    companion object {
        fun fromAttributes(
            attr: TypedArray,
            context: Context,
            color: Int
        ): NeuFlatButtonAppearance {
            // -1 signals that no style was named, which selects the single-color constructor.
            val appearanceId = attr.getResourceId(
                R.styleable.NeuView_neuFlatButtonAppearance,
                -1
            )

            return if (appearanceId != -1) {
                val array = context.theme.obtainStyledAttributes(
                    appearanceId,
                    R.styleable.NeuFlatButtonAppearance
                )

                // Defaults mirror the secondary constructor field by field, so an attribute left
                // out of the style keeps its derived value. The arguments are not named, so their
                // order here must match the primary constructor's parameter order.
                return try {
                    NeuFlatButtonAppearance(
                        array.getColor(
                            R.styleable.NeuFlatButtonAppearance_fillStartColor,
                            ColorUtils.lightenColor(
                                color,
                                0.28
                            )
                        ),
                        array.getColor(
                            R.styleable.NeuFlatButtonAppearance_fillEndColor,
                            color
                        ),
                        array.getColor(
                            R.styleable.NeuFlatButtonAppearance_border1StartColor,
                            ColorUtils.lightenColor(
                                color,
                                0.7
                            )
                        ),
                        array.getColor(
                            R.styleable.NeuFlatButtonAppearance_border1EndColor,
                            ColorUtils.darkenColor(
                                color,
                                1.0
                            )
                        ),
                        array.getColor(
                            R.styleable.NeuFlatButtonAppearance_border2StartColor,
                            ColorUtils.darkenColor(
                                color,
                                1.0
                            )
                        ),
                        array.getColor(
                            R.styleable.NeuFlatButtonAppearance_border2EndColor,
                            color
                        ),
                        array.getColor(
                            R.styleable.NeuFlatButtonAppearance_pressedDarkShadowColor,
                            ColorUtils.darkenColor(
                                color,
                                0.5
                            )
                        )
                    )
                } finally {
                    // Recycled in finally so the array is released whether or not a read throws.
                    array.recycle()
                }
            } else {
                NeuFlatButtonAppearance(
                    color
                )
            }
        }
    }
}
