// Stand-in for the Minecraft server: the score of one entry of an objective.
package org.bukkit.scoreboard;

public class Score {
	Integer score;

	public void setScore(int score) {
		this.score = score;
	}
}
