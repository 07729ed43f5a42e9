/*
 * Checks that each neu appearance read from styled attributes equals the one built straight from a
 * base colour. This must hold whether the attributes are empty or reference a style.
 */
package app.elvodex.appearance

import callbreak.minus.indian.R
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppearancesTest {

    @Test
    fun anAppearanceIsReadFromItsReferencedStyleElseDerivedFromTheOneColour() {
        // The theme must be set so that theme-level attributes resolve.
        val context = RuntimeEnvironment.getApplication().apply { setTheme(R.style.AppTheme) }
        val color = 0xFF8090A0.toInt()
        // This attribute set holds no attributes at all, so each appearance has nothing to read
        // but the colour passed in.
        val plain = context.obtainStyledAttributes(Robolectric.buildAttributeSet().build(), R.styleable.NeuView)
        // A referenced style that sets no colour of its own falls back to the same derived colours.
        val styled = context.obtainStyledAttributes(Robolectric.buildAttributeSet()
            .addAttribute(R.attr.neuFlatButtonAppearance, "@style/BidCell")
            .addAttribute(R.attr.neuPlatformAppearance, "@style/BidCell")
            .addAttribute(R.attr.neuButtonIconAppearance, "@style/BidCell")
            .addAttribute(R.attr.neuDividerAppearance, "@style/BidCell").build(), R.styleable.NeuView)
        for (attrs in listOf(plain, styled)) {
            assertEquals(NeuFlatButtonAppearance(color), NeuFlatButtonAppearance.fromAttributes(attrs, context, color))
            assertEquals(NeuPlatformAppearance(color), NeuPlatformAppearance.fromAttributes(attrs, context, color))
            assertEquals(NeuButtonIconAppearance(color, 3), NeuButtonIconAppearance.fromAttributes(attrs, context, 3, color))
            // The divider repeats the single colour three times.
            assertArrayEquals(intArrayOf(color, color, color), DividerAppearance.fromAttributes(attrs, context, color).colors)
        }
        // The integer argument takes part in equality, not just the colour.
        assertNotEquals(NeuButtonIconAppearance(color, 3), NeuButtonIconAppearance(color, 1))
        // Even when built from one colour, the pressed fill starts on a different colour from the
        // normal fill.
        assertNotEquals(NeuPlatformAppearance(color).fillStartColor, NeuPlatformAppearance(color).fillPressedStartColor)
    }
}
