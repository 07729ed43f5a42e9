/*
 * Holds mutable scoring fields for a level, all defaulting to zero.
 */
package cards.minus.model

 class ScoreState (var level:Int = 0,
                   var points:Double = 0.0,
                   var bonus:Double = 0.0,
                   var penalty: Double = 0.0,
                   var weight:Double = 0.0,
                   var flags:Int = 0)
{
}
