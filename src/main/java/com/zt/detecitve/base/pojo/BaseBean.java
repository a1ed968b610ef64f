/*
 * Makes every subclass Serializable and declares no fields or methods.
 */
package com.zt.detecitve.base.pojo;

import java.io.Serializable;

public class BaseBean implements Serializable {

}
