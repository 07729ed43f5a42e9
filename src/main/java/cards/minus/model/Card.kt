/*
 * Holds one playing card: its suit, numeric value and drawable resource id.
 */
package cards.minus.model

data class Card(var suit: String,var value: Int,var drawableId: Int = 0) {
}
