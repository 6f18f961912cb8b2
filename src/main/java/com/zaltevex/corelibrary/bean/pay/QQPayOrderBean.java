package com.zaltevex.corelibrary.bean.pay;

public class QQPayOrderBean {
}
