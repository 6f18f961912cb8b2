/*
 * Declares no fields or methods, so instances carry no data.
 */
package com.zaltevex.corelibrary.bean.balance;

public class BalanceWithdrawBean {
}
