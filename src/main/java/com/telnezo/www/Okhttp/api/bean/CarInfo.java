/*
 * Plain holder for ten text fields of a vehicle record, with a getter and setter for each and a
 * toString that prints them all. It can be created empty and filled by the setters, or filled at
 * once by the ten-argument constructor.
 */
package com.telnezo.www.Okhttp.api.bean;

import java.io.Serializable;

public class CarInfo implements Serializable {
    /**
     * Names are kept exactly as written, capital first letters included. toString uses them as
     * labels, and a Gson mapping with default naming would use them as JSON keys, e.g. "Model" and
     * "CAR_TYPE".
     */
    private String Model,FZTime,MakeType,FDJNumber,CarNumber,Person,Adress,SignTime,CarSBNumber,CAR_TYPE;

    /**
     * Allows creation without arguments before the setters fill the fields; every field starts as
     * null.
     */
    public CarInfo() {
    }

    /**
     * Parameters whose names differ from their fields, such as model and carNumber, are assigned
     * without this. FZTime, FDJNumber and CAR_TYPE share their field's name and need this;
     * renaming another parameter to match its field without adding this would make the line a
     * self-assignment and leave the field null.
     */
    public CarInfo(String model, String FZTime, String makeType, String FDJNumber, String carNumber, String person, String adress, String signTime, String carSBNumber, String CAR_TYPE) {
        Model = model;
        this.FZTime = FZTime;
        MakeType = makeType;
        this.FDJNumber = FDJNumber;
        CarNumber = carNumber;
        Person = person;
        Adress = adress;
        SignTime = signTime;
        CarSBNumber = carSBNumber;
        this.CAR_TYPE = CAR_TYPE;
    }

    public String getModel() {
        return Model;
    }

    public void setModel(String model) {
        Model = model;
    }

    public String getFZTime() {
        return FZTime;
    }

    public void setFZTime(String FZTime) {
        this.FZTime = FZTime;
    }

    public String getMakeType() {
        return MakeType;
    }

    public void setMakeType(String makeType) {
        MakeType = makeType;
    }

    public String getFDJNumber() {
        return FDJNumber;
    }

    public void setFDJNumber(String FDJNumber) {
        this.FDJNumber = FDJNumber;
    }

    public String getCarNumber() {
        return CarNumber;
    }

    public void setCarNumber(String carNumber) {
        CarNumber = carNumber;
    }

    public String getPerson() {
        return Person;
    }

    public void setPerson(String person) {
        Person = person;
    }

    public String getAdress() {
        return Adress;
    }

    public void setAdress(String adress) {
        Adress = adress;
    }

    public String getSignTime() {
        return SignTime;
    }

    public void setSignTime(String signTime) {
        SignTime = signTime;
    }

    public String getCarSBNumber() {
        return CarSBNumber;
    }

    public void setCarSBNumber(String carSBNumber) {
        CarSBNumber = carSBNumber;
    }

    public String getCAR_TYPE() {
        return CAR_TYPE;
    }

    public void setCAR_TYPE(String CAR_TYPE) {
        this.CAR_TYPE = CAR_TYPE;
    }

    @Override
    public String toString() {
        return "CarInfo{" +
                "Model='" + Model + '\'' +
                ", FZTime='" + FZTime + '\'' +
                ", MakeType='" + MakeType + '\'' +
                ", FDJNumber='" + FDJNumber + '\'' +
                ", CarNumber='" + CarNumber + '\'' +
                ", Person='" + Person + '\'' +
                ", Adress='" + Adress + '\'' +
                ", SignTime='" + SignTime + '\'' +
                ", CarSBNumber='" + CarSBNumber + '\'' +
                ", CAR_TYPE='" + CAR_TYPE + '\'' +
                '}';
    }
}
