/*
 * Empty public class with no fields or methods.
 */
package com.zennorex.alarm;

public class DataBindingInfo {

}
