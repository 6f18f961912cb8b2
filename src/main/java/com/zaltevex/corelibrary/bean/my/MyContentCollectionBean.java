/*
 * Declares no fields or methods, so an instance carries only its type.
 */
package com.zaltevex.corelibrary.bean.my;

public class MyContentCollectionBean {
}
