/*
 * Holds one order as a read-only record: the 25-argument constructor is the only way to set its
 * fields, and every other member is a getter or the toString dump. Cost and coupon lists hang off
 * each order, and the class is used as the data of QueryOrderInfo and as the element type of
 * TakeOrderStatusBean. Nothing is validated or copied, so each getter hands back exactly what the
 * constructor received.
 */
package com.telnezo.www.Okhttp.api.bean;

import java.io.Serializable;
import java.util.List;

public class Order implements Serializable {
    /**
     * Coordinates are kept exactly as passed; no range check is made, so a value such as 200.0 is
     * stored unchanged.
     */
    private double addressLat, addressLng;
    /**
     * Primitive ints can never be null, so an absent value has to be passed as a number such as 0.
     */
    private int carId, distance, divideMoney;
    /**
     * All text fields, including flag-like ones such as isComment and status, are plain Strings
     * that may be null; the class never interprets their contents.
     */
    private String fetchAddress, linkmanName, linkmanPhone,
            linkmanSex, isComment, model;
    private String orderNo, originalVerso, pactDate, placeAddress;
    private String placeName, plateNo, status, createTime;
    private String uidClient, uidDriver, uidInspect, verifyplaceId;
    /**
     * Both lists are stored by reference, so later changes to the list passed in are visible
     * through the getters.
     */
    private List<UserCosets> costs;
    private List<couponsInfo> coupons;

    /**
     * Many adjacent parameters share a type, such as the long run of Strings from fetchAddress to
     * verifyplaceId, so swapping two of them still compiles and silently puts values in the wrong
     * fields.
     */
    public Order(double addressLat, double addressLng, int carId, int distance,
                 int divideMoney, String fetchAddress, String linkmanName, String linkmanPhone,
                 String linkmanSex, String isComment, String model, String orderNo,
                 String originalVerso, String pactDate, String placeAddress, String placeName,
                 String plateNo, String status, String createTime, String uidClient,
                 String uidDriver, String uidInspect, String verifyplaceId,
                 List<UserCosets> costs, List<couponsInfo> coupons) {
        this.addressLat = addressLat;
        this.addressLng = addressLng;
        this.carId = carId;
        this.distance = distance;
        this.divideMoney = divideMoney;
        this.fetchAddress = fetchAddress;
        this.linkmanName = linkmanName;
        this.linkmanPhone = linkmanPhone;
        this.linkmanSex = linkmanSex;
        this.isComment = isComment;
        this.model = model;
        this.orderNo = orderNo;
        this.originalVerso = originalVerso;
        this.pactDate = pactDate;
        this.placeAddress = placeAddress;
        this.placeName = placeName;
        this.plateNo = plateNo;
        this.status = status;
        this.createTime = createTime;
        this.uidClient = uidClient;
        this.uidDriver = uidDriver;
        this.uidInspect = uidInspect;
        this.verifyplaceId = verifyplaceId;
        this.costs = costs;
        this.coupons = coupons;
    }

    public double getAddressLat() {
        return addressLat;
    }

    public double getAddressLng() {
        return addressLng;
    }

    public int getCarId() {
        return carId;
    }

    public int getDistance() {
        return distance;
    }

    public int getDivideMoney() {
        return divideMoney;
    }

    public String getFetchAddress() {
        return fetchAddress;
    }

    public String getLinkmanName() {
        return linkmanName;
    }

    public String getLinkmanPhone() {
        return linkmanPhone;
    }

    public String getLinkmanSex() {
        return linkmanSex;
    }

    public String getIsComment() {
        return isComment;
    }

    public String getModel() {
        return model;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getOriginalVerso() {
        return originalVerso;
    }

    public String getPactDate() {
        return pactDate;
    }

    public String getPlaceAddress() {
        return placeAddress;
    }

    public String getPlaceName() {
        return placeName;
    }

    public String getPlateNo() {
        return plateNo;
    }

    public String getStatus() {
        return status;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getUidClient() {
        return uidClient;
    }

    public String getUidDriver() {
        return uidDriver;
    }

    public String getUidInspect() {
        return uidInspect;
    }

    public String getVerifyplaceId() {
        return verifyplaceId;
    }

    /**
     * Returns the very list held by the order, so a caller that adds or removes costs changes this
     * order too.
     */
    public List<UserCosets> getCosts() {
        return costs;
    }

    public List<couponsInfo> getCoupons() {
        return coupons;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and numbers are not, so a null fetchAddress
        // prints as fetchAddress='null' while a zero distance prints as distance=0; the two lists
        // print through List.toString, which calls each element's own toString.
        return "Order{" +
                "addressLat=" + addressLat +
                ", addressLng=" + addressLng +
                ", carId=" + carId +
                ", distance=" + distance +
                ", divideMoney=" + divideMoney +
                ", fetchAddress='" + fetchAddress + '\'' +
                ", linkmanName='" + linkmanName + '\'' +
                ", linkmanPhone='" + linkmanPhone + '\'' +
                ", linkmanSex='" + linkmanSex + '\'' +
                ", isComment='" + isComment + '\'' +
                ", model='" + model + '\'' +
                ", orderNo='" + orderNo + '\'' +
                ", originalVerso='" + originalVerso + '\'' +
                ", pactDate='" + pactDate + '\'' +
                ", placeAddress='" + placeAddress + '\'' +
                ", placeName='" + placeName + '\'' +
                ", plateNo='" + plateNo + '\'' +
                ", status='" + status + '\'' +
                ", createTime='" + createTime + '\'' +
                ", uidClient='" + uidClient + '\'' +
                ", uidDriver='" + uidDriver + '\'' +
                ", uidInspect='" + uidInspect + '\'' +
                ", verifyplaceId='" + verifyplaceId + '\'' +
                ", costs=" + costs +
                ", coupons=" + coupons +
                '}';
    }
}
