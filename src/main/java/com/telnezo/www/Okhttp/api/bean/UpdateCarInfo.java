/*
 * Collects sixteen String values through a fluent builder: a caller creates UpdateCarInfoBuilder,
 * chains any of its setters, then calls build(), which hands the builder to the constructor to
 * copy every field. Fields never set stay null, and the finished object has no getters or setters,
 * so after build its values can be read only through toString or by reflection.
 */
package com.telnezo.www.Okhttp.api.bean;

import java.io.Serializable;

/**
 * 更新绑定车辆的信息
 */
public class UpdateCarInfo implements Serializable {
    private String address, ectypeFront, ectypeVerso;
    private String engineNo, expireTime, insuranceEctype;
    private String issueDate, model, originalFront;
    private String originalVerso, owner, plateNo;
    private String registerDate, useCharacter, vehicleType;
    private String vin;

    /**
     * Copies the builder's current values at construction time, so changing the builder afterwards
     * leaves this instance untouched; a null builder throws NullPointerException on the first
     * read.
     */
    public UpdateCarInfo(UpdateCarInfoBuilder builder) {
        this.address = builder.address;
        this.ectypeFront = builder.ectypeFront;
        this.ectypeVerso = builder.ectypeVerso;
        this.engineNo = builder.engineNo;
        this.expireTime = builder.expireTime;
        this.insuranceEctype = builder.insuranceEctype;
        this.issueDate = builder.issueDate;
        this.model = builder.model;
        this.originalFront = builder.originalFront;
        this.originalVerso = builder.originalVerso;
        this.owner = builder.owner;
        this.plateNo = builder.plateNo;
        this.registerDate = builder.registerDate;
        this.useCharacter = builder.useCharacter;
        this.vehicleType = builder.vehicleType;
        this.vin = builder.vin;
    }

    /**
     * Every value is single-quoted, so a field the builder never set shows as, for example,
     * vin='null'.
     */
    @Override
    public String toString() {
        return "UpdateCarInfo{" +
                "address='" + address + '\'' +
                ", ectypeFront='" + ectypeFront + '\'' +
                ", ectypeVerso='" + ectypeVerso + '\'' +
                ", engineNo='" + engineNo + '\'' +
                ", expireTime='" + expireTime + '\'' +
                ", insuranceEctype='" + insuranceEctype + '\'' +
                ", issueDate='" + issueDate + '\'' +
                ", model='" + model + '\'' +
                ", originalFront='" + originalFront + '\'' +
                ", originalVerso='" + originalVerso + '\'' +
                ", owner='" + owner + '\'' +
                ", plateNo='" + plateNo + '\'' +
                ", registerDate='" + registerDate + '\'' +
                ", useCharacter='" + useCharacter + '\'' +
                ", vehicleType='" + vehicleType + '\'' +
                ", vin='" + vin + '\'' +
                '}';
    }

    /**
     * Each setter stores one value and returns the same builder for chaining; calls may come in
     * any order, and a repeated call replaces the earlier value, so plateNo("A").plateNo("B") ends
     * with plateNo 'B'.
     */
    public static class UpdateCarInfoBuilder {
        /**
         * These mirror the sixteen fields of UpdateCarInfo one for one; a new field needs a slot
         * here, a setter, and a copy line in the UpdateCarInfo constructor, or its value is
         * silently dropped.
         */
        private String address, ectypeFront, ectypeVerso;
        private String engineNo, expireTime, insuranceEctype;
        private String issueDate, model, originalFront;
        private String originalVerso, owner, plateNo;
        private String registerDate, useCharacter, vehicleType;
        private String vin;

        /**
         * Setters accept null, which simply puts the field back to its unset state.
         */
        public UpdateCarInfoBuilder address(String address) {
            this.address = address;
            return this;
        }

        public UpdateCarInfoBuilder ectypeFront(String ectypeFront) {
            this.ectypeFront = ectypeFront;
            return this;
        }

        public UpdateCarInfoBuilder ectypeVerso(String ectypeVerso) {
            this.ectypeVerso = ectypeVerso;
            return this;
        }

        public UpdateCarInfoBuilder engineNo(String engineNo) {
            this.engineNo = engineNo;
            return this;
        }

        public UpdateCarInfoBuilder expireTime(String expireTime) {
            this.expireTime = expireTime;
            return this;
        }

        public UpdateCarInfoBuilder insuranceEctype(String insuranceEctype) {
            this.insuranceEctype = insuranceEctype;
            return this;
        }

        public UpdateCarInfoBuilder issueDate(String issueDate) {
            this.issueDate = issueDate;
            return this;
        }

        public UpdateCarInfoBuilder model(String model) {
            this.model = model;
            return this;
        }

        public UpdateCarInfoBuilder originalFront(String originalFront) {
            this.originalFront = originalFront;
            return this;
        }

        public UpdateCarInfoBuilder originalVerso(String originalVerso) {
            this.originalVerso = originalVerso;
            return this;
        }

        public UpdateCarInfoBuilder owner(String owner) {
            this.owner = owner;
            return this;
        }

        public UpdateCarInfoBuilder plateNo(String plateNo) {
            this.plateNo = plateNo;
            return this;
        }

        public UpdateCarInfoBuilder registerDate(String registerDate) {
            this.registerDate = registerDate;
            return this;
        }

        public UpdateCarInfoBuilder useCharacter(String useCharacter) {
            this.useCharacter = useCharacter;
            return this;
        }

        public UpdateCarInfoBuilder vehicleType(String vehicleType) {
            this.vehicleType = vehicleType;
            return this;
        }

        public UpdateCarInfoBuilder vin(String vin) {
            this.vin = vin;
            return this;
        }

        /**
         * Each call creates a new UpdateCarInfo from the builder's current values, so one builder
         * can produce several independent objects; build, then vin(...), then build again gives
         * two objects that differ only in vin.
         */
        public UpdateCarInfo build() {
            return new UpdateCarInfo(this);
        }
    }
}
