/*
 * Holds a name and a number; Serializable, so it can travel in an Intent or a Bundle.
 */
package com.zt.detecitve.base.pojo;

import java.io.Serializable;

/**
 * A contact picked from the phone book.
 */
public class ContactBean implements Serializable {
    private String name;
    /**
     * Stored as text, so spaces or a leading plus are kept.
     */
    private String number;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
