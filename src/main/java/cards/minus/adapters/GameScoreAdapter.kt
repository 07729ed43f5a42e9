/*
 * Shows a list of ScoreState rows, putting points, bonus, penalty and weight into four text cells
 * per row and giving negative values a rounded background. setScores swaps in a whole new list and
 * redraws every row. Each holder finds its four views once, so bind only sets text and
 * backgrounds.
 */
package cards.minus.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import callbreak.minus.indian.R
import cards.minus.ViewIds
import cards.minus.model.ScoreState
import utils.ResourceUtils

class GameScoreAdapter : RecyclerView.Adapter<GameScoreAdapter.ScoreViewHolder>() {

    /**
     * Starts empty, so the list shows no rows until setScores is called.
     */
    private var scores: List<ScoreState> = emptyList()

    override fun getItemCount(): Int = scores.size

    override fun onBindViewHolder(holder: ScoreViewHolder, position: Int) {
        // The position indexes scores directly, which depends on getItemCount returning the size
        // of this same list.
        holder.bind(scores[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScoreViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.row_game_score, parent, false)

        return ScoreViewHolder(view)
    }

    /**
     * The list is stored as given, not copied, and notifyDataSetChanged rebinds every visible row
     * rather than only the rows that changed.
     */
    fun setScores(scores: List<ScoreState>) {
        this.scores = scores
        notifyDataSetChanged()
    }

    /**
     * The four views are looked up once, when the holder is created, and are reused by every later
     * bind of this recycled row.
     */
    inner class ScoreViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val firstScoreView: TextView = itemView.findViewById(ViewIds.tvFirstPlayerScore)
        private val secondScoreView: TextView = itemView.findViewById(ViewIds.tvSecondPlayerScore)
        private val thirdScoreView = itemView.findViewById<TextView>(ViewIds.tvThirdPlayerScore)
        private val fourthScoreView: TextView = itemView.findViewById(ViewIds.tvFourthPlayerScore)

        fun bind(gameScore: ScoreState) {
            // The cell ids and the score fields are paired by order: the first cell gets points,
            // the second bonus, the third penalty and the fourth weight. For example, points -3
            // shows "-3" with the background, and bonus 0 shows "0" with none.
            firstScoreView.text = gameScore.points.toString()
            secondScoreView.text = gameScore.bonus.toString()
            thirdScoreView.text = gameScore.penalty.toString()
            fourthScoreView.text = gameScore.weight.toString()

            // One drawable is shared by all negative cells in this row; only values below zero get
            // the rounded background, and zero counts as non-negative. A recycled row's other cells
            // lose the background that an earlier row gave them.
            val negativeScoreBg = ResourceUtils.getDrawable(itemView.context, R.drawable.rounded_circle)
            firstScoreView.background = if (gameScore.points < 0) negativeScoreBg else null
            secondScoreView.background = if (gameScore.bonus < 0) negativeScoreBg else null
            thirdScoreView.background = if (gameScore.penalty < 0) negativeScoreBg else null
            fourthScoreView.background = if (gameScore.weight < 0) negativeScoreBg else null
        }
    }
}
