/*
 * Holds two int sign point bounds through hand-written getters and setters.
 */
package com.app.ailebo.pojo;

public class LiveInfoResponse {


    /**
     * Both fields start at 0; the setters accept any int and never compare max with min.
     */
    private int signMaxPoint;

    private int signMinPoint;

    public int getSignMaxPoint() {
        return signMaxPoint;
    }

    public void setSignMaxPoint(int signMaxPoint) {
        this.signMaxPoint = signMaxPoint;
    }

    public int getSignMinPoint() {
        return signMinPoint;
    }

    public void setSignMinPoint(int signMinPoint) {
        this.signMinPoint = signMinPoint;
    }
}
