/*
 * Bundles five text values and one CarInfo into a mutable bean that can be created empty and
 * filled by setters, or set in a single constructor call. Field names start with a capital letter
 * while parameters start lower-case, which is why the assignments need no this prefix. No toString
 * is defined, so printing an instance shows only the class name and identity hash.
 */
package com.telnezo.www.Okhttp.api.bean;

import java.io.Serializable;

public class TransferCarInfoBean implements Serializable {
    private String EctypeFront;
    private String EctypeVerso;
    private String OriginalFront;
    private String OriginalVerso;
    private String InsuranceEctype;
    private CarInfo carInfo;

    /**
     * Leaves all six fields null until setters run.
     */
    public TransferCarInfoBean() {

    }

    /**
     * Only carInfo needs the this prefix, because it is the one parameter whose name matches its
     * field's name exactly.
     */
    public TransferCarInfoBean(String ectypeFront, String ectypeVerso, String originalFront, String originalVerso, String insuranceEctype, CarInfo carInfo) {
        EctypeFront = ectypeFront;
        EctypeVerso = ectypeVerso;
        OriginalFront = originalFront;
        OriginalVerso = originalVerso;
        InsuranceEctype = insuranceEctype;
        this.carInfo = carInfo;
    }

    public String getEctypeFront() {
        return EctypeFront;
    }

    public void setEctypeFront(String ectypeFront) {
        EctypeFront = ectypeFront;
    }

    public String getEctypeVerso() {
        return EctypeVerso;
    }

    public void setEctypeVerso(String ectypeVerso) {
        EctypeVerso = ectypeVerso;
    }

    public String getOriginalFront() {
        return OriginalFront;
    }

    public void setOriginalFront(String originalFront) {
        OriginalFront = originalFront;
    }

    public String getOriginalVerso() {
        return OriginalVerso;
    }

    public void setOriginalVerso(String originalVerso) {
        OriginalVerso = originalVerso;
    }

    public String getInsuranceEctype() {
        return InsuranceEctype;
    }

    public void setInsuranceEctype(String insuranceEctype) {
        InsuranceEctype = insuranceEctype;
    }

    public CarInfo getCarInfo() {
        return carInfo;
    }

    public void setCarInfo(CarInfo carInfo) {
        this.carInfo = carInfo;
    }
}
