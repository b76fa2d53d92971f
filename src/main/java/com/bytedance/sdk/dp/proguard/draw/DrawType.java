/*
 * Builds a DrawType holding one of three fixed type codes, one per factory. The count argument
 * goes to init, whose body is empty, so it never affects the result.
 */
package com.bytedance.sdk.dp.proguard.draw;

class DrawType {
    private int type;

    public static DrawType fromFirst(int count) {
        DrawType type2 = new DrawType();
        type2.init(count);
        type2.setFirst();
        return type2;
    }

    public static DrawType fromSecond(int count) {
        DrawType type2 = new DrawType();
        type2.init(count);
        type2.setSecond();
        return type2;
    }

    public static DrawType fromThird(int count) {
        DrawType type2 = new DrawType();
        type2.init(count);
        type2.setThird();
        return type2;
    }

    public void init(int count) {
    }

    public int getType() {
        return this.type;
    }

    public void setFirst() {
        this.type = 1870;
    }

    public void setSecond() {
        this.type = 49;
    }

    public void setThird() {
        this.type = 1871;
    }
}
