/*
 * Carries a code, a message and one location sample made of bearing, timestamp, coordinate array
 * and speed, all in public fields without constructors.
 */
package com.telnezo.www.Okhttp.api.bean;

import java.io.Serializable;
import java.util.Arrays;

/**
 * 地图展示界面，获取定位信息
 */
public class ShowMapOfGetLocaBean implements Serializable {
    public String code;
    public LocaInfo data;
    public String message;

    @Override
    public String toString() {
        return "ShowMapOfGetLocaBean{" +
                "code='" + code + '\'' +
                ", data=" + data +
                ", message='" + message + '\'' +
                '}';
    }

    /**
     * LocaInfo is a non-static inner class, so creating one needs an enclosing
     * ShowMapOfGetLocaBean (outer.new LocaInfo()), and serializing it writes the outer bean too.
     */
    public class LocaInfo implements Serializable {
        public String bearing;
        public long dateStamp;
        public String[] lnglat;
        public String speed;

        /**
         * Arrays.toString prints the array contents, such as [a, b], or null for a missing array,
         * where plain concatenation would show only a type and identity hash.
         */
        @Override
        public String toString() {
            return "LocaInfo{" +
                    "bearing='" + bearing + '\'' +
                    ", dateStamp=" + dateStamp +
                    ", lnglat=" + Arrays.toString(lnglat) +
                    ", speed='" + speed + '\'' +
                    '}';
        }
    }
}
