package ads.mediation.cache;

/** Load stats of one network unit: its score, the base it averages with, the last value. */
public class LoadStats {

    public double score;
    public double lastValue;
    public double baseScore;
    private final boolean priority;

    /**
     * score starts equal to baseScore, and lastValue starts at 0.0.
     */
    public LoadStats(double baseScore, boolean priority) {
        this.baseScore = baseScore;
        this.score = baseScore;
        this.priority = priority;
    }

    /** A priority entry outranks every averaged score. */
    public boolean isPriority() {
        return priority;
    }
}
