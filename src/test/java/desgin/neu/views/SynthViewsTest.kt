/*
 * Checks that the design buttons from the dashboard layout draw differently when pressed and go
 * back to their released look afterwards. Each view is measured, laid out and drawn into a 200 by
 * 120 bitmap, and one pixel near the left edge is compared across the released, pressed and
 * released-again states. Native graphics mode makes Robolectric render real pixels.
 */
package desgin.neu.views

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import callbreak.minus.indian.R
import cards.minus.TestHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SynthViewsTest {

    private fun draw(view: View): Bitmap {
        // Exact specs fix the view to the bitmap's size, so pixel (3, 60) is the same spot in
        // every draw.
        view.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(120, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 200, 120)
        val bitmap = Bitmap.createBitmap(200, 120, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }

    @Test
    fun theDesignButtonsPaintTheirPressedState() {
        val activity = TestHost.startMainActivity()
        val layout = LayoutInflater.from(activity).inflate(R.layout.fragment_dashboard, null)
        val button = layout.findViewById<SynthButton>(R.id.botGameBtn)
        val image = layout.findViewById<SynthImageButton>(R.id.iv_single_play)
        // Both must still be the platform Button and ImageButton types.
        assertTrue(button is Button && image is ImageButton)
        for (view in listOf<View>(button, image)) {
            val released = draw(view)
            view.isPressed = true
            val pressed = draw(view)
            // Near the left edge: the flat button's border, or the platform's fill, darkens.
            assertNotEquals(released.getPixel(3, 60), pressed.getPixel(3, 60))
            view.isPressed = false
            // Clearing the pressed state must restore the exact released pixel.
            assertEquals(released.getPixel(3, 60), draw(view).getPixel(3, 60))
        }
    }
}
