/*
 * Has no fields or methods, so an instance holds nothing beyond its type.
 */
package com.zaltevex.corelibrary.bean.my.action;

public class ActionAttitudeBean {
}
