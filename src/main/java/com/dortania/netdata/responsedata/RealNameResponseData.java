/*
 * Empty class with no fields or methods, so its instances carry no data.
 */
package com.dortania.netdata.responsedata;

public class RealNameResponseData {
}
