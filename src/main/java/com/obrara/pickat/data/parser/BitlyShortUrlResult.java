/*
 * Jackson bean for a short URL response, holding a status code, a status text and a nested
 * document, all bound through the snake_case setters.
 */
package com.obrara.pickat.data.parser;

public class BitlyShortUrlResult {
    int status_code;
    String status_txt;
    BitlyShortUrlDocument data;

    /**
     * Pre-creates data, so getData is non-null unless the JSON sets it to null.
     */
    public BitlyShortUrlResult() {
        data = new BitlyShortUrlDocument();
    }

    public int getStatus_code() {
        return status_code;
    }

    public String getStatus_txt() {
        return status_txt;
    }

    public BitlyShortUrlDocument getData() {
        return data;
    }

    public void setStatus_code(int status_code) {
        this.status_code = status_code;
    }

    public void setStatus_txt(String status_txt) {
        this.status_txt = status_txt;
    }

    public void setData(BitlyShortUrlDocument data) {
        this.data = data;
    }
}
