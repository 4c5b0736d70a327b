/*
 * Holds one invoice: the address it goes to, the amount, who is billed, when it was sent and a
 * status code. It has no behaviour beyond getters and setters, and fastjson reads and writes
 * sendAt through the date pattern on that field.
 */
package com.zalnelia.plant.data.me;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.Date;

/**
 * An invoice; status 1 means sent.
 */
public class MeInvoiceItem {

    private MeInvoiceAddress address;
    /**
     * Kept as a float, so amounts with many decimal places may not be held exactly.
     */
    private float amount;
    private String billTo;
    /**
     * In this fastjson pattern the quoted 'T' and 'Z' are literal characters, so the trailing Z is
     * matched as text rather than parsed as a zone offset.
     */
    @JSONField(format = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
    private Date sendAt;
    private int status;

    public MeInvoiceAddress getAddress() {
        return address;
    }

    public void setAddress(MeInvoiceAddress address) {
        this.address = address;
    }

    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public String getBillTo() {
        return billTo;
    }

    public void setBillTo(String billTo) {
        this.billTo = billTo;
    }

    public Date getSendAt() {
        return sendAt;
    }

    public void setSendAt(Date sendAt) {
        this.sendAt = sendAt;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
