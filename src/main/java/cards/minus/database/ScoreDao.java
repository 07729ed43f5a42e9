package cards.minus.database;

import cards.minus.model.GameScore;

import java.util.List;

/**
 * Data access for game scores grouped by gameGroupId.
 */
public interface ScoreDao {
    void insert(GameScore score);

    /**
     * Returns an empty list when no score has this group id.
     */
    List<GameScore> getScoresByGroup(int groupId);
}
