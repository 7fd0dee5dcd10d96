/*
 * Groups four BaseData results, each with its own code and message, under the names Offgas,
 * PlateNo, UseCharacter and Untreated, with a getter and setter for each.
 */
package com.telnezo.www.Okhttp.api.bean;

import java.io.Serializable;

public class CheckInfo implements Serializable{

    /**
     * Each field holds its own BaseData reference, and the setters store it without copying.
     */
    private BaseData Offgas;
    private BaseData PlateNo;
    private BaseData UseCharacter;
    private BaseData Untreated;

    public BaseData getUntreated() {
        return Untreated;
    }

    public void setUntreated(BaseData untreated) {
        Untreated = untreated;
    }

    public BaseData getOffgas() {
        return Offgas;
    }

    public void setOffgas(BaseData offgas) {
        Offgas = offgas;
    }

    public BaseData getPlateNo() {
        return PlateNo;
    }

    public void setPlateNo(BaseData plateNo) {
        PlateNo = plateNo;
    }

    public BaseData getUseCharacter() {
        return UseCharacter;
    }

    public void setUseCharacter(BaseData useCharacter) {
        UseCharacter = useCharacter;
    }


    @Override
    public String toString() {
        // Prints Untreated first, ahead of declaration order; any field that was never set prints
        // as null.
        return "checkInfoBean{" +
                "Untreated=" + Untreated +
                ", Offgas=" + Offgas +
                ", PlateNo=" + PlateNo +
                ", UseCharacter=" + UseCharacter +
                '}';
    }
}
