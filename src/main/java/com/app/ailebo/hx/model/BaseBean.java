/*
 * Serializable holder for a server message string and integer code.
 */
package com.app.ailebo.hx.model;

import java.io.Serializable;

public class BaseBean implements Serializable {

    public String message;
    public int code;
}
