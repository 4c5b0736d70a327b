/*
 * Plain holder for the name and address an invoice is sent to, filled through its setters and read
 * back through its getters.
 */
package com.zalnelia.plant.data.me;

/**
 * Where an invoice is sent.
 */
public class MeInvoiceAddress {

    private String name;
    private String address;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
