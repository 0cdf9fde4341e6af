/*
 * Builds the Alipay order string from the constructor's values, signs it, and hands it to
 * AliPayTask. prepare() must run before pay(): it fills payInfo, which starts as "" and stays
 * unchanged if signing fails. The activity and orderType fields are package-visible, and
 * AliPayTask receives this helper itself.
 */
package com.rallalia.bln.pay;

import android.app.Activity;

import com.rallalia.bln.common.RsaSigner;

import java.net.URLEncoder;

/**
 * Pays one order (or a recharge, tag "cz") through the Alipay SDK: prepare() signs the order string,
 * pay() hands it to PayTask off the UI thread.
 */
public class AliPayHelper {
    // merchant placeholders: the real partner, seller and key are merchant configuration, not part of the sources;
    // this key is a throwaway one generated for the stand-in
    private static final String PARTNER = "2088000000000000";
    private static final String SELLER = "pay@shop.example";
    private static final String RSA_PRIVATE = "MIICdQIBADANBgkqhkiG9w0BAQEFAASCAl8wggJbAgCGGaEJLPdJA287YEwrkO6DZJ8QeSatlc/g6fGB7eNpGE/3sWZm3tRda9zkMbqQbyWozGaWD7XbqyugJNXxRSr/FuTEwJNoTHaop42NRrY+4Qcro4hBaV6qjg/CAvbE1YN6hnko2qgb62lpoU9vL0MDYL9EptsP/cAtdOP6EFWfaupBtaO8LwXIWCCVsPGM1NdqIJHbE8ujPITiD6Ls8Wg5EddB1Cr2W26+39AIBWwP3QrmmwkBMqNroFZNfpaPgrXRhKp55rnCc/dFCu6L3M+FgdKFiV1EDUE1EzpVpN1CDgv1+h8jq5/0u+8mjf5LPYeCnJ8JvtzyH0JiXS8TxRcMKATd/3w0o/NwMx1rRWECNJKt1wwL/YO3recacxPKB94MDnaGfGZ160IBDIOrgPSgyr/zBmx0dsOed8DsEbrt/rIwNdwlXD8qi9HC7NXm/9tRHGEZ+KLz9LlZSrZUJkVWmn2MqcRP8yBl3Y0y5dbZ9p1wRiHba8btyw5a493AaKg4KTswRcEIe8Bmqkp4jDNqyCv1PsCfnKLV5E38xoWywgqwJEfjgxvhzFUrY0rk4nQ1viLKsS0TJKjESqzzfWmHchLMzLkFBe1T54QoW1932JAmK8OxGdTspfONLoLK0gJLycArvg9Q5QUgMrz/W9ie2C1IXSM9BlQHy/m0WMB7Tw8qZkOABScLL5FxAwC7GGh/POn3TYtrQwQbzphKHadPUQrq2wp1d3/Lm9J5ZN9EdpQ8jFYvQpNUZsKOeluGTmeLb4PikV4pa06infNBhtcOvjSkGnWEVfjc";

    final Activity activity;
    final String orderType;
    private final String orderNo;
    private final String productName;
    private final double amount;
    private String payInfo = "";

    public AliPayHelper(Activity activity, int id, String orderNo, String orderType, String productName, double amount, String tag) {
        this.activity = activity;
        this.orderNo = orderNo;
        // tag must not be null; when it is "cz", the given orderType is ignored and replaced with
        // the fixed value.
        this.orderType = tag.equals("cz") ? "10026-40" : orderType;
        this.productName = productName;
        this.amount = amount;
    }

    public void prepare() {
        // Each value is quoted and the pairs are joined with &; amount uses Java's double text, so
        // 10 becomes "10.0" and 12.5 stays "12.5".
        String orderInfo = "partner=\"" + PARTNER + "\"&seller_id=\"" + SELLER + "\"&out_trade_no=\"" + orderNo
                + "\"&subject=\"" + productName + "\"&body=\"" + productName + "\"&total_fee=\"" + amount
                + "\"&service=\"mobile.securitypay.pay\"&payment_type=\"1\"&_input_charset=\"utf-8\"&it_b_pay=\"30m\"";
        try {
            // The signature covers the order string exactly as built above; sign and sign_type are
            // appended afterwards and are not part of the signed text.
            String sign = URLEncoder.encode(RsaSigner.sign(orderInfo, RSA_PRIVATE), "UTF-8");
            payInfo = orderInfo + "&sign=\"" + sign + "\"&sign_type=\"RSA\"";
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void pay() {
        // Sends payInfo as it stands; without a successful prepare() that is "".
        new AliPayTask(this).execute(payInfo);
    }
}
