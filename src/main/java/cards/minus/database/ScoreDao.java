/*
 * Data access contract for inserting scores and reading them by group.
 */
package cards.minus.database;

import cards.minus.model.ScoreState;

import java.util.List;

public interface ScoreDao {
    void insert(ScoreState score);

    List<ScoreState> getScoresByGroup(int groupId);
}
