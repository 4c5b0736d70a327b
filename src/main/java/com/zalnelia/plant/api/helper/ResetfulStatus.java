package com.zalnelia.plant.api.helper;

/**
 * Outcome of a write call (like, collect, delete, publish ...): a status code, its message and the
 * id of the object it made.
 */
public class ResetfulStatus {

    /**
     * Fields keep their defaults, 0 and null, until set.
     */
    private int status;
    private String message;
    private String id;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
