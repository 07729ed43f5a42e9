/*
 * Checks how the view model's two visibility fields, read as View.VISIBLE (0) or View.GONE (8),
 * follow its three text inputs.
 */
package base.fragment.viewModel

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class InputVisibilityViewModelTest {

    @Test
    fun eachVisibilityFollowsItsTwoInputs() {
        val model = InputVisibilityViewModel()
        model.secondInput.set("b")
        assertEquals(0, model.primaryVisibility.get())
        model.secondInput.set("")
        // With both the first and second inputs empty the primary view is gone; setting either one
        // makes it visible again.
        assertEquals(8, model.primaryVisibility.get())
        model.firstInput.set("a")
        assertEquals(0, model.primaryVisibility.get())

        model.thirdInput.set("c")
        assertEquals(0, model.secondaryVisibility.get())
        model.thirdInput.set(null)
        assertEquals(8, model.secondaryVisibility.get())
        assertEquals(0, model.primaryVisibility.get())
    }
}
