/*
 * Holds a score and a given score as strings and sums them on demand.
 */
package com.velmenex.asproject.wutonghuozhu.entity.bean;

public class WtPx {

    private String score;
    private String scoreGive;

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getScoreGive() {
        return scoreGive;
    }

    public void setScoreGive(String scoreGive) {
        this.scoreGive = scoreGive;
    }

    /**
     * Returns "" only when both values are empty. Otherwise both must be integer text: "12" and
     * "3" give "15". An empty or non-numeric side throws NumberFormatException, and a null field
     * throws NullPointerException.
     */
    public String getTotalScore() {
        if (this.score.equals("") && this.scoreGive.equals(""))
            return "";

        return new Integer(Integer.parseInt(score) + Integer.parseInt(scoreGive)) + "";
    }
}
