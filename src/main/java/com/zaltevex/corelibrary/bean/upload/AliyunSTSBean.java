package com.zaltevex.corelibrary.bean.upload;

public class AliyunSTSBean {
}
