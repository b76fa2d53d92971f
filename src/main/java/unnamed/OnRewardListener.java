package unnamed;

/** The reward result dialog's button: [type] 1 goes on to the withdrawal. */
public interface OnRewardListener {
    void onReward(int type);
}
