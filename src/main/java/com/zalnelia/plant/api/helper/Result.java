/*
 * Generic envelope for API responses that holds a status code, a message, a typed data payload,
 * optional Metadata and an errors string. ResultFunc treats status 0 as success and uses the
 * message as error text when the status is 1.
 */
package com.zalnelia.plant.api.helper;

public class Result<T> {
    private int status;
    private String message;
    private T data;
    private Metadata metadata;
    private String errors;

    public String getErrors() {
        return errors;
    }

    public void setErrors(String errors) {
        this.errors = errors;
    }

    public Metadata getMetadata() {
        return metadata;
    }

    public void setMetadata(Metadata metadata) {
        this.metadata = metadata;
    }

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

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
