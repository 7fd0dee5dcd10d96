/*
 * Groups the violation summary for one car: its carId, totals kept as text and the list of
 * Violation records. The constructor stores each argument as given and the getters only return
 * them.
 */
package com.telnezo.www.Okhttp.api.bean;

import java.io.Serializable;
import java.util.List;

public class ViolationInfo implements Serializable {

    private String amount;
    private int carId;
    private String totalFine;
    private String totalPoints;
    private String untreated;
    /**
     * The list reference passed in is kept, not copied, and getViolations returns that same
     * object, so changes made through either are seen by both.
     */
    private List<Violation> violations;

    public ViolationInfo(String amount, int carId, String totalFine, String totalPoints, String untreated, List<Violation> violations) {
        this.amount = amount;
        this.carId = carId;
        this.totalFine = totalFine;
        this.totalPoints = totalPoints;
        this.untreated = untreated;
        this.violations = violations;
    }

    public String getAmount() {
        return amount;
    }

    public int getCarId() {
        return carId;
    }

    public String getTotalFine() {
        return totalFine;
    }

    public String getTotalPoints() {
        return totalPoints;
    }

    public String getUntreated() {
        return untreated;
    }

    public List<Violation> getViolations() {
        return violations;
    }

    /**
     * The list prints through its own toString, which calls Violation.toString for each element; a
     * null list prints as null.
     */
    @Override
    public String toString() {
        return "ViolationInfo{" +
                "amount='" + amount + '\'' +
                ", carId=" + carId +
                ", totalFine='" + totalFine + '\'' +
                ", totalPoints='" + totalPoints + '\'' +
                ", untreated='" + untreated + '\'' +
                ", violations=" + violations +
                '}';
    }
}
