/*
 * Declares a class with no fields or methods, so its instances carry no data.
 */
package com.teldatro.device.thirdpart.lecheng;

public class ControlMovePTZRes {

}
