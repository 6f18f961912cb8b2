/*
 * Empty class: declares no fields or methods of its own.
 */
package com.zaltevex.corelibrary.bean.user;

public class UserFavoriteCommodityBean {
}
