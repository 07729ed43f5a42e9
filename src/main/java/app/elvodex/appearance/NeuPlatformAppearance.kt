/*
 * Describes a raised platform: a light and a dark shadow, a fill gradient, a border gradient, and
 * pressed versions of both gradients, all derived from one base color. fromAttributes reads a
 * theme style named by the view's neuPlatformAppearance attribute. For any color the style omits,
 * it uses the same derivation as the single-color constructor.
 */
package app.elvodex.appearance

import android.content.Context
import android.content.res.TypedArray
import desgin.neu.ColorUtils
import desgin.neu.R

data class NeuPlatformAppearance(
    val lightShadowColor: Int,
    val darkShadowColor: Int,
    val fillStartColor: Int,
    val fillEndColor: Int,
    val fillPressedStartColor: Int,
    val fillPressedEndColor: Int,
    val borderStartColor: Int,
    val borderEndColor: Int,
    val borderPressedStartColor: Int,
    val borderPressedEndColor: Int
) {
    /**
     * At rest the fill goes from color lightened by 0.06 to color darkened by 0.2, and the border
     * from lightened by 0.065 to darkened by 0.25. When pressed, the fill is reversed, from
     * darkened by 0.25 to lightened by 0.055. The pressed border goes from darkened by 0.25 to
     * only slightly darkened (0.025). Only the two shadow colors pass a third argument to
     * lightenColor and darkenColor.
     */
    constructor(color: Int) : this(
        lightShadowColor = ColorUtils.lightenColor(
            color,
            0.5,
            0.3
        ),
        darkShadowColor = ColorUtils.darkenColor(
            color,
            0.8,
            0.6
        ),
        fillStartColor = ColorUtils.lightenColor(
            color,
            0.06
        ),
        fillEndColor = ColorUtils.darkenColor(
            color,
            0.2
        ),
        fillPressedStartColor = ColorUtils.darkenColor(
            color,
            0.25
        ),
        fillPressedEndColor = ColorUtils.lightenColor(
            color,
            0.055
        ),
        borderStartColor = ColorUtils.lightenColor(
            color,
            0.065
        ),
        borderEndColor = ColorUtils.darkenColor(
            color,
            0.25
        ),
        borderPressedStartColor = ColorUtils.darkenColor(
            color,
            0.25
        ),
        borderPressedEndColor = ColorUtils.darkenColor(
            color,
            0.025
        )
    )

    companion object {
        fun fromAttributes(
            attr: TypedArray,
            context: Context,
            color: Int
        ): NeuPlatformAppearance {
            // -1 is returned when the attribute is absent, which selects the constructor branch.
            val appearanceId = attr.getResourceId(
                R.styleable.NeuView_neuPlatformAppearance,
                -1
            )

            // The style's attributes are resolved through the current theme, so theme references
            // inside the style are resolved as well.
            return if (appearanceId != -1) {
                val array = context.theme.obtainStyledAttributes(
                    appearanceId,
                    R.styleable.NeuPlatformAppearance
                )

                // Arguments are positional, so their order must follow the primary constructor:
                // shadows, fill, pressed fill, border, pressed border. Each default repeats the
                // constructor's formula for that field, so a style may set any subset of the ten
                // colors.
                return try {
                    NeuPlatformAppearance(
                        array.getColor(
                            R.styleable.NeuPlatformAppearance_lightShadowColor,
                            ColorUtils.lightenColor(
                                color,
                                0.5,
                                0.3
                            )
                        ),
                        array.getColor(
                            R.styleable.NeuPlatformAppearance_darkShadowColor,
                            ColorUtils.darkenColor(
                                color,
                                0.8,
                                0.6
                            )
                        ),
                        array.getColor(
                            R.styleable.NeuPlatformAppearance_fillStartColor,
                            ColorUtils.lightenColor(
                                color,
                                0.06
                            )
                        ),
                        array.getColor(
                            R.styleable.NeuPlatformAppearance_fillEndColor,
                            ColorUtils.darkenColor(
                                color,
                                0.2
                            )
                        ),
                        array.getColor(
                            R.styleable.NeuPlatformAppearance_fillPressedStartColor,
                            ColorUtils.darkenColor(
                                color,
                                0.25
                            )
                        ),
                        array.getColor(
                            R.styleable.NeuPlatformAppearance_fillPressedEndColor,
                            ColorUtils.lightenColor(
                                color,
                                0.055
                            )
                        ),
                        array.getColor(
                            R.styleable.NeuPlatformAppearance_borderStartColor,
                            ColorUtils.lightenColor(
                                color,
                                0.065
                            )
                        ),
                        array.getColor(
                            R.styleable.NeuPlatformAppearance_borderEndColor,
                            ColorUtils.darkenColor(
                                color,
                                0.25
                            )
                        ),
                        array.getColor(
                            R.styleable.NeuPlatformAppearance_borderPressedStartColor,
                            ColorUtils.darkenColor(
                                color,
                                0.25
                            )
                        ),
                        array.getColor(
                            R.styleable.NeuPlatformAppearance_borderPressedEndColor,
                            ColorUtils.darkenColor(
                                color,
                                0.025
                            )
                        )
                    )
                } finally {
                    // Recycled in finally, so the array is released even when a color read throws.
                    array.recycle()
                }
            } else {
                NeuPlatformAppearance(
                    color
                )
            }
        }
    }
}
