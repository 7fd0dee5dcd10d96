/*
 * Holds one record of text fields plus an int id as read-only data: every field is private and
 * exposed only through a getter. Values enter through the 21-argument constructor, or after the
 * no-argument constructor only by reflection, since there are no setters. QueryCarInfo carries a
 * list of these and UpdateCarReturnParam carries one. Apart from id, every value, including dates
 * and the isOffgas flag, is a String that is neither parsed nor checked here.
 */
package com.telnezo.www.Okhttp.api.bean;

import java.io.Serializable;

public class QueryData implements Serializable {
    private String expireTime, uid;
    private String ectypePicture, createTime;
    private String ectypeVerso, model;
    private String originalVerso, registerDate, issueDate, useCharacter;
    private String engineNo, originalFront, address;
    private String vin, owner, vehicleType, ectypeFront;
    private String plateNo;
    /**
     * A primitive int, so it reads 0 rather than null when no value was supplied.
     */
    private int id;
    private String insuranceEctype, isOffgas;

    /**
     * Leaves every String null and id 0; with no setters, they stay that way unless something
     * writes the private fields by reflection.
     */
    public QueryData() {

    }

    /**
     * Parameters follow the field declaration order exactly, and twenty of them are Strings around
     * the single int id, so a positional mix-up between two Strings compiles without error and
     * lands a value in the wrong field.
     */
    public QueryData(String expireTime, String uid, String ectypePicture,
                     String createTime, String ectypeVerso, String model, String originalVerso,
                     String registerDate, String issueDate, String useCharacter,
                     String engineNo, String originalFront, String address, String vin,
                     String owner, String vehicleType, String ectypeFront, String plateNo,
                     int id, String insuranceEctype, String isOffgas) {
        this.expireTime = expireTime;
        this.uid = uid;
        this.ectypePicture = ectypePicture;
        this.createTime = createTime;
        this.ectypeVerso = ectypeVerso;
        this.model = model;
        this.originalVerso = originalVerso;
        this.registerDate = registerDate;
        this.issueDate = issueDate;
        this.useCharacter = useCharacter;
        this.engineNo = engineNo;
        this.originalFront = originalFront;
        this.address = address;
        this.vin = vin;
        this.owner = owner;
        this.vehicleType = vehicleType;
        this.ectypeFront = ectypeFront;
        this.plateNo = plateNo;
        this.id = id;
        this.insuranceEctype = insuranceEctype;
        this.isOffgas = isOffgas;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public String getUid() {
        return uid;
    }

    public String getEctypePicture() {
        return ectypePicture;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getEctypeVerso() {
        return ectypeVerso;
    }

    public String getModel() {
        return model;
    }

    public String getOriginalVerso() {
        return originalVerso;
    }

    public String getRegisterDate() {
        return registerDate;
    }

    public String getIssueDate() {
        return issueDate;
    }

    public String getUseCharacter() {
        return useCharacter;
    }

    public String getEngineNo() {
        return engineNo;
    }

    public String getOriginalFront() {
        return originalFront;
    }

    public String getAddress() {
        return address;
    }

    public String getVin() {
        return vin;
    }

    public String getOwner() {
        return owner;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public String getEctypeFront() {
        return ectypeFront;
    }

    public String getPlateNo() {
        return plateNo;
    }

    public int getId() {
        return id;
    }

    public String getInsuranceEctype() {
        return insuranceEctype;
    }

    public String getIsOffgas() {
        return isOffgas;
    }

    /**
     * Prints all 21 fields in declaration order; Strings are single-quoted, so a null vin shows as
     * vin='null', while id prints bare, such as id=0.
     */
    @Override
    public String toString() {
        return "QueryData{" +
                "expireTime='" + expireTime + '\'' +
                ", uid='" + uid + '\'' +
                ", ectypePicture='" + ectypePicture + '\'' +
                ", createTime='" + createTime + '\'' +
                ", ectypeVerso='" + ectypeVerso + '\'' +
                ", model='" + model + '\'' +
                ", originalVerso='" + originalVerso + '\'' +
                ", registerDate='" + registerDate + '\'' +
                ", issueDate='" + issueDate + '\'' +
                ", useCharacter='" + useCharacter + '\'' +
                ", engineNo='" + engineNo + '\'' +
                ", originalFront='" + originalFront + '\'' +
                ", address='" + address + '\'' +
                ", vin='" + vin + '\'' +
                ", owner='" + owner + '\'' +
                ", vehicleType='" + vehicleType + '\'' +
                ", ectypeFront='" + ectypeFront + '\'' +
                ", plateNo='" + plateNo + '\'' +
                ", id=" + id +
                ", insuranceEctype='" + insuranceEctype + '\'' +
                ", isOffgas='" + isOffgas + '\'' +
                '}';
    }
}
