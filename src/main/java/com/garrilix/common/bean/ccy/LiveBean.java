package com.garrilix.common.bean.ccy;

/** The idiom game's lives: how many, seconds to the next (0 due, negative full), and the free refills left today ("1" when the operator allows them). */
public class LiveBean {
    private int lives;
    private int next_live_time;
    private int free_power_num;
    private String free_power_num_admin;

    public int getLives() {
        return lives;
    }

    public void setLives(int lives) {
        this.lives = lives;
    }

    public int getNext_live_time() {
        return next_live_time;
    }

    public void setNext_live_time(int next_live_time) {
        this.next_live_time = next_live_time;
    }

    public int getFree_power_num() {
        return free_power_num;
    }

    public void setFree_power_num(int free_power_num) {
        this.free_power_num = free_power_num;
    }

    public String getFree_power_num_admin() {
        return free_power_num_admin;
    }

    public void setFree_power_num_admin(String free_power_num_admin) {
        this.free_power_num_admin = free_power_num_admin;
    }
}
