/*
 * Adds no members to GashaponDetailBean.MachineBean; it is a distinct type with the same fields.
 */
package com.zaltevex.corelibrary.bean.gashapon;

public class GashaponBean extends GashaponDetailBean.MachineBean {
}
