/*
 * Turns an order status code, passed as a decimal string, into the Chinese texts an order screen
 * shows: a short status name, a longer tip, and the label of the action the user can take. All
 * three methods read the same codes 1 to 17, so one status value passed to each gives the name,
 * tip and action for the same state. Any other number yields an empty string, and codes 14 to 17
 * return the same cancellation text from all three methods.
 */
package com.telnezo.www.Utils;

public class OrderStatus {


    /**
     * 获取订单状态
     */
    public static String getStatusName(String status) {
        // Left empty when no case matches, so an unknown code such as 0 or 18 returns "" rather
        // than null.
        String msg = "";

        // Integer.valueOf throws NumberFormatException for null, blank or non-numeric input, and
        // also for "3 " with a trailing space, so callers must pass a bare number string.
        switch (Integer.valueOf(status)) {
            case 1:
                msg = "等待司机接单";
                break;
            case 2:
                msg = "预约成功";
                break;
            case 3:
                msg = "司机已经到达";
                break;
            case 4:
                msg = "请确认交车";
                break;
            // Codes 5 and 6 share one name, as do codes 7 and 8, so the name alone cannot tell
            // either pair apart.
            case 5:
                msg = "车辆正在前往验车场";
                break;
            case 6:
                msg = "车辆正在前往验车场";
                break;
            case 7:
                msg = "正在验车";
                break;
            case 8:
                msg = "正在验车";
                break;
            case 9:
                msg = "车辆正在返回";
                break;
            case 10:
                msg = "车辆已安全返回";
                break;
            case 11:
                msg = "请确认还车";
                break;
            case 12:
                msg = "订单待支付";
                break;
            case 13:
                msg = "评价车主";
                break;
            case 14:
                msg = "用户取消订单";
                break;
            case 15:
                msg = "司机取消订单";
                break;
            case 16:
                msg = "系统取消订单";
                break;
            case 17:
                msg = "后台取消订单";
                break;
        }

        return msg;
    }

    /**
     * 获取订单状态提示
     */
    public static String getStatusTip(String status) {

        // Same empty default as getStatusName for codes outside 1 to 17.
        String msg = "";
        switch (Integer.valueOf(status)) {
            case 1:
                msg = "请耐心等待,司机接单后系统会短信通知";
                break;
            case 2:
                msg = "司机会按时来取车,记得带行驶证正本和有效期内的交强险保单(副页)哦";
                break;
            case 3:
                msg = "司机已到达约定地点,等待接车和行驶证及交强险保单(副页)";
                break;
            case 4:
                msg = "请确定驾驶员和照片相符,车况照片和车辆实际情况一致后按下确认交车";
                break;
            // Codes 5 and 6 are valid but have no tip, so an empty tip does not mean the code was
            // unknown.
            case 5:
                msg = "";
                break;
            case 6:
                msg = "";
                break;
            case 7:
                msg = "车辆已安全到达验车场,正在排队验车";
                break;
            case 8:
                msg = "车辆已安全到达验车场,正在排队验车";
                break;
            case 9:
                msg = "车辆验车完毕,正在返回途中";
                break;
            case 10:
                msg = "请尽快与司机见面收车";
                break;
            case 11:
                msg = "司机已经发起还车，请确认收车";
                break;
            case 12:
                msg = "验车已完成,请支付验车费用,欢迎再次使用。";
                break;
            case 13:
                msg = "感谢您对安途的信任,欢迎再次使用。";
                break;
            case 14:
                msg = "用户取消订单";
                break;
            case 15:
                msg = "司机取消订单";
                break;
            case 16:
                msg = "系统取消订单";
                break;
            case 17:
                msg = "后台取消订单";
                break;
        }
        return msg;
    }

    /**
     * 操作的文字
     */
    public static String getActionText(String status) {
        String add = "";
        // Parsed the same way as in the other two methods, with the same NumberFormatException on
        // bad input.
        switch (Integer.valueOf(status)) {
            case 1:
                add = "取消订单";
                break;
            case 2:
                add = "取消订单";
                break;
            case 3:
                add = "查看司机位置";
                break;
            case 4:
                add = "确认交车";
                break;
            case 5:
                add = "查看车辆位置";
                break;
            case 6:
                add = "查看车辆位置";
                break;
            // Codes 7 and 8 get no action label, which is the same empty result an unknown code
            // gives.
            case 7:
                add = "";
                break;
            case 8:
                add = "";
                break;
            case 9:
                add = "查看车辆位置";
                break;
            case 10:
                add = "查看车辆位置";
                break;
            case 11:
                add = "确认还车";
                break;
            case 12:
                add = "支付";
                break;
            case 13:
                add = "评价";
                break;
            // For the cancellation codes the action text repeats the cancellation name rather than
            // naming an action.
            case 14:
                add = "用户取消订单";
                break;
            case 15:
                add = "司机取消订单";
                break;
            case 16:
                add = "系统取消订单";
                break;
            case 17:
                add = "后台取消订单";
                break;
        }
        return add;
    }


}
