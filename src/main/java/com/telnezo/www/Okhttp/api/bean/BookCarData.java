/*
 * Carries the data for a car booking request: pickup coordinates, the car, city, contact person,
 * date, plate, server code and a list of coupon ids. Objects are made through the nested Builder,
 * whose chained setters fill its own fields and whose build copies them into a new BookCarData.
 * There are no getters; toString is the only method that reads the fields back.
 */
package com.telnezo.www.Okhttp.api.bean;

import java.io.Serializable;
import java.util.List;

public class BookCarData implements Serializable{

    private double addressLat;
    private double addressLng;
    private int carId;
    private String city;
    private String fetchAddress;
    private String linkmanName;
    private String linkmanPhone;
    private String linkmanSex;
    private String pactDate;
    private String plateNo;
    private String serverCode;
    private List<Integer> coupons;

    /**
     * Copies every builder field. Fields that were never set keep Java defaults: a builder given
     * only setCity yields addressLat 0.0, carId 0, and null for the other strings and for coupons.
     */
    public BookCarData(Builder pBuilder) {
        addressLat = pBuilder.addressLat;
        addressLng = pBuilder.addressLng;
        carId = pBuilder.carId;
        city = pBuilder.city;
        // Assigns the same list reference, so later changes to the caller's list show up in every
        // object built from it.
        coupons = pBuilder.coupons;
        fetchAddress = pBuilder.fetchAddress;
        linkmanName = pBuilder.linkmanName;
        linkmanPhone = pBuilder.linkmanPhone;
        linkmanSex = pBuilder.linkmanSex;
        pactDate = pBuilder.pactDate;
        plateNo = pBuilder.plateNo;
        serverCode = pBuilder.serverCode;
    }

    @Override
    public String toString() {
        return "BookCarData{" +
                "addressLat=" + addressLat +
                ", addressLng=" + addressLng +
                ", carId=" + carId +
                ", city='" + city + '\'' +
                ", fetchAddress='" + fetchAddress + '\'' +
                ", linkmanName='" + linkmanName + '\'' +
                ", linkmanPhone='" + linkmanPhone + '\'' +
                ", linkmanSex='" + linkmanSex + '\'' +
                ", pactDate='" + pactDate + '\'' +
                ", plateNo='" + plateNo + '\'' +
                ", serverCode='" + serverCode + '\'' +
                ", coupons=" + coupons +
                '}';
    }


    /**
     * Each setter returns this so calls can be chained. The builder keeps its values after build,
     * so calling build again gives another object with the same values.
     */
    public static class Builder {
        private double addressLat;
        private double addressLng;
        private int carId;
        private String city;
        private String fetchAddress;
        private String linkmanName;
        private String linkmanPhone;
        private String linkmanSex;
        private String pactDate;
        private String plateNo;
        private String serverCode;
        private List<Integer> coupons;


        public Builder setAddressLat(double pAddressLat) {
            addressLat = pAddressLat;
            return this;
        }

        public Builder setAddressLng(double pAddressLng) {
            addressLng = pAddressLng;
            return this;
        }

        public Builder setCarId(int pCarId) {
            carId = pCarId;
            return this;
        }

        public Builder setCity(String pCity) {
            city = pCity;
            return this;
        }

        /**
         * Stores the list as given, with no copy and no null check.
         */
        public Builder setCoupons(List<Integer> pCoupons) {
            coupons = pCoupons;
            return this;
        }

        public Builder setLinkmanName(String pLinkmanName) {
            linkmanName = pLinkmanName;
            return this;
        }

        public Builder setLinkmanPhone(String pLinkmanPhone) {
            linkmanPhone = pLinkmanPhone;
            return this;
        }

        public Builder setLinkmanSex(String pLinkmanSex) {
            linkmanSex = pLinkmanSex;
            return this;
        }

        public Builder setFetchAddress(String pFetchAddress) {
            fetchAddress = pFetchAddress;
            return this;
        }

        public Builder setPactDate(String pPactDate) {
            pactDate = pPactDate;
            return this;
        }

        public Builder setPlateNo(String pPlateNo) {
            plateNo = pPlateNo;
            return this;
        }

        public Builder setServerCode(String pServerCode) {
            serverCode = pServerCode;
            return this;
        }

        public BookCarData build() {
            return new BookCarData(this);
        }


    }
}
