package com.zalnelia.plant.data;

/**
 * Upload token for the image store.
 */
public class QiniuUploadToken {

    /**
     * Held exactly as given; null until setToken is called.
     */
    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
