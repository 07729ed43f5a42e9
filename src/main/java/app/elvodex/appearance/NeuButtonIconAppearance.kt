/*
 * Derives the normal and pressed fill gradients of a button icon, plus a single compat color, from
 * one base color and a variant number. fromAttributes lets a theme style override each color
 * separately. Every default it uses is the same formula the secondary constructor applies, so a
 * style that sets nothing gives the same result as no style at all.
 */
package app.elvodex.appearance

import android.content.Context
import android.content.res.TypedArray
import desgin.neu.ColorUtils
import desgin.neu.R

data class NeuButtonIconAppearance(
    val fillStartColor: Int,
    val fillEndColor: Int,
    val fillPressedStartColor: Int,
    val fillPressedEndColor: Int,
    val compatColor: Int
) {
    /**
     * Variant 3 darkens every fill color: the start by 0.28, the end by 0.05, the pressed start by
     * 0.45 and the pressed end by 0.06. Any other variant darkens the start by 0.03 and lightens
     * the end by 0.03, so the resting gradient stays close to color on both sides. It also darkens
     * the pressed start by 0.4 and lightens the pressed end by 0.03.
     */
    constructor(color: Int, variant: Int) : this(
        fillStartColor = when (variant) {
            3 -> {
                ColorUtils.darkenColor(
                    color,
                    0.28
                )
            }
            else -> {
                ColorUtils.darkenColor(
                    color,
                    0.03
                )
            }
        },
        fillEndColor = when (variant) {
            3 -> {
                ColorUtils.darkenColor(
                    color,
                    0.05
                )
            }
            else -> {
                ColorUtils.lightenColor(
                    color,
                    0.03
                )
            }
        },
        fillPressedStartColor = ColorUtils.darkenColor(
            color,
            when (variant) {
                3 -> {
                    0.45
                }
                else -> {
                    0.4
                }
            }
        ),
        fillPressedEndColor = when (variant) {
            3 -> {
                ColorUtils.darkenColor(
                    color,
                    0.06
                )
            }
            else -> {
                ColorUtils.lightenColor(
                    color,
                    0.03
                )
            }
        },
        compatColor = ColorUtils.lightenColor(
            color,
            0.064
        )
    )

    companion object {
        fun fromAttributes(
            attr: TypedArray,
            context: Context,
            variant: Int,
            color: Int
        ): NeuButtonIconAppearance {
            // A missing or unset neuButtonIconAppearance yields -1, which selects the constructor
            // branch below.
            val appearanceId = attr.getResourceId(
                R.styleable.NeuView_neuButtonIconAppearance,
                -1
            )

            return if (appearanceId != -1) {
                val array = context.theme.obtainStyledAttributes(
                    appearanceId,
                    R.styleable.NeuButtonIconAppearance
                )

                // Each getColor default repeats the matching constructor formula, including the
                // variant check, so a single color set in the style changes only that field. If
                // these defaults and the constructor drift apart, styled and unstyled buttons will
                // differ. Arguments are positional and must follow the primary constructor's
                // parameter order.
                return try {
                    NeuButtonIconAppearance(
                        array.getColor(
                            R.styleable.NeuButtonIconAppearance_fillStartColor,
                            when (variant) {
                                3 -> {
                                    ColorUtils.darkenColor(
                                        color,
                                        0.28
                                    )
                                }
                                else -> {
                                    ColorUtils.darkenColor(
                                        color,
                                        0.03
                                    )
                                }
                            }
                        ),
                        array.getColor(
                            R.styleable.NeuButtonIconAppearance_fillEndColor,
                            when (variant) {
                                3 -> {
                                    ColorUtils.darkenColor(
                                        color,
                                        0.05
                                    )
                                }
                                else -> {
                                    ColorUtils.lightenColor(
                                        color,
                                        0.03
                                    )
                                }
                            }
                        ),
                        array.getColor(
                            R.styleable.NeuButtonIconAppearance_fillPressedStartColor,
                            ColorUtils.darkenColor(
                                color,
                                when (variant) {
                                    3 -> {
                                        0.45
                                    }
                                    else -> {
                                        0.4
                                    }
                                }
                            )
                        ),
                        array.getColor(
                            R.styleable.NeuButtonIconAppearance_fillPressedEndColor,
                            when (variant) {
                                3 -> {
                                    ColorUtils.darkenColor(
                                        color,
                                        0.06
                                    )
                                }
                                else -> {
                                    ColorUtils.lightenColor(
                                        color,
                                        0.03
                                    )
                                }
                            }
                        ),
                        array.getColor(
                            R.styleable.NeuButtonIconAppearance_compatColor,
                            ColorUtils.lightenColor(
                                color,
                                0.064
                            )
                        )
                    )
                } finally {
                    // The array is recycled in finally so it is released even if a getColor call
                    // throws, for example on an attribute whose value is not a color.
                    array.recycle()
                }
            } else {
                NeuButtonIconAppearance(
                    color,
                    variant
                )
            }
        }
    }
}
