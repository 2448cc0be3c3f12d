/*
 * Serializable holder of three int fields with a fixed serialVersionUID.
 */
package com.obrara.pickat.file;

import java.io.Serializable;

public class DataExample implements Serializable {
    private static final long serialVersionUID = 1L;

    public int mExample1;
    public int mExample2;
    public int mExample3;
}
